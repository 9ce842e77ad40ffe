/*
 * Draws a rounded percentage label on top of a ProgressBar. Each onDraw first calls layoutText,
 * which turns getProgress()/getMax() into the label and its position. When the progress drawable
 * is an AnimationDrawable, layoutText also trims every frame so its right edge ends where the
 * label starts. setProgress invalidates so the label follows each change, and the setters restyle
 * or replace the paint.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 在进度条上自绘文字.<br>
 * 使用方法 setTextSize, setTextColor 即可。
 */


public class VoteProgressBar extends ProgressBar {
  private TextPaint paint;
  private float textX = 0;
  private float textY;
  private String text = "";

  public VoteProgressBar(Context context) {
    this(context, null);
  }

  public VoteProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VoteProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    paint.density = getResources().getDisplayMetrics().density;
    paint.setColor(0xffffffff);
    // Paint text size is in pixels, so this default does not scale with screen density.
    paint.setTextSize(20);
  }

  private float progressFraction(int progress) {
    // Returns 0 when max is 0 or negative instead of dividing by it; for example 37 of 120 gives
    // about 0.308.
    return getMax() > 0 ? (float) progress / (float) getMax() : 0f;
  }

  private void layoutText() {
    Drawable deff = this.getProgressDrawable();

    // With 37 of 120 the label is Math.round(30.83) = 31%.
    text = Math.round(progressFraction(getProgress()) * 100) + "%";
    // textX keeps its last value unless progress is 0 or the AnimationDrawable branch below
    // recomputes it.
    if (getProgress() == 0) {
      textX = getPaddingLeft();
    }
    // ascent is negative, so this is about the text height plus 2px, putting the baseline just
    // below the top; ascent -18 and descent 5 give 15.
    textY = -(paint.descent() + paint.ascent()) + 2;

    if (deff != null && deff instanceof AnimationDrawable) {
      AnimationDrawable clipDrawable = (AnimationDrawable) deff;
      for (int i = 0; i < clipDrawable.getNumberOfFrames(); i++) {
        Rect limitBounds = clipDrawable.getFrame(i).getBounds();
        final int height = limitBounds.height();
        limitBounds.left = this.getPaddingLeft();
        limitBounds.top = this.getPaddingTop();
        limitBounds.bottom = limitBounds.top + height;
      }
      float progressLeftProportion = progressFraction(getProgress());//获取进度比例
      Drawable currentDrawable = clipDrawable.getFrame(0);//获取第一帧
      // The width comes from the whole AnimationDrawable's bounds, not the frame's, so the fill is
      // measured against the full bar.
      int currentFrameWidth = (clipDrawable.getBounds().right - clipDrawable.getBounds().left);
      Rect limitBounds = currentDrawable.getBounds();
      textX = limitBounds.left + (int) (currentFrameWidth * progressLeftProportion);
      limitBounds.right = (int) (textX);
      float textlen = paint.measureText(text);

      // Keeps the label inside the right padding: width 300, right padding 10, a 40px label and
      // textX 280 give 280+40 >= 290, so textX and the frame edge become 250.
      if (textX + textlen >= this.getWidth() - getPaddingRight()) {
        limitBounds.right = (int) (textX = (getWidth() - getPaddingRight() - textlen));
      }
      currentDrawable.setBounds(limitBounds);
      // Copies the first frame's right edge to the others, so whichever frame is showing is cut at
      // the same x.
      for (int i = 1; i < clipDrawable.getNumberOfFrames(); i++) {
        Drawable frame = clipDrawable.getFrame(i);
        Rect tempLimitBounds = frame.getBounds();
        tempLimitBounds.right = limitBounds.right;
        frame.setBounds(tempLimitBounds);
      }
    }

  }

  @Override
  public synchronized void onDraw(Canvas canvas) {
    // Layout runs before super.onDraw so the bar draws with the trimmed frame bounds, and the text
    // is drawn last so it sits on top.
    layoutText();
    super.onDraw(canvas);
    canvas.drawText(text, textX, textY, paint);
  }

  public void setPaint(TextPaint paint) {
    this.paint = paint;
  }

  @Override
  public synchronized void setProgress(int progress) {
    super.setProgress(progress);
    invalidate();
  }

  public void setTextColor(int color) {
    paint.setColor(color);
  }

  public void setTextSize(float size) {
    paint.setTextSize(size);
  }
}
