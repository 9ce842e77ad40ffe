/*
 * Dialog that lets the user pick one guard of the current live room and spend prop items on that
 * guard through the useGuardCoupon API. onCreate inflates the layout, binds the views with
 * ButterKnife, and starts from the room's cached defend data, fetching the list over HTTP when it
 * is empty. Tapping the search text reveals the list; tapping a row copies its nickname into that
 * text, stores its uid in selectedUid and hides the list again. onUse sends selectedUid, propId
 * and itemIds, shows a toast with the result, and calls the UseSuccessListener on success. The
 * adapter reads the guardList field directly, so the list is refreshed by replacing that field and
 * then calling notifyDataSetChanged.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.RetrofitRequestParams;

import app.net.mapper.ApiSubscriber;
import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UseGuardExtendDialog extends Dialog {
    /**
     * Used to inflate the layout and to tie the use request to this activity's lifecycle through
     * bindToLifecycle.
     */
    private BaseActivity activity;
    public interface UseSuccessListener {
        void onUseSuccess();
    }
    /**
     * Called only after a successful use. It may be null, for example when the theme constructor
     * is used.
     */
    public UseSuccessListener useListener;

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_search_user)
    public TextView tvSearchUser;
    @BindView(R.id.tv_use)
    public TextView tvUse;
    @BindView(R.id.rcv_user_list)
    public RecyclerView rcvUserList;
    @BindView(R.id.fl_user_list)
    public FrameLayout flUserList;

    /**
     * Set only by the four-argument constructor. The theme constructor leaves it 0, with itemIds
     * null and no listener.
     */
    private int propId;
    private int[] itemIds;
    /**
     * Stays 0 until a row is tapped, and onUse sends whatever value it holds at that moment.
     */
    private int selectedUid;
    /**
     * JSON array of objects that each carry "nickname" and "uid". It is replaced as a whole, never
     * appended to.
     */
    private JSONArray guardList = new JSONArray();

    private GuardUserAdapter adapter;

    public UseGuardExtendDialog(@NonNull BaseActivity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public UseGuardExtendDialog(@NonNull BaseActivity context, int propId, int[] itemIds, UseSuccessListener listener) {
        super(context);
        this.activity = context;
        this.propId = propId;
        this.itemIds = itemIds;
        this.useListener = listener;
    }

    /**
     * Fetches the guard list for the current room id. On failure it shows the server's description
     * in a toast. On success it replaces guardList and refreshes the adapter, so the adapter must
     * already exist when this is called.
     */
    private void loadGuardList() {
        HttpClient.get(
                ApiUrls.guardListByRoomUrl(LiveRoomInfo.getInstance().roomID, 1000),
                new HttpResponseHandler(){
                    @Override
                    public void onFail(int errno, String desc) {
                        Toast.makeText(ZhanqiApplication.mContext, desc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {
                        JSONArray guard = data.optJSONArray("guard");
                        // A response without "guard" becomes an empty array, so getItemCount never
                        // reads a null array.
                        guardList = guard != null ? guard : new JSONArray();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.iv_close)
    public void onClose(View v) {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind(this), because the binding searches
        // the window's decor view for the views.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_guard_extend, null));
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Takes the room's cached list first, so the network is used only when that list is empty.
        guardList = LiveRoomInfo.getInstance().getDefendData();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvUserList.setLayoutManager(manager);

        // Created before loadGuardList can run, because the fetch's success callback calls
        // notifyDataSetChanged on it.
        adapter = new GuardUserAdapter();
        rcvUserList.setAdapter(adapter);

        // 没有用户列表的话，尝试去加载用户列表
        if (guardList.length() == 0) {
            loadGuardList();
        }
    }

    @OnClick(R.id.tv_search_user)
    public void onSearch(View v) {
        // Shows the list overlay. Picking a row hides it again.
        flUserList.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_use)
    public void onUse(View v) {
        RetrofitRequestParams params = new RetrofitRequestParams();
        params.put("toUid", selectedUid);
        params.put("pid", propId);
        // The item ids are sent as a list under the array-style key id[].
        params.put("id[]", params.asList(itemIds));
        // The request runs on the io scheduler and delivers results on the main thread, so the
        // toasts and the listener run on the UI thread. bindToLifecycle ends the subscription
        // according to the activity's lifecycle.
        EsportApiProvider.getApi().useGuardCoupon(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        // ApiException messages are shown. Other errors show a generic failure
                        // message.
                        if (e instanceof ApiException) {
                            Toast.makeText(ZhanqiApplication.mContext, "" + ((ApiException)e).getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ZhanqiApplication.mContext, "使用失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The dialog stays open after success, so closing it is up to the listener
                        // or the close button.
                        Toast.makeText(ZhanqiApplication.mContext, "使用成功！", Toast.LENGTH_SHORT).show();

                        if (useListener != null) {
                            useListener.onUseSuccess();
                        }
                    }
                });
    }

    /**
     * An inner class, so it can read guardList and change the dialog's views and selectedUid when
     * a row is tapped.
     */
    public class GuardUserAdapter extends RecyclerView.Adapter<GuardUserAdapter.GuardUserViewHolder> {

        /**
         * The constructor is private, so only this dialog creates the adapter.
         */
        private GuardUserAdapter() {
        }

        @Override
        public int getItemCount() {
            return guardList.length();
        }

        @Override
        public void onBindViewHolder(GuardUserViewHolder holder, int i) {
            // Stores the row's nickname and uid on the holder so the click listener set in the
            // constructor reports whichever item the row currently shows.
            holder.nickname = guardList.optJSONObject(i).optString("nickname");
            holder.uid = guardList.optJSONObject(i).optInt("uid");
            holder.nameView.setText(holder.nickname);
        }

        @Override
        public GuardUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            return new GuardUserViewHolder(inflater.inflate(R.layout.item_guard_user_list, viewGroup, false));
        }

        public class GuardUserViewHolder extends RecyclerView.ViewHolder{
            public TextView nameView;

            public String nickname;
            public int uid;

            public GuardUserViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_user_name);
                // The listener is attached once per holder and reads nickname and uid when
                // clicked, so it stays correct after rows are recycled.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSearchUser.setText(nickname);
                        selectedUid = uid;
                        flUserList.setVisibility(View.GONE);
                    }
                });
            }
        }

    }
}
