/*
 * Shows a two-tab fan ranking panel (week and total) for the current live room, filling both tabs
 * from one HTTP response. On resume, and whenever showFragment is called, requestRankData fetches
 * rank JSON for the room ID in LiveRoomInfo and stores it in rankData. applyRankData then pushes
 * its "week" and "total" arrays, plus the room's fansTitle, into two JsonArrayAdapters.
 * onCreateView must run first, because it finds the views and init creates the adapters that the
 * update methods use. Touching the root view hides the fragment instead of removing it.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.QupaiFansItemView;
import com.teltaria.zhanqiAndroid.R;

import com.teltaria.zhanqiAndroid.CustomView.TextTabView;
import app.core.HttpResponseHandler;
import app.core.JsonArrayAdapter;
import app.core.HttpClient;
import app.core.AppLog;
import app.core.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class QupaiRoomRankFragment extends Fragment
{
    private static final String LOG_TAG = "ROOM_RANK";

    private TabHost tabHost;
    private ListView weekList;
    private ListView totalList;

    private JsonArrayAdapter weekAdapter;
    private JsonArrayAdapter totalAdapter;

    /**
     * Holds the last successful response and stays null until the first onSuccess, so
     * applyRankData does nothing before then.
     */
    private JSONObject rankData;

    private void requestRankData()
    {
        AppLog.debugFormat(LOG_TAG, "request rank data");
        String roomID = LiveRoomInfo.getInstance().roomID;
        // With no room selected, no request is sent and the lists keep whatever rows they already
        // show.
        if (roomID == null)
        {
            return;
        }
        HttpClient.get(ApiUrls.fansWeekRankUrl(roomID, 6), new HttpResponseHandler() {
            @Override
            public void onFail(int statusCode, String responseString) {
                // The response can arrive after the fragment has been detached, when getActivity()
                // returns null and there is no context for the toast.
                if (QupaiRoomRankFragment.this.getActivity() == null)
                    return;
                Toast.makeText(QupaiRoomRankFragment.this.getActivity(), responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                // The whole response is kept so that both tabs are refreshed from the same data.
                rankData = data;
                applyRankData();
            }
        });
    }

    private void applyRankData()
    {
        if (rankData == null)
            return;
        updateWeekAdapter();
        updateTotalAdapter();
    }

    private void updateWeekAdapter()
    {
        weekAdapter.putData("fansTitle", LiveRoomInfo.getInstance().fansTitle);
        try {
            // If "week" is missing or is not an array, getJSONArray throws before setData, so the
            // list keeps its previous rows and only the stack trace is printed.
            weekAdapter.setData(rankData.getJSONArray("week"));
            weekAdapter.notifyDataSetChanged();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateTotalAdapter()
    {
        totalAdapter.putData("fansTitle", LiveRoomInfo.getInstance().fansTitle);

        try {
            // The same rule applies here: a missing or malformed "total" key leaves the total list
            // unchanged.
            totalAdapter.setData(rankData.getJSONArray("total"));
            totalAdapter.notifyDataSetChanged();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void init()
    {
        // setup() must run before addTab when the TabHost comes from a layout instead of a
        // TabActivity.
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("week")
                .setIndicator(new TextTabView(getActivity(), getString(R.string.zqm_room_rank_tab_week), 14, false))
                .setContent(weekList.getId()));
        tabHost.addTab(tabHost.newTabSpec("total")
                .setIndicator(new TextTabView(getActivity(), getString(R.string.zqm_room_rank_tab_total), 14, true))
                .setContent(totalList.getId()));

        // The adapters are created here, so updateWeekAdapter and updateTotalAdapter depend on
        // onCreateView having already run.
        weekList.setAdapter(weekAdapter = new JsonArrayAdapter(QupaiFansItemView.class));
        totalList.setAdapter(totalAdapter = new JsonArrayAdapter(QupaiFansItemView.class));
    }

    public void removeSelf() {
        // Hiding keeps the view and its adapters alive, so showFragment can show the panel again
        // without inflating it.
        getFragmentManager().beginTransaction()
                .hide(this)
                .commit();
    }

    public void showFragment() {
        // The request starts before the fragment is shown, so the old rows stay visible until the
        // new response arrives.
        requestRankData();
        getFragmentManager().beginTransaction()
                .show(this)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.zqm_qupai_room_rank_fragment, container, false);
        tabHost = (TabHost)view.findViewById(R.id.room_rank_tabhost);
        weekList = (ListView)view.findViewById(R.id.room_rank_weeklist);
        totalList = (ListView)view.findViewById(R.id.room_rank_totallist);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                removeSelf();
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });

        init();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The ranking is fetched again every time the fragment resumes.
        requestRankData();
    }

}
