/*
 * A lazily built singleton that splits each live-room call between two engines. TXRoomService
 * handles login, profile, the room lifecycle, membership and messages; the shared TRTCCloud
 * handles preview, publishing, remote views and audio. The object registers itself as the room
 * service's delegate and forwards its events to the one TRTCLiveRoomDelegate given to setDelegate,
 * copying each TXUserInfo with toLiveUser. The TRTC listener only logs, through debugLog. Order is
 * enforced in two places: startPublish publishes through TRTC only after the room service accepts
 * the stream, and startPlay refuses any user the room service does not report as on air.
 */
package com.welretra.teacher.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.welretra.teacher.impl.base.TRTCLogger;
import com.welretra.teacher.impl.base.TXUserInfo;
import com.welretra.teacher.impl.room.impl.TXRoomService;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomCallback;
import com.welretra.teacher.video.TRTCLiveRoomDef;
import com.welretra.teacher.video.TRTCLiveRoomDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room over IM (TXRoomService: membership, messages, the anchor's state) and the TRTC
 * engine (camera and video). Callbacks and delegate events come on the main thread.
 */
public class TRTCLiveRoomImpl extends TRTCLiveRoom implements TXRoomService.Delegate {

    private static final String TAG = "TRTCLiveRoomImpl";

    /** startPlay of a user who is not on air in this room. */
    public static final int ERR_NOT_ON_AIR = -2;

    /**
     * Once built, the instance lives for the process; only the first caller's Context reaches
     * TRTCCloud.
     */
    private static TRTCLiveRoomImpl sInstance;

    /**
     * reply alone posts here; callbacks handed to mRoomService, or called inside its lambdas, run
     * on whatever thread the room service calls back on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TRTCCloud mTRTCCloud;
    private final TXRoomService mRoomService = TXRoomService.getInstance();
    private TRTCLiveRoomDelegate mDelegate;

    /**
     * synchronized on the class so two threads cannot both see null and build two instances; later
     * calls ignore context.
     */
    public static synchronized TRTCLiveRoomImpl sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCLiveRoomImpl(context);
        }
        return sInstance;
    }

    private TRTCLiveRoomImpl(Context context) {
        // sharedInstance gives the process-wide engine, so the listener set below serves every
        // user of that engine.
        mTRTCCloud = TRTCCloud.sharedInstance(context);
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onCameraDidReady() {
                debugLog("camera ready");
            }

            @Override
            public void onStartPublishing(int err, String errMsg) {
                debugLog("start publishing: " + err + " " + errMsg);
            }

            @Override
            public void onStopPublishing(int err, String errMsg) {
                debugLog("stop publishing: " + err + " " + errMsg);
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                debugLog("first video frame of " + userId);
            }
        });
        // Registered after mTRTCCloud is assigned, so room events that stop remote views find the
        // engine ready.
        mRoomService.setDelegate(this);
    }

    @Override
    public void login(int sdkAppId, String userId, String userSig, TRTCLiveRoomDef.TRTCLiveRoomConfig config,
                      TRTCLiveRoomCallback.ActionCallback callback) {
        mRoomService.login(userId, userSig, callback);
    }

    @Override
    public void setSelfProfile(String userName, String avatarUrl, int role, String roleName,
                               TRTCLiveRoomCallback.ActionCallback callback) {
        mRoomService.setSelfProfile(userName, avatarUrl, role, roleName, callback);
    }

    @Override
    public void setDelegate(TRTCLiveRoomDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void createRoom(int roomId, TRTCLiveRoomDef.TRTCCreateRoomParam param, TRTCLiveRoomCallback.ActionCallback callback) {
        // The int id becomes its decimal string, e.g. 1234 becomes "1234", the form enterRoom
        // takes. param must not be null, because its fields are read here.
        mRoomService.createRoom(String.valueOf(roomId), param.roomName, param.coverUrl, callback);
    }

    @Override
    public void destroyRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        // Publishing stops only when the room service reports this user as anchor; remote views
        // stop for everyone before the room is torn down.
        if (mRoomService.isAnchor()) {
            mTRTCCloud.stopPublishing();
        }
        mTRTCCloud.stopAllRemoteView();
        mRoomService.destroyRoom(callback);
    }

    @Override
    public void enterRoom(String roomId, final TRTCLiveRoomCallback.ActionCallback callback, boolean video) {
        // The caller's callback runs first. Then, for ERR_IN_OTHER_ROOM only, the delegate's
        // onError also gets the same code and message.
        mRoomService.enterRoom(roomId, (code, msg) -> {
            if (callback != null) {
                callback.onCallback(code, msg);
            }
            if (code == TXRoomService.ERR_IN_OTHER_ROOM && mDelegate != null) {
                mDelegate.onError(code, msg);
            }
        });
    }

    @Override
    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback, boolean video) {
        // Stops every remote view before leaving; local preview and publishing are left as they
        // are.
        mTRTCCloud.stopAllRemoteView();
        mRoomService.exitRoom(callback);
    }

    @Override
    public void getAudienceList(final TRTCLiveRoomCallback.UserListCallback callback) {
        // The loop requires list to be non-null, even when code reports a failure. Each user is
        // copied with state 0.
        mRoomService.getAudienceList((code, msg, list) -> {
            List<TRTCLiveRoomDef.TRTCLiveUserInfo> users = new ArrayList<>();
            for (TXUserInfo user : list) {
                users.add(toLiveUser(user, 0));
            }
            if (callback != null) {
                callback.onCallback(code, msg, users);
            }
        });
    }

    @Override
    public void startCameraPreview(boolean isFront, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        // Reports 0 right after asking the engine to start, without waiting for the camera;
        // readiness only shows later as the onCameraDidReady log.
        mTRTCCloud.startLocalPreview(isFront, view);
        reply(callback, 0, "camera preview started");
    }

    @Override
    public void stopCameraPreview() {
        mTRTCCloud.stopLocalPreview();
    }

    @Override
    public void startPublish(final String streamId, final TRTCLiveRoomCallback.ActionCallback callback) {
        // TRTC publishing starts only when the room service answers 0. Any other code skips
        // publishing and is passed through to callback unchanged.
        mRoomService.startPublish(streamId, (code, msg) -> {
            if (code == 0) {
                mTRTCCloud.startPublishing(streamId, 0);
            }
            if (callback != null) {
                callback.onCallback(code, msg);
            }
        });
    }

    @Override
    public void startPlay(String userId, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        // Example: for a user the room service does not list as on air, the caller gets
        // ERR_NOT_ON_AIR (-2) and no remote view is opened.
        if (!mRoomService.isOnAir(userId)) {
            reply(callback, ERR_NOT_ON_AIR, userId + " is not on air in this room");
            return;
        }
        mTRTCCloud.startRemoteView(userId, view);
        reply(callback, 0, "playing " + userId);
    }

    @Override
    public void stopPlay(String userId, TRTCLiveRoomCallback.ActionCallback callback) {
        // No on-air check here, so stopping a user who was never played still answers 0.
        mTRTCCloud.stopRemoteView(userId);
        reply(callback, 0, "stopped " + userId);
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        // This and the audio and view setters below go straight to TRTCCloud and keep no state in
        // this class.
        mTRTCCloud.muteLocalAudio(mute);
    }

    @Override
    public void muteRemoteAudio(String userId, boolean mute) {
        mTRTCCloud.muteRemoteAudio(userId, mute);
    }

    @Override
    public void muteRemoteVideoStream(String userId, boolean mute) {
        mTRTCCloud.muteRemoteVideoStream(userId, mute);
    }

    @Override
    public void setRemoteViewFillMode(String userId, int fillMode) {
        mTRTCCloud.setRemoteViewFillMode(userId, fillMode);
    }

    @Override
    public void setRemoteViewRotation(String userId, int rotation) {
        mTRTCCloud.setRemoteViewRotation(userId, rotation);
    }

    @Override
    public void setAudioQuality(int quality) {
        mTRTCCloud.setAudioQuality(quality);
    }

    @Override
    public void sendRoomTextMsg(String message, TRTCLiveRoomCallback.ActionCallback callback) {
        // Text and custom messages travel through the room service, not through TRTC.
        mRoomService.sendRoomTextMsg(message, callback);
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, TRTCLiveRoomCallback.ActionCallback callback) {
        mRoomService.sendRoomCustomMsg(cmd, message, callback);
    }

    @Override
    public void onRoomDestroy(String roomId) {
        // All remote views stop before the delegate is told the room is gone.
        mTRTCCloud.stopAllRemoteView();
        if (mDelegate != null) {
            mDelegate.onRoomDestroy(roomId);
        }
    }

    @Override
    public void onAnchorEnter(String userId) {
        if (mDelegate != null) {
            mDelegate.onAnchorEnter(userId);
        }
    }

    @Override
    public void onAnchorExit(String userId) {
        // Only that anchor's view stops, and the delegate is told afterwards.
        mTRTCCloud.stopRemoteView(userId);
        if (mDelegate != null) {
            mDelegate.onAnchorExit(userId);
        }
    }

    @Override
    public void onAudienceEnter(TXUserInfo userInfo) {
        if (mDelegate != null) {
            mDelegate.onAudienceEnter(toLiveUser(userInfo, 0));
        }
    }

    @Override
    public void onAudienceExit(TXUserInfo userInfo) {
        if (mDelegate != null) {
            // Exit copies state 1 where enter uses 0, so the copied user itself records which
            // event produced it.
            mDelegate.onAudienceExit(toLiveUser(userInfo, 1));
        }
    }

    @Override
    public void onRoomTextMsg(String message, TXUserInfo userInfo) {
        if (mDelegate != null) {
            mDelegate.onRecvRoomTextMsg(message, toLiveUser(userInfo, 0));
        }
    }

    @Override
    public void onRoomCustomMsg(String cmd, String message, TXUserInfo userInfo) {
        if (mDelegate != null) {
            mDelegate.onRecvRoomCustomMsg(cmd, message, toLiveUser(userInfo, 0));
        }
    }

    /**
     * user must be non-null. The copy takes its id, name, avatar and specialty from user and adds
     * the given state.
     */
    private static TRTCLiveRoomDef.TRTCLiveUserInfo toLiveUser(TXUserInfo user, int state) {
        TRTCLiveRoomDef.TRTCLiveUserInfo info = new TRTCLiveRoomDef.TRTCLiveUserInfo();
        info.userId = user.userId;
        info.userName = user.userName;
        info.userAvatar = user.avatarURL;
        info.specialty = user.specialty;
        info.state = state;
        return info;
    }

    /**
     * All four TRTC listener events come through here: each is logged with TRTCLogger, then passed
     * to onDebugLog when a delegate is set.
     */
    private void debugLog(String msg) {
        TRTCLogger.i(TAG, msg);
        if (mDelegate != null) {
            mDelegate.onDebugLog(msg);
        }
    }

    /**
     * A null callback is skipped. Otherwise the answer is posted, so it arrives on the main thread
     * after the current call returns, even when that call already runs on the main thread.
     */
    private void reply(final TRTCLiveRoomCallback.ActionCallback callback, final int code, final String msg) {
        if (callback != null) {
            mMainHandler.post(() -> callback.onCallback(code, msg));
        }
    }
}
