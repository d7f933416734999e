/*
 * Empty builder type with no members; ChatItemViewModel implements it, and setId returns it so
 * calls can chain.
 */
package app.chat.entrance;

public interface ChatItemModelBuilder {
}
