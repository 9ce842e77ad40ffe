/*
 * Lets the user buy a card that keeps their tier. It reads the card tier, card name, expiry
 * seconds and user level from intent extras. It then styles the header, dims privilege icons and
 * sets the price for the tier, fills the texts and fetches the user's gold in the background.
 * Tapping buy opens a confirm dialog whose purchase button compares the loaded gold with the tier
 * price. It then either offers the recharge screen or sends the purchase request and shows the
 * returned tag as a message.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyKeepCardActivity extends Activity {
    private TextView backButton, buyButton;
    private TextView typeText, priceText, privilegeNameText, timeText;
    private RelativeLayout userInfoLayout;
    private ImageView levelIcon, privilege4View, privilege5View,
            privilege6View, privilege7View;
    /**
     * cardType holds the "pos" extra (0 when absent) and picks the tier in applyLevelStyle;
     * expireTime is in seconds; goldCount stays 0 until loadGoldCount's response arrives.
     */
    private int cardType, expireTime, userLevel, price, goldCount;
    private String cardName, tierName;

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zq_buybjk_buy:
                    // Here the positive button is the one that dismisses, and the negative button
                    // carries the purchase.
                    new AlertDialog.Builder(BuyKeepCardActivity.this)
                            .setMessage("确定购买保级卡吗？").setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("购买",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // While goldCount is still 0 because the gold request hasn't
                                    // answered, any tier priced above 0 takes the
                                    // insufficient-gold branch. Example: tier 3 costs 150000, so
                                    // 120000 gold opens the recharge prompt.
                                    if (goldCount < price) {
                                        showInsufficientGoldDialog();
                                    } else {
                                        requestPurchase();
                                    }
                                }
                            }).show();
                    break;
                case R.id.zq_buybjk_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 发送网络请求，购买保级卡
     */
    private void requestPurchase() {
        // Only onSuccess is overridden, so the outcome is shown through the tag the handler passes
        // in; the response body isn't read here.
        HttpClient.fetch(ApiUrls.keepCardPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String tag) throws JSONException {
                showMessageDialog(tag);
            }
        });
    }

    // 获取金币数量
    private void loadGoldCount() {
        HttpClient.get(ApiUrls.richGetPageUrl(),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response, String tag) throws JSONException {
                        JSONObject jbj = response.optJSONObject("gold");
                        // optInt returns 0 when count is missing, which the purchase check then
                        // treats as no gold.
                        goldCount = jbj.optInt("count");
                    }
                });
    }

    private void initViews() {
        // Order matters: applyLevelStyle sets tierName and price, which refreshTexts reads next.
        applyLevelStyle();
        refreshTexts();
        // The gold request runs asynchronously, so the click listeners are attached before
        // goldCount is known.
        loadGoldCount();

        backButton.setOnClickListener(clickListener);
        buyButton.setOnClickListener(clickListener);
    }

    // 金币不足，提示充值的弹窗
    private void showInsufficientGoldDialog() {
        new AlertDialog.Builder(this)
                .setMessage("金币不足，请充值后购买！")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("充值", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This screen stays underneath, and nothing here reloads goldCount when
                        // the user comes back.
                        Intent intent = new Intent(
                                BuyKeepCardActivity.this,
                                RechargeActivity.class);
                        startActivity(intent);
                    }
                }).show();
    }

    private void refreshTexts() {
        // SimpleDateFormat uses the default locale and time zone, so the day shown for the same
        // expiry can differ between devices.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        // etime is in seconds; SimpleDateFormat takes the Number as milliseconds since the epoch, in
        // the device time zone.
        Long ltime = Long.parseLong(expireTime + "") * 1000;
        // Parsing to Long before multiplying keeps the product in long arithmetic, so an expiry of
        // 1700000000 seconds becomes 1700000000000 ms instead of overflowing int. Example: 86400
        // seconds formats as 01月02日 on a device set to UTC.
        String time = sdf.format(ltime);

        // cardName comes straight from the "name" extra and prints as null when that extra is
        // absent.
        typeText.setText("您未完成【" + cardName + "】保级任务!");
        priceText.setText(tierName + "保级卡" + price + "金币");
        privilegeNameText.setText(tierName);
        timeText.setText("请在" + time + "之前购买保级卡，即可免费使用烟花");

    }

    /**
     * 根据cardType和userLevel设置样式
     */
    private void applyLevelStyle() {
        // Higher tiers dim fewer privilege icons. Tier 2 dims icons 4 to 7, tier 3 dims 5 to 7 and
        // tier 4 dims 5 and 6. Tier 5 dims 5 only when userLevel is below 24, and tiers 6 and 7
        // dim none. Any other cardType, including the default 0, matches no case, which leaves
        // tierName null and price 0.
        switch (cardType) {
            case 2: // 白银
                levelIcon.setBackgroundResource(R.drawable.zq_keepcard_by);
                userInfoLayout.setBackgroundResource(R.color.buy_keepcard_by);
                tierName = "白银";
                price = 80000;

                privilege4View.setBackgroundResource(R.drawable.zq_fangjingyan_disable);
                privilege5View.setBackgroundResource(R.drawable.zq_feijipiao_disable);
                privilege6View.setBackgroundResource(R.drawable.zq_zhibojian_disable);
                privilege7View.setBackgroundResource(R.drawable.zq_yingshen_disable);
                break;
            case 3:// 黄金
                levelIcon.setBackgroundResource(R.drawable.zq_keepcard_hj);
                userInfoLayout.setBackgroundResource(R.color.buy_keepcard_hj);
                tierName = "黄金";
                price = 150000;

                privilege5View.setBackgroundResource(R.drawable.zq_feijipiao_disable);
                privilege6View.setBackgroundResource(R.drawable.zq_zhibojian_disable);
                privilege7View.setBackgroundResource(R.drawable.zq_yingshen_disable);
                break;
            case 4:// 白金
                levelIcon.setBackgroundResource(R.drawable.zq_keepcard_bj);
                userInfoLayout.setBackgroundResource(R.color.buy_keepcard_bj);
                tierName = "白金";
                price = 400000;

                privilege5View.setBackgroundResource(R.drawable.zq_feijipiao_disable);
                privilege6View.setBackgroundResource(R.drawable.zq_zhibojian_disable);
                break;
            case 5:// 钻石
                levelIcon.setBackgroundResource(R.drawable.zq_keepcard_zs);
                userInfoLayout.setBackgroundResource(R.color.buy_keepcard_zs);
                tierName = "钻石";
                price = 800000;

                // At level 24 or above a diamond user keeps icon 5 as the layout draws it; below
                // that, the icon is shown disabled.
                if (userLevel < 24) {
                    privilege5View.setBackgroundResource(R.drawable.zq_feijipiao_disable);
                }
                break;
            case 6:// 大师
                levelIcon.setBackgroundResource(R.drawable.zq_keepcard_ds);
                userInfoLayout.setBackgroundResource(R.color.buy_keepcard_ds);
                tierName = "大师";
                price = 1300000;
                break;
            case 7:// 王者
                levelIcon.setBackgroundResource(R.drawable.zq_keepcard_wz);
                userInfoLayout.setBackgroundResource(R.color.buy_keepcard_wz);
                tierName = "王者";
                price = 2000000;
                break;
        }
    }

    // 弹窗
    private void showMessageDialog(String message) {
        // Shows the purchase outcome; the single button only closes the dialog.
        new AlertDialog.Builder(this).setMessage(message)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_bjk_activity);

        userInfoLayout = (RelativeLayout) findViewById(R.id.zq_buybjk_userinfo);
        levelIcon = (ImageView) findViewById(R.id.zq_buybjk_leveltype);
        typeText = (TextView) findViewById(R.id.zq_buybjk_typetext);
        priceText = (TextView) findViewById(R.id.zq_buybjk_price);
        privilegeNameText = (TextView) findViewById(R.id.zq_buybjk_privilegename);
        timeText = (TextView) findViewById(R.id.zq_buybjk_time);
        backButton = (TextView) findViewById(R.id.zq_buybjk_back);
        buyButton = (TextView) findViewById(R.id.zq_buybjk_buy);
        privilege4View = (ImageView) findViewById(R.id.zq_buybjk_privilege4);
        privilege5View = (ImageView) findViewById(R.id.zq_buybjk_privilege5);
        privilege6View = (ImageView) findViewById(R.id.zq_buybjk_privilege6);
        privilege7View = (ImageView) findViewById(R.id.zq_buybjk_privilege7);

        Intent intent = getIntent();
        // All four extras fall back to 0 or null when absent; see applyLevelStyle for what a
        // cardType of 0 leads to.
        cardType = intent.getIntExtra("pos", 0);
        cardName = intent.getStringExtra("name");
        expireTime = intent.getIntExtra("etime", 0);
        userLevel = intent.getIntExtra("level", 0);

        // initViews must run after every findViewById above, since applyLevelStyle and
        // refreshTexts write into those views.
        initViews();
    }

}
