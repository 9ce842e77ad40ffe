/*
 * Has an empty body, so only the class identity carries information.
 */
package app.live.model;

public class VideoPlaybackEvent {

}
