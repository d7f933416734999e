/*
 * Exposes a ViewConfig, plus a target whose type the caller picks through the generic return.
 */
package ui.dialog;

import ui.dialog.view.config.ViewConfig;

public interface ParamsHolder {

    ViewConfig getConfig();

    <T> T getTarget();
}
