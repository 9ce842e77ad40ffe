/*
 * Shows the result of an e-sport match registration. onCreate reads the match, team, member, code
 * and contact data from the launching Intent and parses the match detail JSON. initView then shows
 * one of two share panels: personal share icons when there is no register code, or the code with
 * copy and team-share buttons when there is one. It may also offer a dialog for joining a QQ
 * group. Click handlers build ShareHelper payloads for sharing. The activity registers with the
 * default EventBus in onCreate, so a CancelRegisterEvent closes it, and unregisters in onDestroy.
 */
package com.teltaria.zhanqiAndroid.Activty;

import app.core.AppPrefs;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.ApiUrls;
import app.core.ShareHelper;
import app.dialog.ShareDialog;
import app.eventbus.index.model.CancelRegisterEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ESportRegisterResultActivity extends BaseActivity {
  /**
   * Intent extra keys read in onCreate. A missing int extra gives 0, a missing boolean gives
   * false, and a missing string gives null.
   */
  public static final String EXTRA_MATCH_ID        = "match_id";
  public static final String EXTRA_MATCH_NAME      = "match_name";
  public static final String EXTRA_TEAM_ID         = "team_id";
  public static final String EXTRA_MEMBER_ID       = "member_id";
  public static final String EXTRA_REGISTER_CODE   = "register_code";
  public static final String EXTRA_SHARE_URL       = "shareUrl";
  public static final String EXTRA_IS_LEADER       = "is_leader";
  public static final String EXTRA_MATCH_DETAIL    = "match_detail";
  public static final String EXTRA_CONTACT_QQ_GROUP = "contact_qq_group";
  public static final String EXTRA_CONTACT_QQ_URL   = "contact_qq_url";
  @BindView(R.id.iv_navigation_back)
  public ImageView ivNavigationBack;
  @BindView(R.id.tv_navigation_title)
  public TextView tvNavigationTitle;
  @BindView(R.id.ctv_right_button)
  public CustomDrawableTextView ctvRightButton;
  @BindView(R.id.navigation_bar)
  public RelativeLayout navigationBar;
  @BindView(R.id.ic_share_qq)
  public ImageView icShareQQ;
  @BindView(R.id.ic_share_weibo)
  public ImageView icShareWeibo;
  @BindView(R.id.ic_share_wechat)
  public ImageView icShareWechat;
  @BindView(R.id.ll_individual_share)
  public LinearLayout llIndividualShare;
  @BindView(R.id.tv_register_code)
  public TextView tvRegisterCode;
  @BindView(R.id.btn_copy_to_clipboard)
  public Button btnCopyToClipboard;
  @BindView(R.id.btn_share_to_team)
  public Button btnShareToTeam;
  @BindView(R.id.ll_register_code_share)
  public LinearLayout llRegisterCodeShare;
  private int teamId;
  private int memberId;
  private boolean isLeader;
  /**
   * A null or empty value means there is no code; onCreate also turns the string "0" into null.
   */
  private String registerCode;
  private String contactQqGroup;
  private String contactQqUrl;
  /**
   * Used by the team share; if it is empty, onClickCopyShareToTeam fills it with a URL built from
   * matchId and registerCode.
   */
  private String shareUrl;
  private int matchId;
  private String matchName;
  /**
   * Stays null when the extra is missing or does not parse as JSON; shareToMedia then keeps its
   * nickname-based title.
   */
  private JSONObject matchDetail;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_esport_register_result);
    // Has to run after setContentView so the bound views exist in the hierarchy.
    ButterKnife.bind(this);

    Intent intent = getIntent();
    matchId = intent.getIntExtra(EXTRA_MATCH_ID, 0);
    matchName = intent.getStringExtra(EXTRA_MATCH_NAME);
    teamId = intent.getIntExtra(EXTRA_TEAM_ID, 0);
    memberId = intent.getIntExtra(EXTRA_MEMBER_ID, 0);
    registerCode = intent.getStringExtra(EXTRA_REGISTER_CODE);
    shareUrl = intent.getStringExtra(EXTRA_SHARE_URL);
    isLeader = intent.getBooleanExtra(EXTRA_IS_LEADER, false);
    String deailJson = intent.getStringExtra(EXTRA_MATCH_DETAIL);
    // Any exception is caught, including one from a missing extra, so bad detail data never stops
    // the screen from opening.
    try {
      matchDetail = new JSONObject(deailJson);
    } catch (Exception e) {
      e.printStackTrace();
    }

    contactQqGroup = intent.getStringExtra(EXTRA_CONTACT_QQ_GROUP);
    contactQqUrl = intent.getStringExtra(EXTRA_CONTACT_QQ_URL);

    // For example, an extra of "0" becomes null here, so initView shows the personal share icons
    // instead of the code panel.
    if (TextUtils.equals(registerCode, "0")) {
      registerCode = null;
    }

    // Must run after the extras are read, because it decides panel visibility and the QQ dialog
    // from registerCode and the contact fields.
    initView();

    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void initView() {
    navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.base_background_dark));
    tvNavigationTitle.setText("报名");
    ctvRightButton.setText("报名信息");

    // The two settings use opposite conditions, so exactly one of the two share panels is visible.
    llIndividualShare.setVisibility(TextUtils.isEmpty(registerCode) ? View.VISIBLE : View.GONE);
    llRegisterCodeShare.setVisibility(TextUtils.isEmpty(registerCode) ? View.GONE : View.VISIBLE);
    tvRegisterCode.setText(registerCode);

    // The dialog appears only when both the group number and its URL are non-empty; this is why
    // joinQqGroup can parse contactQqUrl without a null check.
    if (!TextUtils.isEmpty(contactQqGroup) && !TextUtils.isEmpty(contactQqUrl)) {
      new ZhanqiAlertDialog.Builder(this)
          .setTitle("加入比赛QQ群：" + contactQqGroup + "，及时了解比赛信息！")
          .setPositiveButton("一键加群", this::joinQqGroup)
          .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
          .create()
          .show();
    }
  }

  @OnClick(R.id.iv_navigation_back)
  public void onClickBack() {
    finish();
  }

  @OnClick(R.id.ctv_right_button)
  public void onClickRightButton() {
    // Opens the registration detail screen for this team and member, passing the leader flag
    // along.
    ESportRegistrationPersonalDetailActivity.startWithLeader(this, teamId, memberId, isLeader);
  }

  @OnClick(R.id.ic_share_wechat)
  public void onClickShareWechat() {
    shareToMedia(SHARE_MEDIA.WEIXIN);
  }

  @OnClick(R.id.ic_share_weibo)
  public void onClickShareWeibo() {
    shareToMedia(SHARE_MEDIA.SINA);
  }

  @OnClick(R.id.ic_share_qq)
  public void onClickShareQQ() {
    shareToMedia(SHARE_MEDIA.QQ);
  }

  @OnClick(R.id.btn_share_to_team)
  public void onClickCopyShareToTeam() {
    String shareText = "来吧，我们一起参战！" + matchName;
    // The share title joins the match name, the code label and the code text.
    ShareHelper shareHelper = new ShareHelper(matchName + "报名码：" + registerCode);
    shareHelper.setDefaultContent(shareText);
    // The fallback is written back into the field, so later taps reuse the same URL.
    if (TextUtils.isEmpty(shareUrl)) {
      // 默认使用 这个地址
      shareUrl = ApiUrls.matchRegisterUrl(matchId, registerCode);
    }
    shareHelper.setShareUrl(shareUrl);
    ShareDialog shareDialog = new ShareDialog(this);
    shareDialog.setShareHelper(shareHelper);
    shareDialog.setExtVisible(true);
    shareDialog.showShare();
  }

  @OnClick(R.id.btn_copy_to_clipboard)
  public void onClickCopyToClipboard() {
    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    // Puts the plain code text on the system clipboard.
    clipboardManager.setText(registerCode);
    showToast("已复制到剪切板");
  }

  /**
   * Delivered on the main thread because the handler calls finish.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventCancelRegister(CancelRegisterEvent event) {
    finish();
  }

  private void joinQqGroup(DialogInterface dialog, int which) {
    Uri uri = Uri.parse(contactQqUrl);
    startActivity(new Intent(Intent.ACTION_VIEW, uri));
    dialog.dismiss();
  }

  private void shareToMedia(SHARE_MEDIA media) {
    // The default title puts the user's nickname in front of the match name. If matchDetail
    // exists, it is replaced with "name, type, award". A type of 2 gives "战队赛"; any other value,
    // including a missing key (optInt returns 0), gives "个人赛".
    String shareTitle = String.format("%s参加了%s", AppPrefs.getInstance().getUserNickname(), matchName);
    if (matchDetail != null) {
      String bonusDesc = matchDetail.optString("awardType");
      String type = matchDetail.optInt("type") == 2 ? "战队赛" : "个人赛";
      shareTitle = matchName + ", " + type + ", " + bonusDesc;
    }

    ShareHelper shareHelper = new ShareHelper(matchName);
    shareHelper.setDefaultContent(shareTitle);
    // Links to the schedule detail page for matchId, not to the shareUrl field used by the team
    // share.
    shareHelper.setShareUrl(ApiUrls.scheduleDetailPageUrl(matchId));
    shareHelper.shareMiniProgram(media, this);
  }
}
