package com.welretra.teacher.video;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.welretra.teacher.impl.TRTCLiveRoomImpl;

/**
 * A live room: one anchor who opens it and goes on air, and audiences who enter it, watch the
 * anchor and chat. Membership, messages and the anchor's state go through IM (the room is an IM
 * group whose id is the room id); camera and video through the TRTC engine. Every callback comes on
 * the main thread; callbacks may be null.
 */
public abstract class TRTCLiveRoom {

    /**
     * The one live room of the app.
     */
    public static TRTCLiveRoom sharedInstance(Context context) {
        return TRTCLiveRoomImpl.sharedInstance(context);
    }

    /**
     * Signs the user in to IM: code 0, or the IM error.
     */
    public abstract void login(int sdkAppId, String userId, String userSig,
                               TRTCLiveRoomDef.TRTCLiveRoomConfig config, TRTCLiveRoomCallback.ActionCallback callback);

    /**
     * What the other members see of this user; role and roleName go to the IM profile too.
     */
    public abstract void setSelfProfile(String userName, String avatarUrl, int role, String roleName,
                                        TRTCLiveRoomCallback.ActionCallback callback);

    public abstract void setDelegate(TRTCLiveRoomDelegate delegate);

    /**
     * The anchor opens the room (an IM group named and with the cover of param); opening a room
     * the anchor already owns joins it again.
     */
    public abstract void createRoom(int roomId, TRTCLiveRoomDef.TRTCCreateRoomParam param,
                                    TRTCLiveRoomCallback.ActionCallback callback);

    /**
     * The anchor closes the room: the others get onAnchorExit and onRoomDestroy. For an audience
     * it only leaves the room.
     */
    public abstract void destroyRoom(TRTCLiveRoomCallback.ActionCallback callback);

    /**
     * Enters the room: 0 on success, also when already in it; -7 (also to the delegate's onError)
     * while still in another room. video: the caller shows a recorded video instead of the stream.
     */
    public abstract void enterRoom(String roomId, TRTCLiveRoomCallback.ActionCallback callback, boolean video);

    public abstract void exitRoom(TRTCLiveRoomCallback.ActionCallback callback, boolean video);

    /**
     * The members of the room but the anchor; code -1 when not in a room.
     */
    public abstract void getAudienceList(TRTCLiveRoomCallback.UserListCallback callback);

    public abstract void startCameraPreview(boolean isFront, TXCloudVideoView view,
                                            TRTCLiveRoomCallback.ActionCallback callback);

    public abstract void stopCameraPreview();

    /**
     * Puts the anchor on air under streamId.
     */
    public abstract void startPublish(String streamId, TRTCLiveRoomCallback.ActionCallback callback);

    /**
     * Shows the user's stream in the view; an error when that user is not on air.
     */
    public abstract void startPlay(String userId, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback);

    public abstract void stopPlay(String userId, TRTCLiveRoomCallback.ActionCallback callback);

    public abstract void muteLocalAudio(boolean mute);

    public abstract void muteRemoteAudio(String userId, boolean mute);

    public abstract void muteRemoteVideoStream(String userId, boolean mute);

    /**
     * 0 = fill, 1 = fit.
     */
    public abstract void setRemoteViewFillMode(String userId, int fillMode);

    /**
     * 0, 1, 2, 3 = 0, 90, 180, 270 degrees.
     */
    public abstract void setRemoteViewRotation(String userId, int rotation);

    /**
     * 1 = speech, 2 = default, 3 = music.
     */
    public abstract void setAudioQuality(int quality);

    /**
     * Reaches the other members' onRecvRoomTextMsg.
     */
    public abstract void sendRoomTextMsg(String message, TRTCLiveRoomCallback.ActionCallback callback);

    /**
     * Reaches the other members' onRecvRoomCustomMsg.
     */
    public abstract void sendRoomCustomMsg(String cmd, String message, TRTCLiveRoomCallback.ActionCallback callback);
}
