/*
 * Maps a height in pixels to an offset for a ChatSessionFragment's input area. It uses the
 * fragment's current count as a reserved amount, along with the measured heights of the message
 * container and the input area.
 */
package app.chat;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InputOffsetCalculator extends Lambda<Integer> implements Function1<Integer, Integer> {
  public final ChatSessionFragment owner;

  public InputOffsetCalculator(ChatSessionFragment observer) {
    super(1);
    this.owner = observer;
  }

  @Override
  public Integer invoke(Integer o) {
    // Example: a 1000px container, a reserved 200 and a height of 900 give 800 < 900, so the
    // offset is half the input area, 60 for a 120px area. With a height of 700 it is 700 - 200 +
    // 120 = 620.
    int heightPx = ((Number)o).intValue();
    int minOffset = ChatSessionFragment.getCurrentCount(this.owner);
    FrameLayout messageContainer = (FrameLayout)this.owner.findCachedViewById(ResourceIds.messageContainer);
    int offset;
    // Measured heights are 0 until the views have been measured, and that changes which branch
    // runs.
    if (messageContainer.getMeasuredHeight() - minOffset < heightPx) {
      ViewGroup inputArea = (ConstraintLayout)this.owner.findCachedViewById(ResourceIds.inputArea);
      offset = inputArea.getMeasuredHeight() / 2 + 0;
    } else {
      ViewGroup inputArea = (ConstraintLayout)this.owner.findCachedViewById(ResourceIds.inputArea);
      offset = heightPx - minOffset + inputArea.getMeasuredHeight();
    }

    return offset;
  }
}
