/*
 * A marker interface for message model builders; it declares no methods.
 */
package app.chat.message.model;

public interface MessageModelBuilder {
}
