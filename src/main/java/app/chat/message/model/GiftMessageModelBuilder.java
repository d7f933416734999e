package app.chat.message.model;

/**
 * Return type of GiftMessageModel.withId; it declares no members.
 */
public interface GiftMessageModelBuilder {
}
