package com.teltaria.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分: shows a rating, and takes one from a tap when the stars are clickable.
 */
public class CustomRatingBar extends RatingBar {

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(5);
        setStepSize(1f);
        setIsIndicator(true);
    }

    /**
     * Stars only show the rating until they are made clickable.
     */
    public void setStarClickable(boolean clickable) {
        setIsIndicator(!clickable);
    }
}
