/*
 * Shows one letter fetched by id and offers a single action chosen from its content. onCreate
 * reads the id and tab type from the intent, requestLetterContent fetches the letter into
 * letterData, and renderLetter fills the views and sets isOfficial and hasAttachment.
 * onLetterReply then uses those flags to collect an uncollected attachment, delete an official
 * letter, or open the writing screen as a reply. Collecting updates letterData and renders again,
 * so the screen reflects the new state without another request.
 */
package com.teltaria.zhanqiAndroid.Activty.letter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LetterType;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.ui.adapter.AttachmentAdapter;
import app.core.ApiUrls;
import app.core.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterReadingActivity extends BaseActivity {
	private FrescoImage avatarImage;
	private TextView senderText, dateText, timeText, contentText, replyButton;
	private RecyclerView attachmentList;
	private View divider;
	/**
	 * attachmentId is set by renderLetter only while an attachment is uncollected; it selects the
	 * collect request's address.
	 */
	private int letterId, attachmentId;
	private LetterType letterType;
	private JSONObject letterData;
	private AttachmentAdapter attachmentAdapter;
	/**
	 * Both flags are set by renderLetter and stay false until the letter has loaded.
	 */
	private boolean isOfficial;
	private boolean hasAttachment;

	public static JSONObject getLetterData(LetterReadingActivity activity) {
		return activity.letterData;
	}

	public static JSONObject setLetterData(LetterReadingActivity letterReadingActivity, JSONObject data) {
		letterReadingActivity.letterData = data;
		return data;
	}

	public static void onContentLoaded(LetterReadingActivity activity) {
		activity.renderLetter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_reading_activity);

		avatarImage = (FrescoImage) findViewById(R.id.letter_reading_icon);
		senderText = (TextView) findViewById(R.id.letter_reading_sender);
		dateText = (TextView) findViewById(R.id.letter_reading_date);
		timeText = (TextView) findViewById(R.id.letter_reading_time);
		contentText = (TextView) findViewById(R.id.letter_reading_content);
		attachmentList = (RecyclerView) findViewById(R.id.letter_attachment_list);
		replyButton = (TextView) findViewById(R.id.letter_reading_reply);
		divider = findViewById(R.id.v_divider);

		attachmentAdapter = new AttachmentAdapter();
		attachmentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		attachmentList.setAdapter(attachmentAdapter);

		Intent intent = getIntent();
		Bundle values = intent.getExtras();
		// Both extras are required; without them nothing is requested, letterId stays 0 and the
		// screen is left unfilled.
		if (values != null && values.containsKey("letter_id") && values.containsKey("letter_type")) {
			this.letterId = values.getInt("letter_id");
			this.letterType = LetterType.getByType(values.getString("letter_type"));
			requestLetterContent();
		} else {
			logMessage("none set value : 'letter_id','letter_type' ");
		}
	}

	private void logMessage(String message) {
		Log.d(this.getClass().getName(), message);
	}

	private void requestLetterContent() {
		logMessage("get content data");
		String url = ApiUrls.letterDetailPageUrl();
		Map<String, Object> params = new HashMap<>();
		params.put("id", String.valueOf(letterId));
		logMessage("params: " + params.toString());
		HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {
			@Override
			public void onSuccess(JSONObject data, String msg) throws JSONException {
				LetterReadingActivity.setLetterData(LetterReadingActivity.this, data);
				onContentLoaded(LetterReadingActivity.this);
			}
		});
	}

	private void renderLetter() {
		JSONObject data = getLetterData(this);
		String nickname = data.optString("nickname");
		String dateline = data.optString("dateline");
		String content = data.optString("content");
		String avatar = data.optString("avatar") + "-big";
		isOfficial = data.optInt("official") == 1;
		JSONObject attachmentInfo = data.optJSONObject("attachment");
		// An attachment counts only while its status is 0; after collecting, onLetterReply sets it
		// to 1 and it no longer counts.
		hasAttachment = attachmentInfo != null && attachmentInfo.optInt("status") == 0;
		// Inbox labels follow the same priority as onLetterReply: collect, then delete for
		// official letters, then reply. Sent letters get no button.
		switch (letterType) {
			case INBOX:
				if (hasAttachment) {
					replyButton.setText(R.string.letter_send_title_pick);
				} else if (isOfficial) {
					replyButton.setText(R.string.letter_send_title_delete);
				} else {
					replyButton.setText(R.string.letter_send_title_reply);
				}
				break;
			case OUTBOX:
				replyButton.setVisibility(View.GONE);
				break;
		}
		avatarImage.setImageURI(avatar);
		senderText.setText(buildSenderText(nickname));
		// The attachment icon is drawn at the end of the sender line only while the attachment is
		// uncollected.
		senderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasAttachment ? R.drawable.ic_letter_attachment : 0, 0);
		dateText.setText(dateline);
		contentText.setText(content);

		if (hasAttachment) {
			divider.setVisibility(View.VISIBLE);
			attachmentList.setVisibility(View.VISIBLE);
			attachmentId = attachmentInfo.optInt("id");
			attachmentAdapter.setData(attachmentInfo.optJSONArray("list"));
		} else {
			divider.setVisibility(View.GONE);
			attachmentList.setVisibility(View.GONE);
		}
	}

	private String buildSenderText(String nickname) {
		// Sent letters prefix the nickname with the sendee label, received ones with the sender
		// label.
		if (letterType == LetterType.OUTBOX) {
			return getString(R.string.letter_reading_sendee) + nickname;
		} else {
			return getString(R.string.letter_reading_sender) + nickname;
		}
	}

	public void onBack(View view) {
		finish();
	}

	public void onLetterReply(View v) {
		// Before the letter loads, both flags are false, so the reply branch runs and shows the
		// error toast because letterData is still null.
		if (letterId <= 0) return;
		if (hasAttachment) {
			logMessage("letter attachment pick: " + letterId);
			String url = ApiUrls.letterAttachmentPageUrl(attachmentId);
			HttpClient.get(url, new SimpleJsonHttpResponseHandler(this) {
				@Override
				public void onSuccess(JSONArray data, String msg) throws JSONException {
					// Marks the attachment collected locally and renders again, which hides the
					// attachment list and relabels the button as delete or reply.
					getLetterData(LetterReadingActivity.this).optJSONObject("attachment").put("status", 1);
					onContentLoaded(LetterReadingActivity.this);
					Toast.makeText(LetterReadingActivity.this, R.string.letter_send_pick_succeed, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFail(int errorCode, String msg) {
					Toast.makeText(LetterReadingActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			});
		} else if (isOfficial) {
			String url = ApiUrls.letterDeletePageUrl();
			Map<String, Object> params = new HashMap<>();
			// The inbox rf is used because this button only exists on the inbox branch.
			params.put("rf", String.valueOf(LetterType.INBOX.getRf()));
			params.put("id", String.valueOf(letterId));
			HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {
				@Override
				public void onFail(int errorCode, String msg) {
					Toast.makeText(LetterReadingActivity.this, msg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public boolean onSuccess(Object data, String msg) {
					finish();
					return true;
				}
			});
		} else {
			logMessage("letter reply: " + letterId);
			JSONObject data = getLetterData(this);
			if (data != null) {
				Intent reply = new Intent(this, LetterSendActivity.class);
				// Passes the parent id, recipient uid, title prefixed with "回复:" and nickname,
				// then closes this screen so back leads to the list.
				reply.putExtra("letter_pid", data.optString("id"));
				reply.putExtra("letter_touid", data.optString("touid"));
				reply.putExtra("letter_theme", "回复:" + data.optString("title"));
				reply.putExtra("letter_sendee", data.optString("nickname"));
				startActivity(reply);
				finish();
			} else {
				Toast.makeText(this, "发生错误，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
