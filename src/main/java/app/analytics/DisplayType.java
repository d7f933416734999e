/*
 * Plain two-constant enum, Dialog and Page, carrying no fields or behavior.
 */
package app.analytics;

public enum DisplayType {

  Dialog,
  Page
}
