/*
 * Empty class with no members, so instances carry no data.
 */
package app.live.bean2;

public class VoiceEvent {

}
