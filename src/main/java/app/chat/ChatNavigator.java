/*
 * Implements RemoteChatProvider mostly by forwarding to the login, payment, config and fragment
 * helpers, using the NavigationActivity it was built with as context. Suspending methods take a
 * Kotlin Continuation and return either COROUTINE_SUSPENDED, passed straight through so the caller
 * is resumed later, or a result. Several of them turn a finished result into Unit. The login
 * getters create the shared LoginManager.instance on first use.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.api.user.UserInfo;
import app.chat.message.handler.MessageListFragment;
import app.config.Permissions;
import app.config.CallConfig;
import app.config.CallParams;
import app.config.ConfigManager;
import app.history.model.UserViewModel;
import app.im.chat.CallNotifier;
import app.im.chat.IMViewModel;
import app.im.sdk.result.Either;
import app.login.LoginManager;
import app.navigation.NavigationActivity;
import app.navigation.Navigator;
import app.parcel.ParcelableString;
import app.payment.AddFriendTask;
import app.payment.ChargeCoinsInCallContinuation;
import app.payment.ChargeEntry;
import app.payment.ChargeStyle;
import app.payment.ChargeVipContinuation;
import app.payment.OrderStatusHolder;
import app.payment.PaymentManager;
import app.ui.gallery2.GalleryFragment;
import app.user.detail.UserDetailFragment;
import conversation.session.RemoteChatProvider;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import pb.Conversation;

public final class ChatNavigator implements RemoteChatProvider {
  /**
   * The activity serves as the ViewModel store owner, and as the context when the shared
   * LoginManager is first created.
   */
  public final NavigationActivity appContext;

  @Override
  public LiveData<Boolean> observeConnected() {
    // UserViewModel is scoped to the activity, so every call returns the distinct-loading LiveData
    // of the same ViewModel instance.
    return new ViewModelProvider(this.appContext)
        .get(UserViewModel.class)
        .getDistinctLoading();
  }

  @Override
  public Object clearSession(Continuation<? super Unit> continuation) {
    NavigationActivity context = this.appContext;
    // Creates the shared LoginManager on first use with this activity; later calls reuse it,
    // whichever context first created it.
    if (LoginManager.instance == null) {
      LoginManager.instance = new LoginManager(context, null);
    }

    LoginManager loginManager = LoginManager.instance;
    Object result = loginManager.refreshProps((Continuation) continuation);
    // COROUTINE_SUSPENDED must be returned unchanged so the caller is resumed when the refresh
    // finishes; otherwise the refresh result is dropped and Unit is returned.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object fetchChatInfo(Context context, Navigator navigator, Continuation<? super Either<? extends ParcelableString, ? extends Object>> continuation) {
    ChargeStyle style = ChargeStyle.CALL;
    // default arguments of the payment call, expanded inline
    Navigator targetNavigator = (0x38 & 2) != 0 ? null : navigator;
    // 0x38 & 8 is 8, so entry is always the result of CALL's toEntry().
    ChargeEntry entry = (0x38 & 8) != 0 ? style.toEntry() : null;
    int unusedFlag = 0x38 & 0x10;
    // Bit 0x20 is set in 0x38, so onFinished is always OrderStatusHolder.queryOrderStatus.
    Function0 onFinished = (0x38 & 0x20) != 0 ? OrderStatusHolder.queryOrderStatus : null;
    // coroutineScope returns the block's result as is, so the caller gets ChargeVipContinuation's
    // Either or COROUTINE_SUSPENDED, with CALL as the style and false as the fifth argument.
    return CoroutineScopeKt.coroutineScope(new ChargeVipContinuation(context, targetNavigator, style, entry, false, onFinished), (Continuation) continuation);
  }

  @Override
  public Object notifyUnread(Context context, Navigator navigator, int count, Continuation<? super Unit> continuation) {
    Function0<Unit> onFinished = OrderStatusHolder.queryOrderStatus;
    // Passes count and the order-status query callback to ChargeCoinsInCallContinuation inside a
    // new coroutine scope. A suspended scope is passed through, and a finished one becomes Unit.
    Object result = CoroutineScopeKt.coroutineScope(new ChargeCoinsInCallContinuation(navigator, count, context, onFinished), (Continuation) continuation);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object queryUser(Context context, Navigator navigator, long userId, String source, Continuation<? super Either<? extends ParcelableString, ? extends Object>> continuation) {
    // default arguments of the friend task, expanded inline
    Navigator targetNavigator = (0x70 & 2) != 0 ? null : navigator;
    // 0x70 & 8 is 0, so the caller's source is always kept and the "profile" default never
    // applies.
    String targetSource = (0x70 & 8) != 0 ? "profile" : source;
    int unusedFlag1 = 0x70 & 0x10;
    int unusedFlag2 = 0x70 & 0x20;
    // Bit 0x40 is set in 0x70, so onFinished is always OrderStatusHolder.queryOrderStatus.
    Function0 onFinished = (0x70 & 0x40) != 0 ? OrderStatusHolder.queryOrderStatus : null;
    // The task's result, or COROUTINE_SUSPENDED, is returned without being mapped to Unit; its
    // fifth and sixth arguments are null.
    return CoroutineScopeKt.coroutineScope(new AddFriendTask(userId, targetSource, context, targetNavigator, null, null, onFinished), (Continuation) continuation);
  }

  @Override
  public Object openChat(Context context, Navigator navigator, CallNotifier callNotifier, IMViewModel mediatorInfo, Conversation.Chat conversationInfo, Continuation<? super Unit> continuation) {
    // The whole flow runs in PaymentManager.call, and only a completed call is mapped to Unit.
    Object result = PaymentManager.INSTANCE.call(context, navigator, callNotifier, mediatorInfo, conversationInfo, continuation);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object prepareSession(Context context, Navigator navigator, Continuation<? super Unit> continuation) {
    PaymentManager paymentManager = PaymentManager.INSTANCE;
    // getConfigApi can return null; callConfig then stays null and the fallback amount below is
    // used.
    Permissions config = ConfigManager.INSTANCE.getConfigApi();
    CallConfig callConfig;
    if (config != null) {
      callConfig = config.callConfig;
    } else {
      callConfig = null;
    }

    // With no call config the amount is 260; otherwise it is callConfig.coins, so a config with
    // coins 100 charges 100, always in CALL style.
    Object result = paymentManager.chargeCoins(context, navigator, callConfig != null ? callConfig.coins : 260, ChargeStyle.CALL, (Continuation) continuation);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object requestCall(Context context, Navigator navigator, CallParams newCallParams, long orderId, long userId, int balance, Function1<? super Integer, Unit> onUpdate, Continuation<? super Either<? extends ParcelableString, ? extends Object>> continuation) {
    // Passes every argument through to sendGift with null as its seventh, and returns its result
    // unchanged, COROUTINE_SUSPENDED included.
    return PaymentManager.INSTANCE.sendGift(context, navigator, newCallParams, orderId, userId, balance, null, onUpdate, continuation);
  }

  @Override
  public Fragment createChatDetailFragment(Conversation.Chat conversationInfo) {
    // The arguments use the same "chat" byte layout that ChatFragmentFactory writes, but the
    // fragment is a MessageListFragment.
    Fragment fragment = new MessageListFragment();
    Bundle arguments = fragment.getArguments();
    // A new bundle is made only when there are no arguments yet; the chat goes in as bytes under "chat".
    if (arguments == null) {
      arguments = new Bundle();
    }

    arguments.putByteArray("chat", conversationInfo.toByteArray());
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public Fragment createChatFragment(UserInfo userInfo) {
    return UserDetailFragment.newInstance(userInfo);
  }

  @Override
  public Fragment createChatFragment(ArrayList<String> items, ArrayList<String> others, int position, boolean shouldShowInput, long finishAfterSeen) {
    // Passes both lists, the start position, the input flag and finishAfterSeen to the gallery
    // factory unchanged.
    return GalleryFragment.factory.newInstance(items, others, position, shouldShowInput, finishAfterSeen);
  }

  @Override
  public int getChatType() {
    NavigationActivity context = this.appContext;
    // Uses the same lazy LoginManager creation as clearSession; the value returned is the login's
    // props code.
    if (LoginManager.instance == null) {
      LoginManager.instance = new LoginManager(context, null);
    }

    LoginManager loginManager = LoginManager.instance;
    return loginManager.getPropsCode();
  }

  @Override
  public String getSid() {
    NavigationActivity context = this.appContext;
    // Lazily creates the shared LoginManager, then reads its sid.
    if (LoginManager.instance == null) {
      LoginManager.instance = new LoginManager(context, null);
    }

    LoginManager loginManager = LoginManager.instance;
    return loginManager.getSid();
  }

  @Override
  public Long getUserId() {
    NavigationActivity context = this.appContext;
    // Lazily creates the shared LoginManager, then returns its uid, boxed as a Long.
    if (LoginManager.instance == null) {
      LoginManager.instance = new LoginManager(context, null);
    }

    LoginManager loginManager = LoginManager.instance;
    return loginManager.getUid();
  }

  @Override
  public String getSource() {
    return "";
  }

  public ChatNavigator(NavigationActivity appContext) {
    this.appContext = appContext;
  }
}
