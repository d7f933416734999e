// Stand-in for CircleDialog (com.mylhyl:circleDialog 5.x): the click listener of a dialog's item list.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

/** Told which item was clicked; returning true closes the dialog. */
public interface OnRvItemClickListener {
    boolean onItemClick(View view, int position);
}
