/*
 * One row in a letter list: the constructor inflates letter_item_view and looks up its parts, and
 * bindLetter stores a letter's JSON and type and then redraws. updateViews reads date, title,
 * avatar, nickname, refusal, attachment and read flags from that JSON with opt* defaults, so
 * missing keys produce empty text or false. The "new" badge is only ever shown for inbox letters.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LetterType;
import com.teltaria.zhanqiAndroid.common.ReadState;

import org.json.JSONObject;

public class LetterItemView extends LinearLayout {
    private JSONObject letterData;
    private TextView dateView;
    private FrescoImage iconView;
    private View iconMaskView;
    private TextView nameView;
    private View newView;
    private TextView refuseView;
    private TextView themeView;
    private LetterType letterType;

    public LetterItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.letter_item_view, this, true);
        iconView = (FrescoImage) findViewById(R.id.letter_item_icon);
        iconMaskView = findViewById(R.id.letter_item_iconmask);
        nameView = (TextView) findViewById(R.id.letter_item_name);
        themeView = (TextView) findViewById(R.id.letter_item_theme);
        dateView = (TextView) findViewById(R.id.letter_item_date);
        refuseView = (TextView) findViewById(R.id.letter_item_refuse);
        newView = findViewById(R.id.letter_item_new);
        letterType = LetterType.INBOX;
    }

    /**
     * Null data becomes an empty JSONObject and a null type becomes INBOX, so updateViews can
     * always read fields and compare the type.
     */
    public void bindLetter(JSONObject mLetterData, LetterType mLetterType) {
        letterType = mLetterType;
        letterData = mLetterData;
        if (letterData == null) {
            letterData = new JSONObject();
        }
        if (letterType == null) {
            letterType = LetterType.INBOX;
        }
        updateViews();
    }

    /**
     * letterData is null until bindLetter runs, so bindLetter must be called before this method.
     */
    public void updateViews() {
        String date = letterData.optString("date");
        String theme = letterData.optString("title");
        String icon = letterData.optString("avatar") + "-big";
        String name = letterData.optString("nickname");
        boolean refuse = letterData.optBoolean("refuse", false);
        // The attachment marker needs both hasAttachment == 1 and getAttachment == 0; missing keys
        // read as 0, so a letter with neither key shows no marker.
        boolean hasAttachment = letterData.optInt("hasAttachment") == 1 && letterData.optInt("getAttachment") == 0;
        iconView.setImageURI(icon);
        dateView.setText(date);
        nameView.setText(name);
        // The third argument places the drawable to the right of the name; passing 0 clears any
        // marker left over from a previous letter.
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasAttachment ? R.drawable.ic_letter_attachment : 0, 0);
        themeView.setText(theme);
        iconMaskView.setVisibility(GONE);
        refuseView.setVisibility(refuse ? VISIBLE : GONE);
        // An inbox letter shows the badge only when its readtype maps to ReadState.NONE; letters
        // of any other type always hide it.
        if (letterType == LetterType.INBOX) {
            boolean hasRead = ReadState.getByType(letterData.optInt("readtype")) != ReadState.NONE;
            newView.setVisibility(hasRead ? GONE : VISIBLE);
            return;
        }
        newView.setVisibility(GONE);
    }
}
