/*
 * Pass-through map step that reports each Integer value to store.notifyItemChanged for the
 * captured message and then returns the value unchanged.
 */
package app.chat.db;

import io.reactivex.functions.Function;

public final class StoreIntegerConsumer
  implements Function
{
  public final MessageList store;
  public final ImMessage message;

  public StoreIntegerConsumer(MessageList store, ImMessage message)
  {
    this.store = store;
    this.message = message;
  }
  
  public final Object apply(Object value)
  {
    store.notifyItemChanged(message, (Integer)value);
    return value;
  }
}
