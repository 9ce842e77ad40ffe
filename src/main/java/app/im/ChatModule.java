/*
 * Declares an empty class with no fields or methods.
 */
package app.im;

public class ChatModule {
}
