package app.call;

/** The call dialog whose billing started (BaseCallDialog.onCallConnected), as its failure step reads it. */
public final class OnCallConnectedAction {
  public final BaseCallDialog this$0;

  public OnCallConnectedAction(BaseCallDialog dialog) {
    this.this$0 = dialog;
  }
}
