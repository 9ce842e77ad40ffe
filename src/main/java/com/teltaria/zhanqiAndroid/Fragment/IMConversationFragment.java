package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMQiniangMessageActivity;
import com.teltaria.zhanqiAndroid.Activty.im.InteractiveMessageActivity;
import com.teltaria.zhanqiAndroid.Activty.im.SystemMessageActivity;
import com.teltaria.zhanqiAndroid.Adapter.IMConversationAdapter;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.share.ui.BaseLifecycleFragment;
import app.chat.db.Conversation;
import app.chat.db.EmptyHolder;
import app.chat.db.IMManager;
import app.chat.db.ImMessage;
import app.chat.db.ListChange;
import app.chat.db.MessageTexts;
import app.chat.db.TimeFormatUtil;
import app.net.ApiObserver;
import app.prefs.PrefsFactory;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * IM会话列表
 */

public class IMConversationFragment extends BaseLifecycleFragment {

    public static final String TAG = IMConversationFragment.class.getSimpleName();

    public View rootView = null;

    public boolean headerVisible = true;

    public RecyclerView conversationListView;

    public IMConversationAdapter conversationAdapter;

    public PullRefreshLayout refreshLayout;

    public LoadingView loadingView;

    public View interactMsgView;

    public View systemMsgView;

    public View qiniangMsgView;

    private void initConversationList() {

        conversationAdapter = new IMConversationAdapter(getContext());

        conversationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Conversation conversation = conversationAdapter.getFromDataSource(position);
            String conversationId = conversation.getId();
            Intent intent = new Intent(getActivity(), IMChatActivity.class);
            intent.putExtra("IMConversationId", conversationId);
            startActivity(intent);
            ZhanqiApplication.getCountData("im_conversation_read", null);
        });

        conversationAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showConversationOptions(position);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        conversationListView = rootView.findViewById(R.id.rcv_conversation_list);

        conversationListView.setLayoutManager(linearLayoutManager);

        conversationListView.setItemAnimator(new DefaultItemAnimator());

        conversationListView.setAdapter(conversationAdapter);

        initHeaderViews();

        refreshLayout = rootView.findViewById(R.id.plr_view);

        refreshLayout.setRefreshView(new ADRefreshView(getContext()));

        refreshLayout.setOnRefreshListener(() -> {

            refreshConversationList();

            loadHeaderSummaries();
        });

        loadingView = new LoadingView(getActivity());
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ZhanqiApplication.ScreenHeight /2.5)));
        loadingView.showLoading();

        conversationAdapter.setEmptyView(loadingView);

        conversationAdapter.showEmptyView();

        conversationAdapter.setDataSource(IMManager.getInstance().getRepository().getConversations());
    }

    private void initHeaderViews() {

        View header = getActivity().getLayoutInflater().inflate(R.layout.item_conversation_list_header,
                conversationListView, false);

        interactMsgView = header.findViewById(R.id.item_interact_msg);

        systemMsgView = header.findViewById(R.id.item_system_msg);

        qiniangMsgView = header.findViewById(R.id.item_qiniang_msg);

        interactMsgView.setOnClickListener( v -> {
            ZhanqiApplication.getCountData("im_hudong_read", null);
            startActivity(new Intent(getActivity(), InteractiveMessageActivity.class));
        });

        systemMsgView.setOnClickListener( v -> {
            startActivity(new Intent(getActivity(), SystemMessageActivity.class));
            ZhanqiApplication.getCountData("im_system_read", null);
        });

        qiniangMsgView.setOnClickListener(v -> {
           startActivity(new Intent(getActivity(), IMQiniangMessageActivity.class));
           ZhanqiApplication.getCountData("im_qiniang_read", null);
        });

        conversationAdapter.addHeaderView(header);
    }

    private void refreshConversationList() {

        IMManager im = IMManager.getInstance();

        im.getRepository()
                .syncConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        refreshLayout.setRefreshing(false);
                        showToast(getErrorMessage(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void updateSystemMessage() {

        Conversation conversation = IMManager.getInstance().getRepository().getSystemConversation();

        if (conversation == null) {
            systemMsgView.setVisibility(View.GONE);
            return;
        }

        systemMsgView.setVisibility(View.VISIBLE);

        BadgeView badgeView = systemMsgView.findViewById(R.id.badge_unread);
        badgeView.setText("");
        badgeView.setVisibility(conversation.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);

        ImMessage lastMessage = conversation.getLastMessage();

        TextView tvLastMsg = systemMsgView.findViewById(R.id.tv_last_msg);
        if (lastMessage == null) {
            tvLastMsg.setText(R.string.no_system_message);
        } else {
            if (lastMessage.getSendTimeMillis() > 0) {
                TextView tvTime = systemMsgView.findViewById(R.id.tv_last_msg_time);
                tvTime.setText(TimeFormatUtil.formatTime(lastMessage.getSendTimeMillis()));
            }
            tvLastMsg.setText(MessageTexts.getMessageText(lastMessage));
        }
    }

    private void loadHeaderSummaries() {
        EsportApiProvider.getApi().getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject obj) {
                        applyInteractSummary(obj.optJSONObject("interaction"));
                        applyQiniangSummary(obj.optJSONObject("qiniang"));
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_im_conversation, container, false);
            initConversationList();
        }

        EventBus.getDefault().register(this);

        PrefsFactory.getDefault().putBoolean("isReadUnimportant", true);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConversationChanged(ListChange event) {

        conversationListView.post(() -> {
            Log.d(TAG, "onEventConversationChanged: " + conversationAdapter.getDataSource().size());
            if (conversationAdapter.getDataSource().isEmpty()) {
                conversationAdapter.showEmptyView();
            } else {
                conversationAdapter.hideNoDataView();
            }
            conversationAdapter.notifyDataSetChanged();

        });

        if (event.getType() == ListChange.TYPE_NONE || event.getType() == ListChange.TYPE_RESET) {
            updateSystemMessage();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUnreadChanged(EmptyHolder event) {
        updateSystemMessage();
    }

    @Override
    public void onResume() {
        super.onResume();

        loadHeaderSummaries();

        if (headerVisible) {
            interactMsgView.setVisibility(View.VISIBLE);
            qiniangMsgView.setVisibility(View.VISIBLE);
        } else {
            interactMsgView.setVisibility(View.GONE);
            qiniangMsgView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 连接IM服务
        IMManager.getInstance().connect()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if ("connecting".equals(e.getMessage())) {
                            showToast("正在连接IM服务");
                        } else {
                            showAlert("IM服务连接异常：" + getErrorMessage(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                        updateSystemMessage();
                    }
                });
    }


    // 显示互动消息摘要
    private void applyInteractSummary(JSONObject summary) {
        bindInteractView(summary);
    }

    // 显示七娘消息摘要
    private void applyQiniangSummary(JSONObject summary) {
        bindQiniangView(summary);
    }

    private void bindQiniangView(JSONObject summary) {
        BadgeView badgeView = qiniangMsgView.findViewById(R.id.badge_unread);
        TextView tvLast = qiniangMsgView.findViewById(R.id.tv_last_msg);
        TextView tvLastTime = qiniangMsgView.findViewById(R.id.tv_last_msg_time);

        if (summary == null) return;
        int newCount = summary.optInt("newCount");
        String content = summary.optString("content");

        if (TextUtils.isEmpty(content)) {
            if (newCount == 0) {
                content = getString(R.string.im_no_new_messages);
            } else {
                content = String.format(Locale.getDefault(), "您有%d条播报未读", newCount);
            }
        }
        tvLast.setText(content);

        badgeView.setVisibility(newCount > 0 ? View.VISIBLE : View.GONE);

        long time = summary.optLong("createdAt") * 1000;
        if (time > 0) {
            tvLastTime.setText(TimeFormatUtil.formatTime(time));
        }
    }

    // 显示会话操作框（屏蔽用户、删除会话）
    private void showConversationOptions(int position) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_im_long_click, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        dialog.setCanceledOnTouchOutside(true);

        Conversation conversation = conversationAdapter.getFromDataSource(position);

        TextView tvBlockSB = dialogView.findViewById(R.id.tv_block_sb);
        final Conversation conv = conversationAdapter.getFromDataSource(position);
        if (conv.getContact().isAudience()) {
            tvBlockSB.setVisibility(View.GONE);
        } else {
            tvBlockSB.setVisibility(View.VISIBLE);
        }
        if (conv.isBlocked()) {
            tvBlockSB.setText(R.string.im_unblock_user);
        } else {
            tvBlockSB.setText(R.string.im_block_user);
        }
        tvBlockSB.setOnClickListener(v -> {
            IMManager.getInstance().getRepository().setBlocked(conv.getContactUid(), !conv.isBlocked())
                    .subscribe(new ApiObserver<Boolean>() {});
            dialog.dismiss();
        });

        View tvDelete = dialogView.findViewById(R.id.tv_delete_conversation);

        tvDelete = dialogView.findViewById(R.id.tv_delete_conversation);
        tvDelete.setOnClickListener(v -> {
            dialog.dismiss();
            showAlert("确认删除和" + conversation.getContact().getNickname() + "的聊天？", true, "确定", (dialog2, which) -> {
                IMManager.getInstance().deleteConversation(conversation.getId());
                dialog2.dismiss();
            });
        });
    }

    private void bindInteractView(JSONObject summary) {
        TextView tvLast = interactMsgView.findViewById(R.id.tv_last_msg);
        BadgeView badgeView = interactMsgView.findViewById(R.id.badge_unread);
        TextView tvTime = interactMsgView.findViewById(R.id.tv_last_msg_time);

        if (summary == null) return;

        int newCount = summary.optInt("newCount");
        String content = summary.optString("content");

        if (TextUtils.isEmpty(content)) {
            if (newCount == 0) {
                content = getString(R.string.im_no_new_messages);
            } else {
                content = String.format(Locale.getDefault(), "您有%d条新消息未读", newCount);
            }
        }
        tvLast.setText(content);

        badgeView.setNumber(newCount);
        if (newCount <= 0) badgeView.hide();

        long time = summary.optLong("createdAt") * 1000;
        if (time > 0) {
            tvTime.setText(TimeFormatUtil.formatTime(time));
        }
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
        if (interactMsgView != null) {
            interactMsgView.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        }

        if (qiniangMsgView != null) {
            qiniangMsgView.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        }
    }
}
