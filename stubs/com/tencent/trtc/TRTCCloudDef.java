// Stand-in for Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC): the constants and room parameters the app uses.
package com.tencent.trtc;

/** TRTC constants and parameter types. */
public class TRTCCloudDef {
    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    /** Where and as whom to enter a room. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }
}
