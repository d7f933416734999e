package app.chat.entrance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatix.live.R;
import com.cysatix.live.init.ui.home.entrance.ChatListController;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import app.analytics.Analytics;
import app.config.AppConfig;
import app.config.ConfigManager;
import app.config.CustomService;
import app.home.ui.SelectionListener;
import app.im.chat.IMViewModel;
import app.parcel.ParcelableString;
import app.ui.gallery.ViewIds;
import app.ui.list.BaseControllerFragment;
import app.ui.list.ItemSpacingDecoration;
import conversation.session.UnreadCountParams;

import pb.Conversation;

public final class ChatListFragment extends BaseControllerFragment implements SelectionListener {
    public List<Conversation.Chat> conversations;
    public HashMap _$_findViewCache;
    public final j0.e_2 viewModelDelegate = d0.a.a.a.a.w(this, j0.t.c.t.a(IMViewModel.class), new FragmentViewModelStoreSupplier(this), null);
    public ChatListHeader chatFilter = new ChatListHeader(0L, false);

    final class ChatsCallback extends j0.t.c.j implements j0.t.b.l {
        ChatsCallback() {
            super(1);
        }

        @Override
        public Object P(Object obj) {
            ParcelableString parcelableString = (ParcelableString) obj;
            ChatListFragment.applyCallbackOf(ChatListFragment.this, new RefreshLayoutLambda(parcelableString));
            return j0.n.a;
        }
    }

    @j0.q.k.a.e_2(c = "com.cysatix.live.init.ui.home.entrance.ChatListFragment$onRefresh$1", f = "ChatListFragment.kt", l = {}, m = "invokeSuspend")
    final class LoadChatsCoroutine extends j0.q.k.a.h_2 implements j0.t.b.p {
        public Context p$;

        LoadChatsCoroutine(j0.q.d completion) {
            super(2, completion);
        }

        @Override
        public final j0.q.d<j0.n> b(Object obj, j0.q.d<?> completion) {
            if (completion != null) {
                LoadChatsCoroutine coroutine = new LoadChatsCoroutine(completion);
                coroutine.p$ = (Context) obj;
                return (j0.q.d<j0.n>) (j0.q.d) coroutine;
            }
            j0.t.c.i.g("completion");
            throw null;
        }

        @Override
        public final Object I(Object obj, Object obj2) {
            return ((LoadChatsCoroutine) (Object) b(obj, (j0.q.d) obj2)).g(j0.n.a);
        }

        @Override
        public final Object g(Object obj) {
            e.k.a.e.w.u.B3(obj);
            IMViewModel.refreshChats$default(getViewModelOf(ChatListFragment.this), false, new ChatsCallback(), 1);
            return j0.n.a;
        }
    }

    final class NoticesCallback extends j0.t.c.j implements j0.t.b.l {
        NoticesCallback() {
            super(1);
        }

        @Override
        public Object P(Object obj) {
            ParcelableString parcelableString = (ParcelableString) obj;
            ChatListFragment.applyCallbackOf(ChatListFragment.this, new RefreshLayoutLambdaAlt(parcelableString));
            return j0.n.a;
        }
    }

    @j0.q.k.a.e_2(c = "com.cysatix.live.init.ui.home.entrance.ChatListFragment$onViewCreated$5", f = "ChatListFragment.kt", l = {}, m = "invokeSuspend")
    final class LoadNoticesCoroutine extends j0.q.k.a.h_2 implements j0.t.b.p {
        public Context p$;

        LoadNoticesCoroutine(j0.q.d completion) {
            super(2, completion);
        }

        @Override
        public final j0.q.d<j0.n> b(Object obj, j0.q.d<?> completion) {
            if (completion != null) {
                LoadNoticesCoroutine coroutine = new LoadNoticesCoroutine(completion);
                coroutine.p$ = (Context) obj;
                return (j0.q.d<j0.n>) (j0.q.d) coroutine;
            }
            j0.t.c.i.g("completion");
            throw null;
        }

        @Override
        public final Object I(Object obj, Object obj2) {
            return ((LoadNoticesCoroutine) (Object) b(obj, (j0.q.d) obj2)).g(j0.n.a);
        }

        @Override
        public final Object g(Object obj) {
            e.k.a.e.w.u.B3(obj);
            IMViewModel.refreshChats$default(getViewModelOf(ChatListFragment.this), false, new NoticesCallback(), 1);
            return j0.n.a;
        }
    }

    public static final IMViewModel getViewModelOf(ChatListFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void applyCallbackOf(ChatListFragment fragment, j0.t.b.l callback) {
        fragment.applyCallback(callback);
    }

    public final IMViewModel getViewModel() {
        return (IMViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.F;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public RecyclerView.n createItemDecoration() {
        int spacing = e.d.a.b.c.a(0);
        return new ItemSpacingDecoration(spacing, 1, false);
    }

    @Override
    public e.b.a.n createController(Context context) {
        HeaderClickAction headerClickAction = new HeaderClickAction(this);
        ChatClickAction chatClickAction = new ChatClickAction(this);
        ChatLongClickAction chatLongClickAction = new ChatLongClickAction(this, context);
        return new ChatListController(context, chatClickAction, chatLongClickAction, headerClickAction);
    }

    @Override
    public void onPageSelected(Integer num) {
        if (num == null) {
            int unreadTotal = getViewModel().getUnreadTotal();
            Analytics.track("view_chat_list", new UnreadCountParams(unreadTotal));
        }
    }

    @Override
    public void onRefresh(e.p.a.b.f.i refreshLayout) {
        runWithContext(new LoadChatsCoroutine(null));
    }

    @Override
    public void d0() {
        super.d0();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(ViewIds.smartRefresh);
            if (smartRefreshLayout != null) {
                e.p.a.b.f.f refreshHeader = smartRefreshLayout.getRefreshHeader();
                if (refreshHeader != null) {
                    MaterialHeader materialHeader = (MaterialHeader) refreshHeader;
                    int[] colorIds = {R.color.primaryColor};
                    Context context = materialHeader.getContext();
                    int[] colors = new int[1];
                    int length = colorIds.length;
                    int i = 0;
                    while (i < length) {
                        colors[i] = e0.i.f.a.b(context, colorIds[i]);
                        i++;
                    }
                    materialHeader.g.b.i = colors;
                    materialHeader.g.b.a(0);
                }
            }
            SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) _$_findCachedViewById(ViewIds.smartRefresh);
            if (smartRefreshLayout2 != null) {
                smartRefreshLayout2.I(false);
                smartRefreshLayout2.K = false;
            }
            AppConfig config = ConfigManager.config;
            CustomService customService;
            Long userId;
            if (config != null && (customService = config.customService) != null) {
                userId = customService.userId;
            } else {
                userId = null;
            }
            getViewModel().chatList.e(this, new ChatListObserver<>(0, this, userId));
            getViewModel().loadingState.e(this, new ChatListObserver<>(1, this, userId));
            ((ChatListController) getController()).setData(this.chatFilter, this.conversations, userId);
            runWithContext(new LoadNoticesCoroutine(null));
            return;
        }
        j0.t.c.i.g("view");
        throw null;
    }
}
