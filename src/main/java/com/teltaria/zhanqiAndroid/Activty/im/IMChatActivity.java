/*
 * Shows a single IM chat with one contact. onCreate connects to the IM service and then calls
 * loadConversation whether or not the connection succeeds. loadConversation finds the Conversation
 * from the intent extras, hooks its message list to the adapter through a MessageListener2, and
 * loads the first page. Text from the input box or the emoticon panel reaches sendText, and a
 * bottom "more" dialog switches follow and block state for the contact. The conversation field
 * stays null until loadConversation finds one, so the lifecycle callbacks, the more button and
 * sendText check it before using it.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.list.WrapLinearLayoutManager;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Adapter.IMChatAdapter;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.R;

import app.chat.db.Conversation;
import app.chat.db.IMManager;
import app.chat.db.ImContact;
import app.chat.db.ImMessage;
import app.chat.db.MessageListener2;
import app.core.StatusBarUtil;
import com.teltaria.framework.account.LoginStateUtil;
import app.net.mapper.ApiSubscriber;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * IM 聊天消息界面
 */

public class IMChatActivity extends IMBaseActivity {

    @BindView(R.id.iv_im_chat_emot)
    public ImageView ivChatEmot;
    @BindView(R.id.et_im_chat_input)
    public EditText etChatInput;
    @BindView(R.id.tv_im_chat_title)
    public TextView tvChatTitle;
    @BindView(R.id.rv_im_chat_message)
    public RecyclerView rvChatMessageList;
    @BindView(R.id.prl_load_more)
    public PullRefreshLayout prlLoadMore;
    @BindView(R.id.zqm_emot_view)
    public EmotView mEmotView;

    private static final String TAG = IMChatActivity.class.getSimpleName();

    /**
     * Intent extra keys read by loadConversation: an int uid, where 0 means absent, is tried
     * first, and the string conversation id is used only when the uid is missing.
     */
    public static final String CONVERSATION_ID_EXTRA = "IMConversationId";
    public static final String UID_EXTRA = "ZhanqiUID";

    private IMChatAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set only by loadConversation, and left null when no conversation can be found.
     */
    private Conversation conversation;

    /**
     * A new dialog is built on each showMoreDialog call; the cancel, follow toggle and block
     * handlers dismiss whichever dialog this field holds at that moment.
     */
    private Dialog moreDialog;
    /**
     * Looked up on the first showFollowLayout call; until then hideFollowLayout does nothing.
     */
    private RelativeLayout followLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When setLightStatusBar reports success, the status bar is painted white; otherwise it is
        // painted black.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.lv_G_pure_white));
        } else {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_black));
        }
        setContentView(R.layout.activity_im_chat);
        // Binding has to follow setContentView so the @BindView fields resolve, and initView reads
        // those fields right after.
        ButterKnife.bind(this);
        initView();
        // 连接IM服务器
        IMManager.getInstance().connect()
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>() {
                    // The emitted value is ignored; only the fact that the connection succeeded
                    // matters here.
                    @Override
                    public void onNext(Object success) {
                        // IM连接成功
                        loadConversation();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed connection still loads the conversation, so the screen opens,
                        // and a toast tells the user the IM service can't be reached.
                        loadConversation();
                        showToast("无法连接IM服务，请检查网络");
                    }
                });
    }

    @OnClick(R.id.iv_im_chat_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.iv_im_chat_emot)
    public void onClickChatEmot() {
        showEmotPanel();
    }

    @OnClick(R.id.tv_im_chat_more)
    public void onClickMore() {
        // The dialog reads the conversation's contact uid and contact, so it is not offered before
        // a conversation is loaded.
        if (conversation != null) {
            showMoreDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the message list whose listener loadConversation installed.
        if (conversation != null) {
            conversation.getMessageList().release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the screen is started this conversation is registered as the current one; onStop
        // clears it again.
        if (conversation != null) {
            IMManager.getInstance().setCurrentConversation(conversation.getId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (conversation != null) {
            IMManager.getInstance().clearCurrentConversation();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        prlLoadMore = (PullRefreshLayout) findViewById(R.id.prl_load_more);
        // Pulling down loads older messages through loadMoreMessages, which also stops the
        // spinner.
        prlLoadMore.setOnRefreshListener(() -> IMChatActivity.this.loadMoreMessages());
        // Kept in a field because loadMoreMessages and onUnreadChanged read visible positions from
        // it.
        layoutManager = new WrapLinearLayoutManager(this);
        rvChatMessageList.setLayoutManager(layoutManager);
        rvChatMessageList.setItemAnimator(new DefaultItemAnimator());
        // Touching the list hides the emoticon panel and the keyboard; returning false leaves the
        // touch to the list, so scrolling still works.
        rvChatMessageList.setOnTouchListener((view, motionEvent) -> onChatTouch(view, motionEvent));
        chatAdapter = new IMChatAdapter(IMChatActivity.this);
        rvChatMessageList.setAdapter(chatAdapter);

        mEmotView.setup(etChatInput, false, 0, 0, true);
        // The emoticon view's send action shares the empty-text check of sendInputText.
        mEmotView.setOnSendEmotListener(() -> IMChatActivity.this.sendInputText());
        etChatInput.setOnFocusChangeListener((view, hasFocus) -> onInputFocusChanged(view, hasFocus));
        etChatInput.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        etChatInput.setOnTouchListener((view, event) -> onInputTouch(view, event));
    }

    /**
     * flatMap step for observeFollowState: a contact already followed gives false, so no banner;
     * otherwise the repository's checkFollowTip decides. The Boolean it yields means "show the
     * follow banner", not the follow state itself.
     */
    private ObservableSource resolveFollowSource(Boolean isFollow) throws Exception {
        if (isFollow) {
            return Observable.just(false);
        } else {
            return IMManager.getInstance().getRepository().checkFollowTip(conversation.getContactUid());
        }
    }

    /**
     * Queries on the io scheduler, delivers on the main thread, and is bound to the lifecycle; a
     * true result shows the follow banner.
     */
    private void observeFollowState() {
        LoginStateUtil.queryFollow(conversation.getContactUid())
                .flatMap(this::resolveFollowSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isFollow) {
                        if (isFollow) {
                            showFollowLayout();
                        }
                    }
                });
    }

    private void loadConversation() {
        // Cached conversations are cleared before the lookup below runs.
        IMManager.getInstance().getRepository().clearConversations();
        String notifyId = getIntent().getStringExtra(CONVERSATION_ID_EXTRA);
        int uid = getIntent().getIntExtra(UID_EXTRA, 0);
        conversation = null;
        // The uid path wins when both extras are present: with uid 42 and some conversation id,
        // the conversation comes from uid 42 and notifyId is replaced by its own id, which
        // markAsRead later uses.
        if (uid != 0) {
            // 根据用户ID获取会话
            conversation = IMManager.getInstance().getConversation(uid);
            notifyId = conversation.getId();
        } else if (!TextUtils.isEmpty(notifyId)) {
            // 根据会话ID查找会话
            conversation = IMManager.getInstance().findConversation(notifyId);
        }
        // Neither extra produced a conversation, so the screen shows a toast and closes before any
        // listener or adapter binding.
        if (conversation == null) {
            showToast("无法获取会话信息");
            finish();
            return;
        }
        // Only when getBlocked() is 0 is the contact fetched and its nickname shown as the title;
        // otherwise the title keeps its layout text.
        if (conversation.getBlocked() == 0) {
            // 加载联系人并显示标题
            int contactId = conversation.getContactUid();
            IMManager.getInstance().getRepository().getContact(contactId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<ImContact>() {
                        @Override
                        public void onNext(ImContact imContact) {
                            chatAdapter.notifyDataSetChanged();
                            tvChatTitle.setText(imContact.getNickname());
                        }
                    });
        }
        // 设置新消息监听器
        conversation.getMessageList().setListener(new MessageListener2() {
            @Override
            public void onRefresh() {
                // Each callback posts its adapter update to the list's queue, so the update runs
                // on the main thread.
                rvChatMessageList.post(() -> {
                    chatAdapter.notifyDataSetChanged();
                });
                rvChatMessageList.post(() -> scrollToLatest());
            }

            @Override
            public void onUnreadChanged(int startPosition, int itemCount) {
                rvChatMessageList.post(() -> {
                    chatAdapter.notifyDataRangeInserted(startPosition, itemCount);
                });
                // Size and last visible position are read at once, before the posted insert
                // notification has run.
                int size = layoutManager.getItemCount();
                int pos = layoutManager.findLastVisibleItemPosition();
                // Example: 10 items and last visible position 7 give 10 - 7 = 3 < 5,
                // so the list scrolls to the end.
                if (size - pos < 5) {
                    // 只有接近最底部时才滚动到最下面
                    scrollToLatest();
                }
            }

            @Override
            public void onMessageSaved(ImMessage imMessage, int position) {
                // A saved message refreshes only its own row at the given position.
                rvChatMessageList.post(() -> {
                    chatAdapter.notifyDataChanged(position);
                });
            }

            @Override
            public void onMessageUpdated(ImMessage imMessage, int position) {
                rvChatMessageList.post(() -> {
                    chatAdapter.notifyDataRemoved(position);
                });
            }
        });
        // The adapter is bound after the listener is set, so changes from the list reach it
        // through the callbacks above.
        chatAdapter.bindConversation(conversation);

        // Opening the chat cancels its notification and marks the conversation read, found again
        // through notifyId.
        IMManager.getInstance().cancelNotification(conversation.getId());
        IMManager.getInstance().getRepository().markAsRead(IMManager.getInstance().getRepository().findConversationById(notifyId));
        scrollToLatest();
        observeFollowState();
        // The first page of messages comes through the same path as pull-to-refresh.
        loadMoreMessages();
    }

    /**
     * Touching the message list closes both input panels.
     */
    private boolean onChatTouch(View view, MotionEvent event) {
        hideEmotView();
        hideKeyboard();
        return false;
    }

    /**
     * Empty text is ignored here; the length limit is enforced in sendText.
     */
    private void sendInputText() {
        String text = etChatInput.getText().toString();
        if (text.length() > 0) {
            sendText(text);
        }
    }

    private void onInputFocusChanged(View view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an InputMethodManager the focus change does nothing.
        if (imm == null) {
            return;
        }
        if (hasFocus) {
            imm.showSoftInput(etChatInput, InputMethodManager.SHOW_FORCED);
            // Gaining focus forces the keyboard open, and the jump to the latest message waits 500
            // ms after that request.
            rvChatMessageList.postDelayed(() -> scrollToLatest(), 500);
        } else {
            imm.hideSoftInputFromWindow(etChatInput.getWindowToken(), 0);
        }
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String text = etChatInput.getText().toString();
            if (text.length() > 0) {
                sendText(text);
            }
        }
        // Returns true for every editor action, so each one is consumed, but only IME_ACTION_SEND
        // sends.
        return true;
    }

    private boolean onInputTouch(View view, MotionEvent motionEvent) {
        hideEmotView();     // 隐藏表情
        // Returns false so the EditText still gets the touch for focus and cursor placement.
        return false;
    }

    private void showEmotView() {
        mEmotView.setVisibility(View.VISIBLE);
    }

    private void hideEmotView() {
        mEmotView.setVisibility(View.GONE);
    }

    /**
     * 将当前聊天列表滚动到底部
     */
    private void scrollToBottom() {
        // Target index comes from the adapter's getLastIndex.
        rvChatMessageList.scrollToPosition(chatAdapter.getLastIndex());
    }

    private void loadMoreMessages() {
        // The first visible position is taken before loading starts; after a successful load the
        // list scrolls back to that same index.
        int currentPosition = layoutManager.findFirstVisibleItemPosition();
        if (conversation == null) {
            // With no conversation the spinner is stopped right away so the pull gesture doesn't
            // stay stuck.
            prlLoadMore.setRefreshing(false);
            return;
        }
        conversation.getMessageList().load()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        rvChatMessageList.post(() -> scrollToItem(currentPosition));
                        prlLoadMore.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors stop the spinner too but leave the scroll position alone.
                        prlLoadMore.setRefreshing(false);
                    }

                    private void scrollToItem(int position) {
                        rvChatMessageList.scrollToPosition(position);
                    }
                });
    }

    private void scrollToLatest() {
        // The scroll is posted so it runs after pending adapter updates; the notification is
        // cancelled because the latest messages are now shown.
        rvChatMessageList.post(() -> scrollToBottom());
        if (conversation != null) {
            IMManager.getInstance().cancelNotification(conversation.getId());
        }
    }

    private void showMoreDialog() {
        // A new BottomDialog is made each time, and its follow and block labels are filled in
        // asynchronously after show().
        moreDialog = new BottomDialog(this);
        moreDialog.setContentView(R.layout.dialog_im_chat_more);
        moreDialog.setCanceledOnTouchOutside(true);
        TextView followTextView = (TextView) moreDialog.findViewById(R.id.tv_switch_follow);
        LoginStateUtil.queryFollow(conversation.getContactUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isFollow) {
                        // The label doubles as the follow state: onFollowToggleClicked compares it
                        // with "关注" to pick follow or unfollow.
                        followTextView.setText(isFollow ? "取消关注" : "关注");
                    }
                });
        followTextView.setOnClickListener(view -> onFollowToggleClicked(followTextView, view));
        ((TextView) moreDialog.findViewById(R.id.tv_im_chat_cancel_more)).setOnClickListener(view -> onMoreCancelClicked(view));

        TextView blockTextView = (TextView) moreDialog.findViewById(R.id.tv_im_chat_block);
        boolean isBroadcast = conversation.getContact().isAudience();
        // Only when isAudience() is false is the block row shown and wired up.
        if (!isBroadcast) {
            IMManager.getInstance().getRepository().isBlocked(conversation.getContactUid())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean isBlocked) {
                            blockTextView.setVisibility(View.VISIBLE);
                            blockTextView.setText(isBlocked ? R.string.im_unblock_user : R.string.im_block_user);
                            // Tapping passes the opposite of the state just read to setBlocked.
                            blockTextView.setOnClickListener(view -> toggleBlock(isBlocked, view));
                            @StringRes int text = isBlocked ? R.string.im_unblock_user : R.string.im_block_user;
                            blockTextView.setText(text);
                        }

                        private void toggleBlock(Boolean isBlocked, View view) {
                            setBlocked(!isBlocked);
                        }
                    });
        }
        moreDialog.show();
    }

    private void onMoreCancelClicked(View view) {
        moreDialog.dismiss();
    }

    private void onFollowToggleClicked(TextView followTextView, View view) {
        moreDialog.dismiss();
        // The label "关注" means not yet following, so the tap follows; any other label unfollows.
        // The toast and label then follow the server's answer.
        boolean isFollowClick = followTextView.getText().equals("关注");
        LoginStateUtil.setFollow(conversation.getContactUid(), isFollowClick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isFollow) {
                        showToast("已成功" + (isFollow ? "关注" : "取消关注"));
                        followTextView.setText(isFollow ? "取消关注" : "关注");
                    }
                });
    }

    private void setBlocked(final boolean block) {
        // The chosen string is added to the chat as a tip message once the block change succeeds.
        @StringRes int stringRes = block ? R.string.block_local_message : R.string.unblock_local_message;
        final String messageInfo = getString(stringRes);
        IMManager.getInstance().getRepository().setBlocked(conversation.getContactUid(), block)
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        conversation.getMessageList().addTipMessage(messageInfo);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast(getErrorMessage(throwable));
                    }
                });
        // The dialog closes right away, without waiting for the repository result.
        moreDialog.dismiss();
    }

    private void onFollowClicked(View view) {
        followUser();
    }

    private void onFollowCloseClicked(View view) {
        hideFollowLayout();
    }

    /**
     * The views are looked up and their listeners set again on every call, then the banner is made
     * visible.
     */
    private void showFollowLayout() {
        if (followLayout != null) {
            followLayout.setVisibility(View.VISIBLE);
        }
        followLayout = (RelativeLayout) findViewById(R.id.im_chat_follow);
        ImageView followIcon = (ImageView) findViewById(R.id.iv_im_chat_follow);
        ImageView followCloseIcon = (ImageView) findViewById(R.id.iv_im_chat_follow_close);
        followIcon.setOnClickListener(v -> onFollowClicked(v));
        followCloseIcon.setOnClickListener(v -> onFollowCloseClicked(v));
        followLayout.setVisibility(View.VISIBLE);
    }

    private void hideFollowLayout() {
        if (followLayout == null) {
            return;
        }
        followLayout.setVisibility(View.GONE);
    }

    private void followUser() {
        LoginStateUtil.setFollow(conversation.getContactUid(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        showToast("已关注");
                        // Following from the banner hides the banner on success.
                        followLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToast(getErrorMessage(throwable));
                    }
                });
    }

    private void sendText(String text) {
        // Text is capped at 150 characters: a 151-character input shows the toast, sends nothing
        // and stays in the box.
        if (text.length() > 150) {
            showToast("超出字数限制，最多可发送150字");
            return;
        }
        if (conversation == null) {
            return;
        }
        // Only errors are handled; the message list delivers the sent message through the listener
        // callbacks.
        conversation.getMessageList().sendText(text).subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                showToast(getErrorMessage(throwable));
            }
        });
        // The input is cleared as soon as the send starts, before its result arrives.
        etChatInput.setText("");
        scrollToLatest();
    }

    private void showEmotPanel() {
        // The keyboard is hidden first, and the emoticon panel appears 100 ms later.
        hideKeyboard();
        mEmotView.postDelayed((Runnable) () -> {
            showEmotView();
        }, 100);
    }




}
