/*
 * Process-wide map from a bridge URI authority to the handler that serves it. HardenChromeClient
 * looks handlers up here, and "pay" is registered when the class loads.
 */
package app.web.jsbridge;

import androidx.collection.ArrayMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JsHandlerRegistry {
    public static final JsHandlerRegistry INSTANCE = new JsHandlerRegistry();
    public static final Lazy handlers = LazyKt.lazy(HandlerMapFactory.INSTANCE);

    static {
        // Runs after both static fields above are set, because static initializers execute in
        // textual order. If this block were placed above the handlers field, it would hit a null
        // Lazy.
        INSTANCE.getHandlers().put("pay", PayJsHandler.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    public final ArrayMap<String, JsPromptHandler> getHandlers() {
        return (ArrayMap<String, JsPromptHandler>) handlers.getValue();
    }

    public static final class HandlerMapFactory extends Lambda implements Function0 {
        public static final HandlerMapFactory INSTANCE = new HandlerMapFactory();

        @Override
        public Object invoke() {
            return new ArrayMap<>();
        }

        public HandlerMapFactory() {
            super(0);
        }
    }
}
