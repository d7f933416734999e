/*
 * Contract for consuming a back press; returning true means it was handled.
 */
package app.navigation;

public interface BackHandler {
  boolean onBackPressed();
}
