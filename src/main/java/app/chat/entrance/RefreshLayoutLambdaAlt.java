/*
 * Same shape as RefreshLayoutLambda, for the other SmartRefreshLayout package: P casts its
 * argument and passes B whether currentSearch is null. A null argument goes to i.g with
 * "$receiver" and then throws.
 */
package app.chat.entrance;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.parcel.ParcelableString;
import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

public final class RefreshLayoutLambdaAlt extends j implements l {
  public final ParcelableString currentSearch;

  @Override
  public Object P(Object o) {
    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) o;
    if (smartRefreshLayout != null) {
      // The flag is true only when the lambda was built with a null ParcelableString.
      smartRefreshLayout.B(this.currentSearch == null);
      return n.a;
    } else {
      i.g("$receiver");
      throw null;
    }
  }

  public RefreshLayoutLambdaAlt(ParcelableString parcelableString) {
    super(1);
    this.currentSearch = parcelableString;
  }
}
