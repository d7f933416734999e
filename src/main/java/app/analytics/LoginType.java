/*
 * Plain enum of four constants, Guest, Id, Mobile and Facebook, with no behavior.
 */
package app.analytics;

public enum LoginType {

  Guest,
  Id,
  Mobile,
  Facebook
}
