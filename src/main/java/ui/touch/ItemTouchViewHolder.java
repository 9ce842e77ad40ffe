/*
 * Implemented by view holders that ItemTouchCallback notifies on selection and clear.
 */
package ui.touch;

public interface ItemTouchViewHolder {
    void onItemSelected();
    void onItemClear();
}
