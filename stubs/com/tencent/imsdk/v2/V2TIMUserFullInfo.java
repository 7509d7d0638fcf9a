// Stands in for Tencent's IM SDK (com.tencent.imsdk:imsdk), whose served AAR needs Android native
// libraries and Tencent's cloud; this one talks to the stand-in server (stubs/standin/server).
package com.tencent.imsdk.v2;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

/** setSelfInfo sends only the fields that were set; customInfo values travel as UTF-8 text. */
public class V2TIMUserFullInfo extends V2TIMUserInfo {
    private int role;
    private boolean roleSet;
    private HashMap<String, byte[]> customInfo;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
        this.roleSet = true;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(HashMap<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    boolean isRoleSet() {
        return roleSet;
    }

    static V2TIMUserFullInfo read(JSONObject user) {
        V2TIMUserFullInfo info = read(new V2TIMUserFullInfo(), user);
        info.role = user.optInt("role");
        info.customInfo = new HashMap<>();
        JSONObject custom = user.optJSONObject("customInfo");
        if (custom != null) {
            for (Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                String key = keys.next();
                info.customInfo.put(key, custom.optString(key).getBytes(StandardCharsets.UTF_8));
            }
        }
        return info;
    }
}
