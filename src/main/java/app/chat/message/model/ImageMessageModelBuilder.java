package app.chat.message.model;

/**
 * Return type of ImageMessageModel.withId; it declares no members.
 */
public interface ImageMessageModelBuilder {
}
