package app.player.callback;

/**
 * Hands a view or controller the model it shows.
 */
public interface ValueCallback<T> {

    void bindData(T data);
}
