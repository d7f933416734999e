package app.history.model

import app.navigation.NavigationActivity
import pub.fury.im.features.conversation.session.startCustomerServiceChat

/** The Me tab's customer-service row: opens the chat with the config's customer-service user. */
internal suspend fun NavigationActivity?.awaitBack() = startCustomerServiceChat(this)

/** The edit-profile screen's avatar update, run on the screen's scope. */
internal fun EditProfileFragment.runOnUi(step: AvatarUpdateCoroutine) = runOnUi { step(this) }

/** The edit-profile screen's return after a save, run on the screen's scope. */
internal fun EditProfileFragment.runOnUi(step: ProfileSaveCoroutine) = runOnUi { step.invokeSuspend(this) }
