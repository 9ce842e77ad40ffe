package com.evvino.sdk.ad.uikit.adbrowser.indicator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A thin bar across the top of the ad browser's bottom bar whose filled part follows the page's
 * load progress.
 */
public class WebIndicator extends BaseIndicatorView
{
  private static final int HEIGHT_DP = 3;
  private final View bar;
  private int progress;

  public WebIndicator(Context context)
  {
    super(context);
    bar = new View(context);
    bar.setBackgroundColor(Color.parseColor("#1E88E5"));
    addView(bar, new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int height = (int) (HEIGHT_DP * getResources().getDisplayMetrics().density);
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    setProgress(progress);
  }

  @Override
  public void show()
  {
    setVisibility(VISIBLE);
  }

  @Override
  public void hide()
  {
    setVisibility(INVISIBLE);
  }

  @Override
  public void reset()
  {
    setProgress(0);
  }

  @Override
  public void setProgress(int progress)
  {
    this.progress = Math.max(0, Math.min(100, progress));
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bar.getLayoutParams();
    lp.width = getWidth() * this.progress / 100;
    bar.setLayoutParams(lp);
  }
}
