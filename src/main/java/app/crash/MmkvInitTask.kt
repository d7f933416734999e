/*
 * During app creation, initializes the MMKV key-value store through MmkvStore, but only in the
 * main process.
 */
package app.crash

import app.im.sdk.common.base.AppContext
import app.im.sdk.common.storage.MmkvStore
import app.core.platform.startup.task.InitTask

class MmkvInitTask : InitTask() {

    override suspend fun onAppCreate(context: AppContext, isMainProcess: Boolean, method: String) {
        if (isMainProcess) {
            MmkvStore.initMmkv(context)
        }
    }
}
