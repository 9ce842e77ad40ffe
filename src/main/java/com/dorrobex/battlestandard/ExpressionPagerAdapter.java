/*
 * Builds the pages of a smiley picker. The smiley texts are split into pages of 20, and each page
 * is a 7-column GridView backed by an ExpressionAdapter with 21 cells, the last (index 20) acting
 * as a delete key. A tap inserts a smiley's text at the EditText cursor, or for the delete key
 * removes a whole smiley text or one character before it. A long press shows a popup preview above
 * the cell; dragging while it is showing moves it to the cell under the finger, and lifting
 * dismisses it. The preview and lastPreviewPosition fields link the long-click handler to each
 * page's touch listener.
 */
package com.dorrobex.battlestandard;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.teltaria.zhanqiAndroid.R;

public class ExpressionPagerAdapter extends PagerAdapter {

	Context mContext;

	public enum ExpressionType {
		WEIMI_EXPRESSION, EMOJI_EXPRESSION
	}

	/**
	 * Cell index of the last preview shown, -1 before any; the touch listener compares against it
	 * so it only redraws when the finger reaches a new cell.
	 */
	int lastPreviewPosition = -1;

	String[] mExpressions;

	PopupWindow preview;

	EditText mEditText;

	public ExpressionPagerAdapter(Context mContext, ExpressionType type, EditText et) {

		this.mContext = mContext;

		mEditText = et;

		// The length of this array alone decides how many pages getCount reports.
		mExpressions = mContext.getResources()
				.getStringArray(SmileyParser.arrayID("default_smiley_texts", R.array.default_smiley_texts));

	}

	@Override
	public int getCount() {

		// Rounds up to whole pages of 20: 45 texts give (45 + 19) / 20 = 3 pages, and 0 texts give
		// 0.
		return ((mExpressions.length + 19) / 20);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final GridView gridView = new GridView(mContext);
		// Seven columns over 21 cells make three rows, which the touch listener's width / 7 and
		// height / 3 cell mapping relies on.
		gridView.setNumColumns(7);
		gridView.setSelector(new StateListDrawable());
		gridView.setVerticalSpacing(zhanqiMD.dip2px(5.0F));
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter();
		// Every page holds 20 texts except a short last one: with 45 texts, page 2 has (3 * 20 =
		// 60) > 45, so it gets 45 - 40 = 5.
		String[] exps = new String[((position + 1) * 20) > mExpressions.length ? (mExpressions.length - position * 20) : 20];
		System.arraycopy(mExpressions, position * 20, exps, 0, exps.length);
		expressionAdapter.setData(exps);

		gridView.setAdapter(expressionAdapter);
		gridView.setOnItemClickListener(expressionAdapter);
		gridView.setOnItemLongClickListener(expressionAdapter);

		container.addView(gridView);
		gridView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (preview != null && preview.isShowing()) {
						preview.dismiss();
					}
					// Lets the pager intercept touches again after onItemLongClick blocked it, so
					// swiping between pages works once the finger is lifted.
					gridView.requestDisallowInterceptTouchEvent(false);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// Map the touch point to a cell of the 7-column, 3-row grid
					int pWidth = gridView.getWidth() / 7;
					int pHeight = gridView.getHeight() / 3;
					int x = (int) event.getX();
					int y = (int) event.getY();
					// Rounds x up to a 1-based column, adds row * 7, then subtracts 1: with 100 px
					// cells, x = 250 and y = 150 give (349 / 100) + 1 * 7 - 1 = 9, row 1 column 2.
					int position = ((x + pWidth - 1) / pWidth + y / pHeight * 7) - 1;
					if (lastPreviewPosition == position) {
						return false;
					}
					// The delete cell has no text, so getItem(20) is null and its preview uses the
					// delete drawable instead.
					if (position == 20) {
						View view = gridView.getChildAt(position);
						// A preview moves only while one is already showing, so a plain drag
						// without a long press first never opens one.
						if (view != null && preview != null && preview.isShowing()) {
							preview.dismiss();
							showExpressionPreview(view, SmileyParser.drawableID("emotion_del", R.drawable.emotion_del), position);
						}
					} else {
						View view = gridView.getChildAt(position);
						if (view != null && preview != null && preview.isShowing()) {
							// Empty cells on a short page give null, which leaves the preview
							// where it was.
							if (expressionAdapter.getItem(position) != null) {
								preview.dismiss();
								showExpressionPreview(view,
										EmotView.parser.mSmileyToRes.get(expressionAdapter.getItem(position)),
										position);
							}
						}
					}
				}
				// Returning false lets the GridView still handle its own clicks and long clicks.
				return false;
			}
		});

		return gridView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	class ExpressionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
	AdapterView.OnItemLongClickListener {

		public String[] mExps;

		public void setData(String... exps) {
			mExps = exps;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Always 21 cells whatever the page holds: 20 smiley slots plus the delete key at
			// index 20, so a short page shows empty slots.
			return 21;
		}

		@Override
		public String getItem(int position) {
			// Slots past the page's data return null, which getView, onItemClick and the touch
			// listener use to skip them.
			if (position < mExps.length) {
				return mExps[position];
			}
			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();

				LinearLayout llyt = new LinearLayout(mContext);
				llyt.setGravity(Gravity.CENTER);

				viewHolder.ivExpression = new ImageView(mContext);
				viewHolder.ivExpression.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, zhanqiMD.dip2px(50.0F)));

				// A full page gives every cell the background. A short page gives it only to cells
				// 0 to 10, the cells that react in onItemClick and onItemLongClick when they hold a smiley.
				if (mExps.length == 20) {
					viewHolder.ivExpression.setBackgroundResource(
							SmileyParser.drawableID("paster_expression_bg", R.drawable.mo_alipay_title_background));
				} else {
					if (position <= 10) {
						viewHolder.ivExpression.setBackgroundResource(
								SmileyParser.drawableID("paster_expression_bg", R.drawable.mo_alipay_title_background));
					}
				}
				llyt.addView(viewHolder.ivExpression);
				convertView = llyt;
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String expression = getItem(position);
			if (expression != null) {
				viewHolder.ivExpression.setImageResource(EmotView.parser.mSmileyToRes.get(expression));
			}

			if (position == 20) {
				viewHolder.ivExpression.setImageResource(SmileyParser.drawableID("emotion_del", R.drawable.emotion_del));
			}

			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position == 20) {
				String text = mEditText.getText().toString();
				if (!TextUtils.isEmpty(text)) {
					int start = mEditText.getSelectionStart();
					String leftText = text.substring(0, start);
					String rightText = text.substring(start);
					boolean isDelete = false;
					// Remove a whole smiley text if one ends right before the cursor
					for (int i = 0; i < SmileyParser.mSmileyTexts.length; i++) {
						if (leftText.endsWith(SmileyParser.mSmileyTexts[i])) {
							isDelete = true;
							leftText = leftText.substring(0, leftText.length() - SmileyParser.mSmileyTexts[i].length());
							mEditText.setText(EmotView.parser.replaceRev(leftText + rightText));
							mEditText.setSelection(leftText.length());
							break;
						}
					}
					// With no smiley match one character is removed; with the cursor at position 0
					// leftText is empty and nothing changes.
					if (!isDelete && leftText.length() > 0) {
						leftText = leftText.substring(0, leftText.length() - 1);
						mEditText.setText(EmotView.parser.replaceRev(leftText + rightText));
						mEditText.setSelection(leftText.length());
					}
				}
			} else {
				// Same test as the background in getView and the long-click guard: every cell of a
				// full page, or cells 0 to 10 of a short page, and only where a text exists.
				if ((mExps.length == 20 || position <= 10) && position < mExps.length) {
					int selectionStart = mEditText.getSelectionStart();
					mEditText.getText().insert(selectionStart, EmotView.parser.replaceRev(mExps[position]));
				}
			}
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (position == 20) {
				showExpressionPreview(view, SmileyParser.drawableID("emotion_del", R.drawable.emotion_del), position);
			} else {
				if ((mExps.length == 20 || position <= 10) && position < mExps.length) {
					showExpressionPreview(view, EmotView.parser.mSmileyToRes.get(getItem(position)), position);
				} else {
					// Consuming the long press on an empty cell keeps a click from firing
					// afterwards and shows no preview.
					return true;
				}
			}
			// Stops the pager from taking the drag, so the finger can slide across cells and move
			// the preview instead of changing page.
			parent.requestDisallowInterceptTouchEvent(true);
			return true;
		}

		class ViewHolder {

			ImageView ivExpression;
		}
	}

	/**
	 * Centres the popup over the cell and lifts it a cell's height plus 40 dp: a cell at x 100
	 * with width 80 and a 120-wide image gives x = 100 - (120 - 80) / 2 = 80. The image is
	 * measured first because its width is needed before the popup is laid out.
	 */
	private void showExpressionPreview(View view, int id, int position) {
		lastPreviewPosition = position;
		int[] xy = new int[2];
		view.getLocationOnScreen(xy);
		ImageView iv = new ImageView(mContext);
		iv.setImageResource(id);
		iv.setBackgroundResource(SmileyParser.drawableID("zq_bg_show_expression", R.drawable.scrubber_control_selector_holo));
		iv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		preview = new PopupWindow(iv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		preview.setBackgroundDrawable(new PaintDrawable(0));
		preview.setOutsideTouchable(true);
		preview.showAtLocation(view.getRootView(), Gravity.NO_GRAVITY, xy[0] - (iv.getMeasuredWidth() - view.getWidth()) / 2, xy[1] - view.getHeight() - zhanqiMD.dip2px(40.0F));
	}

	/**
	 * Rebuilds all dots on each call, darkening only index currentItem; a currentItem outside 0 to
	 * size - 1 leaves every dot light.
	 */
	public static void setPagerPoint(LinearLayout points, int size, int currentItem, Context c) {

		points.removeAllViews();
		for (int i = 0; i < size; i++) {
			ImageView point = new ImageView(c);
			if (i == currentItem) {
				point.setImageResource(SmileyParser.drawableID("point_darkgray", R.drawable.mo_scanner_album));
			} else {
				point.setImageResource(SmileyParser.drawableID("point_lightgray", R.drawable.mo_scanner_back_img));
			}
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(3, 3, 3, 3);
			point.setLayoutParams(param);
			points.addView(point);
		}
	}
}
