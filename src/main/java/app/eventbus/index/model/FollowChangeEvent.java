package app.eventbus.index.model;

/**
 * Posted when the user follows or unfollows a show-room anchor, so that the follow lists reload.
 * Carries nothing.
 */
public class FollowChangeEvent {
}
