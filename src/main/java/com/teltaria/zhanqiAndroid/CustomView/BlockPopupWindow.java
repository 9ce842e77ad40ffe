/*
 * Builds a full-screen popup of moderation actions against the sender of one chat message, the
 * ChatInfo given to the constructor. initView first hides the options that the viewer's
 * LiveRoomInfo permission, slevelpower and guard values do not allow. It then wires each option to
 * a handler that checks the rights again against the target's guard, pos and slevel before acting.
 * Admin changes and blocks are sent as JSON commands through ChatServer, a report goes through
 * ApiClient as an Rx request, and the block-list option builds a BlockListEvent for EventBus. Each
 * click handler ends by dismissing the popup.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.net.ApiObserver;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Server.ChatServer;
import com.teltaria.zhanqiAndroid.common.UserManager;
import app.net.mapper.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockPopupWindow extends PopupWindow {


    /**
     * Chat message whose sender is the target; the handlers read the target's uid, guard, pos,
     * slevel and permission from it.
     */
    private ChatInfo mChatInfo;
    public BlockPopupWindow(Context context, ChatInfo chatInfo){
        mChatInfo = chatInfo;
        View view = LayoutInflater.from(context).inflate(R.layout.zqm_block_popupwindow, null, false);
        setContentView(view);
        // Full-screen width and height make the popup cover the screen, so the top layout's tap
        // handler can close it like an outside tap.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // initView reads getContentView, so it must run after setContentView.
        initView();
    }



    private void initView() {
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }

        Context context = contentView.getContext();

        TextView dismiss = (TextView)contentView.findViewById(R.id.zqm_block_pop_dismiss);

        TextView block_target = (TextView) contentView.findViewById(R.id.zqm_block_target_name);
        block_target.setText(mChatInfo.fromname);

        // 房管选项
        LinearLayout isAdminLayout = (LinearLayout)contentView.findViewById(R.id.zqm_set_admin);
        // Final because the admin click handler reads this label back to decide between adding and
        // removing admin.
        final TextView adminText = (TextView) contentView.findViewById(R.id.admin_text);

        // 举报人
        LinearLayout reportLayout = (LinearLayout)contentView.findViewById(R.id.zqm_report_user);

        // 永久禁言
        LinearLayout blockPermamentLayout = (LinearLayout)contentView.findViewById(R.id.zqm_block_permanent);

        // 今日禁言
        LinearLayout noTodayLayout = (LinearLayout)contentView.findViewById(R.id.zqm_block_today);

        // 禁言列表
        LinearLayout blockListLaout = (LinearLayout)contentView.findViewById(R.id.zqm_block_list);

        // 顶部的Layout
        RelativeLayout topLayout = (RelativeLayout)contentView.findViewById(R.id.zqm_chat_list_pop);

        // 是否有设置房管权限（管理级别30以上）
        if (LiveRoomInfo.getInstance().userLevelData.permission < 30) {
            // Viewers below permission 30 lose both the admin option and the permanent block,
            // since the permanent-block handler only acts for permission 30 or 40.
            isAdminLayout.setVisibility(View.GONE);
            // 永久禁言是房管操作
            blockPermamentLayout.setVisibility(View.GONE);
        }
        // 今日禁言 也并不是全部都有

        // 管理级别小于10 & 超管级别小于1 & 无守护权限  =====> 不具有 禁言权限
        if ((LiveRoomInfo.getInstance().userLevelData.permission < 10) && (LiveRoomInfo.getInstance().userLevelData.slevelpower < 1) &&  (LiveRoomInfo.getInstance().guard < 3 || LiveRoomInfo.getInstance().guard > 7)) {
            // The today-block option stays visible if any one right exists: permission 10 or more,
            // slevelpower 1 or more, or a viewer guard value from 3 to 7. Example: permission 0,
            // slevelpower 0 and guard 5 keep it shown.
            noTodayLayout.setVisibility(View.GONE);
        }

        // 是否有房管权限
        if (LiveRoomInfo.getInstance().userLevelData.permission < 10) {
            // The block list is shown only for permission 10 and above.
            blockListLaout.setVisibility(View.GONE);
        }

        // A target with permission 10 or 20 is labelled as already an admin; this label is the
        // only state the admin handler uses to choose an action.
        if (mChatInfo.permission == 10 || mChatInfo.permission == 20) {
            adminText.setText("取消房管");
        }
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A viewer who is not logged in is sent to login, and the popup closes before any
                // report request is made.
                if (!UserManager.getInstance().isLogin()) {
                    LoginActivity.start(v.getContext());

                    BlockPopupWindow.this.dismiss();
                    return;
                }

                // The report runs on the io scheduler and its toasts on the main thread; the popup
                // is dismissed right after subscribing, without waiting for the result.
                ApiClient.getInstance().reportDanmu(mChatInfo.fromuid, 1, mChatInfo.content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Success goes through showSuccess, which also calls the base ApiObserver
                        // onNext before showing the toast.
                        showSuccess((JSONObject) o);
                    }
                    public void showSuccess(JSONObject result) {
                        super.onNext(result);
                        Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error toast text comes from the base observer's getErrorMessage.
                        Toast.makeText(context, getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }
                });
                if (BlockPopupWindow.this.isShowing()) {
                    BlockPopupWindow.this.dismiss();
                }
            }
        });
        isAdminLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rights are checked again at click time; below 30 the only result is a toast that
                // matches the current label.
                if (LiveRoomInfo.getInstance().userLevelData.permission >= 30) {
                    if (adminText.getText().equals("取消房管")) {
                        // 设置为非房管
                        setAdmin(false);
                    } else {
                        // 设置为房管
                        setAdmin(true);
                    }
                } else {
                    if (adminText.getText().equals("取消房管")) {
                        Toast.makeText(context, "您没有权限对此用户进行取消房管操作", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "您没有权限对此用户进行设置房管操作", Toast.LENGTH_SHORT).show();
                    }

                }

                if (BlockPopupWindow.this.isShowing()) {
                    BlockPopupWindow.this.dismiss();
                }
            }
        });

        // Permission 40 may block any target permanently. Permission 30 may block only targets
        // whose guard modulo 8 is 0 or 1 and whose pos is 2 or less. Example: guard 9 gives 1 and
        // passes, while guard 3 fails.
        blockPermamentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // 主播
                if (LiveRoomInfo.getInstance().userLevelData.permission == 40) {

                    blockUser(true);

                } else if (LiveRoomInfo.getInstance().userLevelData.permission == 30 && ((mChatInfo.guard % 8 <=1) && mChatInfo.pos <= 2)) {
                    // 房管级别，并且对方不是房管员和他自己的房管
                    blockUser(true);


                } else {
                    Toast.makeText(context, "您没有权限对此用户进行禁言操作", Toast.LENGTH_SHORT).show();
                }
                if (BlockPopupWindow.this.isShowing()) {
                    BlockPopupWindow.this.dismiss();
                }
            }
        });

        // The rules are tried in order and the first match blocks for today. Permission 40 may
        // block any target. Permission 10 or more needs a target pos of 2 or less. Slevelpower 5,
        // 4, 3, 2 or 1 allows a target slevel up to 21, 19, 17, 15 or 13. A viewer guard from 3 to
        // 7 allows a target slevel up to 11. Every rule except permission 40 also needs the
        // target's guard modulo 8 to be at most 1. Example: slevelpower 3 with target slevel 18
        // fails the 17 limit and the 11 limit, so it ends in the no-permission toast.
        noTodayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 主播
                if (LiveRoomInfo.getInstance().userLevelData.permission == 40) {
                    blockUser(false);
                    // 房管权限级别
                } else if (LiveRoomInfo.getInstance().userLevelData.permission >= 10 && ((mChatInfo.guard % 8 <=1) && mChatInfo.pos <= 2)) {
                    blockUser(false);

                } else if (LiveRoomInfo.getInstance().userLevelData.slevelpower == 5 && (mChatInfo.guard % 8 <=1) && mChatInfo.slevel <= 21) {
                    blockUser(false);

                } else if (LiveRoomInfo.getInstance().userLevelData.slevelpower == 4 && (mChatInfo.guard % 8 <=1) && mChatInfo.slevel <= 19) {
                    blockUser(false);

                } else if (LiveRoomInfo.getInstance().userLevelData.slevelpower == 3 && (mChatInfo.guard % 8 <=1) && mChatInfo.slevel <= 17) {
                    blockUser(false);

                } else if (LiveRoomInfo.getInstance().userLevelData.slevelpower == 2 && (mChatInfo.guard % 8 <=1) && mChatInfo.slevel <= 15) {
                    blockUser(false);

                } else if (LiveRoomInfo.getInstance().userLevelData.slevelpower == 1 && (mChatInfo.guard % 8 <=1) && mChatInfo.slevel <= 13) {
                    blockUser(false);

                } else if ((LiveRoomInfo.getInstance().guard >= 3 && LiveRoomInfo.getInstance().guard <= 7) && (mChatInfo.guard % 8 <=1) && mChatInfo.slevel <= 11) {
                    blockUser(false);
                } else {
                    Toast.makeText(context, "您没有权限对此用户进行禁言操作", Toast.LENGTH_SHORT).show();
                }
                if (BlockPopupWindow.this.isShowing()) {
                    BlockPopupWindow.this.dismiss();
                }
            }
        });


        blockListLaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进去黑名单页面
                showList();
                if (BlockPopupWindow.this.isShowing()) {
                    BlockPopupWindow.this.dismiss();
                }
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BlockPopupWindow.this.isShowing()) {
                    BlockPopupWindow.this.dismiss();
                }
            }
        });

        // Tapping the top layout closes the popup the same way the dismiss text does.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BlockPopupWindow.this.isShowing()) {
                    BlockPopupWindow.this.dismiss();
                }
            }
        });

    }

    /**
     * Builds a BlockListEvent and passes it to EventBus.a().d(); the event has no fields.
     */
    private void showList() {
        BlockListEvent event = new BlockListEvent();
        EventBus.a().d(event);
    }

    private void setAdmin(boolean add) {
        try {
            JSONObject lm_data = new JSONObject();
            // A zero sender uid sends nothing.
            if(mChatInfo.fromuid ==0){
                return;
            }
            // cmdid:"setadminreqbyuid" uid:目标用户ID action:1 为设置，0为取消 type:10
            lm_data.put("cmdid", "setadminreqbyuid");
            lm_data.put("action", add ? 1:0);
            lm_data.put("type", 10);
            lm_data.put("uid", mChatInfo.fromuid);

            ChatServer.getInstance().sendMessage(lm_data);

        } catch (JSONException e) {
            // On a JSONException the command stays unsent and the error is only printed.
            e.printStackTrace();
        }
    }

    private void blockUser(boolean block) {
        try {
            JSONObject lm_data = new JSONObject();
            //  cmdid:"blockuser" type:2 永久禁言，1 今日禁言 action:1 为执行
            if(mChatInfo.fromuid ==0){
                return;
            }
            lm_data.put("cmdid", "blockuser");
            lm_data.put("type", block ? 2:1);
            lm_data.put("action", 1);
            lm_data.put("uid", mChatInfo.fromuid);
            // Along with the uid, the block command carries the sender's ip, name and the content
            // of the blocked message.
            lm_data.put("ip", mChatInfo.ip);
            lm_data.put("name", mChatInfo.fromname);
            lm_data.put("msg", mChatInfo.content);

            ChatServer.getInstance().sendMessage(lm_data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendMessage(String data) {

        try {

            JSONObject lm_data = new JSONObject();
            int toId = !TextUtils.isEmpty(mChatInfo.fromid) ? Integer.parseInt(mChatInfo.fromid) : mChatInfo.gid;
            if (toId == 0) {
                return;
            }
            JSONArray style = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("color", "#c918c3");
            style.put(item);

            lm_data.put("cmdid", "chatmessage");
            lm_data.put("toid", toId);
            lm_data.put("extra", "Android");
            String content = data;
            lm_data.put("content", content);
            lm_data.put("style", style);
            ChatServer.getInstance().sendMessage(lm_data);

        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Has no fields, so only its type tells it apart.
     */
    public static class BlockListEvent {

    }
}
