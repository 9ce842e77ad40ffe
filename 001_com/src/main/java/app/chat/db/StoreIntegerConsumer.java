package app.chat.db;

import h.a.u0.o_2;

public final class StoreIntegerConsumer
  implements o_2
{
  public final MessageList store;
  public final ImMessage message;

  public StoreIntegerConsumer(MessageList store, ImMessage message)
  {
    this.store = store;
    this.message = message;
  }
  
  /**
   * Notifies the store about this message and returns the value unchanged; the value must be an
   * Integer.
   */
  public final Object apply(Object value)
  {
    store.notifyItemChanged(message, (Integer)value);
    return value;
  }
}
