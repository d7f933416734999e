/*
 * Four call message cases: received or sent, each either new or an update.
 */
package app.call;

public enum CallMessageDirection {
  ReceiveNew,
  ReceiveUpdate,
  SendNew,
  SendUpdate;

  private CallMessageDirection() {
  }
}
