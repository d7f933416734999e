/*
 * Holds the title, time and amount strings shared by history rows and copies them into a
 * HistoryHolder's three text views in y.
 */
package app.history.model;

import e.b.a.t;

public abstract class BaseHistoryModel extends t<HistoryHolder> {

    public String logTime;
    public String moneyStr;
    public String titleStr;

    @Override
    public void y(HistoryHolder historyHolder) {
        historyHolder.titleView.setText(this.titleStr);
        historyHolder.timeView.setText(this.logTime);
        historyHolder.moneyView.setText(this.moneyStr);
    }
}
