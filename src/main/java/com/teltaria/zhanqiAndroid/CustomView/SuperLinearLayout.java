/*
 * A LinearLayout that, when a divider drawable is set, adds divider views as extra children each
 * time it is measured: an optional one before the first child, a pair before each listed child
 * index, and an optional one at the end. Earlier dividers are removed first, so repeated measure
 * passes do not pile them up. After the normal measure, each divider is resized to the layout's
 * full cross size and remeasured exactly. DividerView paints the alternate drawable across its
 * bounds and the main drawable on top.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SuperLinearLayout extends LinearLayout {
  private int dividerLength;

  private int dividerMargin;

  private int dividerSpacing;

  private boolean showTrailingDivider;

  private boolean showLeadingDivider;

  private Drawable dividerDrawable;

  private List<String> dividerPositions;

  private Drawable dividerDrawableAlt;

  private List<View> dividerViews = new ArrayList<>();

  public SuperLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperLinearLayout);
    // Only attributes set in XML are visited, so an absent one keeps its Java default (false, 0 or
    // null) rather than the default passed to the getter.
    int count = a.getIndexCount();
    for (int i = 0; i < count; ++i) {
      int attr = a.getIndex(i);
      switch (attr) {
        case 5: {
          showLeadingDivider = a.getBoolean(attr, true);
          break;
        }
        case 3: {
          showTrailingDivider = a.getBoolean(attr, true);
          break;
        }
        case 4: {
          dividerDrawable = a.getDrawable(attr);
          break;
        }
        case 0: {
          dividerDrawableAlt = a.getDrawable(attr);
          break;
        }
        case 7: {
          dividerLength = a.getDimensionPixelSize(attr, 1);
          break;
        }
        case 6: {
          dividerMargin = a.getDimensionPixelSize(attr, 0);
          break;
        }
        // 以逗号分隔的分割线位置
        case 1: {
          String string = a.getString(attr);
          if (!TextUtils.isEmpty(string)) {
            // Entries are matched as exact strings against child indexes, so "2,4" works while "
            // 4" with a leading space never matches.
            dividerPositions = Arrays.asList(string.split(","));
          }
          break;
        }
        case 2: {
          dividerSpacing = a.getDimensionPixelSize(attr, 15);
          break;
        }
        default:
          break;
      }
    }
    a.recycle();
  }

  private DividerView newDividerView() {
    DividerView view = new DividerView(getContext());
    dividerViews.add(view);
    return view;
  }

  private LinearLayout.LayoutParams newDividerParams() {
    LinearLayout.LayoutParams params =
        getOrientation() != HORIZONTAL ? new LinearLayout.LayoutParams(1, dividerLength)
            : new LinearLayout.LayoutParams(dividerLength, 1);
    return params;
  }

  private void addDivider(int position, int marginTop, int leftInset) {
    DividerView view = newDividerView();
    view.secondDrawable = dividerDrawable;
    view.firstDrawable = dividerDrawableAlt;
    view.secondInset = leftInset;
    LinearLayout.LayoutParams params = newDividerParams();
    params.topMargin = marginTop;
    // addViewInLayout inserts without requesting another layout, which matters because this runs
    // inside onMeasure.
    addViewInLayout(view, position, params);
  }

  private boolean isDividerPosition(int position) {
    return dividerPositions != null && dividerPositions.contains(String.valueOf(position));
  }

  private void removeDividerViews() {
    for (Iterator<View> iterator = dividerViews.iterator(); iterator.hasNext(); ) {
      View view = iterator.next();
      removeView(view);
      iterator.remove();
    }
  }

  private int getChildCountByVisible() {
    int childCount = 0;
    for (int i = 0; i < getChildCount(); i++) {
      childCount++;
    }
    return childCount;
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int count;

    // Without the main drawable no dividers are added at all, even if the alternate drawable is
    // set.
    if (dividerDrawable == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    removeDividerViews();

    // The count is taken after removal and before insertion, so it covers only the real children.
    if ((count = getChildCountByVisible()) == 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    int position = 0;
    if (showLeadingDivider) {
      addDivider(position++, 0, 0);
    }
    // position tracks insertion indexes: each added divider and each skipped real child advance
    // it. Example with three children, positions "2" and both end dividers: [D, c0, c1, D, D', c2,
    // D], where D' carries the dividerSpacing top margin.
    ++position;

    for (int i = 1; i < count; ++i) {
      if (isDividerPosition(i)) {
        addDivider(position++, 0, 0);
        addDivider(position++, dividerSpacing, 0);
      }
      ++position;
    }

    if (showTrailingDivider) {
      // An index of -1 appends after every other child.
      addDivider(-1, 0, 0);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The placeholder cross size of 1 from newDividerParams is replaced by the layout's measured
    // cross size, and dividerLength is kept on the main axis.
    for (View view : dividerViews) {
      int width;
      int height;
      if (getOrientation() != HORIZONTAL) {
        width = getMeasuredWidth();
        height = dividerLength;
      } else {
        width = dividerLength;
        height = getMeasuredHeight();
      }
      view.getLayoutParams().width = width;
      view.getLayoutParams().height = height;
      width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
      height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
      view.measure(width, height);
    }
  }

  public static class DividerView extends View {
    public Drawable firstDrawable;
    public Drawable secondDrawable;
    public int secondInset;

    public DividerView(Context context) {
      super(context);
    }

    @Override public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int width = getWidth();
      int height = getHeight();
      if (firstDrawable != null) {
        firstDrawable.setBounds(0, 0, width, height);
        firstDrawable.draw(canvas);
      }
      if (secondDrawable != null) {
        secondDrawable.setBounds(secondInset, 0, width, height);
        secondDrawable.draw(canvas);
      }
    }
  }
}
