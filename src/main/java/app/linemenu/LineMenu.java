/*
 * Shows a full-screen, transparent, focusable popup that lists playback lines, one row per line,
 * with the row count taken from AppSettings. The constructor fills lineItems with one title map
 * per line and hands them to LineAdapter, which colours the checked row differently from the rest.
 * Tapping a different row updates the static selectedIndex and currentLineName, moves the
 * adapter's check mark, calls the listener and closes the popup. Because selectedIndex is static,
 * each new menu starts with the row chosen in any earlier menu highlighted.
 */
package app.linemenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class LineMenu extends PopupWindow {

    private View rootView;
    private Context context;
    private ListView lineList;
    /**
     * Short label for the chosen line, shared by every instance; it is rewritten only by
     * updateLineName.
     */
    public static String currentLineName = "主线";
    /**
     * Position of the chosen row, shared across instances, so a new menu reopens with the last
     * choice highlighted.
     */
    public static int selectedIndex = 0;
    private LineSelectListener listener = null;

    public interface LineSelectListener {
        /**
         * Receives the new row position as the first argument; the click handler here always
         * passes 0 as the second and ignores the returned value.
         */
        boolean onLineSelected(int paramInt1, int paramInt2);
    }

    public LineMenu(Context context, LineSelectListener defcall) {
        super(context);

        this.context = context;
        this.listener = defcall;
        int lineCount = AppSettings.getInstance().getLineCount();

        LayoutInflater rootInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = rootInflater.inflate(R.layout.zqm_linemenu_view, null);

        if (rootView != null) {
            setContentView(rootView);

            // Consumes every touch on the root view and dismisses only when a finger lifts
            // strictly inside the current bounds of the lineMenu_main view.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
                    // Bounds are read on each event, so they follow any layout change of
                    // lineMenu_main.
                    int titleTop = LineMenu.this.rootView.findViewById(R.id.lineMenu_main).getTop();
                    int titleLeft = LineMenu.this.rootView.findViewById(R.id.lineMenu_main).getLeft();

                    int x = (int) paramMotionEvent.getX();
                    int y = (int) paramMotionEvent.getY();

                    int w = LineMenu.this.rootView.findViewById(R.id.lineMenu_main).getWidth();
                    int h = LineMenu.this.rootView.findViewById(R.id.lineMenu_main).getHeight();
                    Rect touchRect = new Rect(titleLeft, titleTop, titleLeft + w, titleTop + h);

                    if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (isPointInRect(x, y, touchRect)) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });

            lineList = (ListView) rootView.findViewById(R.id.lineMenu);
            if (lineList != null) {
                String itemTitle = "";
                // Row 0 gets the first title, and row i after it gets the second title followed by
                // i, for example row 2 ends in " 2"; a line count of 0 or less leaves the list
                // empty.
                lineItems = new ArrayList<HashMap<String, Object>>();
                for (int i = 0; i < lineCount; i++) {
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    if (i == 0)
                        itemTitle = "主线路";
                    else
                        itemTitle = "备用线路 " + i;

                    item.put("ItemTitle", itemTitle);
                    item.put("OtherText", "");

                    lineItems.add(item);
                }

                adapter = new LineAdapter(context);
                lineList.setAdapter(adapter);

                lineList.setDivider(null);

                lineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
                        if (LineMenu.this.listener != null) {
                            // Choosing the row that is already selected skips the update and the
                            // callback, but the popup still closes.
                            if (LineMenu.selectedIndex != paramInt) {
                                selectedIndex = paramInt;
                                updateLineName(paramInt);
                                adapter.setSelectedPosition(paramInt);
                                LineMenu.this.listener.onLineSelected(selectedIndex, 0);
                            }
                        }
                        dismiss();
                    }
                });
            }
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);

        // Marks the row remembered from the static selectedIndex before the list first draws.
        adapter.setSelectedPosition(selectedIndex);
    }

    private LineAdapter adapter;
    /**
     * Uses strict comparisons, so edge pixels count as outside: with left 0 and width 100, x = 0
     * and x = 100 fail while x = 50 passes.
     */
    private boolean isPointInRect(int x, int y, Rect r) {
        int left = r.left;
        int right = left + r.width();
        if ((x > left) && (x < right)) {
            int top = r.top;
            int bottom = top + r.height();
            if ((y > top) && (y < bottom)) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<HashMap<String, Object>> lineItems;

    /**
     * Reads rows from the enclosing lineItems and keeps the highlight in checkedStates, where at
     * most one position is true after any call to setSelectedPosition.
     */
    public class LineAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean hasSelection = true;
        private int selectedPosition = -1;
        private SparseBooleanArray checkedStates;

        public LineAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.checkedStates = new SparseBooleanArray();
        }

        /**
         * Clears the old position before setting the new one: moving from 2 to 3 stores 2 as false
         * and 3 as true; on the first call selectedPosition is -1, so nothing is cleared.
         */
        public void setSelectedPosition(int position) {
            hasSelection = selectedPosition != -1;
            if (hasSelection)
                checkedStates.put(selectedPosition, false);
            checkedStates.put(position, true);
            selectedPosition = position;
        }

        public int getCount() {
            return lineItems.size();
        }

        public Object getItem(int position) {
            return lineItems.get(position);
        }


        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row and its holder from the view tag, so only the first inflation
         * looks up child views.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();

                convertView = inflater.inflate(R.layout.zqm_linemenu_item, parent, false);

                holder.setTitleView((TextView) convertView.findViewById(R.id.ItemTitle));
                holder.setOtherView((TextView) convertView.findViewById(R.id.OtherText));
                holder.setLineView((ImageView) convertView.findViewById(R.id.ItemLine));

                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.getTitleView().setText(lineItems.get(position).get("ItemTitle").toString());

            // Positions that were never stored read as false and get the plain white colour.
            if (checkedStates.get(position)) {
                holder.getTitleView().setTextColor(context.getResources().getColor(com.zhihu.matisse.R.color.lv_A_main_color));
            } else {
                holder.getTitleView().setTextColor(context.getResources().getColor(R.color.white));
            }

            return convertView;
        }

        private ItemHolder cachedHolder = null;

        private class ItemHolder {
            private TextView titleView;
            private TextView otherView;
            private ImageView lineView;

            public TextView getTitleView() {
                return titleView;
            }

            public TextView setTitleView(TextView titleView) {
                this.titleView = titleView;
                return titleView;
            }

            public TextView setOtherView(TextView otherView) {
                this.otherView = otherView;
                return otherView;
            }

            public ImageView setLineView(ImageView lineView) {
                this.lineView = lineView;
                return lineView;
            }
        }
    }

    /**
     * The title comes from the adapter's item map at that row, and the label is built from which
     * keyword the title contains.
     */
    private void updateLineName(int ItemsIndex) {
        if (ItemsIndex >= 0) {
            if (lineList != null) {
                HashMap<String, Object> item = (HashMap<String, Object>) lineList.getItemAtPosition(ItemsIndex);
                String title = (String) item.get("ItemTitle");
                if (title.indexOf("主线") != -1)
                    currentLineName = "主线 ";
                else if (title.indexOf("备用") != -1) {
                    Pattern pa = Pattern.compile("[^0-9]");
                    // Removing every non-digit keeps only the number, so a backup title for row 2
                    // gives "2" and the label becomes the backup prefix plus " 2".
                    String ns = pa.matcher(title).replaceAll("").trim();
                    currentLineName = "备线 " + ns;
                } else if (title.indexOf("海外") != -1) {
                    Pattern pa = Pattern.compile("[^0-9]");
                    String ns = pa.matcher(title).replaceAll("").trim();
                    currentLineName = "海外 " + ns;
                }
            }
        }
    }

}
