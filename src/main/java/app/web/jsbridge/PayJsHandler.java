package app.web.jsbridge;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import app.navigation.Navigator;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * 网页支付操作
 */
public final class PayJsHandler implements JsPromptHandler {
    public static final PayJsHandler INSTANCE = new PayJsHandler();
    public static final Lazy listeners = LazyKt.lazy(ListenerSetFactory.INSTANCE);

    @Override
    public boolean handlePrompt(Navigator callback, WebView view, String url, Uri uri, JsPromptResult result) {
        String type = uri.getQueryParameter("type");
        String codeParameter = uri.getQueryParameter("code");
        // A missing or non-numeric code becomes null, so "code=12" gives 12 while "code=ok" or no
        // code at all gives null. A missing type is null as well.
        Integer code = codeParameter != null ? StringsKt.toIntOrNull(codeParameter) : null;
        PayResult payResult = new PayResult(type, code);
        // The set is iterated directly, so a listener must not add or remove listeners from inside
        // onPayResult.
        Iterator iterator = ((Set) listeners.getValue()).iterator();
        while (iterator.hasNext()) {
            ((PayResultListener) iterator.next()).onPayResult(payResult);
        }
        if (callback != null) {
            callback.popBackStackWithResult(payResult);
        }
        // Confirming answers the page's blocked prompt() call, and this happens even when no
        // navigator is present.
        result.confirm();
        return true;
    }

    public interface PayResultListener {
        void onPayResult(PayResult result);
    }

    public static final class ListenerSetFactory extends Lambda implements Function0 {
        public static final ListenerSetFactory INSTANCE = new ListenerSetFactory();

        @Override
        public Object invoke() {
            return new LinkedHashSet<>();
        }

        public ListenerSetFactory() {
            super(0);
        }
    }

    public static final class PayResult {
        public final String type;
        public final Integer code;

        public PayResult(String type, Integer code) {
            this.type = type;
            this.code = code;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PayResult) {
                    PayResult other = (PayResult) o;
                    // Both fields compare by value, and two nulls count as equal.
                    if (Intrinsics.areEqual(type, other.type) && Intrinsics.areEqual(code, other.code)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String type = this.type;
            // Example: a null type and code 5 give 0 * 31 + 5 = 5.
            int result = (type != null ? type.hashCode() : 0) * 31;
            Integer code = this.code;
            return result + (code != null ? code.hashCode() : 0);
        }

        @Override
        public String toString() {
            return new StringBuilder("JSPayResult(type=").append(type).append(", code=").append(code).append(")").toString();
        }
    }
}
