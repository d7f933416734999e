package app.im.sdk.model;

import e.k.d.l;
import e.k.d.r0;
import e.k.d.y;

import j0.t.c.i;

import pb.Default;

/**
 * Outgoing packet: a payload message plus the client identity fields that go into every request
 * envelope.
 */
public final class Request<T extends r0> extends Packet {

    public final T payload;

    public final String clientVersion;

    public final String clientId;

    public final String clientProduct;

    public final String uuid;

    public Request(long requestId, T t, int type, String clientVersion, String clientId,
                   String clientProduct, String uuid) {

        super(requestId, type);

        this.payload = t;
        this.clientVersion = clientVersion;
        this.clientId = clientId;
        this.clientProduct = clientProduct;
        this.uuid = uuid;
    }

    /**
     * Wraps the payload in a Default.Request and writes it. The serialized size is handed to the
     * stream before the body, so the two calls must stay in this order.
     */
    public final void writeTo(l codedOutputStream) {
        e.k.d.i byteString;
        if (codedOutputStream == null) {
            i.g("codedOutputStream");
            throw null;
        }

        // A null payload is passed to setData as null rather than being skipped.
        T t = this.payload;
        if (t != null) {
            byteString = t.toByteString();
        } else {
            byteString = null;
        }

        y rawRequest = Default.Request.newBuilder().setClientId(this.clientId).setClientVersion(this.clientVersion)
                .setClientProduct(this.clientProduct).setType(Default.PackageType.forNumber(this.type))
                .setData(byteString).setRequestId(this.requestId).setUuid(this.uuid)
                .build();
        i.b(rawRequest, "Default.Request.newBuild\u2026equest.uuid\n    }.build()");
        Default.Request request = (Default.Request) rawRequest;
        codedOutputStream.Y(request.getSerializedSize());
        request.writeTo(codedOutputStream);
        codedOutputStream.P();
    }

    @Override
    public String toString() {
        return e.c.c.a.a.k(e.c.c.a.a.n("Request(requestId=").append(this.requestId).append(", data=").append(this.payload).append(", type=").append(this.type).append(", clientVersion='").append(this.clientVersion).append("', clientId='").append(this.clientId).append("', uuid='").append(this.uuid).append("', product='"), this.clientProduct, "')");
    }
}
