// Stands in for Tencent's IM SDK (com.tencent.imsdk:imsdk), whose served AAR needs Android native
// libraries and Tencent's cloud; this one talks to the stand-in server (stubs/standin/server).
package com.tencent.imsdk.v2;

import android.util.Base64;

import org.json.JSONObject;

/** A group message as the stand-in server keeps it (see im/send in StandInServer). */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private String msgID;
    private String sender;
    private String nickName;
    private String faceUrl;
    private String groupID;
    private long timestamp;
    private long seq;
    private int elemType;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    /** Increases with every message the server takes. */
    public long getSeq() {
        return seq;
    }

    public int getElemType() {
        return elemType;
    }

    /** Null unless getElemType() is V2TIM_ELEM_TYPE_TEXT. */
    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** Null unless getElemType() is V2TIM_ELEM_TYPE_CUSTOM. */
    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    static V2TIMMessage read(JSONObject m) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.msgID = m.optString("msgId");
        msg.sender = m.optString("sender");
        msg.nickName = m.optString("nickname");
        msg.faceUrl = m.optString("faceUrl");
        msg.groupID = m.optString("groupId");
        msg.timestamp = m.optLong("timestamp");
        msg.seq = m.optLong("seq");
        msg.elemType = m.optInt("elemType");
        if (msg.elemType == V2TIM_ELEM_TYPE_TEXT) {
            msg.textElem = new V2TIMTextElem(m.optString("text"));
        } else if (msg.elemType == V2TIM_ELEM_TYPE_CUSTOM) {
            msg.customElem = new V2TIMCustomElem(Base64.decode(m.optString("dataBase64"), Base64.DEFAULT));
        }
        return msg;
    }

    /** The sender as a group member, for the message listeners. */
    V2TIMGroupMemberInfo senderInfo() {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.userID = sender;
        info.nickName = nickName;
        info.faceUrl = faceUrl;
        return info;
    }
}
