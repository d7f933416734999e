/*
 * Takes an integer and subtracts the current position of the owner's player control from it, for
 * example 800 with position 120 gives 680.
 */
package app.conversation.session.clean;

import app.chat.message.handler.PlayerControl;

public final class ContentHeightCalculator extends j0.t.c.j implements j0.t.b.l {
    public final ContentHeightProvider owner;

    public ContentHeightCalculator(ContentHeightProvider owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object P(Object obj) {
        int intValue = ((Number) obj).intValue();
        PlayerControl player = (PlayerControl) this.owner.fragment.messageFragment.getValue();
        // With no player control present nothing is subtracted, so 800 stays 800.
        return Integer.valueOf(intValue - (player != null ? player.getPosition() : 0));
    }
}
