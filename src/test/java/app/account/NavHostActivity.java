package app.account;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.FragmentNavigator;
import app.navigation.Navigator;
import app.navigation.NavigatorProvider;

/** A plain activity with the app's fragment navigator, for screens that navigate on. */
public class NavHostActivity extends AppCompatActivity implements NavigatorProvider {
    private FragmentNavigator navigator;

    @Override
    public Navigator getNavigator() {
        if (navigator == null) {
            navigator = new FragmentNavigator(getSupportFragmentManager(), android.R.id.content);
        }
        return navigator;
    }
}
