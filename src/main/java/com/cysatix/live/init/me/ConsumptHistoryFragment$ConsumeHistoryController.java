/*
 * Epoxy controller that turns a list of consume-log entries into one history row model each, in
 * list order, copying time, coin amount and content text. A null list yields no rows.
 */
package com.cysatix.live.init.me;

import app.history.model.ConsumeHistoryModel;

import com.airbnb.epoxy.TypedEpoxyController;

import app.api.user.ConsumeLog;

import e.k.a.e.w.u;

import java.util.List;

public final class ConsumptHistoryFragment$ConsumeHistoryController extends TypedEpoxyController<List<? extends ConsumeLog>> {
    @Override // com.airbnb.epoxy.TypedEpoxyController
    public void buildModels(List<? extends ConsumeLog> list) {
        int i;
        if (list != null) {
            i = 0;
            for (ConsumeLog log : list) {
                int next = i + 1;
                // The index goes negative only after int overflow; that branch ends the build by
                // throwing.
                if (i >= 0) {
                    ConsumeHistoryModel consumeHistoryModel = new ConsumeHistoryModel();
                    // The running index becomes the model id, so ids are 0, 1, 2… by position, and
                    // a reordered list gives its rows new ids.
                    consumeHistoryModel.ids(i);
                    consumeHistoryModel.setLogTime(log.time);
                    consumeHistoryModel.setMoneyStr(log.coin);
                    consumeHistoryModel.setTitleStr(log.content);
                    addInternal(consumeHistoryModel);
                    consumeHistoryModel.attachTo(this);
                    i = next;
                } else {
                    u.A3();
                    throw null;
                }
            }
        }
    }
}
