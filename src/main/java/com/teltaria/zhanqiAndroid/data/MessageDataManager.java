package com.teltaria.zhanqiAndroid.data;

import com.teltaria.framework.page.PageResult;

import app.comment.model.UpvoteMessage;
import app.esport.api.EsportApiProvider;
import app.net.mapper.GsonHelper;
import app.paging.PageTracker;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The upvotes the user received, loaded a page of 20 at a time into one list. */
public class MessageDataManager {
    private final List<UpvoteMessage> messages = new ArrayList<>();
    private final PageTracker pager = new PageTracker(20);
    private PageResult<UpvoteMessage> pageResult = new PageResult<>(messages, true);

    public List<UpvoteMessage> getMessages() {
        return messages;
    }

    public PageResult<UpvoteMessage> getPageResult() {
        return pageResult;
    }

    /** The first page again (refresh) or the next one; the list is replaced or extended on arrival. */
    public Observable<PageResult<UpvoteMessage>> loadMessages(final boolean refresh) {
        if (refresh) {
            pager.reset();
        }
        return EsportApiProvider.getApi().getImAwesome(pager.nextPageIndex(), pager.getPageSize()).map(data -> {
            List<UpvoteMessage> page = GsonHelper.parseList(data.optJSONArray("data"), UpvoteMessage.class);
            boolean full = pager.recordLoad(page.size());
            if (refresh) {
                messages.clear();
            }
            messages.addAll(page);
            pageResult = new PageResult<>(messages, full);
            return pageResult;
        });
    }
}
