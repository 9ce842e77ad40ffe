/*
 * Keeps the current list of guess entries and a fallback room list, and keeps an embedded
 * GuessView and a popup GuessViewPopupWindow in step with them. Data comes from two HTTP fetches
 * and from pushed JSON messages. onGuessListMessage replaces the whole list, onGuessUpdateMessage
 * merges one entry, and onGuessQuestion may show a dialog before merging. When the list becomes
 * empty, the room list is fetched instead. Each list replacement posts a PendantState on EventBus,
 * so a banner can enable or disable its guess entry. The message-driven paths cast the context to
 * Activity to reach the UI thread, so the manager must be built with an Activity.
 */
package com.teltaria.zhanqiAndroid.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Bean.GuessInfo;
import com.teltaria.zhanqiAndroid.Bean.GuessRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.GuessView;
import com.teltaria.zhanqiAndroid.CustomView.GuessViewPopupWindow;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.GuessDialog;

import app.ui.adapter.PendantBannerAdapter;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuessManager {

    /**
     * Replaced as a whole by handleGuessList and requestGuessList, and edited entry by entry by
     * updateGuessData. An empty list makes the manager fetch guessRoomList instead.
     */
    public List<GuessInfo.GuessData> guessDataList = new ArrayList<>();
    /**
     * Filled only by requestRoomList and cleared before each refill, so it always holds exactly
     * the latest response.
     */
    public List<GuessRoomInfo> guessRoomList = new ArrayList<>();
    /**
     * Set by handleGuessList. It is false when the incoming list is no longer than the current one
     * and is either empty or starts with the same id, and true otherwise.
     */
    public boolean dataChanged = false;
    /**
     * Marks which entries are the current user's own; handleGuessList and onGuessQuestion compare
     * entry userId against it. Until setUserInfo runs it is 0.
     */
    public int userId;
    public long userCoinNum;
    public GuessRichChangeBtnListener richChangeBtnListener;
    public GuessChangeRoomListener roomChangeListener;
    private GuessView guessView;
    private GuessViewPopupWindow popupWindow;
    /**
     * Used for dialogs, the popup and toasts; the runOnUiThread calls cast it to Activity.
     */
    private Context context;

    public GuessManager(Context context)
    {
        this.context = context;
    }

    /**
     * Sends random=1 and rebuilds guessRoomList from each JSON object of the response, then
     * redraws whichever views exist. It is called whenever there are no guesses to show.
     */
    private void requestRoomList()
    {
        String url = ApiUrls.guessPoolPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("random", 1);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                guessRoomList.clear();
                for (int i=0;i<data.length();i++)
                {
                    GuessRoomInfo ei = new GuessRoomInfo();
                    ei.setGuessRoomDataFromJSON(data.optJSONObject(i));
                    guessRoomList.add(ei);
                }
                refreshViews();
            }
        });
    }

    /**
     * Either view may be absent; each one that exists gets updateView.
     */
    private void refreshViews()
    {
        if (guessView != null)
            guessView.updateView();
        if (popupWindow != null)
            popupWindow.guessView.updateView();
    }

    /**
     * Example: current ids [7,5], incoming [9,7,5] gives a size of 3 > 2, so changed. Incoming [7]
     * against [7,5] gives a size of 1 <= 2 with the same first id, so unchanged, and no picks are
     * carried over.
     */
    private void handleGuessList(final List<GuessInfo.GuessData> guessData)
    {
        // An empty incoming list counts as unchanged
        if (guessData.size() <= guessDataList.size() && (guessData.isEmpty() || guessDataList.get(0).id == guessData.get(0).id)) dataChanged = false;
        else
        {
            dataChanged = true;
            // Carries the user's own picks (userId, user1, user2) from old entries onto new
            // entries with the same id, because the incoming messages replace the objects.
            for (int i=0;i<guessDataList.size();i++)
            {
                if (guessDataList.get(i).userId == userId)
                {
                    for (int j=0;j<guessData.size();j++)
                    {
                        if (guessData.get(j).id == guessDataList.get(i).id)
                        {
                            guessData.get(j).userId = guessDataList.get(i).userId;
                            guessData.get(j).user1 = guessDataList.get(i).user1;
                            guessData.get(j).user2 = guessDataList.get(i).user2;
                        }
                    }
                }
            }

            // Views receive the new list before it is stored, so they can still compare it with
            // the old one.
            if (guessView != null)
                guessView.restoreSelection(guessData);
            if (popupWindow != null)
                popupWindow.guessView.restoreSelection(guessData);
        }

        // Stored whether or not dataChanged was set.
        guessDataList = guessData;

        // With no guesses left, the room list is fetched and the banner entry is disabled.
        if (guessData.size() == 0)
        {
            requestRoomList();

            PendantBannerAdapter.PendantState state = new PendantBannerAdapter.PendantState();
            state.enabled = false;
            state.text = "GUESS";
            EventBus.getDefault().post(state);
        }
        else ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshViewsOf(GuessManager.this);
            }
        });

        // Posted from the calling thread, not from the UI thread.
        if (guessData.size() != 0)
        {
            PendantBannerAdapter.PendantState state = new PendantBannerAdapter.PendantState();
            state.enabled = true;
            state.text = "GUESS";
            EventBus.getDefault().post(state);
        }
    }

    /**
     * Merges the first element into each entry with the same id. userId, user1 and user2 are not
     * copied, so the user's own pick survives. If no id matches, nothing changes but the views are
     * still refreshed.
     */
    private void updateGuessData(List<GuessInfo.GuessData> guessData)
    {
        for (int i=0;i<guessDataList.size();i++)
        {
            if (guessDataList.get(i).id == guessData.get(0).id)
            {
                guessDataList.get(i).id = guessData.get(0).id;
                guessDataList.get(i).question = guessData.get(0).question;
                guessDataList.get(i).answer1 = guessData.get(0).answer1;
                guessDataList.get(i).answer2 = guessData.get(0).answer2;
                guessDataList.get(i).answer = guessData.get(0).answer;
                guessDataList.get(i).total1 = guessData.get(0).total1;
                guessDataList.get(i).total2 = guessData.get(0).total2;
                guessDataList.get(i).status = guessData.get(0).status;
                guessDataList.get(i).percent1 = guessData.get(0).percent1;
                guessDataList.get(i).percent2 = guessData.get(0).percent2;
                guessDataList.get(i).income = guessData.get(0).income;
                guessDataList.get(i).income1 = guessData.get(0).income1;
                guessDataList.get(i).income2 = guessData.get(0).income2;
                guessDataList.get(i).currencyType = guessData.get(0).currencyType;
                guessDataList.get(i).addTime = guessData.get(0).addTime;
                guessDataList.get(i).realStopTime = guessData.get(0).realStopTime;
            }
        }

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(getGuessView(GuessManager.this) != null)
                {
                    getGuessView(GuessManager.this).refreshGuessList();
                }
                if(getPopupWindow(GuessManager.this) != null)
                {
                    getPopupWindow(GuessManager.this).guessView.refreshGuessList();
                }
            }
        });
    }

    /**
     * A dialog in mode 2 appears only when the current user has a stake in that question (user1 +
     * user2 > 0). For example, picks of 0 and 50 give 50, so it is shown. The content is merged
     * either way.
     */
    public void onGuessQuestion(JSONObject data)
    {
        if (context == null) return;

        JSONObject cont = data.optJSONObject("content");
        int id = cont.optInt("id");

        boolean ifUserGuess = false;
        for (int i=0;i<guessDataList.size();i++)
        {
            if (guessDataList.get(i).id == id && guessDataList.get(i).userId == userId)
            {
                int ans = guessDataList.get(i).user1 + guessDataList.get(i).user2;
                if (ans > 0) ifUserGuess = true;
            }
        }

        if (ifUserGuess)
        {
            new GuessDialog.Builder(context)
                    .setContent(cont.optString("question"), 2)
                    .setListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }

        // The same message also carries the updated entry, so it is merged like an update.
        onGuessUpdateMessage(data);
    }

    /**
     * Shows the plain "content" string in a mode 1 dialog; closing it only dismisses it.
     */
    public void showGuessMessage(JSONObject data)
    {
        if (context == null) return;

        String content = data.optString("content");
        new GuessDialog.Builder(context)
                .setContent(content,1)
                .setListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * The popup is dismissed and the embedded view is hidden, not detached, so later updates still
     * reach both.
     */
    public void dismissPopup()
    {
        if (popupWindow != null) popupWindow.dismiss();
        if (guessView != null) guessView.setVisibility(View.GONE);
    }

    /**
     * A null or empty response leaves the list and pendant untouched. Unlike handleGuessList, this
     * keeps no earlier user choices; it redraws the attached views.
     */
    public void requestGuessList(String roomId)
    {
        String url = ApiUrls.guessListPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                if (data != null && data.length() > 0)
                {
                    GuessInfo ei = new GuessInfo();
                    guessDataList = ei.getGuessInfos(data);
                    // The panel may already show (it opens as this is asked for): it shows them now.
                    refreshViews();

                    PendantBannerAdapter.PendantState state = new PendantBannerAdapter.PendantState();
                    state.enabled = guessDataList.size() > 0;
                    state.text = "GUESS";
                    EventBus.getDefault().post(state);
                }
            }
        });
    }

    public void hideGuessView()
    {
        if (guessView != null) guessView.setVisibility(View.GONE);
    }

    /**
     * Set this before list messages arrive, since picks are matched on userId.
     */
    public void setUserInfo(long coins, int userId)
    {
        this.userId = userId;
        this.userCoinNum = coins;
    }

    public void setRoomChangeListener(GuessChangeRoomListener roomChangeListener)
    {
        this.roomChangeListener = roomChangeListener;
    }

    public void setRichChangeListener(GuessRichChangeBtnListener richChangeListener)
    {
        this.richChangeBtnListener = richChangeListener;
    }

    /**
     * The popup is created once and bound to the manager passed on the first call; later calls
     * reuse it and ignore the argument. With no guesses the room list is fetched, and it redraws
     * on arrival.
     */
    public void showPopup(View v, GuessManager guessManager)
    {
        if (popupWindow == null)
        {
            popupWindow = new GuessViewPopupWindow(context);
            popupWindow.setGuessManager(guessManager);
        }
        popupWindow.showAtLocation(v, Gravity.END, 0,0);
        if (guessDataList.size() == 0) requestRoomList();
        else popupWindow.guessView.updateView();
    }

    /**
     * Only the first view passed is stored. A later view gets the manager set, but updates and
     * visibility still go to the stored view.
     */
    public void attachGuessView(GuessView guessView, GuessManager guessManager)
    {
        if (this.guessView == null) this.guessView = guessView;
        guessView.setGuessManager(guessManager);
        if (guessDataList.size() == 0) requestRoomList();
        else this.guessView.updateView();
        this.guessView.setVisibility(View.VISIBLE);
    }

    /**
     * A long toast placed 80dp above the bottom edge.
     */
    public void showToast(String msg)
    {
        Toast to = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        to.setGravity(Gravity.BOTTOM, 0, ZhanqiApplication.dip2px(80));
        to.show();
    }


    /**
     * Static accessors that the anonymous Runnables above use to reach the manager's views.
     */
    public static void refreshViewsOf(GuessManager guessManager) {
        guessManager.refreshViews();
    }

    public static GuessView getGuessView(GuessManager guessManager) {
        return guessManager.guessView;
    }

    public static GuessViewPopupWindow getPopupWindow(GuessManager guessManager) {
        return guessManager.popupWindow;
    }


    public interface GuessChangeRoomListener {
        void onGuessChangeRoom(int roomId);
    }

    public interface GuessRichChangeBtnListener
    {
        void onGuessRichChangeBtn(int coinNum);
    }

    /**
     * Expects "content" to be a JSON array. Parse errors, and any exception from handleGuessList,
     * are printed and leave the state as it was.
     */
    public void onGuessListMessage(JSONObject data) {
        try {
            JSONArray array = data.getJSONArray("content");
            GuessInfo ei = new GuessInfo();
            List<GuessInfo.GuessData> datas = ei.getGuessInfos(array);
            handleGuessList(datas);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Pushes the number as text to both views, then stores it.
     */
    public void updateCoinNum(long num) {
        if (guessView != null)
            guessView.setCoinNum(num + "");
        if (popupWindow != null)
            popupWindow.guessView.setCoinNum(num + "");
        userCoinNum = num;
    }

    /**
     * Expects "content" to be a JSON object; failures are printed and ignored.
     */
    public void onGuessUpdateMessage(JSONObject data) {
        try {
            JSONObject cont = data.getJSONObject("content");
            GuessInfo ei = new GuessInfo();
            List<GuessInfo.GuessData> datas = ei.getSingleGuessInfos(cont);
            updateGuessData(datas);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
