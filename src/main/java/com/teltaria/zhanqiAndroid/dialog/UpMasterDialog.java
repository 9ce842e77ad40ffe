/*
 * Dialog fragment that shows a level medal. When isSelf is true, it also shows an experience
 * progress bar and a "cur/total" text. Otherwise it hides both and shows a detail row that opens
 * UpMasterCertificationActivity. newInstance packs the four values into the arguments bundle, and
 * onCreateView binds the views with ButterKnife and then reads those values back, so create
 * instances through newInstance. The close button dismisses the fragment.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Activty.UpMasterCertificationActivity;
import com.teltaria.zhanqiAndroid.R;

import java.util.Locale;

public class UpMasterDialog extends DialogFragment {
    @BindView(R.id.tv_metal)
    public TextView mMetalView;

    @BindView(R.id.pb_exp)
    public ProgressBar mExpProgress;

    @BindView(R.id.tv_exp)
    public TextView mExpView;

    @BindView(R.id.ll_view_detail)
    public View mViewDetailView;

    /**
     * The values go into the arguments Bundle rather than into fields, so they survive when the
     * fragment is re-created.
     */
    public static UpMasterDialog newInstance(boolean isSelf, int level, int curExp, int totalExp) {
        UpMasterDialog upMasterDialog = new UpMasterDialog();
        Bundle args = new Bundle();
        args.putBoolean("isSelf", isSelf);
        args.putInt("level", level);
        args.putInt("curExp", curExp);
        args.putInt("totalExp", totalExp);
        upMasterDialog.setArguments(args);
        return upMasterDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before content is added. The transparent window
        // background lets the layout's own background show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View rootView = inflater.inflate(R.layout.dialog_upmaster, container, false);
        ButterKnife.bind(this, rootView);
        if (getArguments() == null) {
            dismiss();
        }

        // Each read has a default of false or 0, which applies when a key is missing from the
        // bundle.
        boolean isSelf = getArguments().getBoolean("isSelf", false);
        int level = getArguments().getInt("level", 0);
        int curExp = getArguments().getInt("curExp", 0);
        int totalExp = getArguments().getInt("totalExp", 0);

        if (isSelf) {
            mMetalView.setBackgroundResource(R.drawable.ic_upmaster_metal_mine_large);
            // The level number is written only in the isSelf branch; otherwise the medal keeps the
            // layout's text.
            mMetalView.setText(String.valueOf(level));

            if (totalExp > 0) {
                // Turns experience into a 0 to 100 percentage with integer division; for example,
                // 30 of 120 gives 30*100/120 = 25. A totalExp of 0 or less takes the else branch,
                // which avoids dividing by zero.
                mExpProgress.setProgress(curExp * 100 / totalExp);
            } else {
                mExpProgress.setProgress(0);
            }

            // Uses the default locale, so the digits follow the device's formatting.
            mExpView.setText(String.format(Locale.getDefault(), "%d/%d", curExp, totalExp));
        } else {
            mMetalView.setBackgroundResource(R.drawable.ic_upmaster_metal_large);
            mExpProgress.setVisibility(View.GONE);
            mExpView.setVisibility(View.GONE);
            mViewDetailView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @OnClick(R.id.ib_close)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.ll_view_detail)
    public void onViewDetailClick() {
        // getContext() is null once the fragment is detached, and in that case the tap does
        // nothing.
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), UpMasterCertificationActivity.class);
        getContext().startActivity(intent);
    }
}
