/*
 * Shows a failed API call as a short toast with getErrorMessage's text, using the context that
 * IMChatAdapter.contextForToast gives for the held adapter.
 */
package app.adapter;

import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Adapter.IMChatAdapter;

import app.net.ApiObserver;

public class ImChatErrorObserver extends ApiObserver<Object> {
	public final IMChatAdapter adapter;

	public ImChatErrorObserver(IMChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onError(Throwable t) {
		Toast.makeText(IMChatAdapter.contextForToast(adapter), getErrorMessage(t), Toast.LENGTH_SHORT).show();
	}
}
