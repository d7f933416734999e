/*
 * Holds two public int constants and nothing else.
 */
package widget.progress;

public final class CircularProgressDefaults {
    public static final int default_background_stroke_width = 2131165302;
    public static final int default_stroke_width = 2131165304;
}
