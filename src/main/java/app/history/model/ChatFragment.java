/*
 * Session screen whose chat is a protobuf Conversation.Chat read from the "chat" byte array in the
 * fragment arguments, parsed once through a lazy initializer the first time createChat is called.
 * Once the base class has built the view, it hides the add-friend text, the call button and its
 * spacer. View lookups go through findCachedView, which keeps a map from id to view for the
 * current view.
 */
package app.history.model;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import app.conversation.session.clean.BaseSessionFragment;
import app.resources.ResourceIds;

import java.util.HashMap;

import pb.Conversation;

public final class ChatFragment extends BaseSessionFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Created on first lookup; maps a view id to the view found under the fragment's current root.
     */
    public HashMap viewCache2;
    public final kotlin.Lazy chat2;

    public ChatFragment() {
        // Lazily parses the chat passed in the fragment arguments
        final class ChatInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                Companion companion = ChatFragment.Companion;
                try {
                    // requireArguments throws if the fragment has no arguments, and a malformed
                    // byte array surfaces as an IllegalArgumentException wrapping the parse error.
                    Conversation.Chat chat = Conversation.Chat.parseFrom(ChatFragment.this.requireArguments().getByteArray("chat"));
                    return chat;
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            public ChatInitializer() {
                super(0);
            }
        }
        chat2 = kotlin.LazyKt.lazy(new ChatInitializer());
    }

    public View findCachedView(int i) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }
        View view = (View) this.viewCache2.get(Integer.valueOf(i));
        // A null entry is treated as a miss, so ids not found are looked up again on each call
        // rather than cached as absent.
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                // Before onCreateView or after the view is destroyed there is no root, so the
                // result is null and nothing is cached.
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache2.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public Conversation.Chat createChat() {
        return (Conversation.Chat) this.chat2.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) findCachedView(ResourceIds.addFriend);
        // 4 is View.INVISIBLE, which hides the view but keeps its space in the layout, unlike
        // GONE.
        textView.setVisibility(4);
        ImageView imageView = (ImageView) findCachedView(ResourceIds.sendCall);
        imageView.setVisibility(4);
        Space space = (Space) findCachedView(ResourceIds.sendCallSpace);
        space.setVisibility(4);
    }

    public void clearFindViewByIdCache() {
        HashMap viewCache2 = this.viewCache2;
        if (viewCache2 != null) {
            viewCache2.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after super.onDestroyView(), so later lookups reach the current root instead
        // of stale views.
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
    }
}
