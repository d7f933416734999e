/*
 * Invoking this one-argument function with any Throwable, or null, dismisses the stored failure
 * dialog; it behaves like the other dismiss function.
 */
package app.navigation;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogLambda extends Lambda implements Function1 {
    public final AlertDialog $failureDialog;

    public DismissDialogLambda(AlertDialog alertDialog) {
        super(1);
        this.$failureDialog = alertDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        // Cast, then delegate, returning Unit.INSTANCE as a Kotlin one-argument function must.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        this.$failureDialog.dismiss();
    }
}
