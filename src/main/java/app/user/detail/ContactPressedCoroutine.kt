/*
 * Shows a contact dialog with the given user info when a parent navigator exists, then creates the
 * shared login manager if needed and refreshes its props.
 */
package app.user.detail

import android.content.Context
import android.os.Bundle
import app.api.relationship.ContactInfo
import app.login.LoginManager

/**
 * 立即联系按钮
 */
suspend fun contactPressed(
    fragment: UserDetailFragment,
    userInfo: ContactInfo,
    context: Context
) {
    val parentNavigator = fragment.findParentNavigator()
    parentNavigator?.let {
        val contactDialog = UserContactDialog()
        // Reuses any existing arguments bundle, so values already set on the dialog are kept.
        val args = contactDialog.arguments ?: Bundle()
        args.putParcelable("uinfo", userInfo)
        contactDialog.arguments = args
        parentNavigator.showDialog(contactDialog)
    }

    if (LoginManager.instance == null) {
        LoginManager.instance = LoginManager(context)
    }

    val loginManager = LoginManager.instance
    loginManager?.refreshProps()
}
