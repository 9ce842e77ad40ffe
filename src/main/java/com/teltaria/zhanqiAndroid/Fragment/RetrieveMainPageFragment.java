/*
 * First step of password retrieval: the user enters an account and a captcha, and both are checked
 * locally before they are posted. On success, the returned findpwdKey, mobile and email, plus the
 * typed account, are stored in the host RetrieveActivity and the next page is shown. On failure,
 * the server message is shown as a toast and a new captcha is loaded. The host must be a
 * RetrieveActivity, because the title, stored values and page changes all go through that cast.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.RetrieveActivity;
import com.teltaria.zhanqiAndroid.Bean.VerifyCode;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

import app.core.AccountValidator;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.util3.VerifyCodePresenter;
import app.core.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveMainPageFragment extends Fragment implements View.OnClickListener {
    /**
     * Created in init around codeImage; refreshCode loads a new image and getVerifyCode supplies
     * the captcha key.
     */
    private VerifyCodePresenter captchaController;
    private FrescoImage codeImage;
    private CodeEditLayout accountInput;
    private CodeEditLayout codeInput;
    private View submitButton;
    private View rootView;

    /**
     * Logs under the runtime class name.
     */
    private void logDebug(String message){
        Log.d(getClass().getName(),message);
    }

    // save data to host activity
    private void saveToActivity(String key,String value){
        ((RetrieveActivity)getActivity()).putParam(key,value);
    }

    /**
     * Views are looked up before init, which attaches listeners and creates the controller;
     * refreshCode is called only after that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = R.layout.retrieve_page_main;
        rootView = inflater.inflate(layout,container,false);

        submitButton = rootView.findViewById(R.id.retrieve_mainpage_submit);
        codeImage = (FrescoImage) rootView.findViewById(R.id.retrieve_mainpage_code_img);
        accountInput = (CodeEditLayout) rootView.findViewById(R.id.retrieve_mainpage_account);
        codeInput = (CodeEditLayout) rootView.findViewById(R.id.retrieve_mainpage_code);

        init();
        captchaController.refreshCode();
        return rootView;
    }

    /**
     * Runs on show and hide transactions; only the transition to visible sets this step's title.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden == true) return;
        setActivityTitle(R.string.retrieve_title_main);
    }


    /**
     * The checks run in order and stop at the first failure. For example, an empty account with an
     * empty code shows only the empty-account toast.
     */
    private boolean validateInput(){
        String account = readAccount();
        String code = readCode();
        if(AccountValidator.isBlank(account)){
            showToast(R.string.base_message_account_empty);
            return false;
        }
        if(AccountValidator.isBlank(code)){
            showToast(R.string.base_message_code_empty);
            return false;
        }
        if(!AccountValidator.isValidAccount(account,true)){
            showToast(R.string.base_message_account_error);
            return false;
        }
        if(!AccountValidator.isNotBlank(code)){
            showToast(R.string.base_message_code_error);
            return false;
        }
        return true;
    }


    // --------- get start -----------
    private String readAccount(){
        // An empty string stands in for null, so the validators and the request never get a null.
        String account = accountInput.getEditText();
        if(account == null) account = "";
        return account;
    }

    private String readCode(){
        String rest = codeInput.getEditText();
        if(rest == null) rest = "";
        return rest;
    }
    //---------- get end --------------


    private void completeStep(){
        // The keyboard is hidden before the host switches pages.
        hideKeyboard();
        ((RetrieveActivity)getActivity()).showNextPage();
    }

    // invoke this after validate input
    private Map<String,String> buildParams(){
        // The captchaKey is left out when the controller has no VerifyCode yet.
        Map<String,String> params = new HashMap<>();
        params.put("account",readAccount());
        params.put("captcha",readCode());
        VerifyCode myVerifyCode = captchaController.getVerifyCode();
        if(myVerifyCode != null){
            params.put("captchaKey",myVerifyCode.getCaptchaKey());
        }
        return params;
    }

    private void setActivityTitle(int resID){
        ((RetrieveActivity)getActivity()).setTitleRes(resID);
    }

    private void showToast(int resID){
        // Uses rootView's context, so it is valid only after onCreateView has run.
        Toast.makeText(rootView.getContext(),resID,Toast.LENGTH_SHORT).show();
    }

    //  submit main account and captcha
    private void submitAccount(){
        logDebug("submit account");
        // check input legality
        if(!validateInput()) {
            logDebug("input error");
            return;
        }

        // def post
        String url = ApiUrls.findPwdPageUrl();
        // Built only after validateInput has passed.
        Map<String,String> params = buildParams();
        // HttpClient.fetchWithParams takes a Map<String,Object>, so the string params are copied into one.
        Map<String,Object> objParam = new HashMap<>();
        objParam.putAll(params);
        // On failure, a new captcha is loaded so the next attempt uses a fresh image.
        HttpClient.fetchWithParams(url,objParam, new HttpResponseHandler() {
            @Override
            public void onFail(int errCode, String errMsg) {
                showMessage(errMsg);
                captchaController.refreshCode();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                // getString throws a JSONException when a key is missing. All three fields are
                // read before any value is saved, so a missing "email" saves nothing and does not
                // advance.
                String token = data.getString("findpwdKey");
                String mobile = data.getString("mobile");
                String email = data.getString("email");
                saveToActivity("findpwdKey",token);
                saveToActivity("mobile",mobile);
                saveToActivity("email",email);
                // The account is read from the input again at success time, not captured at submit
                // time.
                saveToActivity("account",readAccount());
                completeStep();
            }
        });
    }

    /**
     * Both the submit button and the captcha image route their clicks to onClick.
     */
    private void init(){
        submitButton.setOnClickListener(this);
        codeImage.setOnClickListener(this);
        captchaController = new VerifyCodePresenter(codeImage);
    }

    private void showMessage(String message){
        Toast.makeText(rootView.getContext(),message,Toast.LENGTH_SHORT).show();
    }


    /**
     * Hides the soft keyboard only when the input method is active and the focused view has a
     * window token.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            View targetView = getActivity().getCurrentFocus();
            IBinder binder = null;
            if (targetView != null) {
                binder = targetView.getWindowToken();
            }
            if (binder != null) {
                inputManager.hideSoftInputFromWindow(binder, 0);
            }
        }
    }

    //--------------- onclick listener --------------
    @Override
    public void onClick(View v) {
        // Submit runs validation and the request; tapping the captcha image loads a new code.
        switch (v.getId()){
            case R.id.retrieve_mainpage_submit:
                submitAccount();
                break;
            case R.id.retrieve_mainpage_code_img:
                captchaController.refreshCode();
                break;
        }
    }
    //------------- onclick listener end -------------
}
