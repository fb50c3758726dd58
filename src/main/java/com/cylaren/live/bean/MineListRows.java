package com.cylaren.live.bean;

import java.util.List;

/**
 * A page of my courses.
 */
public class MineListRows {
    private List<MineList> rows;

    public List<MineList> getRows() {
        return rows;
    }
}
