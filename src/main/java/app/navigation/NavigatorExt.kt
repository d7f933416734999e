/*
 * Adds suspending Navigator calls that return the value a screen or dialog finishes with, plus
 * shorthand forms of the navigation calls.
 */
package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * suspendCoroutineUninterceptedOrReturn hands over the raw continuation, so resuming it runs on
 * the resuming thread without dispatch, and the callee may return its result directly instead of
 * suspending.
 */
suspend fun <T> Navigator.navigateAwait(fragment: Fragment, options: NavigationTransition?): T? =
    suspendCoroutineUninterceptedOrReturn { navigateAwait(fragment, options, it) }

suspend fun <T> Navigator.showDialogAwait(dialog: DialogFragment, addToBackStack: Boolean, options: NavigationTransition?): T? =
    suspendCoroutineUninterceptedOrReturn { showDialogAwait(dialog, addToBackStack, options, it) }

/**
 * Adds the dialog to the back stack with no transition.
 */
suspend fun <T> Navigator.showDialogAwait(dialog: DialogFragment): T? = showDialogAwait(dialog, true, null)

fun Navigator.navigateTo(fragment: Fragment, options: NavigationTransition? = null) = navigateTo(fragment, options)

fun Navigator.navigate(fragment: Fragment) = navigate(fragment)

fun Navigator.push(fragment: Fragment, options: NavigationTransition? = null) = push(fragment, options)

fun Navigator.open(dialog: DialogFragment) = showDialog(dialog)

suspend fun <T> Navigator.openForResult(dialog: DialogFragment): T? = showDialogAwait(dialog, true, null)

suspend fun Navigator.showForResult(dialog: DialogFragment): Any? = showDialogAwait<Any?>(dialog, true, null)
