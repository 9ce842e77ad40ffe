/*
 * Shows the expression strings from a string-array resource as swipeable pages of eight cells,
 * laid out four columns by two rows. instantiateItem copies one page's slice of the array into an
 * inner BaseAdapter, which draws each cell with an unlocked or a locked image chosen from the
 * shared bitmask Emot and the user's permission level. Tapping an unlocked cell inserts its text
 * at the EditText cursor; tapping a locked one goes to the OnExpressionClicked callback. A long
 * press opens a popup preview, which the grid's touch listener moves as the finger slides across
 * cells and dismisses when the finger lifts.
 */
package com.dorrobex.battlestandard;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class QiniangExpressionPagerAdapter extends PagerAdapter {
	private LayoutInflater mInflater;
	private boolean islock;
	/**
	 * Unlock bitmask, re-read from SingletonFaceMD whenever a page's adapter gets data; one value
	 * is shared by every page.
	 */
	private  int Emot;
	Context mContext;
	/**
	 * The one popup used for previews, replaced by each showExpressionPreview call; the touch
	 * listener treats "not null and showing" as a preview being active.
	 */
	PopupWindow preview;
	/**
	 * Cell of the last preview shown, so moves inside the same cell do not rebuild the popup; -1
	 * means no preview has been shown yet.
	 */
	int lastPreviewPosition = -1;
	EditText mEditText;
	String[] mExpressions;
	/**
	 * Stays null until setOnExpressionClicked is called; without it, taps on locked cells are only
	 * logged.
	 */
	private  OnExpressionClicked mOnExpressionClicked = null;
	public interface OnExpressionClicked {
		void onExpressionClicked(String qiniang);
	}
	/**数值，奇娘解锁**/
	private int[] QNnumber = {16384,8192,4096,2048,1024,512,256,128,64,32,16,8,4,2,1};

	public void setOnExpressionClicked(OnExpressionClicked cb) {
		mOnExpressionClicked = cb;
	}

	public QiniangExpressionPagerAdapter(Context ctx, EditText edit) {
		mContext = ctx;
		mEditText = edit;
		// Uses the same name lookup and fallback that QiniangParser uses for its texts.
		mExpressions = ctx.getResources().getStringArray(QiniangParser.arrayID("default_qiniang_texts", R.array.default_qiniang_texts));
		mInflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		// Ceiling division by the page size of 8, e.g. 15 expressions give (15+7)/8 = 2 pages, and
		// 16 also give 2.
		return (mExpressions.length + 7) / 8;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final GridView gridview = new GridView(mContext);
		gridview.setNumColumns(4);
		gridview.setSelector(new StateListDrawable());
		gridview.setVerticalSpacing(zhanqiMD.dip2px(5));
		final QiniangExpressionAdapter expressionAdapter = new QiniangExpressionAdapter();
		// A full page holds 8 items and the last page holds the remainder, e.g. 15 expressions at
		// position 1 give 15-8 = 7 items.
		final String[] exps = new String[(position + 1) * 8 > mExpressions.length ? mExpressions.length - position * 8 : 8];
		System.arraycopy(mExpressions, position * 8, exps, 0, exps.length);
		expressionAdapter.setData(exps);
		gridview.setAdapter(expressionAdapter);
		// One adapter handles taps, long presses and the cell views for this page.
		gridview.setOnItemClickListener(expressionAdapter);
		gridview.setOnItemLongClickListener(expressionAdapter);
		container.addView(gridview);
		gridview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Lifting the finger ends a preview and lets the pager take horizontal swipes
				// again, undoing the block set in onItemLongClick.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (preview != null && preview.isShowing()) {
						preview.dismiss();
					}
					gridview.requestDisallowInterceptTouchEvent(false);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					int pWidth = gridview.getWidth() / 4;
					int pHeight = gridview.getHeight() / 2;
					int x = (int) event.getX();
					int y = (int) event.getY();
					// Maps the touch point to a cell index, e.g. a 400x200 grid with x=150, y=120
					// gives (150+99)/100 + 1*4 - 1 = 5, the second cell of the second row.
					int position = (x + pWidth - 1) / pWidth + (y / pHeight) * 4 - 1;
					if (lastPreviewPosition != position) {
						View view = gridview.getChildAt(position);
						// The preview only follows the finger if one is already open from a long
						// press, and empty cells are skipped.
						if (view != null && preview != null && preview.isShowing() && expressionAdapter.getItem(position) != null) {
							preview.dismiss();
							showExpressionPreview(view, EmotView.mparser.mQiniangToRes.get(expressionAdapter.getItem(position)), position);
						}
					}
				}
				// Returning false leaves the event to GridView, so clicks and long presses still
				// fire.
				return false;
			}
		});

		return gridview;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Always reports 8 cells, so a short last page shows empty cells whose getItem is null.
	 */
	class QiniangExpressionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
		public String[] mExps;

		public void setData(String... exps) {
			mExps = exps;
			notifyDataSetChanged();
			// Refreshes the shared bitmask each time a page is filled, so the lock state matches
			// when the page was built.
			Emot = SingletonFaceMD.getInstance(null, null, null).emot;
		}

		@Override
		public int getCount() {
			return 8;
		}

		@Override
		public String getItem(int position) {
			return position < mExps.length ? mExps[position] : null;
		}

		@Override
		public long getItemId(int position) {
			// Every item has the ID 0; none of the click handlers read it.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = mInflater.inflate(QiniangParser.layoutID("zqm_qnexpression", R.layout.zqm_linemenu_item), null, false);
				vh.mExpression = (ImageView) convertView.findViewById(QiniangParser.resID("zq_qiniang_image", R.id.zqm_fsv_Decoder_Title));
				vh.mExpressionText = (TextView) convertView.findViewById(QiniangParser.resID("zq_qiniang_text", R.id.zqm_fsv_sDec_Button));

				// The cell background is set only when a view is inflated: every cell on a full
				// page gets it, but on a shorter page only positions 0 to 6 do; recycled views
				// keep what they already had.
				if (mExps.length == 8) {
					vh.mExpression.setBackgroundResource(QiniangParser.drawableID("paster_expression_bg", R.drawable.mo_alipay_title_background));
				} else if (position <= 6)
					vh.mExpression.setBackgroundResource(QiniangParser.drawableID("paster_expression_bg", R.drawable.mo_alipay_title_background));

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			String str = getItem(position);
			if (str != null) {
				// Permission level 40 shows every expression unlocked and skips the bitmask check.
				if(SingletonFaceMD.getInstance(null, null, null).mChannel.userLevelData.permission == 40){
					vh.mExpression.setImageResource(EmotView.mparser.mQiniangToRes.get(str));
				}else{
					if (mExps.length == 8) {
						// On a full page, cell i tests the bit QNnumber[i], from 16384 for cell 0
						// down to 256 for cell 7.
						if((Emot & QNnumber[position]) == QNnumber[position]){
							vh.mExpression.setImageResource(EmotView.mparser.mQiniangToRes.get(str));
						}else{
							vh.mExpression.setImageResource(EmotView.mparser.mQiniangToRes_lock.get(str));
						}
					}else if(mExps.length < 8){
						// On a shorter page the bit index is offset by 8, e.g. cell 2 tests
						// QNnumber[10] = 16.
						if((Emot & QNnumber[position + 8]) == QNnumber[position + 8]){
							vh.mExpression.setImageResource(EmotView.mparser.mQiniangToRes.get(str));
						}else{
							vh.mExpression.setImageResource(EmotView.mparser.mQiniangToRes_lock.get(str));
						}
					}
				}	
				// Removes every square bracket for the label, e.g. "[abc]" becomes "abc".
				String text = mExps[position].replaceAll("\\[|\\]", "");
				vh.mExpressionText.setText(text);
			}
			return convertView;
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// empty cells on the last page have no expression to preview
			if (getItem(position) == null)
				return false;
			showExpressionPreview(view, EmotView.mparser.mQiniangToRes.get(getItem(position)), position);
			// Blocks the ViewPager from stealing the gesture, so the finger can slide the preview
			// between cells until ACTION_UP re-enables it.
			parent.requestDisallowInterceptTouchEvent(true);
			return true;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// empty cells on the last page have no expression
			if (position >= mExps.length)
				return;
			// As in getView, permission level 40 inserts the text with no lock check.
			if(SingletonFaceMD.getInstance(null, null, null).mChannel.userLevelData.permission == 40){
				// Inserts at the start of any selection without replacing the selected text.
				int insert = mEditText.getSelectionStart();
				mEditText.getText().insert(insert,  mExps[position]);
			}else {
				if (mExps.length == 8) {
					if((Emot & QNnumber[position]) == QNnumber[position]){
						int insert = mEditText.getSelectionStart();
						mEditText.getText().insert(insert,  mExps[position]);
					}else{
						// Empty expression strings do nothing when locked.
						if(mExps[position].equals(""))
							return ;
						else{
							if (mOnExpressionClicked != null && position < mExps.length) {
								Log.v("qianweiqi", "openQn2");
								mOnExpressionClicked.onExpressionClicked(mExps[position]);
							} else {
								// Reached only when no callback is set.
								Logger.e("出错啦, OnItemClicked by index=" + position);
							}
						}
					}
				}else if(mExps.length < 8){
					// Same offset-by-8 bit rule that getView uses for a shorter page.
					if((Emot & QNnumber[8 + position]) == QNnumber[8 + position]){
						int insert = mEditText.getSelectionStart();
						mEditText.getText().insert(insert,  mExps[position]);
					}else{
						if(mExps[position].equals(""))
							return ;
						else{
							if (mOnExpressionClicked != null && position < mExps.length) {
								Log.v("qianweiqi", "openQn2");
								mOnExpressionClicked.onExpressionClicked(mExps[position]);
							} else {
								Logger.e("出错啦, OnItemClicked by index=" + position);
							}
						}
					}
				}
			}
		}
	}


	class ViewHolder {
		ImageView mExpression;
		TextView mExpressionText;
	}


	private void showExpressionPreview(View view, int res, int position) {
		// Recorded before drawing so the touch listener can tell when the finger enters a new
		// cell.
		lastPreviewPosition = position;
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(res);
		imageView.setBackgroundResource(QiniangParser.drawableID("zq_bg_show_expression", R.drawable.scrubber_control_selector_holo));
		// Measuring before the popup is shown gives the width needed to center it over the cell.
		imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		// The last argument false makes the popup not focusable, so the grid keeps receiving the
		// drag events.
		preview = new PopupWindow(imageView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
		// A transparent background drawable lets setOutsideTouchable take effect, so a touch
		// outside the popup dismisses it.
		preview.setBackgroundDrawable(new PaintDrawable(0));
		preview.setOutsideTouchable(true);
		// Centers the popup horizontally over the cell and raises it by the cell height plus 40dp,
		// e.g. a cell at x=100 that is 80 wide with a 120-wide image gives x = 100 - 20 = 80.
		preview.showAtLocation(view.getRootView(), Gravity.NO_GRAVITY, location[0] - (imageView.getMeasuredWidth() - view.getWidth()) / 2, location[1] - view.getHeight() - zhanqiMD.dip2px(40));
	}

	/**
	 * Rebuilds the page-indicator dots from scratch: one per page, with a dark image for curPos
	 * and light images for the rest.
	 */
	public static void setPagerPoint(LinearLayout points, int pages, int curPos, Context ctx) {
		points.removeAllViews();
		for (int i = 0; i < pages; i++) {
			ImageView imageView = new ImageView(ctx);
			if (i == curPos) {
				imageView.setImageResource(QiniangParser.drawableID("point_darkgray", R.drawable.mo_scanner_album));
			} else
				imageView.setImageResource(QiniangParser.drawableID("point_lightgray", R.drawable.mo_scanner_back_img));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(3, 3, 3, 3);
			imageView.setLayoutParams(param);
			points.addView(imageView);
		}
	}
}
