package com.welretra.teacher.bean;

/**
 * Query of v1/tencent/getMuteList: the live liveId whose muted students are asked.
 */
public class MuteStudentInfoBean {
    private String liveId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
