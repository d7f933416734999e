/*
 * Transaction block that hides and then removes one fragment; popFragmentWithResult uses it when
 * the fragment has no matching back stack entry.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveFragmentAction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
    public final Fragment fragment;

    @Override
    public Unit invoke(FragmentTransaction transaction) {
        transaction.hide(this.fragment);
        transaction.remove(this.fragment);
        return Unit.INSTANCE;
    }

    public RemoveFragmentAction(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
