/*
 * Sends the edited profile through ProfileApi.modifyInfo with a token supplied by
 * CoroutineUtils.requestWithToken, taking weight, height and region from the fragment's fields. A
 * Left result is shown as an error and logged, while a Right result shows a toast and then runs
 * ProfileSaveCoroutine on the fragment.
 */
package app.history.model

import android.content.Context
import android.util.Log
import app.api.user.ProfileApi
import app.util.CoroutineUtils
import app.parcel.ParcelableString
import app.util.ToastHelper

suspend fun Context.saveProfile(fragment: EditProfileFragment,nickName:String,desc: String,interest:String, objective:String){
    val result = CoroutineUtils.requestWithToken { token: String ->
        ProfileApi.getInstance().modifyInfo(token, nickName,22,fragment.weight,fragment.height,fragment.region,"High school","Doctor",desc,interest,objective)
    }
    if (result.isLeft()) {
        val error = result.left() as ParcelableString
        CoroutineUtils.showError(error)
        Log.e("saveAvatar", error.toString())
    }
    result.onRight {
        ToastHelper.showShort("Profile is updated")
        fragment.runOnUi(ProfileSaveCoroutine(fragment))
    }

}
