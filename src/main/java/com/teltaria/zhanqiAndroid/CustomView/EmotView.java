/*
 * Emoticon panel that pairs a horizontal package selector with a paged grid of the chosen
 * package's emoticons, plus a send button. The constructors inflate nothing. setup stores the
 * target EditText, the full-screen flag and the room, game and IM filters, then initViews picks
 * the layout, binds the views, loads the filtered package list and selects package 0. Choosing a
 * row in EmotSelectAdapter calls selectPackage, which swaps the ViewPager adapter and redraws the
 * page dots. Page swipes redraw the dots through the page-change listener, and refreshPackages
 * reloads the list and resets the selection to the first package.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Bean.EmotPackageInfo;
import com.teltaria.zhanqiAndroid.R;

import app.ui.adapter.EmotPagerAdapter;
import app.core.EmotManager;

import java.util.ArrayList;
import java.util.List;

public class EmotView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.zqm_senderImage)
    public TextView mEmotSend;

    @BindView(R.id.zqm_emot_select)
    public RecyclerView mEmotSelect;

    @BindView(R.id.zq_vp_expression)
    public NestedViewPager mEmotViewPager;

    @BindView(R.id.zq_llyt_point)
    public LinearLayout mEmotPagerPoint;

    private Context mContext;

    /**
     * Replaced wholesale by filterPackages in initViews and refreshPackages. The select adapter
     * and selectPackage read it by index.
     */
    private List<EmotPackageInfo> mPackages = new ArrayList<EmotPackageInfo>();

    private EmotPagerAdapter mPagerAdapter;

    private EmotSelectAdapter mSelectAdapter;

    private EditText mEditText;

    /**
     * Decides both the layout inflated in initViews and how selector rows render: names in full
     * screen, icons otherwise.
     */
    private boolean mFullScreen = false;

    private boolean mIsIm = false;

    private int mRoomId;
    private int mGameId;

    public EmotView(@NonNull Context context) {
        super(context);
    }

    public EmotView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotView(@NonNull Context context, @NonNull AttributeSet attrs, @NonNull int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        mContext = getContext();

        // The flag must already be set at this point, which is why setup assigns all fields before
        // calling initViews. Both layouts must contain the four bound ids.
        if (mFullScreen) {
            LayoutInflater.from(mContext).inflate(R.layout.zqm_emot_view_pan_full, this, true);
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.zqm_emot_view_pan, this, true);
        }

        ButterKnife.bind(this, this);

        // Loaded before the selector adapter is attached, so the adapter's first item count
        // reflects the filtered list.
        mPackages = EmotManager.getInstance().filterPackages(mRoomId, mGameId, mIsIm);

        mEmotSend.setOnClickListener(this);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mEmotSelect.setLayoutManager(layoutmanager);
        setupSelectAdapter();
        // Shows the first package's pages right away, matching the adapter's initial selection of
        // 0. With no packages, nothing is set on the pager.
        selectPackage(0);

        int selectedID = mEmotViewPager.getCurrentItem();

        // Only page selection matters here: it repaints the dots with the new position
        // highlighted, using the current adapter's page count.
        mEmotViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                updatePagePoints(mEmotPagerPoint, mEmotViewPager.getAdapter().getCount(), position);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Must be called before the other public methods, since child views and both adapters are
     * created only inside initViews.
     */
    public void setup(EditText t, boolean isFullScreen, int roomId, int gameId, boolean isIm) {
        this.mEditText = t;
        this.mFullScreen = isFullScreen;
        this.mRoomId = roomId;
        this.mGameId = gameId;
        this.mIsIm = isIm;

        initViews();
    }

    /**
     * Rebuilds the indicator from scratch each time. Example: count 3 and selected 1 give three
     * dots, the second dark gray and the others light gray, each with a 3 px margin on every side.
     * A count below two hides the indicator instead.
     */
    public void updatePagePoints(LinearLayout point, int count, int selected) {
        point.removeAllViews();

        // 只有一页不显示指示点
        if (count < 2) {
            mEmotPagerPoint.setVisibility(View.GONE);
            return;
        }
        mEmotPagerPoint.setVisibility(View.VISIBLE);

        for (int i = 0; i < count; i++) {
            ImageView imgView = new ImageView(mContext);

            if (i == selected) {
                imgView.setImageResource(R.drawable.point_darkgray);
            } else {
                imgView.setImageResource(R.drawable.point_lightgray);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(3, 3, 3, 3);

            imgView.setLayoutParams(params);

            point.addView(imgView);
        }
    }

    public void setupSelectAdapter() {
        // Keeps one adapter instance, so its selected position survives repeated calls.
        if (mSelectAdapter == null) {
            mSelectAdapter = new EmotSelectAdapter();
        }
        mEmotSelect.setAdapter(mSelectAdapter);
    }

    public void selectPackage(int position) {
        // Only the empty list is guarded here. The position comes from adapter rows or is 0.
        if (mPackages.size() < 1) {
            return;
        }

        EmotPackageInfo pack = mPackages.get(position);

        // A fresh pager adapter is built for each selection, carrying the package, the full-screen
        // mode, the target EditText and the IM flag.
        mPagerAdapter = new EmotPagerAdapter(mContext, pack, mFullScreen, mEditText, mIsIm);

        mEmotViewPager.setAdapter(mPagerAdapter);

        // The dots are drawn with the first page marked as selected.
        updatePagePoints(mEmotPagerPoint, mEmotViewPager.getAdapter().getCount(), 0);
    }

    /**
     * Takes game then room, while filterPackages receives room then game. The IM flag from setup
     * is kept, and mSelectAdapter must already exist, so setup must have run.
     */
    public void refreshPackages(int gameId, int roomId) {
        mPackages = EmotManager.getInstance().filterPackages(roomId, gameId, mIsIm);
        // Also selects package 0 in the pager and redraws the rows for the new list.
        mSelectAdapter.resetSelection();
    }

    @Override
    public void onClick(View v) {
        // Only the send button is handled. Its click is forwarded to the listener if one is set.
        switch (v.getId()) {
            case R.id.zqm_senderImage:
                if (mSendListener != null) {
                    mSendListener.onSendEmot();
                }
                break;
        }
    }

    public interface OnSendEmotListener {
        void onSendEmot();
    }

    public OnSendEmotListener mSendListener;

    public void setOnSendEmotListener(OnSendEmotListener l) {
        mSendListener = l;
    }


    /**
     * Row adapter for the package selector. It reads the outer view's package list and mode, which
     * is why it is an inner class.
     */
    public class EmotSelectAdapter extends RecyclerView.Adapter<EmotSelectAdapter.EmotSelectHolder> {
        /**
         * Index of the highlighted row, kept in step with the package shown in the pager.
         */
        private int mSelectedPosition = 0;

        public class EmotSelectHolder extends RecyclerView.ViewHolder {
            public View mItemView;

            public TextView mNameText;

            public FrescoImage mIconImage;

            public FrameLayout mIconContainer;

            public EmotSelectHolder(View v) {
                super(v);

                mNameText = v.findViewById(R.id.emot_select_text);
                mIconImage = v.findViewById(R.id.emot_select_image);
                mIconContainer = v.findViewById(R.id.emot_select_image_view);

                mItemView = v;
            }
        }

        public EmotSelectAdapter() {

        }

        @NonNull
        @Override
        public EmotSelectAdapter.EmotSelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.emot_select_item, parent, false);
            return new EmotSelectAdapter.EmotSelectHolder(view);
        }

        @Override
        public void onBindViewHolder(EmotSelectAdapter.EmotSelectHolder holder, final int position) {
            // Full screen shows package names colored by selection. Otherwise it shows icons, and
            // the icon container's background marks the selection.
            if (mFullScreen) {
                holder.mNameText.setVisibility(View.VISIBLE);
                holder.mIconImage.setVisibility(View.GONE);
                holder.mNameText.setText(mPackages.get(position).getName());
                if (mSelectedPosition == position) {
                    holder.mNameText.setTextColor(getAppContext(EmotView.this).getResources().getColor(R.color.lv_A_main_color));
                } else {
                    holder.mNameText.setTextColor(getAppContext(EmotView.this).getResources().getColor(R.color.lv_D_content_color_lingt));
                }
            } else {
                holder.mNameText.setVisibility(View.GONE);
                holder.mIconImage.setVisibility(View.VISIBLE);
                holder.mIconImage.setImageURI(mPackages.get(position).getIcon());
                if (mSelectedPosition == position) {
                    holder.mIconContainer.setBackgroundColor(getAppContext(EmotView.this).getResources().getColor(R.color.base_dividing_space));
                } else {
                    holder.mIconContainer.setBackgroundColor(getAppContext(EmotView.this).getResources().getColor(R.color.lv_G_pure_white));
                }
            }
            // A click records the row, swaps the pager to that package and redraws every row so
            // the old highlight clears. The position is the one captured at bind time.
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedPosition = position;
                    selectPackage(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the current package list, which refreshPackages may replace.
            return getPackages(EmotView.this).size();
        }

        public void resetSelection() {
            mSelectedPosition = 0;
            selectPackage(0);
            notifyDataSetChanged();
        }
    }

    /**
     * These static accessors read the private fields of the given panel and are used by the inner
     * adapter.
     */
    public static boolean isFullScreen(EmotView view) {
        return view.mFullScreen;
    }

    public static List getPackages(EmotView view) {
        return view.mPackages;
    }

    public static Context getAppContext(EmotView view) {
        return view.mContext;
    }
}
