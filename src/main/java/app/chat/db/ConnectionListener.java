/*
 * Callbacks that ImClient calls after a socket connects and when a disconnect carries an error.
 */
package app.chat.db;

public abstract interface ConnectionListener
{
  public abstract void onConnected();
  
  public abstract void onError(Throwable error);
}
