/*
 * Opens a picture preview when an image message is tapped. It reads the cached messages of the
 * tapped message's chat from the fragment's view model and keeps the image messages that have at
 * least one non-empty url. It then picks one url per kept message and finds the tapped message's
 * position among them. Finally it pushes the preview fragment built by ChatUserResolver.provider
 * onto the parent navigator. As a FunctionReference, it takes the fragment as its receiver and
 * reports itself as onChatImageClick(Context, ChatMessage).
 */
package app.chat.message.handler;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.navigation.Navigator;

import conversation.session.ChatUserResolver;
import conversation.session.RemoteChatProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import pb.Conversation;

public final class ChatImageClickHandler extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function2 {
  /**
   * Leaves the receiver unset; only the fragment-taking constructor gives invoke a fragment to
   * work on.
   */
  protected ChatImageClickHandler() {
    super(0, null);
  }

  /** The click handler bound to the list it opens the gallery from. */
  public ChatImageClickHandler(MessageListFragment fragment) {
    super(2, fragment);
  }

  @Override
  public final String getName() {
    return "onChatImageClick";
  }

  @Override
  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessageListFragment.class);
  }

  @Override
  public final String getSignature() {
    return "onChatImageClick(Landroid/content/Context;Lpb/Conversation$ChatMessage;)V";
  }

  @Override
  public Object invoke(Object o, Object o1) {
    Context p1 = (Context) o;
    Conversation.ChatMessage p2 = (Conversation.ChatMessage) o1;
    if (p1 == null) {
      Intrinsics.checkNotNullParameter(null, "p1");
      throw null;
    }
    if (p2 == null) {
      Intrinsics.checkNotNullParameter(null, "p2");
      throw null;
    }
    MessageListFragment fragment = (MessageListFragment) this.receiver;
    // The cache is read at click time, so the gallery shows whatever messages are loaded then, in
    // cache order.
    Iterable allPictures = fragment.getChatViewModel().getMessageCache().getMessageList(p2.getChatId());

    // messages that carry an image with at least one non-empty url
    ArrayList<Conversation.ChatMessage> imageMessages = new ArrayList<>();
    for (Object item : allPictures) {
      Conversation.ChatMessage it = (Conversation.ChatMessage) item;
      boolean hasImage = false;
      // All three checks must hold: the content is present, the type is CMT_Image, and the content
      // has an image. Otherwise the message is left out.
      if (it.hasContent() && it.getType() == Conversation.ChatMessageType.CMT_Image
          && it.getContent().hasImage()) {
        Conversation.ChatMessageContent content = it.getContent();
        Intrinsics.checkNotNullExpressionValue(content, "it.content");
        Conversation.ChatCT_Image image = content.getImage();
        Intrinsics.checkNotNullExpressionValue(image, "it.content.image");
        String url = image.getUrl();
        // The nesting amounts to "url, fullUrl or thumbnailUrl is non-empty". Example: an empty
        // url and empty fullUrl with a thumbnail set still keeps the message.
        if (url == null || url.length() == 0) {
          String fullUrl = image.getFullUrl();
          if (fullUrl == null || fullUrl.length() == 0) {
            String thumbnailUrl = image.getThumbnailUrl();
            if (!(thumbnailUrl == null || thumbnailUrl.length() == 0)) {
              hasImage = true;
            }
          } else {
            hasImage = true;
          }
        } else {
          hasImage = true;
        }
      }
      if (hasImage) {
        imageMessages.add(it);
      }
    }

    // prefer url, then full url, then thumbnail url
    ArrayList<String> urls = new ArrayList<>(app.util.CoroutineUtils.collectionSizeOrDefault(imageMessages, 10));
    for (Conversation.ChatMessage it : imageMessages) {
      Conversation.ChatMessageContent content = it.getContent();
      Intrinsics.checkNotNullExpressionValue(content, "it.content");
      Conversation.ChatCT_Image image = content.getImage();
      Intrinsics.checkNotNullExpressionValue(image, "it.content.image");
      String url = image.getUrl();
      String imageUrl;
      if (!(url == null || url.length() == 0)) {
        imageUrl = image.getUrl();
      } else {
        String fullUrl = image.getFullUrl();
        if (!(fullUrl == null || fullUrl.length() == 0)) {
          imageUrl = image.getFullUrl();
        } else {
          imageUrl = image.getThumbnailUrl();
        }
      }
      // Each kept message adds exactly one entry, so urls lines up index for index with
      // imageMessages.
      urls.add(imageUrl);
    }

    ArrayList<String> nonEmptyUrls = new ArrayList<>();
    for (String url : urls) {
      if (!(url == null || url.length() == 0)) {
        nonEmptyUrls.add(url);
      }
    }
    // Each kept message has a non-empty url at its chosen tier, so imageUrls stays aligned with
    // imageMessages; the index search below relies on this.
    ArrayList<String> imageUrls = new ArrayList<>(nonEmptyUrls);
    ArrayList<String> extras = new ArrayList<>();

    Iterator<Conversation.ChatMessage> iterator = imageMessages.iterator();
    // This is the tapped message's position among the image messages, matched by message id, or -1
    // when it is not among them. Example: with images A, B and C and B tapped, the index is 1.
    int selectedIndex = 0;
    while (true) {
      if (!iterator.hasNext()) {
        selectedIndex = -1;
        break;
      }
      if (iterator.next().getMessageId() == p2.getMessageId()) {
        break;
      }
      selectedIndex++;
    }

    RemoteChatProvider provider = ChatUserResolver.provider;
    if (provider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dependency");
      throw null;
    }
    // This createChatFragment overload takes the gallery arguments: the urls, the empty extras
    // list, the start index, false and 0L. The avatar handler uses the overload that takes a
    // UserInfo.
    Fragment picturePreviewFragment = provider.createChatFragment(imageUrls, extras, selectedIndex, false, 0L);
    Navigator navigator = fragment.findParentNavigator();
    // Without a parent navigator, the built preview is discarded and nothing opens.
    if (navigator != null) {
      navigator.push(picturePreviewFragment, null);
    }
    return Unit.INSTANCE;
  }
}
