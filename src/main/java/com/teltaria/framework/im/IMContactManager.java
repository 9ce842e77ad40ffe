package com.teltaria.framework.im;

import com.teltaria.framework.account.LoginStateUtil;
import com.teltaria.framework.im.bean.IMUser;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The IM contacts of the signed-in user: the count of new contacts not yet seen, the friends and
 * the follows (loaded a page at a time) and the count of new fans.
 */
public class IMContactManager {
    private long unreadCount;

    public long getUnreadCount() {
        return unreadCount;
    }

    private final List<IMUser> friendList = new ArrayList<>();
    private final List<IMUser> followList = new ArrayList<>();
    private int friendCount;
    private int followCount;
    private int newFansCount;

    public void resetFriendList() {
        friendList.clear();
        friendCount = 0;
    }

    public void resetFollowList() {
        followList.clear();
        followCount = 0;
    }

    /** Forgets the new-fans count and asks the server for it again. */
    public void resetFansList() {
        newFansCount = 0;
        LoginStateUtil.api().getIMContactData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> newFansCount = data.optInt("newFans"), e -> { });
    }

    public int getFriendCount() {
        return friendCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getNewFansCount() {
        return newFansCount;
    }

    public List<IMUser> getFriendList() {
        return new ArrayList<>(friendList);
    }

    public List<IMUser> getFollowList() {
        return new ArrayList<>(followList);
    }

    /** Page page (from 1) of nums friends; page 1 starts the list anew. */
    public void loadFriendList(int page, int nums, IMCallback callback) {
        load(LoginStateUtil.api().getIMFriends(page, nums), page, friendList, true, callback);
    }

    public void loadFollowList(int page, int nums, IMCallback callback) {
        load(LoginStateUtil.api().getIMFollows(page, nums), page, followList, false, callback);
    }

    private void load(Observable<JSONObject> request, int page, List<IMUser> users, boolean friends, IMCallback callback) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (page == 1) {
                users.clear();
            }
            JSONArray list = data.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                IMUser user = new IMUser();
                user.fromJSON(list.getJSONObject(i));
                users.add(user);
            }
            if (friends) {
                friendCount = data.optInt("cnt");
            } else {
                followCount = data.optInt("cnt");
            }
            callback.onSuccess();
        }, e -> callback.onFailure(e.getMessage()));
    }
}
