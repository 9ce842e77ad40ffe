/*
 * Empty class; instances differ from other objects only by their type.
 */
package app.live.model;

public class GiftListRequestEvent {
}
