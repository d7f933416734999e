package app.history.model;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import app.conversation.session.clean.BaseSessionFragment;
import app.resources.ResourceIds;

import e.k.a.e.w.u;

import java.util.HashMap;

import pb.Conversation;

/**
 * A session screen for one chat, with the add-friend and call controls hidden.
 */
public final class ChatFragment extends BaseSessionFragment {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache2;
    public final j0.e_2 chat2;

    public ChatFragment() {
        // Lazily parses the chat passed in the fragment arguments
        final class ChatInitializer extends j0.t.c.j implements j0.t.b.a {
            @Override
            public Object invoke() {
                Companion companion = ChatFragment.Companion;
                // The fragment arguments must carry the serialized chat under the key "chat".
                // Malformed bytes make parseFrom throw.
                Conversation.Chat chat = Conversation.Chat.parseFrom(ChatFragment.this.u0().getByteArray("chat"));
                return chat;
            }

            public ChatInitializer() {
                super(0);
            }
        }
        chat2 = u.k2(new ChatInitializer());
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }
        View view = (View) this.viewCache2.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.F;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache2.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public Conversation.Chat getChat() {
        return (Conversation.Chat) this.chat2.getValue();
    }

    @Override
    public void n0(View view, Bundle bundle) {
        // Each id must exist under the root, or setVisibility on the null result throws. 4 is
        // View.INVISIBLE, which keeps the layout space, unlike GONE.
        super.n0(view, bundle);
        TextView textView = (TextView) findCachedView(ResourceIds.addFriend);
        textView.setVisibility(4);
        ImageView imageView = (ImageView) findCachedView(ResourceIds.sendCall);
        imageView.setVisibility(4);
        Space space = (Space) findCachedView(ResourceIds.sendCallSpace);
        space.setVisibility(4);
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap viewCache2 = this.viewCache2;
        if (viewCache2 != null) {
            viewCache2.clear();
        }
    }

    @Override
    public void d0() {
        // The cache is cleared after super.d0(), so later lookups reach the current root instead
        // of stale views.
        super.d0();
        clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion(j0.t.c.f marker) {}
    }
}
