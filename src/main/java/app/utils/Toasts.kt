/*
 * Shows a ParcelableString or a string through ToastHelper, as a short toast, or long when long is
 * true.
 */
package app.utils

import android.widget.Toast
import app.parcel.ParcelableString
import app.util.ToastHelper

fun ParcelableString?.showMsg(long: Boolean = false, host: Any? = null) =
    ToastHelper.show(this?.value, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

fun String?.showMsg(long: Boolean = false, host: Any? = null) =
    ToastHelper.show(this, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
