/*
 * Empty marker interface; VoiceMessageModel implements it and withId returns it.
 */
package app.chat.message.model;

public interface VoiceMessageModelBuilder {
}
