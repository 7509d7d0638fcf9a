/*
 * Serializes chat and control messages to JSON and parses received JSON back into chat entities.
 * The outgoing builders wrap content in a MessageInfo stamped with the static CallService.userId.
 * Three of them use the fixed role 3 with the stop marker, the resume marker or the text teacher.
 * The parsers take the display name and avatar from their caller, not from the JSON.
 */
package com.welretra.teacher.utils;

import android.text.TextUtils;

import com.welretra.teacher.model.MessageInfo;
import com.welretra.teacher.model.TCChatEntity;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.video.TRTCLiveRoomDef;

import library.utils.GsonUtil;

public class MessageUtils {

    /**
     * Sent as the message content by sendLiveStop and sendLiveResume, in the same field that
     * carries ordinary chat text.
     */
    public static final String STOP = "@=stop_live";
    public static final String RESUME = "@=resume_live";

    public static String messageData(TCChatEntity data) {
        MessageInfo info = new MessageInfo();
        // Role and avatar URL come from the entity, but the sender id is always the current
        // CallService.userId, whatever the entity holds.
        info.setMessageContent(data.getContent());
        info.setUserId(CallService.userId);
        info.setRole(data.getIdentity());
        info.setUrl(data.getUrl());
        return GsonUtil.beanToJson(info);

    }


    public static String sendLiveStop() {
        MessageInfo info = new MessageInfo();
        info.setMessageContent(STOP);
        info.setUserId(CallService.userId);
        info.setRole(3);
        return GsonUtil.beanToJson(info);

    }

    public static String sendLiveResume() {
        MessageInfo info = new MessageInfo();
        info.setMessageContent(RESUME);
        info.setUserId(CallService.userId);
        info.setRole(3);
        return GsonUtil.beanToJson(info);

    }

    public static String sendRoleInfo() {
        MessageInfo info = new MessageInfo();
        info.setMessageContent("teacher");
        info.setUserId(CallService.userId);
        info.setRole(3);
        return GsonUtil.beanToJson(info);

    }

    public static TCChatEntity message(String data, TRTCLiveRoomDef.TRTCLiveUserInfo userinfo) {

        // The sender id in the JSON takes priority. Only when it is empty or missing is the room
        // user's id used. Name and avatar always come from userinfo, and type is fixed at 0.
        MessageInfo info = GsonUtil.jsonToBean(data, MessageInfo.class);

        TCChatEntity entity = new TCChatEntity();
        entity.setGrpSendName(TextUtils.isEmpty(info.getUserId()) ? userinfo.userId : info.getUserId());
        entity.setContent(info.getMessageContent());
        entity.setIdentity(info.getRole());
        entity.setNiceName(userinfo.userName);
        entity.setUrl(userinfo.userAvatar);
        entity.setType(0);
        return entity;
    }

    public static TCChatEntity historyMessage(String data, String userName,String url,String id) {

        // Same mapping as message, with the fallback id, name and avatar passed in directly for
        // stored history.
        MessageInfo info = GsonUtil.jsonToBean(data, MessageInfo.class);

        TCChatEntity entity = new TCChatEntity();
        entity.setGrpSendName(TextUtils.isEmpty(info.getUserId()) ? id : info.getUserId());
        entity.setContent(info.getMessageContent());
        entity.setIdentity(info.getRole());
        entity.setNiceName(userName);
        entity.setUrl(url);
        entity.setType(0);
        return entity;
    }
}
