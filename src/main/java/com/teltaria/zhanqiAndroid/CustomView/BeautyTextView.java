/*
 * Draws its text as images instead of font glyphs: a leading bitmap from gift_text_x, then one
 * bitmap per decimal digit, laid out left to right and centred vertically. The eleven bitmaps are
 * decoded from drawables each time the view is attached and recycled when it is detached, so
 * digits are drawn only while the view is attached. onDraw turns the current text into a list of
 * bitmaps through splitToBitmaps and getDigitBitmap. setText schedules a redraw whenever the text
 * changes.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 美化常见数字信息的TextView
 */
public class BeautyTextView extends TextView {
    /**
     * Null until loadBitmaps runs; digits whose bitmap is null are skipped when drawing.
     */
    public Bitmap xBitmap, zeroBitmap, oneBitmap, twoBitmap, threeBitmap,
            fourBitmap, fiveBitmap, sixBitmap, sevenBitmap, eightBitmap, nineBitmap;

    public BeautyTextView(Context context) {
        super(context);
    }

    public BeautyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BeautyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BeautyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setGiftText(String s){
    }

    /**
     * Returns null for null or empty text. Otherwise it returns one bitmap for each character that
     * maps to a loaded digit and drops every other character, e.g. "x12" gives the bitmaps for 1
     * and 2. Before loadBitmaps runs, every digit maps to null, so the list comes back empty.
     */
    private List<Bitmap> splitToBitmaps(String text){
        if (text == null || TextUtils.isEmpty(text)){
            return null;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < text.length(); i++){
            String num = text.substring(i, i + 1);
            if (getDigitBitmap(num) != null){
                bitmaps.add(getDigitBitmap(num));
            }
        }
        return bitmaps;
    }

    /**
     * Takes a one-character string and returns that digit's bitmap, or null for any non-digit.
     */
    private Bitmap getDigitBitmap(String num){
        switch (num){
            case "0":
                return zeroBitmap;
            case "1":
                return oneBitmap;
            case "2":
                return twoBitmap;
            case "3":
                return threeBitmap;
            case "4":
                return fourBitmap;
            case "5":
                return fiveBitmap;
            case "6":
                return sixBitmap;
            case "7":
                return sevenBitmap;
            case "8":
                return eightBitmap;
            case "9":
                return nineBitmap;
            default:
                return null;
        }
    }

    /**
     * Decodes all eleven drawables again and replaces whatever the fields held; it runs on every
     * attach.
     */
    public void loadBitmaps(){
        BitmapFactory.Options options = new BitmapFactory.Options();
        xBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_x, options);
        zeroBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_zero, options);
        oneBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_one, options);
        twoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_two, options);
        threeBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_three, options);
        fourBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_four, options);
        fiveBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_five, options);
        sixBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_six, options);
        sevenBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_seven, options);
        eightBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_eight, options);
        nineBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gift_text_nine, options);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadBitmaps();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each bitmap is recycled to free its pixel memory when the view leaves the window. The
        // null checks cover a drawable that decodeResource could not decode.
        if (xBitmap != null){
            xBitmap.recycle();
        }
        if (zeroBitmap != null){
            zeroBitmap.recycle();
        }
        if (oneBitmap != null){
            oneBitmap.recycle();
        }
        if (twoBitmap != null){
            twoBitmap.recycle();
        }
        if (threeBitmap != null){
            threeBitmap.recycle();
        }
        if (fourBitmap != null){
            fourBitmap.recycle();
        }
        if (fiveBitmap != null){
            fiveBitmap.recycle();
        }
        if (sixBitmap != null){
            sixBitmap.recycle();
        }
        if (sevenBitmap != null){
            sevenBitmap.recycle();
        }
        if (eightBitmap != null){
            eightBitmap.recycle();
        }
        if (nineBitmap != null){
            nineBitmap.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        List<Bitmap> list = splitToBitmaps(getText().toString());
        // When the text has no drawable digits, nothing is drawn, not even the leading bitmap.
        if (list == null || list.size() == 0){
            return;
        }
        // Every bitmap uses the same top offset, computed from the leading bitmap's height: a 60px
        // canvas and a 20px bitmap give a top of 20. x then advances by each drawn width, so the
        // digits follow the leading bitmap with no gap.
        int center = (canvas.getHeight() - xBitmap.getHeight()) / 2;
        canvas.drawBitmap(xBitmap, 0, center, null);  // draw x
        int x = xBitmap.getWidth();
        // draw other number
        for (Bitmap bmp : list){
            if (bmp == null){
                continue;
            }
            canvas.drawBitmap(bmp, x, center, null);
            x += bmp.getWidth();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // postInvalidate queues a redraw so that onDraw picks up the new text, and it may be
        // called from any thread.
        postInvalidate();
    }
}
