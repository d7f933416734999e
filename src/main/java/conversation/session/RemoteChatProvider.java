/*
 * Abstraction over the chat back end, reached through the static ChatUserResolver.provider field.
 * Each suspend operation takes a Continuation as its last parameter and returns Object, which
 * under the coroutine convention is either its result or the suspension marker. Results that can
 * fail are typed as Either over ParcelableString and another value. The non-suspend members build
 * fragments, expose connection state as LiveData and report session values.
 */
package conversation.session;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.api.user.UserInfo;
import app.config.CallParams;
import app.im.chat.CallNotifier;
import app.im.chat.IMViewModel;
import app.im.sdk.result.Either;
import app.navigation.Navigator;
import app.parcel.ParcelableString;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import pb.Conversation;

public interface RemoteChatProvider {
    Object clearSession(Continuation<? super Unit> continuation);

    Object fetchChatInfo(Context context, Navigator navigator,
            Continuation<? super Either<? extends ParcelableString, ? extends Object>> continuation);

    Object notifyUnread(Context context, Navigator navigator, int unread, Continuation<? super Unit> continuation);

    Object openChat(Context context, Navigator navigator, CallNotifier notifier, IMViewModel viewModel,
            Conversation.Chat chat, Continuation<? super Unit> continuation);

    Object prepareSession(Context context, Navigator navigator, Continuation<? super Unit> continuation);

    /**
     * Besides its Either result, requestCall takes a callback that accepts an Integer and returns
     * Unit; the two long ids and mode are passed through as given.
     */
    Object requestCall(Context context, Navigator navigator, CallParams params, long firstId, long secondId, int mode,
            Function1<? super Integer, Unit> callback,
            Continuation<? super Either<? extends ParcelableString, ? extends Object>> continuation);

    Object queryUser(Context context, Navigator navigator, long id, String text,
            Continuation<? super Either<? extends ParcelableString, ? extends Object>> continuation);

    Fragment createChatDetailFragment(Conversation.Chat chat);

    Fragment createChatFragment(UserInfo userInfo);

    Fragment createChatFragment(ArrayList<String> items, ArrayList<String> labels, int position, boolean enabled,
            long id);

    LiveData<Boolean> observeConnected();

    String getSid();

    String getSource();

    int getChatType();

    /**
     * A boxed Long, so an implementation may return null; resolveUserId then returns that null for
     * any chat without a positive master id.
     */
    Long getUserId();
}
