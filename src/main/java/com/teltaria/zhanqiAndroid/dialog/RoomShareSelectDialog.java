/*
 * Bottom dialog that offers two share options, sharing the room and sharing a business card, plus
 * a cancel button that dismisses it. The constructor inflates the layout and looks up the views,
 * so the fluent setters can be called on the result of create() before show(). Each setter returns
 * the dialog for chaining.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;

/**
 * 房间分享选择对话框
 */

public class RoomShareSelectDialog extends BottomDialog {

    private CustomDrawableTextView shareBusinessCardItem;
    private CustomDrawableTextView shareRoomItem;

    public RoomShareSelectDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_room_share_select);
        Button button = findViewById(R.id.btn_cancel);
        // The cancel button is optional in the layout; when it is absent, no dismiss listener is
        // attached.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        shareRoomItem = findViewById(R.id.item_share_room);
        shareBusinessCardItem = findViewById(R.id.item_share_business_card);
    }

    public static RoomShareSelectDialog create(Context context) {
        return new RoomShareSelectDialog(context);
    }

    public RoomShareSelectDialog setBusinessCardClickListener(View.OnClickListener listener) {
        // If the item is missing from the layout, the listener is dropped. The dialog is still
        // returned, so a chain of setters keeps working.
        if (shareBusinessCardItem == null) return this;
        shareBusinessCardItem.setOnClickListener(listener);
        return this;
    }

    public RoomShareSelectDialog setShareRoomClickListener(View.OnClickListener listener) {
        // Same rule as the business-card setter: a missing view means the listener is ignored.
        if (shareRoomItem == null) return this;
        shareRoomItem.setOnClickListener(listener);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Swaps the default window background for a transparent one, so only the inflated
            // layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
