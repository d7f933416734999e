// Stand-in for Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC): the network figures of a call.
package com.tencent.trtc;

/** Round trip time and packet loss of the call. */
public class TRTCStatistics {
    public int rtt;
    public int upLoss;
    public int downLoss;
}
