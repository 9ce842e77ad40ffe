package app.eventbus.index.model;

/**
 * Posted when a personal or team registration for a match has changed, so that the list of the
 * user's registrations reloads. Carries nothing.
 */
public class MatchRegistrationEvent {
}
