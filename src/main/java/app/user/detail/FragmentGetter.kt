/*
 * Wraps a fragment as a function that returns that same instance.
 */
package app.user.detail

import androidx.fragment.app.Fragment

class FragmentGetter(val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
