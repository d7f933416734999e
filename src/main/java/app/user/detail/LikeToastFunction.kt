package app.user.detail

import com.cysatix.live.R
import e.d.a.b.m

object LikeToastFunction : Function1<Boolean?, Unit> {
    override fun invoke(success: Boolean?) {
        // Null counts as failure, so only an explicit true shows the like toast.
        if (success == true) {
            m.a(R.string.on_like_toast, 0)
        } else {
            m.a(R.string.cancel, 0)
        }
    }
}
