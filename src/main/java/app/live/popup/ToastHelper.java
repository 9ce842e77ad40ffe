/*
 * Builds a Toast with a custom view of two text lines, a title and a message, centred vertically.
 * create only calls the constructor, and show and setGravity pass their calls on to the built
 * Toast.
 */
package app.live.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.R;

public class ToastHelper {

    public Toast toast;

    public ToastHelper(Context context, CharSequence title, CharSequence msg, int duration) {
        LayoutInflater li = LayoutInflater.from(context);
        View layout = li.inflate(R.layout.zq_toast_view, null);
        TextView textView1 = (TextView) layout.findViewById(R.id.zq_toast_textView1);
        TextView textView2 = (TextView) layout.findViewById(R.id.zq_toast_textView2);
        textView1.setText(title);
        textView2.setText(msg);
        // Toast(Context) with setView gives a toast with a custom layout rather than the plain
        // text view of Toast.makeText.
        toast = new Toast(context);
        toast.setDuration(duration);
        // Offsets of 0 keep the toast centred vertically with no shift; setGravity can change this
        // before show is called.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
    }

    public static ToastHelper create(Context context, CharSequence title, CharSequence msg, int duration) {
        return new ToastHelper(context, title, msg, duration);
    }

    public void show() {
        if (toast != null) {
            toast.show();
        }
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (toast != null) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
    }

}
