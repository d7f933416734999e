/*
 * Sends one avatar URL to the profile API's modifyAvatar, passing the caller's string first.
 */
package app.history.model

import app.api.user.ProfileApi

internal class AvatarUploadCoroutine(
    private val avatarUrl: String
) {
    suspend fun invoke(context: String) = ProfileApi.getInstance().modifyAvatar(context, avatarUrl)
}
