/*
 * Gives a Navigator to code that holds only this provider.
 */
package app.navigation;

public interface NavigatorProvider {
  Navigator getNavigator();
}
