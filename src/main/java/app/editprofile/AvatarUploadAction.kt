/*
 * Shows the chosen local image in the edit screen's image view, then uploads it and saves the
 * returned URL as the user's avatar through the profile API. The preview is drawn with a centre
 * crop and 4 dp rounded corners before the upload starts, so it stays visible even if the upload
 * or save fails.
 */
package app.editprofile

import app.util.handleFailure
import app.util.runSuspend
import app.util.uploadImage
import app.util.ToastHelper
import android.content.Context
import android.util.Log
import android.widget.ImageView
import app.api.user.ProfileApi
import app.resources.ResourceIds
import com.cysatix.live.R
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class AvatarUploadAction(private val fragment: EditIntroduceFragment, private val path: String) {

    suspend operator fun invoke(context: Context) {
        // With no fragment view, the action returns before any preview, upload or API call.
        val image = fragment.view?.findViewById<ImageView>(ResourceIds.editImage)
            ?: return
        val requestManager = Glide.with(image);
        requestManager.load(path).transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(image);
        val result = uploadImage(context, path)
        // A failed upload shows a toast and stops, so the avatar is never saved.
        if (result.isLeft) {
            ToastHelper.show(R.string.upload_image_failed, 0);
            return
        }
        // A successful upload with no URL ends silently, with no toast.
        val url = result.right?.url ?: return
        val saveResult = runSuspend { token -> ProfileApi.getInstance().modifyAvatar(token, url) }
        saveResult.left?.apply {
            handleFailure(this)
            Log.e("saveAvatar", this.toString())
        }
        // isReady is set only after the avatar save itself succeeds.
        saveResult.onRight {
            ToastUtils.showShort("Avatar is updated")
            fragment.isReady = true;
        }
    }
}
