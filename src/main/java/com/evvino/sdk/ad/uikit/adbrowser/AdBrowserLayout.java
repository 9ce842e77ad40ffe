/*
 * Builds the browser screen in code as a RelativeLayout. A BrowserWebView fills the space above a
 * progress indicator, which sits above a 45 dp bottom bar pinned to the bottom edge. The bar holds
 * a white full-size group with back, close and refresh buttons, each centred in its own container
 * one fifth of the screen wide. Views are placed by relative rules that name siblings through the
 * numeric ids set here. The activity reaches the buttons, indicator and web view only through the
 * getters.
 */
package com.evvino.sdk.ad.uikit.adbrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evvino.sdk.ad.uikit.adbrowser.indicator.WebIndicator;

import ad.log.DeviceInfo2;
import ad.log.DeviceUtils;
import lib.ads.core.common.view.web.BrowserIcons;

public final class AdBrowserLayout extends RelativeLayout
{
  /**
   * Bottom bar height in dp; addBottomBar turns it into pixels with dpToPx.
   */
  private static final int BAR_HEIGHT_DP = 45;
  private final WebIndicator progressBar;
  private final BrowserWebView webView;
  private final RelativeLayout bottomBar;
  private final Button backButton;
  private final Button closeButton;
  private final Button refreshButton;

  /**
   * Ids the relative rules refer to (ABOVE, RIGHT_OF). Each rule finds its sibling by one of these
   * values, so they are kept distinct.
   */
  private final int webViewId = 1;
  private final int indicatorId = 2;
  private final int bottomBarId = 3;
  private final int backContainerId = 4;
  private final int closeContainerId = 5;
  private final int refreshContainerId = 6;

  private BrowserIcons iconProvider = new BrowserIcons();

  public AdBrowserLayout(Context context)
  {
    super(context);

    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    setLayoutParams(layoutParams);

    {
      webView = new BrowserWebView(context);
      webView.setId(webViewId);
      // Keeps page content above the indicator. RelativeLayout resolves the id at layout time, so
      // the indicator can be added after this rule is made.
      layoutParams.addRule(RelativeLayout.ABOVE, indicatorId);
      webView.setLayoutParams(layoutParams);
      addView(webView);
    }
    {
      progressBar = new WebIndicator(context);
      progressBar.setId(indicatorId);
      // The add* helpers read the final fields directly, so each field is assigned just before its
      // helper runs.
      addIndicator();
    }
    {
      bottomBar = new RelativeLayout(context);
      bottomBar.setId(bottomBarId);
      addBottomBar();
    }

    {
      RelativeLayout bottomGroupLayout = new RelativeLayout(context);
      {
        addToBottomBar(bottomGroupLayout);
      }

      // Each button container gets one fifth of the screen width. With a 1080 px screen that is
      // 216 px: back takes 0 to 216, close 216 to 432 and refresh 864 to 1080, leaving the middle
      // of the bar empty.
      int widthPerSection = DeviceInfo2.INSTANCE.getScreenWidth(context) / 5;
      int buttonSideLength = DeviceInfo2.INSTANCE.dpToPx(context, 30);
      // One 30 dp square, centred params object is shared by all three buttons, each alone in its
      // own container.
      LayoutParams lpForButton = new LayoutParams(buttonSideLength, buttonSideLength);
      lpForButton.addRule(CENTER_IN_PARENT);
      {
        backButton = new Button(context);
        addBackButton(context, bottomGroupLayout, widthPerSection, lpForButton);
      }
      {
        closeButton = new Button(context);
        addCloseButton(context, bottomGroupLayout, widthPerSection, lpForButton);
      }
      {
        refreshButton = new Button(context);
        addRefreshButton(context, bottomGroupLayout, widthPerSection, lpForButton);
      }
    }
  }

  /**
   * Pins the back container to the left edge of the group. Its id is what the close container's
   * RIGHT_OF rule points at.
   */
  @SuppressLint("NewApi")
  private void addBackButton(Context context, RelativeLayout parent, int widthPerSection, LayoutParams lpForButton)
  {
    RelativeLayout backContainer = new RelativeLayout(context);
    LayoutParams backContainerParam = new LayoutParams(widthPerSection, LayoutParams.MATCH_PARENT);
    backContainerParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    backContainer.setLayoutParams(backContainerParam);

    // setBackground exists only from API 16, so older devices get the same decoded icon through
    // setBackgroundDrawable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
    {
      backButton.setBackgroundDrawable(DeviceUtils
          .INSTANCE
          .decodeBase64Drawable(iconProvider.getBackIcon()));
    }
    else
    {
      backButton.setBackground(DeviceUtils
          .INSTANCE
          .decodeBase64Drawable(iconProvider.getBackIcon()));
    }
    backButton.setLayoutParams(lpForButton);

    backContainer.setId(backContainerId);
    backContainer.addView(backButton);
    parent.addView(backContainer);
  }

  /**
   * Fills the bar with a white group. The three button containers are added to this group, not to
   * bottomBar directly.
   */
  private void addToBottomBar(RelativeLayout bottomGroupLayout)
  {
    LayoutParams contentParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    bottomGroupLayout.setLayoutParams(contentParam);
    bottomGroupLayout.setBackgroundColor(Color.WHITE);
    bottomBar.addView(bottomGroupLayout);
  }

  @SuppressLint("NewApi")
  private void addCloseButton(Context context, RelativeLayout parent, int widthPerSection, LayoutParams lpForButton)
  {
    RelativeLayout closeContainer = new RelativeLayout(context);
    LayoutParams closeContainerLP = new LayoutParams(widthPerSection, LayoutParams.MATCH_PARENT);
    closeContainerLP.addRule(RelativeLayout.RIGHT_OF, backContainerId);
    closeContainer.setLayoutParams(closeContainerLP);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
    {
      closeButton.setBackgroundDrawable(DeviceUtils
          .INSTANCE
          .decodeBase64Drawable(iconProvider.getCloseIcon()));
    }
    else
    {
      closeButton.setBackground(DeviceUtils
          .INSTANCE
          .decodeBase64Drawable(iconProvider.getCloseIcon()));
    }
    closeButton.setLayoutParams(lpForButton);

    closeContainer.setId(closeContainerId);
    closeContainer.addView(closeButton);
    parent.addView(closeContainer);
  }

  private void addBottomBar()
  {
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DeviceInfo2.INSTANCE.dpToPx(getContext(), BAR_HEIGHT_DP));
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    bottomBar.setLayoutParams(params);
    addView(bottomBar);
  }

  private void addIndicator()
  {
    LayoutParams lpForIndicator = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Wraps the indicator's own height and stacks it directly over the bottom bar.
    lpForIndicator.addRule(RelativeLayout.ABOVE, bottomBarId);
    progressBar.setLayoutParams(lpForIndicator);
    addView(progressBar);
  }

  @SuppressLint("NewApi")
  private void addRefreshButton(Context context, RelativeLayout parent, int widthPerSection, LayoutParams lpForButton)
  {
    RelativeLayout refreshContainer = new RelativeLayout(context);
    LayoutParams refreshContainerLP = new LayoutParams(widthPerSection, LayoutParams.MATCH_PARENT);
    // ALIGN_PARENT_END pins refresh to the end edge (the right in left-to-right layouts), opposite
    // the back container.
    refreshContainerLP.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
    refreshContainer.setLayoutParams(refreshContainerLP);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
    {
      refreshButton.setBackgroundDrawable(DeviceUtils
          .INSTANCE
          .decodeBase64Drawable(iconProvider.getRefreshIcon()));
    }
    else
    {
      refreshButton.setBackground(DeviceUtils
          .INSTANCE
          .decodeBase64Drawable(iconProvider.getRefreshIcon()));
    }
    refreshButton.setLayoutParams(lpForButton);

    refreshContainer.setId(refreshContainerId);
    refreshContainer.addView(refreshButton);
    parent.addView(refreshContainer);
  }

  public final Button getBackButton()
  {
    return backButton;
  }

  public final Button getCloseButton()
  {
    return closeButton;
  }

  public final WebIndicator getProgressBar()
  {
    return progressBar;
  }

  public final Button getRefreshButton()
  {
    return refreshButton;
  }

  public final BrowserWebView getWebView()
  {
    return webView;
  }
}
