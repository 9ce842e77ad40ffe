/*
 * Loads a Lottie animation for a skin attribute. When attr.a equals RAW_RES_TAG and the view is a
 * LottieAnimationView, it opens the stream that resourceManager.b gives for attr.b, reads it as
 * UTF-8 text with k_2.d and passes that text with attr.c to the view.
 */
package app.skin;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.io.InputStream;

import m.a.a.a.k_2;
import m.e.a.e_2;
import m.e.a.g_2;
import m.e.a.p.b_2;

/**
 * Lottie控件的rawRes动画资源的Handler
 */
public class LottieRawResAttrHandler implements g_2 {
	
	public static final String RAW_RES_TAG = "lottie_rawRes";

	@Override
	public void a(View view, b_2 attr, e_2 resourceManager) {
		if(view == null || attr == null){
			return;
		}
		if(!RAW_RES_TAG.equals(attr.a)){
			return;
		}

		if(!(view instanceof LottieAnimationView)){
			return;
		}

		// attr.d is not checked here, so any attribute with this tag is read as a stream.
		InputStream inputStream = resourceManager.b(attr.b);
		try {
			String jsonString = k_2.d(inputStream, "UTF-8");
			// 设置动画jsonString给LottieAnimationView
			((LottieAnimationView)view).a(jsonString,attr.c);
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			// The stream is closed whether reading succeeds or fails; a read error is only logged
			// and leaves the view unchanged.
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
