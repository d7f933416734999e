/*
 * Chainable setters for notice row models; each one returns the builder so calls can be strung
 * together.
 */
package app.chat.entrance;

import android.view.View;

public interface NoticeEntryModelBuilder {
    /**
     * NoticeEntryViewModel turns this text into the model id, not into the title.
     */
    NoticeEntryModelBuilder setTitleText(CharSequence title);

    NoticeEntryModelBuilder setOnClick(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> click);

    NoticeEntryModelBuilder setTitle(String title);

    NoticeEntryModelBuilder setUnreadCount(int unreadCount);

    NoticeEntryModelBuilder setContent(String content);

    NoticeEntryModelBuilder setIconResId(int iconResId);

    NoticeEntryModelBuilder setBadgeTextSize(float badgeTextSize);

}
