/*
 * Shows a fixed-width popup with two grids, one for playback lines and one for the rates the
 * chosen line offers, plus a view that posts an audio-mode event. Its data comes from the
 * LiveRoomInfo singleton: lineNames, rateNames, the lines table of per-line rate cells,
 * defualtLine and DefinReference. A line or rate pick is reported through OnLineSelectedListener,
 * with -1 for the part not chosen. The sync and refresh methods re-read the singleton. While the
 * static QupaiLiveActivity.isAudioMode flag is set, they only clear both grid selections and
 * highlight the audio view.
 */
package app.live.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import app.live.bean2.RoomEvent;
import app.util3.SettingsStore;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LinePopupWindow extends PopupWindow {

    public ArrayList<RateItem> rateItems;
    public AmazingGridview rateGrid;
    public AmazingGridview lineGrid;
    public Context context;
    public View contentView;
    public TextView audioModeView;

    public RateAdapter rateAdapter;
    public LineAdapter lineAdapter;

    public OnLineSelectedListener listener = null;

    public LinePopupWindow(Context context, OnLineSelectedListener listener) {
        super(context);
        this.context = context;
        // Converts 270dp to pixels, rounding to the nearest: at density 2.0 this is 540.5, which
        // the cast truncates to 540.
        int w = (int) (270 * context.getResources().getDisplayMetrics().density + 0.5f);

        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.choose_line_view, null);

        rateGrid = (AmazingGridview) contentView.findViewById(R.id.choose_rate_gridview);
        lineGrid = (AmazingGridview) contentView.findViewById(R.id.choose_line_gridview);
        audioModeView = contentView.findViewById(R.id.tv_audio_mode);
        audioModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only posts an event; the audio view gets its highlight through
                // setAudioMode, not here.
                EventBus.getDefault().post(new RoomEvent("change_to_audio_mode"));
            }
        });

        // The rate grid starts with the rates of the default line, a filtered list whose positions
        // need not equal the rate indexes.
        rateAdapter = new RateAdapter(buildRates(LiveRoomInfo.getInstance().defualtLine));
        rateGrid.setAdapter(rateAdapter);
        lineAdapter = new LineAdapter();
        lineGrid.setAdapter(lineAdapter);

        lineGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Leaving audio mode first clears the static flag. If it stayed set, setRates
                // below would end in syncRateSelection's audio branch and leave no rate
                // highlighted.
                setAudioMode(false);

                lineAdapter.setSelectedLine(position);
                // A line pick passes -1 as the rate, and the popup stays open so that a rate can
                // be picked next.
                LinePopupWindow.this.listener.onSelected(position, -1);
                lineAdapter.notifyDataSetChanged();

                rateAdapter.setSelectedRate(rateAdapter.findDefaultRateIndex());
                // setRates also runs syncRateSelection, which finds the default rate position
                // again in the new line's list and refreshes the grid.
                rateAdapter.setRates(buildRates(position));
            }
        });

        rateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //没有登录
                if (SettingsStore.getInstance().isTokenMissing() &&
                        position < rateAdapter.getSelectedRate()) {
                    // Without a token, tapping a position earlier than the selected one asks for
                    // login. With the selection at 2, positions 0 and 1 ask, while 2 and later go
                    // through.
                    promptLogin();
                } else {

                    setAudioMode(false);
                    audioModeView.setSelected(false);
                    rateAdapter.setSelectedRate(position);
                    rateAdapter.notifyDataSetChanged();

                    // After a rate pick, the line highlight returns to the default line, whatever
                    // line was highlighted before.
                    lineAdapter.setSelectedLine(LiveRoomInfo.getInstance().defualtLine);
                    lineAdapter.notifyDataSetChanged();
                    // The rate sent is RateItem.index, the column in rateNames, not the grid
                    // position; with items for columns 0 and 2, position 1 sends 2.
                    LinePopupWindow.this.listener.onSelected(-1, rateAdapter.getRates().get(position).index);
                    dismiss();
                }
            }
        });

        this.setContentView(contentView);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.fvs_animation);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // The transparent background means only the inflated layout is drawn, and setFocusable
        // lets the popup take input while it is shown.
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        // The audio highlight is applied only after both adapters exist, because setAudioMode uses
        // them.
        if (QupaiLiveActivity.isAudioMode) {
            setAudioMode(QupaiLiveActivity.isAudioMode);
        }
    }

    @Override
    public void dismiss() {
        // On Lollipop and later, closing re-applies the hidden navigation, fullscreen layout and
        // sticky immersive flags to the host window. The cast requires the context to be an
        // Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        super.dismiss();
    }

    private ArrayList<RateItem> buildRates(int line) {
        ArrayList<RateItem> rates = new ArrayList<>();
        // With no rate names the list is empty, which leaves the grid blank and makes
        // findDefaultRateIndex return 0.
        if (LiveRoomInfo.getInstance() == null || LiveRoomInfo.getInstance().rateNames.size() <= 0) {
            return rates;
        }
        for (int i = 0; i < LiveRoomInfo.getInstance().rateNames.size(); i++) {
            // A column is kept only when the line's cell is not "0". With three rate names and
            // cells "1", "0", "1", the list holds indexes 0 and 2 at positions 0 and 1. Each row
            // of lines needs at least as many cells as there are rate names.
            if (!LiveRoomInfo.getInstance().lines[line][i].equals("0")) {
                RateItem item = new RateItem();
                item.label = LiveRoomInfo.getInstance().rateNames.get(i);
                item.index = i;
                rates.add(item);
            }
        }
        return rates;
    }

    /**
     * Pairs a rate's display name with its column in rateNames and in the lines table.
     */
    public class RateItem {
        public String label;
        public int index;
    }

    public class LineAdapter extends BaseAdapter {

        /**
         * Grid positions are line numbers themselves because lineNames is shown unfiltered; -1
         * highlights no line.
         */
        public int selectedLine;
        public ArrayList<String> lineNames;

        public void setSelectedLine(int selectedRate) {
            this.selectedLine = selectedRate;
        }

        public LineAdapter() {
            this.selectedLine = LiveRoomInfo.getInstance().defualtLine;
            this.lineNames = LiveRoomInfo.getInstance().lineNames;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            LineViewHolder holder;
            // Rows are reused: the holder stored in the tag saves the findViewById lookup on later
            // calls.
            if (convertView == null) {
                holder = new LineViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.choose_line_view_item, null);
                holder.label = (TextView) convertView.findViewById(R.id.zq_rate_textview);
                convertView.setTag(holder);
            } else {
                holder = (LineViewHolder) convertView.getTag();
            }
            // The highlight is set in both branches because a reused row may still carry the
            // selected state of another position.
            if (selectedLine == position) {
                holder.label.setSelected(true);
            } else {
                holder.label.setSelected(false);
            }
            holder.label.setText(lineNames.get(position));
            return convertView;
        }

        public class LineViewHolder {
            public TextView label;
        }
    }

    public class RateAdapter extends BaseAdapter {

        public int selectedRate;
        public ArrayList<RateItem> rates;

        public void setRates(ArrayList<RateItem> rates) {
            this.rates = rates;
            syncRateSelection();
        }

        public void setSelectedRate(int selectedRate) {
            this.selectedRate = selectedRate;
        }

        public ArrayList<RateItem> getRates() {
            return rates;
        }

        public RateAdapter(ArrayList<RateItem> rates) {
            // rates must be assigned before findDefaultRateIndex runs, because that method reads
            // them.
            this.rates = rates;
            this.selectedRate = findDefaultRateIndex();
        }

        @Override
        public int getCount() {
            return rates.size();
        }

        @Override
        public Object getItem(int position) {
            return rates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RateViewHolder holder;
            if (convertView == null) {
                holder = new RateViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.choose_rate_view_item, null);
                holder.label = (TextView) convertView.findViewById(R.id.zq_rate_textview);
                convertView.setTag(holder);
            } else {
                holder = (RateViewHolder) convertView.getTag();
            }

            if (selectedRate == position) {
                holder.label.setSelected(true);
            } else {
                holder.label.setSelected(false);
            }
            holder.label.setText(rates.get(position).label);
            holder.label.setVisibility(View.VISIBLE);
            return convertView;
        }

        public class RateViewHolder {
            public TextView label;
        }

        public int getSelectedRate() {
            return selectedRate;
        }

        /**
         * Returns the position of the item whose index equals DefinReference, or 0 when no item
         * matches or the list is empty.
         */
        public int findDefaultRateIndex() {
            for (int i = 0; i < rates.size(); i++) {
                if (rates.get(i).index == LiveRoomInfo.getInstance().DefinReference) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * The popup closes before the prompt. The context must be a QupaiLiveActivity.
     */
    private void promptLogin() {
        // Dismissing first re-applies the immersive flags, and then the activity shows its login
        // request.
        dismiss();
        ((QupaiLiveActivity) context).showLoginRequest("切换清晰度,请先登录!");
    }

    public void syncRateSelection() {
        // In audio mode only the audio highlight is applied; otherwise the default rate is
        // selected again in the current list, the same steps refreshRates takes.
        if (QupaiLiveActivity.isAudioMode) {
            setAudioMode(QupaiLiveActivity.isAudioMode);
            return;
        }
        if (rateAdapter != null) {
            rateAdapter.setSelectedRate(rateAdapter.findDefaultRateIndex());
            rateAdapter.notifyDataSetChanged();
        }
    }

    public void refreshRates() {
        if (QupaiLiveActivity.isAudioMode) {
            setAudioMode(QupaiLiveActivity.isAudioMode);
            return;
        }
        if (rateAdapter != null) {
            rateAdapter.setSelectedRate(rateAdapter.findDefaultRateIndex());
            rateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the rate list for the default line; setRates then selects the default rate again
     * through syncRateSelection.
     */
    public void refreshRatesForLine() {
        if (QupaiLiveActivity.isAudioMode) {
            setAudioMode(QupaiLiveActivity.isAudioMode);
            return;
        }
        if (rateAdapter != null) {
            rateAdapter.setSelectedRate(rateAdapter.findDefaultRateIndex());
            rateAdapter.setRates(buildRates(LiveRoomInfo.getInstance().defualtLine));
        }
    }

    /**
     * Highlights defualtLine again, unless audio mode clears both grids instead.
     */
    public void syncLineSelection() {
        if (QupaiLiveActivity.isAudioMode) {
            setAudioMode(QupaiLiveActivity.isAudioMode);
            return;
        }
        if (lineAdapter != null) {
            lineAdapter.setSelectedLine(LiveRoomInfo.getInstance().defualtLine);
            lineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True clears both grid selections and highlights the audio view; it leaves
     * QupaiLiveActivity.isAudioMode untouched. False clears that flag and restores the default line, its
     * rates and the default rate.
     */
    public void setAudioMode(boolean enable) {
        if (enable) {
            audioModeView.setSelected(true);
            // -1 matches no position in either adapter's getView, so no cell is highlighted.
            lineAdapter.setSelectedLine(-1);
            lineAdapter.notifyDataSetChanged();
            rateAdapter.setSelectedRate(-1);
            rateAdapter.notifyDataSetChanged();
        } else {
            audioModeView.setSelected(false);
            QupaiLiveActivity.isAudioMode = false;
            rateAdapter.setSelectedRate(rateAdapter.findDefaultRateIndex());
            // setRates ends in syncRateSelection, which runs after the flag was cleared, so it
            // picks the default rate from the rebuilt list and refreshes the grid.
            rateAdapter.setRates(buildRates(LiveRoomInfo.getInstance().defualtLine));
            lineAdapter.setSelectedLine(LiveRoomInfo.getInstance().defualtLine);
            lineAdapter.notifyDataSetChanged();
        }
    }

    //线路 清晰度选择回调
    public interface OnLineSelectedListener {
        public void onSelected(int line, int rate);
    }
}
