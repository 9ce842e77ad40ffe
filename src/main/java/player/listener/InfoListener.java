/*
 * Generic callback handed one value of the Info type parameter.
 */
package player.listener;

public interface InfoListener<Info> {
    void onInfo(Info info);
}
