package app.player.callback;

/**
 * Result of loading an animation file into a renderer: the loaded item, or an error.
 */
public interface CaptionStyle {

    void onComplete(Object videoItem);

    void onError();
}
