/*
 * Lists the user's comment messages in a pull-to-refresh, endlessly scrolling list and lets them
 * reply or jump to the commented content. A CommentMessageList model holds the messages the
 * adapter displays and the pager. loadMessages asks the model for a page on the io scheduler, then
 * updates the adapter and the LoadingView state on the main thread. Tapping an item opens a bottom
 * menu with reply, open details and cancel. The item's own reply control goes straight to
 * CommentReplyDialog, an inner dialog that posts the reply through the same model. Every
 * subscription is bound to the activity lifecycle through bindToLifecycle.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.AnchorMomentsDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.CommentMessageListAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.paging.PageTracker;
import app.comment.model.CommentMessage;
import app.comment.model.CommentMessageList;
import app.prefs.cleanup.VideoUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 评论消息列表
 */
public class CommentMessageActivity extends BaseActivity {
    /**
     * These fields are assigned by CommentMessageActivity_ViewBinding when ButterKnife.bind runs,
     * so they must stay non-private.
     */
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.rcv_message_list)
    public RecyclerView rcvMessageList;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    /**
     * Created in onCreate before initView, because initView hands the model's message list to the
     * adapter once. Later loads only call notifyDataSetChanged and never pass the adapter a new
     * list.
     */
    private CommentMessageList messageModel;
    private CommentMessageListAdapter adapter;

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_message);
        // Binding must come before initView and showLoading, since both use the bound views.
        ButterKnife.bind(this);
        messageModel = new CommentMessageList();
        initView();
        // The loading state stays up until the first onNext or onError replaces it.
        loadingView.showLoading();
        loadMessages(true);
    }

    private void initView() {
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages(true);
            }
        });
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView view) {
                loadMessages(true);
            }
        });
        adapter = new CommentMessageListAdapter(this);
        adapter.setDataSource(messageModel.getMessages());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvMessageList.setItemAnimator(new DefaultItemAnimator());
        rcvMessageList.setLayoutManager(layoutManager);
        rcvMessageList.setAdapter(adapter);
        // The next page is requested only while the model's pager reports isLastPageFull. loadMore
        // then calls loadMessages with isReload false.
        rcvMessageList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                return messageModel.getPager().isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadMessages(false);
            }
        });
        // The parameter named adapter hides the field of the same name, so the field is reached
        // through CommentMessageActivity.this to fetch the tapped message.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                CommentMessage message = CommentMessageActivity.this.adapter.getFromDataSource(position);
                showItemMenu(message);
            }
        });
        // The reply control carries its CommentMessage as the view tag. A null tag is ignored by
        // showReplyDialog.
        adapter.setReplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentMessage message = (CommentMessage) v.getTag();
                showReplyDialog(message);
            }
        });
    }

    /**
     * isReload is true for the first load, pull-to-refresh and the retry from an error screen, and
     * false for the next page. The model decides what a reload does to its list and pager. Results
     * are delivered on the main thread.
     */
    private void loadMessages(boolean isReload) {
        messageModel.loadMessages(isReload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<PageTracker>() {
                    @Override
                    public void onNext(PageTracker counter) {
                        refreshLayout.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                        // When the returned tracker reports its initial state, the "none" state is
                        // shown in place of the list; otherwise the overlay is hidden so the rows
                        // are visible.
                        if (counter.isInitialState()) {
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        // Network failures and other failures get different error screens, and
                        // both retry through onReload with a full reload. The error text is also
                        // toasted.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        CommentMessageActivity.this.showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * 点击评论消息时弹出的选项菜单
     */
    private void showItemMenu(final CommentMessage message) {
        // A new dialog is built on every tap. Each action dismisses it first, so the menu is gone
        // before the reply dialog or the next screen opens.
        final BottomDialog dialog = new BottomDialog(this);
        View content = getLayoutInflater().inflate(R.layout.dialog_comment_message_item, null, false);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvReply = content.findViewById(R.id.tv_reply);
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showReplyDialog(message);
            }
        });
        content.findViewById(R.id.tv_jump_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openMessageTarget(message);
            }
        });
        content.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 回复评论的对话框
     */
    public class CommentReplyDialog extends BottomDialog {
        /**
         * message is set by bindMessage and must be set before submitReply, which hands it to the
         * model as the comment being replied to.
         */
        private EditText replyInput;
        private TextView sendButton;
        private CommentMessage message;

        public CommentReplyDialog(@NonNull Context context) {
            super(context);
            setContentView(R.layout.dialog_comment_message_reply);
            setCanceledOnTouchOutside(true);
            replyInput = (EditText) findViewById(R.id.et_comment);
            sendButton = (TextView) findViewById(R.id.tv_send_comment);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitReply();
                }
            });
            // Only the Send action submits. Returning false leaves the keyboard's default handling
            // of the action in place.
            replyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND) {
                        submitReply();
                    }
                    return false;
                }
            });
            replyInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The send button is enabled only while there is text. submitReply checks for
                    // empty text again because the keyboard Send action does not go through the
                    // button.
                    sendButton.setEnabled(s.length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        @Override
        public void show() {
            super.show();
            // The keyboard is requested after super.show so the input is on screen. VideoUtils is
            // given 10 as its retry argument.
            VideoUtils.showKeyboardWithRetry(replyInput, 10);
        }

        public void bindMessage(CommentMessage message) {
            this.message = message;
            // For a message from nickname "Tom", the hint reads "回复 Tom：".
            String hint = "回复 " + message.getNickname() + "：";
            replyInput.setHint(hint);
        }

        public void submitReply() {
            String content = replyInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // On success the dialog closes and a long toast confirms the reply. On failure only
            // the error is toasted, so the dialog and its typed text stay open for another try.
            messageModel.replyToMessage(message, content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(CommentMessageActivity.this.bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>() {
                        @Override
                        public void onNext(Object obj) {
                            dismiss();
                            CommentMessageActivity.this.showLongToast("回复评论成功!");
                        }

                        @Override
                        public void onError(Throwable e) {
                            CommentMessageActivity.this.showLongToast(getErrorMessage(e));
                        }
                    });
        }
    }

    /**
     * Returns early when the message is null, for example an unset view tag. A fresh dialog is
     * created each time, so no earlier typed text carries over.
     */
    private void showReplyDialog(CommentMessage message) {
        if (message == null) {
            return;
        }
        CommentReplyDialog replyDialog = new CommentReplyDialog(this);
        replyDialog.bindMessage(message);
        replyDialog.show();
    }

    /**
     * Type 2 opens the video player with videoId. Type 5 opens the game information page with
     * informationId. Types 7 and 11 both open the anchor moments page with informationId. Any
     * other type does nothing.
     */
    private void openMessageTarget(CommentMessage message) {
        switch (message.getType()) {
            case 2: {
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("videoId", message.getVideoId());
                startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent(this, GameInformationDetailActivity.class);
                intent.putExtra("informationId", message.getInformationId());
                startActivity(intent);
                break;
            }
            case 7: {
                Intent intent = new Intent(this, AnchorMomentsDetailActivity.class);
                intent.putExtra("informationId", message.getInformationId());
                startActivity(intent);
                break;
            }
            case 11: {
                Intent intent = new Intent(this, AnchorMomentsDetailActivity.class);
                intent.putExtra("informationId", message.getInformationId());
                startActivity(intent);
                break;
            }
        }
    }
}
