/*
 * Deprecated click callback whose single method receives one string argument.
 */
package player.listener;

@Deprecated
public interface LegacyClickListener {
    void onClick(String clickInfo);
}
