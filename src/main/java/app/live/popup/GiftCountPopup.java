/*
 * Shows a full-screen, dimmed popup holding a list of gift counts and reports a chosen count to an
 * OnCountChosenListener. The constructor inflates the layout, sizes and places the list, then
 * setupList binds the fsGiftCountAdapter and its click handler. Two paths end in onCountSelected.
 * Tapping a list item first stores its index in the adapter. Releasing a touch inside the list's
 * layout reads whatever the adapter already holds as selected, while a release anywhere else only
 * dismisses.
 */
package app.live.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.teltaria.zhanqiAndroid.Adapter.fsGiftCountAdapter;
import com.teltaria.zhanqiAndroid.R;

public class GiftCountPopup extends PopupWindow {
	// host context
	public Context context = null;
	
	public View  contentView = null;	
	public fsGiftCountAdapter adapter = null;
	public ListView  listView;
	
	// listener to interact with parent
	public OnCountChosenListener listener = null; 
	
	public GiftCountPopup(Context context,int popWidth,int leftMargin,OnCountChosenListener l){		
		this.context = context;
		this.listener = l;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentView  = inflater.inflate(R.layout.zqm_fs_gift_count_list_pop, null);
		this.setContentView(contentView);	
		this.listView = (ListView)contentView.findViewById(R.id.zqm_fs_gift_count_list);
		
		// The list is popWidth wide, starts leftMargin pixels from the left and sits at the bottom
		// of its RelativeLayout parent, while the popup itself fills the screen.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(popWidth,RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = leftMargin;
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		listView.setLayoutParams(layoutParams);
		
		setupList();
		// set popup window settings
		this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(com.teltaria.xplay.R.color.base_black40)));
		// Focusable so the popup takes input ahead of the window beneath it.
		this.setFocusable(true);
		
		contentView.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The layout's bounds are read again on every event, so the rect matches the
				// current layout; it spans left to left+width and top to top+height.
				int top = contentView.findViewById(R.id.zqm_fs_gift_count_list_layout).getTop();
				int left = contentView.findViewById(R.id.zqm_fs_gift_count_list_layout).getLeft();
				int x = (int) event.getX();
				int y = (int) event.getY();
				int width = contentView.findViewById(R.id.zqm_fs_gift_count_list_layout).getWidth();
				int height = contentView.findViewById(R.id.zqm_fs_gift_count_list_layout).getHeight();
				Rect rect = new Rect(left, top, left+width, top+height);
				if(event.getAction() == MotionEvent.ACTION_UP){
					// a release inside the list layout closes the popup and reports the current count
					if (isPointInRect(x, y, rect)) {
						dismiss();
						if(listener!=null)
						{
							String count = adapter.getSelectedValue();
							if (count.equals("") || count == null)
							{
								count = "1";
							}
							listener.onCountSelected(count);
						}
					} else {
						// a release outside the list layout only closes the popup
						dismiss();
					}
				}
				// Returning true consumes every event; down and move events fall through without
				// doing anything.
				return true;
			}
		});
	}
	
	private boolean isPointInRect(int x,int y,Rect r)
	{
	   // Edges are exclusive: for left 10 and width 100, only x from 11 to 109 counts as inside.
	   return x>r.left && x<r.left+r.width() &&
		y> r.top && y<r.top+r.height();
	}
	
	private void setupList() {
		// The adapter is created once; a repeated setupList call would rebind the same adapter and
		// keep its selection.
		if (adapter == null)
		{
			adapter = new fsGiftCountAdapter(this.context);
		}
		listView.setAdapter(adapter);			
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The index is stored before reading the value, so getSelectedValue returns the
				// clicked row's value.
				adapter.setSelectedIndex(position);
				dismiss();								
				// report the chosen count to the listener
				if(listener!=null)
				{
					String count = adapter.getSelectedValue();
					if (count.equals("") || count == null)
					{
						count = "666";
					}
					listener.onCountSelected(count);
				}	 
			}  
	    });	
	}	

	// callback for the chosen gift count
	public interface OnCountChosenListener{
		void onCountSelected(String giftCount);
	}
}
