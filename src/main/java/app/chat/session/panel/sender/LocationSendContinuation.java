package app.chat.session.panel.sender;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import e.k.a.e.w.u;

import app.im.chat.IMViewModel;
import app.im.chat.RequestBuilder;
import app.im.chat.request.ChatRequest;
import conversation.session.ChatUserResolver;
import conversation.session.RemoteChatProvider;
import app.im.chat.util.location.LocationCache;
import app.im.locale.LocaleHelper;

import j0.n;
import j0.q.d;
import j0.q.k.a.e_2;
import j0.q.k.a.h_2;
import j0.t.b.a;
import j0.t.b.l;
import j0.t.b.p;
import j0.t.c.i;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import pb.Conversation;
import pb.User;

import z.a.f0_2;

/**
 * Resolves the address of the given location and sends it as a location message.
 */
@e_2(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendLocationMessage$1", f="MessageSender.kt", l={}, m="invokeSuspend")
public final class LocationSendContinuation extends h_2 implements p {
	// The two nested continuations read these fields from the enclosing instance.
	public final Conversation.Chat chat;
	public final IMViewModel sender;
	public final a callback;
	public f0_2 scope;
	public final Context context;
	public final double latitude;
	public final double longitude;

	// Each call copies every captured value into a fresh instance, so a reused lambda shares no
	// state. The completion must be non-null.
	@Override
	public final d<n> b(Object p1, d<?> p2) {
		if (p2 == null) {
			i.g("completion");
			throw null;
		}
		LocationSendContinuation continuation = new LocationSendContinuation(this.latitude, this.longitude,
			this.context, this.chat, this.sender, this.callback, p2);
		continuation.scope = (f0_2) p1;
		return (d<n>) (d) continuation;
	}

	// Geocoder.getFromLocation blocks until the lookup returns, so this body waits on it in
	// whatever context runs it.
	@Override
	public final Object g(Object g1) {
		u.B3(g1);
		Log.d("MessageSender", "on get location lat=" + this.latitude + " lng=" + this.longitude);

		LocationCache locationCache = LocationCache.INSTANCE;
		double latitude = this.latitude;
		double longitude = this.longitude;
		Locale locale = LocaleHelper.getLocale(this.context);
		// The cache key joins the two numbers with no separator. For example, 1.5 and 2.25 give
		// "1.52.25".
		String key = "" + latitude + longitude;
		String address = (String) ((e0.f.f) LocationCache.addressCache.getValue()).a(key);
		// not cached yet: ask the geocoder and remember the result
		if (address == null || address.length() == 0) {
			Geocoder geocoder = new Geocoder(e0.x.a.u(), locale);
			Address found;
			try {
				// Only one result is requested, and only its first address line is used.
				List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
				if (fromLocation != null && fromLocation.size() > 0) {
					found = fromLocation.get(0);
				} else {
					found = null;
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				found = null;
			}
			// On failure or no match, "unknown" is cached under the key. Later sends for the same
			// point reuse it without asking the geocoder again.
			address = found == null ? "unknown" : found.getAddressLine(0);
			((e0.f.f) LocationCache.addressCache.getValue()).b(key, address);
		}
		Log.d("MessageSender", "address: " + address);

		// The sending user must be resolvable for this chat and the provider must be set, or the
		// send throws before any request is built.
		Long resolveUserId = ChatUserResolver.instance.resolveUserId(this.chat);
		if (resolveUserId == null) {
			i.f();
			throw null;
		}
		long senderId = resolveUserId;
		Conversation.Chat chat = this.chat;
		RemoteChatProvider rcp = ChatUserResolver.provider;
		if (rcp == null) {
			i.h("dependency");
			throw null;
		}
		String source = rcp.getSource();
		User.UserInfo userInfo = chat.getUser();
		i.b(userInfo, "chat.user");
		long receiverId = userInfo.getUserId();
		long chatId = chat.getChatId();
		Conversation.ChatMessageType type = Conversation.ChatMessageType.CMT_Location;
		RequestBuilder requestBuilder = new RequestBuilder<>();
		requestBuilder.uri = 2;
		Conversation.ChatMessageSendRequest.Builder sendRequest = Conversation.ChatMessageSendRequest.newBuilder();
		Conversation.ChatMessage.Builder message = Conversation.ChatMessage.newBuilder();
		// Send time is in whole seconds. For example, 12_345_678 ms gives 12_345.
		message.setSendTime(System.currentTimeMillis() / 1000);
		message.setChatId(chatId);
		message.setSenderId(senderId);
		message.setSource(source);
		message.setReceiverId(receiverId);
		message.setReceiverType(Conversation.ChatReceiverType.CRT_User);
		message.setSenderType(Conversation.ChatSenderType.CST_User);
		message.setType(type);
		message.setMessageId(0L);
		Conversation.ChatMessageContent.Builder content = Conversation.ChatMessageContent.newBuilder();
		Conversation.ChatCT_Location.Builder loc = Conversation.ChatCT_Location.newBuilder();
		loc.setDesc(address);
		// The raw doubles are stored here, not the text cache key.
		loc.setLatitude(this.latitude);
		loc.setLongitude(this.longitude);
		Conversation.ChatCT_Location ctLoc = loc.build();
		i.b(ctLoc, "ChatCT_Location.newBuild\u2026apply { block() }.build()");
		content.setLocation(ctLoc);
		Conversation.ChatMessageContent ctContent = content.build();
		i.b(ctContent, "ChatMessageContent.newBu\u2026apply { block() }.build()");
		message.setContent(ctContent);
		Conversation.ChatMessage ctMessage = message.build();
		i.b(ctMessage, "ChatMessage.newBuilder().apply { block() }.build()");
		sendRequest.setChatMessage(ctMessage);
		Conversation.ChatMessageSendRequest ctRequest = sendRequest.build();
		i.b(ctRequest, "ChatMessageSendRequest.n\u2026er().also(action).build()");
		requestBuilder.data = ctRequest;

		ChatRequest request = requestBuilder.buildRequest();
		// The callback runs only through LocationSendDoneContinuation, so it depends on
		// sendChatMessage invoking that continuation.
		this.sender.sendChatMessage(this.chat, request, new LocationMessageContinuation(null),
			new LocationSendDoneContinuation(null));
		return n.a;
	}

	public LocationSendContinuation(double latitude, double longitude, Context context, Conversation.Chat chat,
		IMViewModel sender, a callback, d completion) {
		super(2, completion);
		this.latitude = latitude;
		this.longitude = longitude;
		this.context = context;
		this.chat = chat;
		this.sender = sender;
		this.callback = callback;
	}

	// This builds a fresh instance with the given completion and runs its body at once.
	@Override
	public final Object I(Object p1, Object p2)
	{
		return ((LocationSendContinuation)(Object)this.b(p1, (d) p2)).g(n.a);
	}

	@e_2(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendLocationMessage$1$2", f="MessageSender.kt",
		l={}, m="invokeSuspend")
	final class LocationSendDoneContinuation extends h_2 implements l {
		@Override
		public final Object P(Object p1)
		{
			d completion = (d) p1;
			if (completion == null) {
				i.g("completion");
				throw null;
			}
			LocationSendContinuation receiver = LocationSendContinuation.this;
			completion.getContext();
			u.B3(n.a);
			a callback = receiver.callback;
			if (callback != null) {
				callback.invoke();
			}
			return n.a;
		}
		@Override
		public final Object g(Object g1) {
			u.B3(g1);
			a receiver = LocationSendContinuation.this.callback;
			if (receiver != null) {
				receiver.invoke();
			}
			return n.a;
		}
		public LocationSendDoneContinuation(d completion) {
			super(1, completion);
		}
	}
}
