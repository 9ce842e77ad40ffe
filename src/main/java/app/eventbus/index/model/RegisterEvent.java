package app.eventbus.index.model;

/**
 * Posted when the user has registered for an e-sport event, so that the event detail page reloads.
 * Carries nothing.
 */
public class RegisterEvent {
}
