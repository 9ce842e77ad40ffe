package app.eventbus.index.model;

/**
 * Posted to show the legend page: the main screen opens it on the home page and the screens in
 * front of it close. Carries nothing.
 */
public class ToLegendEvent {
}
