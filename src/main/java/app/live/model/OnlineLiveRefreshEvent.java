/*
 * Empty class whose instances carry no data beyond their type.
 */
package app.live.model;

public class OnlineLiveRefreshEvent {
}
