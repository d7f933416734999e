package app.history.model

import androidx.arch.core.util.Function
import app.api.user.UserProps

/**
 * Maps profile props to their vip flag for UserViewModel.distinctLoading.
 */
internal class AvatarUrlMapper
  : Function<UserProps, Boolean> {
  override fun apply(input: UserProps): Boolean {
    return input.vip
  }
}
