/*
 * Maps a section id and grade id to a grade name using the grade.json asset, parsed with Gson into
 * a list of sections that each hold grades.
 */
package com.cylaren.live.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylaren.core.utils.LogUtils;
import com.cylaren.live.application.App;
import com.cylaren.live.bean.GradeJson;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GradeIdToNameUtils {

    /**
     * Rereads and parses the asset on every call. Ids are compared as strings, so sectionId 2
     * matches "2"; the first grade matching both ids wins, and no match gives an empty string.
     */
    public static String getGradeName(int sectionId, int gradeId) {
        List<GradeJson> gradeJsons = getGrade();
        for (int i = 0; i < gradeJsons.size(); i++) {
            if (String.valueOf(sectionId).equalsIgnoreCase(gradeJsons.get(i).getSectionId())) {
                for (int j = 0; j < gradeJsons.get(i).getChildList().size(); j++) {
                    if (String.valueOf(gradeId).equalsIgnoreCase(gradeJsons.get(i).getChildList().get(j).getGradeId())) {
                        return gradeJsons.get(i).getChildList().get(j).getGradeName();
                    }
                }
            }
        }
        return "";
    }

    public static List<GradeJson> getGrade() {
        String Json = null;
        try {
            InputStream inputStream = App.mContext.getResources().getAssets().open("grade.json");
            byte[] buffer = new byte[inputStream.available()];
            int read = inputStream.read(buffer);
            inputStream.close();
            // An empty asset yields a zero-length buffer, read returns 0 and the empty list below
            // is returned; any exception is logged and also yields the empty list.
            if (read != 0) {
                Json = new String(buffer, "utf-8");
                Gson gson = new Gson();
                Type listType = new TypeToken<List<GradeJson>>() {
                }.getType();
                return gson.fromJson(Json, listType);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return new ArrayList<>();
    }
}
