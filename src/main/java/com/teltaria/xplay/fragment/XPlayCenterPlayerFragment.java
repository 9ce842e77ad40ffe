/*
 * Shows the signed-in player's own profile page: cover, nickname with level icon, bio, follow and
 * fan counts, wallet, skill list, and entry buttons for orders, messages, visitors and settings.
 * onCreateView inflates the layout once and keeps it in contentView. On that first inflation,
 * initView builds the four unread badges, the scroll listener and the IM unread listener. Every
 * call then fills the views from the PlayerViewModel's profile through setData. Clicks open other
 * screens using fields from the profile cached in mUserCenterData, and onDestroyView removes the
 * IM listener and releases the view bindings.
 */
package com.teltaria.xplay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import app.util.DisplayUtil;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.framework.account.LoginStateUtil;
import com.teltaria.framework.im.IMCore;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.activity.AccountManageActivity;
import com.teltaria.xplay.activity.GameItemDetailActivity;
import com.teltaria.xplay.activity.PlayerOrderListActivity;
import com.teltaria.xplay.activity.UserInfoEditActivity;
import com.teltaria.xplay.activity.UserOrderListActivity;
import com.teltaria.xplay.activity.XPlayApplyActivity;
import com.teltaria.xplay.activity.XPlayBrowseRecordingActivity;
import com.teltaria.xplay.activity.XPlayOrderSettingsActivity;
import com.teltaria.xplay.activity.XPlayRecentVisitorActivity;
import com.teltaria.xplay.adapter.XplayUserProfileGameAdapter;
import com.teltaria.xplay.bean.UserSkillItemData;
import com.teltaria.xplay.bean.UserLevelUtil;
import app.bean.UserInfo2;
import app.viewmodel.PlayerViewModel;
import com.teltaria.xplay.fragment.apply.ImageViewerFragment;
import com.teltaria.xplay.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class XPlayCenterPlayerFragment extends XPlayBaseFragment {

	/**
	 * Source of the profile read in setData; setDataManager must run before onCreateView, since
	 * setData calls getProfile on this field without a null check.
	 */
	PlayerViewModel mUserDataManager;
	public void setDataManager(PlayerViewModel userDataManager){
		this.mUserDataManager = userDataManager;
	}

	@BindView(R.id.xplay_talent_center_cover) FrescoImage xplayTalentCenterCover;
	@BindView(R.id.xplay_talent_center_nickname) TextView xplayTalentCenterNickname;
	@BindView(R.id.xplay_talent_center_introduce) TextView xplayTalentCenterIntroduce;
	@BindView(R.id.xplay_talent_center_follow) TextView xplayTalentCenterFollow;
	@BindView(R.id.xplay_talent_center_fans) TextView xplayTalentCenterFans;
	@BindView(R.id.xplay_talent_center_edit) CustomDrawableTextView xplayTalentCenterEdit;
	@BindView(R.id.xplay_recent_visitor) TextView xplayRecentVisitor;
	@BindView(R.id.tv_user_account_num) TextView tvUserAccountNum;
	@BindView(R.id.tv_user_account_entrance) TextView tvUserAccountEntrance;
	@BindView(R.id.rl_talent_skill) RecyclerView rlTalentSkill;
	@BindView(R.id.rl_talent_add_skill) TextView rlTalentAddSkill;
	@BindView(R.id.svDetailContent) ObservableScrollView svDetailContent;
	@BindView(R.id.navigation_bar) RelativeLayout navigationBar;

	@BindView(R.id.ivNavigationBackground) View ivNavigationBackground;
	@BindView(R.id.ivNavigationBack) ImageView ivNavigationBack;
	@BindView(R.id.ivNavigationBackDark) ImageView ivNavigationBackDark;
	@BindView(R.id.tvNavigationTitle) TextView tvNavigationTitle;

	@BindView(R.id.ibReceiptRecord) ImageButton ibReceiptRecord;
	@BindView(R.id.ibOrderRecord) ImageButton ibOrderRecord;
	@BindView(R.id.ibMessageNotify) ImageButton ibMessageNotify;
	@BindView(R.id.ib_order_setting) ImageButton ibOrderSetting;

	/**
	 * Cover size is captured on the first scroll callback that sees it measured; the height is the
	 * base for the pull-down zoom.
	 */
	private int initHeaderHeight;
	private int initHeaderWidth;

	/**
	 * Cover and navigation bar heights are read lazily on scroll because views report 0 before
	 * layout; while either is 0 it is reread on each callback.
	 */
	private int coverHeight;
	private int navHeight;

	private XplayUserProfileGameAdapter mXplayUserProfileGameAdapter;

	private UserInfo2 mUserCenterData;
	/**
	 * Badges by index: 0 receipt record, 1 order record, 2 IM messages, 3 recent visitors. They
	 * are created in initView, so every method that touches them relies on that having run.
	 */
	private BadgeView[] mBadge;

	Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is reused when the fragment's view is recreated, so initView runs only
		// for the first inflation while setData refreshes the data every time.
		if (contentView == null){
			contentView = inflater.inflate(R.layout.fragment_xplay_center_player,container,false);
			ButterKnife.bind(this, contentView);
			initView();
		}
		// Bound again to keep the Unbinder that onDestroyView releases.
		unbinder = ButterKnife.bind(this, contentView);
		setData();
		return contentView;
	}

	private View contentView;

	private void initView() {
		tvNavigationTitle.setText("陪玩个人主页");

		// 未读角标
		mBadge = new BadgeView[4];
		// The three toolbar badges share the same right-side placement and 9dp size and start
		// hidden; setData and handleIMBadge decide when each one shows.
		mBadge[0] = new BadgeView(getContext());
		mBadge[0].bindTarget(ibReceiptRecord, Gravity.RIGHT, 0, 0, 0, 0);
		mBadge[0].setDefaultBadgeSize(DisplayUtil.dpToPx(9.0F));
		mBadge[0].hide();

		mBadge[1] = new BadgeView(getContext());
		mBadge[1].bindTarget(ibOrderRecord, Gravity.RIGHT, 0, 0, 0, 0);
		mBadge[1].setDefaultBadgeSize(DisplayUtil.dpToPx(9.0F));
		mBadge[1].hide();

		mBadge[2] = new BadgeView(getContext());
		mBadge[2].bindTarget(ibMessageNotify, Gravity.RIGHT, 0, 0, 0, 0);
		mBadge[2].setDefaultBadgeSize(DisplayUtil.dpToPx(9.0F));
		mBadge[2].hide();

		mBadge[3] = new BadgeView(getContext());
		// The visitor badge sits at the end of its text with a 3dp offset, is smaller (7dp, 6sp
		// text), and is the only badge given a count in setData.
		mBadge[3].bindTarget(xplayRecentVisitor, Gravity.END, 0, 0, DisplayUtil.dpToPx(3.0F), 0);
		mBadge[3].setDefaultBadgeSize(DisplayUtil.dpToPx(7.0F));
		mBadge[3].setTextSize(6.0F);
		int padding = DisplayUtil.dpToPx(2.0F);
		mBadge[3].setPadding(padding, padding, padding, padding);
		mBadge[3].hide();

		svDetailContent.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
			@Override
			public void onScrolled(ObservableScrollView who, int l, int t, int oldl, int oldt) {
				// Heights are 0 until layout, so they are taken from the first callback that sees
				// them measured.
				if (coverHeight == 0) {
					coverHeight = xplayTalentCenterCover.getHeight();
				}
				if (navHeight == 0) {
					navHeight = navigationBar.getHeight();
				}
				// The toolbar fades in as the content scrolls up, with alpha reaching 1 after
				// coverHeight - navHeight + 10 pixels. With a 400px cover and a 100px bar the
				// divisor is 310, so t = 155 gives 0.5 and t ≥ 310 clamps to 1. The dark back icon
				// replaces the light one as soon as t > 0.
				if (t > 0) {
					float alpha = t * 1f * (1f / ((coverHeight - navHeight + 10) * 1f));
					if (alpha > 1) {
						alpha = 1;
					}
					ivNavigationBackDark.setVisibility(View.VISIBLE);
					ivNavigationBack.setVisibility(View.GONE);
					ivNavigationBackground.setAlpha(alpha);
					tvNavigationTitle.setAlpha(alpha);
				} else {
					ivNavigationBackDark.setVisibility(View.GONE);
					ivNavigationBack.setVisibility(View.VISIBLE);
					ivNavigationBackground.setAlpha(0f);
					tvNavigationTitle.setAlpha(0f);
				}

				if (initHeaderWidth == 0 || initHeaderHeight == 0) {
					//初始化HeaderView的宽高，后面会用到
					initHeaderWidth = xplayTalentCenterCover.getWidth();
					initHeaderHeight = xplayTalentCenterCover.getHeight();

				}
				// Pivot at the bottom centre, so the zoom grows the cover upward and out to both
				// sides.
				xplayTalentCenterCover.setPivotX(xplayTalentCenterCover.getWidth() * 0.5f);
				xplayTalentCenterCover.setPivotY(xplayTalentCenterCover.getHeight() * 1.0f);


				//当下拉时，改变HeaderView的宽高
				float scale = 1;
				// Negative t means the content is pulled down past its top, and the scale is (h -
				// t) / h. A 400px cover pulled 100px scales to 500/400 = 1.25. Any other t resets
				// the scale to 1, so the cover returns to size after release.
				if (t < 0) {
					scale = (initHeaderHeight - t) * 1.0f / (initHeaderHeight * 1.0f);
					xplayTalentCenterCover.setScaleX(scale);
					xplayTalentCenterCover.setScaleY(scale);
				} else {
					xplayTalentCenterCover.setScaleX(scale);
					xplayTalentCenterCover.setScaleY(scale);
				}


			}
		});
		// Registers for IM unread changes and sets the message badge once from the current counts.
		IMCore.getInstance().getConversationManager().addTotalUnreadChangeListener(mIMTotalUnreadListener);
		handleIMBadge();
	}

	public void setData() {
		// Assumes a profile is present; a null profile fails on the first getter.
		UserInfo2 data = mUserDataManager.getProfile();
		mUserCenterData = data;
		xplayTalentCenterCover.setImageURI(data.getCoverInCheck());
		xplayTalentCenterNickname.setText(data.getNickname());
		// Bounds must be set explicitly because setCompoundDrawables draws with the drawable's own
		// bounds; this gives a 15dp square icon right of the nickname.
		Drawable drawable = UserLevelUtil.getLevelDrawable(data.getLevel());
		drawable.setBounds(0, 0, DisplayUtil.dpToPx(15.0F), DisplayUtil.dpToPx(15.0F));
		xplayTalentCenterNickname.setCompoundDrawables(null, null, drawable, null);
		xplayTalentCenterIntroduce.setText(data.getSaying());

		// The label plus its space is three characters, so the bold span from index 3 covers only
		// the count; for 12 follows, "关注 12" bolds indices 3 to 5.
		String followNum = "关注 " + data.getFollowCnt();
		// 粗体化
		SpannableStringBuilder followSpan = new SpannableStringBuilder(followNum);
		followSpan.setSpan(new StyleSpan(Typeface.BOLD), 3, followNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		xplayTalentCenterFollow.setText(followSpan);
		String fansNum = "粉丝 " + data.getFansCnt();
		SpannableStringBuilder fansSpan = new SpannableStringBuilder(fansNum);
		fansSpan.setSpan(new StyleSpan(Typeface.BOLD), 3, fansNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		xplayTalentCenterFans.setText(fansSpan);

		int accountNumber = data.getWallet();
		// The wallet value is divided by 100 before it is formatted for display.
		tvUserAccountNum.setText("" + NumberFormatUtil.format(NumberFormatUtil.divide(accountNumber, 100), ""));

		// A fresh adapter is built on each setData call, and its click listener captures this
		// call's skill list, so positions index into the list being shown.
		LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		rlTalentSkill.setLayoutManager(manager);
		mXplayUserProfileGameAdapter = new XplayUserProfileGameAdapter(getContext());
		final List<UserSkillItemData> skills = data.getSkillList();
		mXplayUserProfileGameAdapter.setDataSource(skills);
		rlTalentSkill.setAdapter(mXplayUserProfileGameAdapter);
		mXplayUserProfileGameAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
				// Status 0 opens the skill detail by id, and 1 or 2 open the application result
				// page with that status. Any other status ignores the click.
				int skillStatus = skills.get(position).getStatus();
				switch (skillStatus) {
					case 0:
						GameItemDetailActivity.start(getContext(), skills.get(position).getId());
						break;
					case 1:
					case 2:
						XPlayApplyActivity.startResultPage(getActivity(), skillStatus, skills.get(position).getGameId(),
								skills.get(position).getCertify(), skills.get(position).getName());
						break;
				}
			}
		});

		// The accept flag drives badge 1 on the order record button, and the send flag drives
		// badge 0 on the receipt record button.
		if (data.isAcceptOrderNotify()) {
			mBadge[1].show();
		} else {
			mBadge[1].hide();
		}

		if (data.isSendOrderNotify()) {
			mBadge[0].show();
		} else {
			mBadge[0].hide();
		}

		// The visitor badge shows the count when it is positive; zero or a negative count hides
		// it.
		if (data.getNewVisitorCount() > 0) {
			mBadge[3].setNumber(data.getNewVisitorCount());
			mBadge[3].show();
		} else {
			mBadge[3].hide();
		}


	}

	/**
	 * Passes the bio, cover check status and cover URL from the cached profile to the editor.
	 */
	@OnClick(R.id.xplay_talent_center_edit) public void onClickEdit() {
		Intent intent = new Intent(getContext(), UserInfoEditActivity.class);
		intent.putExtra("sign", mUserCenterData.getSaying());
		intent.putExtra("status", mUserCenterData.getCoverCheckStatus());
		intent.putExtra("coverUrl", mUserCenterData.getCoverUrl());
		startActivity(intent);
	}

	@OnClick(R.id.xplay_recent_visitor) public void enterXPlayVisitorPage() {
		// The badge is hidden locally on entry and shows again only if a later setData still
		// reports new visitors.
		mBadge[3].hide();
		Intent intent = new Intent(getContext(), XPlayRecentVisitorActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.xplay_browsing_history) public void enterXPlayBrowseRecordingPage() {
		Intent intent = new Intent(getContext(), XPlayBrowseRecordingActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.tv_user_account_entrance) public void onClickAccount() {
		Intent intent = new Intent(getContext(), AccountManageActivity.class);
		// Passes the raw wallet value, not the figure divided by 100 that is shown on screen.
		intent.putExtra("accountNum", mUserCenterData.getWallet());
		intent.putExtra("couponNum", mUserCenterData.getCouponNum());
		intent.putExtra("isPlayer", true);
		this.startActivity(intent);
	}

	@OnClick(R.id.rl_talent_add_skill) public void onAddSkill() {
		startActivity(new Intent(getContext(), XPlayApplyActivity.class));
	}

	@OnClick({R.id.ivNavigationBack, R.id.ivNavigationBackDark}) public void onBack() {
		Activity activity = getActivity();
		activity.finish();
	}

	@OnClick(R.id.xplay_talent_center_follow) public void onShowFollowList() {
		ComponentManager.getComponent(IZhanqiComponent.class).startUserFollow(getContext(), mUserCenterData.getUid(), 0);
	}

	@OnClick(R.id.xplay_talent_center_fans) public void onShowFansList() {
		ComponentManager.getComponent(IZhanqiComponent.class).startUserFans(getContext(), mUserCenterData.getUid(), 0);
	}

	@OnClick(R.id.ibReceiptRecord) public void openReceiptRecord(){
		startActivity(new Intent(getContext(), PlayerOrderListActivity.class));
	}

	@OnClick(R.id.ibOrderRecord) public void openOrderRecord() {
		startActivity(new Intent(getContext(), UserOrderListActivity.class));
	}

	@OnClick(R.id.ibMessageNotify) public void openIM() {
		// Logged-out users are sent to login instead of the conversation list.
		if (LoginStateUtil.isLoggedOut()) {
			ComponentManager.getComponent(IZhanqiComponent.class).loginRequest(getContext());
			return;
		}
		ComponentManager.getComponent(IZhanqiComponent.class).openIMConversationList(getContext());
	}

	@OnClick(R.id.ib_order_setting) public void openOrderSetting() {
		XPlayOrderSettingsActivity.showOrderSettingsPage(1002, getActivity());
	}

	// 查看大图
	@OnClick(R.id.xplay_talent_center_cover)
	public void onClickCover() {
		// Ignores clicks that arrive before setData has cached a profile, and shows the same cover
		// URL that setData loaded.
		if (mUserCenterData == null) return;
		ImageViewerFragment.newInstance(mUserCenterData.getCoverInCheck())
				.show(getActivity().getSupportFragmentManager(), "XPlayImageViewer");
	}

	/**
	 * 阿里IM 会话未读监听
	 */
	private IYWConversationUnreadChangeListener mIMTotalUnreadListener = new IYWConversationUnreadChangeListener() {
		@Override
		public void onUnreadChange() {
			handleIMBadge();
		}
	};

	@Override
	public void onDestroyView() {

		super.onDestroyView();


		// Unregisters the listener added in initView so the IM manager stops updating this
		// fragment's badges; the bound views are released after that.
		IMCore.getInstance().getConversationManager().removeTotalUnreadChangeListener(mIMTotalUnreadListener);
		unbinder.unbind();
	}

	/**
	 * The message badge shows when either the conversation unread count or the contact unread
	 * count is above zero, returning on the first positive one. When both are zero, or the user is
	 * logged out, the badge is hidden.
	 */
	private void handleIMBadge() {
		if (LoginStateUtil.isLoggedOut()) {
			mBadge[2].hide();
			return;
		}
		List<Boolean> unreadList = new ArrayList<>();
		long imUnread = IMCore.getInstance().getConversationManager().getTotalUnreadCount();
		unreadList.add(imUnread > 0);
		long contactUnread = IMCore.getInstance().getContactManager().getUnreadCount();
		unreadList.add(contactUnread > 0);
		for (boolean hasUnread : unreadList) {
			if (hasUnread) {
				mBadge[2].show();
				return;
			}
		}
		mBadge[2].hide();
	}

}
