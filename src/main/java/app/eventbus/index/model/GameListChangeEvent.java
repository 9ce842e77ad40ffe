package app.eventbus.index.model;

/**
 * Posted when the kept game channels have been fetched and cached anew, so that the live page
 * rebuilds its channel tabs. Carries nothing.
 */
public class GameListChangeEvent {
}
