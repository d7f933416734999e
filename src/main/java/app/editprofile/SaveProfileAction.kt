package app.editprofile

import app.util.handleFailure
import app.util.runSuspend
import android.content.Context
import android.util.Log
import app.api.user.ProfileApi
import e.d.a.b.m
import kotlinx.coroutines.delay

class SaveProfileAction(private val fragment: EditIntroduceFragment, private val nickname:String, private val info1: String, private val info2: String, private val info3: String) {

    suspend operator fun invoke(context: Context) {
        val result = runSuspend { token ->
            val api = ProfileApi.getInstance();
            api.modifyInfo(
                token,
                nickname,
                fragment.findIntroduceItem("Age").value.toInt(),
                fragment.getIntroduceItem("Weight").value,
                fragment.getIntroduceItem("Height").value,
                fragment.getIntroduceItem("Region").value,
                fragment.getIntroduceItem("Education").value,
                fragment.getIntroduceItem("Region").value,
                info1,
                info2,
                info3
            );
        };
        // On failure it only reports and logs the error, and stays on this screen.
        result.left?.apply {
            handleFailure(this)
            Log.e("saveAvatar", this.toString())
        }
        result.onRight {
            m.c("Profile is updated")
            // Only on success, it waits 500 ms and then pops back with result true.
            fragment.runOnUi {
                delay(500);
                fragment.findParentNavigator()?.popBackStackWithResult(true)
            }

        }
    }
}
