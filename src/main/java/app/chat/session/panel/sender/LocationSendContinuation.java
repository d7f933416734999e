/*
 * Turns a latitude and longitude into a chat location message and sends it. create copies the
 * captured point, context, chat, sender and callback into a fresh instance and stores the
 * coroutine scope; invoke calls create and then invokeSuspend on the copy. invokeSuspend finds a
 * readable address, from the shared LocationCache or else from Geocoder, builds a
 * ChatMessageSendRequest with that address and the coordinates, wraps it in a Request, and passes
 * it to sender.sendChatMessage with one lambda that toasts a string and one that runs the optional
 * callback.
 */
package app.chat.session.panel.sender;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import kotlin.ResultKt;

import app.im.chat.IMViewModel;
import app.im.chat.RequestBuilder;
import app.im.sdk.model.Request;
import conversation.session.ChatUserResolver;
import conversation.session.RemoteChatProvider;
import app.im.chat.util.location.LocationCache;
import app.locale.LocaleUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import pb.Conversation;
import pb.User;

import kotlinx.coroutines.CoroutineScope;

/**
 * Resolves the address of the given location and sends it as a location message.
 */
@DebugMetadata(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendLocationMessage$1", f="MessageSender.kt", l={}, m="invokeSuspend")
public final class LocationSendContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Conversation.Chat chat;
	public final IMViewModel sender;
	public final Function0 callback;
	// Set only by create; stays null on an instance built directly by the constructor.
	public CoroutineScope scope;
	public final Context context;
	public final double latitude;
	public final double longitude;

	@Override
	public final Continuation<Unit> create(Object p1, Continuation<?> p2) {
		if (p2 == null) {
			Intrinsics.checkNotNullParameter(null, "completion");
			throw null;
		}
		LocationSendContinuation continuation = new LocationSendContinuation(this.latitude, this.longitude,
			this.context, this.chat, this.sender, this.callback, p2);
		continuation.scope = (CoroutineScope) p1;
		return (Continuation<Unit>) (Continuation) continuation;
	}

	@Override
	public final Object invokeSuspend(Object g1) {
		ResultKt.throwOnFailure(g1);
		Log.d("MessageSender", "on get location lat=" + this.latitude + " lng=" + this.longitude);

		LocationCache locationCache = LocationCache.INSTANCE;
		double latitude = this.latitude;
		double longitude = this.longitude;
		// The device locale chosen from context is used for the Geocoder, so a freshly looked-up
		// address is worded in that locale.
		Locale locale = LocaleUtilsKt.resolveLocale(this.context);
		// Plain string concatenation of the two doubles with no separator; for example latitude
		// 1.5 and longitude 2.25 give the key "1.52.25".
		String key = "" + latitude + longitude;
		String address = (String) ((androidx.collection.LruCache) LocationCache.addressCache.getValue()).get(key);
		// not cached yet: ask the geocoder and remember the result
		if (address == null || address.length() == 0) {
			Geocoder geocoder = new Geocoder(com.blankj.utilcode.util.Utils.getApp(), locale);
			Address found;
			boolean lookupFailed = false;
			try {
				// Asks for at most one result and uses only the first; a null or empty list means
				// no match.
				List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
				if (fromLocation != null && fromLocation.size() > 0) {
					found = fromLocation.get(0);
				} else {
					found = null;
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				found = null;
				// Only an IOException sets this; the printed stack trace is the only record of the
				// failure.
				lookupFailed = true;
			}
			// On no match, "unknown" is cached under the key; a failed lookup is not. Later sends for the same
			// point reuse it without asking the geocoder again.
			address = found == null ? "unknown" : found.getAddressLine(0);
			if (!lookupFailed) {
				((androidx.collection.LruCache) LocationCache.addressCache.getValue()).put(key, address);
			}
		}
		Log.d("MessageSender", "address: " + address);

		// Gives the sender id; a null result throws a NullPointerException here and nothing is
		// sent.
		Long resolveUserId = ChatUserResolver.instance.resolveUserId(this.chat);
		if (resolveUserId == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		long senderId = resolveUserId;
		Conversation.Chat chat = this.chat;
		RemoteChatProvider rcp = ChatUserResolver.provider;
		// ChatUserResolver.provider must be set before any send; if not, this throws an
		// UninitializedPropertyAccessException naming "dependency".
		if (rcp == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dependency");
			throw null;
		}
		String source = rcp.getSource();
		User.UserInfo userInfo = chat.getUser();
		Intrinsics.checkNotNullExpressionValue(userInfo, "chat.user");
		// The receiver is the chat's user, and both sender and receiver types below are fixed to
		// user.
		long receiverId = userInfo.getUserId();
		long chatId = chat.getChatId();
		Conversation.ChatMessageType type = Conversation.ChatMessageType.CMT_Location;
		RequestBuilder requestBuilder = new RequestBuilder<>();
		requestBuilder.setMessageType(2);
		Conversation.ChatMessageSendRequest.Builder sendRequest = Conversation.ChatMessageSendRequest.newBuilder();
		Conversation.ChatMessage.Builder message = Conversation.ChatMessage.newBuilder();
		// Send time is in whole seconds: integer division drops the milliseconds, so 2500 ms
		// becomes 2.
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
		// The description is the resolved address, or "unknown" when the geocoder found nothing or
		// failed.
		loc.setDesc(address);
		loc.setLatitude(this.latitude);
		loc.setLongitude(this.longitude);
		Conversation.ChatCT_Location ctLoc = loc.build();
		Intrinsics.checkNotNullExpressionValue(ctLoc, "ChatCT_Location.newBuild\u2026apply { block() }.build()");
		content.setLocation(ctLoc);
		Conversation.ChatMessageContent ctContent = content.build();
		Intrinsics.checkNotNullExpressionValue(ctContent, "ChatMessageContent.newBu\u2026apply { block() }.build()");
		message.setContent(ctContent);
		Conversation.ChatMessage ctMessage = message.build();
		Intrinsics.checkNotNullExpressionValue(ctMessage, "ChatMessage.newBuilder().apply { block() }.build()");
		sendRequest.setChatMessage(ctMessage);
		Conversation.ChatMessageSendRequest ctRequest = sendRequest.build();
		Intrinsics.checkNotNullExpressionValue(ctRequest, "ChatMessageSendRequest.n\u2026er().also(action).build()");
		requestBuilder.setData(ctRequest);

		Request request = requestBuilder.buildRequest();
		// The first lambda has a null completion and toasts its ParcelableString argument; the
		// second is inner, so it reads this instance's callback. invokeSuspend returns Unit once
		// sendChatMessage returns.
		this.sender.sendChatMessage(this.chat, request, new LocationMessageContinuation(null),
			new LocationSendDoneContinuation(null));
		return Unit.INSTANCE;
	}

	public LocationSendContinuation(double latitude, double longitude, Context context, Conversation.Chat chat,
		IMViewModel sender, Function0 callback, Continuation completion) {
		super(2, completion);
		this.latitude = latitude;
		this.longitude = longitude;
		this.context = context;
		this.chat = chat;
		this.sender = sender;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		// Every call starts a fresh copy made by create, with p1 stored as its scope, then runs it
		// at once.
		return ((LocationSendContinuation)(Object)this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	// Inner, non-static lambda: it holds the enclosing LocationSendContinuation and calls that
	// instance's callback, if set, from both invoke and invokeSuspend.
	@DebugMetadata(c="pub.fury.im.features.conversation.session.panel.MessageSender$sendLocationMessage$1$2", f="MessageSender.kt",
		l={}, m="invokeSuspend")
	final class LocationSendDoneContinuation extends SuspendLambda implements Function1<Object, Object> {
		@Override
		public final Object invoke(Object p1)
		{
			Continuation completion = (Continuation) p1;
			if (completion == null) {
				Intrinsics.checkNotNullParameter(null, "completion");
				throw null;
			}
			// The completion is only null-checked and its context read; the body runs on this
			// instance.
			LocationSendContinuation receiver = LocationSendContinuation.this;
			completion.getContext();
			ResultKt.throwOnFailure(Unit.INSTANCE);
			Function0 callback = receiver.callback;
			if (callback != null) {
				callback.invoke();
			}
			return Unit.INSTANCE;
		}
		@Override
		public final Object invokeSuspend(Object g1) {
			ResultKt.throwOnFailure(g1);
			Function0 receiver = LocationSendContinuation.this.callback;
			if (receiver != null) {
				receiver.invoke();
			}
			return Unit.INSTANCE;
		}
		public LocationSendDoneContinuation(Continuation completion) {
			super(1, completion);
		}
	}
}
