/*
 * Declares no fields or methods, so every instance carries no data.
 */
package app.live.bean2;

public class AudioEvent {

}
