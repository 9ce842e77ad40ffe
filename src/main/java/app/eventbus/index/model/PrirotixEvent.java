package app.eventbus.index.model;

/**
 * Posted when the show-room lists must reload, such as after a log-in or log-out: the lists reload
 * and the chat connection follows the log-in state. Carries nothing.
 */
public class PrirotixEvent {
}
