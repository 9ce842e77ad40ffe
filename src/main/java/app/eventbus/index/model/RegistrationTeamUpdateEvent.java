package app.eventbus.index.model;

/**
 * Posted when the team's information has changed, so that the team registration detail page loads
 * it again. Carries nothing.
 */
public class RegistrationTeamUpdateEvent {
}
