/*
 * Shows the chat conversation list with pull-to-refresh, backed by an IMViewModel that is shared
 * through the host activity's view-model store. onViewCreated styles the refresh header and turns
 * off load-more. It then reads the custom-service user id from config and subscribes two
 * ChatListObserver instances, one to the chat list and one to the loading state. Finally it seeds
 * the controller and starts a reload coroutine, and onRefresh starts the same kind of reload. The
 * observers write conversations and chatFilter back into this fragment and rebuild the controller
 * from both, so those fields are the state shared between the observers and view setup.
 */
package app.chat.entrance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatix.live.R;
import com.cysatix.live.init.ui.home.entrance.ChatListController;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

import app.analytics.Analytics;
import app.config.ConfigManager;
import app.config.CustomService;
import app.config.OfficialInfo;
import app.home.ui.HomeFragment;
import app.im.chat.IMViewModel;
import app.parcel.ParcelableString;
import app.ui.gallery.ViewIds;
import app.ui.list.BaseControllerFragment;
import app.ui.list.ItemSpacingDecoration;
import conversation.session.UnreadCountParams;

import pb.Conversation;

public final class ChatListFragment extends BaseControllerFragment implements HomeFragment.SelectionListener {
    /**
     * Null until the first chat-list emission. Both observers read it when rebuilding the
     * controller data.
     */
    public List<Conversation.Chat> conversations;
    /**
     * Maps view id to the looked-up View. It is created on first lookup and emptied by initViews
     * so views from a destroyed hierarchy are not handed out again.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getViewModel call against the host activity's store, so every fragment
     * using that store gets the same IMViewModel.
     */
    public final kotlin.Lazy viewModelDelegate = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(IMViewModel.class), new FragmentViewModelStoreSupplier(this), null);
    /**
     * Starts as count 0 with flag false. The loading-state observer replaces it with the latest
     * Long and whether that value is above zero.
     */
    public LoveMeEntryData chatFilter = new LoveMeEntryData(0L, false);

    /**
     * Receives the result of the refreshChats call made from onRefresh and passes it, wrapped in
     * RefreshLayoutLambda, to withRefreshLayout.
     */
    final class ChatsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        ChatsCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            ParcelableString parcelableString = (ParcelableString) obj;
            ChatListFragment.applyCallbackOf(ChatListFragment.this, new RefreshLayoutLambda(parcelableString));
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Coroutine body started by onRefresh. Each invoke builds a fresh instance through create, so
     * every launch begins from its initial state.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.cysatix.live.init.ui.home.entrance.ChatListFragment$onRefresh$1", f = "ChatListFragment.kt", l = {}, m = "invokeSuspend")
    final class LoadChatsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        public Context p$;

        LoadChatsCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
            // A null continuation falls through to the null-parameter check, which throws.
            if (completion != null) {
                LoadChatsCoroutine coroutine = new LoadChatsCoroutine(completion);
                coroutine.p$ = (Context) obj;
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((LoadChatsCoroutine) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine resumed with a failure, before any reload is started.
            kotlin.ResultKt.throwOnFailure(obj);
            // LoadNoticesCoroutine makes this same call, so a pull-to-refresh and a fresh view
            // load chats identically; only the callback class differs.
            getViewModelOf(ChatListFragment.this).refreshChats(false, new ChatsCallback());
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Same handling as ChatsCallback, attached to the reload started from onViewCreated.
     */
    final class NoticesCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        NoticesCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            ParcelableString parcelableString = (ParcelableString) obj;
            ChatListFragment.applyCallbackOf(ChatListFragment.this, new RefreshLayoutLambda(parcelableString));
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Launched once per view creation from onViewCreated. Like LoadChatsCoroutine, it calls
     * refreshChats.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.cysatix.live.init.ui.home.entrance.ChatListFragment$onViewCreated$5", f = "ChatListFragment.kt", l = {}, m = "invokeSuspend")
    final class LoadNoticesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        public Context p$;

        LoadNoticesCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
            if (completion != null) {
                LoadNoticesCoroutine coroutine = new LoadNoticesCoroutine(completion);
                coroutine.p$ = (Context) obj;
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((LoadNoticesCoroutine) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            kotlin.ResultKt.throwOnFailure(obj);
            getViewModelOf(ChatListFragment.this).refreshChats(false, new NoticesCallback());
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Static accessors let the inner coroutine and callback classes reach the view model and
     * withRefreshLayout through an explicit fragment reference.
     */
    public static final IMViewModel getViewModelOf(ChatListFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void applyCallbackOf(ChatListFragment fragment, kotlin.jvm.functions.Function1 callback) {
        fragment.withRefreshLayout(callback);
    }

    /**
     * The first call creates or fetches the activity-scoped model, and later calls return that
     * same instance.
     */
    public final IMViewModel getViewModel() {
        return (IMViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Only empties the view cache. onDestroyView calls it after the view is gone, so the next view
     * starts with no stale entries.
     */
    @Override
    public void initViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks in the cache first, then in the current root view. A null result is stored but looked
     * up again next time. With no root view it returns null without caching.
     */
    @Override
    public View findCachedView(int i) {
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
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Zero dp converts to zero pixels, so items get no extra spacing. The 1 and false are
        // passed through unchanged.
        int spacing = com.blankj.utilcode.util.SizeUtils.dp2px(0);
        return new ItemSpacingDecoration(spacing, 1, false);
    }

    @Override
    public com.airbnb.epoxy.EpoxyController createController(Context context) {
        // The three handlers are given this fragment, and the long-click one also gets the
        // context. They go to the controller as chat click, long click, then header click.
        ChatUserInfoLambda headerClickAction = new ChatUserInfoLambda(this);
        WhoLikeMeClickLambda chatClickAction = new WhoLikeMeClickLambda(this);
        ChatSessionClickLambda chatLongClickAction = new ChatSessionClickLambda(this, context);
        return new ChatListController(context, chatClickAction, chatLongClickAction, headerClickAction);
    }

    /**
     * Only a null page index records the view event, with the current unread total. Any non-null
     * index does nothing.
     */
    @Override
    public void onPageSelected(Integer num) {
        if (num == null) {
            int unreadTotal = getViewModel().getUnreadTotal();
            Analytics.INSTANCE.track("view_chat_list", new UnreadCountParams(unreadTotal));
        }
    }

    /**
     * Starts the reload through runOnUi. The refresh indicator is ended later through
     * finishRefresh in ChatListObserver and through the callback's RefreshLayoutLambda.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        runOnUi(new LoadChatsCoroutine(null));
    }

    /**
     * Left empty because onViewCreated turns off both load-more modes.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, then the cache is emptied.
        super.onDestroyView();
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A null view skips all setup and throws through the null-parameter check at the end.
        if (view != null) {
            super.onViewCreated(view, bundle);
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findCachedView(ViewIds.smartRefresh);
            if (smartRefreshLayout != null) {
                com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader = smartRefreshLayout.getRefreshHeader();
                if (refreshHeader != null) {
                    // The cast assumes the layout's header is a MaterialHeader; any other header
                    // type throws ClassCastException.
                    MaterialHeader materialHeader = (MaterialHeader) refreshHeader;
                    // Each colour resource id is resolved to a colour int in the header's context.
                    // With one id, the loop fills the single slot.
                    int[] colorIds = {R.color.primaryColor};
                    Context context = materialHeader.getContext();
                    int[] colors = new int[1];
                    int length = colorIds.length;
                    int i = 0;
                    while (i < length) {
                        colors[i] = androidx.core.content.ContextCompat.getColor(context, colorIds[i]);
                        i++;
                    }
                    materialHeader.setColorSchemeColors(colors);
                }
            }
            SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) findCachedView(ViewIds.smartRefresh);
            if (smartRefreshLayout2 != null) {
                smartRefreshLayout2.setEnableLoadMore(false);
                smartRefreshLayout2.setEnableAutoLoadMore(false);
            }
            // userId is the custom-service account id from config, or null when the config or its
            // customService is missing. Both observers capture it, and it is passed to every
            // setData call.
            OfficialInfo config = ConfigManager.INSTANCE.getConfigSource();
            CustomService customService;
            Long userId;
            if (config != null && (customService = config.customService) != null) {
                userId = customService.userId;
            } else {
                userId = null;
            }
            // Both observers are tied to the view lifecycle, so they stop with the view. Kind 0
            // handles the chat list and kind 1 the loading-state Long.
            getViewModel().getChatList().observe(getViewLifecycleOwner(), new ChatListObserver<>(0, this, userId));
            getViewModel().getLoadingState().observe(getViewLifecycleOwner(), new ChatListObserver<>(1, this, userId));
            ((ChatListController) getController()).setData(this.chatFilter, this.conversations, userId);
            // The controller has just been filled with any conversations and filter kept from an
            // earlier view; this reload then brings fresh data through the observers.
            runOnUi(new LoadNoticesCoroutine(null));
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }
}
