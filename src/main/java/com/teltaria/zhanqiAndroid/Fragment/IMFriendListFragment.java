/*
 * Shows the user's friend list from the shared IM contact manager, plus a new-fans entry with a
 * badge. The manager's friend and fans lists are reset when the view is created. Each resume
 * reloads friends from page 1 and refreshes the badge text, and scrolling to the end asks for the
 * next page while pages remain. On success, the manager's friend count sets totalPage and the
 * host's tab title, and its list replaces the one shown. Tapping the new-fans entry opens the
 * new-fans screen, and tapping a friend opens a chat and closes the host.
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
import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMFriendActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMNewFansActivity;
import com.teltaria.zhanqiAndroid.Adapter.IMFriendListAdapter;
import com.teltaria.zhanqiAndroid.R;
import app.core.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class IMFriendListFragment extends Fragment implements View.OnClickListener,
        IMFriendListAdapter.OnFriendListClickListener {
    private final static String TAG = "IMFriendListFragment";

    private View IMFriendListView;
    private View mNewFansView;

    private BadgeView badgeView;
    private RecyclerView mFriendRecyclerView;


    private IMFriendListAdapter mIMFriendListAdapter;
    private IMFriendActivity mIMFriendActivity;

    private IMCore imCore;
    private IMContactManager mContactManager;

    private int page = 0;
    private int nums = 20;
    private int totalPage = 0;

    private List<IMUser> mFriendList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IMFriendActivity; any other host makes this cast throw
        // ClassCastException.
        mIMFriendActivity = (IMFriendActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IMFriendListView = inflater.inflate(R.layout.fragment_im_friend_list, container, false);
        mNewFansView = IMFriendListView.findViewById(R.id.im_friend_new_fans);
        badgeView = (BadgeView) IMFriendListView.findViewById(R.id.badge_new_fans);
        // Hidden when the view is built. checkNewFansCount only sets its text.
        badgeView.hide();


        imCore = IMCore.getInstance();
        mContactManager = imCore.getContactManager();
        mContactManager.resetFriendList();
        // Both lists are cleared before the first load, which comes from onResume.
        mContactManager.resetFansList();

        initFriendListView();

        mNewFansView.setOnClickListener(this);


        return IMFriendListView;
    }

    private void initFriendListView() {
        mFriendRecyclerView = (RecyclerView) IMFriendListView.findViewById(R.id.im_friend_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mFriendRecyclerView.setLayoutManager(layoutManager);
        mFriendRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is created once and kept even if the view is rebuilt.
        if (mIMFriendListAdapter == null){
            mIMFriendListAdapter = new IMFriendListAdapter(getContext(), this);
        }
        mIMFriendListAdapter.setData(mFriendList);
        mFriendRecyclerView.setAdapter(mIMFriendListAdapter);

        mFriendRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: 45 friends with nums 20 gives totalPage 3, so a currentPage of 4 asks
                // for nothing. Before the first success totalPage is 0, and every load-more call
                // is skipped.
                if (currentPage > totalPage) {
                    return;
                }
                loadFriendList(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFriendList(true);
        // Reads the count the manager already holds; nothing here requests it from the server.
        checkNewFansCount();
    }

    private void setFriendList(){
        mIMFriendListAdapter.setData(mFriendList);
        mIMFriendListAdapter.notifyDataSetChanged();
    }

    private void loadFriendList(final boolean update){
        // update clears the shown list and restarts the counter, so the increment below asks for
        // page 1.
        if (update){
            page = 0;
            mFriendList.clear();
        }
        page++;
        mContactManager.loadFriendList(page, nums, new IMCallback() {
            @Override
            public void onSuccess() {
                int count = mContactManager.getFriendCount();
                totalPage= (int) Math.ceil(count * 1.0 / nums);
                mIMFriendActivity.setFriendTabTitle(count);
                // The manager's list replaces the local one rather than being appended to it.
                mFriendList = mContactManager.getFriendList();
                //更新View
                setFriendList();
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    private void checkNewFansCount(){
        int count = mContactManager.getNewFansCount();
        // Shows the count as text, including 0.
        badgeView.setText(String.valueOf(count));
    }

    private void toNewFans(){
        Intent intent = new Intent(getActivity(), IMNewFansActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_friend_new_fans){
            toNewFans();
        }
    }

    @Override
    public void onItemClick(View v) {
        Object data = v.getTag();
        // The row's tag carries its IMUser; any other tag is ignored.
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
