package app.eventbus.index.model;

/**
 * Posted when the player may resume: the video page that is shown resumes its player on its next
 * return instead of starting the next video. Carries nothing.
 */
public class VideoPageEvent {
}
