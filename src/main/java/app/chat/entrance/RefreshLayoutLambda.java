/*
 * Ends a pull-to-refresh on a SmartRefreshLayout receiver, and finishes it as successful only when
 * no search string was captured. A null receiver throws a NullPointerException naming "$receiver".
 */
package app.chat.entrance;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.parcel.ParcelableString;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshLayoutLambda extends Lambda implements Function1 {
  public final ParcelableString currentSearch;

  @Override
  public Object invoke(Object o) {
    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) o;
    if (smartRefreshLayout != null) {
      // Example: built with a null ParcelableString this calls finishRefresh(true), and with any
      // search value it calls finishRefresh(false).
      smartRefreshLayout.finishRefresh(this.currentSearch == null);
      return Unit.INSTANCE;
    } else {
      Intrinsics.checkNotNullParameter(null, "$receiver");
      throw null;
    }
  }

  public RefreshLayoutLambda(ParcelableString parcelableString) {
    super(1);
    this.currentSearch = parcelableString;
  }
}
