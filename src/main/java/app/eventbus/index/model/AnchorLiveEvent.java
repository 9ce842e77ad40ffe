package app.eventbus.index.model;

/**
 * Posted to the vertical live room to leave its full-screen mode, as a tap on the full-screen
 * button does. Carries nothing.
 */
public class AnchorLiveEvent {
}
