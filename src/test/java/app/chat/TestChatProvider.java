package app.chat;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;

import app.api.user.UserInfo;
import app.chat.message.handler.MessageListFragment;
import app.config.CallParams;
import app.im.chat.CallNotifier;
import app.im.chat.IMViewModel;
import app.im.sdk.result.Either;
import app.parcel.ParcelableString;
import app.login.LoginManager;
import app.navigation.Navigator;
import conversation.session.RemoteChatProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import pb.Conversation;

/**
 * Until app.chat.ChatNavigator is in the build and assigned to ChatUserResolver.provider at start-up,
 * the session tests assign this one: the signed-in user from LoginManager and the message list made
 * as ChatNavigator.createChatDetailFragment makes it. The other members are not reached by these tests.
 */
final class TestChatProvider implements RemoteChatProvider {
    private final MutableLiveData<Boolean> connected = new MutableLiveData<>(false);

    private static LoginManager manager() {
        return LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext());
    }

    @Override
    public Fragment createChatDetailFragment(Conversation.Chat chat) {
        Fragment fragment = new MessageListFragment();
        Bundle arguments = new Bundle();
        arguments.putByteArray("chat", chat.toByteArray());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public LiveData<Boolean> observeConnected() {
        return connected;
    }

    @Override
    public String getSid() {
        return manager().getSid();
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public int getChatType() {
        return 0;
    }

    @Override
    public Long getUserId() {
        return manager().getUid();
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("ChatNavigator's part");
    }

    @Override
    public Object clearSession(Continuation<? super Unit> continuation) {
        throw notHere();
    }

    @Override
    public Object fetchChatInfo(Context context, Navigator navigator,
            Continuation<? super Either<? extends ParcelableString, ? extends Object>> continuation) {
        throw notHere();
    }

    @Override
    public Object notifyUnread(Context context, Navigator navigator, int unread, Continuation<? super Unit> continuation) {
        throw notHere();
    }

    @Override
    public Object openChat(Context context, Navigator navigator, CallNotifier notifier, IMViewModel viewModel,
            Conversation.Chat chat, Continuation<? super Unit> continuation) {
        throw notHere();
    }

    @Override
    public Object prepareSession(Context context, Navigator navigator, Continuation<? super Unit> continuation) {
        throw notHere();
    }

    @Override
    public Object requestCall(Context context, Navigator navigator, CallParams params, long firstId, long secondId,
            int mode, Function1<? super Integer, Unit> callback,
            Continuation<? super Either<? extends ParcelableString, ? extends Object>> continuation) {
        throw notHere();
    }

    @Override
    public Object queryUser(Context context, Navigator navigator, long id, String text,
            Continuation<? super Either<? extends ParcelableString, ? extends Object>> continuation) {
        throw notHere();
    }

    @Override
    public Fragment createChatFragment(UserInfo userInfo) {
        throw notHere();
    }

    @Override
    public Fragment createChatFragment(ArrayList<String> items, ArrayList<String> labels, int position, boolean enabled,
            long id) {
        throw notHere();
    }
}
