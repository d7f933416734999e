/*
 * Logs the user out on the main thread, then reports the uuid. If the top activity is
 * MainActivity, its notice and new-message indicators are hidden. If the top activity provides a
 * navigator, it opens the register screen.
 */
package com.app.live.init.utils

import app.account.RegisterFragment
import app.login.LoginManager
import com.cysatix.live.init.ui.home.MainActivity
import com.blankj.utilcode.util.ActivityUtils as ActivityTracker
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.navigation.NavigatorProvider

fun logout() {
    GlobalScope.launch(Dispatchers.Main) {
        LoginManager.getInstance(Utils.getApp()).logout()
        LoginManager.getInstance(Utils.getApp()).reportUuid()
        (ActivityTracker.getTopActivity() as? MainActivity)?.let {
            it.hideNotice()
            it.hideNewMessage()
        }
        (ActivityTracker.getTopActivity() as? NavigatorProvider)?.let {
            it.getNavigator()?.navigate(RegisterFragment())
        }
    }
}
