/*
 * Holds the task state for one live room as a process-wide singleton: the open flag and task list
 * come from the esport API, a bound activity hosts the dialogs, and a TextView shows the task
 * count. fetchOpenStatus or updateTasks fills the task list, bind must come before any dialog can
 * show, and the count view opens the task dialog when tapped. reset drops the singleton so the
 * next room starts fresh.
 */
package app.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.TaskGuideDialog;
import com.teltaria.zhanqiAndroid.Bean.IxteRenInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.dialog.IxteRenAssistsDialog;

import app.dialog.TaskPerformDialog;

import app.esport.api.EsportApiProvider;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class IxteRenManager {

    private TextView countView = null;

    private int roomId;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile IxteRenManager instance;
    /**
     * Written by fetchOpenStatus and cleared by reset; public, so callers may also read it
     * directly.
     */
    public boolean open = false;

    private Activity activity;
    private List<IxteRenInfo> tasks = new ArrayList<>();
    private List<RoomGiftsInfo.RoomGiftInfos> giftInfos;
    private IxteRenAssistsDialog assistsDialog;
    private TaskPerformDialog performDialog;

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
     * Clears the list first, so each call replaces the tasks instead of appending to them.
     */
    private void parseTasks(JSONArray jsonArray) {
        tasks.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            IxteRenInfo task = new IxteRenInfo();
            task.setTaskDataFromJSON(jsonArray.optJSONObject(i));
            tasks.add(task);
        }
    }

    /**
     * Shows the task count over a fixed 5, e.g. three tasks display as "3/5"; countView must
     * already be set.
     */
    private void updateCountView() {
        countView.setText(String.format(Locale.getDefault(), "%d/5", tasks.size()));
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskDialog();
            }
        });
    }

    public void updateAssistsTask(int id) {
        if (assistsDialog != null) {
            assistsDialog.onTaskUpdated(id);
        }
    }

    public List<RoomGiftsInfo.RoomGiftInfos> getGiftInfos() {
        return giftInfos;
    }

    public Observable<Boolean> fetchOpenStatus(int roomId) {
        // Any non-zero "isOpen" counts as open, e.g. 2 gives true; tasks are reparsed from
        // "publish" only when open, so a closed room keeps the previous task list.
        return EsportApiProvider.getApi().getIxteRenReward(roomId).map(new Function<JSONObject, Boolean>() {
            @Override
            public Boolean apply(JSONObject jsonObject) throws Exception {
                int num = jsonObject.optInt("isOpen");
                open = num != 0;
                if (open) {
                    JSONArray jsonArray = jsonObject.optJSONArray("publish");
                    parseTasks(jsonArray);
                }
                return open;
            }
        });
    }

    /**
     * Clears the static reference, so the next getInstance builds a new manager, while holders of
     * the old object keep its state.
     */
    public void reset() {
        open = false;
        instance = null;
    }

    /**
     * The activity is later cast to FragmentActivity to show dialogs, so it must be one.
     */
    public void bind(int roomId, Activity activity) {
        this.activity = activity;
        this.roomId = roomId;
    }

    /**
     * Updates the text and click handler at once, so the view must not be null.
     */
    public void setCountView(TextView textView) {
        this.countView = textView;
        updateCountView();
    }

    public void setGiftInfos(List<RoomGiftsInfo.RoomGiftInfos> giftInfos) {
        this.giftInfos = giftInfos;
    }

    /**
     * Does nothing until bind has supplied an activity; the toast uses a custom layout showing the
     * gift's mobile image, centred on screen.
     */
    public void showSuccessToast(RoomGiftsInfo.RoomGiftInfos giftInfo) {
        if (activity != null) {
            View toastView = LayoutInflater.from(activity).inflate(R.layout.anchor_task_assists_success_toast, null);
            FrescoImage giftIcon = toastView.findViewById(R.id.task_toast_gift_icon);
            giftIcon.setImageURI(giftInfo.mobileimg);
            Toast successToast = new Toast(this.activity);
            successToast.setGravity(Gravity.CENTER, 0,0);
            successToast.setDuration(Toast.LENGTH_SHORT);
            successToast.setView(toastView);
            successToast.show();
        }
    }

    public void showTaskDialog() {
        AppPrefs prefs = AppPrefs.getInstance();
        // The guide is shown only once: the flag is cleared right after showing it, so the next
        // call goes straight to the task dialog even if the guide was never started.
        if (prefs.isTaskUserShowGuide()) {
            TaskGuideDialog guideDialog = new TaskGuideDialog();
            guideDialog.setListener(new TaskGuideDialog.OnStartListener() {
                @Override
                public void onStart() {
                    // The assists dialog is created only when the user starts from the guide, so
                    // updateAssistsTask has nothing to update until then.
                    assistsDialog = new IxteRenAssistsDialog();
                    assistsDialog.setTaskData(roomId, tasks);
                    if (activity != null) {
                        assistsDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "taskDialog");
                    }
                }
            });
            if (activity != null) {
                guideDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "TaskGuide");
            }
            prefs.setTaskUserShowGuide(false);
        } else {
            assistsDialog = new IxteRenAssistsDialog();
            assistsDialog.setTaskData(roomId, tasks);
            if (activity != null) {
                assistsDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "taskDialog");
            }
        }
    }

    /**
     * Closes a visible task list first so the two dialogs never stack, then shows the new dialog
     * for the given task data.
     */
    public void showPerformDialog(JSONObject taskData) {
        if (assistsDialog != null) {
            if (assistsDialog.isAdded() && assistsDialog.isVisible()) {
                assistsDialog.dismiss();
            }
        }
        performDialog = new TaskPerformDialog();
        performDialog.setData(taskData);
        if (activity != null){
            performDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "startPerformDialog");
        }
    }

    /**
     * Parsing runs on the calling thread, and only the view and dialog refresh is posted to the UI
     * thread; without a bound activity the list still changes but nothing on screen does.
     */
    public void updateTasks(JSONArray jsonArray) {
        parseTasks(jsonArray);
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countView != null) {
                        countView.setText(String.format(Locale.getDefault(), "%d/5", tasks.size()));
                    }
                    if (assistsDialog != null) {
                        if (assistsDialog.isAdded() && assistsDialog.isVisible()) {
                            assistsDialog.updateTaskList(tasks);
                        }
                    }
                }
            });
        }
    }

}
