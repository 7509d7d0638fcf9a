package com.welretra.teacher.model;

import library.commonModel.BaseModel;

/**
 * One row of the room chat. grpSendName holds the sender's user id (not a display name), niceName
 * the name shown, identity the sender's role and state 1 a muted sender.
 */
public class TCChatEntity extends BaseModel {
    private String grpSendName;//发送者Id
    private String content;//消息内容
    private int identity;//角色
    private int type;//消息类型
    private String niceName;//昵称
    private String url;//头像
    private int state;//1 已禁言

    public String getGrpSendName() {
        return grpSendName;
    }

    public void setGrpSendName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNiceName() {
        return niceName;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
