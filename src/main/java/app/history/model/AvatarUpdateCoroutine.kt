package app.history.model

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cysatix.live.R
import com.cysatix.live.init.view.CircleImageView

internal class AvatarUpdateCoroutine(
    private val fragment: NewEditProfileFragment,
    private val avatarUrl: String, // 头像URL
) {

    suspend operator fun invoke(context: Context) {
        // Stops silently if the avatar view is not available.
        val editImageView = fragment.findCachedViewById(R.id.editImage) as CircleImageView? ?: return
        // Shows the new avatar immediately, before the upload and profile update run.
        Glide.with(editImageView).load(avatarUrl).transform(
            CenterCrop(),
            RoundedCorners(e.d.a.b.c.a(4f))
        ).into(editImageView)

        val uploadResult = uploadTempImage(context, avatarUrl)
        // A failed temporary upload shows an error and skips the profile update.
        if (uploadResult.isLeft) {
            e.d.a.b.m.a(R.string.upload_image_failed, 0)
            return
        }
        val imagePath = uploadResult.right
        // With no uploaded URL there is nothing to save.
        val imgUrl = imagePath?.url ?: return
        val avatarResult = callApi { AvatarUploadCoroutine(imgUrl).invoke(it) }
        if (avatarResult.isLeft) {
            val error = avatarResult.left!!
            error.handleError()
            Log.e("saveAvatar", error.toString())
        } else if (avatarResult.isRight) {
            val userProps = avatarResult.right
            e.d.a.b.m.c("Avatar is updated")
            // Set only after the server accepts the new avatar.
            fragment.useDefault = true
        }
    }
}
