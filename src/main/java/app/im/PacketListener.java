/*
 * Receives server packets that are not replies to tracked requests, as a command name plus raw
 * payload bytes.
 */
package app.im;

public interface PacketListener {

    void onPacket(String cmd, byte[] data);
}
