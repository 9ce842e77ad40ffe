/*
 * A process-wide singleton that keeps one room's task state: the published tasks, the full task
 * list, the invites, the gift info and the open flag. init stores the context and loads the guided
 * flag from preferences. When the start orientation is 1, it also fetches the room's tasks, whose
 * success handler fills all three lists, sets the open status and refreshes the badge.
 * handlePushCommand routes push commands by a substring of their id: invite and publish commands
 * refill the lists and post a TaskRefreshEvent, and start commands show a perform dialog. The two
 * dialog methods pass the lists as they stand when called.
 */
package app.ixteren;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ixteren.event.TaskRefreshEvent;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.AppPrefs;
import app.dialog.TaskPerformDialog;

import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskBean;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskInviteBean;
import com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskGuideDialog;
import com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskPublishedDialog;
import com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskSettingsDialog;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播任务管理器
 */
public class IxteRenManager {
    /**
     * Null until init runs. It is used for the HTTP handler and for preferences, and is cast to
     * Activity when a start command arrives.
     */
    private Context context;
    private TextView badgeView;

    /**
     * Decides whether showSettingsDialog shows the guide first. It is read from preferences in
     * init and set to true the first time the settings dialog is requested.
     */
    private boolean anchorGuided;
    /**
     * Holds "isOpen" from the room response, and is 0 when that key is missing. The badge is only
     * updated while it equals 1.
     */
    private int openStatus;
    /**
     * Filled by parsePublishList, or by parseTaskList when isUpdatePublish is true. Its size is
     * the number the badge shows.
     */
    private List<TaskBean> publishedTasks = new ArrayList<>();
    private List<TaskBean> taskList = new ArrayList<>();
    private List<TaskInviteBean> inviteList = new ArrayList<>();
    private List<RoomGiftsInfo.RoomGiftInfos> giftInfos;

    private TaskSettingsDialog settingsDialog;


    /**
     * volatile makes other threads see a fully built instance through the unlocked first check in
     * getInstance.
     */
    private static volatile IxteRenManager instance;

    private IxteRenManager() {
        anchorGuided = false;
        Log.d("IxteRen", "new IxteRenManager :" + toString());
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer check from each building one.
     */
    public static IxteRenManager getInstance() {
        if (instance == null) {
            synchronized (IxteRenManager.class) {
                if (instance == null) {
                    instance = new IxteRenManager();
                }
            }
        }
        return instance;
    }


    /**
     * Posts to the badge view's thread, so this can be called from HTTP and push callbacks. The
     * size is read when the runnable runs, not when it is posted; for example, 3 published tasks
     * shows "3/5". Nothing happens without a badge view or while openStatus is not 1.
     */
    private void updateBadge(){
        if (badgeView!=null && openStatus == 1) {
            badgeView.post(new Runnable() {
                @Override
                public void run() {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(String.format("%d/5",publishedTasks.size()));
                }
            });
        }

    }

    /**
     * Case-insensitive substring match: "ixteren.invite" and "IxteRen.Invite" both match. A
     * null id throws.
     */
    public static boolean isIxteRenCmd(String cmdid) {
        return cmdid.toLowerCase().contains("IxteRen".toLowerCase());
    }

    public void loadTaskList(int roomId) {
        HttpClient.get(ApiUrls.ixteRenRoomUrl(roomId), new SimpleJsonHttpResponseHandler(context) {

            @Override
            public void onFail(int errCode, String errMessage) {
                super.onFail(errCode, errMessage);
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
            }

            @Override
            public void onSuccess(JSONObject rawData, String responseText) throws JSONException {
                super.onSuccess(rawData, responseText);
                Log.d("IxteRen", "getTaskList :" + rawData.toString());
                // Publish is parsed first, and the list is then parsed with false, so the list
                // parse leaves publishedTasks as just filled. openStatus is set before updateBadge
                // so the badge check sees the new value.
                parsePublishList(rawData.optJSONArray("publish"));
                parseTaskList(rawData.optJSONArray("list"), false);
                parseInviteList(rawData.optJSONArray("invite"));
                openStatus = rawData.optInt("isOpen");
                updateBadge();
            }
        });
    }

    /**
     * 处理推流命令
     */
    public void handlePushCommand(final JSONObject cmdjson, String cmdid, final FragmentManager fragmentManager) {
        // The branches are tested in order invite, publish, start, so an id containing more than
        // one of these words takes the first match. Other ids are ignored.
        if (cmdid.toLowerCase().contains("invite")) {
            // 1: 刷新邀请列表
            TaskRefreshEvent refreshEvent = new TaskRefreshEvent(1);
            // The list put into the event is the manager's own inviteList field, so the next
            // invite parse clears and refills the list that subscribers received.
            List<TaskInviteBean> events = parseInviteList(cmdjson.optJSONArray("data"));
            refreshEvent.inviteTasks = events;
            EventBus.getDefault().post(refreshEvent);
        }
        else if (cmdid.toLowerCase().contains("publish")) {
            // 2: 刷新任务列表
            TaskRefreshEvent refreshEvent = new TaskRefreshEvent(2);
            // Passing true rebuilds publishedTasks from the status-2 entries of the same data, and
            // the updateBadge call below then shows the new count.
            List<TaskBean> events = parseTaskList(cmdjson.optJSONArray("data"),true);
            refreshEvent.tasks = events;
            EventBus.getDefault().post(refreshEvent);
            updateBadge();
        }
        else if (cmdid.toLowerCase().contains("start")) {
            // Without init there is no context, and the command is dropped. runOnUiThread moves
            // the dialog display onto the main thread.
            if (context != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TaskPerformDialog performDialog = new TaskPerformDialog();
                        performDialog.setData(cmdjson.optJSONObject("data"));
                        performDialog.show(fragmentManager, "TaskStartPerform");
                    }
                });
            }
        }
    }


    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        SharedPreferences pref = context.getSharedPreferences("IxteRen", Context.MODE_PRIVATE);
        anchorGuided = pref.getBoolean("isAnchorGuided", false);
        // Tasks are only fetched when the start orientation is 1. Otherwise the lists keep
        // whatever they held before.
        if (AppPrefs.getInstance().getStartOrientation() == 1) {
            int anchorId = AppPrefs.getInstance().getUserRoom();
            loadTaskList(anchorId);
        }
    }

    public int getOpenStatus() {
        return this.openStatus;
    }

    /**
     * Only the static reference is cleared. The next getInstance builds a new manager with empty
     * lists, anchorGuided false and no context, while callers already holding this object keep
     * using it.
     */
    public void reset() {
        instance = null;
    }

    /**
     * Clears inviteList and refills it, returning the field itself. A null or empty array leaves
     * it empty. Each element is turned back into JSON text and read by a new Gson instance.
     */
    public List<TaskInviteBean> parseInviteList(JSONArray inviteArr) {
        Log.d("IxteRen", "parseInviteArr :" + toString());
        inviteList.clear();
        if (inviteArr != null && inviteArr.length() > 0) {
            int arrLen = inviteArr.length();
            for (int i = 0; i < arrLen; i++) {
                TaskInviteBean inviteBean = new Gson().fromJson(inviteArr.opt(i).toString(), TaskInviteBean.class);
                inviteList.add(inviteBean);
            }
        }
        return inviteList;
    }

    /**
     * taskList is always cleared and refilled, but publishedTasks is only touched when
     * isUpdatePublish is true.
     */
    public List<TaskBean> parseTaskList(JSONArray listArr, boolean isUpdatePublish) {
        Log.d("IxteRen", "parseListArr :" + toString());
        taskList.clear();
        if (isUpdatePublish){
            publishedTasks.clear();
        }
        if (listArr != null && listArr.length() > 0) {
            int arrLen = listArr.length();
            for (int i = 0; i < arrLen; i++) {
                TaskBean taskBean = new Gson().fromJson(listArr.opt(i).toString(), TaskBean.class);
                taskList.add(taskBean);
                // For example, entries with statuses 1, 2 and 2 and isUpdatePublish true give 3
                // tasks and 2 published tasks, so the badge reads "2/5".
                if (isUpdatePublish && taskBean.getStatus()== 2){
                    publishedTasks.add(taskBean);
                }
            }
        }
        return taskList;
    }

    public List<TaskBean> parsePublishList(JSONArray publishArr) {
        Log.d("IxteRen", "parsePublishArr :" + toString());
        // Unlike parseTaskList, every entry is added here with no status filter.
        publishedTasks.clear();
        if (publishArr != null && publishArr.length() > 0) {
            int arrLen = publishArr.length();
            for (int i = 0; i < arrLen; i++) {
                TaskBean taskBean = new Gson().fromJson(publishArr.opt(i).toString(), TaskBean.class);
                publishedTasks.add(taskBean);
            }
        }
        return publishedTasks;
    }


    /**
     * 更新礼物信息
     */
    public void setGiftInfos(List<RoomGiftsInfo.RoomGiftInfos> mGiftInfosList) {
        this.giftInfos = mGiftInfosList;
    }

    public void setBadgeView(TextView buildBoltText) {
        this.badgeView = buildBoltText;
    }

    public void showPublishedDialog(FragmentManager fragmentManager) {
        Log.d("IxteRen", "showTaskPublishedDialog :" + inviteList.toString());
        // giftInfos is null until setGiftInfos is called.
        TaskPublishedDialog.newInstance().setData(publishedTasks, inviteList, giftInfos).show(fragmentManager, "TaskPublished");
    }

    /**
     * 显示设置对话框
     */
    public void showSettingsDialog(final FragmentManager fragmentManager) {
        // The first call, with the flag false, saves the flag synchronously with commit and shows
        // only the guide. Settings then open from the guide's onStart callback, and later calls
        // open settings directly. Because the flag is saved before the guide appears, dismissing
        // the guide without starting still skips it the next time. The first call needs the
        // context from init.
        if (anchorGuided) {
            settingsDialog = TaskSettingsDialog.newInstance();
            settingsDialog.setData(taskList, inviteList, giftInfos);
            settingsDialog.show(fragmentManager, "TaskSettings");
        } else {
            anchorGuided = true;
            SharedPreferences pref = context.getSharedPreferences("IxteRen", Context.MODE_PRIVATE);
            pref.edit().putBoolean("isAnchorGuided", true).commit();
            TaskGuideDialog guideDialog = new TaskGuideDialog();
            Bundle args = new Bundle();
            args.putBoolean("isAnchor", true);
            guideDialog.setArguments(args);
            guideDialog.setListener(new TaskGuideDialog.OnStartListener() {
                @Override
                public void onStart() {
                    settingsDialog = TaskSettingsDialog.newInstance();
                    settingsDialog.setData(taskList, inviteList, giftInfos);
                    settingsDialog.show(fragmentManager, "TaskSettings");
                }
            });
            guideDialog.show(fragmentManager, "TaskGuide");

        }
    }


}
