/*
 * Stores unread as a boxed int under the unread key of the map it receives, replacing any earlier
 * value, and returns Unit.
 */
package conversation.session;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnreadCountRequest extends Lambda implements Function1 {
    public final int unread;

    @Override
    public Object invoke(Object o) {
        Map map = (Map) o;
        map.put("unread", unread);
        return Unit.INSTANCE;
    }

    public UnreadCountRequest(int unread) {
        super(1);
        this.unread = unread;
    }
}
