/*
 * Process-wide holder for a room's task feature. It asks the server whether tasks are open, keeps
 * the published task list, shows the task count on a TextView, and opens the guide, assists and
 * start-perform dialogs plus a success toast. Callers bind an Activity and task type with
 * bindActivity before any dialog or toast can show, and attach the count view with setCountView.
 * Later updates arrive through onTasksUpdated, which refreshes the list, the count text and a
 * visible assists dialog. State lives on the shared instance until reset drops it.
 */
package app.util3;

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

import app.api2.ApiClient;
import app.ui.dialog.TaskStartPerformDialog;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class IxteRenManager {
    public int taskType;

    public IxteRenAssistsDialog assistsDialog;
    public Activity activity;

    public TextView countView = null;

    public TaskStartPerformDialog performDialog;

    public List<RoomGiftsInfo.RoomGiftInfos> giftInfos;
    public List<IxteRenInfo> taskInfos = new ArrayList<>();

    public boolean taskOpen = false;

    /**
     * Double-checked locking; volatile makes other threads see a fully built instance.
     */
    public static volatile IxteRenManager sInstance;

    public static IxteRenManager getInstance() {
        if (sInstance == null) {
            synchronized (IxteRenManager.class) {
                if (sInstance == null) {
                    sInstance = new IxteRenManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The text is the task count over a fixed 5, so three tasks show "3/5". Tapping it opens the
     * task dialog. countView must be non-null here.
     */
    private void bindCountView() {
        countView.setText(String.format(Locale.getDefault(), "%d/5", taskInfos.size()));
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTaskDialog();
            }
        });
    }

    /**
     * The map step has side effects: it sets taskOpen and, only when isOpen is non-zero, replaces
     * taskInfos from the publish array. A missing isOpen counts as closed, and nothing runs until
     * the Observable is subscribed.
     */
    public Observable<Boolean> checkTaskOpen(int roomId) {
        return ApiClient.getService().getActivityIxteRen(roomId)
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject jsonObject) throws Exception {
                        int status = jsonObject.optInt("isOpen");
                        taskOpen = status != 0;
                        if (taskOpen) {
                            JSONArray array = jsonObject.optJSONArray("publish");
                            loadTasks(array);
                        }
                        return taskOpen;
                    }
                });
    }

    public void showTaskDialog() {
        // The guide shows only once, because the flag is cleared right after the guide is shown.
        // The assists dialog then opens only when the guide's start listener fires; later calls go
        // straight to the assists dialog.
        if (SettingsStore.getInstance().getTaskUserShowGuide()) {
            TaskGuideDialog dialog = new TaskGuideDialog();
            dialog.setListener(new TaskGuideDialog.OnStartListener() {
                @Override
                public void onStart() {
                    assistsDialog = new IxteRenAssistsDialog();
                    assistsDialog.setTaskData(taskType, taskInfos);
                    if (activity != null) {
                        // The activity must be a FragmentActivity, or the cast throws.
                        assistsDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "taskDialog");
                    }
                }
            });
            if (activity != null) {
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "TaskGuide");
            }
            SettingsStore.getInstance().setTaskUserShowGuide(false);
        } else {
            assistsDialog = new IxteRenAssistsDialog();
            assistsDialog.setTaskData(taskType, taskInfos);
            if (activity != null) {
                assistsDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "taskDialog");
            }
        }
    }

    /**
     * Clears and refills the shared list in place. The array must be non-null, and each element is
     * passed to setTaskDataFromJSON as is.
     */
    private void loadTasks(JSONArray array) {
        taskInfos.clear();
        for (int i = 0; i < array.length(); i++) {
            IxteRenInfo info = new IxteRenInfo();
            info.setTaskDataFromJSON(array.optJSONObject(i));
            taskInfos.add(info);
        }
    }

    public void bindActivity(int taskType, Activity activity) {
        this.activity = activity;
        this.taskType = taskType;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
        bindCountView();
    }

    public void setGiftInfos(List<RoomGiftsInfo.RoomGiftInfos> infos) {
        this.giftInfos = infos;
    }

    public List<RoomGiftsInfo.RoomGiftInfos> getGiftInfos() {
        return giftInfos;
    }

    /**
     * The list is rebuilt on the calling thread, while the count text and the assists dialog are
     * touched only on the UI thread. Without a bound activity, only the list changes.
     */
    public void onTasksUpdated(JSONArray array) {
        loadTasks(array);
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countView != null) {
                        countView.setText(String.format(Locale.getDefault(), "%d/5", taskInfos.size()));
                    }
                    if (assistsDialog != null && assistsDialog.isAdded() && assistsDialog.isVisible()) {
                        assistsDialog.updateTaskList(taskInfos);
                    }
                }
            });
        }
    }

    /**
     * Clears the singleton so the next getInstance builds a fresh manager. Callers still holding
     * this instance keep its old fields.
     */
    public void reset() {
        taskOpen = false;
        sInstance = null;
    }

    /**
     * A visible assists dialog is dismissed first, so the start-perform dialog replaces it on
     * screen.
     */
    public void showPerformDialog(JSONObject object) {
        if (assistsDialog != null && assistsDialog.isAdded() && assistsDialog.isVisible()) {
            assistsDialog.dismiss();
        }

        performDialog = new TaskStartPerformDialog();
        performDialog.setTaskData(object);
        if(activity!=null){
            performDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "startPerformDialog");
        }
    }

    public void updateAssistsStatus(int status) {
        if (assistsDialog != null) {
            assistsDialog.onTaskUpdated(status);
        }
    }

    /**
     * Shows a short centred toast with a custom layout whose icon loads from the gift's mobileimg.
     * It does nothing when no activity is bound.
     */
    public void showSuccessToast(RoomGiftsInfo.RoomGiftInfos info) {
        if (activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.anchor_task_assists_success_toast, null);
            FrescoImage image = view.findViewById(R.id.task_toast_gift_icon);
            image.setImageURI(info.mobileimg);
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }
}
