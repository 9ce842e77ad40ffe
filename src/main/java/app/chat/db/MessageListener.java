/*
 * Receives the command name and raw body of server packets that ImClient does not match to a
 * pending request.
 */
package app.chat.db;

public abstract interface MessageListener
{
  public abstract void onMessage(String cmdid, byte[] data);
}
