/*
 * A YoYo animator callback that sets the given NoticeView to View.GONE when it is called, so the
 * notice gives up its layout space as well as disappearing.
 */
package app.chat.message.handler;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

import pub.fury.im.features.conversation.session.message.NoticeView;

public final class NoticeHideCallback implements YoYo.AnimatorCallback {
    public final NoticeView noticeView;

    public NoticeHideCallback(NoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void call(Animator animator) {
        noticeView.setVisibility(View.GONE);
    }
}
