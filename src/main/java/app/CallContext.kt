package app

import android.content.Context
import com.blankj.utilcode.util.Utils
import conversation.session.ChatUserResolver
import conversation.session.RemoteChatProvider

/** The application context (the call screens read their assets through it). */
val context: Context get() = Utils.getApp()

/** The signed-in user's side of the app: [ChatUserResolver.provider]. */
val dependency: RemoteChatProvider get() = ChatUserResolver.provider
