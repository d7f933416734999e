/*
 * Plain two-constant enum, Refresh and Loadmore, with no fields or methods.
 */
package app.analytics;

public enum ListAction {

  Refresh,
  Loadmore
}
