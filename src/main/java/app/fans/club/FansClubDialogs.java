/*
 * Builds and shows the fan-club popups for a live room: a bottom sheet with club details and join
 * or renew actions, a confirmation that calls the join endpoint, a help alert, and a user business
 * card dialog. Each public entry point sends a request on an IO thread and handles the result on
 * the main thread. The handler reads the raw body into a JSONObject, maps it with Gson to a bean,
 * then inflates and fills a layout. The bottom sheet is kept in the static fansDialog so that a
 * successful join can dismiss it and build a fresh one through showFansClub. The static
 * slideOffset carries the last drag position from onSlide to onStateChanged. Any exception while
 * parsing or binding is caught and printed, so a bad response shows nothing.
 */
package app.fans.club;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.bean.JoinClubBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.BusinessCardBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.FansDetailBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.ui.BottomFansActivity;
import com.teltaria.zhanqiAndroid.prirotix.fans.ui.GradientTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.core.AppPrefs;
import app.esport.api.EsportApiProvider;
import app.prirotix.api.PrirotixApi;
import app.prirotix.fans.adapter.ClubProgressAdapter;
import app.live.player.RoomEvent;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.statusbar.CurrencyNameUtil;
import app.util.DisplayUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Holds only static members, so the sheet reference and slide offset are shared by every caller in
 * the process.
 */
public class FansClubDialogs {


    /**
     * The most recently built club sheet. It is null until showFansClub first succeeds, and each
     * later success replaces it. The join handler and the fans-row click both dismiss whatever
     * sheet it holds at that moment.
     */
    public static BottomSheetDialog fansDialog;
    /**
     * type is passed through to the join request. There, 0 picks the join success toast and any
     * other value picks the renew toast; the endpoint called is the same either way.
     */
    public static void joinClub(final String roomId, final FragmentActivity activity, final int type) {
        requestJoinClub(roomId, activity, type);
    }

    /**
     * Fetches the club detail for roomId and builds a bottom sheet whose height and visible
     * sections depend on whether the user has joined. It also wires the help icon, the fans row
     * and the join/renew button. No sheet is shown if the body is null or if any step throws.
     */
    public static void showFansClub(final FragmentActivity activity, final String roomId) {
        // The click is counted before the request, so it is recorded even when the request or
        // parsing fails.
        ZhanqiApplication.getCountData("prirotix_room_fansclub_click", null);
        EsportApiProvider.getApi().get(PrirotixApi.getFansClubDetail(roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> result) {
                        // Nothing is shown when result.body() is null.
                        if (result.body() == null) {
                            return;
                        }
                        // Any exception below, such as a missing field, a non-numeric level or a
                        // prerogative list shorter than three entries, ends the handler before
                        // show() is reached.
                        try {
                            // string() consumes the response body, so it can be read only once.
                            String response = result.body().string();
                            JSONObject json = new JSONObject(response);
                            // Parsing through JSONObject first makes non-JSON text fail with a
                            // JSONException before Gson sees it.
                            final FansDetailBean fansDetailBean = new Gson().fromJson(json.toString(), FansDetailBean.class);
                            int peekHeight;
                            // Inflated with no parent, so the view has no layout params until the
                            // explicit height is set further down.
                            View view = View.inflate(activity, R.layout.item_fans_pop, null);
                            RecyclerView rv_task = view.findViewById(R.id.rv_task);
                            RelativeLayout rl_user_info = view.findViewById(R.id.rl_user_info);
                            FrescoImage iv_avatar = view.findViewById(R.id.iv_avatar);
                            ImageView iv_club_level = view.findViewById(R.id.iv_club_level);
                            ImageView iv_wealth_level = view.findViewById(R.id.iv_wealth_level);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            TextView tv_score_detail = view.findViewById(R.id.tv_score_detail);
                            TextView tv_now_level = view.findViewById(R.id.tv_now_level);
                            TextView tv_next_level = view.findViewById(R.id.tv_next_level);
                            TextView tv_exp = view.findViewById(R.id.tv_exp);
                            TextView tv_rank_no = view.findViewById(R.id.tv_rank_no);
                            ProgressBar pb_progressbar = view.findViewById(R.id.pb_progressbar);
                            TextView tv_progress = view.findViewById(R.id.tv_progress);
                            TextView tv_renew = view.findViewById(R.id.tv_renew);
                            TextView tv_renew_content = view.findViewById(R.id.tv_renew_content);
                            LinearLayout ll_open = view.findViewById(R.id.ll_open);
                            // 0 means not joined; any other value is treated as joined. It is kept
                            // final because the click listeners below read it later.
                            final int join = fansDetailBean.getClub().getIs_join();
                            final String content;
                            // Non-members get a shorter sheet, and the task list and personal rank
                            // row are hidden.
                            if(join == 0) {
                                // Integer math with the multiply done first: if DisplayUtil.getScreenHeight()
                                // returned 1100, this gives 4400 / 11 = 400.
                                peekHeight = DisplayUtil.getScreenHeight() * 4 / 11;
                                rv_task.setVisibility(View.GONE);
                                rl_user_info.setVisibility(View.GONE);
                                tv_renew.setText(CurrencyNameUtil.normalizeCurrencyName(fansDetailBean.getClub().getJoin_price()));
                                // content is reused as the second field of the tag passed to the
                                // fans activity.
                                content = "（加入粉丝团享特权）";
                                tv_renew_content.setText(content);
                            } else {
                                // Members get three quarters of the screen height; for example,
                                // 1600 gives 4800 / 4 = 1200.
                                peekHeight = DisplayUtil.getScreenHeight() * 3 / 4;
                                // The rank row and task list are made visible only when the rank
                                // entry has a uid. Otherwise they keep the visibility set in the
                                // layout.
                                if(!TextUtils.isEmpty(fansDetailBean.getUser_rank().getUid())){
                                    rv_task.setVisibility(View.VISIBLE);
                                    rl_user_info.setVisibility(View.VISIBLE);
                                    loadImage(fansDetailBean.getUser_rank().getAvatar(), iv_avatar);
                                    tv_name.setText(fansDetailBean.getUser_rank().getNickname());
                                    // parseInt throws on a null or non-numeric level, and the
                                    // catch below then drops the whole sheet.
                                    setLevelIcon(activity,iv_wealth_level, Integer.parseInt(fansDetailBean.getUser_rank().getUser_level()), 1);
                                    setLevelIcon(activity,iv_club_level, Integer.parseInt(fansDetailBean.getUser_rank().getClub_level()), 3);
                                    tv_score_detail.setText(fansDetailBean.getUser_rank().getSignin_text());
                                    tv_now_level.setText("Lv."+fansDetailBean.getUser_rank().getClub_level());
                                    tv_next_level.setText("Lv."+fansDetailBean.getUser_rank().getClub_next_level());
                                    tv_exp.setText(fansDetailBean.getUser_rank().getExp());
                                    tv_rank_no.setText(fansDetailBean.getUser_rank().getSort());
                                    // The percent string is parsed as a double and rounded, then
                                    // converted to int through a string. For example, "37.6"
                                    // becomes 38. A null or invalid string throws.
                                    int progress = Integer.parseInt("" + Math.round(Double.valueOf(fansDetailBean.getUser_rank().getClub_level_percent()).doubleValue()));
                                    pb_progressbar.setProgress(progress);
                                    // Places the percent label along a 60dp track, shifted left by
                                    // 15dp. If dpToPx(60) is 180 and dpToPx(15) is 45, then 50%
                                    // gives 180 * 50 / 100 - 45 = 45px, and 10% gives 18 - 45 =
                                    // -27, which is clamped to 0 on the next lines.
                                    int progress_lg = DisplayUtil.dpToPx(60) * progress / 100 - DisplayUtil.dpToPx(15);
                                    int progress_lg_w = DisplayUtil.dpToPx(20);
                                    // The label width is fixed at 20dp and its height wraps its
                                    // text.
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(progress_lg_w, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layoutParams.leftMargin = progress_lg < 0 ? 0 : progress_lg;
                                    tv_progress.setLayoutParams(layoutParams);
                                    tv_progress.setText(progress + "%");
                                }
                                tv_renew.setText(CurrencyNameUtil.normalizeCurrencyName(fansDetailBean.getClub().getJoin_price()));
                                // The end date is shown in brackets, and this string also becomes
                                // part of the tag.
                                content = "(有效期至" + fansDetailBean.getClub().getEnd_at() + ")";
                                tv_renew_content.setText(content);
                            }
                            // Fixes the sheet content to the height chosen above, whatever the
                            // layout declares.
                            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, peekHeight));

                            // Replaces the static reference without dismissing any earlier sheet.
                            // requireNonNull throws on a null activity, and the catch then ends
                            // the handler.
                            fansDialog = new BottomSheetDialog(Objects.requireNonNull(activity), R.style.dialog);
                            fansDialog.setContentView(view);
                            fansDialog.setCanceledOnTouchOutside(true);

                            FrescoImage iv_cover = view.findViewById(R.id.fi_cover);
                            TextView tv_group_name = view.findViewById(R.id.tv_group_name);
                            TextView tv_sign = view.findViewById(R.id.tv_sign);
                            TextView tv_group_number = view.findViewById(R.id.tv_group_number);
                            TextView tv_prerogative_one = view.findViewById(R.id.tv_prerogative_one);
                            TextView tv_prerogative_two = view.findViewById(R.id.tv_prerogative_two);
                            TextView tv_prerogative_three = view.findViewById(R.id.tv_prerogative_three);
                            FrescoImage iv_prerogative_one = view.findViewById(R.id.iv_prerogative_one);
                            FrescoImage iv_prerogative_two = view.findViewById(R.id.iv_prerogative_two);
                            FrescoImage iv_prerogative_three = view.findViewById(R.id.iv_prerogative_three);
                            FrescoImage fi_rank_one = view.findViewById(R.id.fi_rank_one);
                            FrescoImage fi_rank_two = view.findViewById(R.id.fi_rank_two);
                            FrescoImage fi_rank_three = view.findViewById(R.id.fi_rank_three);
                            ImageView iv_question = view.findViewById(R.id.iv_question);
                            // The task list gets an adapter only when the progress list is
                            // present. Otherwise the RecyclerView stays empty.
                            if(fansDetailBean.getUser_club_progress() != null) {
                                List<FansDetailBean.UserClubProgressBean> UserClubProgressList = fansDetailBean.getUser_club_progress();
                                ClubProgressAdapter adapter = new ClubProgressAdapter(R.layout.item_fans_task, UserClubProgressList);
                                rv_task.setLayoutManager(new LinearLayoutManager(activity));
                                rv_task.setAdapter(adapter);
                            }
                            tv_sign.setText(fansDetailBean.getNickname());
                            loadImage(fansDetailBean.getAvatar(), iv_cover);

                            // Reads the club name, member count and the first three prerogatives.
                            // The prerogative list must hold at least three entries, or get()
                            // throws and the sheet is not shown.
                            tv_group_name.setText(fansDetailBean.getClub().getName().getValue());
                            tv_group_number.setText(fansDetailBean.getClub().getMember_count());
                            tv_prerogative_one.setText(fansDetailBean.getClub().getPrerogative_list().get(0).getName());
                            tv_prerogative_two.setText(fansDetailBean.getClub().getPrerogative_list().get(1).getName());
                            tv_prerogative_three.setText(fansDetailBean.getClub().getPrerogative_list().get(2).getName());

                            loadImage(fansDetailBean.getClub().getPrerogative_list().get(0).getPic(), iv_prerogative_one);
                            loadImage(fansDetailBean.getClub().getPrerogative_list().get(1).getPic(), iv_prerogative_two);
                            loadImage(fansDetailBean.getClub().getPrerogative_list().get(2).getPic(), iv_prerogative_three);

                            // Binds at most the first three member avatars. Extra entries are
                            // ignored, and with fewer entries the remaining rank images stay
                            // unset. A null list throws.
                            List<String> urls = fansDetailBean.getClub().getMember_avatar();
                            for(int i =0;i<urls.size();i++){
                                if(i==0){
                                    loadImage(fansDetailBean.getClub().getMember_avatar().get(0), fi_rank_one);
                                }else if(i==1){
                                    loadImage(fansDetailBean.getClub().getMember_avatar().get(1), fi_rank_two);
                                }else if(i==2){
                                    loadImage(fansDetailBean.getClub().getMember_avatar().get(2), fi_rank_three);
                                }
                            }
                            // Turns "<br>" markers into newlines so the help alert breaks lines as
                            // plain text.
                            final String bufen = fansDetailBean.getClub().getClub_help().getContent().replace("<br>", "\n");
                            iv_question.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showClubHelpDialog(activity,fansDetailBean,bufen,v);
                                }
                            });

                            LinearLayout ll_fans = view.findViewById(R.id.ll_fans);
                            // Dismisses the sheet, then opens the fans activity. The tag joins
                            // price, content, renew title and renew content with '&'; for example,
                            // price 100 and title T give "100&" + content + "&T&" + the renew
                            // text.
                            ll_fans.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fansDialog.dismiss();
                                    String tag = fansDetailBean.getClub().getJoin_price() + "&" + content + "&" + fansDetailBean.getClub().getRenew_title() + "&" + fansDetailBean.getClub().getRenew_content();
                                    openFansActivity(activity, roomId, tag, fansDetailBean.getClub().getName().getValue(), fansDetailBean.getNickname(), fansDetailBean.getAvatar());
                                    ZhanqiApplication.getCountData("prirotix_room_fansclub_fans_click", null);
                                }
                            });

                            // Counts a join or renew click according to join, then asks for
                            // confirmation. Only the positive button sends the join request, with
                            // join as the type.
                            ll_open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (join == 0) {
                                        ZhanqiApplication.getCountData("prirotix_room_fansclub_join_click", null);
                                    } else {
                                        ZhanqiApplication.getCountData("prirotix_room_fansclub_renew_click", null);
                                    }
                                    new ZhanqiAlertDialog.Builder(activity)
                                            .setTitle(fansDetailBean.getClub().getRenew_title())
                                            .setMessage(CurrencyNameUtil.normalizeCurrencyName(fansDetailBean.getClub().getRenew_content()))
                                            .setPositiveButton("确定", (dialog, which) -> {
                                                joinClub(roomId, activity, join);
                                                dialog.dismiss();
                                            })
                                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                            .create()
                                            .show();
                                }
                            });
                            // The parent exists only after setContentView, so this lookup must
                            // stay after it. Moving it earlier would pass null to from().
                            final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
                            // The peek height is the full display height, which is at least as
                            // tall as the content height set above. The collapsed state therefore
                            // shows the whole sheet.
                            behavior.setPeekHeight(getPeekHeight(activity));
                            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                                @Override
                                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                    // A hidden state is pushed back to collapsed, so the sheet
                                    // cannot end up hidden while the dialog stays open.
                                    if (newState == BottomSheetBehavior.STATE_HIDDEN){
                                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                    }else if(newState == BottomSheetBehavior.STATE_SETTLING){
                                        // Below the collapsed state the slide offset runs from 0
                                        // down to -1 (hidden). A settle that starts after dragging
                                        // at least 28% of that way down dismisses the dialog.
                                        if(getSlideOffset()<=-0.28){
                                            fansDialog.dismiss();
                                        }
                                    }

                                }

                                @Override
                                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                                    // Stores the offset in the shared static field, which is read
                                    // on the next settling state.
                                    setSlideOffset(slideOffset);
                                }
                            });
                            if(fansDialog != null){
                                fansDialog.show();
                            }

                        } catch (Exception e) {
                            // Failures are only printed; the user sees no message.
                            e.printStackTrace();
                        }

                    }
                });
    }

    public static void prefetchRoom(String roomId) {
        EsportApiProvider.getApi().get(PrirotixApi.getTalkUserList("room", roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> result) {

                        if (result.body() == null) {
                            return;
                        }
                        try {
                            String response = result.body().string();
                            JSONObject json = new JSONObject(response);
                            Gson gson = new Gson();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns the raw display height in pixels from the context's resources, not the content
     * height chosen in showFansClub.
     */
    public static int getPeekHeight(Context context){
        return getDisplayHeight(context);
    }

    private static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Shared by all sheets. It starts at 0, onSlide writes it, and the settling check reads it.
     */
    private static float slideOffset;

    public static float getSlideOffset() {
        return slideOffset;
    }

    /**
     * Stores the value and returns it unchanged.
     */
    public static float setSlideOffset(float slideOffset) {
        FansClubDialogs.slideOffset = slideOffset;
        return FansClubDialogs.slideOffset;
    }

    /**
     * Calls the join endpoint for the room. On status "ok" it shows a toast chosen by type,
     * dismisses the current sheet, rebuilds it through showFansClub so the new membership shows,
     * and posts a "coins_change" RoomEvent for EventBus subscribers. Any other status does
     * nothing.
     */
    private static void requestJoinClub(final String roomId, final FragmentActivity activity, final int type) {
        EsportApiProvider.getApi().get(PrirotixApi.joinFansClubFrom("room", roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> result) {

                        if (result.body() == null) {
                            return;
                        }
                        try {
                            String response = result.body().string();
                            JSONObject json = new JSONObject(response);
                            JoinClubBean bean = GsonHelper.parseObject(json.toString(), JoinClubBean.class);
                            // Comparing with "ok".equals keeps a null status from throwing.
                            if("ok".equals(bean.getStatus())){
                                if(type == 0){
                                    Toast.makeText(activity, "加入粉丝团成功", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(activity, "续费粉丝团成功", Toast.LENGTH_SHORT).show();
                                }
                                // This needs a sheet to have been built earlier. If fansDialog is
                                // null, the exception is caught and the refresh and event are
                                // skipped.
                                fansDialog.dismiss();

                                showFansClub(activity, roomId);
                                // The event is posted after the new detail request has started,
                                // not after it completes.
                                EventBus.getDefault().post(new RoomEvent("coins_change"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the club help title and the prepared text in an alert with a single dismiss button and
     * the negative button hidden.
     */
    private static void showClubHelpDialog(final FragmentActivity activity, final FansDetailBean fansDetailBean, final String bufen,View v) {
        new ZhanqiAlertDialog.Builder(activity)
                .setTitle(fansDetailBean.getClub().getClub_help().getTitle())
                .setMessage(bufen)
                .setNegativeVisible(false)
                .setPositiveButton("我知道啦", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * A null or empty url returns early and leaves the current image in place. A url containing
     * the media host is used as is. Any other value is treated as a relative path and prefixed
     * with the asset base, so "a/b.png" becomes the base followed by "a/b.png".
     */
    private static void setImageUrl(String url, FrescoImage iv) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if(url.contains("https://img2.media.example")){
            iv.setImageURI(url);
        }else {
            iv.setImageURI("https://asset.cdn.example/" + url);
        }
    }

    /**
     * Public entry point for the private URL rule, used by all image bindings here.
     */
    public static void loadImage(String url, FrescoImage iv) {
        FansClubDialogs.setImageUrl(url, iv);
    }

    /**
     * Builds a drawable name from a prefix chosen by imgType plus the level, and looks it up in
     * the app package. getIdentifier returns 0 when no drawable has that name, and
     * setImageResource(0) then clears the image.
     */
    private static void setLevelIconResource(Context context,ImageView iv_user_level, int level, int imgType) {
        //1财富等级 2直播等级 3粉丝团等级
        if (TextUtils.isEmpty(String.valueOf(level))) {
            return;
        }
        int resourceId = 0;
        // An imgType outside 1 to 3 leaves resourceId at 0, so the image is cleared.
        switch (imgType) {
            case 1:
                resourceId = context.getResources().getIdentifier("ic_prirotix_wealth_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
                break;
            case 2:
                resourceId = context.getResources().getIdentifier("zhibo_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
                break;
            case 3:
                resourceId = context.getResources().getIdentifier("tab_fst_" + level, "drawable", "com.teltaria.zhanqiAndroid");
                break;
        }

        iv_user_level.setImageResource(resourceId);
    }

    /**
     * Public entry point for the icon lookup. Callers pass 1 for wealth, 2 for live and 3 for club
     * level icons.
     */
    public static void setLevelIcon(Context context,ImageView iv, int level, int imgType) {
        FansClubDialogs.setLevelIconResource(context,iv, level, imgType);
    }

    /**
     * Fetches a user's info and shows it as a full-width card. Sections are hidden depending on
     * follow status, whether the card's uid matches roomId or the stored uid, and whether a club
     * pick exists.
     */
    public static void showBusinessCard(final Context context, final String roomId){
        EsportApiProvider.getApi().get(PrirotixApi.getSimpleUserInfo(roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> result) {

                        if (result.body() == null) {
                            return;
                        }
                        try {
                            String response = result.body().string();
                            JSONObject json = new JSONObject(response);
                            final BusinessCardBean businessCardBean = new Gson().fromJson(json.toString(), BusinessCardBean.class);
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_business_card, null);
                            FrescoImage fi_avatar = view.findViewById(R.id.fi_avatar);
                            TextView tv_nick_name = view.findViewById(R.id.tv_nick_name);
                            GradientTextView tv_go_room = view.findViewById(R.id.tv_go_room);
                            TextView tv_club_name = view.findViewById(R.id.tv_club_name);
                            ImageView iv_user_level = view.findViewById(R.id.iv_user_level);
                            ImageView iv_live_level = view.findViewById(R.id.iv_live_level);
                            ImageView iv_club_level = view.findViewById(R.id.iv_club_level);
                            TextView tv_fans_name = view.findViewById(R.id.tv_fans_name);
                            TextView tv_uid = view.findViewById(R.id.tv_uid);
                            TextView area = view.findViewById(R.id.tv_address);
                            TextView sign = view.findViewById(R.id.tv_sign);
                            TextView video = view.findViewById(R.id.tv_open_video);
                            TextView sound = view.findViewById(R.id.tv_open_sound);
                            TextView media = view.findViewById(R.id.tv_open_media);
                            LinearLayout tv_follow = view.findViewById(R.id.ll_follow);
                            LinearLayout ll_bottom = view.findViewById(com.sobot.chat.R.id.ll_bottom);
                            TextView tv_at = view.findViewById(R.id.tv_at);
                            TextView tv_send_gift = view.findViewById(R.id.tv_send_gift);
                            RelativeLayout rl_control = view.findViewById(R.id.rl_control);
                            // Only the exact string "1" hides the follow button. Any other value,
                            // including null, keeps it.
                            if("1".equals(businessCardBean.getIs_fav())){
                                tv_follow.setVisibility(View.GONE);
                            }
                            String bean_uid = businessCardBean.getUid();
                            // A null uid throws here, so no card is shown.
                            if(bean_uid.equals(roomId)) {
                                // When the card's uid equals roomId, the control row is removed
                                // from the layout and the go-to-room button is hidden but keeps
                                // its space.
                                rl_control.setVisibility(View.GONE);
                                tv_go_room.setVisibility(View.INVISIBLE);
                            }
                            // When the card's uid is the locally stored prirotix uid, the bottom
                            // actions are hidden but still take up their space.
                            if(bean_uid.equals(AppPrefs.getInstance().getPrirotixUid())){
                                ll_bottom.setVisibility(View.INVISIBLE);
                            }
                            loadImage(businessCardBean.getAvatar(), fi_avatar);
                            tv_nick_name.setText(businessCardBean.getNickname());
                            // Both levels must be numeric strings; parseInt throws otherwise, and
                            // the card is dropped.
                            setLevelIcon(context,iv_user_level, Integer.parseInt(businessCardBean.getWealth_level()), 1);
                            setLevelIcon(context,iv_live_level, Integer.parseInt(businessCardBean.getLive_level()), 2);
                            // club_pick must be present. A non-empty target uid shows the club
                            // name and club icon; otherwise both name views are removed.
                            if(!TextUtils.isEmpty(businessCardBean.getClub_pick().getTo_uid())) {
                                tv_club_name.setText(businessCardBean.getClub_pick().getClub_name());
                                tv_fans_name.setText(businessCardBean.getClub_pick().getClub_name());
                                setLevelIcon(context,iv_club_level, Integer.parseInt(businessCardBean.getClub_pick().getClub_level()), 3);
                            }else{
                                tv_club_name.setVisibility(View.GONE);
                                tv_fans_name.setVisibility(View.GONE);
                            }

                            tv_uid.setText("ID:" + businessCardBean.getUid());
                            area.setText(businessCardBean.getCity());
                            sign.setText(businessCardBean.getSign());

                            // The dialog is created before the close button is wired, because the
                            // listener needs this dialog instance.
                            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_compact)
                                    .setView(view)
                                    .create();
                            ImageButton ib_close = view.findViewById(R.id.ib_close);
                            ib_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            // Touching outside the card does not close it; the close button
                            // dismisses it.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            Window dialogWindow = dialog.getWindow();
                            // Set after show() so it applies to the created window.
                            dialogWindow.setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only fansIcon goes through PrirotixApi.resolveImageUrl before launch. The other values are
     * passed as given.
     */
    public static void openFansActivity(FragmentActivity context,String roomId, String tag, String groupName, String fansName, String fansIcon){
        BottomFansActivity.launch(context,roomId,tag,groupName,fansName,PrirotixApi.resolveImageUrl(fansIcon));
    }

}
