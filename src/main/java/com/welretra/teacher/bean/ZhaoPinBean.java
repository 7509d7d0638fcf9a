package com.welretra.teacher.bean;

/**
 * Query of v1/position/getPositionList/: page current (from 1) of size postings of the firm
 * firmId.
 */
public class ZhaoPinBean {
    private int current;
    private int size;
    private String firmId;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }
}
