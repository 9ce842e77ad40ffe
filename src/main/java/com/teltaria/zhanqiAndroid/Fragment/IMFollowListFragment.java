/*
 * Shows the user's follow list from the shared IM contact manager, loaded page by page. The
 * manager's follow list is reset when the view is created. Each resume reloads from page 1, and
 * scrolling to the end asks for the next page while pages remain. On success, the manager's count
 * sets totalPage and the host's tab title, and the manager's list replaces the one shown. Tapping
 * a user opens a chat with them and closes the host activity.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltaria.framework.im.IMCallback;
import com.teltaria.framework.im.bean.IMUser;
import com.teltaria.framework.im.IMContactManager;
import com.teltaria.framework.im.IMCore;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMFriendActivity;
import com.teltaria.zhanqiAndroid.Adapter.IMFriendListAdapter;
import com.teltaria.zhanqiAndroid.R;
import app.core.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class IMFollowListFragment extends Fragment implements IMFriendListAdapter.OnFriendListClickListener {
    private final static String TAG = "IMFollowListFragment";

    private View IMFollowListView;
    private RecyclerView mFollowRecyclerView;

    private IMFriendListAdapter mIMFriendListAdapter;
    private IMFriendActivity mIMFriendActivity;

    private IMCore imCore;
    private IMContactManager mContactManager;

    private int page = 0;
    private int nums = 20;
    private int totalPage = 0;

    private List<IMUser> mFollowList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IMFriendActivity; any other host makes this cast throw
        // ClassCastException.
        mIMFriendActivity = (IMFriendActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IMFollowListView = inflater.inflate(R.layout.fragment_im_follow_list, container, false);


        imCore = IMCore.getInstance();
        mContactManager = imCore.getContactManager();
        // Cleared before the first load, which comes from onResume.
        mContactManager.resetFollowList();

        initFollowListView();

        return IMFollowListView;
    }

    private void initFollowListView() {
        mFollowRecyclerView = (RecyclerView) IMFollowListView.findViewById(R.id.im_follow_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mFollowRecyclerView.setLayoutManager(layoutManager);
        mFollowRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is created once and kept even if the view is rebuilt.
        if (mIMFriendListAdapter == null){
            mIMFriendListAdapter = new IMFriendListAdapter(getContext(), this);
        }
        mIMFriendListAdapter.setData(mFollowList);
        mFollowRecyclerView.setAdapter(mIMFriendListAdapter);

        mFollowRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // totalPage is 0 until the first load succeeds, so no extra page is requested
                // before then. With 45 follows and nums 20, it is 3.
                if (currentPage > totalPage) {
                    return;
                }
                loadFollowList(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFollowList(true);
    }

    private void setFollowList(){
        mIMFriendListAdapter.setData(mFollowList);
        mIMFriendListAdapter.notifyDataSetChanged();
    }

    private void loadFollowList(final boolean pullDown){
        // A reload clears the shown list and restarts the counter, so the increment below asks for
        // page 1.
        if (pullDown){
            mFollowList.clear();
            page = 0;
        }
        page++;
        mContactManager.loadFollowList(page, nums, new IMCallback() {
            @Override
            public void onSuccess() {
                int count = mContactManager.getFollowCount();
                totalPage = (int) Math.ceil(count * 1.0 / nums);
                mIMFriendActivity.setFollowTabTitle(count);
                // The manager's list replaces the local one rather than being appended to it.
                mFollowList = mContactManager.getFollowList();
                setFollowList();
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    @Override
    public void onItemClick(View v) {
        // The row's tag carries its IMUser; any other tag is ignored.
        Object data = v.getTag();
        if (data instanceof IMUser){
            IMUser imUser = (IMUser) data;
            Intent intent = new Intent(getActivity(), IMChatActivity.class);
            intent.putExtra("",imUser.getUserId());
            startActivity(intent);
            // The host is finished, so going back from the chat does not return to this list.
            getActivity().finish();
        }
    }
}
