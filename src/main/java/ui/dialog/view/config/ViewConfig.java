package ui.dialog.view.config;

/** The settings of one view of a circle dialog, as a ParamsHolder hands them out. */
public interface ViewConfig {
}
