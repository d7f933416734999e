/*
 * Decodes a server reply from raw bytes into a typed Response. parse reads the Default.Response
 * envelope and chooses a payload message class from the envelope's package type. It then parses
 * the envelope's data bytes into that class and wraps the result with the code, message, request
 * id and type number. Package types that the switch does not handle yield a Response whose data is
 * null instead of an error. isSuccess and isFailure judge the reply only by its code.
 */
package app.im.sdk.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import pb.Conversation;
import pb.Default;
import pb.Other;
import pb.User;

public final class Response<T extends MessageLite> extends Packet {

    /**
     * Status from the envelope. Only the value 1 counts as success, and every other value counts
     * as failure.
     */
    public final long code;

    public final String message;

    /**
     * Null when parse meets a package type that has no case in its switch, so callers must check
     * it before use.
     */
    public final T data;


    public Response(long code, String message, long requestId, T t, int type) {
        super(requestId, type);
        this.code = code;
        this.message = message;
        this.data = t;
    }

    /**
     * Success means the code is exactly 1. For example, codes 0 and 2 both make isFailure true.
     */
    public final boolean isSuccess() {
        return this.code == 1;
    }

    public final boolean isFailure() {
        return !isSuccess();
    }

    /**
     * Throws IOException when either the envelope or the chosen payload cannot be parsed, because
     * protobuf's parse error is a subclass of IOException.
     */
    public static final Response<MessageLite> parse(byte[] bytes) throws IOException {


        final GeneratedMessageLite parsedData;
        int number;

        Default.Response rawResponse = Default.Response.parseFrom(bytes);
        Intrinsics.checkExpressionValueIsNotNull(rawResponse, "rawResponse");
        ByteString rawData = rawResponse.getData();
        Default.PackageType packageType = rawResponse.getType();
        Intrinsics.checkExpressionValueIsNotNull(packageType, "type");
        // The type stored in the Response is the wire number, while the switch below keys on
        // declaration position. When adding a case, both values of the enum constant have to be
        // taken into account.
        number = packageType.getNumber();
        String string = rawResponse.getMsg();
        Intrinsics.checkExpressionValueIsNotNull(string, "rawResponse.msg");
        long code = rawResponse.getCode();
        long requestId = rawResponse.getRequestId();
        // Parsing an empty data ByteString gives the message's default instance, not null, so a
        // reply without data still gets a non-null payload for handled types.
        Intrinsics.checkExpressionValueIsNotNull(rawData, "rawData");

        // the ordinal of the package type selects the payload message
        switch (packageType.ordinal()) {
            // Several ordinals share one parser. Here 9 and 24 both decode as HeartBeatResponse,
            // just as 2 and 18, 3 and 19, 4 and 20, 5 and 21, 6 and 22, and 11 and 23 each share a
            // class.
            case 9:
            case 24:
                parsedData = Default.HeartBeatResponse.parseFrom(rawData);
                break;
            case 25:
                parsedData = Default.TestResponse.parseFrom(rawData);
                break;

            case 1:
                parsedData = User.UserAuthResponse.parseFrom(rawData);
                break;

            case 2:
            case 18:
                parsedData = Conversation.ChatMessageSendResponse.parseFrom(rawData);
                break;


            case 3:
            case 19:
                parsedData = Conversation.ChatListResponse.parseFrom(rawData);
                break;

            case 4:
            case 20:
                parsedData = Conversation.ChatMessageListResponse.parseFrom(rawData);
                break;

            case 16:
                parsedData = Conversation.ChatRemoveResponse.parseFrom(rawData);
                break;

            case 5:
            case 21:
                parsedData = Conversation.ChatPushNewMessageResponse.parseFrom(rawData);
                break;

            case 11:
            case 23:
                parsedData = Conversation.ChatDetailResponse.parseFrom(rawData);
                break;

            case 13:
                parsedData = Conversation.ChatPushNewSessionResponse.parseFrom(rawData);
                break;


            case 6:
            case 22:
                parsedData = Conversation.ChatTypingResponse.parseFrom(rawData);
                break;

            case 7:
                parsedData = Conversation.ChatPushTypingResponse.parseFrom(rawData);
                break;

            case 17:
                parsedData = Other.AdvertisingNoticeResponse.parseFrom(rawData);
                break;
            // This branch covers ordinals 0, 8, 10, 12, 14, 15 and any ordinal above 25. Their
            // data bytes are dropped without being parsed.
            default:
                parsedData = null;
                break;

        }

        // The msg string and the type number are passed through unchanged from the envelope.
        return new Response<>(code, string, requestId, parsedData, number);
    }

    /**
     * Prints the payload through its own toString. When the type was not handled, that part reads
     * data=null.
     */
    @Override
    public String toString() {
        return "Response(code=" +
                this.code +
                ", message='" +
                this.message +
                "', requestId=" + this.requestId +  ", type=" + this.type + ", data=" + this.data + ')';
    }


}
