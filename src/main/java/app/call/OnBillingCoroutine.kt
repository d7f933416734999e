package app.call

import android.content.Context
import conversation.session.ChatUserResolver

internal class OnBillingCoroutine(
  private val callDialog: CallDialog,
  private val billingType: Int,
) {
  suspend operator fun invoke(context: Context) {
    ChatUserResolver.dependency.notifyUnread(
      context = context,
      navigator = callDialog.parentCallbacks,
      billingType = billingType,
    )
  }
}
