package sdk.core.lib.shop.lua;

/** Told the number of goods in the cart after a goods was added (the Lua card view hands it on). */
public interface CartCountListener {

    void onCountChanged(int count);
}
