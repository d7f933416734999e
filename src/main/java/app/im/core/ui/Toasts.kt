/*
 * Shows text as a toast through ToastHelper.
 */
package app.im.core.ui

import app.util.ToastHelper

fun showToast(text: CharSequence?) = ToastHelper.show(text)
