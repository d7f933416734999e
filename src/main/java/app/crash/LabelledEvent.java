package app.crash;

import j0.Unit;
import j0.q.Continuation;

import app.media.repository.EmptyMediaRepository;
import app.im.sdk.common.base.AppContext;

public final class LabelledEvent extends EmptyMediaRepository {
  /** A label for this event. */
  public final String label;

  /** @param label A label for this event. */
  public LabelledEvent(String label) {
    this.label = label;
  }

  @Override
  public Object updateMedia(AppContext context, boolean enabled, String value,
      Continuation<? super Unit> continuation) {
    // Finishes at once with Unit.INSTANCE and ignores every argument, so nothing is updated or
    // suspended.
    return Unit.INSTANCE;
  }
}
