/*
 * Builds a horizontal row of two 12-size text views, a white one followed by a black one. It also
 * holds a current index and a total count that callers set through the two setters.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageIndexView extends LinearLayout {

    private TextView currentText;
    private TextView totalText;
    private int totalCount;
    private int currentIndex;

    public PageIndexView(Context context) {
        // Orientation is set before the texts are added, so the current text sits left of the
        // total text.
        super(context);
        setOrientation(HORIZONTAL);
        initCurrentText();
        initTotalText();
    }

    private void initCurrentText() {
        currentText = new TextView(getContext());
        currentText.setTextSize(12);
        currentText.setTextColor(Color.WHITE);
        addView(currentText);
    }

    private void initTotalText() {
        totalText = new TextView(getContext());
        totalText.setTextSize(12);
        totalText.setTextColor(Color.BLACK);
        addView(totalText);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
