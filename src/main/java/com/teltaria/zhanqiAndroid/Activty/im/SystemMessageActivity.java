/*
 * Shows the messages of the system conversation and keeps the list in step with the conversation's
 * message store. onCreate styles the status bar, builds the views and then calls loadSession.
 * loadSession gets the conversation from the IMManager repository, or finishes if there is none.
 * It gives the adapter the conversation's messages, listens for store changes, marks the
 * conversation read, registers it as current and loads messages. onStart and onStop set and clear
 * the current conversation, and onDestroy releases the message list. Tapping a message of any type
 * but 1 reads an actionUrl from its JSON content and hands it to SchemeRouter.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.list.WrapLinearLayoutManager;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.IMChatAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.chat.db.Conversation;
import app.chat.db.IMManager;
import app.chat.db.ImMessage;
import app.chat.db.MessageListener2;
import g.i.a.navigation.SchemeRouter;
import app.net.mapper.ApiSubscriber;
import app.core.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageActivity extends IMBaseActivity {

    private static String TAG = SystemMessageActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private Conversation session;
    public IMChatAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PullRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White is used when setLightStatusBar reports success; otherwise the bar is set to black.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.lv_G_pure_white));
        } else {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_black));
        }
        setContentView(R.layout.activity_system_message);
        // initView must run first, since loadSession uses the adapter, the list and the layout
        // manager.
        initView();
        loadSession();
    }

    private void loadSession() {
        session = IMManager.getInstance().getRepository().getSystemConversation();
        // Without a system conversation the screen closes; the return stops the setup below, which
        // would fail on a null session.
        if (session == null) {
            showToast("无法获取会话信息");
            finish();
            return;
        }
        adapter.setDataSource(session.getMessageList().getMessages());
        // Each callback posts its adapter change to the RecyclerView, so the change runs on the UI
        // thread whichever thread reports it.
        session.getMessageList().setListener(new MessageListener2() {
            @Override
            public void onMessageSaved(ImMessage message, int index) {
                recyclerView.post(() -> notifyItemChanged(index));
            }

            @Override
            public void onUnreadChanged(int index, int unread) {
                // The unread messages are inserted at the given index, and the conversation is
                // marked read again because the user is looking at it.
                recyclerView.post(() -> notifyItemRangeInserted(index, unread));
                IMManager.getInstance().getRepository().markAsRead(session);
            }

            @Override
            public void onMessageUpdated(ImMessage message, int index) {
                recyclerView.post(() -> notifyItemRemoved(index));
            }

            @Override
            public void onRefresh() {
                // Both posts run in order, so the scroll to the newest message happens after the
                // full redraw.
                recyclerView.post(() -> notifyAllChanged());
                recyclerView.post(() -> scrollToLatest());
                IMManager.getInstance().getRepository().markAsRead(session);
            }

            private void notifyItemChanged(int index) {
                adapter.notifyDataChanged(index);
            }

            private void notifyItemRemoved(int index) {
                adapter.notifyDataRemoved(index);
            }

            private void notifyItemRangeInserted(int index, int unread) {
                adapter.notifyDataRangeInserted(index, unread);
            }

            private void notifyAllChanged() {
                adapter.notifyDataSetChanged();
            }

            private void scrollToLatest() {
                getRecyclerView().scrollToPosition(adapter.getDataSize() - 1);
            }
        });
        // Marking read and registering the current conversation happen before the first load.
        IMManager.getInstance().getRepository().markAsRead(session);
        IMManager.getInstance().setCurrentConversation(session.getId());
        refreshMessages();
    }

    private void handleMessageClick(ImMessage message) {
        if (message != null) {
            // Type 1 messages do nothing on tap. Other types need JSON content with an "actionUrl"
            // key; bad JSON or a missing key throws JSONException and shows a toast.
            if (message.getType() != 1) {
                // 解析消息
                try {
                    String actionUrl = new JSONObject(message.getContent()).getString("actionUrl");
                    SchemeRouter.handleUrlScheme(this, actionUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.showToast("数据异常");
                }
            }
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onItemClick(BaseRecyclerViewAdapter adapter, View view, final int index) {
        // Reads from the activity's adapter field; the lambda's adapter parameter is not used.
        ImMessage message = this.adapter.getFromDataSource(index);
        handleMessageClick(message);
    }

    /**
     * Keeps the same message in view when a load inserts messages ahead of it. For example, with
     * 20 items and the last visible at position 5, a load that brings the count to 30 scrolls to
     * 30 − 20 + 5 = 15.
     */
    private void refreshMessages() {
        int formerCount = adapter.getDataSource().size();
        // The count and the position are captured before loading, so the difference reflects only
        // the newly loaded items.
        final int position = layoutManager.findLastVisibleItemPosition();
        // Without a session, only the pull indicator is stopped.
        if (session == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Results are observed on the main thread; the thread the loading itself runs on is left
        // to load().
        session.getMessageList().load()
                // 切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // 关闭加载
                        getRefreshLayout().setRefreshing(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        int latestCount = adapter.getDataSource().size();
                        // 滚动到指定位置
                        getRecyclerView().scrollToPosition(latestCount - formerCount + position);
                        // 关闭加载
                        getRefreshLayout().setRefreshing(false);
                    }
                });
    }

    private void initView() {
        ImageView close = findViewById(R.id.iv_back);
        close.setOnClickListener(view -> onCloseClick(view));
        adapter = new IMChatAdapter(this);
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
        layoutManager = new WrapLinearLayoutManager(this);
        recyclerView = findViewById(R.id.rcv_sys_message);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.plr_view);
        refreshLayout.setOnRefreshListener(() -> refreshMessages());
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // decides when to show it.
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, recyclerView, false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The conversation is marked current again whenever the screen becomes visible, undoing
        // the clear done in onStop.
        if (session != null) {
            IMManager.getInstance().setCurrentConversation(session.getId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (session != null) {
            IMManager.getInstance().clearCurrentConversation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (session != null) {
            // The message list is released only when a session was loaded.
            session.getMessageList().release();
        }
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private PullRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

}
