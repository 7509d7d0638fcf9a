// Stands in for Tencent's IM SDK (com.tencent.imsdk:imsdk), whose served AAR needs Android native
// libraries and Tencent's cloud; this one talks to the stand-in server (stubs/standin/server).
package com.tencent.imsdk.v2;

import org.json.JSONObject;

public class V2TIMUserInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Fills info from the server's user JSON ({"userId","nickname","faceUrl",...}). */
    static <T extends V2TIMUserInfo> T read(T info, JSONObject user) {
        info.userID = user.optString("userId");
        info.nickName = user.optString("nickname");
        info.faceUrl = user.optString("faceUrl");
        return info;
    }
}
