/*
 * Plain holder for a menu entry's id, title and optional icon resource; the two-argument
 * constructor leaves iconResId at 0.
 */
package ui.menu;

public class MenuItem2 {
    public int itemId;
    public String title;

    public int iconResId;

    public MenuItem2(int itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    public MenuItem2(int iconResId, int itemId, String title) {
        this.iconResId = iconResId;
        this.itemId = itemId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
