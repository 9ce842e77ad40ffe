/*
 * Shows one user's profile page. onCreate binds the views and calls initView, which reads the
 * "uid" extra, sets up the tag list and a scroll listener that fades in the title bar, and then
 * requests the profile once if uid is non-empty. The response is parsed with Gson into
 * HomePageInfoBean and bound field by field on the main thread. The following flag is set from
 * that response and flipped by the follow and unfollow callbacks, and it decides which request the
 * follow button sends. Other clicks go back, open a lazily built report dialog, or launch the live
 * room for the same uid.
 */
package com.teltaria.zhanqiAndroid.prirotix.homepage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.homepage.adapter.FlowLayoutManager;
import com.teltaria.zhanqiAndroid.prirotix.homepage.bean.HomePageInfoBean;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;
import com.teltaria.zhanqiAndroid.prirotix.report.ui.ReportMainActivity;
import com.google.gson.Gson;

import app.util.DisplayUtil;
import app.net.mapper.ApiSubscriber;
import app.core.AppPrefs;
import app.eventbus.index.model.FollowChangeEvent;
import app.chat.JsonBodyConverter;
import app.fans.club.UserCardHelper;
import app.prirotix.homepage.adapter.TagAdapter;
import app.statusbar.StatusBarUtil;
import app.image.glide.BlurTransformation;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class HomePageActivity extends Activity {
	/**
	 * Current title-fade progress in pixels, clamped to the scroll threshold by the scroll
	 * listener; 0 means the header is fully expanded.
	 */
	private int scrollOffset = 0;
	private Dialog reportDialog;
	private String assetBaseUrl = "https://asset.example/";
	/**
	 * Whether the viewer follows this user. It is false until the profile loads, then set from
	 * is_fav, and changed only when a follow or unfollow request succeeds.
	 */
	private boolean following;
	/**
	 * Profile user id from the "uid" intent extra. Requests, click actions and launches are
	 * skipped while it is empty, and it is parsed as an int where the APIs need one.
	 */
	private String uid;
	/**
	 * Screen density read once from the system resources and used by dpToPx.
	 */
	private static float density = Resources.getSystem().getDisplayMetrics().density;


	@BindView(R.id.tv_weight)
	public TextView tvWeight;
	@BindView(R.id.tv_occupation)
	public TextView tvOccupation;
	@BindView(R.id.tv_height)
	public TextView tvHeight;
	@BindView(R.id.tv_id)
	public TextView tvId;
	@BindView(R.id.ll_if_living)
	public LinearLayout tvIfLiving;
	@BindView(R.id.cv_xingzuo)
	public ZQCardView cvXingzuo;
	@BindView(R.id.ll_living)
	public LinearLayout livingView;
	@BindView(R.id.cv_age)
	public ZQCardView cvAge;
	@BindView(R.id.tv_xingzuo)
	public TextView tvXingzuo;
	@BindView(R.id.iv_back)
	public ImageView ivBack;
	@BindView(R.id.iv_more)
	public ImageView ivMore;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.rl_title)
	public RelativeLayout rlTitle;
	@BindView(R.id.tv_name)
	public TextView tvName;
	@BindView(R.id.iv_zhibo_level)
	public ImageView ivZhiboLevel;
	@BindView(R.id.iv_user_level)
	public ImageView ivUserLevel;
	@BindView(R.id.fl_club)
	public FrameLayout flClub;
	@BindView(R.id.iv_club_level)
	public ImageView ivClubLevel;
	@BindView(R.id.tv_fans_name)
	public TextView tvFansName;
	@BindView(R.id.tv_follow)
	public TextView tvFollow;
	@BindView(R.id.tv_introduce)
	public TextView tvIntroduce;
	@BindView(R.id.tv_location)
	public TextView tvLocation;
	@BindView(R.id.tv_follow_num)
	public TextView tvFollowNum;
	@BindView(R.id.tv_fans)
	public TextView tvFans;
	@BindView(R.id.tv_fans_num)
	public TextView tvFansNum;
	@BindView(R.id.ll_info)
	public LinearLayout infoView;
	@BindView(R.id.tv_age)
	public TextView tvAge;
	@BindView(R.id.tv_sex)
	public TextView tvSex;
	@BindView(R.id.tv_relationship_status)
	public TextView tvRelationshipStatus;
	@BindView(R.id.tv_love)
	public TextView tvLove;
	@BindView(R.id.tv_mate)
	public TextView tvMate;
	@BindView(R.id.tv_love_tile)
	public TextView tvLoveTile;
	@BindView(R.id.tv_sex_title)
	public TextView tvSexTitle;
	@BindView(R.id.tv_mate_title)
	public TextView tvMateTitle;
	@BindView(R.id.tv_introduce_title)
	public TextView tvIntroduceTitle;
	@BindView(R.id.tv_follow_tip)
	public TextView tvFollowTip;
	@BindView(R.id.scrollView)
	public ZoomScrollView scrollView;
	@BindView(R.id.tv_label)
	public TextView tvLabel;
	@BindView(R.id.fi_cover)
	public FrescoImage fiCover;
	@BindView(R.id.fi_bg_cover)
	public FrescoImage bgCover;
	@BindView(R.id.rv_label)
	public RecyclerView rvLabel;

	/**
	 * Raw avatar path from the last loaded profile, passed to the live room launch; null until a
	 * load succeeds.
	 */
	private String avatarUrl;
	/**
	 * Backing list shared with labelAdapter, so appending here and then notifying the adapter
	 * updates the label list.
	 */
	public List<HomePageInfoBean.TagBean> tags;
	public TagAdapter labelAdapter;

	/**
	 * 用于设置字段是否为空，若为空，则隐藏，并将标题隐藏
	 */
	private void setTextOrHide(TextView t, TextView b, String s) {
		// When the value is null or empty, both title t and value b are hidden; otherwise only the
		// text is set and visibility is left as it was.
		if (TextUtils.isEmpty(s)) {
			t.setVisibility(View.GONE);
			b.setVisibility(View.GONE);
		} else {
			b.setText(s);
		}
	}

	private void loadHomePage() {
		ZhanqiApplication.getCountData("prirotix_users_homepage_load", null);
		EsportApiProvider.getApi().get(PrirotixApi.getDetailInfo(uid))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<Response<ResponseBody>>() {
					@Override
					public void onNext(Response<ResponseBody> responseBody) {
						if (responseBody.body() == null) {
							return;
						}
						// All binding steps below share one try block. Any exception, such as a
						// NumberFormatException from a non-numeric level or a null nested object,
						// stops binding at that point and leaves the remaining views with their
						// layout defaults.
						try {
							JSONObject json = new JSONObject(responseBody.body().string());
							Gson gson = new Gson();
							HomePageInfoBean bean = gson.fromJson(json.toString(), HomePageInfoBean.class);
							avatarUrl = bean.getAvatar();
							RequestOptions options = new RequestOptions()
									.skipMemoryCache(true)
									.diskCacheStrategy(DiskCacheStrategy.NONE)
									.transforms(new BlurTransformation(HomePageActivity.this, 25.0F));

							//设置背景图片
							if (bean.getRoom_cover().contains("https://img2.media.example")) {
								// The two branches differ only in whether assetBaseUrl is put in
								// front of the avatar path; the blur arguments 4 and 10 go to
								// FrescoUtil unchanged.
								FrescoUtil.loadBlurImage(bgCover, bean.getAvatar(), 4, 10);
							} else {
								FrescoUtil.loadBlurImage(bgCover, assetBaseUrl + bean.getAvatar(), 4, 10);
							}
							//名字
							tvName.setText(bean.getNickname());
							//关注
							if ("0".equals(bean.getIs_fav())) {
								// Any is_fav other than "0", including null, counts as following;
								// the not-following branch leaves the button text at its layout
								// default.
								following = false;
							} else {
								following = true;
								tvFollow.setText("已关注");
							}
							//用户等级和直播等级
							String s = AppPrefs.getInstance().getPrirotixUid();
							// On one's own profile the follow and more buttons are hidden with
							// INVISIBLE, so they keep their layout space.
							if (uid.equals(s)) {
								tvFollow.setVisibility(View.INVISIBLE);
								ivMore.setVisibility(View.INVISIBLE);
							}
							// Levels must parse as int; the number picks a drawable by name, as in
							// showLiveLevel and showWealthLevel.
							showLiveLevel(ivZhiboLevel, Integer.parseInt(bean.getLive_level()));
							showWealthLevel(ivUserLevel, Integer.parseInt(bean.getWealth_level()));
							//粉丝团
							if (!TextUtils.isEmpty(bean.getClub_pick().getTo_uid())) {
								tvFansName.setText(bean.getClub_pick().getClub_name());
								UserCardHelper.setLevelIconResource(HomePageActivity.this, ivClubLevel, Integer.parseInt(bean.getClub_pick().getClub_level()),
										3);
							} else {
								flClub.setVisibility(View.GONE);
							}
							//星座
							if (TextUtils.isEmpty(bean.getStar_sign())) {
								cvXingzuo.setVisibility(View.INVISIBLE);
							} else {
								tvXingzuo.setText(bean.getStar_sign());
							}
							//ID
							tvId.setText("聊客ID：" + uid);
							// The location line shows the city, a tab-padded dot, then the online
							// status; is_online 0 means offline and any other number means online.
							if (bean.getIs_online() == 0) {
								tvLocation.setText(bean.getCity() + "\t·\t" + "离线");
							} else {
								tvLocation.setText(bean.getCity() + "\t·\t" + "在线");
							}
							//判断是否属于直播状态
							if ("0".equals(bean.getIs_in_live())) {
								// "0" means not live, so the living badge is hidden and the
								// highlight background is removed.
								livingView.setBackgroundColor(Color.TRANSPARENT);
								tvIfLiving.setVisibility(View.GONE);
							} else {
								tvIfLiving.setVisibility(View.VISIBLE);
								livingView.setBackgroundResource(R.drawable.bg_homepage);
							}
							//粉丝数，关注数
							tvFollowNum.setText(bean.getFav_count());
							tvFansNum.setText(bean.getFollow_count());
							//头像
							if (bean.getAvatar().contains("https://img2.media.example")) {
								// Full URLs containing the media host are used directly; any other
								// path gets assetBaseUrl in front.
								fiCover.setImageURI(bean.getAvatar());
							} else {
								fiCover.setImageURI(assetBaseUrl + bean.getAvatar());
							}
							// The listener captures bean, so the avatar viewer receives the raw
							// avatar path without the assetBaseUrl prefix.
							fiCover.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (!TextUtils.isEmpty(bean.getAvatar())) {
										startActivity(new Intent(HomePageActivity.this, AvatarActivity.class).putExtra("url", bean.getAvatar()));
									}
								}
							});

							//详细信息
							if ("秘密".equals(bean.getDetail_height())) {
								// The fixed placeholder value is shown as it is; any other value
								// gets a unit suffix, e.g. "175" becomes "175CM".
								tvHeight.setText(bean.getDetail_height());
							} else {
								tvHeight.setText(bean.getDetail_height() + "CM");
							}
							tvOccupation.setText(bean.getJob());
							if ("秘密".equals(bean.getDetail_weight())) {
								tvWeight.setText(bean.getDetail_weight());
							} else {
								tvWeight.setText(bean.getDetail_weight() + "KG");
							}
							tvAge.setText(bean.getAge() + "");
							// Gender "1" and "2" choose the icon and background; any other value
							// keeps the layout defaults.
							if ("1".equals(bean.getGender())) {
								Drawable drawable = getResources().getDrawable(R.drawable.icon_gender_boy);
								// setCompoundDrawables draws with the drawable's current bounds,
								// so the bounds are set to its minimum size first.
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								tvAge.setCompoundDrawables(drawable, null, null, null);
								tvAge.setBackground(getResources().getDrawable(R.drawable.bg_age_boy));
							} else if ("2".equals(bean.getGender())) {
								Drawable drawable = getResources().getDrawable(R.drawable.icon_gender_girl);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								tvAge.setCompoundDrawables(drawable, null, null, null);
								tvAge.setBackground(getResources().getDrawable(R.drawable.bg_age_btn));
							}
							tvRelationshipStatus.setText(bean.getDetail_mate());

							//可能未设置的字段
							setTextOrHide(tvLoveTile, tvLove, bean.getDetail_love());
							setTextOrHide(tvSexTitle, tvSex, bean.getDetail_sex());
							setTextOrHide(tvMateTitle, tvMate, bean.getDetail_mate_require());
							setTextOrHide(tvIntroduceTitle, tvIntroduce, bean.getIntroduction());
							//标题上部的名字
							tvTitle.setText(bean.getNickname());


							//标签
							tags.addAll(bean.getTag_list());
							// tags is appended to, not replaced. An empty result hides both the
							// label header and the list; otherwise the adapter redraws from the
							// shared list.
							if (HomePageActivity.this.tags.size() == 0) {
								tvLabel.setVisibility(View.GONE);
								rvLabel.setVisibility(View.GONE);
							} else {
								labelAdapter.notifyDataSetChanged();
							}

						} catch (Exception e) {
							// Failures are only printed; nothing is shown to the user.
							e.printStackTrace();
						}
					}
				});
	}

	private void initView() {
		// uid is read first because loadHomePage and the click handlers depend on it.
		this.uid = getIntent().getStringExtra("uid");
		StatusBarUtil.applyDefaultTranslucent(this);
		StatusBarUtil.addStatusBarHeightAndPadding(this, rlTitle);
		StatusBarUtil.setStatusBarDarkMode(this, false);

		// tags and labelAdapter must exist before loadHomePage runs, since its callback appends to
		// tags and notifies the adapter.
		tags = new ArrayList<>();
		labelAdapter = new TagAdapter(R.layout.item_label, tags);
		// 15 pixels of padding per side; see SpaceItemDecoration.
		rvLabel.addItemDecoration(new HomePageActivity.SpaceItemDecoration(15));
		rvLabel.setLayoutManager(new FlowLayoutManager());
		rvLabel.setAdapter(labelAdapter);

		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			private int scrolledY = 0;
			// The fade distance is 105dp in pixels; at density 2 that is 210.
			private int thresholdPx = dpToPx(105);
			// Masking with 0x00FFFFFF keeps only the RGB of the color resource, so the computed
			// alpha can be ORed into the top byte.
			private int transparentColor = ContextCompat.getColor(getApplicationContext(), R.color.transparent) & 0x00FFFFFF;

			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// The update runs only while the previous scroll position was below the threshold.
				// Once scrolled past it, further moves are ignored until a move starts under it
				// again. At thresholdPx 210 and scrollY 105, scrollOffset is 105, so the title
				// alpha becomes 0.5, and moved is 105, so the name and follow alpha become
				// formatRatio(105, 210) = "0.5".
				if (scrolledY < thresholdPx) {
					scrollY = Math.min(thresholdPx, scrollY);
					scrollOffset = Math.min(scrollY, thresholdPx);
					tvTitle.setAlpha(1.0f * scrollOffset / thresholdPx);
					int moved = thresholdPx - scrollOffset;
					tvName.setAlpha(1.0f * Float.parseFloat(formatRatio(moved, thresholdPx)));
					tvFollow.setAlpha(1.0f * Float.parseFloat(formatRatio(moved, thresholdPx)));
					// Shift binds looser than * and /, so the alpha byte is computed first, from 0
					// at the top to 255 at the threshold, then shifted into bits 24 to 31 and ORed
					// with the RGB. The worked example gives 255*105/210 = 127.
					rlTitle.setBackgroundColor(((255 * scrollOffset / thresholdPx << 24)) | transparentColor);
				}
				// The raw position is recorded on every call because it gates the next call.
				scrolledY = scrollY;
			}
		});
		// The starting state matches scroll offset 0: title hidden and bar transparent.
		tvTitle.setAlpha(0);
		rlTitle.setBackgroundColor(Color.TRANSPARENT);

		//设置最小高度
		infoView.setMinimumHeight(DisplayUtil.getScreenHeight() - rlTitle.getHeight() - DisplayUtil.getStatusBarHeight() - DisplayUtil.getStatusBarHeight());
		// Without a uid no request is made, and the page keeps its layout defaults.
		if (!TextUtils.isEmpty(uid)) {
			loadHomePage();
		}
	}

	/**
	 * Resolves the drawable by name, so level 5 looks up ic_prirotix_wealth_level_5.
	 */
	private void showWealthLevel(ImageView ivUserLevel, int level) {
		// getIdentifier returns 0 when no drawable with that name exists in the package.
		ivUserLevel.setImageResource(getResources()
				.getIdentifier("ic_prirotix_wealth_level_" + level, "drawable", "com.teltaria.zhanqiAndroid"));
	}

	/**
	 * Same name lookup as showWealthLevel with the prefix zhibo_level_, so level 3 resolves
	 * zhibo_level_3.
	 */
	private void showLiveLevel(ImageView ivLiveLevel, int level) {
		ivLiveLevel.setImageResource(getResources()
				.getIdentifier("zhibo_level_" + level, "drawable", "com.teltaria.zhanqiAndroid"));
	}

	//除法并保留一位小数
	public static String formatRatio(int numerator, int denominator) {
		// Float division, so 1 and 3 give 0.333..., which is formatted as "0.3".
		float ans = (float) numerator / denominator;
		// Locale.US fixes the decimal separator as '.', which callers need because they parse the
		// result with Float.parseFloat. DecimalFormat's default half-even rounding applies, so
		// 0.25 becomes "0.2".
		DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
		return decimalFormat.format(ans);
	}

	/**
	 * 关注
	 */
	public void follow(int uid) {
		// Sends the create-favorite request with source "homepage" and converts the body to
		// JSONObject. The label, flag and event change only on success; a failure leaves following
		// unchanged and toasts the error message.
		EsportApiProvider.getApi().get(PrirotixApi.createFav("homepage", uid))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new JsonBodyConverter<>(JSONObject.class))
				.subscribe(new ApiSubscriber<JSONObject>() {
					@Override
					public void onNext(JSONObject jsonObject) {
						super.onNext(jsonObject);
						Toast.makeText(HomePageActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
						tvFollow.setText("已关注");
						following = true;
						// Posted so that listeners for follow changes elsewhere can refresh.
						EventBus.getDefault().post(new FollowChangeEvent());
					}

					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
						Toast.makeText(HomePageActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 取消关注
	 */
	public void unfollow(int uid) {
		// Mirror of follow using the delete request; on success the label returns to the
		// unfollowed text and following becomes false.
		EsportApiProvider.getApi().get(PrirotixApi.deleteFav("homepage", uid))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new JsonBodyConverter<>(JSONObject.class))
				.subscribe(new ApiSubscriber<JSONObject>() {
					@Override
					public void onNext(JSONObject jsonObject) {
						super.onNext(jsonObject);
						Toast.makeText(HomePageActivity.this, "取消关注成功", Toast.LENGTH_SHORT).show();
						tvFollow.setText("关注");
						following = false;
						EventBus.getDefault().post(new FollowChangeEvent());
					}

					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
						Toast.makeText(HomePageActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	public int dpToPx(float value) {
		// Adding 0.5 before truncation rounds positive values to the nearest pixel, e.g. 105dp at
		// density 2.75 is 288.75 + 0.5 = 289.25, giving 289.
		return (int) (value * density + 0.5f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		// The layout must be set before binding, and binding must come before initView, because
		// initView uses the bound views.
		ButterKnife.bind(this);
		initView();
	}

	/**
	 * rl_home and ll_if_living do the same launch under different analytics event names; avatarUrl
	 * is still null if the profile has not loaded yet.
	 */
	@OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_follow, R.id.ll_if_living, R.id.rl_home})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_more:
				showReportDialog();
				break;
			case R.id.ll_if_living:
				if (!TextUtils.isEmpty(uid)) {
					ZhanqiApplication.getCountData("prirotix_users_homepage_living_click", null);
					PrirotixLiveActivity.launch(this, Integer.parseInt(uid), avatarUrl);
				}
				break;
			case R.id.rl_home:
				if (!TextUtils.isEmpty(uid)) {
					ZhanqiApplication.getCountData("prirotix_users_homepage_room_click", null);
					PrirotixLiveActivity.launch(this, Integer.parseInt(uid), avatarUrl);
				}
				break;
			case R.id.tv_follow:
				if (!TextUtils.isEmpty(uid)) {
					// The request is chosen by the last confirmed follow state, which only the
					// success callbacks change.
					if (following) {
						unfollow(Integer.parseInt(uid));
					} else {
						follow(Integer.parseInt(uid));
					}
				}
				break;
			default:
				break;
		}
	}

	public void showReportDialog() {
		// The dialog and its listeners are built once on first use and then reused.
		if (reportDialog == null) {
			reportDialog = new BottomDialog(this);
			reportDialog.setContentView(R.layout.dialog_report);
			reportDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			((TextView) reportDialog.findViewById(R.id.tv_report))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!TextUtils.isEmpty(uid)) {
								// The report screen gets the uid and the type "homepage"; the
								// dialog is dismissed whether or not uid is set.
								startActivity(new Intent(HomePageActivity.this, ReportMainActivity.class).putExtra("uid", uid).putExtra("type", "homepage"));
							}
							reportDialog.dismiss();
						}
					});
			((TextView) reportDialog.findViewById(R.id.tv_cancel))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							reportDialog.dismiss();
						}
					});
		}
		reportDialog.show();
	}

	/**
	 * Gives every item the same padding on all four sides, so two adjacent items end up 2*space
	 * apart, e.g. 30 pixels for the 15 used by initView.
	 */
	public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

		private int space;

		public SpaceItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(@NotNull Rect outRect, @NotNull View view,
								   @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
			outRect.top = space;
			outRect.left = space;
			outRect.right = space;
			outRect.bottom = space;
		}
	}
}
