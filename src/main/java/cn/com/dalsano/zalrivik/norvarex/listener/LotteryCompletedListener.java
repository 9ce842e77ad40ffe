package cn.com.dalsano.zalrivik.norvarex.listener;

import app.ads.model.ListItemData;

import java.util.List;

/**
 * Receives the list of lottery items (ListItemData) once a lottery completes.
 */
public interface LotteryCompletedListener {

    void completed(List<ListItemData> list);
}
