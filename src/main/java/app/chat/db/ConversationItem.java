/*
 * Pairs a contact, fixed at construction, with a mutable list position that starts at 0.
 */
package app.chat.db;

public class ConversationItem
{
  private ImContact contact;
  private int position;
  
  public ConversationItem(ImContact contact)
  {
    this.contact = contact;
  }
  
  public ImContact getContact()
  {
    return contact;
  }
  
  public int getPosition()
  {
    return position;
  }
  
  public void setPosition(int position)
  {
    this.position = position;
  }
}
