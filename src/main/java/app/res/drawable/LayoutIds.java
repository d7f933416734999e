package app.res.drawable;

import com.cysatix.live.R;

/** Layout resource ids, taken from the generated R. */
public final class LayoutIds {
    public static final int dialog_voice_call_send = R.layout.dialog_voice_call_send;
}
