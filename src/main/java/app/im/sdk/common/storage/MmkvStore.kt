/*
 * Hands out MMKV key-value stores and initializes MMKV on demand when a lookup throws because
 * setup has not happened yet. Stores for an id are cached under the id's decimal string, so
 * repeated storeById calls for one id return the same instance. initMmkv roots storage in an mmkv
 * folder inside the app's files directory and loads the native libraries through ReLinker.
 */
package app.im.sdk.common.storage

import app.im.sdk.common.base.AppContext
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.Utils

object MmkvStore {
    private val instances by lazy {
        mutableMapOf<String, MMKV>()
    }

    // MMKV throws IllegalStateException until it is initialized: initialize it and retry.
    fun defaultStore() = try {
        MMKV.defaultMMKV()
    } catch (error: IllegalStateException) {
        // Utils.getApp() must return the AppContext application, or this cast throws
        // ClassCastException before the retry.
        initMmkv(Utils.getApp() as AppContext)
        MMKV.defaultMMKV()
    }

    @JvmStatic
    fun storeById(id: Long): MMKV {
        val idStr = id.toString()
        (instances[idStr] as MMKV?)?.let { return it }
        val mmkv = try {
            MMKV.mmkvWithID(idStr)
        } catch (error: IllegalStateException) {
            initMmkv(Utils.getApp() as AppContext)
            MMKV.mmkvWithID(idStr)
        }
        instances[idStr] = mmkv
        return mmkv
    }

    fun initMmkv(application: AppContext) {
        MMKV.initialize(
            "${application.filesDir.absolutePath}/mmkv",
            object : MMKV.LibLoader {
                override fun loadLibrary(libName: String?) {
                    ReLinker.loadLibrary(application, libName, null, null)
                }
            })
    }
}
