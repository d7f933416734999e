// Stand-in for Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC): the room events; every method does nothing unless overridden.
package com.tencent.trtc;

import android.os.Bundle;

/** Receives room events on the main thread. */
public abstract class TRTCCloudListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onStatistics(TRTCStatistics statistics) {
    }
}
