/*
 * Spaces items in a grid of spanCount columns. Each item's column comes from its adapter position,
 * and the left and right insets are split so that each gap between columns totals spacing.
 * spanCount must be above zero, or the division throws.
 */
package app.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        // With edges, spacing 10 and spanCount 3 give columns left insets 10, 7, 4 and right
        // insets 3, 6, 10, so the inner gaps are 3+7 and 6+4.
        if (this.includeEdge) {
            // Spacing also on the outer edges of the grid.
            outRect.left = this.spacing - column * this.spacing / this.spanCount;
            outRect.right = (column + 1) * this.spacing / this.spanCount;
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }

            outRect.bottom = this.spacing;
        }
        else {
            // Without edges, spacing 10 and spanCount 3 give left insets 0, 3, 6 and right insets
            // 7, 4, 0, and only rows after the first get top spacing.
            outRect.left = column * this.spacing / this.spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }

    public ItemSpacingDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }
}
