package unnamed;

import androidx.lifecycle.Observer;

import app.chat.entrance.MainTabsFragment;

/**
 * Shows one tab's unread count on its badge. kind 0 is the chats tab, 1 the notices tab, 2 the
 * friends tab; the tabs stand in the order chats, friends, notices.
 */
public final class TabBadgeObserver<T> implements Observer<T> {
    public final int kind;
    public final MainTabsFragment fragment;

    public TabBadgeObserver(int kind, MainTabsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        int position = kind == 0 ? 0 : kind == 1 ? 2 : 1;
        MainTabsFragment.updateBadge(fragment, position, value == null ? 0 : ((Integer) value).intValue());
    }
}
