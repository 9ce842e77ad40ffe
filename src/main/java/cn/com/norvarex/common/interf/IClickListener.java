package cn.com.norvarex.common.interf;

import android.view.View;

/**
 * Told which view and item the user clicked.
 */
public interface IClickListener<T> {
    void onClick(View view, T item);
}
