/*
 * Binds course recommendation rows with a cover, a title, the current price and a struck-through
 * original price. Each row also gets a one-character status label and a content line whose meaning
 * depends on sellType. LIVE rows show a date range and COURSE rows a teacher name, while PACKAGE
 * rows choose between the two by packageType. A tap on the row body goes to the base adapter's
 * item click listener with the bound position.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.core.utils.TimeUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.CourseList;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.utils.CustomClicklistener;
import com.cylaren.live.utils.PriceUtil;

import java.math.BigDecimal;
import java.util.List;

public class CAdapter extends BaseRcvAdapter<CourseList> {
    private final String TYPE_LIVE = "LIVE";
    private final String TYPE_COURSE = "COURSE";
    private final String TYPE_PACKAGE = "PACKAGE";
    private final int time_length = 10;//直播时间长度

    public CAdapter(Context context, List<CourseList> mList) {
        super(context, R.layout.item_course_recommend_home, mList);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public void convert(final BaseViewHolder holder, final int position, CourseList courseList) {
        holder.setImageView(R.id.iv_cover, courseList.getLogo());
        holder.setText(R.id.tv_recmd_title, courseList.getCourseName());
        //设置监听事件
        holder.getView(R.id.ll).setOnClickListener(new CustomClicklistener() {
            @Override
            protected void onSingleClick() {
                onItemClickListener.onItemClick(holder.getView(R.id.ll), position);
            }

            @Override
            protected void onFastClick() {
            }
        });
        //当前价格
        if (PriceUtil.isFree(courseList.getCurrentPrice())) {
            holder.setText(R.id.tv_recmd_price, context.getString(R.string.free));
            holder.setTextColorRes(R.id.tv_recmd_price, R.color.free_green);
        } else {
            // Building the BigDecimal from the decimal string and stripping trailing zeros shows
            // 12.50 as ¥12.5 and 100.0 as ¥100. toPlainString keeps the stripped 100 from printing
            // as 1E+2.
            holder.setText(R.id.tv_recmd_price, "¥" + new BigDecimal(String.valueOf(courseList.getCurrentPrice())).stripTrailingZeros().toPlainString());
            holder.setTextColorRes(R.id.tv_recmd_price, R.color.red);

        }
        //原本价格
        if (PriceUtil.isFree(courseList.getSourcePrice())) {
            // A free original price shows ¥0 rather than the free text.
            holder.setText(R.id.tv_chapter, "¥0");
        } else {
            holder.setText(R.id.tv_chapter, "¥" + new BigDecimal(String.valueOf(courseList.getSourcePrice())).stripTrailingZeros().toPlainString());
        }
        Paint paint = ((TextView) holder.getView(R.id.tv_chapter)).getPaint();
        // The strike-through flag is OR-ed into the existing paint flags, so repeated binds leave
        // it set and keep the other flags.
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // PACKAGE rows take their label from packageType, where 1 is live and 2 is on demand. Any
        // other value leaves the status and content text empty (holders are reused).
        holder.setText(R.id.tv_status, "");
        holder.setText(R.id.tv_recmd_content, "");
        if (TYPE_PACKAGE.equals(courseList.getSellType())) {
            switch (courseList.getPackageType()) {
                case CourseCons.Type.LIVING://直播
                    holder.setText(R.id.tv_status, "直");
                    holder.setTextColorRes(R.id.tv_status, R.color.color_FDB850);
                    // Both times need at least 10 characters, the length of a yyyy-MM-dd date.
                    // Shorter or missing values leave the content text empty.
                    if (courseList.getLiveBeginTime() != null && courseList.getLiveBeginTime().length() >= time_length && courseList.getLiveEndTime() != null && courseList.getLiveEndTime().length() >= time_length) {
                        // Each time string is parsed to milliseconds and re-formatted as a date,
                        // and the two dates are joined with a hyphen.
                        holder.setText(R.id.tv_recmd_content, TimeUtils.millis2String(TimeUtils.string2Millis(courseList.getLiveBeginTime()), "yyyy-MM-dd") + "-" + TimeUtils.millis2String(TimeUtils.string2Millis(courseList.getLiveEndTime()), "yyyy-MM-dd"));
                    }
                    break;
                case CourseCons.Type.VIDEO://点播
                    holder.setText(R.id.tv_status, "点");
                    holder.setTextColorRes(R.id.tv_status, R.color.color_2DD4CA);
                    holder.setText(R.id.tv_recmd_content, courseList.getTeacherName());
                    break;
            }
        } else if (TYPE_LIVE.equals(courseList.getSellType())) {
            holder.setText(R.id.tv_status, "直");
            holder.setTextColorRes(R.id.tv_status, R.color.color_FDB850);
            if (courseList.getLiveBeginTime() != null && courseList.getLiveBeginTime().length() >= time_length && courseList.getLiveEndTime() != null && courseList.getLiveEndTime().length() >= time_length) {
                holder.setText(R.id.tv_recmd_content, TimeUtils.millis2String(TimeUtils.string2Millis(courseList.getLiveBeginTime()), "yyyy-MM-dd") + "-" + TimeUtils.millis2String(TimeUtils.string2Millis(courseList.getLiveEndTime()), "yyyy-MM-dd"));
            }
        } else if (TYPE_COURSE.equals(courseList.getSellType())) {
            holder.setText(R.id.tv_status, "点");
            holder.setTextColorRes(R.id.tv_status, R.color.color_2DD4CA);
            holder.setText(R.id.tv_recmd_content, courseList.getTeacherName());
        }
    }
}
