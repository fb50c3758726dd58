/*
 * Flattens a list of CourseCatalogueBean groups into rows, inserting each open group's lessons
 * right after it. openSections holds the indices of the open groups. Tapping a group row flips its
 * index and redraws everything, which rebuilds the rows.
 */
package com.cylaren.live.adapter;

import android.content.Context;
import android.view.View;

import com.cylaren.live.bean.CourseCatalogueBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Catalogue of a package: one row per course of the package, followed by that course's lessons
 * while the group is open. Tapping a group row opens or closes it.
 */
public class CourseGroupCatalogueAdapter extends CourseCataloguAdapter {
    /**
     * Holds indices into list, not row positions, so they stay valid as other groups open and
     * close.
     */
    private Set<Integer> openSections = new HashSet<>();

    public CourseGroupCatalogueAdapter(Context context, int courseType, List<CourseCatalogueBean> list) {
        super(context, courseType, list);
    }

    public void setSectionIsOpen(int section, boolean isOpen) {
        if (isOpen) {
            openSections.add(section);
        } else {
            openSections.remove(section);
        }
        notifyDataSetChanged();
    }

    @Override
    protected List rows() {
        // Rebuilt on every call. Example: groups A (2 lessons) and B with only index 0 open give
        // rows A, a1, a2, B, a count of 4.
        List rows = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            CourseCatalogueBean group = (CourseCatalogueBean) list.get(i);
            rows.add(group);
            if (openSections.contains(i)) {
                rows.addAll(group.getCourseKpointList());
            }
        }
        return rows;
    }

    @Override
    protected void bindGroup(Holder holder, int position, Object row) {
        // The row position counts the lessons of open groups above it, so the group's own index is
        // looked up with indexOf, which matches by equals.
        final int section = list.indexOf(row);
        holder.name.setText(((CourseCatalogueBean) row).getSubjectName());
        holder.name.setSelected(openSections.contains(section));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSectionIsOpen(section, !openSections.contains(section));
            }
        });
    }
}
