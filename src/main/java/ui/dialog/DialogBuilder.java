package ui.dialog;

/** What a DialogLauncher is made from; the dialog's settings go into its CircleDialogFragment's PaletteConfig. */
public class DialogBuilder {
}
