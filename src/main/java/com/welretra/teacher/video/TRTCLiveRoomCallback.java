/*
 * Groups three callback interfaces that report an integer result code and a message; two of them
 * also carry a list of room or user records from TRTCLiveRoomDef.
 */
package com.welretra.teacher.video;

import java.util.List;

public class TRTCLiveRoomCallback {
    /**
     * 常用回调
     */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }

    /**
     * 房间粒度的 callback
     */
    public interface RoomInfoCallback {
        void onCallback(int code, String msg, List<TRTCLiveRoomDef.TRTCLiveRoomInfo> roomInfoList);
    }

    /**
     * 用户粒度的 callback
     */
    public interface UserListCallback {
        void onCallback(int code, String msg, List<TRTCLiveRoomDef.TRTCLiveUserInfo> memberList);
    }

}
