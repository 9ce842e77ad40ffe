/*
 * Single-method check that takes no arguments and reports validity as a boolean.
 */
package player.listener;

public interface Validator {

    boolean isValid();

}
