/*
 * Pairs an integer count with a zhuanye label, both set by the only constructor and changeable
 * later through plain setters, so creating one always needs both values.
 */
package com.welretra.teacher.model;

import library.commonModel.BaseModel;

public class ZhuTuModel extends BaseModel {
    private int count;
    private String zhuanye;

    public ZhuTuModel(int count, String zhuanye) {
        this.count = count;
        this.zhuanye = zhuanye;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getZhuanye() {
        return zhuanye;
    }

    public void setZhuanye(String zhuanye) {
        this.zhuanye = zhuanye;
    }
}
