/*
 * Stand-in for com.tencent.trtc.TRTCCloudListener of Tencent's TRTC/LiteAV SDK (camera, renderer and
 * media cloud): the engine's event listener, here only the events that the TRTCCloud stand-in
 * reports. Empty bodies, as in the SDK.
 */
package com.tencent.trtc;

public abstract class TRTCCloudListener {

    /** The local camera is open and renders into the preview view. */
    public void onCameraDidReady() {
    }

    /** The local stream is being published under the given stream id (err 0 = success). */
    public void onStartPublishing(int err, String errMsg) {
    }

    /** Publishing stopped (err 0 = success). */
    public void onStopPublishing(int err, String errMsg) {
    }

    /** The first frame of a remote user's stream was rendered into its view. */
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }
}
