package app.navigation;

import androidx.fragment.app.FragmentManager;

import com.cysatix.live.init.ui.home.MainActivity;

import app.base.BaseActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A base activity class for navigation enabled applications.
 *
 * It lazily creates a [FragmentNavigator] over the support fragment manager,
 * using the container ID provided by [MainActivity].
 */
public abstract class NavigationActivity extends BaseActivity implements NavigatorProvider {

    /*
     * Navigator bound to the activity's fragment container, created on first access.
     */
    public final Lazy<FragmentNavigator> adapter;

    /**
     * The initializer reads the support fragment manager and containerId only when adapter is
     * first read, not here. containerId must be set by then, and the cast means this works only
     * when the instance is a MainActivity.
     */
    public NavigationActivity() {
        final class NavigatorInitializer extends Lambda<FragmentNavigator> implements Function0<FragmentNavigator> {

            NavigatorInitializer() {
                super(0);
            }

            @Override
            public FragmentNavigator invoke() {
                FragmentManager fragmentManager = NavigationActivity.this.getSupportFragmentManager();
                // Throws a NullPointerException if the platform call ever returns null.
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                int containerId = ((MainActivity) NavigationActivity.this).containerId;
                return new app.home.ui.FragmentTypeGuard(fragmentManager, containerId);
            }
        }
        adapter = LazyKt.lazy(new NavigatorInitializer());
    }

    /**
     * Provides the [Navigator] held by [MainActivity].
     */
    @Override
    public Navigator getNavigator() {
        // Throws ClassCastException unless this instance is a MainActivity.
        return ((MainActivity) this).navigator;
    }

    /**
     * @inheritDoc
     *
     * If the navigator does not handle the event, the app exits.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so an event the navigator doesn't handle goes to
        // appExit.exit() rather than to the default finish.
        if (!((MainActivity) this).navigator.handleBackPressed()) {
            appExit.exit();
        }
    }
}
