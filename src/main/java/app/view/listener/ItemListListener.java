/*
 * Callback that receives a list of VoteOption items.
 */
package app.view.listener;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.List;

public interface ItemListListener {
    void onItems(List<VoteOption> item);
}
