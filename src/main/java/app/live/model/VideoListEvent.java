/*
 * No fields or methods; instances carry nothing beyond their class.
 */
package app.live.model;

public class VideoListEvent {
}
