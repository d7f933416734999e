/*
 * Holds three int ids that a static initializer assigns, so reading any of them first initializes
 * this class.
 */
package app.res.drawable;

public final class MessageMenuIds {
    public static final int menu_message_copy;
    public static final int menu_message_revoke;
    public static final int menu_message_revoke_copy;

    static {
        menu_message_copy = 2131623937;
        menu_message_revoke = 2131623938;
        menu_message_revoke_copy = 2131623939;
    }
}
