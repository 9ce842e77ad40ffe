/*
 * Shows a betting panel for the guesses held in a GuessManager. It switches between a list of
 * guesses the user can bet on, a grid of recommended rooms and an empty notice, depending on which
 * of the manager's lists has entries. setGuessManager has to be called before the panel is used,
 * because updateView, the click handler and the guess and room adapters read the manager's lists,
 * balance and listeners directly. Tapping a side of a guess row stores the guess id and answer,
 * and tapping a price cell stores the stake. The confirm button sends those three values in one
 * request and deducts the stake from the local balance on success. Each running guess row owns a
 * one-second countdown timer, kept in an array indexed by row position; all timers are cancelled
 * when the view detaches and rebuilt on the next bind.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.AccountDetailedActivity;
import com.teltaria.zhanqiAndroid.Bean.GuessInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.GuessManager;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.util3.ListViewUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles clicks for the confirm, close and record views itself; guess rows, price cells and room
 * cells use their own listeners.
 */
public class GuessView extends FrameLayout implements  View.OnClickListener{

    /**
     * These views are bound by ButterKnife in init, from the layout inflated into this view.
     */
    @BindView(R.id.guess_buttom_gridview)
    public AmazingGridview mGuessSelectNumGrid;
    @BindView(R.id.guess_button_sure)
    public TextView mGuessBetButton;
    @BindView(R.id.guess_list)
    public ListView mGuessList;
    @BindView(R.id.guess_empty_view)
    public LinearLayout mGuessEmptyView;
    @BindView(R.id.guess_coin)
    public TextView mGuessCoinNum;
    @BindView(R.id.guess_close)
    public ImageView mGuessClose;

    @BindView(R.id.guess_bottom)
    public RelativeLayout mGuessBottomView;
    @BindView(R.id.guess_recommend_view)
    public LinearLayout mGuessRecommendView;
    @BindView(R.id.guess_recommend_list)
    public RecyclerView mGuessRecommendList;
    @BindView(R.id.guess_title)
    public TextView mGuessTitle;
    @BindView(R.id.guess_title_view)
    public RelativeLayout mGuessTitleView;
    @BindView(R.id.guess_empty_text)
    public TextView mGuessEmptyText;
    @BindView(R.id.guess_empty_icon)
    public ImageView mGuessEmptyIcon;
    @BindView(R.id.guess_recommend_hint)
    public TextView mGuessRecommendHint;
    @BindView(R.id.guess_record)
    public TextView mGuessRecord;

    private Context mContext;

    /**
     * Source of all data the panel shows: the guess and room lists, coin balance, user id and
     * listeners. It stays null until setGuessManager.
     */
    private GuessManager mGuessManager;

    /**
     * Stakes in coins, parallel by index to PriceAdapter's labels, so tapping the third cell
     * ("1万") sets the stake to 10000.
     */
    public int[] mPrices = {100, 1000, 10000, 100000};
    /**
     * Id of the guess the bet is placed on. It is set when a side of a row is tapped and re-read
     * from the data whenever the selected row is rebound.
     */
    private int mGuessId;
    /**
     * Answer sent with the bet: 1 for the left option and 2 for the right. The side taps set it
     * together with the row selection.
     */
    private int mAnswer = 1;
    /**
     * Stake in coins. The default 100 equals mPrices[0], which PriceAdapter highlights at start
     * because its selected position begins at 0.
     */
    private int mNumber = 100;

    private GuessListAdapter mListAdapter;

    /**
     * One timer slot per list position. The array starts with three slots and grows in
     * GuessListAdapter.getView when a higher position is bound.
     */
    private CountDownTimer[] mCountDownTimers;


    public GuessView(@NonNull Context context) {
        super(context);
        init();
    }

    public GuessView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuessView(@NonNull Context context, @NonNull AttributeSet attrs, @NonNull int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. ButterKnife.bind has to follow the inflation, since the
     * bound fields are looked up in the inflated layout.
     */
    private void init() {
        mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.guess_view, this, true);
        ButterKnife.bind(this, this);
        mCountDownTimers = new CountDownTimer[3];
        mGuessBetButton.setOnClickListener(this);
        mGuessClose.setOnClickListener(this);
        mGuessRecord.setOnClickListener(this);

        // Build.VERSION.SDK holds the API level as a string; over-scroll is switched off only at
        // level 9 and above.
        if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
            mGuessList.setOverScrollMode(OVER_SCROLL_NEVER);
            mGuessSelectNumGrid.setOverScrollMode(OVER_SCROLL_NEVER);
            mGuessRecommendList.setOverScrollMode(OVER_SCROLL_NEVER);

        }

        PriceAdapter priceAdapter = new PriceAdapter();
        mGuessSelectNumGrid.setAdapter(priceAdapter);
        mGuessSelectNumGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A grid tap copies the matching stake into mNumber and moves the highlight; the bet
        // itself is only sent from the confirm button.
        mGuessSelectNumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mNumber = mPrices[position];
                ((PriceAdapter) parent.getAdapter()).selectPosition(position);
            }
        });
    }

    /**
     * Creates the guess adapter on first use and afterwards only notifies it, so the selected row
     * and side survive repeated updateView calls.
     */
    private void initGuessList() {
        if (mListAdapter == null) {
            mListAdapter = new GuessListAdapter();
            mGuessList.setAdapter(mListAdapter);
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same lazy set-up for the recommended rooms grid.
     */
    private void initRecommendList() {
        if (mRecommendAdapter == null) {
            mRecommendAdapter = new RecommendAdapter();
            mGuessRecommendList.setAdapter(mRecommendAdapter);
        } else {
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the panel from the manager: the coin balance, the span count of the rooms grid, and
     * which of the three sections is visible. Guesses take priority. The rooms grid shows only
     * when the guess list is null or empty, and the empty notice only when both lists are.
     */
    public void updateView() {
        mGuessCoinNum.setText(mGuessManager.userCoinNum + "");
        // Exactly one room gets a single full-width column; any other count gets two columns. For
        // example, three rooms lay out as a row of two and a row of one.
        int size = 2;
        if (mGuessManager.guessRoomList != null && mGuessManager.guessRoomList.size() == 1) {
            size = 1;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), size);
        mGuessRecommendList.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) mGuessRecommendList.getItemAnimator()).setSupportsChangeAnimations(false);
        if (mGuessManager.guessDataList != null && mGuessManager.guessDataList.size() > 0) {

            mGuessList.setVisibility(VISIBLE);
            mGuessEmptyView.setVisibility(GONE);
            mGuessRecommendView.setVisibility(GONE);
            mGuessBottomView.setVisibility(VISIBLE);

            initGuessList();
        } else if (mGuessManager.guessRoomList != null && mGuessManager.guessRoomList.size() > 0) {
            mGuessList.setVisibility(GONE);
            mGuessEmptyView.setVisibility(GONE);
            mGuessRecommendView.setVisibility(VISIBLE);
            mGuessBottomView.setVisibility(GONE);

            // One or two rooms fill at most one grid row; in that case the hint gets a 50 dp top
            // margin, otherwise 20 dp.
            if (mGuessManager.guessRoomList.size() <= 2) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = ZhanqiApplication.dip2px(50);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                mGuessRecommendHint.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = ZhanqiApplication.dip2px(20);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                mGuessRecommendHint.setLayoutParams(layoutParams);
            }
            initRecommendList();
        } else {
            mGuessList.setVisibility(GONE);
            mGuessEmptyView.setVisibility(VISIBLE);
            mGuessRecommendView.setVisibility(GONE);
            mGuessBottomView.setVisibility(GONE);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guess_button_sure:
                // The balance check runs before the selection check, so a user short of coins sees
                // the balance message even with no guess picked. For example, a balance of 500
                // with a 1000 stake refuses the bet.
                if (mGuessManager.userCoinNum < mNumber) {
                    // 云币不足
                    mGuessManager.showToast("余额不足，下注失败");
                } else {
                    // -1 means no row has been tapped since the adapter was created.
                    if (mListAdapter.mSelectedIndex == -1) {
                        mGuessManager.showToast("请先选择一个猜测");
                    } else {
                        submitGuess();
                    }
                }
                break;
            // Only hides the panel. It stays attached, so running countdowns are not cancelled
            // here.
            case R.id.guess_close:
                setVisibility(GONE);
                break;
            // Opens the account detail screen with the extra "type" set to 3.
            case R.id.guess_record:
                Intent intent = new Intent(mContext, AccountDetailedActivity.class);
                intent.putExtra("type", 3);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Only changes the shown text; the balance held in GuessManager is not touched.
     */
    public void setCoinNum(String coinNum) {
        mGuessCoinNum.setText(coinNum);
    }

    /**
     * Rebinds all rows, which also restarts each running guess's countdown from its stop time.
     */
    public void refreshGuessList() {
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the selected row to its position in newDatas by matching guess ids. The old row is
     * read from mGuessManager.guessDataList, so this has to run before that list is replaced with
     * newDatas. An empty newDatas leaves the index as it is, and the chosen side is never changed.
     */
    public void restoreSelection(List<GuessInfo.GuessData> newDatas) {
        if (mListAdapter == null) return;
        int oldIndex = mListAdapter.mSelectedIndex;
        for (int i = 0; i < newDatas.size(); i++) {
            // With nothing selected the loop exits at once and the index stays -1.
            if (oldIndex == -1) break;
            // Each mismatch resets the index to 0, so a later match overwrites it and no match at
            // all leaves 0. For example, a selected id that moved from position 3 to position 1
            // ends at 1.
            if (newDatas.get(i).id == mGuessManager.guessDataList.get(oldIndex).id) {
                mListAdapter.mSelectedIndex = i;
                break;
            } else {
                // 将选中状态重置为零
                mListAdapter.mSelectedIndex = 0;
            }

        }
    }

    /**
     * 提交竞猜
     */
    public void submitGuess() {
        // Sends the stored guess id, answer and stake. The stake is copied into a final local, so
        // the success callback deducts the amount actually sent even if another price is tapped
        // while the request is pending.
        String url = ApiUrls.guessBettingPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("guessId", mGuessId);
        params.put("answer", mAnswer);
        final int number = mNumber;
        params.put("number", number);
        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(mContext) {
            @Override
            public void onFail(int code, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(JSONArray array, String message) throws JSONException {
                // The balance is reduced locally rather than reloaded; for example, 5000 coins and
                // a 1000 stake leave 4000 shown.
                mGuessManager.userCoinNum = mGuessManager.userCoinNum - number;
                setCoinNum(mGuessManager.userCoinNum + "");
                // The listener is optional; when one is set, it is told the stake.
                if (mGuessManager.richChangeBtnListener != null) {
                    mGuessManager.richChangeBtnListener.onGuessRichChangeBtn(number);
                }
                showToast(message);
            }
        });
    }


    /**
     * Grid adapter for the four stake labels. It only holds the highlighted position; the stake
     * value lives in mNumber.
     */
    public class PriceAdapter extends BaseAdapter {

        private String[] mPriceLabels = {"100", "1000", "1万", "10万"};

        /**
         * Starts at 0, so the first cell (100) is highlighted before any tap, matching the default
         * mNumber.
         */
        private int mSelectedPosition;

        @Override
        public int getCount() {
            return mPriceLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return mPriceLabels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the cell view and its holder through the view tag. The selected state is set on
         * every bind because a recycled view keeps its old state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PriceViewHolder priceViewHolder;
            if (convertView == null) {
                priceViewHolder = new PriceViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.guess_price_item, null);
                priceViewHolder.priceText = convertView.findViewById(R.id.zq_guess_price);
                convertView.setTag(priceViewHolder);
            } else {
                priceViewHolder = ((PriceViewHolder) convertView.getTag());
            }
            priceViewHolder.priceText.setText(mPriceLabels[position]);
            if (position == mSelectedPosition) {
                priceViewHolder.priceText.setSelected(true);
            } else {
                priceViewHolder.priceText.setSelected(false);
            }
            return convertView;
        }

        /**
         * Called from the grid click listener. Notifying rebinds every cell, so only the new
         * position stays selected.
         */
        private void selectPosition(int position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }

        public class PriceViewHolder {
            public TextView priceText;

            private PriceViewHolder() {}
        }
    }


    /**
     * List adapter over mGuessManager.guessDataList. It also tracks which row and side the user
     * picked, and writes the chosen guess id and answer into the outer view's fields.
     */
    public class GuessListAdapter extends BaseAdapter {

        /**
         * Position of the selected row, or -1 when none is selected.
         */
        private int mSelectedIndex = -1;
        /**
         * 1 for the left option, 2 for the right, -1 before any tap.
         */
        private int mSelectedSide = -1;

        @Override
        public int getCount() {
            return mGuessManager.guessDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mGuessManager.guessDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one guess row, where later steps overwrite earlier ones. The own-bet marks are set
         * first, then a decided answer of 1 or 2 puts the result icon on the winning side, and
         * then answer 3 puts the flow icon on both sides. For the user's own guess with user1 500,
         * user2 0 and answer 2, the left side shows "已投注 500" but the result icon appears only on
         * the right.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GuessListViewHolder guessListViewHolder;
            // Grows the timer array so this position has a slot. Binding position 5 with three
            // slots copies to six, keeping the existing timers and adding empty slots.
            if (position >= mCountDownTimers.length) {
                mCountDownTimers = Arrays.copyOf(mCountDownTimers, position + 1);
            }

            // The views are looked up once per inflated row and stored in the tag; both sides
            // start unselected.
            if (convertView == null) {
                guessListViewHolder = new GuessListViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.guess_list_item, null);
                guessListViewHolder.titleText = convertView.findViewById(R.id.guess_list_title);
                guessListViewHolder.leftResultText = convertView.findViewById(R.id.guess_result_left);
                guessListViewHolder.rightResultText = convertView.findViewById(R.id.guess_result_right);
                guessListViewHolder.leftTotalText = convertView.findViewById(R.id.guess_total_amount_left);
                guessListViewHolder.rightTotalText = convertView.findViewById(R.id.guess_total_amount_right);
                guessListViewHolder.leftSelfText = convertView.findViewById(R.id.guess_self_amount_left);
                guessListViewHolder.rightSelfText = convertView.findViewById(R.id.guess_self_amount_right);
                guessListViewHolder.timeText = convertView.findViewById(R.id.guess_time_view);
                guessListViewHolder.leftImage = convertView.findViewById(R.id.guess_list_select_image_left);
                guessListViewHolder.rightImage = convertView.findViewById(R.id.guess_list_select_image_right);
                guessListViewHolder.leftLayout = convertView.findViewById(R.id.guess_result_left_layout);
                guessListViewHolder.rightLayout = convertView.findViewById(R.id.guess_result_right_layout);
                guessListViewHolder.leftLayout.setSelected(false);
                guessListViewHolder.rightLayout.setSelected(false);
                convertView.setTag(guessListViewHolder);
            } else {
                guessListViewHolder = (GuessListViewHolder) convertView.getTag();
            }
            guessListViewHolder.titleText.setText(mGuessManager.guessDataList.get(position).question);
            guessListViewHolder.leftResultText.setText(mGuessManager.guessDataList.get(position).answer1);
            guessListViewHolder.rightResultText.setText(mGuessManager.guessDataList.get(position).answer2);
            guessListViewHolder.leftTotalText.setText(mGuessManager.guessDataList.get(position).total1 + "(" + mGuessManager.guessDataList.get(position).percent1 + "%)");
            guessListViewHolder.rightTotalText.setText(mGuessManager.guessDataList.get(position).total2 + "(" + mGuessManager.guessDataList.get(position).percent2 + "%)");

            // 显示用户自己的投注额
            if (mGuessManager.userId == mGuessManager.guessDataList.get(position).userId || mGuessManager.dataChanged) {
                // Reached when the row's user id equals the manager's or dataChanged is set. A
                // zero amount on a side hides that side's text and mark.
                if (mGuessManager.guessDataList.get(position).user1 != 0) {
                    guessListViewHolder.leftSelfText.setText("已投注 " + mGuessManager.guessDataList.get(position).user1);
                    guessListViewHolder.leftSelfText.setVisibility(VISIBLE);
                    guessListViewHolder.leftImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zq_guess_select));
                    guessListViewHolder.leftImage.setVisibility(VISIBLE);
                } else {
                    guessListViewHolder.leftSelfText.setVisibility(INVISIBLE);
                    guessListViewHolder.leftImage.setVisibility(INVISIBLE);
                }

                if (mGuessManager.guessDataList.get(position).user2 != 0) {
                    guessListViewHolder.rightSelfText.setText("已投注 " + mGuessManager.guessDataList.get(position).user2);
                    guessListViewHolder.rightSelfText.setVisibility(VISIBLE);
                    guessListViewHolder.rightImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zq_guess_select));
                    guessListViewHolder.rightImage.setVisibility(VISIBLE);
                } else {
                    guessListViewHolder.rightSelfText.setVisibility(INVISIBLE);
                    guessListViewHolder.rightImage.setVisibility(INVISIBLE);
                }
            } else {
                guessListViewHolder.leftSelfText.setVisibility(INVISIBLE);
                guessListViewHolder.leftImage.setVisibility(INVISIBLE);
                guessListViewHolder.rightSelfText.setVisibility(INVISIBLE);
                guessListViewHolder.rightImage.setVisibility(INVISIBLE);
            }

            // Answers 1 and 2 put the result icon on the winning side and hide the other side's
            // image, replacing the own-bet marks set above.
            if (mGuessManager.guessDataList.get(position).answer == 1) {
                guessListViewHolder.leftImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zq_guess_result));
                guessListViewHolder.leftImage.setVisibility(VISIBLE);
                guessListViewHolder.rightImage.setVisibility(INVISIBLE);
            } else if (mGuessManager.guessDataList.get(position).answer == 2) {
                guessListViewHolder.rightImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zq_guess_result));
                guessListViewHolder.rightImage.setVisibility(VISIBLE);
                guessListViewHolder.leftImage.setVisibility(INVISIBLE);
            }

            // Status 1 counts down. Statuses 2, 3 and 4 stop this slot's timer and show a fixed
            // message, with white text in landscape. Any other value leaves the time text as the
            // reused view had it.
            switch (mGuessManager.guessDataList.get(position).status) {
                case 1:
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        guessListViewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.guess_time_text));
                    } else {
                        guessListViewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.lv_C_content_color_dark));
                    }
                    // realStopTime is passed in seconds; startCountDown converts it to
                    // milliseconds.
                    startCountDown(position, guessListViewHolder.timeText, mGuessManager.guessDataList.get(position).realStopTime);
                    break;
                case 2:
                    if (mCountDownTimers[position] != null) {
                        mCountDownTimers[position].cancel();
                    }
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        guessListViewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.base_white));
                    }
                    guessListViewHolder.timeText.setText("猜测已截止");
                    break;
                case 3:
                    if (mCountDownTimers[position] != null) {
                        mCountDownTimers[position].cancel();
                    }
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        guessListViewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.base_white));
                    }
                    guessListViewHolder.timeText.setText("猜测已结束 奖励将在2分钟后结算");
                    break;
                case 4:
                    if (mCountDownTimers[position] != null) {
                        mCountDownTimers[position].cancel();
                    }
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        guessListViewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.base_white));
                    }
                    guessListViewHolder.timeText.setText("猜测已结束");
                    break;
                default:
                    break;
            }

            // Checked after the status switch, so answer 3 overrides it whatever the status. Both
            // sides get the flow icon, the slot's timer is cancelled and the text reads as ended.
            if (mGuessManager.guessDataList.get(position).answer == 3) {
                if (mCountDownTimers[position] != null) {
                    mCountDownTimers[position].cancel();
                }
                guessListViewHolder.rightImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zq_guess_flow));
                guessListViewHolder.rightImage.setVisibility(VISIBLE);
                guessListViewHolder.leftImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zq_guess_flow));
                guessListViewHolder.leftImage.setVisibility(VISIBLE);
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    guessListViewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.base_white));
                }
                guessListViewHolder.timeText.setText("猜测已结束");
            }

            // Re-reading the id on bind keeps mGuessId on the guess now at the selected position,
            // for example after restoreSelection moved the index. If the side is neither 1 nor 2,
            // both layouts keep whatever selected state they already had.
            if (mSelectedIndex == position) {
                mGuessId = mGuessManager.guessDataList.get(mSelectedIndex).id;
                if (mSelectedSide == 1) {
                    guessListViewHolder.leftLayout.setSelected(true);
                    guessListViewHolder.rightLayout.setSelected(false);
                } else if (mSelectedSide == 2) {
                    guessListViewHolder.leftLayout.setSelected(false);
                    guessListViewHolder.rightLayout.setSelected(true);
                }
            } else {
                guessListViewHolder.leftLayout.setSelected(false);
                guessListViewHolder.rightLayout.setSelected(false);
            }

            // New listeners are set on every bind, so a tap always refers to the position this
            // view now shows. A tap records the row, side, guess id and answer, then rebinds all
            // rows so only this side is highlighted.
            guessListViewHolder.leftLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedIndex = position;
                    mSelectedSide = 1;
                    mGuessId = mGuessManager.guessDataList.get(position).id;
                    mAnswer = 1;
                    refresh();
                }
            });

            guessListViewHolder.rightLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedIndex = position;
                    mSelectedSide = 2;
                    mGuessId = mGuessManager.guessDataList.get(position).id;
                    mAnswer = 2;
                    refresh();
                }
            });

            return convertView;
        }


        /**
         * Starts a one-second countdown for the row and stores it both in the position's slot and
         * in the TextView's tag.
         */
        private void startCountDown(final int position, final TextView timeText, final long endTime) {
            // Any earlier timer in this position's slot or last attached to this TextView is
            // cancelled first, so a rebind of a recycled row never leaves two timers writing into
            // the same TextView.
            if (mCountDownTimers[position] != null) {
                mCountDownTimers[position].cancel();
            }
            Object previous = timeText.getTag();
            if (previous instanceof CountDownTimer) {
                ((CountDownTimer) previous).cancel();
            }
            // endTime is in seconds and is scaled to milliseconds before the current time is
            // subtracted. A stop time 90 s ahead gives 90,000 ms, and the first tick shows
            // "01:30". A stop time already past gives a non-positive length, so the timer finishes
            // at once with the closed message.
            mCountDownTimers[position] = new CountDownTimer(endTime * 1000 - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeText.setText("剩余下注时间  " + formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        timeText.setTextColor(mContext.getResources().getColor(R.color.base_white));
                    }
                    timeText.setText("猜测已截止");
                }
            };
            // The tag lets a later bind of the same TextView find and cancel this timer, even if
            // that view now shows another position.
            timeText.setTag(mCountDownTimers[position]);
            mCountDownTimers[position].start();
        }

        /**
         * Rebinds every row; the side taps use it so the highlight follows the new selection.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        /**
         * Formats as mm:ss with both parts zero-padded. For example, 125,400 ms rounds to 125 s,
         * which is 2 min and 5 s and yields "02:05". Minutes are not capped, so
         * one hour shows as "60:00".
         */
        public String formatDuration(long duration) {
            long totalSec = Math.round(duration / 1000.0);
            long min = totalSec / 60L;
            long sec = totalSec % 60L;
            String stringDuration = "";
            if (min < 10)
                stringDuration += "0";
            stringDuration += min + ":";
            if (sec < 10)
                stringDuration += "0";
            stringDuration += sec;
            return stringDuration;
        }

        public class GuessListViewHolder {
            public TextView titleText;
            public TextView leftResultText;
            public TextView rightResultText;
            public TextView leftTotalText;
            public TextView rightTotalText;
            public TextView leftSelfText;
            public TextView rightSelfText;
            public TextView timeText;
            public ImageView leftImage;
            public ImageView rightImage;
            public RelativeLayout leftLayout;
            public RelativeLayout rightLayout;

            private GuessListViewHolder() {}
        }
    }


    private RecommendAdapter mRecommendAdapter;


    /**
     * RecyclerView adapter over guessRoomList. Each cell shows a room's host, game and pool total,
     * and a tap passes that room's id to the manager's roomChangeListener.
     */
    public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
        @Override
        public int getItemCount() {
            return mGuessManager.guessRoomList.size();
        }

        @Override
        public void onBindViewHolder(RecommendViewHolder holder, final int position) {
            // "-big" is appended to the avatar address before the image is loaded.
            holder.avatarImage.setImageURI(mGuessManager.guessRoomList.get(position).getAvatar() + "-big");
            holder.nicknameText.setText(mGuessManager.guessRoomList.get(position).getNickname());
            holder.gameNameText.setText(mGuessManager.guessRoomList.get(position).getGame());

            String totalDetail = "奖池总金额：" + ListViewUtils.formatCount(mGuessManager.guessRoomList.get(position).getTotal());
            SpannableStringBuilder builder = new SpannableStringBuilder(totalDetail);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.lv_A_main_color));
            // Index 6 is the length of the "奖池总金额：" prefix, so only the formatted amount becomes
            // green and bold.
            builder.setSpan(greenSpan, 6, totalDetail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 6, totalDetail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.totalText.setText(builder);

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGuessManager.roomChangeListener.onGuessChangeRoom(mGuessManager.guessRoomList.get(position).getRoomId());
                }
            });
        }

        @Override
        public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new RecommendViewHolder(inflater.inflate(R.layout.guess_recommend_list_item, parent, false));
        }

        /**
         * Keeps the cell's views, which are looked up once when the holder is created.
         */
        public class RecommendViewHolder extends RecyclerView.ViewHolder {

            public View itemView;
            public TextView nicknameText;
            public FrescoImage avatarImage;
            public TextView gameNameText;
            public TextView totalText;

            public RecommendViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nicknameText = itemView.findViewById(R.id.guess_recommend_nickname);
                avatarImage = itemView.findViewById(R.id.guess_recommend_avatar);
                gameNameText = itemView.findViewById(R.id.guess_recommend_gamename);
                totalText = itemView.findViewById(R.id.guess_recommend_total);
            }
        }
    }

    /**
     * Has to be called before the panel is used. It stores the manager and builds the view from
     * its current data right away.
     */
    public void setGuessManager(GuessManager guessManager) {
        mGuessManager = guessManager;
        updateView();
    }

    /**
     * Rebinding on attach restarts the countdowns that onDetachedFromWindow cancelled.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops every timer in the array so none keeps writing to rows of a detached view. The slots
     * are not cleared; the next bind of each running row replaces its timer.
     */
    @Override
    protected void onDetachedFromWindow() {
        for (CountDownTimer timer : mCountDownTimers) {
            if (timer != null) {
                timer.cancel();
            }
        }
        super.onDetachedFromWindow();
    }

}
