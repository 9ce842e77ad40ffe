/*
 * Shows the user's qi_bean count and a menu that opens screens for recharge, balance detail, guess
 * records, gift exchange, exchange records, the warehouse and Steam account settings. onCreate
 * styles the status bar, inflates the layout and binds views; after that, each click handler
 * starts one destination. Two of these destinations are a web view that receives a URL and display
 * flags as extras. The count is fetched over HTTP in every onResume, so it is reloaded whenever
 * the screen returns to the foreground.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

import app.util.NumberFormatter;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.StatusBarUtil;
import app.core.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class EsportGuessMoreActivity extends BaseActivity {

  @BindView(R.id.iv_back) public ImageView ivBack;  // 返回按钮
  @BindView(R.id.tv_qidou_num) public TextView tvQidouNum;   // 乞豆数额
  @BindView(R.id.tv_recharge) public TextView tvRecharge;
  @BindView(R.id.tv_detail) public TextView tvDetail;
  @BindView(R.id.item_my_guess) public ItemView itemMyGuess;   // 我的竞猜
  @BindView(R.id.item_shop) public ItemView itemShop;
  @BindView(R.id.item_shop_record) public ItemView itemShopRecord;
  @BindView(R.id.item_warehouse) public ItemView itemWarehouse;
  @BindView(R.id.item_steam) public ItemView itemSteam;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setLightStatusBar(this, false);
    StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.lv_B_title_color));
    setContentView(R.layout.activity_esport_guess_more);
    // Binding must come after setContentView, because it searches the window's decor view for the
    // annotated ids.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {

  }

  @OnClick(R.id.iv_back)
  public void onBackClick(View view) { finish();}  // 返回上个页面

  @OnClick(R.id.tv_recharge)
  public void onRechargeClick(View view) {
    startActivity(new Intent(this, ESportGuessRechargeActivity.class)); // 去往充值页面
  }

  @OnClick(R.id.tv_detail)
  public void onDetailClick(View view) {
    startActivity(new Intent(this, ESportBeanRecordActivity.class)); // 去往乞豆明细
  }

  @OnClick(R.id.item_my_guess)
  public void onMyGuessClick(View view) {   // 我的竞猜
    startActivity(new Intent(this, ESportGuessRecordActivity.class));
  }

  @OnClick(R.id.item_shop)
  public void onShopClick(View view) {      // 竞猜礼品兑换
    startActivity(new Intent(this, ESportGuessExchangeActivity.class));
  }

  @OnClick(R.id.item_shop_record)
  public void onShopRecordClick(View view) {    // 竞猜礼品兑换记录
    Intent intent = new Intent(this, WebViewActivity.class);
    // The web view screen reads these extras by key; this entry sets a title and turns sharing
    // off, while the warehouse entry sets no title and turns navigation off instead.
    intent.putExtra("title", "兑换记录");
    intent.putExtra("url", ApiUrls.predictShopOrdersUrl);
    intent.putExtra("showShare", false);
    startActivity(intent);
  }

  @OnClick(R.id.item_warehouse)
  public void onWarehouseClick(View view) {   // 我的仓库
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("url", ApiUrls.eggamerMyStoreUrl);
    intent.putExtra("showNavigation", false);
    startActivity(intent);
  }

  @OnClick(R.id.item_steam)
  public void onSteamClick(View view) {   // Steam账号设置
    SteamManageActivity.openAccountManage(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Loading here rather than in onCreate refreshes the count each time the user comes back, for
    // example from the recharge screen.
    loadQidouCount();
  }

  private void loadQidouCount() {
    HttpClient.get(ApiUrls.richGetPageUrl(), new HttpResponseHandler() {
      @Override
      public void onSuccess(JSONObject dataJson, String message) throws JSONException {
        // optInt yields 0 when count is missing or not numeric, so the zero is what gets formatted
        // then; the int is turned into a decimal string before it reaches the formatter.
        tvQidouNum.setText(NumberFormatter.formatThousands(String.valueOf(dataJson.optJSONObject("qi_bean").optInt("count"))));
      }
    });
  }
}
