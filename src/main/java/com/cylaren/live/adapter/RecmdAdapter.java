/*
 * A PagerAdapter that shows one recommended course per page, each with a type badge and a cover
 * image, and opens the course detail on tap. Each page's inflated view is also its key object:
 * instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
 * removes it from the container. The item list is kept as passed in, and getCount reads its
 * current size.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylaren.core.utils.glide.GlideImgManager;
import com.cylaren.live.R;
import com.cylaren.live.bean.RecmdInfoBean;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.constant.CourseCons;

import java.util.List;

public class RecmdAdapter extends PagerAdapter {


    private Context mContext;
    private List<RecmdInfoBean> recmdInfoBeens;

    public RecmdAdapter(Context context, List<RecmdInfoBean> list) {
        recmdInfoBeens = list;
        mContext = context;

    }

    @Override
    public int getCount() {
        return recmdInfoBeens.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Final so the click listener below can capture the item for this page.
        final RecmdInfoBean recmdInfoBean = recmdInfoBeens.get(position);

        // Inflated without a parent; it is attached to the container just before being returned.
        View view = View.inflate(container.getContext(), R.layout.item_course_recommend, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same mapping as the recommend grid: COURSE maps to VIDEO, LIVE maps to
                // LIVING, and anything else uses packageType.
                int courseType = "COURSE".equals(recmdInfoBean.getSellType()) ? CourseCons.Type.VIDEO
                        : "LIVE".equals(recmdInfoBean.getSellType()) ? CourseCons.Type.LIVING
                        : recmdInfoBean.getPackageType();
                IntentController.toCourseDetail(mContext, courseType, recmdInfoBean.getCourseId(), false);
            }
        });
        TextView textView = view.findViewById(R.id.tv_course_type);
        // PACKAGE items get an empty badge, and every other sell type, null included, shows the
        // single-subject label.
        if ("PACKAGE".equals(recmdInfoBean.getSellType())) {
            textView.setText("");
        } else {
            textView.setText("单科");
        }

        ImageView imageView = view.findViewById(R.id.iv_cover);

        // Prefixing "" turns a null logo into the string "null" rather than passing null to the
        // loader.
        GlideImgManager.loadImage(mContext, "" + recmdInfoBean.getLogo(), imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Anything that isn't a View was not produced by instantiateItem here, so it is ignored.
        if (object == null || !(object instanceof View))
            return;
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, matching the view that instantiateItem returned as the key.
        return view == object;
    }


}
