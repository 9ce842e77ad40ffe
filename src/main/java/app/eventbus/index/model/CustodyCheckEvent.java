package app.eventbus.index.model;

/**
 * Posted when the parents' check has passed: the custody and teenager-mode screens stop their
 * timer and the password screen closes. Carries nothing.
 */
public class CustodyCheckEvent {
}
