/*
 * Function object taking one Throwable that ignores it and dismisses the AlertDialog it was built
 * with.
 */
package app.navigation;

import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogFunction extends Lambda implements Function1 {
    public final AlertDialog $dialog;

    public DismissDialogFunction(AlertDialog alertDialog) {
        super(1);
        this.$dialog = alertDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        // The untyped entry point casts to Throwable and returns Unit; a non-Throwable argument
        // fails the cast, while null passes it.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        this.$dialog.dismiss();
    }
}
