package app.im.sdk.model;

/** Base of the IM socket packets: the request id that pairs a response with its request, and the package type number. */
public abstract class Packet {

    public final long requestId;

    public final int type;

    public Packet(long requestId, int type) {
        this.requestId = requestId;
        this.type = type;
    }
}
