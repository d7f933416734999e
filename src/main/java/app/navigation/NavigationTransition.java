/*
 * Immutable set of four animation resource ids, in the order
 * FragmentTransaction.setCustomAnimations takes them: enter, exit, popEnter, popExit.
 */
package app.navigation;

public final class NavigationTransition {
  public final int enterAnim;
  public final int exitAnim;
  public final int popEnterAnim;
  public final int popExitAnim;

  public NavigationTransition(int enterAnim,
      int exitAnim,
      int popEnterAnim,
      int popExitAnim) {
    this.enterAnim = enterAnim;
    this.exitAnim = exitAnim;
    this.popEnterAnim = popEnterAnim;
    this.popExitAnim = popExitAnim;
  }

  /**
   * Equal only when all four ids match, in line with hashCode.
   */
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof NavigationTransition) {
        NavigationTransition that = (NavigationTransition) other;
        if (this.enterAnim == that.enterAnim && this.exitAnim == that.exitAnim && this.popEnterAnim == that.popEnterAnim && this.popExitAnim == that.popExitAnim) {
          return true;
        }
      }

      return false;
    }

    return true;
  }

  /**
   * Uses the 31-multiplier scheme over the four ids; for ids 1, 2, 3, 4 it gives
   * ((1*31+2)*31+3)*31+4 = 31810.
   */
  @Override
  public int hashCode() {
    return ((this.enterAnim * 31 + this.exitAnim) * 31 + this.popEnterAnim) * 31 + this.popExitAnim;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.append("NavigationTransition(enter=").append(this.enterAnim).append(", exit=").append(this.exitAnim).append(", popEnter=").append(this.popEnterAnim).append(", popExit=").append(this.popExitAnim).append(")").toString();
  }
}
