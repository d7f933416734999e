package app.text.binding;

/**
 * Источник текста.
 */
public interface TextSupplier {
    /**
     * Возвращает текущий текст.
     *
     * @return текст
     */
    String getText();
}
