/*
 * On each scroll of a list laid out by a LinearLayoutManager, stores in fragment.lastPosition the
 * gap between the bottom of the last attached child and the list's padded bottom edge.
 */
package app.chat.message.handler;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollOffsetTracker extends RecyclerView.OnScrollListener {
  public ScrollOffsetTracker(MessageListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    Log.d("SCROLL", "on scrolled y=" + dy);
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
      int childCount = recyclerView.getChildCount();
      if (childCount > 0) {
        // This is the last attached child view, not necessarily the last item of the adapter.
        View lastChildView = recyclerView.getChildAt(childCount - 1);
        Intrinsics.checkNotNullExpressionValue(lastChildView, "lastChildView");
        int top = lastChildView.getBottom();
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        // Example: a height of 1000, bottom padding of 20 and a last child bottom of 950 give 30.
        // A negative value means the child reaches past the padded edge. With no children, the
        // value is left unchanged.
        this.fragment.lastPosition = bottom - top;
      }
    }

  }

  public final MessageListFragment fragment;
}
