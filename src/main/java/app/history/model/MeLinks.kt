package app.history.model

import app.login.LoginManager
import app.navigation.NavigationActivity
import com.blankj.utilcode.util.SizeUtils
import pub.fury.im.features.conversation.session.startCustomerServiceChat

/** The Me tab's customer-service row: opens the chat with the config's customer-service user. */
internal suspend fun NavigationActivity?.awaitBack() = startCustomerServiceChat(this)

/** Whether the props (VIP state, coins) have loaded. */
internal val LoginManager.isPropsEnabled: Boolean get() = isPropsEnabled()

/** Density-independent pixels to pixels. */
internal fun Float.dpToPix(): Int = SizeUtils.dp2px(this)
