package com.welretra.teacher.model;

/**
 * The JSON body of a room chat message, built and read by MessageUtils.
 */
public class MessageInfo {
    private String messageContent;//消息内容
    private String userId;//发送者Id
    private int role;//角色
    private String url;//头像

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
