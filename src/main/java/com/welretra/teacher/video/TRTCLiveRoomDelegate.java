package com.welretra.teacher.video;

/**
 * Events of the live room, delivered on the main thread to the delegate given to
 * TRTCLiveRoom.setDelegate.
 */
public interface TRTCLiveRoomDelegate {

    /**
     * An error outside a call's own callback; -7 means enterRoom was called while still in another
     * room.
     */
    void onError(int errorCode, String errorMsg);

    void onWarning(int warningCode, String warningMsg);

    /** A line of the engine's log. */
    void onDebugLog(String msg);

    /** The anchor closed the room. */
    void onRoomDestroy(String roomId);

    /** The anchor went on air; its stream can now be played with startPlay. */
    void onAnchorEnter(String userId);

    /** The anchor went off air or left. */
    void onAnchorExit(String userId);

    /** A member other than the anchor joined the room (state 0). */
    void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);

    /** A member other than the anchor left the room (state 1). */
    void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);

    /** Another member sent a text with sendRoomTextMsg. */
    void onRecvRoomTextMsg(String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);

    /** Another member sent a command with sendRoomCustomMsg. */
    void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo);
}
