/*
 * Animates a view's layout height in a straight line from startHeight to targetHeight: on each
 * frame applyTransformation writes the interpolated value into the view's LayoutParams and
 * requests a new layout. The no-argument constructor leaves view null, so setView and both heights
 * must be set before the animation runs.
 */
package app.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation
{
  public View view;
  public int targetHeight;
  public int startHeight;

  public HeightAnimation()
  {
  }

  /**
   * Arguments come as view, then target height, then start height.
   */
  public HeightAnimation(View paramView, int paramInt1, int paramInt2)
  {
    this.view = paramView;
    this.targetHeight = paramInt1;
    this.startHeight = paramInt2;
  }

  public void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    ViewGroup.LayoutParams localLayoutParams = this.view.getLayoutParams();
    // At interpolated time 0.25, going from 100 to 300 gives 100 + 0.25 * 200 = 150.
    localLayoutParams.height = ((int)(this.startHeight + paramFloat * (this.targetHeight - this.startHeight)));
    this.view.requestLayout();
  }

  public void initialize(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.initialize(paramInt1, paramInt2, paramInt3, paramInt4);
  }

  public boolean willChangeBounds()
  {
    return true;
  }

  public void setView(View paramView)
  {
    this.view = paramView;
  }

  public void setStartHeight(int paramInt)
  {
    this.startHeight = paramInt;
  }

  public void setTargetHeight(int paramInt)
  {
    this.targetHeight = paramInt;
  }
}
