package com.welretra.teacher.bean;

/**
 * Query of v1/preachReservation/getLaveTimeAndDelRoom: the reservation preachId whose time left
 * is asked.
 */
public class RoomBean {
    private String preachId;

    public String getPreachId() {
        return preachId;
    }

    public void setPreachId(String preachId) {
        this.preachId = preachId;
    }
}
