/*
 * Dialog whose whole content is a WebView, loading one of two pages chosen by the panel's room id,
 * 13 or 105. Any other room id leaves the WebView blank.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.teltaria.zhanqiAndroid.R;

import app.util3.ApiUrls;
import app.util3.SgsGiftPanel;

public class WebDialog extends Dialog
{
	public WebDialog(Context context, SgsGiftPanel panel)
	{
		super(context,R.style.Dialog_NoTitle);
		WebView view=new WebView(context);
		setContentView(view);
		if("13".equalsIgnoreCase(panel.getRoomId()))
		{
			view.loadUrl(ApiUrls.getSgsIndex());
		}
		else if("105".equalsIgnoreCase(panel.getRoomId()))
		{
			view.loadUrl(ApiUrls.getSgsIndex2());
		}
	}
}
