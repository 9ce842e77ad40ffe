/*
 * Callback for start, resume and pause, plus progress carrying an int position and double
 * percentage.
 */
package player.listener;

public interface StateListener {

    void onStart();

    void onResume();

    void onProgress(int currentPosition, double percent);

    void onPause();

}
