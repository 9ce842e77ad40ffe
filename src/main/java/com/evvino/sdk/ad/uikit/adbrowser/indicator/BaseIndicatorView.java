/*
 * A frame view that serves as the base for web-page progress indicators. It implements Indicator
 * and ProgressIndicator with empty show, hide, reset and setProgress bodies, so subclasses
 * override only the calls they react to.
 */
package com.evvino.sdk.ad.uikit.adbrowser.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import lib.ads.core.common.view.web.indicator.Indicator;
import lib.ads.core.common.view.web.indicator.ProgressIndicator;

public abstract class BaseIndicatorView extends FrameLayout implements Indicator, ProgressIndicator
{
  public BaseIndicatorView(Context context)
  {
    super(context);
  }

  public BaseIndicatorView(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
  }

  public BaseIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void show()
  {

  }

  @Override
  public void hide()
  {

  }

  @Override
  public void reset()
  {

  }

  /**
   * Receives the load progress value, which this base class ignores.
   */
  @Override
  public void setProgress(final int progress)
  {

  }
}
