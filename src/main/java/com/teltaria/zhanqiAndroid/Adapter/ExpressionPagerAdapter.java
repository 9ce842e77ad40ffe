/*
 * Splits a string array of smiley texts from resources into ViewPager pages, each a 7-column grid
 * of 20 smileys plus a delete cell. Tapping a smiley inserts its parsed image text at the EditText
 * cursor. Tapping the delete cell removes the whole smiley code, or else one character, before the
 * cursor. A long press opens a popup preview above the cell, and the grid's touch listener moves
 * that preview as the finger drags and dismisses it on release. The single preview popup and
 * lastPreviewPosition are shared by every page.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Editable;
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

import com.dorrobex.battlestandard.SmileyParser;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.util3.Logger;

public class ExpressionPagerAdapter extends PagerAdapter {
    Context mContext;
    EditText  mEditText;
    String[] mExpressions;
    /**
     * The one popup currently or last shown; the drag handler only acts while it is showing, so a
     * long press must open it first.
     */
    PopupWindow preview;
    /**
     * Index of the cell last previewed, -1 until the first preview; drag handling only rebuilds
     * the popup when the finger reaches a different cell.
     */
    int lastPreviewPosition=-1;
    SmileyParser parser;
    public static enum ExpressionType {WEIMI_EXPRESSION, EMOJI_EXPRESSION};
    boolean isFromIM;
    
    public ExpressionPagerAdapter(Context context, ExpressionType type, EditText editText,boolean isFromIM) {
        mContext = context;
        mEditText = editText;
        mExpressions=context.getResources().getStringArray(R.array.default_smiley_texts);
        parser =new SmileyParser(context);
        this.isFromIM=isFromIM;
    }

    @Override
    public int getCount() {
        // Ceiling division into pages of 20: 45 texts give (45+19)/20 = 3 pages, 40 give 2.
        return (mExpressions.length+19)/20;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GridView grid = new GridView(mContext);
        // Seven columns over the adapter's 21 cells make the 3 rows that the touch mapping below
        // assumes.
        grid.setNumColumns(7);
        // An empty StateListDrawable as selector removes the default highlight on pressed cells.
        grid.setSelector(new StateListDrawable());
        grid.setVerticalSpacing(ZhanqiApplication.dip2px(5f));
        final ExpressionAdapter adapter = new ExpressionAdapter();
        // Full pages get 20 texts and the last page gets the rest, e.g. 45 texts on page 2: 60 >
        // 45, so 45 - 40 = 5.
        int size=20*(position+1)>mExpressions.length?mExpressions.length-20*position:20;
        String[] exps=new String[size];
        System.arraycopy(mExpressions,20*position,exps,0,size);
        adapter.setData(exps);
        grid.setAdapter(adapter);
        // The same adapter handles both taps and long presses for its own slice.
        grid.setOnItemClickListener(adapter);
        grid.setOnItemLongClickListener(adapter);
        container.addView(grid);
        grid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (preview != null && preview.isShowing()) {
                        preview.dismiss();
                    }
                    // Lets the ViewPager intercept swipes again after onItemLongClick blocked it
                    // for the drag.
                    grid.requestDisallowInterceptTouchEvent(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // Cell size is the grid's own size split into 7 columns and 3 rows; e.g. with
                    // 100 x 100 cells, a touch at (250, 150) gives (250+99)/100 + 1*7 - 1 = 9, the
                    // third cell of the second row.
                    int childWidth = grid.getWidth() / 7, childHeight = grid.getHeight() / 3, x = (int) motionEvent.getX(), y = (int) motionEvent.getY();

                    // map the touch point to a cell index of the 7 x 3 grid
                    int position = (x + childWidth - 1) / childWidth + y / childHeight * 7 - 1;
                    if (lastPreviewPosition != position) {
                        // Cell 20 is the delete button, previewed with its own icon instead of a
                        // smiley.
                        if (position == 20) {
                            View previewView = grid.getChildAt(position);
                            if (previewView != null && preview != null && preview.isShowing()) {
                                preview.dismiss();
                                showExpressionPreview(previewView, R.drawable.emotion_del, position);
                            }
                        } else {
                            View previewView = grid.getChildAt(position);
                            if (previewView != null && preview != null && preview.isShowing()) {
                                // Empty cells past the page's last text have no item, so the old
                                // preview stays.
                                if (adapter.getItem(position) != null) {
                                    preview.dismiss();
                                    if (!isFromIM){
                                        showExpressionPreview(previewView, parser.mSmileyToRes.get(adapter.getItem(position)), position);
                                    }else{
                                        // In IM mode too the adapter's own parser (the same texts and images) supplies the ids.
                                        showExpressionPreview(previewView, parser.mSmileyToRes.get(adapter.getItem(position)), position);
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning false leaves the event to the GridView so its click and long-click
                // detection still runs.
                return false;
            }
        });
        return grid;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are the GridViews returned by instantiateItem, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

    private void showExpressionPreview(View anchor, int drawableId, int position) {
        // Records the cell so the drag handler skips rebuilding the popup while the finger stays
        // on it.
        lastPreviewPosition = position;
        int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        ImageView previewImage = new ImageView(mContext);
        previewImage.setImageResource(drawableId);
        previewImage.setBackgroundResource(R.drawable.zq_bg_show_expression);
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives the image's natural width
        // before the popup is shown, needed to centre it.
        previewImage.measure(0, 0);
        // Not focusable, so the grid keeps receiving the ongoing touch stream; the transparent
        // background set next lets outside touches dismiss it.
        preview = new PopupWindow(previewImage, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
        preview.setBackgroundDrawable(new PaintDrawable(0));
        preview.setOutsideTouchable(true);
        // Centres the popup over the anchor and places it the anchor's height plus 40dp above it:
        // an anchor at x 100, 60 wide, with a 100-wide preview gives x = 100 - (100 - 60)/2 = 80.
        preview.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, pos[0] - (previewImage.getMeasuredWidth() - anchor.getWidth()) / 2, pos[1] - anchor.getHeight()- ZhanqiApplication.dip2px(40f));

    }

    /**
     * Backs one page: holds that page's slice of texts and answers taps and long presses on its
     * cells.
     */
    class ExpressionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
        public String[] mExps;

        public void setData(String... exps) {
            mExps = exps;
            Logger.info("表情显示");
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Fixed at 20 smiley cells plus the delete cell even on a short last page, so every
            // page keeps the same 7 x 3 layout; cells without text return null from getItem.
            return 20 + 1;
        }

        @Override
        public String getItem(int position) {
            return position < mExps.length ? mExps[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExpressionHolder holder = null;
            if (convertView == null) {
                holder = new ExpressionHolder();
                LinearLayout layout = new LinearLayout(mContext);
                layout.setGravity(Gravity.CENTER);
                convertView = layout;
                holder.icon = new ImageView(mContext);
                holder.icon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ZhanqiApplication.dip2px(40f)));
                // A full page gives every cell the background; on a short page only cells 0 to 10
                // get it, matching the cells that onItemClick and onItemLongClick accept.
                if (mExps.length == 20) {
                    holder.icon.setBackgroundResource(R.drawable.paster_expression_bg);
                } else if (position <= 10) {
                    holder.icon.setBackgroundResource(R.drawable.paster_expression_bg);
                }
                layout.addView(holder.icon);
                convertView.setTag(holder);
            } else {
                holder = (ExpressionHolder) convertView.getTag();
            }
            String str = getItem(position);
            if (str != null) {
                if (!isFromIM){
                    // The image id is looked up by the smiley text in the parser's map.
                    holder.icon.setImageResource(parser.mSmileyToRes.get(str));
                }else{
                    holder.icon.setImageResource(parser.mSmileyToRes.get(str));
                }
                holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Set after the smiley lookup so the delete cell always shows its icon.
            if (position == 20) {
                holder.icon.setImageResource(R.drawable.emotion_del);
            }


            return convertView;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 20) {
                showExpressionPreview(view, R.drawable.emotion_del, position);
            } else {
                // Cells outside the accepted range or without text consume the long press without
                // a preview; returning true keeps a click from following it.
                if ((mExps.length != 20 && position > 10) || position >= mExps.length) {
                    return true;
                }
                if (!isFromIM){
                    showExpressionPreview(view, parser.mSmileyToRes.get(getItem(position)), position);
                }else{
                    showExpressionPreview(view, parser.mSmileyToRes.get(getItem(position)), position);
                }
            }
            // Keeps the ViewPager from taking the drag as a swipe while the preview follows the
            // finger; ACTION_UP in the grid's touch listener undoes this.
            parent.requestDisallowInterceptTouchEvent(true);
            return true;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 20) {
                // Delete splits the text at the cursor into str (before it) and outStr (after it).
                String outStr =mEditText.getText().toString();
                if (TextUtils.isEmpty(outStr))return;
                int idx = mEditText.getSelectionStart();
                String str = outStr.substring(0, idx);
                outStr = outStr.substring(idx);
                boolean flag = false;
                // The first smiley text in SmileyParser.mSmileyTexts order that ends the text
                // before the cursor is removed whole, so a code just typed goes in one tap.
                for (int i = 0; i < SmileyParser.mSmileyTexts.length; i++) {
                    if (str.endsWith(SmileyParser.mSmileyTexts[i])) {
                        flag = true;
                        str = str.substring(0, str.length() - SmileyParser.mSmileyTexts[i].length());
                        if (!isFromIM){
                            // The whole text is parsed again so remaining smiley codes keep their
                            // images, then the cursor goes back to the end of the shortened part.
                            mEditText.setText(parser.replace(str + outStr));
                        }else{
                            mEditText.setText(parser.replace(str + outStr));
                        }
                        mEditText.setSelection(str.length());
                        break;
                    }
                }
                // nothing to delete when the cursor is at the start
                if (!flag && str.length() > 0) {
                    // No smiley code ends there, so only one character is removed.
                    str = str.substring(0, str.length() - 1);
                    if (!isFromIM){
                        mEditText.setText(parser.replace(str + outStr));
                    }else{
                        mEditText.setText(parser.replace(str + outStr));
                    }
                    mEditText.setSelection(str.length());
                }
            } else if ((mExps.length == 20 || position <= 10) && position < mExps.length) {

                int idx = mEditText.getSelectionStart();
                Editable edit = mEditText.getText();
                if (!isFromIM){
                    // The parsed text goes in at the cursor, so the smiley shows as its image at
                    // once.
                    edit.insert(idx, parser.replace(mExps[position]));
                }else{
                    edit.insert(idx, parser.replace(mExps[position]));
                }
            }
        }

        class ExpressionHolder {
            ImageView icon;
        }
    }

    public static void setPagerPoint(LinearLayout layout, int count, int currentPage, Context context) {
        // Rebuilds the indicator dots from scratch: count dots, the one at currentPage dark and
        // the rest light; the margins of 3 are raw pixels.
        layout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(context);
            img.setImageResource(i == currentPage ? R.drawable.point_darkgray : R.drawable.point_lightgray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(3, 3, 3, 3);
            img.setLayoutParams(params);
            layout.addView(img);
        }
    }
}
