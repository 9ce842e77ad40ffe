/*
 * Dialog for using an interactive prop from the bag on one user in a room. Its view lists the bag
 * props of type "interact" that suit the receiver, selects the first one on a later pass of the
 * main loop and shows the selected prop's description. Use sends a request for the selected prop;
 * on success it lowers that prop's count in the adapter, moves the selection if needed and adds to
 * totalUsed. Dismissing after any use refreshes PropsManager, and the shop button and the building
 * of the view are announced on EventBus with the two empty event classes.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.RetrofitRequestParams;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.util3.PropsManager;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.PropsAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class InteractivePropsUseDialog extends DialogFragment implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.rv_props)
    public RecyclerView mPropsListView;
    @BindView(R.id.tv_props_shop)
    public TextView mPropsShopButton;
    @BindView(R.id.tv_description)
    public TextView mDescriptionView;
    @BindView(R.id.tv_nickname)
    public TextView mNickNameView;
    @BindView(R.id.tv_use)
    public TextView mUseButton;

    /**
     * Built on the first Use click and reused; its callbacks reach the adapter and the views
     * through this dialog.
     */
    private PropsUseDialog.PropsUseListener useListener;
    private Unbinder unbinder;
    private int toUid;
    private String nickName;
    private int roomId;
    private boolean isAnchor;
    private PropsAdapter2 propsAdapter;
    /**
     * Sum of counts used in successful requests while the dialog was open; onDismiss refreshes the
     * props only when it is above zero.
     */
    private int totalUsed;

    /**
     * The arguments are read in onCreateView; uid becomes toUid, the user who receives the prop.
     */
    public static InteractivePropsUseDialog newInstance(int roomId, int uid, String nickName, boolean isAnchor) {
        InteractivePropsUseDialog dialog = new InteractivePropsUseDialog();
        Bundle data = new Bundle();
        data.putInt("roomId", roomId);
        data.putInt("uid", uid);
        data.putString("nickName", nickName);
        data.putBoolean("isAnchor", isAnchor);
        dialog.setArguments(data);
        return dialog;
    }


    @Override
    public void onItemClick3(int position) {
        // Item clicks pass false for updateView, while the first selection posted from
        // onCreateView passes true.
        selectProps(position, false);
    }

    public void clearSelection() {
        // -1 is passed as the selected position, and the description is emptied to match.
        propsAdapter.setSelectedPosition(-1, true);
        mDescriptionView.setText("");
    }

    @OnClick(R.id.tv_props_shop)
    public void goToPropsShop() {
        EventBus.getDefault().post(new PropsShopEvent());
        dismiss();
    }

    public void selectProps(int position, boolean updateView) {
        Props props = propsAdapter.getItem(position);
        // When the adapter returns no item for position, the selection and description stay as
        // they were.
        if (props == null) {
            return;
        }
        propsAdapter.setSelectedPosition(position, updateView);
        mDescriptionView.setText(props.getDesc());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 lets DialogFragment pick the theme for the style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_props_interactive, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to -1, an empty name and false; with no arguments at all, the
            // fields keep their Java defaults.
            roomId = args.getInt("roomId", -1);
            toUid = args.getInt("uid", -1);
            nickName = args.getString("nickName", "");
            isAnchor = args.getBoolean("isAnchor", false);
        }
        mNickNameView.setText(nickName);
        mPropsListView.setLayoutManager(new LinearLayoutManager(mPropsListView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        // A prop is kept when its interactive type is at most interactType: for an anchor, types 1
        // and 2 are listed, for anyone else only type 1 and lower.
        int interactType = 1;
        if (isAnchor) {
            interactType = 2;
        }
        List<Props> props = new ArrayList<>();
        for (Props p : PropsManager.getInstance().getBagProps("interact")) {
            if (interactType >= p.getInteractiveType()) {
                props.add(p);
            }
        }
        propsAdapter = new PropsAdapter2(props, this);
        propsAdapter.inflateEmptyView(mPropsListView, R.layout.item_props_empty);
        mPropsListView.setAdapter(propsAdapter);
        // Posted to run on a later pass of the main loop, after the adapter has been set on the
        // list.
        mPropsListView.post(new Runnable() {
            @Override
            public void run() {
                selectProps(0, true);
            }
        });
        EventBus.getDefault().post(new PropsDialogShownEvent());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, which is why the request callbacks check
        // mDescriptionView and mUseButton before using them.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a successful use changes the counts, so otherwise the refresh is skipped.
        if (totalUsed > 0) {
            PropsManager.getInstance().refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ZhanqiApplication.ScreenWidth;
            // The width spans the screen and the window sits at the bottom.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @OnClick(R.id.tv_use)
    public void useProps() {
        if (useListener == null) {
            useListener = new PropsUseDialog.EmptyPropsUseListener() {
                @Override
                public void consume(Props props, int totalUsed) {
                    propsAdapter.reduceCount(props, totalUsed);
                }

                @Override
                public void useInteractive(final Props props) {
                    String url = ApiUrls.useInteractPageUrl();
                    final int useCount = props.getUseCount();
                    RetrofitRequestParams params = new RetrofitRequestParams();
                    params.put("count", useCount);
                    params.put("toUid", toUid);
                    params.put("roomId", roomId);
                    params.put("pid", props.getId());
                    params.put("id[]", params.asList(props.getpIds()));
                    HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject data, String msg) {
                            // remainCount is taken from props.getCount before consume runs.
                            // Example: 3 owned and 3 used give 0, which moves the selection below.
                            int remainCount = props.getCount() - useCount;
                            consume(props, useCount);
                            // An empty list clears the selection. Otherwise a prop that ran out
                            // hands the selection to the item before it, or to 0 when it was
                            // first: position 2 running out selects 1.
                            if (mDescriptionView != null && propsAdapter.getDataCount() == 0) {
                                clearSelection();
                            } else if (mDescriptionView != null && remainCount == 0) {
                                if (propsAdapter.getSelectedPosition() == 0) {
                                    selectProps(0, true);
                                } else {
                                    selectProps(propsAdapter.getSelectedPosition() - 1, true);
                                }
                            }
                            // This is the dialog's totalUsed field; consume's parameter of the
                            // same name is not in scope here.
                            totalUsed += useCount;
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            if (mUseButton != null) {
                                // The server's message is shown only while the view is still
                                // bound.
                                Toast.makeText(mUseButton.getContext(), errMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            };
        }
        // When getItem returns null, the click sends nothing.
        Props selectedProps = propsAdapter.getItem(propsAdapter.getSelectedPosition());
        if (selectedProps != null) {
            useListener.useInteractive(selectedProps);
        }
    }

    /**
     * Empty marker posted on EventBus when the shop button is pressed, just before the dialog
     * dismisses itself.
     */
    public static class PropsShopEvent {
    }

    /**
     * Empty marker posted on EventBus each time onCreateView builds the dialog's view.
     */
    public static class PropsDialogShownEvent {
    }
}
