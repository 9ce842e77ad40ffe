/*
 * Message list row whose kind is set by the constructor used: category alone gives text, the
 * five-argument form starting with category gives image, and the form starting with quantity gives
 * link.
 */
package app.message.model;

public class MessageItem {
    public static final int KIND_TEXT = 0;
    public static final int KIND_IMAGE = 1;
    public static final int KIND_LINK = 2;

    public int category;
    public int amount = 0;
    public String title;
    public String content;
    public String label;
    public int quantity = 0;
    public int kind = KIND_TEXT;

    public MessageItem(int category) {
        this.category = category;
        kind = KIND_TEXT;
    }

    public MessageItem(int category, int amount, String title, String content, int quantity) {
        this.category = category;
        this.amount = amount;
        this.title = title;
        this.content = content;
        this.quantity = quantity;
        kind = KIND_IMAGE;
    }

    /**
     * The link form fixes category at 4 whatever the caller passes; Java chooses this overload
     * over the image one by the argument types, where an int is followed by a String.
     */
    public MessageItem(int quantity, String label, int amount, String title, String content) {
        this.category = 4;
        this.quantity = quantity;
        this.label = label;
        this.amount = amount;
        this.title = title;
        this.content = content;
        kind = KIND_LINK;
    }
}
