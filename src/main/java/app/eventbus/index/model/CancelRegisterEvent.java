package app.eventbus.index.model;

/**
 * Posted when an e-sport registration is cancelled: the event detail page reloads and the register
 * result page closes. Carries nothing.
 */
public class CancelRegisterEvent {
}
