/*
 * Pass-through map step that hands each ImMessage to repo.dispatchMessageQuietly and emits it
 * unchanged; an item of another type fails the cast.
 */
package app.chat.db;

import io.reactivex.functions.Function;

public final class ContactMapper
  implements Function
{
  public final ConversationRepository repo;

  public ContactMapper(ConversationRepository repo)
  {
    this.repo = repo;
  }
  
  public final Object apply(Object message)
  {
    repo.dispatchMessageQuietly((ImMessage)message);
    return message;
  }
}
