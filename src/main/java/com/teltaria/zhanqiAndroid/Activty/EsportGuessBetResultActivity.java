/*
 * Shows the details of one placed guess bet as rows of ItemView labels. onCreate sets the layout,
 * binds the rows, reads the bet id from the "id" extra and calls setupData. fillDetails maps one
 * bet JSON object onto the rows. The text of the result rows depends on the bet's status code.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

import app.util.DateUtils;

import org.json.JSONObject;

public class EsportGuessBetResultActivity extends BaseActivity {
    private int betId;
    @BindView(R.id.result_item_code)
    public ItemView resultItemCode;
    @BindView(R.id.result_item_time)
    public ItemView resultItemTime;
    @BindView(R.id.result_item_match_name)
    public ItemView resultItemMatchName;
    @BindView(R.id.result_item_event_name)
    public ItemView resultItemEventName;
    @BindView(R.id.result_item_user_select)
    public ItemView resultItemUserSelect;
    @BindView(R.id.result_item_result_select)
    public ItemView resultItemResultSelect;
    @BindView(R.id.result_item_bet_num)
    public ItemView resultItemBetNum;
    @BindView(R.id.result_item_result)
    public ItemView resultItemResult;

    @OnClick(R.id.iv_back)
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_guess_bet_result);
        ButterKnife.bind(this);

        // Falls back to 0 when the intent carries no "id" extra.
        betId = getIntent().getIntExtra("id", 0);
        setupData();

    }

    private void setupData() {
    }

    private void fillDetails(JSONObject data) {
        resultItemCode.setItemInfo(data.optString("serialNumber"));
        // betTime arrives in seconds and is multiplied by 1000 for a millisecond formatter. For
        // example, 1600000000 becomes 1600000000000.
        resultItemTime.setItemInfo(DateUtils.formatTimestamp("yyyy.MM.dd HH:mm", data.optLong("betTime") * 1000));
        resultItemMatchName.setItemInfo(data.optString("name"));
        resultItemEventName.setItemInfo(data.optString("eventName"));
        // The user's pick is the entry of the "option" array at optionIndex. optString returns an
        // empty string for an index outside the array.
        resultItemUserSelect.setItemInfo(data.optJSONArray("option").optString(data.optInt("optionIndex")));
        resultItemBetNum.setItemInfo(data.optString("value"));
        // Statuses 1 to 4 are shown as pending, 5 as settled and 6 as a void round. Any other
        // value leaves both result rows as they were.
        switch (data.optInt("status")) {
            case 1:
            case 2:
            case 3:
            case 4:
                // 待结算
                resultItemResult.setItemInfo("待结算");
                resultItemResultSelect.setItemInfo(data.optString("result"));
                break;
            case 5:
                // 结算
                int income = data.optInt("income");
                // A positive income is shown as a gain, for example "+250". Otherwise the staked
                // "value" is shown as a loss, so income 0 with value 100 shows "-100".
                if (income > 0) {
                    resultItemResult.setItemInfo("+" + income);
                } else {
                    resultItemResult.setItemInfo("-" + data.optString("value"));
                }
                // Once the bet is settled, the winning pick is read from the same option array by
                // resultOptionIndex, not from the "result" string.
                resultItemResultSelect.setItemInfo(data.optJSONArray("option").optString(data.optInt("resultOptionIndex")));
                break;
            case 6:
                // 流局
                resultItemResult.setItemInfo("流局");
                resultItemResultSelect.setItemInfo(data.optString("result"));
                break;

        }
    }

}
