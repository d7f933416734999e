/*
 * Suspending callable that, given a Context, calls notifyUnread on ChatUserResolver's provider,
 * passing the dialog's parentCallbacks as navigator and the billingType fixed at construction.
 */
package app.call

import android.content.Context
import conversation.session.ChatUserResolver
import conversation.session.notifyUnread
import app.call.BaseCallDialog as CallDialog

internal class OnBillingCoroutine(
  private val callDialog: CallDialog,
  private val billingType: Int,
) {
  suspend operator fun invoke(context: Context) {
    ChatUserResolver.provider.notifyUnread(
      context = context,
      navigator = callDialog.parentCallbacks,
      billingType = billingType,
    )
  }
}
