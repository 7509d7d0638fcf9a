package com.welretra.teacher.bean;

/**
 * Query of v1/preachReservation/getLineStatus: the reservation preachId whose line status is
 * asked.
 */
public class LiveStatusBean {
    private String preachId;

    public String getPreachId() {
        return preachId;
    }

    public void setPreachId(String preachId) {
        this.preachId = preachId;
    }
}
