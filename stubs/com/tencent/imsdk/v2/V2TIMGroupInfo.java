// Stands in for Tencent's IM SDK (com.tencent.imsdk:imsdk), whose served AAR needs Android native
// libraries and Tencent's cloud; this one talks to the stand-in server (stubs/standin/server).
package com.tencent.imsdk.v2;

import org.json.JSONObject;

/**
 * Holds only six of the SDK class's group fields; the SDK's V2TIMGroupInfo also carries values
 * such as member count, notification and creation time, which this stub lacks.
 */
public class V2TIMGroupInfo {
    private String groupID;
    private String groupType;
    private String groupName;
    private String faceUrl;
    private String introduction;
    private String owner;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOwner() {
        return owner;
    }

    /** From the server's group JSON ({"groupId","type","name","faceUrl","introduction","owner"}). */
    static V2TIMGroupInfo read(JSONObject group) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = group.optString("groupId");
        info.groupType = group.optString("type", null);
        info.groupName = group.optString("name", null);
        info.faceUrl = group.optString("faceUrl", null);
        info.introduction = group.optString("introduction", null);
        info.owner = group.optString("owner", null);
        return info;
    }
}
