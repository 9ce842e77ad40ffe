/*
 * Wraps a Toast whose custom view shows two lines of text. Instances come only from create, since
 * the constructor is private.
 */
package app.linemenu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.R;

public class CustomToast {
	
	private Toast toast;
	
	private CustomToast(Context context,CharSequence text1 , CharSequence text2,int duration){
		View toastView = LayoutInflater.from(context).inflate(R.layout.zq_toast_view, null);
		TextView tv1 = (TextView) toastView.findViewById(R.id.zq_toast_textView1);
		TextView tv2 = (TextView) toastView.findViewById(R.id.zq_toast_textView2);
		tv1.setText(text1);
		tv2.setText(text2);
		// Duration is passed straight through, so callers give Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		toast = new Toast(context);
		toast.setDuration(duration);
		// Starts vertically centered with no offset; setGravity can replace this before show.
		toast.setGravity(Gravity.CENTER_VERTICAL , 0, 0);
		toast.setView(toastView);
	}
	
	public static CustomToast create(Context context,CharSequence text1 , CharSequence text2,int duration){
		return new CustomToast(context, text1, text2, duration);
	}
	
	public void setGravity(int gravity, int xOffset, int yOffset){
		if (toast != null) {
			toast.setGravity(gravity, xOffset, yOffset);
		}
	}
	
	public void show(){
		if (toast != null) {
			toast.show();
		}
	}

}
