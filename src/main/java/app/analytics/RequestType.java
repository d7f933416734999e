/*
 * Plain enum of four constants, Picture, Voice, Location and Call, with no behavior.
 */
package app.analytics;

public enum RequestType {

  Picture,
  Voice,
  Location,
  Call

}
