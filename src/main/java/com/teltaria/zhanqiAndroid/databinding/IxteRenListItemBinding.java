/*
 * Binds a task list row whose LinearLayout root holds a gift count progress bar, an icon, and four
 * text views: gift info, name, status and a plus-one label. inflate builds the row from
 * R.layout.anchor_task_list_item and hands it to bind. bind finds each child by ID in a fixed
 * order and, on the first one missing, throws a NullPointerException naming it. Otherwise it
 * returns a binding whose final fields keep those view references.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class IxteRenListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar taskListItemGiftCountProgress;

    /**
     * Four fields share the TextView type, so the constructor's parameter order is the only thing
     * keeping each one matched to its own ID.
     */
    @NonNull
    public final TextView taskListItemGiftInfo;

    @NonNull
    public final FrescoImage taskListItemIcon;

    @NonNull
    public final TextView taskListItemName;

    @NonNull
    public final TextView taskListItemStatus;

    @NonNull
    public final TextView taskPlus1;

    private IxteRenListItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar taskListItemGiftCountProgress,
            @NonNull TextView taskListItemGiftInfo,
            @NonNull FrescoImage taskListItemIcon,
            @NonNull TextView taskListItemName,
            @NonNull TextView taskListItemStatus,
            @NonNull TextView taskPlus1) {
        this.rootView = rootView;
        this.taskListItemGiftCountProgress = taskListItemGiftCountProgress;
        this.taskListItemGiftInfo = taskListItemGiftInfo;
        this.taskListItemIcon = taskListItemIcon;
        this.taskListItemName = taskListItemName;
        this.taskListItemStatus = taskListItemStatus;
        this.taskPlus1 = taskPlus1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IxteRenListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IxteRenListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so the row's layout params come from it. Attaching is a
        // separate addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.anchor_task_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IxteRenListItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor and leaves id at the failed lookup. For
        // example, with everything present except task_plus_1, id ends as R.id.task_plus_1 after
        // the five earlier lookups succeeded.
        missingId: {
            id = R.id.task_list_item_gift_count_progress;
            // The order of these lookups decides which missing view gets reported when several are
            // absent. It does not change the result when all are present.
            ProgressBar taskListItemGiftCountProgress = rootView.findViewById(R.id.task_list_item_gift_count_progress);
            if (taskListItemGiftCountProgress == null) {
                break missingId;
            }

            id = R.id.task_list_item_gift_info;
            TextView taskListItemGiftInfo = rootView.findViewById(R.id.task_list_item_gift_info);
            if (taskListItemGiftInfo == null) {
                break missingId;
            }

            id = R.id.task_list_item_icon;
            FrescoImage taskListItemIcon = rootView.findViewById(R.id.task_list_item_icon);
            if (taskListItemIcon == null) {
                break missingId;
            }

            id = R.id.task_list_item_name;
            TextView taskListItemName = rootView.findViewById(R.id.task_list_item_name);
            if (taskListItemName == null) {
                break missingId;
            }

            id = R.id.task_list_item_status;
            TextView taskListItemStatus = rootView.findViewById(R.id.task_list_item_status);
            if (taskListItemStatus == null) {
                break missingId;
            }

            id = R.id.task_plus_1;
            TextView taskPlus1 = rootView.findViewById(R.id.task_plus_1);
            if (taskPlus1 == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's order; a swap among the TextViews would
            // compile but bind the wrong views.
            return new IxteRenListItemBinding((LinearLayout) rootView, taskListItemGiftCountProgress,
                    taskListItemGiftInfo, taskListItemIcon, taskListItemName, taskListItemStatus, taskPlus1);
        }
        // Turns the remaining ID into its package:id/entry name so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
