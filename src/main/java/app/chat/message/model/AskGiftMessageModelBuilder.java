package app.chat.message.model;

/**
 * Return type of AskGiftMessageModel.setId; it declares no members.
 */
public interface AskGiftMessageModelBuilder {
}
