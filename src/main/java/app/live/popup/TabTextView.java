/*
 * A tab view that inflates a layout holding a label and a divider into itself and sets the label
 * text once. The divider colour follows the view's selected state.
 */
package app.live.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class TabTextView extends LinearLayout {
    public TextView tabText;
    public View mDivider;
    public TabTextView(Context context, String tabName) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.qupai_text_tab_view, this, true);
        tabText = (TextView) findViewById(R.id.zq_text_tab);
        tabText.setText(tabName);
        mDivider = findViewById(R.id.zq_text_tab_divider);
    }
    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        if(selected){
            mDivider.setBackgroundResource(R.color.room_qupai_tab_on);

        }else{
            mDivider.setBackgroundResource(R.color.room_qupai_tab_off);
        }
    }
}
