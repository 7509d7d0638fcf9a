package com.welretra.teacher.bean;

/**
 * Query of v1/tencent/addMute, delMute and isExist: the student stuId muted in the live liveId.
 */
public class AddMuteBean {
    private String stuId;
    private String liveId;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
