/*
 * Shows a room's fan rankings in two tabs, week and total, each a list fed by a JsonArrayAdapter.
 * onCreateView finds the tab host and lists and runs init to build the tabs and adapters;
 * requestRank, called from onResume and showRank, fetches the ranking for the current room and
 * keeps the whole response in rankData. bindRankData then hands the "week" and "total" arrays to
 * their adapters along with the room's fansTitle. Any touch on the root view calls close.
 */
package app.fragments;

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

import app.live.popup.TabTextView;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.JsonArrayAdapter;
import app.util3.Logger;
import app.util3.ZhanqiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomRankFragment2 extends Fragment {
    public static final String TAG="ROOM_RANK";

    public TabHost tabHost;
    public ListView weekList;
    public ListView totalList;

    public JSONObject rankData;

    public JsonArrayAdapter weekAdapter;
    public JsonArrayAdapter totalAdapter;



    private void init(){
        // setup must come before addTab when a TabHost is not hosted by a TabActivity; each tab's
        // content is the list view with the given id.
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("week").setIndicator(new TabTextView(getActivity(),getString(R.string.zqm_room_rank_tab_week))).setContent(weekList.getId()));
        tabHost.addTab(tabHost.newTabSpec("total").setIndicator(new TabTextView(getActivity(),getString(R.string.zqm_room_rank_tab_total))).setContent(totalList.getId()));

        weekAdapter=new JsonArrayAdapter(QupaiFansItemView.class);
        weekList.setAdapter(weekAdapter);
        totalAdapter=new JsonArrayAdapter(QupaiFansItemView.class);
        totalList.setAdapter(totalAdapter);
    }

    private void bindWeekList(){
        weekAdapter.putData("fansTitle", LiveRoomInfo.getInstance().fansTitle);
        try {
            // A missing "week" array throws and leaves only this list unchanged; the total list is
            // still bound.
            weekAdapter.setData(rankData.getJSONArray("week"));
            weekAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindTotalList(){
        totalAdapter.putData("fansTitle", LiveRoomInfo.getInstance().fansTitle);
        try {
            totalAdapter.setData(rankData.getJSONArray("total"));
            totalAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindRankData(){
        // Stays null until the first successful response, so nothing is bound before then.
        if(rankData==null) return;
        bindWeekList();
        bindTotalList();
    }

    private void requestRank(){
        Logger.debugTagged(TAG,"request rank data");
        String roomID= LiveRoomInfo.getInstance().roomID;
        // Without a room id no request is sent and the lists keep their old data.
        if(roomID==null) return ;
        HttpHelper.getUrl(ZhanqiUrls.getFansWeekRank(roomID,6), new HttpResponseHandler() {
            @Override
            public void onFail(int rc, final String err) {
                // The response can arrive after the fragment is detached, when there is no
                // activity to show a toast.
                if(getActivity()==null) return;
                Toast.makeText(getActivity(),err,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String resp) throws JSONException {
                rankData=jsonObject;
                bindRankData();
            }
        });
    }

    public  void close(){
        getFragmentManager().a().c(this).e();
    }

    public  void showRank(){
        // The data is requested before the transaction runs, so the lists fill in once the
        // response arrives.
        requestRank();//显示之前更新数据
        getFragmentManager().a().f(this).e();
    }

    public RoomRankFragment2() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.zqm_qupai_room_rank_fragment,container,false);
        tabHost=(TabHost)view.findViewById(R.id.room_rank_tabhost);
        weekList=(ListView)view.findViewById(R.id.room_rank_weeklist);
        totalList=(ListView)view.findViewById(R.id.room_rank_totallist);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                close();
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });

        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the ranking again, even when showRank already did.
        requestRank();
    }
}
