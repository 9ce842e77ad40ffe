/*
 * Empty class; an instance holds no data of its own.
 */
package app.live.model;

public class VideoShareEvent {
}
