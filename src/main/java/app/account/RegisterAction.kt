/*
 * Checks the user id and password typed into the fragment's view and logs in by id only when both
 * pass. It then waits so the loading animation lasts a minimum time. Finally it reverts the button
 * animation and, in a coroutine on the given scope, hands the result to LoginButtonCoroutine.
 */
package app.account

import android.widget.EditText
import app.api.user.LoginResp
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.login.LoginManager
import app.parcel.ParcelableString
import app.resources.ResourceIds
import com.cysatix.live.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

class RegisterAction internal constructor(private val owner: LoadingRevealAction) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val start = TimeSource.Monotonic.markNow()
        val btn = owner.button
        val fragment = owner.fragment

        // Input is trimmed first, so " 42 " parses as 42 and an id of only spaces counts as empty.
        val uidStr = fragment.view?.findViewById<EditText>(ResourceIds.editUserId)?.text.toString().trim()
        val uid = uidStr.toLongOrNull()

        // Checks run in order and the first failure wins. An empty id gives uid_not_null_tip, and
        // an id such as "12a" that does not parse as a Long gives uid_invalid_tip. The password is
        // read only after the id parses, and an empty password gives pwd_not_null_tip.
        val result = when {
            uidStr.isEmpty() -> Failure(ParcelableString(fragment.getString(R.string.uid_not_null_tip)))
            uid == null -> Failure(ParcelableString(fragment.getString(R.string.uid_invalid_tip)))
            else -> {
                val pwd = fragment.view?.findViewById<EditText>(ResourceIds.editPwd)?.text.toString().trim()
                if (pwd.isEmpty()) {
                    Failure(ParcelableString(fragment.getString(R.string.pwd_not_null_tip)))
                } else {
                    val context = fragment.context!!
                    val instance = LoginManager.getInstance(context)
                    instance.loginById(uid, pwd)
                }
            }
        }

        // Keep the loading animation visible for at least 500 ms
        val delta = 500 - start.elapsedNow().inWholeMilliseconds
        if (delta > 0) {
            delay(delta)
        }

        btn.revertAnimation { scope.launch(owner.launchContext) { LoginButtonCoroutine(owner, result, scope)() } }
    }

    /** The login's result at the login button, as loginButtonClick gets it. */
    class Click(@JvmField val outer: LoginButtonCoroutine, @JvmField val result: Either<ParcelableString, LoginResp>?)
}
