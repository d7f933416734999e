/*
 * Splash screen fragment that shows the fragment_splash_new layout, sets up no views of its own
 * and returns false from onBackPressed.
 */
package app.home.ui;

import app.navigation.NavigationFragment;

import com.cysatix.live.R;

public final class SplashFragment extends NavigationFragment {
    public final int layoutId = R.layout.fragment_splash_new;

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
