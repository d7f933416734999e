/*
 * Saves the edited profile through the profile API. It sends the nickname and three info strings
 * given at construction, plus Age, Weight, Height, Region, Education and Occupation values read
 * from the fragment by label. A failure is handed to handleFailure and logged. Success shows a
 * toast and then, on the UI after 500 ms, pops back to the parent navigator with result true.
 */
package app.editprofile

import app.util.handleFailure
import app.util.runSuspend
import android.content.Context
import android.util.Log
import app.api.user.ProfileApi
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.delay

class SaveProfileAction(private val fragment: EditIntroduceFragment, private val nickname:String, private val info1: String, private val info2: String, private val info3: String) {

    suspend operator fun invoke(context: Context) {
        val result = runSuspend { token ->
            val api = ProfileApi.getInstance();
            api.modifyInfo(
                token,
                nickname,
                fragment.findIntroduceItem("Age").value.toInt(),
                fragment.findIntroduceItem("Weight").value,
                fragment.findIntroduceItem("Height").value,
                fragment.findIntroduceItem("Region").value,
                fragment.findIntroduceItem("Education").value,
                fragment.findIntroduceItem("Occupation").value,
                info1,
                info2,
                info3
            );
        };
        result.left?.apply {
            handleFailure(this)
            Log.e("saveAvatar", this.toString())
        }
        result.onRight {
            ToastUtils.showShort("Profile is updated")
            fragment.runOnUi {
                delay(500);
                // If the fragment has no parent navigator, nothing is popped and the screen stays
                // open.
                fragment.findParentNavigator()?.popBackStackWithResult(true)
            }

        }
    }
}
