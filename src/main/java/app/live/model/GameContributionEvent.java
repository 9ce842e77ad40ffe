/*
 * Declares no members, so an instance carries nothing but its type.
 */
package app.live.model;

public class GameContributionEvent {
}
