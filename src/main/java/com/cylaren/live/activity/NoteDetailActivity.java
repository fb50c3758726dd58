/*
 * Shows one saved note passed in the intent under the key "bean": course name, last update time,
 * note title and content. Nothing is loaded from elsewhere, because iniData is empty, so the
 * screen shows exactly what the caller serialized.
 */
package com.cylaren.live.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.core.utils.TimeUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.NoteBean;
import com.cylaren.live.widget.TitleBar;

public class NoteDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;
    @BindView(R.id.tv_note_content)
    TextView tvNoteContent;
    /**
     * Read from the intent in initView; it stays null if the extra is missing, and then the text
     * views keep their layout defaults.
     */
    NoteBean.CourseNoteAllListBean bean;


    @Override
    protected void onInit(Bundle savedInstanceState) {
        initView();
        iniData();

    }

    private void iniData() {

    }

    private void initView() {
        bean = (NoteBean.CourseNoteAllListBean) getIntent().getSerializableExtra("bean");
        if (bean!=null){
            tvCourseName.setText(bean.getCourseName());
            // getUpdateTime is treated as milliseconds and printed in year.month.day hour:minute
            // form.
            String time = TimeUtils.millis2String(bean.getUpdateTime(), "yyyy.MM.dd HH:mm");
            tvDate.setText(time);
            tvNoteTitle.setText(bean.getKpointName());
            tvNoteContent.setText(bean.getContent());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notestatic;
    }
}
