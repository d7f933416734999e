package app.util

import MergeRule
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ResourceUtils
import java.io.File
import java.security.MessageDigest

/** Resource lookups by name. */
object Utils {
    /** The drawable id of that name, or 0 when there is none. */
    @JvmStatic
    fun getResId(name: String): Int = ResourceUtils.getDrawableIdByName(name)

    /** The application, as blankj's Utils keeps it. */
    @JvmStatic
    fun getApp(): android.app.Application = com.blankj.utilcode.util.Utils.getApp()
}

/** The app's default shared preferences. */
fun Context.sharedPreferences(): SharedPreferences =
    getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)

/** Appends the items whose key is not in the list yet. */
fun <T, K> appendDistinct(list: MutableList<T>, items: List<T>, key: (T) -> K) {
    val keys = list.mapTo(HashSet()) { key(it) }
    items.forEach {
        if (keys.add(key(it))) list.add(it)
    }
}

/** Appends the items that match none already in the list. */
fun <T> MutableList<T>.appendDistinct(items: List<T>, same: (T, T) -> Boolean) {
    items.forEach { item ->
        if (none { same(it, item) }) add(item)
    }
}

/** Merges a page of items into the list by the rule. */
fun <T> MutableList<T>.mergeItems(items: List<T>, rule: MergeRule) {
    when (rule) {
        MergeRule.DEFAULT -> appendDistinct(items) { old, new -> old == new }
    }
}

/** The lowercase hex MD5 of the UTF-8 text. */
val String.md5: String
    get() = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** At least two digits, zero padded: 5 gives "05". */
fun Int.format(): String = String.format("%02d", this)

/** The file at this path, or null for a blank path. */
fun String?.toFileOrNull(): File? = if (isNullOrBlank()) null else File(this)

/** Emits block(a, b) with the latest values whenever either source changes. */
fun <A, B, R> combine(a: LiveData<A>, b: LiveData<B>, block: (A?, B?) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(a) { value = block(it, b.value) }
        addSource(b) { value = block(a.value, it) }
    }

fun <A, B, R> LiveData<A>.combineWith(other: LiveData<B>, block: (A?, B?) -> R): LiveData<R> =
    combine(this, other, block)

/** Finishes every activity and ends the process. */
fun exitApp() = AppUtils.exitApp()
