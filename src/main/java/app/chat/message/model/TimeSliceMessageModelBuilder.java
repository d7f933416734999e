/*
 * The builder interface that TimeSliceMessageModel implements; setId returns it for chaining.
 */
package app.chat.message.model;

public interface TimeSliceMessageModelBuilder {
}
