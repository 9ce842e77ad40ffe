package app.player.callback;

/**
 * What an overlay view tells its controller: a click (with the link it carries, or null), a close
 * by the user, the end of its show, a long press.
 */
public interface AdsListener {

    void onClick(String url);

    void onClose();

    void onFinish();

    void onLongClick();
}
