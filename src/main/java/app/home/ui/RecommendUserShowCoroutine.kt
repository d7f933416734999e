/*
 * Returns a task that opens the recommend-user dialog with optional coordinates and waits for the
 * list of users it returns. On the UI side, it then shows a say-hi success dialog and calls sayHi
 * with those users.
 */
package app.home.ui

import android.os.Bundle
import app.api.user.UserInfo
import app.navigation.NavigationActivity
import app.payment.SayHiSuccessDialog
import app.navigation.open
import app.navigation.openForResult
import kotlinx.coroutines.delay

fun RecommendUserShowCoroutine(
  host: NavigationActivity,
  latitude: Double?,
  longitude: Double?,
): suspend () -> Unit = show@{
  if (host.navigator.hasFragment(RecommendUserDialog::class.java)) {
    //防止多次调用
    return@show
  }
  val navigator = host.navigator
  val recommend = RecommendUserDialog().apply {
    arguments = (arguments ?: Bundle()).apply {
      // Each coordinate key is set only when its value is present.
      latitude?.let { putDouble("lat", it) }
      longitude?.let { putDouble("lng", it) }
    }
  }
  val users = navigator.openForResult<List<UserInfo>>(recommend)
  host.runOnUi {
    // Wait 50 ms before the success dialog opens.
    delay(50)
    navigator.open(SayHiSuccessDialog().apply {
      arguments = (arguments ?: Bundle()).apply {
        putBoolean("single", false)
      }
    })
    // A null coordinate reaches sayHi as empty text.
    RecommendUserDialog.sayHi(users, latitude?.toString() ?: "", longitude?.toString() ?: "")
  }
}
