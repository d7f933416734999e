/*
 * Shows an upgrade prompt whose wording and dismissibility depend on the "force" argument. Each
 * button sends clicks to its own conflated main-thread actor: the listener disables the button
 * first and the actor re-enables it 500 ms after handling, so rapid taps collapse into one. The OK
 * path tries a Play Store intent, falls back to the web URL, and then pops with true or, when
 * forced and nothing opened, exits the app.
 */
package app.home.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import app.config.AppConfig2
import app.navigation.BaseDialogFragment
import app.util.exitApp
import app.util.showShortToast
import com.cysatix.live.R
import kotlinx.android.synthetic.main.dialog_upgrade.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

internal class UpgradeDialog : BaseDialogFragment() {
  @StyleRes override val themeRes: Int = R.style.AppDialog
  override val layout: Int = R.layout.dialog_upgrade
  override val result: Any get() = false
  /**
   * Read lazily from the arguments; requireArguments throws if the dialog has no bundle, and a
   * missing key yields false.
   */
  private val isForced: Boolean by lazy { requireArguments().getBoolean("force") }

  override fun initContent() {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val context = view.context
    // A forced prompt cannot be dismissed by back or an outside touch, so only its buttons close
    // it.
    setCancelable(!isForced)
    dialog?.setCanceledOnTouchOutside(!isForced)
    val (titleText, messageText) = if (isForced)
      "Unsupported version!" to "You must update MeetYo to get the latest features and improvements"
    else
      "New version released" to "MeetYo recommends that you update to latest version"
    title.text = titleText
    message.text = messageText
    if (!isForced) {
      cancel.isVisible = true
      spacer.isVisible = true
    }
    cancel?.let { button ->
      // Clicks are conflated; the button stays disabled until the click has been handled.
      val clickActor = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
        for (clicked in channel) {
          // A non-forced cancel returns false to the caller; a forced cancel leaves the app.
          if (!isForced) callbacks?.popBackStackWithResult(false) else exitApp()
          delay(500)
          button.isClickable = true
        }
      }
      button.setOnClickListener {
        button.isClickable = false
        clickActor.offer(button)
      }
    }
    ok?.let { button ->
      val clickActor = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
        for (clicked in channel) {
          val remoteConfig = AppConfig2.upgradeInfo

          // A missing config turns both URLs into empty strings, which skips the Play attempt
          // below.
          val googlePlayUrl = remoteConfig?.googlePlayUrl ?: ""
          val webUrl = remoteConfig?.webUrl ?: ""

          var playIntentResolved = false
          if (googlePlayUrl.isNotEmpty()) {
            Intent(Intent.ACTION_VIEW).apply {
              data = Uri.parse(googlePlayUrl)
              // Restricting the intent to the Play Store package makes resolveActivity fail when
              // that store is absent, which triggers the web fallback.
              setPackage("com.android.vending")
              if (resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
                playIntentResolved = true
              } else {
                Log.e("UPDATE", "Update request to gp unhandled")
              }
            }
          }
          // Seeding this with the Play result skips the web attempt once Play has opened.
          var webIntentResolved = playIntentResolved
          if (!webIntentResolved) {
            Intent(Intent.ACTION_VIEW).apply {
              data = Uri.parse(webUrl)
              if (resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
                webIntentResolved = true
              }
            }
          }
          // A non-forced update returns true whether or not any intent started.
          if (!isForced) callbacks?.popBackStackWithResult(true) else {
            // a forced update leaves the app when no activity could handle the request
            if (!webIntentResolved) {
              Log.e("UPDATE", "Update request unhandled")
              "Update request could not handle".showShortToast()
              exitApp()
            }
          }
          delay(500)
          button.isClickable = true
        }
      }
      button.setOnClickListener {
        button.isClickable = false
        clickActor.offer(button)
      }
    }
  }
}
