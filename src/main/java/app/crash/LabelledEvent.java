package app.crash;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.core.platform.startup.task.InitTask;
import app.im.sdk.common.base.AppContext;

public final class LabelledEvent extends InitTask {
  /** A label for this event. */
  public final String label;

  /** @param label A label for this event. */
  public LabelledEvent(String label) {
    this.label = label;
  }

  @Override
  public Object onAppCreate(AppContext context, boolean enabled, String value,
      Continuation<? super Unit> continuation) {
    // Finishes at once with Unit.INSTANCE and ignores every argument, so nothing is updated or
    // suspended.
    return Unit.INSTANCE;
  }
}
