package app.web.jsbridge;

import e.k.a.e.w.u;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JsHandlerRegistry {
    public static final JsHandlerRegistry INSTANCE = new JsHandlerRegistry();
    public static final Lazy handlers = u.k2(HandlerMapFactory.INSTANCE);

    static {
        INSTANCE.getHandlers().put("pay", PayJsHandler.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    public final e0.f.a<String, JsPromptHandler> getHandlers() {
        return (e0.f.a<String, JsPromptHandler>) handlers.getValue();
    }

    public static final class HandlerMapFactory extends Lambda implements Function0 {
        public static final HandlerMapFactory INSTANCE = new HandlerMapFactory();

        @Override
        public Object invoke() {
            return new e0.f.a<>();
        }

        public HandlerMapFactory() {
            super(0);
        }
    }
}
