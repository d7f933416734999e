/*
 * Wraps a typed protobuf payload together with client identity fields and writes it to a protobuf
 * output stream as one framed Default.Request envelope. The payload is turned into bytes and
 * carried in the envelope's data field, alongside the request id and type inherited from Packet.
 * Each writeTo call emits a varint length prefix followed by the envelope bytes, so a reader can
 * split back-to-back requests on the same stream.
 */
package app.im.sdk.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import pb.Default;

public final class Request<T extends MessageLite> extends Packet {

    /**
     * Serialized into the envelope's data field by writeTo and printed through its own toString by
     * toString.
     */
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
     * Builds the envelope from all fields, then writes its size as a varint followed by its bytes.
     * For example, a 300-byte envelope is preceded by the two bytes 0xAC 0x02.
     */
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        ByteString byteString;
        // A null stream fails at once through the Kotlin parameter check, before anything is built
        // or written.
        if (codedOutputStream == null) {
            Intrinsics.checkNotNullParameter(codedOutputStream, "codedOutputStream");
            throw null;
        }

        T t = this.payload;
        if (t != null) {
            byteString = t.toByteString();
        } else {
            byteString = null;
        }

        // The Packet type is held as a wire number, so forNumber converts it back to the enum
        // before it is set on the builder.
        GeneratedMessageLite rawRequest = Default.Request.newBuilder().setClientId(this.clientId).setClientVersion(this.clientVersion)
                .setClientProduct(this.clientProduct).setType(Default.PackageType.forNumber(this.type))
                .setData(byteString).setRequestId(this.requestId).setUuid(this.uuid)
                .build();
        Intrinsics.checkExpressionValueIsNotNull(rawRequest, "Default.Request.newBuild\u2026equest.uuid\n    }.build()");
        Default.Request request = (Default.Request) rawRequest;
        // The length prefix must come before the message bytes, because the reader uses it to know
        // where this envelope ends.
        codedOutputStream.writeUInt32NoTag(request.getSerializedSize());
        request.writeTo(codedOutputStream);
        // Flushing pushes the framed bytes out of CodedOutputStream's internal buffer so they
        // reach the underlying stream now rather than on a later write.
        codedOutputStream.flush();
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null client field
        // prints as 'null' inside quotes.
        return new StringBuilder("Request(requestId=").append(this.requestId).append(", data=").append(this.payload).append(", type=").append(this.type).append(", clientVersion='").append(this.clientVersion).append("', clientId='").append(this.clientId).append("', uuid='").append(this.uuid).append("', product='").append(this.clientProduct).append("')").toString();
    }
}
