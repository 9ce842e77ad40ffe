/*
 * A fragment that shows three ranking lists (guard, anchor and consume) as switchable panels,
 * filled by a single HTTP request. onCreateView binds the views with ButterKnife and then runs
 * initViews, which builds the three adapters with empty lists, shows the loading view and starts
 * loadRankData. The parsed response replaces the list fields and is pushed into the adapters.
 * Tapping a title swaps the visible panel. Tapping the period tag opens a popup that changes the
 * anchor or consume list shown and remembers the choice as a view tag keyed by panel id. Item taps
 * in the guard and anchor lists are throttled through the shared lastClickTime and then open a
 * live room. The host activity must implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.MainRankAnchorWomenAdapter;
import com.teltaria.zhanqiAndroid.Adapter.MainRankGuardManAdapter;
import com.teltaria.zhanqiAndroid.Adapter.MainRankRichManAdapter;
import com.teltaria.zhanqiAndroid.Bean.MainRankListBean;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.google.gson.Gson;

import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.ApiUrls;
import app.core.MedalManager;
import app.core.ThrottledClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosting activities must implement the
 * {@link MainRankFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link MainRankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainRankFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate, so both sides must use the
     * same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Minimum gap in milliseconds between two accepted item taps; for example, a tap at 10,000 ms
     * followed by one at 10,800 ms gives 800, which is not greater than 1000, so the second tap is
     * ignored.
     */
    private static final long CLICK_DELAY = 1000L;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_rank_guard_man_btn)
    public TextView tvRankGuardManBtn;
    @BindView(R.id.tv_rank_anchor_woman_btn)
    public TextView tvRankAnchorWomanBtn;
    @BindView(R.id.tv_rank_rich_man_btn)
    public TextView tvRankRichManBtn;
    @BindView(R.id.view_guard_man_rank)
    public RelativeLayout viewGuardManRank;
    @BindView(R.id.rv_guard)
    public RecyclerView rvGuard;
    @BindView(R.id.view_anchor_woman_rank)
    public RelativeLayout viewAnchorWomanRank;
    @BindView(R.id.view_rich_man_rank)
    public RelativeLayout viewRichManRank;
    @BindView(R.id.view_bottom_line)
    public View viewBottomLine;
    @BindView(R.id.rv_rich_man)
    public RecyclerView rvRichMan;
    /**
     * Filled from the fragment arguments in onCreate when arguments are present.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach; deliverUri forwards only while it is non-null.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Starts as an empty list and is replaced by the response's guard day rank; it becomes null
     * when the response has no guard section, which is why the item listener null-checks it.
     */
    private List<MainRankListBean.GuardBean.GuardManBean> guardManList = new ArrayList<>();
    @BindView(R.id.rv_anchor_woman)
    public RecyclerView rvAnchorWoman;

    /**
     * Created in initViews before loadRankData is called, so the response callback can always
     * reach them.
     */
    private MainRankGuardManAdapter guardManAdapter;
    private MainRankAnchorWomenAdapter anchorWomanAdapter;
    private MainRankRichManAdapter richManAdapter;

    /**
     * One anchor list per period; the anchor item listener picks among them by the current tvTag
     * text.
     */
    private List<MainRankListBean.BeanBean.AnchorBean> anchorWomanDayRank = new ArrayList<>();
    private List<MainRankListBean.BeanBean.AnchorBean> anchorWomanWeekRank = new ArrayList<>();
    private List<MainRankListBean.BeanBean.AnchorBean> anchorWomanMonthRank = new ArrayList<>();

    /**
     * The consume panel has only day and week lists, so the popup hides the month option while
     * this panel is visible.
     */
    private List<MainRankListBean.ConsumeBean.ConsumeManBean> richManDayRank = new ArrayList<>();
    private List<MainRankListBean.ConsumeBean.ConsumeManBean> richManWeekRank = new ArrayList<>();
    /**
     * Kept so onDestroyView can release the view bindings.
     */
    public Unbinder unbinder;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.view_content)
    public RelativeLayout viewContent;
    /**
     * Holds the last successfully parsed response.
     */
    private MainRankListBean rankListBean;

    public MainRankFragment() {
        // Required empty public constructor
    }

    /**
     * Requests the rank page with no parameters; each callback returns at once when loadingView is
     * null, so a reply that arrives after the bindings are released in onDestroyView is dropped.
     */
    private void loadRankData() {
        HttpClient.fetchWithParams(ApiUrls.rankPageUrl(), new HashMap<>(), new HttpResponseHandler() {
            @Override
            public void onError(Throwable e) {
                if (loadingView == null) return;
                Toast.makeText(ZhanqiApplication.mContext, "网络错误", Toast.LENGTH_SHORT).show();
                loadingView.showNetError();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (loadingView == null) return;
                try {
                    // getInt and getString throw JSONException when the key is missing, which
                    // sends control to the catch block and the data-error state.
                    int code = response.getInt("code");
                    String message = response.getString("message");
                    JSONObject dataObject = response.optJSONObject("data");
                    // The loading view is hidden before the code is checked. A non-zero code
                    // then shows a toast and the data-error state. The "none" state is shown
                    // only when Gson yields null.
                    loadingView.hide();
                    if (code == 0) {
                        Gson gson = new Gson();
                        rankListBean = gson.fromJson(dataObject.toString(), MainRankListBean.class);
                        if (rankListBean == null) {
                            loadingView.showNone();
                            return;
                        }
                        // Each section of the bean may be absent; its fields then become null and
                        // the matching adapter keeps whatever it showed before.
                        guardManList = rankListBean.getGuard() != null ? rankListBean.getGuard().getDayrank() : null;

                        richManDayRank = rankListBean.getConsume() != null ? rankListBean.getConsume().getDayrank() : null;
                        richManWeekRank = rankListBean.getConsume() != null ? rankListBean.getConsume().getWeekrank() : null;

                        anchorWomanDayRank = rankListBean.getBean() != null ? rankListBean.getBean().getDayrank() : null;
                        anchorWomanWeekRank = rankListBean.getBean() != null ? rankListBean.getBean().getWeekrank() : null;
                        anchorWomanMonthRank = rankListBean.getBean() != null ? rankListBean.getBean().getMonthrank() : null;

                        // The adapters receive guard day, anchor week and consume day lists,
                        // matching the defaults that onTitleClick writes into tvTag ("周榜" for
                        // anchor, "日榜" for consume) when no period has been chosen yet.
                        if (guardManList != null) {
                            guardManAdapter.setDataSource(guardManList);
                        }
                        if (anchorWomanWeekRank != null) {
                            anchorWomanAdapter.setDataSource(anchorWomanWeekRank);
                        }

                        if (richManDayRank != null) {
                            richManAdapter.setDataSource(richManDayRank);
                        }

                    }
                    // Checked apart from the success branch; a zero code never reaches this toast.
                    if (code != 0) {
                        Toast.makeText(ZhanqiApplication.mContext, "" + message, Toast.LENGTH_SHORT).show();
                        loadingView.showDataError();
                    }
                } catch (JSONException e) {
                    // Malformed JSON shows a retry toast and the same data-error state as a
                    // non-zero code.
                    e.printStackTrace();
                    Toast.makeText(ZhanqiApplication.mContext, "数据错误请重试", Toast.LENGTH_SHORT).show();
                    loadingView.showDataError();
                }
            }
        });
    }

    /**
     * Builds the panels with the guard panel shown first and the other two hidden, wires the
     * adapters to their list views, then starts loading; it touches bound views, so it must run
     * after ButterKnife.bind.
     */
    private void initViews() {
        viewGuardManRank.setVisibility(View.VISIBLE);
        viewAnchorWomanRank.setVisibility(View.GONE);
        viewRichManRank.setVisibility(View.GONE);

        guardManAdapter = new MainRankGuardManAdapter(getContext());
        // guardManList is still the empty initial list here, so the guard list stays empty until
        // loadRankData fills it.
        guardManAdapter.addToDataSource(guardManList);
        guardManAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // Maps the tapped position to the current guard list; a null list or a position at
                // or beyond its size leaves the bean null and ends the tap.
                MainRankListBean.GuardBean.GuardManBean guardManBean = null;
                if (guardManList != null && guardManList.size() > position) {
                    guardManBean = guardManList.get(position);
                }
                if(guardManBean==null)return;
                // lastClickTime is shared with the anchor listener and updated only for an
                // accepted tap, so a room opened from either list blocks taps in both for one
                // second.
                long nowMill = Calendar.getInstance().getTimeInMillis();
                if (nowMill - lastClickTime > CLICK_DELAY) {
                    lastClickTime = nowMill;
                    RoomListInfo roomListInfo = new RoomListInfo();
                    // Integer.valueOf on the status throws NumberFormatException when the status
                    // is not numeric; the catch skips the remaining assignments, roomId stays 0,
                    // and openRoom then does nothing.
                    try {
                        roomListInfo.line = guardManBean.getLine();
                        roomListInfo.preline = guardManBean.getPreline();
                        roomListInfo.nickName = guardManBean.getNickname();
                        roomListInfo.avatar = guardManBean.getAvatar();
                        roomListInfo.status = Integer.valueOf(guardManBean.getStatus());
                        // Room id, verscr and game id are converted only when isNumeric accepts
                        // them; otherwise they keep their defaults.
                        if (MedalManager.getInstance().isNumeric(guardManBean.getRoomId()))
                            roomListInfo.roomId = Integer.valueOf(guardManBean.getRoomId());
                        if (MedalManager.getInstance().isNumeric(guardManBean.getVerscr()))
                            roomListInfo.verscr = Integer.valueOf(guardManBean.getVerscr());
                        if (MedalManager.getInstance().isNumeric(guardManBean.getGameId()))
                            roomListInfo.gameId = Integer.valueOf(guardManBean.getGameId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openRoom(roomListInfo);
                }
            }
        });
        //守护
        LinearLayoutManager guardLayoutManager = new LinearLayoutManager(getContext());
        rvGuard.setLayoutManager(guardLayoutManager);
        rvGuard.setAdapter(guardManAdapter);

        //主播
        anchorWomanAdapter = new MainRankAnchorWomenAdapter(getContext());
        // Starts with the empty initial day list; loadRankData later replaces it with the week
        // list.
        anchorWomanAdapter.setDataSource(anchorWomanDayRank);
        anchorWomanAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                MainRankListBean.BeanBean.AnchorBean anchorWomanBean = null;
                // The list is chosen from the visible tag text; for example, with tvTag showing
                // "周榜" and position 3, the bean is anchorWomanWeekRank.get(3) if that list holds
                // more than three entries.
                if (TextUtils.equals(tvTag.getText(), "日榜") && tvTag.getVisibility() == View.VISIBLE && anchorWomanDayRank != null && anchorWomanDayRank.size() > position) {
                    anchorWomanBean = anchorWomanDayRank.get(position);
                }
                if (TextUtils.equals(tvTag.getText(), "周榜") && tvTag.getVisibility() == View.VISIBLE && anchorWomanWeekRank != null && anchorWomanWeekRank.size() > position) {
                    anchorWomanBean = anchorWomanWeekRank.get(position);
                }
                if (TextUtils.equals(tvTag.getText(), "月榜") && tvTag.getVisibility() == View.VISIBLE && anchorWomanMonthRank != null && anchorWomanMonthRank.size() > position) {
                    anchorWomanBean = anchorWomanMonthRank.get(position);
                }
                if(anchorWomanBean==null)return;
                long nowMill = Calendar.getInstance().getTimeInMillis();
                if (nowMill - lastClickTime > CLICK_DELAY) {
                    lastClickTime = nowMill;
                    RoomListInfo roomListInfo = new RoomListInfo();
                    try {
                        roomListInfo.line = anchorWomanBean.getLine();
                        roomListInfo.preline = anchorWomanBean.getPreline();
                        roomListInfo.nickName = anchorWomanBean.getNickname();
                        roomListInfo.avatar = anchorWomanBean.getAvatar();
                        // Unlike the guard list, status and roomId are copied from the anchor bean
                        // without any string conversion.
                        roomListInfo.status = anchorWomanBean.getStatus();
                        roomListInfo.roomId = anchorWomanBean.getRoomId();
                        if (MedalManager.getInstance().isNumeric(anchorWomanBean.getVerscr()))
                            roomListInfo.verscr = Integer.valueOf(anchorWomanBean.getVerscr());
                        if (MedalManager.getInstance().isNumeric(anchorWomanBean.getGameId()))
                            roomListInfo.gameId = Integer.valueOf(anchorWomanBean.getGameId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openRoom(roomListInfo);
                }

            }
        });
        LinearLayoutManager anchorWomanLayoutManager = new LinearLayoutManager(getContext());
        rvAnchorWoman.setLayoutManager(anchorWomanLayoutManager);
        rvAnchorWoman.setAdapter(anchorWomanAdapter);

        //富豪
        richManAdapter = new MainRankRichManAdapter(getContext());
        // Starts with the empty initial day list until the response arrives.
        richManAdapter.setDataSource(richManDayRank);
        LinearLayoutManager richAnchorWomanLayoutManager = new LinearLayoutManager(getContext());
        rvRichMan.setLayoutManager(richAnchorWomanLayoutManager);
        rvRichMan.setAdapter(richManAdapter);
        // The loading state is shown before the request; loadRankData hides it or switches it to
        // an error state.
        loadingView.showLoading();
        loadRankData();

    }

    /**
     * 打开直播间
     *
     * @param roomListInfo
     */
    private void openRoom(RoomListInfo roomListInfo) {
        // Opens a room only for a non-null info with a non-zero roomId; a roomId left at 0 by
        // failed parsing means nothing opens. The source label is passed to the opener.
        if (roomListInfo != null && roomListInfo.roomId != 0)
            LiveRoomOpenHelper.operatorForRoom(getActivity(), roomListInfo).setFrom("排行榜入口").open();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainRankFragment.
     */
    public static MainRankFragment newInstance(String param1, String param2) {
        // Stores both parameters in the arguments bundle so that onCreate can read them back when
        // the fragment is recreated.
        MainRankFragment fragment = new MainRankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards the uri to the host activity; it does nothing after onDetach has cleared the
     * listener.
     */
    public void deliverUri(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attachment fail with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        // getActivity is null once the fragment is detached, so the back press is skipped then.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_rank, container, false);
        // Binding happens before initViews because initViews reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are released; the HTTP callbacks rely on loadingView
        // being null to skip late replies.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the detached activity.
        listener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Time of the last accepted item tap in milliseconds, shared by the guard and anchor
     * listeners; 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    @OnClick(R.id.tv_tag)
    public void onTagSpinnerClick(final View tv) {
        // A new popup is inflated on every tag tap; the listener set it receives depends on which
        // panel is visible at that moment.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_spinner, null, false);
        // The subclass swaps the arrow on tvTag to the up drawable when shown as a drop-down and
        // back to the down drawable on dismiss.
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT) {
            @Override
            public void dismiss() {
                super.dismiss();
                Drawable drawableRight = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.main_rank_tag_down_selector);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                tvTag.setCompoundDrawables(null, null, drawableRight, null);
            }

            @Override
            public void showAsDropDown(View anchor, int xoff, int yoff) {
                super.showAsDropDown(anchor, xoff, yoff);
                Drawable drawableRight = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.main_rank_tag_up_selector);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                tvTag.setCompoundDrawables(null, null, drawableRight, null);
            }
        };
        // Outside-touchable, a non-null background and focusable together let a tap outside the
        // popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);

        // The anchor panel offers day, week and month, so the month option and its divider are
        // shown.
        if (viewAnchorWomanRank.getVisibility() == View.VISIBLE) {
            view.findViewById(R.id.tv_month).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_divider).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_day).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    // An empty or missing list ignores the tap and leaves the popup open, so the
                    // tag never names a period without data.
                    if (anchorWomanDayRank == null || anchorWomanDayRank.size() == 0) return;
                    tvTag.setText("日榜");
                    // The choice is stored as a tag keyed by the anchor panel id; onTitleClick
                    // reads it back to restore the label when the user returns to this panel.
                    tvTag.setTag(R.id.view_anchor_woman_rank, "日榜");
                    anchorWomanAdapter.setDataSource(anchorWomanDayRank);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_week).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    if (anchorWomanWeekRank == null || anchorWomanWeekRank.size() == 0) return;
                    tvTag.setText("周榜");
                    tvTag.setTag(R.id.view_anchor_woman_rank, "周榜");
                    anchorWomanAdapter.setDataSource(anchorWomanWeekRank);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_month).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    if (anchorWomanMonthRank == null || anchorWomanMonthRank.size() == 0) return;
                    tvTag.setText("月榜");
                    tvTag.setTag(R.id.view_anchor_woman_rank, "月榜");
                    anchorWomanAdapter.setDataSource(anchorWomanMonthRank);
                    popupWindow.dismiss();
                }
            });
        }
        // The consume panel has no month list, so the month option and its divider are hidden.
        if (viewRichManRank.getVisibility() == View.VISIBLE) {
            view.findViewById(R.id.tv_month).setVisibility(View.GONE);
            view.findViewById(R.id.tv_divider).setVisibility(View.GONE);
            view.findViewById(R.id.tv_day).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    // As for the anchor panel, an empty day list ignores the tap, and the chosen
                    // period is remembered under the consume panel's key.
                    if (richManDayRank == null || richManDayRank.size() == 0) return;
                    tvTag.setText("日榜");
                    tvTag.setTag(R.id.view_rich_man_rank, "日榜");
                    richManAdapter.setDataSource(richManDayRank);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_week).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    if (richManWeekRank == null || richManWeekRank.size() == 0) return;
                    tvTag.setText("周榜");
                    tvTag.setTag(R.id.view_rich_man_rank, "周榜");
                    richManAdapter.setDataSource(richManWeekRank);
                    popupWindow.dismiss();
                }
            });
        }

        // Lollipop and later give the popup a 5dp elevation; older versions instead use a
        // background drawable on the container, if present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(ZhanqiApplication.dip2px(5));
        } else {
            if (view.findViewById(R.id.ll_container) != null)
                view.findViewById(R.id.ll_container).setBackgroundResource(R.drawable.tag_pop_bg);
        }
        // Below Android N the popup drops down from the tag, shifted 30dp left; from N on it is
        // placed by screen coordinates at the tag's left minus 30dp and its top plus its height
        // plus 3dp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(tv, -ZhanqiApplication.dip2px(30), 0);
        } else {
            int locations[] = new int[2];
            tv.getLocationOnScreen(locations);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, locations[0] - ZhanqiApplication.dip2px(30), locations[1] + tv.getHeight() + ZhanqiApplication.dip2px(3));
        }

    }

    @OnClick({R.id.tv_rank_guard_man_btn, R.id.tv_rank_anchor_woman_btn, R.id.tv_rank_rich_man_btn})
    public void onTitleClick(View view) {
        // The underline bounds for both states come from the selected drawable, so the selected
        // and unselected marks are drawn at the same size.
        Drawable rightDrawableSelected = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.medal_title_selected_mark);
        Drawable rightDrawableUnSelected = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.medal_title_unselected_mark);
        rightDrawableSelected.setBounds(0, 0, rightDrawableSelected.getMinimumWidth(), rightDrawableSelected.getMinimumHeight());
        rightDrawableUnSelected.setBounds(0, 0, rightDrawableSelected.getMinimumWidth(), rightDrawableSelected.getMinimumHeight());
        // Each case highlights one title, shows its panel and hides the other two, then sets the
        // period tag for that panel.
        switch (view.getId()) {
            case R.id.tv_rank_guard_man_btn:
                tvRankGuardManBtn.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_A_main_color));
                tvRankAnchorWomanBtn.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_B_title_color));
                tvRankRichManBtn.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_B_title_color));
                tvRankGuardManBtn.setCompoundDrawables(null, null, null, rightDrawableSelected);
                tvRankAnchorWomanBtn.setCompoundDrawables(null, null, null, rightDrawableUnSelected);
                tvRankRichManBtn.setCompoundDrawables(null, null, null, rightDrawableUnSelected);

                viewGuardManRank.setVisibility(View.VISIBLE);
                viewAnchorWomanRank.setVisibility(View.GONE);
                viewRichManRank.setVisibility(View.GONE);
                // The guard list has no periods, so the tag is hidden; the anchor listener also
                // requires the tag to be visible.
                tvTag.setVisibility(View.GONE);

                break;
            case R.id.tv_rank_anchor_woman_btn:
                tvRankAnchorWomanBtn.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_A_main_color));
                tvRankGuardManBtn.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_B_title_color));
                tvRankRichManBtn.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_B_title_color));
                tvRankAnchorWomanBtn.setCompoundDrawables(null, null, null, rightDrawableSelected);
                tvRankGuardManBtn.setCompoundDrawables(null, null, null, rightDrawableUnSelected);
                tvRankRichManBtn.setCompoundDrawables(null, null, null, rightDrawableUnSelected);

                viewGuardManRank.setVisibility(View.GONE);
                viewAnchorWomanRank.setVisibility(View.VISIBLE);
                viewRichManRank.setVisibility(View.GONE);
                tvTag.setVisibility(View.VISIBLE);
                // Restores the period remembered for the anchor panel, or "周榜" if none was chosen,
                // which matches the week list that loadRankData feeds to the adapter.
                tvTag.setText(TextUtils.isEmpty((String) tvTag.getTag(R.id.view_anchor_woman_rank)) ? "周榜" : (String) tvTag.getTag(R.id.view_anchor_woman_rank));

                break;
            case R.id.tv_rank_rich_man_btn:
                tvRankRichManBtn.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_A_main_color));
                tvRankGuardManBtn.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_B_title_color));
                tvRankAnchorWomanBtn.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.lv_B_title_color));
                tvRankRichManBtn.setCompoundDrawables(null, null, null, rightDrawableSelected);
                tvRankGuardManBtn.setCompoundDrawables(null, null, null, rightDrawableUnSelected);
                tvRankAnchorWomanBtn.setCompoundDrawables(null, null, null, rightDrawableUnSelected);

                viewGuardManRank.setVisibility(View.GONE);
                viewAnchorWomanRank.setVisibility(View.GONE);
                viewRichManRank.setVisibility(View.VISIBLE);
                tvTag.setVisibility(View.VISIBLE);
                // Restores the period remembered for the consume panel, or "日榜", which matches the
                // day list that loadRankData feeds to the adapter.
                tvTag.setText(TextUtils.isEmpty((String) tvTag.getTag(R.id.view_rich_man_rank)) ? "日榜" : (String) tvTag.getTag(R.id.view_rich_man_rank));
                break;
        }
    }

    @BindView(R.id.view_tabs)
    public RelativeLayout viewTabs;

    /**
     * Period label; its text selects the anchor list in the item listener, and per-panel tags
     * keyed by panel id hold each panel's last choice.
     */
    @BindView(R.id.tv_tag)
    public TextView tvTag;
}
