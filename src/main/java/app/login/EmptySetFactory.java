/*
 * A shared, argument-free function object whose every call returns a new, empty LinkedHashSet.
 * Callers therefore never share one set.
 */
package app.login;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptySetFactory extends Lambda implements Function0 {

    public static final EmptySetFactory INSTANCE = new EmptySetFactory();

    public EmptySetFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new LinkedHashSet();
    }
}
