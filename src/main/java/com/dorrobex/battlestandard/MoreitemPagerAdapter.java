/*
 * Builds the pages of a swipeable "more" menu, where each page is a four-column GridView showing
 * up to eight names from one of four fixed lists. The list depends on the channel's permission
 * level and Firework flag in SingletonFaceMD. The constructor picks the list and registers a
 * permission callback that picks it again and posts notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE, that rebuilds every page through instantiateItem. The inner
 * MoreitemAdapter binds each cell's icon and label from its name and passes taps to the
 * OnItemClicked listener. Static state (sign-in status, 老虎机 images, timer text and visibility,
 * chat mode) is shared by all instances, and the static setters reach the last bound 老虎机 cell
 * through tigerHolder.
 */
package com.dorrobex.battlestandard;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

public class MoreitemPagerAdapter extends PagerAdapter {
    /**
     * The four lists differ only in whether "烟花" and "禁言管理" are present, and their order fixes
     * each entry's page and cell.
     */
    public static  final String[] DEFAULT_MOREITEM_NAME_IDS ={
            "老虎机","烟花","充值","分享","签到","禁言管理","聊天模式","设置"
    };
    public static  final String[] NOT_PERMISSION_MOREITEM_NAME_IDS ={
            "老虎机","烟花","充值","分享","签到","聊天模式","设置"
    };
    public static final String[]  No_FIREWORK_MOREITEM_NAME_IDS ={
            "老虎机","充值","分享","签到","禁言管理","聊天模式","设置"
    };
    public static final String[]  NO_PERMISSION_FIREWORK_MOREITEM_NAME_IDS ={
            "老虎机","充值","分享","签到","聊天模式","设置"
    };
    /**
     * Sign-in status read by the icon lookup, the label and the click handler. A value of 1 shows
     * "已签到" and blocks further 签到 taps.
     */
    static int m_fansStatus = 0;
    /**
     * Receives the tapped entry's name exactly as it appears in the list, for example "设置".
     */
    public interface OnItemClicked {
        public void onItemClicked(String name);
    }
    //用于存储item的控件引用，防止每一次滚动gridview的时候都要调用findViewById
    static class ViewHolder {
        private ImageView mItemImage;
        private TextView mItemText;
        private TextView mLeftTimeText;
        private ImageView mItemNumberImage;

        private ViewHolder() {}
    }

    /**
     * Replaced as a whole, never modified, when the permission check runs again. Pages are sliced
     * from it in instantiateItem.
     */
    String[] mMoreitems;
    PopupWindow preview = null;
    EditText mEditText = null;
    private static boolean mLeftTimeisShow = true;

    /**
     * UZResourcesIDFinder returns 0 for a name it cannot resolve, so 0 selects the compiled-in
     * dftValue.
     */
    public static int drawableID(String name, int dftValue) {
        int id = UZResourcesIDFinder.getResDrawableID(name);
        if (id != 0)
            return id;
        return dftValue;
    }
    /**
     * Badge and icon of the 老虎机 cell. They are set from named resources when the class loads and
     * replaced later by setTrigerResId and setTigerDrawableID.
     */
    static int TrigerResId = (drawableID("zq_tiger_num_0", R.drawable.zq_more_signin_post));
    static int TrigerDrawableId = (drawableID("zq_more_tiger_bg",R.drawable.zq_more_rank));
    /**
     * Refreshed from SetupMgr on every icon lookup and flipped locally on a 聊天模式 tap.
     */
    static boolean chatMode = false;

    Context mContext = null;
    private UZAppActivity activity = null;
    public MoreitemPagerAdapter(Context c) {
        mContext = c;
        // The context must be a UZAppActivity or this cast throws ClassCastException. The activity
        // is later used to post page refreshes to the UI thread.
        activity = ((UZAppActivity)c);
        // With no channel or level data, the most restricted list (no 烟花, no 禁言管理) is used.
        // Permission 0 or 1 drops 禁言管理, and a false Firework drops 烟花.
        if (SingletonFaceMD.getInstance(null,null,null).mChannel != null && SingletonFaceMD.getInstance(null,null,null).mChannel.userLevelData != null) {
            if (SingletonFaceMD.getInstance(null,null,null).mChannel.userLevelData.permission == 0 || SingletonFaceMD.getInstance(null,null,null).mChannel.userLevelData.permission == 1) {
                if (SingletonFaceMD.getInstance(null,null,null).mChannel.Firework) {
                    mMoreitems = NOT_PERMISSION_MOREITEM_NAME_IDS;
                }else {
                    mMoreitems = NO_PERMISSION_FIREWORK_MOREITEM_NAME_IDS;
                }
            } else {
                if (SingletonFaceMD.getInstance(null,null,null).mChannel.Firework) {
                    mMoreitems = DEFAULT_MOREITEM_NAME_IDS;
                }else {
                    mMoreitems = No_FIREWORK_MOREITEM_NAME_IDS;
                }
            }
        }else {
            mMoreitems = NO_PERMISSION_FIREWORK_MOREITEM_NAME_IDS;
        }

        // The callback ignores its permissionNum and firework arguments and reads the same fields
        // from SingletonFaceMD again. mChannel and userLevelData must therefore be non-null
        // whenever it fires.
        SingletonFaceMD.getInstance(null,null,null).setOnPermissionCallback(new SingletonFaceMD.OnPermissionCallback() {
            @Override
            public void onGetPermission(int permissionNum, boolean firework) {
                if (SingletonFaceMD.getInstance(null, null, null).mChannel.userLevelData.permission == 0 || SingletonFaceMD.getInstance(null, null, null).mChannel.userLevelData.permission == 1) {
                    if (SingletonFaceMD.getInstance(null, null, null).mChannel.Firework) {
                        mMoreitems = NOT_PERMISSION_MOREITEM_NAME_IDS;
                    } else {
                        mMoreitems = NO_PERMISSION_FIREWORK_MOREITEM_NAME_IDS;
                    }
                } else {
                    if (SingletonFaceMD.getInstance(null, null, null).mChannel.Firework) {
                        mMoreitems = DEFAULT_MOREITEM_NAME_IDS;
                    } else {
                        mMoreitems = No_FIREWORK_MOREITEM_NAME_IDS;
                    }
                }
                // The pages are rebuilt, each with its own 8-item slice. notifyDataSetChanged must
                // run on the UI thread, so the call is posted there.
                if (MoreitemAdapter != null) {
                    // MoreitemAdapter is null until instantiateItem has built a page, so no
                    // refresh is posted before the pager has content.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MoreitemPagerAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }
    /**
     * Only one listener is kept. While it is null, taps are logged and dropped.
     */
    private OnItemClicked mOnItemClicked = null;
    public void setOnItemClicked(OnItemClicked cb) {
        mOnItemClicked = cb;
    }

    /**
     * Ceiling division: 7 names give (7+7)/8 = 1 page, 8 give 15/8 = 1, and 9 give 16/8 = 2.
     */
    @Override
    public int getCount() {
        //每一页的数量是8，如0-7表示一页，8-15表示第二页，所以如下计算
        return (mMoreitems.length+7) / 8;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the GridView itself as the page key, so comparing identity is
        // enough.
        return view == o;
    }

    /**
     * Holds only the adapter of the most recently built page.
     */
    MoreitemAdapter MoreitemAdapter;
    int lastPreviewPosition = -1;
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final GridView gridView = new GridView(mContext);  //每一页是一个gridview
        gridView.setNumColumns(4);
        // A StateListDrawable with no states draws nothing, so pressed cells show no selector
        // highlight.
        gridView.setSelector(new StateListDrawable());

        gridView.setVerticalSpacing(zhanqiMD.dip2px(0));

        MoreitemAdapter = new MoreitemAdapter();

        // The last page takes the remainder: with 9 names, page 1 gets 9-1*8 = 1 entry, and full
        // pages get 8.
        String [] sArray = new String[(position+1)*8 > mMoreitems.length ? mMoreitems.length-position*8 : 8];
        System.arraycopy(mMoreitems, position*8, sArray, 0, sArray.length); //每一页中item对应着不同的数据
        MoreitemAdapter.setData(sArray);
        gridView.setAdapter(MoreitemAdapter);
        gridView.setOnItemClickListener(MoreitemAdapter);

        container.addView(gridView);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Always returns false, so the GridView still receives the events for clicks and
                // scrolling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                   if (preview != null && preview.isShowing()) preview.dismiss();
                    gridView.requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Maps the finger to a cell of a 4x2 grid. For a 400x200 grid at x=150, y=120:
                    // positionX=(150+99)/100=2, positionY=120/100=1, position=1*4+2-1=5.
                    int previewInnerWidth = gridView.getWidth() / 4;
                    int previewInnerHeight = gridView.getHeight() / 2;
                    int y = (int)event.getY();
                    int x = (int)event.getX();
                    int positionX = (x + previewInnerWidth - 1) / (previewInnerWidth);
                    int positionY = y / previewInnerHeight;
                    int position = positionY * 4 + positionX - 1;
                    if (lastPreviewPosition == position) return false;
                }
                return false;
            }
        });

        return gridView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every existing page is stale after
        // notifyDataSetChanged, so each one is removed and rebuilt from the current mMoreitems.
        return POSITION_NONE;
    }

    /**
     * which 0 or 1 sets the status, and any other value leaves it at 0. Visible cells change only
     * on their next bind.
     */
    public static void fansSigninStatus(int which, String msg ) {
        m_fansStatus = 0;

        if (which==0) {
            m_fansStatus = 0;
        } else if (which==1) {
            m_fansStatus = 1;
        }
    }

    /**
     * The id is stored for later binds, and a 老虎机 cell that is already bound is updated at once.
     * Because this touches a view, it must run on the UI thread.
     */
    public static void setTrigerResId(int resId) {
        TrigerResId = resId;
        if (tigerHolder != null)
            tigerHolder.mItemNumberImage.setImageResource(resId);
    }

    /**
     * Has no lasting effect on icons, because getResIdFromName reloads chatMode from SetupMgr at
     * each bind.
     */
    public static void setChatMode(boolean mode) {
        chatMode = mode;
    }

    /**
     * 设置老虎机图片
     */
    public static void setTigerDrawableID(int resId) {
        TrigerDrawableId = resId;
        if (tigerHolder != null)
            tigerHolder.mItemImage.setImageResource(resId);
    }

    /**
     * Static: the holder most recently bound to 老虎机 in any adapter is the target of the static
     * setters.
     */
    static ViewHolder tigerHolder ;
    static String mleftTime ;
    /**
     * Kept in mleftTime so that a 老虎机 cell bound later shows the same text.
     */
    public static void setLeftTime(String leftTime) {
        mleftTime = leftTime;
        if (tigerHolder != null)
            tigerHolder.mLeftTimeText.setText(leftTime);
    }

    /**
     * The flag is also applied whenever a 老虎机 cell is bound in getView.
     */
    public static void setLeftTimeShow(boolean isShow) {
        mLeftTimeisShow = isShow;
        if (tigerHolder != null){
            if (mLeftTimeisShow) {
                tigerHolder.mLeftTimeText.setVisibility(View.VISIBLE);
            }else {
                tigerHolder.mLeftTimeText.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Adapter for one page's grid, and also that grid's click listener.
     */
    class MoreitemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        public String[] mExps;

        public int getResIdFromName(String m_Name) {
            int resId=0;
            // Because chatMode is reloaded here, the SetupMgr value replaces the local toggle made
            // in onItemClick once the cell is bound again.
            chatMode = SetupMgr.getInstance(mContext).getChatMode();
            if (m_Name.equals("老虎机")) {
                resId = TrigerDrawableId;
            } else if (m_Name.equals("聊天模式")) {
                resId = chatMode ? drawableID("zq_more_camera_bg", R.drawable.zq_gift_round_press) : drawableID("zq_more_videomode_bg", R.drawable.zq_more_recharge);
            } else if (m_Name.equals("分享")) {
                resId = drawableID("zq_more_share_bg", R.drawable.zq_more_firework_press);
            } else if (m_Name.equals("充值")) {
                resId = drawableID("zq_more_recharge_bg", R.drawable.zq_live_not_fullscreen);
            }else if(m_Name.equals("设置")){
                resId = drawableID("zq_more_setting_bg", R.drawable.zq_more_camera_bg);
            } else if(m_Name.equals("举报")){
                resId = drawableID("zq_more_report_bg", R.drawable.zq_liyang);
            } else if (m_Name.equals("排行榜")) {
                resId=drawableID("zq_more_rank_bg", R.drawable.zq_live_hotwords);
            } else if (m_Name.equals("签到")) {
                // Status 0 gives the normal icon, 1 gives the signed-in icon, and any other value
                // gives the empty drawable.
                if (m_fansStatus==0)
                    resId = drawableID("zq_more_signin_bg", R.drawable.zq_more_game_normal);
                else if(m_fansStatus==1)
                    resId = drawableID("zq_more_signin_post", R.drawable.zq_more_game_press);
                else
                    resId = drawableID("zq_empty_empty", R.drawable.uz_thumb_ver);
            } else if (m_Name.equals("烟花")) {
                resId = drawableID("zq_more_fireworks_bg", R.drawable.zq_light_3);
            } else if (m_Name.equals("斗地主")) {
                resId = drawableID("zq_more_game_bg", R.drawable.zq_light_4);
            } else if (m_Name.equals("禁言管理")) {
                resId = drawableID("zq_more_blockmanage_bg", R.drawable.zq_emotsplus_x);
            }
            else {
                // Any other name, including "", gets the zq_empty_empty drawable.
                resId = drawableID("zq_empty_empty", R.drawable.uz_thumb_ver);
            }
            return resId;
        }

        /**
         * Keeps the given array without copying it and redraws the grid.
         */
        public void setData(String... exps) {
            mExps = exps;
            notifyDataSetChanged();
        }

        public int getCount() {
            return mExps.length;
        }

        public String getItem(int position) {
            // An out-of-range position returns null instead of throwing.
            return position < mExps.length ? mExps[position] : null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new cell inflates the layout and caches its four child views in a ViewHolder tag.
            // A recycled cell reuses that tag without further lookups.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(SmileyParser.layoutID("zqm_more_item", R.layout.zqm_emot_voice_pan), null);


                holder.mLeftTimeText =(TextView)convertView.findViewById(SmileyParser.resID("zq_tiger_time", R.id.zqm_fsv_MarqLocatLayout));
                holder.mItemImage=(ImageView)convertView.findViewById(SmileyParser.resID("zq_more_item_image", R.id.zqm_fsv_MarqAlpha_Title));
                holder.mItemText=(TextView)convertView.findViewById(SmileyParser.resID("zq_more_item_text", R.id.zqm_fsv_MarqLocatTitle));
                holder.mItemNumberImage = (ImageView)convertView.findViewById(SmileyParser.resID("zq_tiger_count", R.id.zqm_fsv_MarqAlpha_Seekbar));
                convertView.setTag(holder);
                // A newly inflated tiger cell becomes tigerHolder here while none is set yet; any
                // bound tiger cell takes it over below.
                if (tigerHolder == null) {
                    if (mExps[position].equals("老虎机")) {
                        tigerHolder = holder;
                        tigerHolder.mLeftTimeText.setText(mleftTime);
                    }
                }
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            // The icon is set on every bind, so a recycled view never keeps the previous entry's
            // image.
            holder.mItemImage.setImageResource(getResIdFromName(mExps[position]));
            // The tiger cell being bound becomes tigerHolder and receives the tiger state.
            // Other cells are reset because a recycled view may have shown the tiger timer and
            // count.
            if (mExps[position].equals("老虎机")) {
                tigerHolder = holder;
                tigerHolder.mLeftTimeText.setText(mleftTime);
                if (mLeftTimeisShow) {
                    tigerHolder.mLeftTimeText.setVisibility(View.VISIBLE);
                }else {
                    tigerHolder.mLeftTimeText.setVisibility(View.GONE);
                }
                tigerHolder.mItemNumberImage.setImageResource(TrigerResId);
            }else {
                holder.mLeftTimeText.setVisibility(View.GONE);
                holder.mItemNumberImage.setImageResource(drawableID("zq_tiger_num_0", R.drawable.zq_more_signin_post));
            }
            // The 聊天模式 label reads "视频模式" when chatMode is true. The 签到 label reads "已签到" when the
            // status is 1. Every other label is the name itself.
            final String resName = getItem(position);
            if (resName != null) {
                if (mExps[position].equals("聊天模式")) {
                    if (!chatMode)
                        holder.mItemText.setText("聊天模式");
                     else
                        holder.mItemText.setText("视频模式");
                } else if (mExps[position].equals("签到")) {
                    if (m_fansStatus==1) {
                        holder.mItemText.setText("已签到");
                    } else {
                        holder.mItemText.setText("签到");
                    }
                }  else
                    holder.mItemText.setText(mExps[position]);

            }
            return convertView;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Empty names are ignored. A 签到 tap is ignored once the status is not 0. For 聊天模式, the
            // listener runs before chatMode is flipped, then notifyDataSetChanged rebinds the
            // page.
            if (!mExps[position].equals("")) {
                if (mOnItemClicked != null && position < mExps.length ) {
                    if (m_fansStatus == 0 || !mExps[position].equals("签到")) {
                        mOnItemClicked.onItemClicked(mExps[position]);
                        if (mExps[position].equals("聊天模式")) {
                            chatMode = !chatMode;
                        }
                        notifyDataSetChanged();
                    }

                } else {
                    // Reached when no listener is set.
                    Logger.e("出错啦, OnItemClicked by index=" + position);
                }
            }
        }
    }


}
