package app;

import com.cysatix.live.R;

/** View ids, taken from the generated R. */
public final class AppViewIds {
    public static final int noticeNewMessage = R.id.noticeNewMessage;
}
