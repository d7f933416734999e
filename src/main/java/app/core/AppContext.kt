package app.core

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The application's Context. */
fun appContext(): Context = Utils.getApp()
