/*
 * Pairs a Contact with a mutable int count, which stays 0 until setCount is called.
 */
package app.im;

public class ContactItem {

    public Contact contact;
    public int count;

    public ContactItem(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
