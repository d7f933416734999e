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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelLazy;

import java.util.HashMap;

import app.base.BaseFragment;
import app.home.ui.HomeFragment;
import app.friends.FriendsFragment;
import app.im.chat.IMViewModel;
import app.im.chat.UnreadCountsViewModel;
import app.resources.ResourceIds;
import unnamed.TabBadgeObserver;

public final class MainTabsFragment extends BaseFragment implements HomeFragment.SelectionListener {
    public HashMap viewCache;
    public final int layoutId = R.layout.fragment_conversation;
    public final kotlin.Lazy tabsViewModelDelegate;
    public final kotlin.Lazy viewModelDelegate;
    public final kotlin.Lazy tabsAdapterDelegate;

    public final class TabsAdapter extends FragmentPagerAdapter {
        public Fragment currentFragment;
        public final Integer[] tabTitles = {Integer.valueOf(R.string.chats), Integer.valueOf(R.string.friends), Integer.valueOf(R.string.notices)};

        public TabsAdapter(FragmentManager fragmentManager, int i) {
            super(fragmentManager, i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return MainTabsFragment.this.getString(this.tabTitles[i].intValue());
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
            if (obj == null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "object");
                throw null;
            }
            if (this.currentFragment != obj) {
                this.currentFragment = (Fragment) obj;
            }
            super.setPrimaryItem(viewGroup, i, obj);
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return new ChatListFragment();
            }
            return i != 1 ? new NoticeEntryFragment() : new FriendsFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    final class TabsAdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        TabsAdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            MainTabsFragment fragment = MainTabsFragment.this;
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            return fragment.new TabsAdapter(fragmentManager, 1);
        }
    }

    public MainTabsFragment() {
        kotlin.reflect.KClass tabsViewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UnreadCountsViewModel.class);
        ActivityViewModelStoreSupplier tabsStoreSupplier = new ActivityViewModelStoreSupplier(0, this);
        kotlin.jvm.functions.Function0 tabsFactorySupplier = this::getDefaultViewModelProviderFactory;
        this.tabsViewModelDelegate = new ViewModelLazy<>(tabsViewModelClass, tabsStoreSupplier, tabsFactorySupplier);
        kotlin.reflect.KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(IMViewModel.class);
        ActivityViewModelStoreSupplier storeSupplier = new ActivityViewModelStoreSupplier(1, this);
        kotlin.jvm.functions.Function0 factorySupplier = this::getDefaultViewModelProviderFactory;
        this.viewModelDelegate = new ViewModelLazy<>(viewModelClass, storeSupplier, factorySupplier);
        this.tabsAdapterDelegate = kotlin.LazyKt.lazy(new TabsAdapterFactory());
    }

    public final UnreadCountsViewModel getTabsViewModel() {
        return (UnreadCountsViewModel) this.tabsViewModelDelegate.getValue();
    }

    public static final void updateBadge(MainTabsFragment fragment, int position, int count) {
        TabLayout.Tab tab;
        TabLayout tabLayout = (TabLayout) fragment.findViewCache(ResourceIds.tabLayout);
        if (!(tabLayout == null || (tab = tabLayout.getTabAt(position)) == null)) {
            com.google.android.material.badge.BadgeDrawable badge = tab.getOrCreateBadge();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(badge, "orCreateBadge");
            if (count > 0) {
                badge.setVisible(true, false);
                badge.setNumber(count);
                badge.setBackgroundColor(Color.parseColor("#FA3939"));
                return;
            }
            badge.setVisible(false, false);
        }
    }

    @Override
    public void initViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findViewCache(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.getView();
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
    public void onDestroyView() {
        super.onDestroyView();
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            TabLayout tabLayout = (TabLayout) findViewCache(ResourceIds.tabLayout);
            ViewPagerFixed pagerFixed = (ViewPagerFixed) findViewCache(ResourceIds.pager);
            if (tabLayout != null) {
                tabLayout.setupWithViewPager(pagerFixed);
                ViewPager pager = (ViewPagerFixed) findViewCache(ResourceIds.pager);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pager, "pager");
                pager.setAdapter((TabsAdapter) this.tabsAdapterDelegate.getValue());
                ViewPager pager2 = (ViewPagerFixed) findViewCache(ResourceIds.pager);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pager2, "pager");
                pager2.setOffscreenPageLimit(3);
                ((ViewPagerFixed) findViewCache(ResourceIds.pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int i) {
                        if (MainTabsFragment.this == null) {
                            throw null;
                        }
                        // Position 2 is the notices tab.
                        if (i == 2) {
                            app.util.CoroutineUtils.setSwipeEnabled(false);
                        } else {
                            app.util.CoroutineUtils.setSwipeEnabled(true);
                        }
                    }

                    @Override
                    public void onPageScrolled(int i, float offset, int offsetPixels) {}

                    @Override
                    public void onPageScrollStateChanged(int i) {}
                });
                LiveData<Integer> chatTab = getTabsViewModel().chatTab;
                if (chatTab != null) {
                    chatTab.observe(getViewLifecycleOwner(), new TabBadgeObserver<>(0, this));
                    LiveData<Integer> noticeTab = getTabsViewModel().noticeTab;
                    if (noticeTab != null) {
                        noticeTab.observe(getViewLifecycleOwner(), new TabBadgeObserver<>(1, this));
                        LiveData<Integer> friendTab = getTabsViewModel().friendTab;
                        if (friendTab != null) {
                            friendTab.observe(getViewLifecycleOwner(), new TabBadgeObserver<>(2, this));
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("friendTab");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("noticeTab");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("chatTab");
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }
}
