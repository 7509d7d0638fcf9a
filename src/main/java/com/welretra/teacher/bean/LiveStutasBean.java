package com.welretra.teacher.bean;

/**
 * Query of v1/preachReservation/setLineStatus: status "1" pauses the live of the reservation
 * preachId, "0" resumes it.
 */
public class LiveStutasBean {
    private String preachId;
    private String status;

    public String getPreachId() {
        return preachId;
    }

    public void setPreachId(String preachId) {
        this.preachId = preachId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
