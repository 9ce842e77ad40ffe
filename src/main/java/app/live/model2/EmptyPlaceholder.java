/*
 * Declares a class with no members, so only its type carries meaning.
 */
package app.live.model2;

public class EmptyPlaceholder {
}
