package app.account

import android.content.Context
import app.api.user.CurrentUserInfoRichResp
import app.login.runWithNavigator
import app.navigation.Navigator
import app.parcel.ParcelableString

object AccountUtils {
    /**
     * After binding an account: reloads the profile, then [onSuccess] or [showError].
     */
    suspend fun bindResult(
        context: Context,
        parentNavigator: Navigator?,
        showError: suspend (ParcelableString) -> Unit,
        onSuccess: suspend (CurrentUserInfoRichResp) -> Unit,
    ) = context.runWithNavigator(parentNavigator, showError, onSuccess)
}
