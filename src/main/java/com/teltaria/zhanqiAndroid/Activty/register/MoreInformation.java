/*
 * Collects an applicant's name, QQ number, ID card number, gender, abroad flag and game category,
 * checks them and forwards them as extras to RealNameCheck. The game list is fetched once on
 * create and handed to SelectGameCategoryActivity when the category row is tapped; the picked
 * category comes back through onActivityResult and sets the label and gameId. The radio listeners
 * update gender and isabroad as the user changes them, so the values sent are the last ones chosen
 * or the field defaults.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.GameCategory;
import com.teltaria.zhanqiAndroid.Bean.GameListBD;
import com.teltaria.zhanqiAndroid.R;
import app.core.HttpRequestHelper;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import com.google.gson.Gson;

import java.lang.Character.UnicodeBlock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreInformation extends BaseActivity implements View.OnClickListener {

	private View exitView;
	private View submitView;
	private CheckBox ruleView;

	private EditText nameView;
	private EditText QQView;
	private EditText IDView;
	private RadioGroup anchorGenderGroup;
	private RadioGroup anchorAbroadGroup;
	private RelativeLayout rlGameCategory;
	private TextView tvGameCategory;

	/**
	 * Defaults equal the values set for the man button (2) and the abroad-yes button (0), and are
	 * sent unchanged if the user never touches the groups.
	 */
	private int gender = 2;
	private int isabroad = 0;
	/**
	 * Starts empty and is replaced only when the list request succeeds, so opening the picker
	 * before that hands it an empty list.
	 */
	private GameListBD gameList = new GameListBD();
	/**
	 * Sent as the game id when no category is picked.
	 */
	private int gameId = 49;
	private boolean isManual = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anchor_moreinfo);

		// find views
		exitView = findViewById(R.id.apply_form_back);
		nameView = (EditText) findViewById(R.id.anchor_name);
		QQView = (EditText) findViewById(R.id.anchor_qq);
		IDView = (EditText) findViewById(R.id.anchor_id);
		anchorGenderGroup = (RadioGroup) findViewById(R.id.anchor_gender_group);
		anchorAbroadGroup = (RadioGroup) findViewById(R.id.anchor_abroad_group);
		submitView = findViewById(R.id.anchor_more_info_next);
		ruleView = (CheckBox) findViewById(R.id.anchor_registry_phone_rule);
		rlGameCategory = (RelativeLayout) findViewById(R.id.rl_game_category);
		tvGameCategory = (TextView) findViewById(R.id.tv_select_category);

		// Read once here and carried on to RealNameCheck by enterNextPage.
		isManual = getIntent().getBooleanExtra("isManual", false);

		init();
		//加载游戏列表
		getGameCategory();
	}

	private void init() {
		//点击事件
		exitView.setOnClickListener(this);
		submitView.setOnClickListener(this);
		rlGameCategory.setOnClickListener(this);
		//性别选择
		anchorGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the checked id from the group rather than from checkedId; any other id
				// leaves gender as it was.
				int i = group.getCheckedRadioButtonId();
				if (i == R.id.anchor_gender_man) {
					gender = 2;
				} else if (i == R.id.anchor_gender_woman) {
					gender = 1;
				}
			}});
		//是否在海外
		anchorAbroadGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int j = group.getCheckedRadioButtonId();
				if(j==R.id.anchor_abroad_yes){
					isabroad = 0;
				}
				else if (j==R.id.anchor_abroad_no){
					isabroad = 1;
				}
			}
		});

	}

	private void exit() {
		this.finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		//退出
		case R.id.apply_form_back:
			exit();
			break;
		//选择游戏类型
		case R.id.rl_game_category:
			Intent intent = new Intent();
			intent.setClass(this, SelectGameCategoryActivity.class);
			intent.putExtra("gameList", gameList);
			// onActivityResult checks only the result code, not 1001, so any result returned as OK
			// is read as a game choice.
			startActivityForResult(intent, 1001);
			break;
		case R.id.anchor_more_info_next:
			String name = nameView.getText().toString();
			String qq = QQView.getText().toString();
			String idnumber = IDView.getText().toString();
			// Fields are checked in the order name, QQ, ID number; only the first empty one is
			// reported and nothing is sent.
			if (TextUtils.isEmpty(name)) {
				showMessage("请输入您的姓名");// 如果用户还没输入姓名，显示输入姓名提示
			} else if (TextUtils.isEmpty(qq)) {
				showMessage("请输入您的QQ号码");// 如果没有输入QQ，显示请输入QQ号码的提示
			} else if (TextUtils.isEmpty(idnumber)) {
				showMessage("请输入您的身份证号码");// 如果没有输入身份证，显示请输入身份证的提示
			} else {
				//中文格式的检测
				char[] nametest = name.toCharArray();
				// Every character must pass isChinese: "张三" passes, while "张a" stops at 'a' with
				// the format message and returns.
				for (int i = 0; i < nametest.length; i++) {
					if (!isChinese(nametest[i])) {
						showMessage("姓名格式不对，请输入汉字");
						return;
					}
				}
				//qq格式的检测
				Pattern patternQQ = Pattern.compile("[0-9]*");// QQ格式的正则表达式
				Matcher matcherQQ = patternQQ.matcher(qq);// QQ格式
				if(!matcherQQ.matches()) {
					showMessage("QQ号码格式不对，请输入数字");
				}
				else if(isIDNumber(idnumber)){
					if (ruleView.isChecked() == false) {
						showMessage(getString(R.string.registry_message_rule_notagree));
					} else {
						// The target set here is set again in enterNextPage, which also adds
						// isManual.
						Intent intent1 = new Intent(MoreInformation.this,RealNameCheck.class);
						intent1.putExtra("name",name);
						intent1.putExtra("gender",gender);
						intent1.putExtra("isabroad",isabroad);
						intent1.putExtra("gameid", gameId);
						intent1.putExtra("qq", qq);
						intent1.putExtra("idnumber", idnumber);
						enterNextPage(intent1);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private void showMessage(String messageString) {
		Toast.makeText(this, messageString, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 判断字符是否是中文格式
	 * @return 返回true则为中文格式
	 */
	private boolean isChinese(char paramChar) {
		UnicodeBlock localUnicodeBlock = UnicodeBlock.of(paramChar);
		// Also accepts the punctuation and full-width form blocks, so a full-width letter such as
		// "Ａ" passes the check.
		return (localUnicodeBlock == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
				|| (localUnicodeBlock == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
				|| (localUnicodeBlock == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
				|| (localUnicodeBlock == UnicodeBlock.GENERAL_PUNCTUATION)
				|| (localUnicodeBlock == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
				|| (localUnicodeBlock == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
	}

    /**
     * 检测是否是正确的身份证号码，不正确时显示提示
     */
    private boolean isIDNumber(String id) {
        // An 18-character id passes when the first 17 are digits and the last is a digit or any
        // letter: 17 digits then 'X' returns true, while 17 digits then '-' shows the format
        // message and returns false.
        if (id.length() != 18) { //身份证号码应该是18位
            showMessage("身份证号码长度应该为18位");
            return false;
        } else {
            String pre = id.substring(0, 17);
            String post = id.substring(17, 18);
            Pattern digit = Pattern.compile("[0-9]*");
            Pattern digitx = Pattern.compile("[0-9a-zA-Z]");
            if (digit.matcher(pre).matches() && digitx.matcher(post).matches()) {
                return true;
            }
            showMessage("身份证号码格式不对，请输入正确的身份证号码");
            return false;
        }
    }

	public void onShowRule(View v) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", "云帆个人直播协议");
		intent.putExtra("url", ApiUrls.agreementPageUrl());
		startActivity(intent);
	}

	private void getGameCategory() {
		// Runs asynchronously; an HTTP error leaves gameList as it was.
		HttpRequestHelper.get(ApiUrls.gameListFirstPageUrl(), new JsonResponseHandler() {
            @Override
            public void onHttpError(int statusCode) {
                super.onHttpError(statusCode);
            }

            @Override
            public void onObjectData(JSONObject response, String resolve) throws JSONException {
                super.onObjectData(response, resolve);
                Gson gson = new Gson();
                // Gson maps the whole response object onto GameListBD, which replaces the previous
                // list.
                gameList = gson.fromJson(response.toString(), GameListBD.class);
            }
        });
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 处理选择游戏的返回结果
		if (resultCode == RESULT_OK) {
			GameCategory gameDetailBD = intent.getParcelableExtra("selectGameCategory");
			tvGameCategory.setText(gameDetailBD.getName());//文本设置
			gameId = gameDetailBD.getId();//设置游戏的id
		}
	}

	/**
	 * 进入实名认证页面
	 */
	private void enterNextPage(Intent intent) {
		intent.setClass(MoreInformation.this, RealNameCheck.class);
		intent.putExtra("isManual", isManual);
		startActivity(intent);
	}

}
