package app.live.model;

/**
 * Posted when the scheme router has logged the user out to switch to the account that the
 * opening link names. Carries nothing.
 */
public class AccountChangedEvent {
}
