package app.base

import android.content.Context
import app.analytics.Identity
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.blankj.utilcode.util.Utils
import common.util.ProcessUtils
import app.im.sdk.common.base.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.repository.BaseInitializer

abstract class BaseApplication : AppContext() {
    @JvmField
    var appComponent: Identity? = null

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This launches in the application's own coroutine scope, so initProcess runs in every
        // process, tagged with its process name.
        launch {
            BaseInitializer.initProcess(this@BaseApplication, ProcessUtils.getCurrentProcessName())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // blankj's own provider does this where library manifests' providers run; before any
        // background use of Utils.getApp().
        Utils.init(this)
        // Tags every refresh layout's view with "close egg"
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            layout.layout.tag = "close egg"
        }
        // 2.x has no built-in header: without one a layout's finishRefresh does nothing
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
        launch {
            // The flag is true only when the process name equals the package name, which means the
            // main process.
            BaseInitializer.initProcessWithFlag(
                this@BaseApplication,
                ProcessUtils.getApp().packageName == ProcessUtils.getCurrentProcessName(),
                ProcessUtils.getCurrentProcessName()
            )
        }
        // UUID setup runs on the IO dispatcher in its own coroutine, so its order relative to the
        // other initializers is not fixed.
        launch(context = Dispatchers.IO) {
            InitUuidCoroutine(this@BaseApplication).invoke()
        }
    }

}
