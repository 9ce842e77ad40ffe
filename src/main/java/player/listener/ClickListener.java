/*
 * Callback interface whose single method takes one string argument per click.
 */
package player.listener;

public interface ClickListener {

    void onClick(String json);

}
