/*
 * Hosts a GuessView in a popup window that is 270 dp wide and as tall as its parent. The
 * constructor inflates the layout, finds the GuessView and configures the window. setGuessManager
 * passes the manager straight to that view, so it can be called any time after construction.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.GuessManager;

public class GuessViewPopupWindow extends PopupWindow {
    public GuessView guessView;
    private Context context;
    private View contentView;
    private int popupWidth;
    public GuessViewPopupWindow(Context context) {
        super(context);
        this.context = context;
        float dl = this.context.getResources().getDisplayMetrics().density;
        // Converts 270 dp to pixels, adding 0.5 so the int cast rounds to nearest; at density 1.5
        // this gives 405.5, which becomes 405.
        popupWidth = (int) (270* dl + 0.5f);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.guess_view_popupwindow, null);
        guessView = contentView.findViewById(R.id.guess_view);
        setContentView(contentView);
        setWidth(popupWidth);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.fvs_animation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Focusable lets the popup take key events such as back while it is showing.
        setFocusable(true);
        setupViews();
    }
    public void setGuessManager(GuessManager guessManager){
        guessView.setGuessManager(guessManager);
    }

    private void setupViews(){

    }
}
