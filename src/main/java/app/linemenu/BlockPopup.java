/*
 * Shows a full-screen menu of moderation actions on the sender of one chat message: report, grant
 * or remove room admin, permanent or one-day mute, block history, and close. initViews hides rows
 * using the viewer's rights from the LiveRoomInfo singleton and wires one click handler per row.
 * Each handler rechecks rights against the target fields in chatInfo. It then calls the report
 * API, sends a JSON command through the ChatClient singleton or posts a BlockListEvent, and closes
 * the popup.
 */
package app.linemenu;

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

import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;

import app.net.mapper.ApiSubscriber;
import live.chat.ChatClient;
import app.core.AppPrefs;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import app.esport.api.EsportApiProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockPopup extends PopupWindow
{

    /**
     * Message whose sender is the target. Every handler and command builder reads its uid, name,
     * ip, content and rank fields, and a null value makes initViews throw.
     */
    private ChatInfo chatInfo = null;

    public static class BlockListEvent {}

    public BlockPopup( Context context, ChatInfo info )
    {
        chatInfo = info;
        // A null root drops the layout's own root size, so both dimensions are set next;
        // MATCH_PARENT makes the popup cover the window.
        View view = LayoutInflater.from(context).inflate(R.layout.zqm_block_popupwindow, null, false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    private void initViews()
    {
        View contentView = getContentView();
        if(contentView == null){
            return;
        }
        // Captured for the handlers' toasts, including report results that arrive after the popup
        // has closed.
        Context context = contentView.getContext();
        TextView dismiss = (TextView) contentView.findViewById(R.id.zqm_block_pop_dismiss);
        TextView targetName = (TextView) contentView.findViewById(R.id.zqm_block_target_name);
        targetName.setText(chatInfo.fromname);
        LinearLayout adminLayout = (LinearLayout) contentView.findViewById(R.id.zqm_set_admin);
        final TextView adminText = (TextView) contentView.findViewById(R.id.admin_text);
        LinearLayout reportUser = (LinearLayout) contentView.findViewById(R.id.zqm_report_user);
        LinearLayout forever = (LinearLayout) contentView.findViewById(R.id.zqm_block_permanent);
        LinearLayout day = (LinearLayout) contentView.findViewById(R.id.zqm_block_today);
        LinearLayout blockList = (LinearLayout) contentView.findViewById(R.id.zqm_block_list);
        RelativeLayout chatPop = (RelativeLayout) contentView.findViewById(R.id.zqm_chat_list_pop);

        //管理员及以上才能设置取消房管,禁言
        if(LiveRoomInfo.getInstance().userLevelData.permission < 30){
            adminLayout.setVisibility(View.GONE);
            forever.setVisibility(View.GONE);
        }

        // The one-day row is visible when any one of these holds: viewer permission at least 10,
        // slevelpower at least 1, or room guard from 3 to 7. Example: permission 0, slevelpower 0
        // and guard 5 show the row; guard 8 hides it. Hiding is only visual, since the handler
        // checks again per target.
        boolean hasBlockPermission = LiveRoomInfo.getInstance().userLevelData.permission >= 10
                || LiveRoomInfo.getInstance().userLevelData.slevelpower >= 1
                || (LiveRoomInfo.getInstance().guard >= 3 && LiveRoomInfo.getInstance().guard <= 7);
        if(!hasBlockPermission){
            day.setVisibility(View.GONE);
        }

        //房管及以上才能看到历史禁言列表
        if(LiveRoomInfo.getInstance().userLevelData.permission < 10){
            blockList.setVisibility(View.GONE);
        }

        // Target permission 10 or 20 sets the 取消房管 label. The admin handler compares against that
        // same string to choose revoke or grant, so the label is the toggle's only state and both
        // strings must stay identical.
        int permission = chatInfo.permission;
        if(permission == 10 || permission == 20){
            adminText.setText("取消房管");
        }
        reportUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid token opens login and closes the popup without submitting.
                if (AppPrefs.getInstance().isUserTokenInvalid()){
                    LoginActivity.launch(v.getContext());
                    dismiss();
                    return;
                }
                // Sends the target uid, the fixed type 1 and the message text on the io scheduler;
                // results come back on the main thread so the toasts can show. The popup closes
                // right after subscribing, without waiting for the result.
                EsportApiProvider.getApi().submitReport(chatInfo.fromuid, 1, chatInfo.content)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }
                });
                if (isShowing()){
                    dismiss();
                }
            }
        });
        adminLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is rechecked even though the row is hidden below 30. The label picks
                // the direction: 取消房管 sends a revoke and any other text a grant. Lower levels only
                // get a toast matching the label, and nothing is sent.
                if(LiveRoomInfo.getInstance().userLevelData.permission >= 30){
                    if(adminText.getText().equals("取消房管")){
                        sendSetAdminCommand(false);
                    }else{
                        sendSetAdminCommand(true);
                    }
                }else{
                    if(adminText.getText().equals("取消房管")){
                        Toast.makeText(context,"您没有权限对此用户进行取消房管操作",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,"您没有权限对此用户进行设置房管操作",Toast.LENGTH_SHORT).show();
                    }
                }
                if(isShowing()){
                    dismiss();
                }
            }
        });

        forever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowed for viewer permission 40, or for 30 when the target's guard modulo 8 is
                // 0 or 1 and its pos is at most 2. Example: target guard 9 gives 1 and passes;
                // guard 3 fails and shows the toast. Every path closes the popup.
                if(LiveRoomInfo.getInstance().userLevelData.permission == 40 ||
                        (LiveRoomInfo.getInstance().userLevelData.permission == 30 &&
                                chatInfo.guard % 8 <= 1 && chatInfo.pos <= 2)) {
                    sendBlockCommand(true);

                }else {
                    Toast.makeText(context,"您没有权限对此用户进行禁言操作",Toast.LENGTH_SHORT).show();
                }
                if(isShowing()){
                    dismiss();
                }
            }
        });

        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First allows viewer permission 40, or 10 and up under the permanent mute's guard
                // and pos test. Otherwise the ladder ties each slevelpower to a highest target
                // slevel: 5 to 21, 4 to 19, 3 to 17, 2 to 15, 1 to 13, and room guard 3 to 7 to
                // 11. Every rung needs target guard modulo 8 at most 1, and none checks pos.
                // Example: slevelpower 3 against target slevel 18 fails, since 18 exceeds 17.
                if(LiveRoomInfo.getInstance().userLevelData.permission == 40 ||
                        (LiveRoomInfo.getInstance().userLevelData.permission >= 10 &&
                                chatInfo.guard % 8 <= 1 && chatInfo.pos <= 2)) {
                    sendBlockCommand(false);
                }
                else if((LiveRoomInfo.getInstance().userLevelData.slevelpower == 5 &&
                                chatInfo.guard % 8 <= 1 && chatInfo.slevel <= 21)||
                        (LiveRoomInfo.getInstance().userLevelData.slevelpower == 4 &&
                                chatInfo.guard % 8 <= 1 && chatInfo.slevel <= 19)||
                        (LiveRoomInfo.getInstance().userLevelData.slevelpower == 3 &&
                                chatInfo.guard % 8 <= 1 && chatInfo.slevel <= 17)||
                        (LiveRoomInfo.getInstance().userLevelData.slevelpower == 2 &&
                                chatInfo.guard % 8 <= 1 && chatInfo.slevel <= 15)||
                        (LiveRoomInfo.getInstance().userLevelData.slevelpower == 1 &&
                                chatInfo.guard % 8 <= 1 && chatInfo.slevel <= 13)||
                        ((LiveRoomInfo.getInstance().guard >= 3 && LiveRoomInfo.getInstance().guard <= 7) &&
                                chatInfo.guard % 8 <= 1 && chatInfo.slevel <= 11)){
                    sendBlockCommand(false);
                }else {
                    Toast.makeText(context,"您没有权限对此用户进行禁言操作",Toast.LENGTH_SHORT).show();
                }
                if(isShowing()){
                    dismiss();
                }
            }
        });

        blockList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row only posts the marker event; any reaction belongs to BlockListEvent
                // subscribers.
                postBlockListEvent();
                if(isShowing()){
                    dismiss();
                }
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
            }
        });

        chatPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
            }
        });
    }

    /**
     * The recipient id comes from fromid when it is non-empty, else from gid, and an id of 0 sends
     * nothing. A set fromid must be an integer, because parseInt's NumberFormatException is not
     * caught here.
     */
    private void sendChatMessage(String msg)
    {
        try{
            JSONObject cmd = new JSONObject();
            int toid;
            if(!TextUtils.isEmpty(chatInfo.fromid)){
                toid = Integer.parseInt(chatInfo.fromid);
            }else{
                toid= chatInfo.gid;
            }
            if(toid == 0){
                return;
            }
            JSONArray style = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("color", "#c918c3");
            style.put(item);

            cmd.put("cmdid", "chatmessage");
            cmd.put("toid", toid);
            cmd.put("extra", "Android");
            cmd.put("content", msg);
            cmd.put("style", style);
            ChatClient.getInstance().sendMessage(cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * forever maps to type 2 and a one-day mute to type 1, with action fixed at 1. A uid of 0
     * sends nothing, and a JSONException is only printed, so callers get no failure signal.
     */
    private void sendBlockCommand(boolean forever)
    {
        try {
            JSONObject cmd = new JSONObject();
            if(chatInfo.fromuid == 0){
                return ;
            }
            cmd.put("cmdid", "blockuser");
            cmd.put("type", forever ? 2 : 1);
            cmd.put("action", 1);
            cmd.put("uid", chatInfo.fromuid);
            cmd.put("ip", chatInfo.ip);
            cmd.put("name", chatInfo.fromname);
            cmd.put("msg", chatInfo.content);
            ChatClient.getInstance().sendMessage(cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * on maps to action 1 and off to 0, with type fixed at 10. As with the block command, uid 0 or
     * a JSON error sends nothing.
     */
    private void sendSetAdminCommand(boolean on)
    {
        try {
            JSONObject cmd = new JSONObject();
            if(chatInfo.fromuid == 0){
                return ;
            }
            cmd.put("cmdid", "setadminreqbyuid");
            cmd.put("action", on ? 1 : 0);
            cmd.put("type", 10);
            cmd.put("uid", chatInfo.fromuid);
            ChatClient.getInstance().sendMessage(cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postBlockListEvent()
    {
        BlockListEvent event = new BlockListEvent();
        EventBus.getDefault().post(event);
    }
}
