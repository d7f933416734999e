/*
 * The builder interface that TextMessageModel implements; setId returns it for chaining.
 */
package app.chat.message.model;

public interface TextMessageModelBuilder {
}
