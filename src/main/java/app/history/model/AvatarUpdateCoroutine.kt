/*
 * Shows a chosen image in the profile editor's avatar view, uploads it, then sends the returned
 * URL to the profile API. Upload failures end with a toast, API errors go to handleError and the
 * log, and success sets the fragment's useDefault flag.
 */
package app.history.model

import android.content.Context
import android.util.Log
import app.util.callApi
import app.util.handleError
import app.util.uploadImage
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cysatix.live.R
import com.cysatix.live.init.view.CircleImageView

internal class AvatarUpdateCoroutine(
    private val fragment: EditProfileFragment,
    private val avatarUrl: String, // 头像URL
) {

    suspend operator fun invoke(context: Context) {
        // Returns silently when the fragment has no cached editImage view, so neither the upload
        // nor the API call happens.
        val editImageView = fragment.findCachedViewById(R.id.editImage) as CircleImageView? ?: return
        Glide.with(editImageView).load(avatarUrl).transform(
            CenterCrop(),
            RoundedCorners(SizeUtils.dp2px(4f))
        ).into(editImageView)

        val uploadResult = uploadImage(context, avatarUrl)
        if (uploadResult.isLeft) {
            ToastUtils.showShort(R.string.upload_image_failed)
            return
        }
        val imagePath = uploadResult.right
        // An upload that succeeds but gives no URL also ends here, with no message shown.
        val imgUrl = imagePath?.url ?: return
        val avatarResult = callApi { AvatarUploadCoroutine(imgUrl).invoke(it) }
        if (avatarResult.isLeft) {
            val error = avatarResult.left!!
            error.handleError()
            Log.e("saveAvatar", error.toString())
        } else if (avatarResult.isRight) {
            val userProps = avatarResult.right
            ToastUtils.showShort("Avatar is updated")
            // Set only after the API call succeeds; ProfileSaveCoroutine reads this field before
            // popping the screen.
            fragment.useDefault = true
        }
    }
}
