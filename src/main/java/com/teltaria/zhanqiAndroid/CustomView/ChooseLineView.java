/*
 * Shows a popup panel where a live-room viewer picks a playback line, a quality level within that
 * line, or an audio-only mode. Two grid adapters hold the choices: the line grid lists
 * LiveRoomInfo.lineNames, and the rate grid lists only the qualities the chosen line offers,
 * rebuilt by getRateInfoList whenever the line changes. Line and rate clicks report to
 * OnRateChangeCallback with -1 for the side that did not change, while the audio label posts an
 * EventBus message. The static QupaiLiveActivity.isAudioMode flag is shared with the activity:
 * while it is set, every upDate method clears both grid highlights and selects the audio label
 * instead of showing defaults.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.event.EventMessage;
import com.teltaria.zhanqiAndroid.common.UserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择线路View
 */
public class ChooseLineView extends PopupWindow {
    private View mFrameView;
    /**
     * Receives (lineIndex, rateIndex) on each pick and is called without a null check, so a
     * callback must be supplied.
     */
    private OnRateChangeCallback mOnRateChangeCallback = null;
    /**
     * Used to inflate grid items, cast to Activity in dismiss and to QupaiLiveActivity in
     * switchEnable, so it must be that activity.
     */
    private Context mContext;
    private AmazingGridview mRateGridtView;
    private AmazingGridview mLineGridtView;
    private GridViewRateAdapter rateGridAdapter;
    private GridViewLineAdapter lineGridAdapter;
    /**
     * Audio-only label; its selected state is the highlight that marks audio mode.
     */
    private TextView mTvAudioMode;

    private ArrayList<RateInfo> rateInfoList;
    public interface OnRateChangeCallback {

        /**
         * lineIndex is a position in LiveRoomInfo.lineNames and rateIndex a position in
         * LiveRoomInfo.rateNames, not a grid position; the side not chosen is -1.
         */
        void onHandleChanged(int lineIndex ,int rateIndex);

    }

    public ChooseLineView(Context context, OnRateChangeCallback callback) {
        super(context);
        mContext = context;
        // 270dp in pixels, rounded by adding 0.5 before truncation; for example density 1.5 gives
        // 405.5, stored as 405.
        int width = (int) (270*(context.getResources().getDisplayMetrics().density)+0.5f);

        mOnRateChangeCallback = callback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFrameView = (View) inflater.inflate(R.layout.choose_line_view, null);
        mRateGridtView=(AmazingGridview)mFrameView.findViewById(R.id.choose_rate_gridview);
        mLineGridtView=(AmazingGridview)mFrameView.findViewById(R.id.choose_line_gridview);
        mTvAudioMode=(TextView)mFrameView.findViewById(R.id.tv_audio_mode);
        mTvAudioMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler only posts the event; no highlight or flag changes here.
                EventBus.getDefault().post(new EventMessage("change_to_audio_mode"));
            }
        });
         // Starts with the qualities offered by the room's default line.
         rateGridAdapter=new GridViewRateAdapter(getRateInfoList(LiveRoomInfo.getInstance().defualtLine));
        mRateGridtView.setAdapter(rateGridAdapter);

         lineGridAdapter=new GridViewLineAdapter();
        mLineGridtView.setAdapter(lineGridAdapter);

        //选择线路
        mLineGridtView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passing false leaves audio mode and resets QupaiLiveActivity.isAudioMode. The next
                // line then moves the highlight from the default line to the clicked one.
                switchAuidoMode(false);
                lineGridAdapter.selectLine(i);
                // Rate -1 tells the callback only the line changed; the popup stays open after a
                // line pick.
                mOnRateChangeCallback.onHandleChanged(i,-1);
                lineGridAdapter.notifyDataSetChanged();
                // The highlight is first set against the old list, then setRateList swaps in line
                // i's rates and, through upDateRateAdapter, recomputes it against the new list,
                // since audio mode was just turned off.
                rateGridAdapter.selectRate(rateGridAdapter.getDefaultRate());
                rateGridAdapter.setRateList(getRateInfoList(i));
            }
        });
        //清晰度
        mRateGridtView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A user who is not logged in and picks a position before the current selection
                // gets the login prompt and the popup closes. Any other pick applies the rate.
                if (!UserManager.getInstance().isLogin()&& i<rateGridAdapter.getRate()) {
                    switchEnable();
                } else {
                    switchAuidoMode(false);
                    mTvAudioMode.setSelected(false);
                    rateGridAdapter.selectRate(i);
                    rateGridAdapter.notifyDataSetChanged();
                    // A rate pick returns the line highlight to the room's current default line.
                    lineGridAdapter.selectLine(LiveRoomInfo.getInstance().defualtLine);
                    lineGridAdapter.notifyDataSetChanged();
                    // Translates the grid position to the original rate index: if the grid shows
                    // rates with rateIndex 0 and 2, clicking position 1 reports 2.
                    mOnRateChangeCallback.onHandleChanged(-1,rateGridAdapter.getRateList().get(i).rateIndex);
                    dismiss();
                }
            }
        });
        this.setContentView(mFrameView);
        this.setWidth(width);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setAnimationStyle(R.style.fvs_animation);

        // An ARGB value with zero alpha, so the background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x000000);
        this.setBackgroundDrawable(dw);
        // Focusable lets the popup receive key events such as back.
        this.setFocusable(true);
        // If the activity is already in audio mode, the grids open with nothing highlighted and
        // the audio label selected.
        if (QupaiLiveActivity.isAudioMode){
            switchAuidoMode(QupaiLiveActivity.isAudioMode);
        }

    }

    /**
     * 获取每个线路下的清晰度
     * @param line
     */
    private ArrayList<RateInfo> getRateInfoList(int line){
        // Keeps each quality i whose entry lines[line][i] is not "0" and remembers i as rateIndex;
        // for example, rateNames of size 3 with lines[line] = {"1","0","1"} gives two entries with
        // rateIndex 0 and 2. The result is empty when rateNames is empty, and line must be a valid
        // row of lines.
        ArrayList<RateInfo> rateInfoList=new ArrayList<>();
        if(LiveRoomInfo.getInstance()!=null && LiveRoomInfo.getInstance().rateNames.size()>0){
            for (int i = 0; i < LiveRoomInfo.getInstance().rateNames.size(); i++) {
                if(!LiveRoomInfo.getInstance().lines[line][i].equals("0")){
                    RateInfo rateInfo=new RateInfo();
                    rateInfo.rateName=LiveRoomInfo.getInstance().rateNames.get(i);
                    rateInfo.rateIndex=i;
                    rateInfoList.add(rateInfo);
                }
            }
        }
        return  rateInfoList;
    }

    /**
     * Every close path, including the rate pick and switchEnable, runs through this override, so
     * the window flags are reapplied on each close; mContext must be an Activity for the cast.
     */
    @Override
    public void dismiss() {
        //恢复沉浸式全屏，隐藏虚拟按键
        if (Build.VERSION.SDK_INT >= 21) {
           ((Activity)mContext).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        super.dismiss();
    }

    /**
     * One selectable quality: rateName is shown, and rateIndex is its position in
     * LiveRoomInfo.rateNames and its column in lines.
     */
    private class RateInfo{
        String rateName;
        int rateIndex;
    }

    class GridViewRateAdapter extends BaseAdapter {

        /**
         * Grid position of the highlighted quality; -1 matches no position, so nothing is
         * highlighted.
         */
        public int mDefaultRate;
        private ArrayList<RateInfo> mRateList;

        public GridViewRateAdapter(ArrayList objects) {
            mRateList = objects;
            // Starts on the position whose rateIndex matches LiveRoomInfo.DefinReference.
            mDefaultRate=getDefaultRate();
        }

        public void selectRate(int index) {
            mDefaultRate = index;
        }

        public void setRateList(ArrayList rateList){
            this.mRateList=rateList;
            // Refreshes through the outer upDateRateAdapter, which recomputes the highlight for
            // the new list or, in audio mode, clears it.
            upDateRateAdapter();
        }

        /**
         * Linear search for the entry whose rateIndex equals DefinReference, falling back to 0
         * when none matches or the list is empty; with rateIndex values {0, 2} and DefinReference
         * 2 the result is 1.
         */
        public int getDefaultRate(){
            for (int i = 0; i < mRateList.size(); i++) {
                if(mRateList.get(i).rateIndex==LiveRoomInfo.getInstance().DefinReference){
                    return i;
                }
            }
            return 0;
        }
        public int getRate() {
            return mDefaultRate;
        }


        public ArrayList<RateInfo> getRateList(){
            return mRateList;
        }
        @Override
        public int getCount() {
            return mRateList.size();
        }

        @Override
        public Object getItem(int i) {
            return mRateList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            RateViewHolder viewHolder;
            if(view ==null){
                viewHolder=new RateViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.choose_rate_view_item, null);
                viewHolder.textView=(TextView)view.findViewById(R.id.zq_rate_textview);
                view.setTag(viewHolder);
            }else{
                viewHolder=(RateViewHolder)view.getTag();
            }
            // Cells are reused, so the selected state is set in both branches or a recycled cell
            // could keep a stale highlight.
            if(mDefaultRate == i){
                viewHolder.textView.setSelected(true);
            }else{
                viewHolder.textView.setSelected(false);
            }
            viewHolder.textView.setText(mRateList.get(i).rateName);
            viewHolder.textView.setVisibility(View.VISIBLE);
            return view;
        }

        private class RateViewHolder {
            public TextView textView;
        }

    }

    class GridViewLineAdapter extends BaseAdapter {
        /**
         * Position in lineNames to highlight; -1 highlights none.
         */
        public int mDefaultLine;
        private ArrayList<String> mLineList;

        public GridViewLineAdapter() {
            this.mDefaultLine=LiveRoomInfo.getInstance().defualtLine;
            // Holds the LiveRoomInfo list reference itself, so getCount follows changes made to
            // lineNames there.
            mLineList=LiveRoomInfo.getInstance().lineNames;
        }

        public void selectLine(int index) {
            mDefaultLine = index;

        }

        @Override
        public int getCount() {
            return mLineList.size();
        }

        @Override
        public Object getItem(int i) {
            return mLineList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LineViewHolder viewHolder;
            if(view ==null){
                viewHolder=new LineViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.choose_line_view_item, null);
                // The line item layout uses the zq_rate_textview id for its label as well.
                viewHolder.textView=(TextView)view.findViewById(R.id.zq_rate_textview);
                view.setTag(viewHolder);
            }else{
                viewHolder=(LineViewHolder)view.getTag();
            }
            if(mDefaultLine == i){
                viewHolder.textView.setSelected(true);
            }else{
                viewHolder.textView.setSelected(false);
            }
            viewHolder.textView.setText(mLineList.get(i));

            return view;
        }

        private class LineViewHolder {
            public TextView textView;
        }

    }

    /**
     * 更新线路
     */
    public void upDateLineAdapter(){
        // Moves the line highlight to LiveRoomInfo.defualtLine, or in audio mode clears both
        // highlights instead.
        if(QupaiLiveActivity.isAudioMode){
            switchAuidoMode(QupaiLiveActivity.isAudioMode);
        }else {
            if(lineGridAdapter!=null){
                lineGridAdapter.mDefaultLine= LiveRoomInfo.getInstance().defualtLine;
                lineGridAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 更新清晰度
     */
    public void upDateRateAdapter(){
        if(QupaiLiveActivity.isAudioMode){
            switchAuidoMode(QupaiLiveActivity.isAudioMode);
        }else {
            if(rateGridAdapter!=null){
                // Assigns the field directly, the same effect as selectRate in
                // upDateRateAdapterForAuto.
                rateGridAdapter.mDefaultRate= rateGridAdapter.getDefaultRate();
                rateGridAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 重新选中默认清晰度
     */
    public void upDateRateAdapterForAuto(){
        if(QupaiLiveActivity.isAudioMode){
            switchAuidoMode(QupaiLiveActivity.isAudioMode);
        }else {
            if(rateGridAdapter!=null){
                rateGridAdapter.selectRate(rateGridAdapter.getDefaultRate());
                rateGridAdapter.notifyDataSetChanged();
            }
        }

    }
    /**
     * 按当前线路更新清晰度列表
     */
    public void upDateRateAdapterForChange(){
        if(QupaiLiveActivity.isAudioMode){
            switchAuidoMode(QupaiLiveActivity.isAudioMode);
        }else {
            if(rateGridAdapter!=null){
                // The highlight is taken from the current list first; setRateList then rebuilds
                // the list for the default line and recomputes it through upDateRateAdapter.
                rateGridAdapter.selectRate(rateGridAdapter.getDefaultRate());
                rateGridAdapter.setRateList(getRateInfoList(LiveRoomInfo.getInstance().defualtLine));
            }
        }

    }

    /**
     * 无登录，请登录
     */
    private void switchEnable() {
        // Closes the popup before the login prompt. mContext must be a QupaiLiveActivity.
        dismiss();
        ((QupaiLiveActivity) mContext).showLoginRequest("切换清晰度,请先登录!");
    }

    /**
     * True clears both grid highlights and selects the audio label; false leaves audio mode,
     * rebuilds the rate list for the default line and highlights that line and its default
     * quality.
     */
    public void switchAuidoMode(boolean auidoView){
        if(auidoView){
            // Only the highlights change here. QupaiLiveActivity.isAudioMode is not set by this branch.
            mTvAudioMode.setSelected(true);
            lineGridAdapter.selectLine(-1);
            lineGridAdapter.notifyDataSetChanged();
            rateGridAdapter.selectRate(-1);
            rateGridAdapter.notifyDataSetChanged();
        }else {
            mTvAudioMode.setSelected(false);
            // The flag is cleared before setRateList because setRateList calls upDateRateAdapter,
            // which would otherwise switch back to audio highlighting.
            QupaiLiveActivity.isAudioMode=false;
            rateGridAdapter.selectRate(rateGridAdapter.getDefaultRate());
            rateGridAdapter.setRateList(getRateInfoList(LiveRoomInfo.getInstance().defualtLine));
            lineGridAdapter.selectLine(LiveRoomInfo.getInstance().defualtLine);
            lineGridAdapter.notifyDataSetChanged();

        }

    }
}
