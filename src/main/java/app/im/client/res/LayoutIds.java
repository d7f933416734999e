package app.im.client.res;

import com.cysatix.live.R;

/** Layout resource ids, taken from the generated R. */
public final class LayoutIds {
    public static final int item_message_time_slice = R.layout.item_message_time_slice;
}
