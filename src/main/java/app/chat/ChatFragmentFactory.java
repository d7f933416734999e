/*
 * Builds a ChatFragment for a chat when invoked as a one-argument function, storing the chat's
 * serialized bytes in the fragment's arguments.
 */
package app.chat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.history.model.ChatFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class ChatFragmentFactory extends Lambda implements Function1 {
  public static final ChatFragmentFactory INSTANCE = new ChatFragmentFactory();

  @Override
  public Object invoke(Object o) {
    // A non-Chat argument fails here with a ClassCastException.
    Conversation.Chat chat = (Conversation.Chat)o;
    ChatFragment.Companion companion = ChatFragment.Companion;
    Fragment fragment = new ChatFragment();
    Bundle arguments = fragment.getArguments();
    // A new bundle is made only when there are no arguments yet.
    if (arguments == null) {
      arguments = new Bundle();
    }

    // Any earlier value under the key "chat" is replaced with the chat's toByteArray() bytes.
    arguments.putByteArray("chat", chat.toByteArray());
    fragment.setArguments(arguments);
    return fragment;
  }

  public ChatFragmentFactory() {
    super(1);
  }
}
