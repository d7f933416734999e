/*
 * Plain enum of three constants, Cancel, Timeout and VipCharge, without behavior.
 */
package app.analytics;

public enum PayOutcome {

  Cancel,
  Timeout,
  VipCharge
}
