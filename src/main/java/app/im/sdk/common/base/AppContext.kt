package app.im.sdk.common.base

import app.locale.LocaleApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The application base: a localized Application that is also the app-wide main coroutine scope.
 */
abstract class AppContext : LocaleApplication(), CoroutineScope by MainScope()
