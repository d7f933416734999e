package app.style.defaults;

/**
 * The shared default arrays that the app.state styles start with (one instance each, so writing
 * into an element changes it for every style still holding it).
 */
public final class StyleDefaults {
    public static final int[] ADAPTER_VIEW_ITEM_IDS = new int[0];
    public static final int[] BUTTON_TINT_COLORS = {0xff007aff, 0xffeaeaea};
    public static final int[] LABEL_TEXT_COLORS = {0xff000000, 0xff8f8f8f};
    public static final int[] MENU_GROUP_IDS = new int[0];
    public static final int[] MENU_CHECKABLE_IDS = new int[0];
    public static final int[] BADGE_COLORS = {0xffff3b30, 0xffffffff};
    public static final int[] TAB_INDICATOR_COLORS = {0xff007aff, 0xffeaeaea};
    public static final int[] PALETTE_TINT_COLORS = {0xff007aff, 0xffeaeaea};
    public static final int[] PALETTE_GRADIENT_COLORS = {0xffffffff, 0xfff8f8f8};
    public static final int[] PALETTE_DIVIDER_COLORS = {0xffeaeaea, 0xffd0d0d0};

    private StyleDefaults() {
    }
}
