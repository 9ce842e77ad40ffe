/*
 * Shows a side popup for picking a stream line and a quality rate, plus an audio-only button. Line
 * names, rate names, the availability table lines[line][rate], the current line defualtLine and
 * the current rate DefinReference all come from the LiveRoomInfo singleton. Two adapters hold grid
 * positions as selectedLine and selectedRate, and picks reach OnSelectListener as (line position,
 * -1) or (-1, rate index). Audio mode, shared through the static QupaiLiveActivity.isAudioMode,
 * clears both selections. The public refresh methods resync the grids from LiveRoomInfo after
 * outside changes.
 */
package app.linemenu;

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
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppPrefs;
import app.live.model.LiveEventAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 线路和质量选择窗口
 */
public class LineChooserPopup extends PopupWindow{

	/**
	 * Must be non-null, because both grid handlers call it without a check.
	 */
	private OnSelectListener listener = null;
	private Context context;
	private View contentView;
	private AmazingGridview rateGridView;
	private AmazingGridview lineGridView;

	private TextView audioModeView;

	private ArrayList<RateItem> rateItems;

	/**
	 * index is the rate's column in LiveRoomInfo, which can differ from its grid position once
	 * unavailable rates are skipped. Example: rates A, B and C with B marked "0" give items A at
	 * position 0 and C at position 1, so tapping position 1 reports index 2.
	 */
	public class RateItem{
		public String name; // 清晰度
		public int index; // 清晰度 区分
	}

	public LineChooserPopup(final Context context, OnSelectListener cb) {
		super(context);
		this.context = context;
		final float scale = context.getResources().getDisplayMetrics().density;
		// Converts 270dp to pixels, rounding to the nearest pixel; at density 2.0 this is 540.5,
		// truncated to 540.
		int width = (int) (270.0f * scale + 0.5f);
		listener = cb;
		contentView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.choose_line_view, null);
		rateGridView = (AmazingGridview) contentView.findViewById(R.id.choose_rate_gridview);
		lineGridView = (AmazingGridview) contentView.findViewById(R.id.choose_line_gridview);
		audioModeView = (TextView) contentView.findViewById(R.id.tv_audio_mode);
		audioModeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus. f().q(new LiveEventAction("change_to_audio_mode"));
			}
		});
		rateAdapter = new RateAdapter(buildRateItems(LiveRoomInfo.getInstance().defualtLine));
		rateGridView.setAdapter(rateAdapter);

		lineAdapter = new LineAdapter();
		lineGridView.setAdapter(lineAdapter);
		lineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Leaving audio mode first resets both grids to the default line; the tapped line
				// then takes over and is reported as (position, -1). updateRateList swaps in that
				// line's rates, and its refresh recomputes the selected position from
				// DefinReference. It falls back to position 0 when the current rate is missing on
				// the new line.
				setAudioMode(false);
				lineAdapter.setSelectedLine(position);
				listener.onSelected(position, -1);
				lineAdapter.notifyDataSetChanged();
				rateAdapter.setSelectedRate(rateAdapter.findSelectedRateIndex());
				rateAdapter.updateRateList(buildRateItems(position));
			}
		});

		rateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A guest with an invalid token cannot tap a position before the current
				// selection. Example: with the selection at 2, tapping 0 shows the login request,
				// while tapping 3 switches.
				if(AppPrefs.getInstance().isUserTokenInvalid() && position < rateAdapter.getSelectedRate()){
					showLoginRequest2();
				}else{
					setAudioMode(false);
					audioModeView.setSelected(false);
					rateAdapter.setSelectedRate(position);
					rateAdapter.notifyDataSetChanged();
					// After a rate pick the line grid returns to the default line, the listener
					// gets (-1, the item's rate index), and the popup closes.
					lineAdapter.setSelectedLine(LiveRoomInfo.getInstance().defualtLine);
					lineAdapter.notifyDataSetChanged();
					listener.onSelected(-1, rateAdapter.getRateList().get(position).index);
					dismiss();
				}
			}
		});
		setContentView(contentView);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setAnimationStyle(R.style.fvs_animation);
		// A color value of 0 gives a fully transparent background.
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);
		setFocusable(true);
		// When opened while audio mode is on, the popup starts with both grids cleared.
		if(QupaiLiveActivity.isAudioMode){
			setAudioMode(QupaiLiveActivity.isAudioMode);
		}
	}

	private RateAdapter rateAdapter;
	private LineAdapter lineAdapter;

	/**
	 * Collects rate i for line index unless lines[index][i] equals "0", so the result keeps
	 * LiveRoomInfo order. An empty rateNames gives an empty list. index must be a valid row
	 * holding at least rateNames.size() entries.
	 */
	private ArrayList<RateItem> buildRateItems(int index){
		ArrayList<RateItem> items = new ArrayList<>();
		if(LiveRoomInfo.getInstance() != null && LiveRoomInfo.getInstance().rateNames.size() > 0){
			for (int i = 0; i < LiveRoomInfo.getInstance().rateNames.size(); i++) {
				if(!LiveRoomInfo.getInstance().lines[index][i].equals("0")){
					RateItem item = new RateItem();
					item.name = LiveRoomInfo.getInstance().rateNames.get(i);
					item.index = i;
					items.add(item);
				}
			}
		}
		return items;
	}

	public class LineAdapter extends BaseAdapter{

		public int selectedLine = LiveRoomInfo.getInstance().defualtLine;
		/**
		 * Holds the list object read at creation, so a later replacement of LiveRoomInfo.lineNames
		 * is not seen here.
		 */
		private ArrayList<String> lineNames = LiveRoomInfo.getInstance().lineNames;

		public void setSelectedLine(int line){
			selectedLine = line;
		}

		@Override
		public int getCount() {
			return lineNames.size();
		}

		@Override
		public Object getItem(int position) {
			return lineNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			LineViewHolder holder = null;
			if(convertView == null){
				holder = new LineViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.choose_line_view_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.zq_rate_textview);
				convertView.setTag(holder);
			}else{
				holder = (LineViewHolder) convertView.getTag();
			}
			// A selection of -1, set in audio mode, matches no position and highlights nothing.
			if (selectedLine == position) {
				holder.textView.setSelected(true);
			}else {
				holder.textView.setSelected(false);
			}
			holder.textView.setText(lineNames.get(position));
			return convertView;
		}

		public class LineViewHolder{
			public TextView textView;
		}
	}

	public class RateAdapter extends BaseAdapter{

		public int selectedRate;
		private ArrayList<RateItem> rateList;

		public RateAdapter(ArrayList<RateItem> list){
			super();
			this.rateList = list;
			selectedRate = findSelectedRateIndex();
		}

		/**
		 * Returns the grid position whose rate index equals DefinReference, or 0 when none matches
		 * or the list is empty.
		 */
		public int findSelectedRateIndex(){
			for (int i = 0; i < rateList.size(); i++) {
				if(rateList.get(i).index == LiveRoomInfo.getInstance().DefinReference){
					return i;
				}
			}
			return 0;
		}

		public int getSelectedRate(){
			return selectedRate;
		}

		public ArrayList<RateItem> getRateList() {
			return rateList;
		}

		public void setSelectedRate(int rate){
			selectedRate = rate;
		}

		/**
		 * The outer refreshRateSelection both reselects and notifies the grid, or clears the grid
		 * when audio mode is on.
		 */
		public void updateRateList(ArrayList<RateItem> list){
			rateList = list;
			refreshRateSelection();
		}

		@Override
		public int getCount() {
			return rateList.size();
		}

		@Override
		public Object getItem(int position) {
			return rateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			RateViewHolder holder = null;
			if(convertView == null){
				holder = new RateViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.choose_rate_view_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.zq_rate_textview);
				convertView.setTag(holder);
			}else{
				holder = (RateViewHolder) convertView.getTag();
			}
			if (selectedRate == position) {
				holder.textView.setSelected(true);
			}else {
				holder.textView.setSelected(false);
			}
			holder.textView.setText(rateList.get(position).name);
			holder.textView.setVisibility(View.VISIBLE);
			return convertView;
		}

		public class RateViewHolder{
			public TextView textView;
		}
	}

	public interface OnSelectListener{
		public void onSelected(int line, int rate);
	}

	/**
	 * The context must be a QupaiLiveActivity, or the cast throws.
	 */
	private void showLoginRequest2(){
		dismiss();
		((QupaiLiveActivity)context).showLoginRequest("切换清晰度,请先登录!");
	}

	@Override
	public void dismiss() {
		// On API 21 and up, reapplies the hidden navigation, full-screen layout and sticky
		// immersive flags to the host Activity before closing, so the context must be an Activity.
		if (Build.VERSION.SDK_INT >= 21) {
			((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		super.dismiss();
	}

	/**
	 * true clears both grid selections to -1 and leaves QupaiLiveActivity.isAudioMode untouched. false
	 * clears that flag and reselects the default line and its rates.
	 */
	public void setAudioMode(boolean mode){
		if(mode){
			audioModeView.setSelected(true);
			lineAdapter.setSelectedLine(-1);
			lineAdapter.notifyDataSetChanged();
			rateAdapter.setSelectedRate(-1);
			rateAdapter.notifyDataSetChanged();
		}else {
			audioModeView.setSelected(false);
			// Cleared before updateRateList, whose refresh would otherwise see audio mode still on
			// and call setAudioMode(true), clearing the selections again.
			QupaiLiveActivity.isAudioMode = false;
			rateAdapter.setSelectedRate(rateAdapter.findSelectedRateIndex());
			rateAdapter.updateRateList(buildRateItems(LiveRoomInfo.getInstance().defualtLine));
			lineAdapter.setSelectedLine(LiveRoomInfo.getInstance().defualtLine);
			lineAdapter.notifyDataSetChanged();
		}
	}

	public void refreshLineSelection(){
		// Each refresh method below defers to setAudioMode(true) when audio mode is on. This one
		// moves the line highlight back to defualtLine.
		if(QupaiLiveActivity.isAudioMode){
			setAudioMode(QupaiLiveActivity.isAudioMode);
		}else{
			if (lineAdapter!=null) {
				lineAdapter.selectedLine = LiveRoomInfo.getInstance().defualtLine;
				lineAdapter.notifyDataSetChanged();
			}
		}
	}

	public void refreshRateSelection(){
		if(QupaiLiveActivity.isAudioMode){
			setAudioMode(QupaiLiveActivity.isAudioMode);
		}else{
			if (rateAdapter!=null) {
				rateAdapter.selectedRate = rateAdapter.findSelectedRateIndex();
				rateAdapter.notifyDataSetChanged();
			}
		}
	}

	public void resetRateSelection(){
		// Reselects within the current rate list without rebuilding it, unlike reloadRates.
		if(QupaiLiveActivity.isAudioMode){
			setAudioMode(QupaiLiveActivity.isAudioMode);
		}else{
			if(rateAdapter != null){
				rateAdapter.setSelectedRate(rateAdapter.findSelectedRateIndex());
				rateAdapter.notifyDataSetChanged();
			}
		}
	}

	public void reloadRates(){
		// Rebuilds the rate list for defualtLine, and updateRateList then reselects from
		// DefinReference.
		if(QupaiLiveActivity.isAudioMode){
			setAudioMode(QupaiLiveActivity.isAudioMode);
		}else{
			if(rateAdapter != null){
				rateAdapter.setSelectedRate(rateAdapter.findSelectedRateIndex());
				rateAdapter.updateRateList(buildRateItems(LiveRoomInfo.getInstance().defualtLine));
			}
		}
	}
}
