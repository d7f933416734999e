/*
 * Chainable setters for a notice row's id, title, timestamp and message, implemented by
 * NoticeModel.
 */
package app.chat.entrance;

public interface NoticeModelBuilder {
    NoticeModelBuilder id(Number... numbers);

    NoticeModelBuilder titleText(String titleText);

    NoticeModelBuilder timestamp(Long timestamp);

    NoticeModelBuilder messageText(String messageText);
}
