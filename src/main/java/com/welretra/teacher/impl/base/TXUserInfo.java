package com.welretra.teacher.impl.base;

/**
 * A room member as IM knows it: id, nickname, avatar and the "specialty" of the IM profile.
 */
public class TXUserInfo {
    public String userId;
    public String userName;
    public String avatarURL;
    public String specialty;
}
