/*
 * Shows the conversations with strangers, read from the shared conversation repository, in a
 * pull-to-refresh list and keeps that list current. On create it fills the adapter, registers a
 * message listener on the repository and starts a load. Each successful load, pull, scroll to the
 * end, new message or deletion ends in that listener's body, which redraws the list on the UI
 * thread and shows the empty view when no rows are left. A long press opens a dialog to block or
 * unblock the contact or to delete the conversation. The listener stays registered from init until
 * onDestroy.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.IMConversationAdapter;
import com.teltaria.zhanqiAndroid.CustomView.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;
import app.core.EndlessScrollListener;
import app.chat.db.Conversation;
import app.chat.db.ConversationRepository;
import app.chat.db.IMManager;
import app.chat.db.ImMessage;
import app.chat.db.MessageUpdateListener;
import app.net.mapper.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 陌生人会话列表
 */
public class IMStrangerListActivity extends IMBaseActivity implements View.OnLongClickListener{
    private static final String TAG = IMBlackListActivity.class.getSimpleName();

    private RecyclerView rcvConversationList;
    private IMConversationAdapter mIMConversationAdapter;
    private PullRefreshLayout mRefreshLayout;

    private IMManager imCore = IMManager.getInstance();
    private ConversationRepository mConversationManager = imCore.getRepository();
    /**
     * Ignores the message it is given, so callers in this class pass null just to force a redraw
     * of the list.
     */
    private MessageUpdateListener mConversationListListener = new MessageUpdateListener() {
        @Override
        public void onMessageChanged(ImMessage msg) {
            // A new message may bring a new stranger's chat: the list is read again, on the UI thread.
            runOnUiThread(() -> {
                mConversationManager.getStrangerConversations();
                // RecyclerView throws if it is notified of changes while it computes a layout, so
                // in that case this redraw is skipped and waits for the next change.
                if (!rcvConversationList.isComputingLayout()){
                    // An empty adapter list switches the adapter to its empty view before the
                    // redraw.
                    if (mIMConversationAdapter.getDataSource().size() == 0){
                        mIMConversationAdapter.showEmptyView();
                    }
                    mIMConversationAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_stranger_list);
        init();
    }

    private void init(){
        mIMConversationAdapter = new IMConversationAdapter(this);
        mIMConversationAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // The id of the tapped row's conversation is the only thing handed to the chat
                // screen, under the key "IMConversationId".
                String anId = mIMConversationAdapter.getFromDataSource(position).getId();
                Intent toChatActivity = new Intent(IMStrangerListActivity.this,IMChatActivity.class);
                toChatActivity.putExtra("IMConversationId",anId);
                startActivity(toChatActivity);
            }
        });
        mIMConversationAdapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                onConversationItemLongClick(position);
            }
        });

        // The adapter starts from the conversations the repository already holds, and the network
        // load below updates them later.
        mIMConversationAdapter.setDataSource(mConversationManager.getStrangerConversations());

        final LinearLayoutManager llManager = new LinearLayoutManager(this);
        rcvConversationList = (RecyclerView) findViewById(R.id.rcv_conversation_list);
        rcvConversationList.setLayoutManager(llManager);
        rcvConversationList.setItemAnimator(new DefaultItemAnimator());
        rcvConversationList.setAdapter(mIMConversationAdapter);
        // Reaching the end of the list loads more with isRefresh false, so the pull-refresh
        // indicator is left as it is.
        rcvConversationList.addOnScrollListener(new EndlessScrollListener(llManager) {
            @Override
            public void onLoadMore(int currentPage) {
                //加载会话列表
                loadConversation(false);
            }
        });

        // Inflated against the list for its layout params but not attached; the adapter decides
        // when it appears.
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, rcvConversationList, false);
        mIMConversationAdapter.setEmptyView(emptyView);

        mRefreshLayout = (PullRefreshLayout) findViewById(R.id.plr_view);
        mRefreshLayout.setRefreshView(new ADRefreshView(this));
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadConversation(true);
            }
        });

        // Registered here and removed in onDestroy; without the removal the repository would keep
        // calling into a finished activity.
        mConversationManager.addListener(mConversationListListener);
        // Notifications are cancelled for every conversation the repository holds, not only for
        // the strangers shown here.
        for (Conversation conversation : mConversationManager.getConversations()) {
            imCore.cancelNotification(conversation.getId());
        }
        // Passing true makes a successful load also stop the refresh indicator.
        loadConversation(true);
        // Checked on the cached list right after the load starts and before it can answer, so an
        // empty cache shows the empty view at once until the load's redraw.
        if (mConversationManager.getStrangerConversations().size() <= 0){
            mIMConversationAdapter.showEmptyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mConversationManager.removeListener(mConversationListListener);
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * 加载会话列表
     */
    private void loadConversation(boolean isRefresh){
        // Results are observed on the main thread because both callbacks touch views. On success
        // the list is redrawn through the message listener and the spinner is stopped only for a
        // pull refresh; on error a toast is shown and the spinner is stopped either way.
        mConversationManager.loadStrangerConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean done) {
                        mConversationListListener.onMessageChanged(null);
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(IMStrangerListActivity.this, getErrorMessage(e), Toast.LENGTH_SHORT).show();
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 长按处理
     */
    private void onConversationItemLongClick(final int position){
        // Inflated without a parent because the dialog supplies the window; the dialog is shown at
        // once and the click listeners are wired to its view afterwards.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_im_long_click, null, false);
        final AlertDialog adChatLongClick = new AlertDialog.Builder(this).setView(view).show();
        adChatLongClick.setCanceledOnTouchOutside(true);
        TextView tvBlockSb = (TextView) view.findViewById(R.id.tv_block_sb);
        final Conversation conversation = mIMConversationAdapter.getFromDataSource(position);
        // The one text view toggles: a blocked contact gets the unblock label and a call with
        // false, any other gets the block label and a call with true, and either path closes the
        // dialog.
        if (conversation.isBlocked()) {
            tvBlockSb.setText(getString(R.string.im_unblock_user));
            tvBlockSb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeContactBlackState(conversation, false);
                    adChatLongClick.dismiss();

                }
            });
        } else {
            tvBlockSb.setText(getString(R.string.im_block_user));
            tvBlockSb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeContactBlackState(conversation, true);
                    adChatLongClick.dismiss();
                }
            });
        }
        View tvDeleteConversation = view.findViewById(R.id.tv_delete_conversation);
        // Calling findViewById on a view whose own id matches returns that view, so the listener
        // lands on tvDeleteConversation itself.
        tvDeleteConversation.findViewById(R.id.tv_delete_conversation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adChatLongClick.dismiss();
                // The row is looked up again by position when the button is pressed, then deleted
                // by id, and the list is redrawn through the listener with a null message.
                Conversation conversationItem = mIMConversationAdapter.getFromDataSource(position);
                imCore.deleteConversation(conversationItem.getId());
                mConversationListListener.onMessageChanged(null);

            }
        });
    }

    /**
     * 修改用户黑名单状态
     */
    private void changeContactBlackState(Conversation conversation,boolean isAdd){
        // A contact uid of 0 means no usable contact, so only an error toast is shown and no
        // request is sent.
        int anAnchorID = conversation.getContactUid();
        if(anAnchorID == 0){
            Toast.makeText(this, getString(R.string.im_err_illeagl_contact), Toast.LENGTH_SHORT).show();
        }else {
            // Observed on the main thread so the callbacks may touch views; success redraws all
            // rows so the changed blocked state shows, and failure shows the error text.
            mConversationManager.setBlocked(anAnchorID, isAdd)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean blocked) {
                            mIMConversationAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(IMStrangerListActivity.this, getErrorMessage(e), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
