package player.listener;

import android.view.View;

/**
 * T is the entity type bound to each list item.
 */
public interface ItemClickListener<T> {

    /**
     * item点击事件
     *
     * @param itemView itemView
     * @param entity   当前这个item对应的实体类数据
     */
    void onItemClick(View itemView, T entity);

}
