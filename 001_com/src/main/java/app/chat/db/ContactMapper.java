package app.chat.db;

import h.a.u0.o_2;

public final class ContactMapper
  implements o_2
{
  public final ConversationRepository repo;

  public ContactMapper(ConversationRepository repo)
  {
    this.repo = repo;
  }
  
  /**
   * Dispatches the message to the repository and returns it unchanged.
   */
  public final Object apply(Object message)
  {
    repo.dispatchMessageQuietly((ImMessage)message);
    return message;
  }
}
