/*
 * Shows a paged list of upvote and comment notifications held by a MixedMessageList, and lets the
 * user open the related content or reply to a comment. onCreate binds the views, creates the model
 * and wires pull-to-refresh, reload and endless scrolling to loadMessages. loadMessages runs the
 * model's loadItems off the main thread and redraws the adapter when a result arrives. The adapter
 * is handed the model's item list once and never given another one, so every load only calls
 * notifyDataSetChanged. Tapping an upvote opens a detail screen chosen by its type code. Tapping a
 * comment opens a bottom action dialog whose reply choice leads to ReplyDialog, which posts the
 * text through the model's replyToMessage.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.teltaria.zhanqiAndroid.Adapter.InteractiveMessageListAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.EndlessScrollListener;
import app.net.mapper.ApiSubscriber;
import app.paging.PageTracker;
import app.comment.model.CommentMessage;
import app.comment.model.MixedMessageList;
import app.comment.model.UpvoteMessage;
import app.prefs.cleanup.VideoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InteractiveMessageActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.rcv_message_list)
    public RecyclerView rcvMessageList;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    /**
     * Created in onCreate before initView, because initView reads both its item list and its
     * pager.
     */
    private MixedMessageList model;
    /**
     * Built in initView; the load callbacks and the click handlers all read it.
     */
    private InteractiveMessageListAdapter adapter;

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upvote_message);
        ButterKnife.bind(this);
        // Must come before initView: the adapter's data source and canLoadMore both read this
        // model.
        this.model = new MixedMessageList();
        initView();
        // The loading view covers the list until the first onNext or onError replaces its state.
        loadingView.showLoading();
        loadMessages(true);
    }

    /**
     * The refresh argument is true on create, pull-to-refresh and reload, and false only from the
     * endless-scroll listener.
     */
    private void loadMessages(boolean refresh) {
        // Loading runs on the io scheduler and results come back on the main thread, so the views
        // can be touched in the callbacks; bindToLifecycle ties the subscription to the activity.
        model.loadItems(refresh) //
                .subscribeOn(Schedulers.io()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .compose(bindToLifecycle()) //
                .subscribe(new ApiSubscriber<PageTracker>() {
                    @Override
                    public void onError(Throwable e) {
                        // The pull indicator is stopped on both paths, so it never stays spinning
                        // after a load ends.
                        refreshLayout.setRefreshing(false);
                        // Network failures and other failures show different loading-view states;
                        // in both cases the error text is also toasted.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();
                        }
                        showToast(getErrorMessage(e));
                    }

                    @Override
                    public void onNext(PageTracker paging) {
                        refreshLayout.setRefreshing(false);
                        // Refreshes and appended pages are both drawn with a full redraw.
                        adapter.notifyDataSetChanged();
                        if (paging.isInitialState()) {
                            // 初始状态, 加载成为空了
                            loadingView.showNone();
                        } else {
                            loadingView.hide();
                        }
                    }
                });
    }

    private void initView() {
        // The refresh header view must be set before the layout can show a pull animation.
        refreshLayout.setRefreshView(new ADRefreshView(this));
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down and the reload button both call loadMessages with true, the same
                // load that runs on create.
                loadMessages(true);
            }
        });
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                loadMessages(true);
            }
        });
        adapter = new InteractiveMessageListAdapter(this);
        adapter.setDataSource(model.getItems());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvMessageList.setItemAnimator(new DefaultItemAnimator());
        rcvMessageList.setLayoutManager(layoutManager);
        rcvMessageList.setAdapter(adapter);
        // Endless scrolling appends pages by calling loadMessages with false.
        rcvMessageList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean canLoadMore() {
                // Another page is requested only while the pager reports the last page as full.
                return getModel().getPager().isLastPageFull();
            }

            @Override
            public void loadMore() {
                loadMessages(false);
            }
        });

        // 响应点击事件
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // classify maps the item's data type to a display kind: 1 is an upvote and 2 is a
                // comment. Any other kind ignores the tap.
                final int type = getAdapter().getFromDataSource(position).getDataType();
                int adapterType = getAdapter().getFromDataSource(position).classify(type);
                if (adapterType == 1) {
                    // 赞的消息
                    UpvoteMessage msg = getAdapter().getFromDataSource(position).getUpvoteMessage();
                    openMessage(msg);
                } else if (adapterType == 2) {
                    // 评论的消息
                    // 使用 Dialog 进行操作
                    CommentMessage msg = getAdapter().getFromDataSource(position).getCommentMessage();
                    showActionDialog(msg);
                }
            }
        });
        // 设置回复监听
        adapter.setReplyClickListener(new View.OnClickListener() {
            // The reply button's tag must hold the CommentMessage. A null tag reaches
            // showReplyDialog, which returns early, and a tag of any other type throws
            // ClassCastException here.
            @Override
            public void onClick(View v) {
                // 回复评论
                CommentMessage target = (CommentMessage) v.getTag();
                // open reply dialog
                showReplyDialog(target);
            }
        });
    }

    /**
     * Each of the three buttons dismisses the bottom dialog first, so the action sheet is closed
     * before the reply dialog or a detail screen opens.
     */
    private void showActionDialog(final CommentMessage msg) {
        final Dialog dialog = new BottomDialog(this);
        // Inflated with no parent because the dialog's setContentView attaches it.
        View view = getLayoutInflater().inflate(R.layout.dialog_comment_message_item, null, false);
        dialog.setContentView(view);
        // Tapping outside closes the sheet, the same as the cancel button.
        dialog.setCanceledOnTouchOutside(true);

        TextView reply = view.findViewById(R.id.tv_reply);
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reply
                dialog.dismiss();
                showReplyDialog(msg);
            }
        });

        // 跳转按钮
        View jump = view.findViewById(R.id.tv_jump_details);
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                jumpToDetail(msg);
            }
        });
        // 取消按钮
        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps a comment's type code to a screen. For example, type 5 opens
     * GameInformationDetailActivity with the informationId, types 7 and 11 open
     * AnchorMomentsDetailActivity with the informationId, and type 2 opens VideoPlayActivity with
     * the videoId. Any other code does nothing.
     */
    private void jumpToDetail(CommentMessage msg) {
        // 跳转到详情
        switch (msg.getType()) {
            case 5:
                Intent intent = new Intent(this, GameInformationDetailActivity.class);
                intent.putExtra("informationId", msg.getInformationId());
                startActivity(intent);
                break;
            case 7:
            case 11:
                Intent intent1 = new Intent(this, AnchorMomentsDetailActivity.class);
                intent1.putExtra("informationId", msg.getInformationId());
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, VideoPlayActivity.class);
                intent2.putExtra("videoId", msg.getVideoId());
                startActivity(intent2);
                break;
        }
    }

    private void showReplyDialog(CommentMessage msg) {
        // A null target opens no dialog; the reply-button path can pass null from an empty tag.
        if (msg == null) {
            return;
        }
        ReplyDialog dialog = new ReplyDialog(this);
        dialog.setReplyTarget(msg);
        dialog.show();
    }

    /**
     * 跳转到详情
     */
    public void openMessage(UpvoteMessage msg) {
        // Upvotes use their own codes: 1 and 3 open the video by videoId, 8 and 12 open
        // AnchorMomentsDetailActivity, and 6 opens GameInformationDetailActivity, both by
        // informationId. Other codes are ignored.
        switch (msg.getType()) {
            case 1:
            case 3:
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("videoId", msg.getVideoId());
                startActivity(intent);
                break;
            case 8:
            case 12:
                Intent intent4 = new Intent(this, AnchorMomentsDetailActivity.class);
                intent4.putExtra("informationId", msg.getInformationId());
                startActivity(intent4);
                break;
            case 6:
                Intent intent5 = new Intent(this, GameInformationDetailActivity.class);
                intent5.putExtra("informationId", msg.getInformationId());
                startActivity(intent5);
                break;
        }
    }

    private MixedMessageList getModel() {
        return model;
    }

    private InteractiveMessageListAdapter getAdapter() {
        return adapter;
    }

    /**
     * An inner class, so it can reach the activity's model, lifecycle binding and toasts.
     * setReplyTarget must be called before show, because sendReply passes replyTarget to the model
     * as it is.
     */
    public class ReplyDialog extends BottomDialog {
        private EditText input;
        private TextView sendButton;
        private CommentMessage replyTarget;

        public ReplyDialog(@NonNull Context context) {
            super(context);
            // The layout is set first, so the findViewById calls below find the input and the send
            // button.
            setContentView(R.layout.dialog_comment_message_reply);
            setCanceledOnTouchOutside(true);

            input = (EditText) findViewById(R.id.et_comment);
            sendButton = (TextView) findViewById(R.id.tv_send_comment);
            // set send click , send event
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReply();
                }
            });
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // 监听事件
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        // 发送消息
                        sendReply();
                    }
                    // Returning false leaves the editor action unconsumed, so the default handling
                    // still runs after the send.
                    return false;
                }
            });
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The send button is enabled only while the field has text. The keyboard's
                    // send action bypasses the button, which is why sendReply checks for empty
                    // text again.
                    sendButton.setEnabled(s.length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        public void sendReply() {
            final String message = input.getText().toString();
            // Empty text sends nothing. The check covers the keyboard send action, which is not
            // gated by the button state.
            if (TextUtils.isEmpty(message)) {
                // 不需要处理
                return;
            }
            // On failure the dialog stays open with the typed text and shows the error. On success
            // it is dismissed and a confirmation toast is shown.
            getModel().replyToMessage(replyTarget, message) //
                    .subscribeOn(Schedulers.io()) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .compose(bindToLifecycle()) //
                    .subscribe(new ApiSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            showErrorToast(getErrorMessage(e));
                        }

                        @Override
                        public void onNext(Object o) {
                            dismiss();
                            showLongToastMessage("回复评论成功!");
                        }
                    });

        }

        public void setReplyTarget(CommentMessage msg) {
            replyTarget = msg;
            // For a nickname "Tom", the hint becomes "回复 Tom：". msg must be non-null here;
            // showReplyDialog filters null before calling.
            String hint = "回复 " + msg.getNickname() + "：";
            input.setHint(hint);
        }

        @Override
        public void show() {
            super.show();
            // The keyboard is requested only after the dialog is showing, through a helper given a
            // retry count of 10.
            VideoUtils.showKeyboardWithRetry(input, 10);
        }
    }

    /**
     * Both toast helpers forward to showLongToast, so errors and successes look alike.
     */
    private void showLongToastMessage(String msg) {
        showLongToast(msg);
    }


    private void showErrorToast(String msg) {
        showLongToast(msg);
    }
}
