// Stand-in for Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC): an in-process audio room the caller enters and a test lets the other side join or leave.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One shared room client. Events reach the listener on the main thread, posted as the SDK does, so a
 * listener removed right after a call no longer hears of it.
 */
public class TRTCCloud {
    private static TRTCCloud sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> remoteUsers = new LinkedHashSet<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean localAudio;
    private boolean localAudioMuted;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;

    protected TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.listener = null;
            sharedInstance = null;
        }
    }

    /** Test hook: the shared instance if one exists, without making one. */
    public static synchronized TRTCCloud peekSharedInstance() {
        return sharedInstance;
    }

    public synchronized void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public synchronized void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.params = params;
        long start = SystemClock.elapsedRealtime();
        post(l -> l.onEnterRoom(Math.max(1L, SystemClock.elapsedRealtime() - start)));
    }

    public synchronized void exitRoom() {
        if (params == null) {
            return;
        }
        params = null;
        remoteUsers.clear();
        post(l -> l.onExitRoom(0));
    }

    public synchronized void startLocalAudio() {
        localAudio = true;
    }

    public synchronized void stopLocalAudio() {
        localAudio = false;
    }

    public synchronized void stopLocalPreview() {
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized void setAudioRoute(int route) {
        audioRoute = route;
    }

    public synchronized void setSystemVolumeType(int type) {
    }

    /** Test hook: the other side joins the room this client is in, with its audio on. */
    public synchronized void remoteUserEnterRoom(String userId) {
        if (params == null || !remoteUsers.add(userId)) {
            return;
        }
        post(l -> {
            l.onRemoteUserEnterRoom(userId);
            l.onUserAudioAvailable(userId, true);
        });
    }

    /** Test hook: the other side leaves the room (reason 0 = left, 1 = timed out, 2 = kicked out). */
    public synchronized void remoteUserLeaveRoom(String userId, int reason) {
        if (!remoteUsers.remove(userId)) {
            return;
        }
        post(l -> l.onRemoteUserLeaveRoom(userId, reason));
    }

    /** Test hook: whether this client is in a room. */
    public synchronized boolean isInRoom() {
        return params != null;
    }

    /** Test hook: the parameters of the room this client is in, or null. */
    public synchronized TRTCCloudDef.TRTCParams getRoomParams() {
        return params;
    }

    /** Test hook: whether local audio is being sent (started and not muted). */
    public synchronized boolean isSendingLocalAudio() {
        return localAudio && !localAudioMuted;
    }

    /** Test hook: the audio route last set. */
    public synchronized int getAudioRoute() {
        return audioRoute;
    }

    private interface Event {
        void deliver(TRTCCloudListener listener);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            TRTCCloudListener current;
            synchronized (TRTCCloud.this) {
                current = listener;
            }
            if (current != null) {
                event.deliver(current);
            }
        });
    }
}
