/*
 * Page where the user picks phone or email as the verification way during retrieval. Each time it
 * is revealed, it shows the stored account and enables each button only when the activity's
 * parameter map holds a non-empty mobile or email value. Choosing a way stores type as mobile or
 * email in that map, which is the type value read by the verification requests in this flow. It
 * then asks the activity to show the next page.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teltaria.zhanqiAndroid.Activty.RetrieveActivity;
import com.teltaria.zhanqiAndroid.R;

/*
验证方式界面
 */
public class RetrieveWayPageFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private View phoneButton;
    private View mailButton;
    private TextView accountText;

    @Override
    public void onClick(View v) {
        // The two buttons share this listener and are told apart by view id, and any other id is
        // ignored.
        switch (v.getId()){
            case R.id.retrieve_way_mail:
                onMailWaySelected();
                break;
            case R.id.retrieve_way_phone:
                onPhoneWaySelected();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.retrieve_page_way, container, false);
        phoneButton = rootView.findViewById(R.id.retrieve_way_phone);
        mailButton = rootView.findViewById(R.id.retrieve_way_mail);
        accountText = rootView.findViewById(R.id.retrieve_way_account);
        init();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // States are refreshed on each reveal rather than at creation, so mobile and email values
        // stored after the view was built are honoured.
        if(hidden){
            return;
        }
        setActivityTitle(R.string.retrieve_title_main);
        setAccountText(getRetrieveParam("account"));
        updateEnabledStates();
    }

    private void updateEnabledStates(){
        // TextUtils.isEmpty treats null and "" alike, so a missing value disables its button.
        setPhoneEnabled(!TextUtils.isEmpty(getRetrieveParam("mobile")));
        setMailEnabled(!TextUtils.isEmpty(getRetrieveParam("email")));
    }

    private void init(){
        phoneButton.setOnClickListener(this);
        mailButton.setOnClickListener(this);
    }

    private void setPhoneEnabled(boolean enabled){
        phoneButton.setEnabled(enabled);
    }

    private void setMailEnabled(boolean enabled){
        mailButton.setEnabled(enabled);
    }

    private void openNextStep(){
        ((RetrieveActivity)getActivity()).showNextPage();
    }

    private void setActivityTitle(int resID){
        ((RetrieveActivity)getActivity()).setTitleRes(resID);
    }

    private void setAccountText(String text){
        accountText.setText(text);
    }

    private void onPhoneWaySelected(){
        logDebug("enter phone verify");
        // type is stored before openNextStep, so it is already in the map when the next page reads
        // it.
        storeRetrieveParam("type","mobile");
        openNextStep();
    }

    private void onMailWaySelected(){
        logDebug("enter mail verify");
        storeRetrieveParam("type","email");
        openNextStep();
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
}
