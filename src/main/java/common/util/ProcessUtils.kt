package common.util

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The running process and application, through blankj's utils. */
object ProcessUtils {
    @JvmStatic
    fun getCurrentProcessName(): String = com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName()

    @JvmStatic
    fun getApp(): Application = Utils.getApp()
}
