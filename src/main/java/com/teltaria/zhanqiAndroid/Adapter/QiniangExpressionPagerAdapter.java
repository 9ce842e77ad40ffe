/*
 * Shows the "qiniang" sticker set as swipeable pages of up to eight stickers in a four-column
 * grid, and lets the user insert a sticker at the cursor of the supplied EditText. Each page gets
 * its own QiniangExpressionAdapter, which picks an unlocked or locked image by testing a bit of
 * the shared Emot mask. Tapping a locked sticker opens the adoption web page instead of inserting
 * it. Long-pressing a sticker opens a popup preview, and the grid's touch listener then moves that
 * popup as the finger drags across cells and closes it when the finger lifts.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import androidx.viewpager.widget.PagerAdapter;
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

import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.JSONParse.QiniangParser;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.util3.SettingsStore;

public class QiniangExpressionPagerAdapter extends PagerAdapter {
    Context mContext;
    EditText mEditText;
    String[] mExpressions;
    QiniangParser mparser;
    PopupWindow preview;
    int lastPreviewPosition = -1;
    private LayoutInflater mInflater;
    private OnQNItemClickListener onQNItemClickListener;
    /**
     * One bit per sticker slot, highest bit first: a full page tests QNnumber[0..7] (bits 14 to
     * 7), and a short final page tests QNnumber[8..14] (bits 6 to 0) by adding 8 to the cell
     * position.
     */
    private int[] QNnumber = new int[]{1 << 14, 1 << 13, 1 << 12, 1 << 11, 1 << 10, 1 << 9, 1 << 8, 1 << 7, 1 << 6, 1 << 5, 1 << 4, 1 << 3, 1 << 2, 1 << 1, 1 << 0};
    /**
     * Unlock bit mask shared by every page, rewritten on each setData call; it stays 0 in IM mode,
     * where unlocking is ignored.
     */
    private int Emot;
    private boolean isFromIM;
    public QiniangExpressionPagerAdapter(Context context, EditText editText, boolean isFromIM){
        mContext = context;
        mEditText = editText;
        mExpressions = mContext.getResources().getStringArray(R.array.default_qiniang_texts);
        mInflater = LayoutInflater.from(mContext);
        this.isFromIM = isFromIM;
        mparser = new QiniangParser(mContext);
    }

    public void setOnQNItemClickListener(OnQNItemClickListener onQNItemClickListener){
        this.onQNItemClickListener = onQNItemClickListener;
    }


    @Override
    public int getCount() {
        // Ceiling division into pages of eight, e.g. 15 stickers give (15+7)/8 = 2 pages.
        return (mExpressions.length+7)/8;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GridView gv = new GridView(mContext);
        gv.setNumColumns(4);
        gv.setSelector(new StateListDrawable());//去掉点击时的背景
        gv.setVerticalSpacing(ZhanqiApplication.dip2px(5));
        final QiniangExpressionAdapter adapter = new QiniangExpressionAdapter();
        // The last page takes only the remainder: with 15 stickers, page 1 gets 15 - 8 = 7, and
        // every other page gets 8.
        int length = (position+1)*8 > mExpressions.length ? mExpressions.length - position*8 : 8;
        String[] data = new String[length];
        System.arraycopy(mExpressions, position*8, data,0 ,data.length);
        adapter.setData(data);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(adapter);
        gv.setOnItemLongClickListener(adapter);
        container.addView(gv);

        gv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(preview != null && preview.isShowing()){
                        preview.dismiss();
                    }
                    // Releases the disallow-intercept request made by onItemLongClick, so the
                    // pager can swipe again after a preview drag.
                    gv.requestDisallowInterceptTouchEvent(false);
                } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    int column_width = gv.getWidth() / 4;
                    int row_height = gv.getHeight()/2;
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Maps the touch point to a cell index, assuming four columns and two rows.
                    // For example, with a 400x200 grid, x=150 and y=120 give 249/100 + 1*4 - 1 =
                    // 5, the second cell of the second row.
                    int index = (x + column_width - 1) / column_width + y/row_height*4  - 1;
                    if (lastPreviewPosition != index) {
                        View view = gv.getChildAt(index);
                        if(view != null){
                            // The popup is moved only while a preview is already showing and the
                            // cell holds a sticker, so a plain drag never opens one.
                            if (preview != null && preview.isShowing() && adapter.getItem(index)!=null) {
                                preview.dismiss();
                                showExpressionPreview(view, mparser.unlockResMap.get(adapter.getItem(index)), index);
                            }
                        }
                    }
                }
                // Returning false lets the GridView keep handling clicks and long clicks itself.
                return false;
            }
        });

        return gv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    class QiniangExpressionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
            AdapterView.OnItemLongClickListener {

        public String[] mExps;

        public QiniangExpressionAdapter() {

        }

        /**
         * Stores the page's stickers and refreshes Emot from the live-room user data, using key 1
         * and defaulting to 0 when no entry exists.
         */
        public void setData(String... exps) {
            mExps = exps;
            notifyDataSetChanged();
            if(!isFromIM){
                Emot = LiveRoomInfo.getInstance().userLevelData.emot.getOrDefault(1, 0);
            }else {
                Emot = 0;

            }

        }

        @Override
        public int getCount() {
            // Always reports eight cells, so a short page keeps its layout and pads the extra
            // slots with empty cells where getItem returns null.
            return 8;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ExpressionViewHolder holder;
            if (convertView == null) {
                holder = new ExpressionViewHolder();
                convertView = mInflater.inflate(R.layout.zqm_qnexpression,null, false);
                holder.image = (ImageView) convertView.findViewById(R.id.zq_qiniang_image);
                holder.text = (TextView)convertView.findViewById(R.id.zq_qiniang_text);

                // The tile background is applied only when a view is first inflated: every cell on
                // a full page, and cells 0 to 6 on a short page.
                if(mExps.length==8) holder.image.setBackgroundResource(R.drawable.paster_expression_bg);
                else if(mExps.length<8&&position<=6) holder.image.setBackgroundResource(R.drawable.paster_expression_bg);

                convertView.setTag(holder);
            } else {
                holder = (ExpressionViewHolder) convertView.getTag();
            }
            String emoji = getItem(position);
            if(emoji != null) {
                if(isFromIM){
                    holder.image.setImageResource(
                            mparser.unlockResMap.get(emoji));
                }else if(LiveRoomInfo.getInstance().userLevelData.permission == 40){
                    holder.image.setImageResource(mparser.unlockResMap.get(emoji));
                }else{
                    if(mExps.length==8) {
                        if ((Emot & QNnumber[position]) == QNnumber[position]) {
                            holder.image.setImageResource(mparser.unlockResMap.get(emoji));
                        }else{
                            holder.image.setImageResource(mparser.resMap.get(emoji));
                        }

                    }else if(mExps.length<8){
                        if ((Emot & QNnumber[position+8]) == QNnumber[position+8])  {
                            holder.image.setImageResource(mparser.unlockResMap.get(emoji));
                        }else{
                              holder.image.setImageResource(mparser.resMap.get(emoji));

                        }
                    }
                }

                // Strips square brackets from the label, so "[smile]" would be shown as "smile".
                emoji = mExps[position].replaceAll("\\[|\\]", "");
                holder.text.setText(emoji);
            }

            return convertView;
        }


        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
            // Empty padding cells consume the long press without showing a preview.
            if (getItem(position) == null) return true;
            showExpressionPreview(view, mparser.unlockResMap.get(getItem(position)), position); //showpreview
            // Stops the ViewPager from claiming the following drag, so the touch listener can move
            // the preview between cells.
            parent.requestDisallowInterceptTouchEvent(true);
            return true;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Padding cells beyond the page's data ignore taps.
            if (position >= mExps.length) return;
            if(isFromIM){
                int index = mEditText.getSelectionStart();
                mEditText.getText().insert(index, mExps[position]);
            }else if(LiveRoomInfo.getInstance().userLevelData.permission == 40){
                int index = mEditText.getSelectionStart();
                mEditText.getText().insert(index, mExps[position]);
            }else{
                if(mExps.length==8) {
                    if ((Emot & QNnumber[position]) == QNnumber[position]) {
                        int index = mEditText.getSelectionStart();
                        mEditText.getText().insert(index, mExps[position]);
                    } else {
                        // An empty sticker string neither opens the page nor notifies the
                        // listener.
                        if (mExps[position].equals("")) return;
                        // Opens WebViewActivity with the adoption page, passing the user token in
                        // the URL, then tells the registered listener so the host can react.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title","旗娘表情领养中心");
                        intent.putExtra("url", "https://m.livestream.example/act/qiniang/h/index.html?imeifrom=1&sid="+SettingsStore.getInstance().getUserToken());
                        mContext.startActivity(intent);
                        if(onQNItemClickListener != null){
                            onQNItemClickListener.onQNItemClick();
                        }
                    }
                }else if(mExps.length<8){

                    // On a short page, cell 7 would need QNnumber[15], which does not exist, so it
                    // is ignored.
                    if(position<7){
                        if ((Emot & QNnumber[position+8]) == QNnumber[position+8])  {
                            int index = mEditText.getSelectionStart();
                            mEditText.getText().insert(index, mExps[position]);
                        } else {
                            if (mExps[position].equals("")) return;
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("title","旗娘表情领养中心");
                            intent.putExtra("url", "https://m.livestream.example/act/qiniang/h/index.html?imeifrom=1&sid="+SettingsStore.getInstance().getUserToken());
                            mContext.startActivity(intent);
                            if(onQNItemClickListener != null){
                                onQNItemClickListener.onQNItemClick();
                            }
                        }

                    }else{
                            return;
                    }


                }

            }
        }

    }

    /**
     * Records the position as the last previewed cell, then shows a new popup image above the
     * anchor. The measure(0, 0) call gives the image an unspecified measure so its natural size is
     * known before placement. The image is centred horizontally over the anchor: an anchor at
     * x=100 that is 80 wide, with a 120-wide image, gives 100 - 20 = 80. It is raised by the
     * anchor height plus 40dp.
     */
    private void showExpressionPreview(View anchor, int emojiId, int position) {
        lastPreviewPosition = position;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        ImageView image = new ImageView(mContext);
        image.setImageResource(emojiId);
        image.setBackgroundResource(R.drawable.zq_bg_show_expression);
        image.measure(0, 0);
        // Each call builds a new PopupWindow and replaces the field; the touch listener and
        // ACTION_UP dismiss whichever popup is current.
        preview = new PopupWindow(image, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, false);
        // A transparent background together with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        preview.setBackgroundDrawable(new PaintDrawable(0));
        preview.setOutsideTouchable(true);
        preview.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY,
                location[0] - (image.getMeasuredWidth() - anchor.getWidth()) / 2,
                location[1] - anchor.getHeight() - ZhanqiApplication.dip2px(40));
    }

    class ExpressionViewHolder {
        ImageView image;
        TextView text;
    }

    /**
     * Rebuilds the page indicator from scratch, showing one dot per page: the current page is
     * drawn dark gray and the others light gray, each with a 3-pixel margin.
     */
    public static void setPagerPoint(LinearLayout indicator, int count, int current,
                                     Context context) {
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            if (i == current) {
                imageView.setImageResource(R.drawable.point_darkgray);
            } else {
                imageView.setImageResource(R.drawable.point_lightgray);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(3, 3, 3, 3);
            imageView.setLayoutParams(params);
            indicator.addView(imageView);
        }
    }

    /**
     * Called after a tap on a locked sticker has launched the adoption page.
     */
    public interface OnQNItemClickListener{
        void onQNItemClick();
    }

}
