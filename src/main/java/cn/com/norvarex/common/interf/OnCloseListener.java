package cn.com.norvarex.common.interf;

/**
 * Told when the user closes a view.
 */
public interface OnCloseListener {
    void onClose();
}
