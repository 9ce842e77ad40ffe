package app.eventbus.index.model;

/**
 * Posted to ask for a post of the user's own moments list to be deleted; the list confirms and
 * then deletes the post at {@link #value}.
 */
public class PostDeleteEvent {

    /** Position of the post in the moments list. */
    public int value;
}
