/*
 * Shows a full-screen transparent popup listing lines, one per section count read from
 * SettingsStore, and reports a newly chosen line to an OnLineChosenListener. The constructor
 * builds lineItems, binds the inner LineMenuAdapter, which reads lineItems and highlights rows
 * through a SparseBooleanArray, and restores the highlight from selectedLine. currentLineLabel and
 * selectedLine are static, so the choice and its short label outlive the popup and are shared by
 * every instance. A click on a different row updates both statics, moves the highlight and calls
 * the listener; every click dismisses.
 */
package app.live.popup;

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

import app.util3.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class LineMenuPopup extends PopupWindow{

	/**
	 * Static label rewritten only by updateLineLabel, so it keeps this value until a different
	 * line is picked.
	 */
	public static String currentLineLabel = "主线"; 
	/**
	 * Static index of the chosen line, 0 by Java default; each new popup highlights this row when
	 * it opens.
	 */
	public static int selectedLine; 
   
    
    public View  contentView;
    public Context context;
    
    public OnLineChosenListener listener = null; 
    public LineMenuPopup(Context context,OnLineChosenListener l){
       super(context);
       this.context = context;
       this.listener = l;
       // Number of entries to build; zero leaves the list empty.
       int sectionCount = SettingsStore.getInstance().getSectionIndex();
             
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       contentView  = inflater.inflate(R.layout.zqm_linemenu_view, null);
       if (contentView != null)
       {
    	   this.setContentView(contentView);	
    	        	
        	contentView.setOnTouchListener(new View.OnTouchListener(){

    			@Override
    			public boolean onTouch(View v, MotionEvent event) {
    				// Only a release inside lineMenu_main dismisses; releases elsewhere are
    				// consumed and leave the popup open. Bounds are read fresh on each event.
    				int top = contentView.findViewById(R.id.lineMenu_main).getTop();
    				int left = contentView.findViewById(R.id.lineMenu_main).getLeft();
    				int x = (int) event.getX();
    				int y = (int) event.getY();
    				int width = contentView.findViewById(R.id.lineMenu_main).getWidth();
    				int height = contentView.findViewById(R.id.lineMenu_main).getHeight();
    				Rect rect = new Rect(left, top, left+width, top+height);
    				if(event.getAction() == MotionEvent.ACTION_UP){
    					if (isPointInRect(x, y, rect)) {
    						dismiss();
    					}
    				}
    				return true;
    			}
                 	   
           });
    
       
      	// fill the line list with one entry per line and handle item clicks
       listView = (ListView)contentView.findViewById(R.id.lineMenu);
       
       if (listView != null) {
			lineItems = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < sectionCount; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Row 0 gets the main title and row i gets the backup title with i appended, e.g.
				// row 2 reads "备用线路 2", which updateLineLabel later parses for its digits.
				if(i==0){
					map.put("ItemTitle", "主线路");
				}else{
					map.put("ItemTitle", "备用线路 "+i);
				}				
				map.put("OtherText", "");
				lineItems.add(map);
				
			}
			lineAdapter = new LineMenuAdapter(context);
			listView.setAdapter(lineAdapter);
			listView.setDivider(null);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// Clicking the line already chosen, or having no listener, skips the update
					// and callback, but the popup still dismisses below.
					if (listener != null	&& selectedLine != position) {
						selectedLine = position;
						updateLineLabel(position);
						lineAdapter
								.setSelectedPosition(position);
						// The second argument is always 0 from this popup.
						listener.onLineChosen(
								selectedLine,0);
					}
					 dismiss();
				}
			});
		}
       }
       this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
       this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
       this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
       this.setFocusable(true);
       // Restores the highlight from the static selectedLine, so a reopened menu marks the last
       // line chosen.
       lineAdapter.setSelectedPosition(selectedLine);
 }
    
    
    public interface OnLineChosenListener{
            boolean onLineChosen(int line,int index);
    }

    
    
    private boolean isPointInRect(int x,int y,Rect r)
	{
	   return x>r.left && x<r.left+r.width() &&
		y> r.top && y<r.top+r.height();
	}


    // derives the short label of the chosen line from its title
    private void updateLineLabel(int index)
	{
		if (index>=0 && listView!=null) {
			// getItemAtPosition goes through lineAdapter.getItem, so this is the HashMap built for
			// that row.
			HashMap<String, Object> item = (HashMap<String, Object>)listView.getItemAtPosition(index);
			String itemName = (String) item.get("ItemTitle");		
			// Checks run in order and the first match wins; a title matching none leaves
			// currentLineLabel unchanged.
			if (itemName.indexOf("主线") != -1) {
				currentLineLabel = "主线 ";
			} else if (itemName.indexOf("备用") != -1) {
				// Every non-digit is stripped: "备用线路 2" yields "2", giving "备线 2".
				currentLineLabel = "备线 " + Pattern.compile("[^0-9]").matcher(itemName).replaceAll("").trim();
			} else if (itemName.indexOf("海外") != -1) {
				currentLineLabel = "海外 " + Pattern.compile("[^0-9]").matcher(itemName).replaceAll("").trim();
			}
		}
	}
    
    public ListView  listView;
	public static class ViewHolder {
		ImageView lineImage;
		TextView titleView;
		TextView otherTextView;
	}
	public LineMenuAdapter lineAdapter;
	public ArrayList<HashMap<String, Object>> lineItems;	
	public class LineMenuAdapter extends BaseAdapter {
		public LayoutInflater inflater;
		public SparseBooleanArray selectedMap;
		public boolean hasSelection = true;
		public int selectedPosition = -1;

		public LineMenuAdapter(Context c) {
			this.inflater = LayoutInflater.from(c);
			selectedMap = new SparseBooleanArray();
		}

		/**
		 * Clears the previous row's flag before setting the new one, so as long as only this
		 * method writes selectedMap, at most one position is true; the first call, with
		 * selectedPosition at -1, only sets.
		 */
		public void setSelectedPosition(int pos) {
			if (selectedPosition != -1) {
				hasSelection = true;
			} else {
				hasSelection = false;
			}

			if (hasSelection) {
				selectedMap.put(selectedPosition, false);
			}
			selectedMap.put(pos, true);
			selectedPosition = pos;
		}
		
		@Override
		public int getCount() {
			// Reads the enclosing popup's lineItems, which the constructor fills before this
			// adapter is attached.
			return lineItems.size();
		}

		@Override
		public Object getItem(int position) {
			return lineItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Shared field that each getView call points at the holder of the row being bound.
		 */
		public ViewHolder holder = null;
		
		public View getView(int position, View convertView, ViewGroup parent) {
			

			// New rows are inflated and tagged with their ViewHolder; recycled rows reuse the tag,
			// so findViewById runs once per row view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.zqm_linemenu_item,
						parent, false);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.ItemTitle);
				holder.otherTextView = (TextView) convertView
						.findViewById(R.id.OtherText);
				holder.lineImage = (ImageView) convertView.findViewById(R.id.ItemLine);
				convertView.setTag(holder);
			} else {
			   holder = (ViewHolder) convertView.getTag();
			}

			String title =  lineItems.get(position).get("ItemTitle").toString();
			holder.titleView.setText(title);
			// The colour is set on every bind because a recycled view keeps the colour of the row
			// it showed before.
			if (selectedMap.get(position)) {
				holder.titleView.setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
			} else {
				holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
			}
			return convertView;
		}
	}
}
