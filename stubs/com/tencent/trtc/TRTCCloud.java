/*
 * Stand-in for com.tencent.trtc.TRTCCloud of Tencent's TRTC/LiteAV SDK, the engine that drives the
 * camera, renders video and exchanges audio/video streams through Tencent's media cloud. None of
 * these exist here, so this engine only keeps its state: the local preview and the stream it
 * publishes, the user each view plays, local and remote mutes, fill mode, rotation and audio
 * quality. It shows that state as text on the TXCloudVideoView placeholders and reports every call
 * as a success to its listener on the main thread. Who is on air is not known here; the live room
 * keeps that in its IM group.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {

    private static TRTCCloud sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener mListener;

    private TXCloudVideoView mLocalView;
    private boolean mFrontCamera = true;
    private String mStreamId;
    private boolean mLocalAudioMuted;
    /** TRTC_AUDIO_QUALITY_SPEECH = 1, DEFAULT = 2, MUSIC = 3. */
    private int mAudioQuality = 2;

    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private final Set<String> mMutedRemoteAudio = new HashSet<>();
    private final Set<String> mMutedRemoteVideo = new HashSet<>();
    /** TRTC_VIDEO_RENDER_MODE_FILL = 0, FIT = 1. */
    private final Map<String, Integer> mFillModes = new HashMap<>();
    /** TRTC_VIDEO_ROTATION_0 = 0, 90 = 1, 180 = 2, 270 = 3. */
    private final Map<String, Integer> mRotations = new HashMap<>();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        TXCloudVideoView old = mLocalView;
        mFrontCamera = frontCamera;
        mLocalView = view;
        detachRemote(view);
        render(old);
        render(view);
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onCameraDidReady();
            }
        });
    }

    public void stopLocalPreview() {
        TXCloudVideoView old = mLocalView;
        mLocalView = null;
        render(old);
    }

    public void startPublishing(final String streamId, int streamType) {
        mStreamId = streamId;
        render(mLocalView);
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onStartPublishing(0, "publishing " + streamId);
            }
        });
    }

    public void stopPublishing() {
        mStreamId = null;
        render(mLocalView);
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onStopPublishing(0, "");
            }
        });
    }

    public void muteLocalAudio(boolean mute) {
        mLocalAudioMuted = mute;
        render(mLocalView);
    }

    public void setAudioQuality(int quality) {
        mAudioQuality = quality;
        render(mLocalView);
    }

    public void startRemoteView(final String userId, final TXCloudVideoView view) {
        TXCloudVideoView old = mRemoteViews.remove(userId);
        detachRemote(view);
        if (view == mLocalView) {
            mLocalView = null;
        }
        mRemoteViews.put(userId, view);
        render(old);
        render(view);
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onFirstVideoFrame(userId, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    public void stopRemoteView(String userId) {
        render(mRemoteViews.remove(userId));
    }

    public void stopAllRemoteView() {
        for (String userId : new HashSet<>(mRemoteViews.keySet())) {
            stopRemoteView(userId);
        }
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        mark(mMutedRemoteAudio, userId, mute);
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
        mark(mMutedRemoteVideo, userId, mute);
    }

    public void setRemoteViewFillMode(String userId, int mode) {
        mFillModes.put(userId, mode);
        render(mRemoteViews.get(userId));
    }

    public void setRemoteViewRotation(String userId, int rotation) {
        mRotations.put(userId, rotation);
        render(mRemoteViews.get(userId));
    }

    private void mark(Set<String> set, String userId, boolean on) {
        if (on) {
            set.add(userId);
        } else {
            set.remove(userId);
        }
        render(mRemoteViews.get(userId));
    }

    /** A view plays one thing: taking it for something else drops the remote user it played. */
    private void detachRemote(TXCloudVideoView view) {
        for (Map.Entry<String, TXCloudVideoView> e : mRemoteViews.entrySet()) {
            if (e.getValue() == view) {
                mRemoteViews.remove(e.getKey());
                return;
            }
        }
    }

    /** Writes what the view would show: the local preview, a remote user, or nothing. */
    private void render(TXCloudVideoView view) {
        if (view == null) {
            return;
        }
        String text = "";
        if (view == mLocalView) {
            text = "Local camera preview (" + (mFrontCamera ? "front" : "back") + " camera)\n"
                    + "microphone " + (mLocalAudioMuted ? "muted" : "on")
                    + ", audio quality " + mAudioQuality
                    + (mStreamId == null ? "" : "\non air as " + mStreamId);
        } else {
            for (Map.Entry<String, TXCloudVideoView> e : mRemoteViews.entrySet()) {
                if (e.getValue() == view) {
                    String userId = e.getKey();
                    Integer fill = mFillModes.get(userId);
                    Integer rotation = mRotations.get(userId);
                    text = "Playing " + userId + "\n"
                            + (mMutedRemoteVideo.contains(userId) ? "video muted" : "video on")
                            + ", " + (mMutedRemoteAudio.contains(userId) ? "audio muted" : "audio on")
                            + "\n" + (fill != null && fill == 1 ? "fit" : "fill")
                            + ", rotation " + (rotation == null ? 0 : rotation * 90);
                }
            }
        }
        view.setPlaceholderText(text);
    }

    private void post(final Runnable event) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    event.run();
                }
            }
        });
    }
}
