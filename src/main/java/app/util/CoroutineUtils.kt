/*
 * Gathers stateless helpers, most of them one-line forwards. API wrappers go to app.util.runAsync
 * or requestApi, so their results are Either or Result values and are never thrown. The post-login
 * profile load goes through LoginManager. The rest wrap coroutine scopes and delays, view
 * inflation, Glide, time formatting and ToastHelper toasts. The @JvmStatic helpers can be called
 * from Java as static methods.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.api.user.CurrentUserInfoRichResp
import app.core.platform.network.ApiResponse
import app.login.LoginManager
import app.navigation.Navigator
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import app.parcel.Result
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import retrofit2.Call
import kotlin.coroutines.CoroutineContext

/**
 * Shared helpers for coroutines, API calls, lists, views and toasts.
 */
object CoroutineUtils {

    /**
     * asList returns a fixed-size view backed by the array: writes to the array show in the list,
     * and add or remove throws UnsupportedOperationException.
     */
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()

    /**
     * The list is immutable, so any change to it throws.
     */
    @JvmStatic
    fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)

    /**
     * A plain Iterable's size is unknown without iterating it, so default is used instead; a
     * three-element Set gives 3, while a non-collection iterable with default 10 gives 10.
     */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int =
        if (items is Collection<*>) items.size else default

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    /**
     * The suppression opens up kotlin.Result.Failure, which is internal to the standard library;
     * value is a Result in its boxed form.
     */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun throwOnFailure(value: Any?) {
        // Anything that is not a Failure, null included, returns without effect.
        if (value is kotlin.Result.Failure) throw value.exception
    }

    /** Drops the session the server no longer accepts (SessionState.onLogout): the app's logout, back to registration. */
    @JvmStatic
    fun warmUp() = com.app.live.init.utils.logout()

    /**
     * After a login or registration: loads the new session's profile (props, billing), then goes
     * on with [onRight], or hands the error to [onLeft].
     */
    @JvmStatic
    suspend fun refreshUserInfoAndLoginSuccess(
        context: Context,
        navigator: Navigator?,
        onLeft: suspend (ParcelableString) -> Unit,
        onRight: suspend (CurrentUserInfoRichResp) -> Unit,
    ) {
        // The profile comes from LoginManager, and exactly one of the two callbacks runs, within
        // the caller's coroutine.
        val info = LoginManager.getInstance(context).getLoginInfo()
        if (info.isLeft()) onLeft(info.left) else onRight(info.right)
    }

    /** The profile load after a login by id: the same as [refreshUserInfoAndLoginSuccess]. */
    @JvmStatic
    suspend fun checkUserInfoState(
        context: Context,
        navigator: Navigator?,
        onLeft: suspend (ParcelableString) -> Unit,
        onRight: suspend (CurrentUserInfoRichResp) -> Unit,
    ) = refreshUserInfoAndLoginSuccess(context, navigator, onLeft, onRight)

    @JvmStatic
    fun cancelJob(job: Job?, cause: CancellationException?, mask: Int, handler: Any?) {
        // A null job is ignored, and cancelling a job that has already finished changes nothing.
        job?.cancel(cause)
    }

    suspend fun awaitStep(step: String) {
        Log.d("CoroutineUtils", "step $step")
        // yield lets other coroutines on the same dispatcher run, and it throws
        // CancellationException if this coroutine has been cancelled.
        yield()
    }

    /**
     * Appends only the items whose key is not yet present, keeping their order, and returns the
     * same list after changing it. With list [a1, b1] and items [b2, c1, c2] keyed by letter, the
     * result is [a1, b1, c1].
     */
    fun <T, K> appendDistinct(list: MutableList<T>, items: List<T>, key: (T) -> K): MutableList<T> {
        // Seeding the set with the existing keys leaves duplicates already in list alone but
        // blocks new items that match them.
        val keys = list.mapTo(HashSet()) { key(it) }
        // HashSet.add returns false for a key already seen, so one pass both records and tests
        // each key, and the first of several equal-keyed items wins.
        items.filterTo(list) { keys.add(key(it)) }
        return list
    }

    /**
     * Cancellable; a zero or negative time returns at once.
     */
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    suspend fun waitMillis(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /**
     * Unlike delay and waitMillis, this goes to ensureMinimalSplashDisplay instead of kotlinx
     * delay.
     */
    suspend fun delayMillis(timeMillis: Long) = com.cysatix.live.init.ui.home.ensureMinimalSplashDisplay(timeMillis)

    /**
     * coroutineScope returns only after every child launched in block has finished; a failing
     * child cancels the others, and the failure is rethrown.
     */
    suspend fun <T> runInScope(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    suspend fun <T> runScoped(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    suspend fun <T> withResult(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    suspend fun <T> runAsync(block: suspend () -> Call<out ApiResponse<T?>>): Either<ParcelableString, T> =
        app.util.runAsync(block)

    suspend fun <T> runRequest(block: suspend () -> Call<out ApiResponse<T?>>): Either<ParcelableString, T> =
        app.util.runAsync(block)

    suspend fun <T> executeRequest(
        config: Any?,
        context: Any?,
        continuation: suspend () -> Call<out ApiResponse<T?>>
    ): Either<ParcelableString, T> = app.util.runAsync(continuation)

    /**
     * Through requestApi, a missing or empty session id gives a SessionError without any network
     * call.
     */
    suspend fun <T> requestWithSid(block: suspend (String) -> Call<out ApiResponse<T?>>): Either<ParcelableString, T> =
        requestApi(block)

    suspend fun <T> requestWithToken(block: suspend (String) -> Call<out ApiResponse<T?>>): Either<ParcelableString, T> =
        requestApi(block)

    suspend fun <T> apiCall(block: suspend (String) -> Call<out ApiResponse<T?>>): Either<ParcelableString, T> =
        requestApi(block)

    /**
     * runAsync moves to IO on its own, so context affects only the session-id lookup and the
     * toResult conversion.
     */
    suspend fun <T> withUserId(
        context: CoroutineContext = Dispatchers.IO,
        block: suspend (String) -> Call<out ApiResponse<T?>>
    ): Result<T> = withContext(context) { callApiResult(block) }

    fun failureOf(error: ParcelableString): Result<Nothing> = Result.Failure(error)

    /**
     * A null result or a Left skips action; the same reference is returned either way.
     */
    suspend fun <L, R> thenSuspendSuccess(result: Either<L, R>?, action: suspend (R) -> Unit): Either<L, R>? =
        result.runOnRightAsync(action)

    /** Whether a VIP plan shows its full price larger than its price per week. */
    @JvmStatic
    fun showPriceBigger(): Boolean = false

    /** Whether the VIP page shows its subscription disclaimer. */
    @JvmStatic
    fun isVipDisclaimerShown(): Boolean = true

    /**
     * A fragment can be added while its view is not yet created or already destroyed, so view work
     * needs both checks.
     */
    @JvmStatic
    fun isAlive(fragment: Fragment): Boolean = fragment.isAdded && fragment.view != null

    /**
     * With attachToRoot false, parent only supplies layout params, and the inflated root comes
     * back detached.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater, layout: Int, parent: ViewGroup?): View =
        inflater.inflate(layout, parent, false)

    @JvmStatic
    fun inflateView(inflater: LayoutInflater, layout: Int, parent: ViewGroup?): View =
        inflater.inflate(layout, parent, false)

    /**
     * With attachToRoot true, the inflated layout is added to root, and root itself is returned
     * instead of the inflated view.
     */
    @JvmStatic
    fun inflateInto(inflater: LayoutInflater, layout: Int, root: ViewGroup): View =
        inflater.inflate(layout, root, true)

    /**
     * Glide.with(view) ties the requests to the lifecycle of the view's fragment or activity.
     */
    @JvmStatic
    fun glideWith(view: View): RequestManager = Glide.with(view)

    /**
     * A time from today shows only the clock time, while one from yesterday also shows its date.
     */
    @JvmStatic
    fun formatTime(context: Context, timeMillis: Long): String =
        if (DateUtils.isToday(timeMillis)) {
            DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_TIME)
        } else {
            DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        }

    @JvmStatic
    fun toast(text: String?) = ToastHelper.show(text)

    /**
     * long selects LENGTH_LONG; false selects LENGTH_SHORT.
     */
    @JvmStatic
    fun showToast(res: Int, long: Boolean, mask: Int) =
        ToastHelper.show(res, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

    @JvmStatic
    fun showMessage(text: String?, long: Boolean, mask: Int) =
        ToastHelper.show(text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

    /**
     * A null error or a null value reaches ToastHelper.show as null.
     */
    @JvmStatic
    fun showError(error: ParcelableString?) = ToastHelper.show(error?.value)

    @JvmStatic
    fun handleError(error: ParcelableString?) = ToastHelper.show(error?.value)

    @JvmStatic
    fun showTip(res: Int, anchor: View?, activity: Activity?) = ToastHelper.show(res)

    /** Whether swiping may leave the page; the home screen's pages are switched by its bottom tabs only, never by a swipe. */
    @JvmStatic
    fun setSwipeEnabled(enabled: Boolean) {
    }
}
