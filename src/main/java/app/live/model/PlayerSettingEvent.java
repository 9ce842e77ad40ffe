/*
 * Empty class; an instance holds no state of its own.
 */
package app.live.model;

public class PlayerSettingEvent {
}
