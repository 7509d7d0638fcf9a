package com.welretra.teacher.impl.room.impl;

import android.util.Pair;

import com.welretra.teacher.impl.base.TRTCLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON that the live room puts in its IM group, all with "version" "1.0.0" and an "action":
 * <ul>
 * <li>301, a custom command: the data of a group custom message,
 * {"version":"1.0.0","action":301,"command":"6","message":"..."}.</li>
 * <li>200, the room's anchor and the stream it is on air with ("" when off air): the group's
 * introduction, and the data of the custom message the anchor sends when that changes,
 * {"version":"1.0.0","action":200,"anchorId":"t1","streamId":"t1_stream"}.</li>
 * </ul>
 */
public class IMProtocol {

    private static final String TAG = "IMProtocol";

    public static final String VERSION = "1.0.0";
    public static final int CODE_ROOM_INFO = 200;
    public static final int CODE_ROOM_CUSTOM_MSG = 301;

    public static String getCusMsgJsonStr(String cmd, String message) {
        try {
            JSONObject json = new JSONObject();
            json.put("version", VERSION);
            json.put("action", CODE_ROOM_CUSTOM_MSG);
            json.put("command", cmd);
            json.put("message", message);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The command and message of an action 301 JSON; a command that is not a number throws.
     */
    public static Pair<String, String> parseCusMsg(JSONObject json) throws JSONException {
        return new Pair<>(String.valueOf(json.getInt("command")), json.optString("message"));
    }

    public static String getRoomInfoJsonStr(String anchorId, String streamId) {
        try {
            JSONObject json = new JSONObject();
            json.put("version", VERSION);
            json.put("action", CODE_ROOM_INFO);
            json.put("anchorId", anchorId);
            json.put("streamId", streamId == null ? "" : streamId);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The anchor id and stream id of an action 200 JSON; null when the JSON is not one.
     */
    public static Pair<String, String> parseRoomInfo(JSONObject json) {
        if (json.optInt("action") != CODE_ROOM_INFO || json.optString("anchorId").isEmpty()) {
            return null;
        }
        if (!VERSION.equals(json.optString("version"))) {
            TRTCLogger.e(TAG, "protocol version is not match: " + json.optString("version"));
        }
        return new Pair<>(json.optString("anchorId"), json.optString("streamId"));
    }

    /**
     * A room-info JSON given as text (the group's introduction); null when it is not one.
     */
    public static Pair<String, String> parseRoomInfo(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return parseRoomInfo(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }
}
