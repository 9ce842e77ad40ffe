/*
 * Empty class with no state; only its type tells instances apart from other objects.
 */
package app.live.model;

public class VideoDetailShareEvent {
}
