/*
 * Callback that reports the position of an item added to the cart.
 */
package app.callback;

public interface AddCartListener {
    void onAddCart(int position);
}
