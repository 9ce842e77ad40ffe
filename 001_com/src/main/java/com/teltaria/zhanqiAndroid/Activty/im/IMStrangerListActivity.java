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
import com.teltaria.zhanqiAndroid.CustomView.EndlessRecyclerOnScrollListener;
import com.teltaria.zhanqiAndroid.im.ConversationListListener;
import com.teltaria.zhanqiAndroid.im.ConversationCallback;
import app.im.IMConversation;
import com.teltaria.zhanqiAndroid.im.ConversationManager;
import com.teltaria.zhanqiAndroid.im.IMClient;

/**
 * 陌生人会话列表
 */
public class IMStrangerListActivity extends IMBaseActivity implements View.OnLongClickListener{
    private static final String TAG = IMBlackListActivity.class.getSimpleName();

    private RecyclerView rcvConversationList;
    private IMConversationAdapter mIMConversationAdapter;
    private PullRefreshLayout mRefreshLayout;

    /**
     * The client and its conversation manager are taken when the activity is constructed, before
     * onCreate, so init can use them straight away.
     */
    private IMClient imCore = IMClient.getInstance();
    private ConversationManager mConversationManager = imCore.getConversationManager();
    /**
     * The conversation manager calls this when its list changes. It dereferences
     * rcvConversationList and the adapter, so it must only be registered after init has set both.
     */
    private ConversationListListener mConversationListListener = new ConversationListListener() {
        @Override
        public void onItemUpdate() {
            // RecyclerView throws if the adapter is notified while it is computing layout, so an
            // update that arrives then is dropped, not deferred.
            if (!rcvConversationList.isComputingLayout()){
                // An empty list shows the empty view instead of a blank screen.
                if (mIMConversationAdapter.getDataSource().size() == 0){
                    mIMConversationAdapter.showEmptyView();
                }
                mIMConversationAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_stranger_list);
        init();
    }

    /**
     * Sets up the adapter, the list and pull-to-refresh, then registers for updates. The listener
     * is added last because its callback uses the list view and adapter created above.
     */
    private void init(){
        mIMConversationAdapter = new IMConversationAdapter(this);
        mIMConversationAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // The chat screen finds the conversation by the id passed in the
                // "IMConversationId" extra.
                String anId = ((IMConversation) mIMConversationAdapter.getFromDataSource(position)).getConversationId();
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

        mIMConversationAdapter.setDataSource(mConversationManager.getStrangerConversations());

        final LinearLayoutManager llManager = new LinearLayoutManager(this);
        rcvConversationList = (RecyclerView) findViewById(R.id.rcv_conversation_list);
        rcvConversationList.setLayoutManager(llManager);
        rcvConversationList.setItemAnimator(new DefaultItemAnimator());
        rcvConversationList.setAdapter(mIMConversationAdapter);
        // Reaching the end of the list asks the manager for more conversations. The page number is
        // not used.
        rcvConversationList.addOnScrollListener(new EndlessRecyclerOnScrollListener(llManager) {
            @Override
            public void onLoadMore(int currentPage) {
                //加载会话列表
                loadConversation(false);
            }
        });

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

        mConversationManager.addConversationListListener(mConversationListListener);
        // Opening this list clears the pending IM notifications.
        imCore.getNotificationHelper().clearNotifications();
        // This covers a list that is already empty at start, when no update may arrive to show the
        // empty view.
        if (mConversationManager.getStrangerConversations().size() <= 0){
            mIMConversationAdapter.showEmptyView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in init so the manager stops calling into a destroyed
        // activity.
        mConversationManager.removeConversationListListener(mConversationListListener);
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
        // A refresh stops the spinner on both success and failure. Load-more only stops it on
        // failure.
        if(isRefresh){
            mConversationManager.refreshConversations(new ConversationCallback() {
                @Override
                public void onSuccess() {
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(IMStrangerListActivity.this, error, Toast.LENGTH_SHORT).show();
                    mRefreshLayout.setRefreshing(false);
                }
            });
        }else{
            mConversationManager.loadMoreConversations(new ConversationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(IMStrangerListActivity.this, error, Toast.LENGTH_SHORT).show();
                    mRefreshLayout.setRefreshing(false);
                }
            });
        }

    }

    /**
     * 长按处理
     */
    private void onConversationItemLongClick(final int position){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_im_long_click, null, false);
        // The dialog is shown before its buttons are wired. Its view was inflated above, so the
        // listeners can still be attached after show().
        final AlertDialog adChatLongClick = new AlertDialog.Builder(this).setView(view).show();
        adChatLongClick.setCanceledOnTouchOutside(true);
        TextView tvBlockSb = (TextView) view.findViewById(R.id.tv_block_sb);
        // The blocked state is read once, when the dialog opens, so the label and the action both
        // reflect that moment.
        final IMConversation conversation = mIMConversationAdapter.getFromDataSource(position);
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
        tvDeleteConversation.findViewById(R.id.tv_delete_conversation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adChatLongClick.dismiss();
                // Delete looks the conversation up again by position when clicked. Block uses the
                // conversation captured when the dialog opened.
                IMConversation conversationItem = mIMConversationAdapter.getFromDataSource(position);
                mConversationManager.deleteConversation(conversationItem);

            }
        });
    }

    /**
     * 修改用户黑名单状态
     */
    private void changeContactBlackState(IMConversation conversation,boolean isAdd){
        // A conversation without a contact uid cannot be blocked or unblocked. The user sees a
        // toast and no request is sent.
        String anAnchorID = mConversationManager.getContactUid(conversation);
        if(anAnchorID == null){
            Toast.makeText(this, getString(R.string.im_err_illeagl_contact), Toast.LENGTH_SHORT).show();
        }else {
            ConversationCallback callback = new ConversationCallback() {
                @Override
                public void onSuccess() {
                    // Redraws the list so each item shows its new blocked state.
                    mIMConversationAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(IMStrangerListActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            };
            if (isAdd) {
                imCore.getContactManager().addToBlackList(anAnchorID,callback);
            } else {
                imCore.getContactManager().removeFromBlackList(anAnchorID,callback);
            }
        }
    }
}
