/*
 * Carries a preach id and a status string; PLive.getLineStatus parses it and treats an empty or
 * "0" status as not live.
 */
package com.welretra.teacher.model;

import library.commonModel.BaseModel;

public class StateModel extends BaseModel {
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
