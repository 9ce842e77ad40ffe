/*
 * Shows one IM conversation's messages as a list of order messages. onCreate builds the list and
 * starts an IM connect. Only after a successful connect does initIMData look up the conversation,
 * mark it read, load the first page into the adapter and register messageListener. Pulling down
 * loads older messages through the same conversation's loader, and tapping a message opens the url
 * found in its custom content. orderMsgConversation is the state everything shares: it is set only
 * after connect, so lifecycle methods and the refresh handler check it for null.
 */
package com.teltaria.xplay.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import g.i.a.navigation.SchemeRouter;
import com.teltaria.framework.im.IMMessageManager;
import com.teltaria.framework.im.IMCore;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import app.net.ApiObserver;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.OrderMessageAdapter;
import com.teltaria.xplay.helper.MessageHelper;

import org.json.JSONObject;

public class OrderMessageActivity extends XPlayBaseActivity {
    /**
     * Number of messages asked for in the first load in initIMData.
     */
    public static final int PAGE_LOAD_MESSAGE_COUNT = 20; //每页加载的消息数量
    @BindView(R.id.rcv_order_message)
    RecyclerView rcvOrderMessage;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;

    private LinearLayoutManager mLinearLayoutManager;
    private OrderMessageAdapter mAdapter;
    /**
     * Null until initIMData finds the conversation; later uses either check it or run only after
     * it has been set.
     */
    private YWConversation orderMsgConversation; // 订单消息对话窗口
    /**
     * Assigned in initIMData; onStart and onStop use it only when orderMsgConversation is
     * non-null, which means it has been assigned.
     */
    private IMCore imCore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        ButterKnife.bind(this);

        setNavigationTitle("订单消息");

        initView();

        // The IM data loads only after connect succeeds; on error the screen closes, so
        // orderMsgConversation may stay null and later code checks it. A connect still pending at
        // onDestroy is dropped, so initIMData never runs for a closed screen.
        IMCore.getInstance().connect(false).compose(this.<Object>bindToLifecycle()).subscribe(new ApiObserver<Object>() {
            @Override
            public void onNext(Object o) {
                initIMData();
            }

            @Override
            public void onError(Throwable e) {
                showToast(getErrorMessage(e));
                finish();
            }
        });
    }

    private void initView() {
        // Pull-to-refresh fetches older history, not newer messages, so the list grows upwards.
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreMessage();
            }
        });

        // 配置Recyclerview
        mLinearLayoutManager = new LinearLayoutManager(this);
        rcvOrderMessage.setLayoutManager(mLinearLayoutManager);

        rcvOrderMessage.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new OrderMessageAdapter(this);
        rcvOrderMessage.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // The position indexes the adapter's data source, and that message's custom
                // content carries the link to open.
                handleMessageClick(mAdapter.getFromDataSource(position));
            }
        });
        // set empty view

        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, rcvOrderMessage, false);
        mAdapter.setEmptyView(emptyView);
    }


    private void initIMData() {
        imCore = IMCore.getInstance();
        // Looks up the conversation by a fixed id; if it is null the screen closes and
        // orderMsgConversation stays null.
        orderMsgConversation = imCore.getConversationManager().getConversation("0ur5yk");
        if (orderMsgConversation == null) {
            showToast("无法连接IM服务");
            finish();
            return;
        }
        MessageHelper.init();
        // Marks the conversation read on opening; onItemComing repeats this for each arriving
        // message while the screen is open.
        imCore.getConversationManager().markRead(orderMsgConversation);
        // The adapter reads the list that loadMessage returns; the callback fires once the first
        // page is in, so it only refreshes and scrolls to the last item.
        mAdapter.setDataSource(orderMsgConversation.getMessageLoader().loadMessage(PAGE_LOAD_MESSAGE_COUNT, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // An empty result shows the empty view; the notify still runs so the list redraws.
                if (mAdapter.getDataSource().size() <= 0) {
                    mAdapter.showEmptyView();
                }
                mAdapter.notifyDataSetChanged();
                rcvOrderMessage.scrollToPosition(mAdapter.getItemCount() - 1);
            }

            @Override
            public void onError(int i, String s) {
                showToast(s);
            }

            @Override
            public void onProgress(int i) {

            }
        }));
        rcvOrderMessage.setAdapter(mAdapter);
        // onStart may have run while the conversation was still null, so the first activation
        // happens here.
        imCore.getActiveConversationManager().setActiveConversation(orderMsgConversation.getConversationId());
        // Registered after the first load and removed in onDestroy.
        orderMsgConversation.getMessageLoader().addMessageListener(messageListener);
    }

    /**
     * The loader calls this when messages change: onItemComing scrolls to the last index and marks
     * the conversation read again.
     */
    private IYWMessageListener messageListener = new IYWMessageListener() {
        @Override
        public void onInputStatus(byte i) {
        }

        @Override
        public void onItemUpdated() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemComing() {
            rcvOrderMessage.scrollToPosition(mAdapter.getLastIndex());
            imCore.getConversationManager().markRead(orderMsgConversation);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Null before connect completes or after initIMData gave up, so there is nothing to mark
        // active.
        if (orderMsgConversation != null) {
            imCore.getActiveConversationManager().setActiveConversation(orderMsgConversation.getConversationId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (orderMsgConversation != null) {
            // Clears the active conversation while the screen is hidden, pairing with onStart.
            imCore.getActiveConversationManager().clearActiveConversation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderMsgConversation != null) {
            // Removes the listener added in initIMData so the loader no longer calls into a
            // destroyed screen.
            orderMsgConversation.getMessageLoader().removeMessageListener(messageListener);
        }
    }

    //下拉刷新，加载更多历史消息
    private void loadMoreMessage() {
        if (orderMsgConversation == null)
            return;
        // Size and last visible position are captured before the request so the callback can keep
        // the same message in view after older ones arrive above it. Example: with 20 messages and
        // position 5 last visible, loading 20 more gives newSize 40, and the list scrolls to 40 -
        // 20 + 5 = 25.
        final int dataSize = mAdapter.getDataSource().size();
        final int lastVisible = mLinearLayoutManager.findLastVisibleItemPosition();
        orderMsgConversation.getMessageLoader().loadMoreMessage(new IWxCallback() {
            @Override
            public void onSuccess(Object... args) {
                int newSize = mAdapter.getDataSource().size();
                rcvOrderMessage.scrollToPosition(newSize - dataSize + lastVisible);
                mAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int i, String s) {
                // The spinner is stopped on failure too; the error itself is not shown.
                refreshLayout.setRefreshing(false);
            }

            /**
             * 获取消息加载进度
             * @param progress 加载进度
             */
            @Override
            public void onProgress(int progress) {

            }
        });
    }

    private void handleMessageClick(YWMessage message) {
        // All three checks stop with the same toast: content that does not parse, no data object,
        // or an empty url.
        JSONObject imMsg = IMMessageManager.parseCustomMessageContent(message);
        if (imMsg == null) {
            showToast("无效的订单消息");
            return;
        }
        JSONObject data = imMsg.optJSONObject("data");
        if (data == null) {
            showToast("无效的订单消息");
            return;
        }
        // optString gives an empty string when the key is missing, so the isEmpty check covers
        // both cases.
        String url = data.optString("url");
        if (TextUtils.isEmpty(url)) {
            showToast("无效的订单消息");
            return;
        }
        // The url goes to the scheme router, which decides which screen opens.
        SchemeRouter.handleUrlScheme(this, url);
    }
}
