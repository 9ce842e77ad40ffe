/*
 * Declares no members; only its class type distinguishes it.
 */
package app.live.model;

public class OnlineCategoryRefreshEvent {
}
