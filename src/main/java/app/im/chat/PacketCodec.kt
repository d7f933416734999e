package app.im.chat

import app.im.sdk.model.Response
import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.MessageLite
import pb.Default
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.net.SocketException
import java.net.Socket

/** One frame of the IM socket: the varint32 length, then a Default.Request of the given type, id and data. */
fun encodeRequestData(type: Int, requestId: Int, data: ByteArray): ByteArray {
    val request = Default.Request.newBuilder()
        .setType(Default.PackageType.forNumber(type))
        .setRequestId(requestId.toLong())
        .setData(ByteString.copyFrom(data))
        .build()
    val out = ByteArrayOutputStream()
    request.writeDelimitedTo(out)
    return out.toByteArray()
}

/** Reads the next varint32-framed Default.Response from the socket; SocketException once the server closed it. */
@Suppress("UNCHECKED_CAST")
fun <T : MessageLite> Socket.decodeResponse(): Response<T> {
    val input = getInputStream()
    val first = input.read()
    if (first == -1) {
        throw SocketException("socket closed by server")
    }
    val bytes = ByteArray(CodedInputStream.readRawVarint32(first, input))
    DataInputStream(input).readFully(bytes)
    return Response.parse(bytes) as Response<T>
}
