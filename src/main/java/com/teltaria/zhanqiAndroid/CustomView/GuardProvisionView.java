/*
 * Shows a one-off guard purchase notice that pairs a user avatar and an anchor avatar with a
 * styled announcement, and plays a frame animation for guard levels 3 to 7. Every constructor runs
 * initViews, which inflates the layout into this view, keeps the child references and starts
 * hidden. setGuardInfo loads both avatars, rebuilds the text through updateGuardText and
 * buildGuardSpan, then hands two visibility callbacks to FrameAnimator. Those callbacks reach the
 * inflated root through the static getContentView accessor.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.GuardPermissionStore;
import app.core.FrameAnimator;

import java.lang.ref.WeakReference;

public class GuardProvisionView extends RelativeLayout {

  private View contentView;
  private FrescoImage userAvatarView;
  private FrescoImage anchorAvatarView;
  private TextView guardTextView;
  private ImageView animView;
  /**
   * Set only when the constructing context is an Activity, and null otherwise; held weakly so this
   * view does not keep the Activity alive.
   */
  private WeakReference<Activity> activityRef;

  public GuardProvisionView(Context context) {
    super(context);
    initViews(context);
  }

  public GuardProvisionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  /**
   * This constructor and the four-argument one below are marked for API 21, like the four-argument
   * RelativeLayout super constructor; both still end in initViews.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public GuardProvisionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public GuardProvisionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews(context);
  }

  private void initViews(Context mcontext) {
    if(mcontext instanceof Activity){
      activityRef = new WeakReference<>((Activity)mcontext);
    }
    // With attachToRoot set to true, inflate returns the root it was given, so contentView is this
    // view itself and hiding it hides the whole notice.
    contentView = LayoutInflater.from(mcontext).inflate(R.layout.layout_guard_provision, this, true);
    // Starts hidden, so it only appears once an animation callback makes it visible.
    contentView.setVisibility(View.GONE);
    userAvatarView = (FrescoImage) contentView.findViewById(R.id.iv_user_avator);
    anchorAvatarView = (FrescoImage) contentView.findViewById(R.id.iv_anchor_avator);
    guardTextView = (TextView) contentView.findViewById(R.id.tv_guard_text);
    animView = (ImageView) contentView.findViewById(R.id.iv_anim);
  }

  /**
   * Builds the text as a plain prefix holding both names plus a colored, bold suffix naming the
   * level, then replaces the TextView's text.
   */
  private void updateGuardText(String userName, String anchorName, int guardLevel) {

    // If either name is null or empty, the TextView keeps whatever text it showed before.
    if(userName == null || TextUtils.isEmpty(userName) || anchorName == null || TextUtils.isEmpty(anchorName))
      return;

    String statement = userName + " 为主播 " + anchorName + "\n开启了 ";
    SpannableStringBuilder formattedString = new SpannableStringBuilder(statement);
    int guardTextColor = ZhanqiApplication.mContext.getResources().getColor(R.color.guard_provision_txt_color);
    // The level name comes from the GuardPermissionStore singleton. For example, with users A and
    // B and a level name X, the result is the prefix with A and B, a line break, then X followed
    // by the guard suffix in the guard color and bold.
    String guardText = GuardPermissionStore.getInstance().getLevelName(guardLevel) + "守护";
    SpannableStringBuilder guardLevelNametxt = buildGuardSpan(guardText, guardTextColor, true);
    // Appending a Spanned range copies its spans, so only the appended level name carries the
    // color and bold style.
    formattedString.append(guardLevelNametxt,0,guardLevelNametxt.length());

    guardTextView.setText(formattedString);
  }

  /**
   * Returns an empty builder with no spans for null or empty text; otherwise both spans cover the
   * whole text.
   */
  private SpannableStringBuilder buildGuardSpan(String text, final int textColor, boolean isBold) {
    SpannableStringBuilder frontan = new SpannableStringBuilder();
    if (text == null || text.equals("")) {
      frontan.append("");
    } else {
      frontan.append(text);
      // Exclusive-exclusive bounds stop characters inserted at either edge from picking up the
      // style.
      frontan.setSpan(new ForegroundColorSpan(textColor), 0,
          text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      if (isBold)
        frontan.setSpan(new StyleSpan(Typeface.BOLD), 0,
            text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return frontan;
  }

  /**
   * A negative level returns before touching any view. A level of zero or more always updates the
   * avatars and the text, but only levels 3 to 7 start an animation.
   */
  public void setGuardInfo(int guardLevel, String
      userName, String anchorName, String userAvatar, String
      anchorAvatar) {
    if(guardLevel < 0)
      return;

    // The suffix is appended unconditionally, so a null avatar string becomes the text null
    // followed by the suffix.
    String userAvatarFae = userAvatar + "-big";
    String anchorAvatarFae = anchorAvatar + "-big";

    userAvatarView.setImageURI(userAvatarFae);
    anchorAvatarView.setImageURI(anchorAvatarFae);
    updateGuardText(userName, anchorName, guardLevel);
    // Plays the level's animation; the view is shown while it runs and hidden afterwards
    switch (guardLevel) {
      // Each case differs only in the drawable resource: the first callback shows the notice and
      // the second hides it again. Unlisted levels leave the notice hidden.
      case 3:
        FrameAnimator.loadResourceFrames(R.drawable.guard_provision_anim_knight, animView, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.VISIBLE);
          }
        }, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.GONE);
          }
        });
        break;
      case 4:
        FrameAnimator.loadResourceFrames(R.drawable.guard_provision_anim_earl, animView, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.VISIBLE);
          }
        }, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.GONE);
          }
        });
        break;
      case 5:
        FrameAnimator.loadResourceFrames(R.drawable.guard_provision_anim_marquis, animView, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.VISIBLE);
          }
        }, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.GONE);
          }
        });
        break;
      case 6:
        FrameAnimator.loadResourceFrames(R.drawable.guard_provision_anim_duke, animView, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.VISIBLE);
          }
        }, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.GONE);
          }
        });
        break;
      case 7:
        FrameAnimator.loadResourceFrames(R.drawable.guard_provision_anim_king, animView, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.VISIBLE);
          }
        }, new Runnable() {
          @Override
          public void run() {
            getContentView(GuardProvisionView.this).setVisibility(View.GONE);
          }
        });
        break;

    }

  }

  /**
   * Static so the anonymous callbacks can reach the private root; it returns the view inflated in
   * initViews.
   */
  public static View getContentView(GuardProvisionView guardProvisionView){
    return guardProvisionView.contentView;
  }
}
