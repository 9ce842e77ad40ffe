package cn.com.norvarex.common.interf;

/**
 * Told the link of the item the user clicked.
 */
public interface OnItemClickListener {
    void onClick(String url);
}
