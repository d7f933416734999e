/*
 * Plain two-constant enum, Session and UserDetail, with no fields or methods.
 */
package app.analytics;

public enum ReportScope {

  Session,
  UserDetail

}
