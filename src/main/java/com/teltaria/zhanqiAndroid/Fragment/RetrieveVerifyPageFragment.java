/*
 * Verification step of a retrieval flow, where the user asks for a code, types it and submits it.
 * Earlier values are read from and stored in the hosting RetrieveActivity's parameter map, so
 * getActivity() must return that activity. Both requests go to the same verification URL: the send
 * request carries findpwdKey and type, and the submit adds the typed code. A successful submit
 * stores the returned identityKey and asks the activity to show its next page. The static ...For
 * helpers let the anonymous response handlers reach this fragment's private members.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.teltaria.zhanqiAndroid.Activty.RetrieveActivity;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

import app.core.AccountValidator;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
验证码界面
 */
public class RetrieveVerifyPageFragment extends Fragment implements View.OnClickListener, CodeEditLayout.OnSendCodeClickListener {
    private View rootView;
    private View submitButton;
    private CodeEditLayout codeLayout;
    private TextView addressText;

    @Override
    public void onClick(View v) {
        // Only the submit button is routed here, and clicks from any other view id fall through
        // the switch.
        switch (v.getId()){
            case R.id.retrieve_verify_submit:
                submitVerifyCode();
                break;
        }
    }

    @Override
    public void onClickSendCodeBtn(View sendCodeBtn) {
        // CodeEditLayout calls this when its send-code button is tapped, because the fragment
        // registers itself in onCreateView.
        requestVerifyCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.retrieve_page_verify, container, false);
        submitButton = rootView.findViewById(R.id.retrieve_verify_submit);

        addressText = rootView.findViewById(R.id.retrieve_verify_type_address);
        codeLayout = rootView.findViewById(R.id.retrieve_verify_code);
        codeLayout.setOnClickSendCodeBtnListener(this);
        // init() registers the click listener on submitButton, so it must run after submitButton
        // has been looked up.
        init();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title and address are refreshed each time the page is revealed rather than once at
        // creation, so values stored after the view was built are shown.
        if(hidden){
            return;
        }
        setActivityTitle(R.string.retrieve_title_main);
        setAddressText(getRetrieveParam(getRetrieveParam("type")));
    }

    private void requestVerifyCode(){
        logDebug("request verify code");
        HttpClient.fetchWithParams(ApiUrls.verifyCodePageUrl(), new HashMap<>(buildRequestParams()), new HttpResponseHandler() {

            @Override
            public void onNetError(int statusCode) {
                // A network error or a server failure calls resetSendCodeBtn so the user can ask
                // again, while success does not reset the button and only shows the server
                // message.
                super.onNetError(statusCode);
                getCodeLayoutFor(RetrieveVerifyPageFragment.this).resetSendCodeBtn();
            }

            @Override
            public void onFail(int statusCode, String errmsg) {
                showMessageFor(RetrieveVerifyPageFragment.this,errmsg);
                getCodeLayoutFor(RetrieveVerifyPageFragment.this).resetSendCodeBtn();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                showMessageFor(RetrieveVerifyPageFragment.this,msg);
            }

        });
    }

    private void submitVerifyCode(){
        logDebug("verify submit");
        // A blank code shows a toast and stops here, so no request is sent.
        if (!validateCodeInput()) {
            logDebug("input error");
            return;
        }
        HttpClient.fetchWithParams(ApiUrls.verifyCodePageUrl(), new HashMap<>(buildSubmitParams()), new HttpResponseHandler() {
            @Override
            public void onFail(int statusCode, String errmsg) {
                showMessageFor(RetrieveVerifyPageFragment.this, errmsg);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                logMessageFor(RetrieveVerifyPageFragment.this,"verify success");
                // getString throws JSONException when identityKey is missing, which leaves
                // onSuccess before the key is stored and before the next page opens.
                String identityKey = data.getString("identityKey");
                storeParamFor(RetrieveVerifyPageFragment.this,"identityKey",identityKey);
                openNextStepFor(RetrieveVerifyPageFragment.this);
            }
        });
    }

    private void init(){
        submitButton.setOnClickListener(this);
    }

    private Map<String,String> buildRequestParams(){
        Map<String,String> map = new HashMap<>();
        map.put("findpwdKey",getRetrieveParam("findpwdKey"));
        map.put("type",getRetrieveParam("type"));
        return map;
    }

    private Map<String,String> buildSubmitParams(){
        Map<String,String> map = new HashMap<>();
        map.put("findpwdKey",getRetrieveParam("findpwdKey"));
        map.put("code",getCodeText());
        map.put("type",getRetrieveParam("type"));
        return map;
    }

    private boolean validateCodeInput(){
        if(AccountValidator.isBlank(getCodeText())){
            showMessage(getString(R.string.base_message_code_empty));
            return false;
        }
        return true;
    }

    private String getCodeText(){
        String str = codeLayout.getEditText();
        // A null from the layout becomes the empty string, so callers never get null and
        // validateCodeInput treats it as blank.
        if(str == null){
            return "";
        }
        return str;
    }

    /**
     * These casts throw ClassCastException if the fragment is hosted by any activity other than
     * RetrieveActivity.
     */
    private void setActivityTitle(int resID){
        ((RetrieveActivity)getActivity()).setTitleRes(resID);
    }

    private void showMessage(String msg){
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    private void openNextStep(){
        ((RetrieveActivity)getActivity()).showNextPage();
    }

    private void setAddressText(String address){
        addressText.setText(address);
    }

    private void storeRetrieveParam(String name,String value){
        ((RetrieveActivity)getActivity()).putParam(name,value);
    }

    private String getRetrieveParam(String name){
        return ((RetrieveActivity)getActivity()).getParam(name);
    }

    private void logDebug(String msg){
        Log.d(getClass().getName(),msg);
    }

    /**
     * Static bridges that the anonymous HttpResponseHandler subclasses use to call private members
     * of the given fragment.
     */
    public static void showMessageFor(RetrieveVerifyPageFragment p,String msg){
        p.showMessage(msg);
    }

    public static void logMessageFor(RetrieveVerifyPageFragment p,String msg){
        p.logDebug(msg);
    }

    public static void openNextStepFor(RetrieveVerifyPageFragment p){
        p.openNextStep();
    }

    public static void storeParamFor(RetrieveVerifyPageFragment p,String name,String value){
        p.storeRetrieveParam(name,value);
    }

    public static CodeEditLayout getCodeLayoutFor(RetrieveVerifyPageFragment p){
        return p.codeLayout;
    }
}
