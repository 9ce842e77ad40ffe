/*
 * Password reset step: two password fields are checked locally, then posted with identityKey, read
 * from the host RetrieveActivity's parameters. On success, the next page is shown and the server
 * message appears as a toast; on failure, only the server message is shown. Every call to the host
 * casts getActivity() to RetrieveActivity.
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

import androidx.annotation.StringRes;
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

public class RetrieveSetupPageFragment extends Fragment implements View.OnClickListener {
    /**
     * New password field; readPassword returns its text, or an empty string.
     */
    private CodeEditLayout passwordInput;
    /**
     * Confirmation field, compared against the new password in validateInput.
     */
    private CodeEditLayout confirmInput;
    private View submitButton;

    private void logDebug(String msg){
        Log.d(getClass().getName(),msg);
    }

    /**
     * Reads a value from the host RetrieveActivity's parameter store by key.
     */
    private String getExtra(String key){
        return ((RetrieveActivity)getActivity()).getParam(key);
    }


    /**
     * Views must be found before init attaches the click listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = R.layout.retrieve_page_setup;
        View rootView = inflater.inflate(layout,container,false);
        submitButton = rootView.findViewById(R.id.retrieve_setup_submit);
        passwordInput = (CodeEditLayout) rootView.findViewById(R.id.retrieve_setup_password);
        confirmInput = (CodeEditLayout) rootView.findViewById(R.id.retrieve_setup_password2);
        init();
        return rootView;
    }

    /**
     * Only the transition to visible sets this step's title.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden == true) return;
        setActivityTitle(R.string.retrieve_title_setup);
    }





    /**
     * Each field must pass isValidPassword before the two are compared. For example, two valid but
     * different entries reach the last check and show the mismatch message.
     */
    private boolean validateInput(){
        String password = readPassword();
        String rest = readConfirmPassword();
        if(!AccountValidator.isValidPassword(password)){
            showToast(R.string.base_message_password_error);
            return false;
        }

        if(!AccountValidator.isValidPassword(rest)){
            showToast(R.string.base_message_password_error);
            return false;
        }

        if(!password.equals(rest)){
            showMessage(getString(R.string.retrieve_setup_password_dif));
            return false;
        }
        return true;
    }



    // ----------- read begin -----------------
    private String readPassword(){
        // Null becomes an empty string, so password.equals in validateInput cannot throw.
        String password = passwordInput.getEditText();
        if(password == null) password = "";
        return password;
    }

    private String readConfirmPassword(){
        String confirm = confirmInput.getEditText();
        if(confirm == null) confirm = "";
        return confirm;
    }
    //------------- read end ---------------

    private void hideKeyboard() {
        // Hides the soft keyboard only when the input method is active and the focused view has a
        // window token.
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



    /**
     * Hides the keyboard first, then asks the host to show the next page.
     */
    private void finishSetup(){
        hideKeyboard();
        ((RetrieveActivity)getActivity()).showNextPage();
    }

    private void setActivityTitle(int resID){
        ((RetrieveActivity)getActivity()).setTitleRes(resID);
    }

    /**
     * Uses the activity as context, so it needs the fragment to be attached.
     */
    private void showToast(@StringRes int resId){
        Toast.makeText(getActivity(),resId,Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends nothing when validation fails; the failing check has already shown its message.
     */
    private void submitPassword(){
        logDebug("setup submit");
        if(!validateInput()){
            logDebug("input error");
            return;
        }
        String url = ApiUrls.resetPwdPageUrl();
        Map<String,Object> params = new HashMap<>();
        params.put("identityKey",getExtra("identityKey"));
        params.put("password",readPassword());
        // The confirmation is sent as well, even though it has already been checked locally.
        params.put("confirm_password",readConfirmPassword());
        HttpClient.fetchWithParams(url, params,
                new HttpResponseHandler() { // 重设密码
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showMessage(errMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {
                        // The page is advanced before the server message is shown.
                        finishSetup();
                        showMessage(msg);
                    }

                });
    }


    // -------------  init begin ------------
    private void init(){
        // Only the submit button needs a listener on this page.
        submitButton.setOnClickListener(this);
    }
    // -------------  init end --------------

    @Override
    public void onClick(View v) {
        // The only handled id is the submit button.
        switch (v.getId()){
            case R.id.retrieve_setup_submit:
                submitPassword();
                break;
        }
    }

    private void showMessage(String message){
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }
}
