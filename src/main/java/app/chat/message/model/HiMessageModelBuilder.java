package app.chat.message.model;

/**
 * Return type of HiMessageModel.withId; it declares no members.
 */
public interface HiMessageModelBuilder {
}
