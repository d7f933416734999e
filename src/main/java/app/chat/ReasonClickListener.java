/*
 * Click handler for reasons in a ReportUserDialog's flow layout that keeps a single choice.
 * Clicking an unselected reason selects it and clears the selection on every other child of
 * flowReason. Clicking the reason that is already selected does nothing.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import com.nex3z.flowlayout.FlowLayout;

import app.resources.ResourceIds;
import androidx.core.view.ViewGroupKt;
import app.util.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class ReasonClickListener implements View.OnClickListener {
  public final ReportUserDialog owner;

  public ReasonClickListener(String reason, final ReportUserDialog dialog, Context context) {
    this.owner = dialog;
  }

  @Override
  public final void onClick(View target) {
    if (!target.isSelected()) {
      // target was unselected when this line runs, so it always becomes selected.
      target.setSelected(!target.isSelected());
      FlowLayout flowReason = (FlowLayout)this.owner.findCachedViewById(ResourceIds.flowReason);
      Iterator<View> iterator = ViewGroupKt.getChildren(flowReason).iterator();
      // index only guards against int overflow in the loop below; the children are matched by
      // identity, not by position.
      int index = 0;

      // deselect every other reason
      while (iterator.hasNext()) {
        View it = iterator.next();
        int nextIndex = index + 1;
        // The index goes negative only after an int overflow; then throwIndexOverflow throws.
        if (index < 0) {
          CoroutineUtils.throwIndexOverflow();
          throw null;
        }

        // View does not override equals, so only the clicked view itself is skipped and stays
        // selected.
        if (!Intrinsics.areEqual(target, it)) {
          it.setSelected(false);
        }
        index = nextIndex;
      }
    }

  }
}
