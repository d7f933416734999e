/*
 * Hosts a three-page pager for chats, friends and notices, linked to a TabLayout whose tabs carry
 * count badges. The constructor sets up delegates for two view models drawn from the host
 * activity's store and one for the tab adapter. onViewCreated binds the tab layout to the pager,
 * attaches the adapter, keeps all pages alive and adds a page-change listener. It then subscribes
 * badge observers to the chat, notice and friend counts of UnreadCountsViewModel. updateBadge
 * shows or hides the badge on one tab by position.
 */
package app.chat.entrance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerFixed;

import com.google.android.material.tabs.TabLayout;
import com.cysatix.live.R;

import e0.n.a.e0_2;
import e0.q.a0;

import java.util.HashMap;

import app.base.BaseFragment;
import app.friends.FriendsFragment;
import app.home.ui.SelectionListener;
import app.im.chat.IMViewModel;
import app.im.chat.UnreadCountsViewModel;
import app.resources.ResourceIds;
import unnamed.TabBadgeObserver;

public final class MainTabsFragment extends BaseFragment implements SelectionListener {
    /**
     * Same lookup cache as in ChatListFragment, emptied by _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;
    public final int layoutId = R.layout.fragment_conversation;
    /**
     * Both view-model delegates resolve against the host activity, so these models are shared with
     * other fragments of that activity, including ChatListFragment's IMViewModel.
     */
    public final j0.e_2 tabsViewModelDelegate;
    public final j0.e_2 viewModelDelegate;
    public final j0.e_2 tabsAdapterDelegate;

    /**
     * m builds the page for each position and c returns 3, so valid positions run from 0 to 2.
     */
    public final class TabsAdapter extends e0.n.a.r {
        public Fragment currentFragment;
        /**
         * Title resource ids by position. e indexes this array directly, so a position outside 0
         * to 2 throws ArrayIndexOutOfBoundsException.
         */
        public final Integer[] tabTitles = {Integer.valueOf(R.string.chats), Integer.valueOf(R.string.friends), Integer.valueOf(R.string.notices)};

        public TabsAdapter(e0.n.a.j fragmentManager, int i) {
            super(fragmentManager, i);
        }

        @Override
        public CharSequence e(int i) {
            return MainTabsFragment.this.Q(this.tabTitles[i].intValue());
        }

        /**
         * Records the object passed for a position in currentFragment, then defers to the
         * superclass. A null object throws.
         */
        @Override
        public void k(ViewGroup viewGroup, int i, Object obj) {
            if (obj == null) {
                j0.t.c.i.g("object");
                throw null;
            }
            if (this.currentFragment != obj) {
                this.currentFragment = (Fragment) obj;
            }
            super.k(viewGroup, i, obj);
        }

        /**
         * Returns a new fragment on each call: 0 gives chats, 1 gives friends, and any other
         * position gives notices.
         */
        @Override
        public Fragment m(int i) {
            if (i == 0) {
                return new ChatListFragment();
            }
            return i != 1 ? new NoticeEntryListFragment() : new FriendsFragment();
        }

        @Override
        public int c() {
            return 3;
        }
    }

    /**
     * Builds the TabsAdapter from the manager that G returns, with 1 as the second argument. It is
     * run by tabsAdapterDelegate.
     */
    final class TabsAdapterFactory extends j0.t.c.j implements j0.t.b.a {
        TabsAdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            MainTabsFragment fragment = MainTabsFragment.this;
            e0.n.a.j fragmentManager = fragment.G();
            j0.t.c.i.b(fragmentManager, "childFragmentManager");
            return fragment.new TabsAdapter(fragmentManager, 1);
        }
    }

    public MainTabsFragment() {
        // Each view-model delegate pairs a model class with an ActivityViewModelStoreSupplier and
        // a factory supplier. Kinds 0 and 1 behave alike, so both models come from the host
        // activity's store.
        j0.x.b tabsViewModelClass = j0.t.c.t.a(UnreadCountsViewModel.class);
        ActivityViewModelStoreSupplier tabsStoreSupplier = new ActivityViewModelStoreSupplier(0, this);
        e0_2 tabsFactorySupplier = new e0_2(this);
        this.tabsViewModelDelegate = new a0<>(tabsViewModelClass, tabsStoreSupplier, tabsFactorySupplier);
        j0.x.b viewModelClass = j0.t.c.t.a(IMViewModel.class);
        ActivityViewModelStoreSupplier storeSupplier = new ActivityViewModelStoreSupplier(1, this);
        e0_2 factorySupplier = new e0_2(this);
        this.viewModelDelegate = new a0<>(viewModelClass, storeSupplier, factorySupplier);
        // onViewCreated reads this delegate through getValue when it attaches the adapter.
        this.tabsAdapterDelegate = new j0.i<>(new TabsAdapterFactory(), null, 2);
    }

    public final UnreadCountsViewModel getTabsViewModel() {
        return (UnreadCountsViewModel) this.tabsViewModelDelegate.getValue();
    }

    /**
     * Does nothing if the tab layout or the tab at this position is missing. A count above zero
     * makes the badge visible and passes it the count and the colour parsed from #FA3939. Zero or
     * a negative count hides it.
     */
    public static final void updateBadge(MainTabsFragment fragment, int position, int count) {
        TabLayout.g_2 tab;
        TabLayout tabLayout = (TabLayout) fragment._$_findCachedViewById(ResourceIds.tabLayout);
        if (!(tabLayout == null || (tab = tabLayout.g(position)) == null)) {
            e.k.a.e.o.a badge = TabLayout.i.c(tab.h);
            j0.t.c.i.b(badge, "orCreateBadge");
            if (count > 0) {
                badge.setVisible(true, false);
                badge.k(count);
                badge.g(Color.parseColor("#FA3939"));
                return;
            }
            badge.setVisible(false, false);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks in the cache first, then in the view held in F, and caches what it finds. It returns
     * null when F is null.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.F;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onPageSelected(Integer num) {
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public void d0() {
        // The view cache is emptied after the superclass step.
        super.d0();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A null view throws at once.
        if (view != null) {
            TabLayout tabLayout = (TabLayout) _$_findCachedViewById(ResourceIds.tabLayout);
            ViewPagerFixed pagerFixed = (ViewPagerFixed) _$_findCachedViewById(ResourceIds.pager);
            // Without a tab layout, nothing is bound and the method throws NullPointerException.
            if (tabLayout != null) {
                tabLayout.setupWithViewPager(pagerFixed);
                ViewPager pager = (ViewPagerFixed) _$_findCachedViewById(ResourceIds.pager);
                j0.t.c.i.b(pager, "pager");
                pager.setAdapter((TabsAdapter) this.tabsAdapterDelegate.getValue());
                ViewPager pager2 = (ViewPagerFixed) _$_findCachedViewById(ResourceIds.pager);
                j0.t.c.i.b(pager2, "pager");
                // With three pages, a limit of 3 keeps every created page in memory while the user
                // switches tabs.
                pager2.setOffscreenPageLimit(3);
                ((ViewPagerFixed) _$_findCachedViewById(ResourceIds.pager)).b(new ViewPager.i() {
                    @Override
                    public void c(int i) {
                        if (MainTabsFragment.this == null) {
                            throw null;
                        }
                        // Position 2 is the notices tab.
                        if (i == 2) {
                            e.k.a.e.w.u.Q0(false, null, 2);
                        } else {
                            e.k.a.e.w.u.Q0(true, null, 2);
                        }
                    }

                    @Override
                    public void a(int i, float offset, int offsetPixels) {}

                    @Override
                    public void b(int i) {}
                });
                // Badge observers are bound to this fragment's lifecycle with kinds 0, 1 and 2 for
                // chats, notices and friends. Any missing LiveData throws with its field name.
                LiveData<Integer> chatTab = getTabsViewModel().chatTab;
                if (chatTab != null) {
                    chatTab.e(this, new TabBadgeObserver<>(0, this));
                    LiveData<Integer> noticeTab = getTabsViewModel().noticeTab;
                    if (noticeTab != null) {
                        noticeTab.e(this, new TabBadgeObserver<>(1, this));
                        LiveData<Integer> friendTab = getTabsViewModel().friendTab;
                        if (friendTab != null) {
                            friendTab.e(this, new TabBadgeObserver<>(2, this));
                        } else {
                            j0.t.c.i.h("friendTab");
                            throw null;
                        }
                    } else {
                        j0.t.c.i.h("noticeTab");
                        throw null;
                    }
                } else {
                    j0.t.c.i.h("chatTab");
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            j0.t.c.i.g("view");
            throw null;
        }
    }
}
