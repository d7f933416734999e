/*
 * Keeps one CircleDialogFragment in a public field; the constructor stores nothing from its
 * DialogBuilder.
 */
package ui.dialog;

public final class DialogLauncher {
    public CircleDialogFragment dialog;

    public DialogLauncher(DialogBuilder builder) {
	}
}
