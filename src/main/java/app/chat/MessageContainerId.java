/*
 * Zero-argument function that returns the R.id.messageContainer view id. INSTANCE is a shared
 * instance.
 */
package app.chat;

import com.cysatix.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MessageContainerId extends Lambda<Integer> implements Function0<Integer> {
    public static final MessageContainerId INSTANCE = new MessageContainerId();

    @Override
    public Integer invoke() {
        return R.id.messageContainer;
    }

    public MessageContainerId() {
        super(0);
    }
}
