package app.eventbus.index.model;

/**
 * Posted to close the team registration detail page; the page tells the registration list to
 * reload before it closes. Carries nothing.
 */
public class RegistrationTeamEvent {
}
