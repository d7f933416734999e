/*
 * Epoxy controller that adds one NoticeModel per NoticeInfo in list order, copying title, content
 * and time; a null list yields no rows.
 */
package com.cysatix.live.init.ui.home.entrance;

import app.chat.entrance.NoticeModel;

import app.api.user.NoticeInfo;

import com.airbnb.epoxy.TypedEpoxyController;

import app.util.CoroutineUtils;

import java.util.Iterator;
import java.util.List;

public final class NoticeListController extends TypedEpoxyController<List<NoticeInfo>> {

  @Override
  public void buildModels(final List<NoticeInfo> list) {
    if (list != null) {
      Iterator iterator = list.iterator();
      int index = 0;

      while (iterator.hasNext()) {
        Object item = iterator.next();
        // index overflow guard
        if (index < 0) {
          CoroutineUtils.throwIndexOverflow();
          throw (RuntimeException) null;
        }

        NoticeInfo notice = (NoticeInfo) item;
        NoticeModel model = new NoticeModel();
        // The id is the list position, not tied to the notice: inserting a notice at the front
        // shifts every later notice's id by one.
        model.id(index);
        model.titleText(notice.title);
        model.messageText(notice.content);
        model.timestamp(notice.time);

        model.addTo(this);
        index++;
      }
    }
  }
}
