package app.chat;

import com.cysatix.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MessageContainerId extends Lambda implements Function0 {
    public static final MessageContainerId INSTANCE = new MessageContainerId();

    @Override
    public Object invoke() {
        return R.id.messageContainer;
    }

    public MessageContainerId() {
        super(0);
    }
}
