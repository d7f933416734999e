/*
 * Shows toast text, taking a nullable ParcelableString's value.
 */
package app.ui

import app.parcel.ParcelableString
import app.util.ToastHelper

fun showToast(text: CharSequence?) = ToastHelper.show(text)

fun ParcelableString?.toast() = ToastHelper.show(this?.value)
