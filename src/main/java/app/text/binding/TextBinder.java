package app.text.binding;

import android.widget.TextView;

/**
 * Привязка элемента списка и его позиции к {@link TextView}.
 *
 * @param <T> тип элемента
 */
public interface TextBinder<T> {
    /**
     * Called with the item and its list position; implementations set the text on textView.
     */
    void bind(TextView textView, T item, int position);
}
