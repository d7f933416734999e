package app.login

import android.content.Context
import app.api.user.CurrentUserInfoRichResp
import app.navigation.Navigator
import app.parcel.ParcelableString

/**
 * After a login: loads the profile of the new session (props, billing), then goes on with
 * [onSuccess], or hands the error to [onError].
 */
suspend fun Context.runWithNavigator(
    navigator: Navigator?,
    onError: suspend (ParcelableString) -> Unit,
    onSuccess: suspend (CurrentUserInfoRichResp) -> Unit,
) {
    val info = LoginManager.getInstance(this).getLoginInfo()
    if (info.isLeft()) onError(info.left) else onSuccess(info.right)
}
