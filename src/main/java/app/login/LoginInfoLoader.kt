package app.login

import android.content.Context
import app.api.user.CurrentUserInfoRichResp
import app.navigation.Navigator
import app.parcel.ParcelableString
import app.util.CoroutineUtils

/**
 * The post-login profile load ([CoroutineUtils.refreshUserInfoAndLoginSuccess]) under the name the
 * phone login screen calls it by.
 */
suspend fun Context.runWithNavigator(
    navigator: Navigator?,
    onError: suspend (ParcelableString) -> Unit,
    onSuccess: suspend (CurrentUserInfoRichResp) -> Unit,
) {
    CoroutineUtils.refreshUserInfoAndLoginSuccess(this, navigator, onError, onSuccess)
}
