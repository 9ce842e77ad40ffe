/*
 * No fields or methods; the class itself is the whole message.
 */
package app.live.model;

public class GiftWallCloseEvent {
}
