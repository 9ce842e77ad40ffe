/*
 * Final retrieval page: it sets its title when shown, and its button opens LoginActivity and
 * closes the host activity.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.teltaria.zhanqiAndroid.Activty.RetrieveActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;

public class RetrieveSuccessPageFragment extends Fragment implements View.OnClickListener {
    private View loginButton;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = R.layout.retrieve_page_success;
        rootView = inflater.inflate(layout,container,false);
        loginButton = rootView.findViewById(R.id.retrieve_success_button);
        init();
        return rootView;
    }

    /**
     * Runs on show and hide transactions; only the transition to visible sets the success title.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden == true) return;
        setActivityTitle(R.string.retrieve_title_success);
    }


    /**
     * Finishing the host after starting LoginActivity removes the retrieval screens, so Back does
     * not return to them.
     */
    private void goToLogin(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void setActivityTitle(int resID){
        ((RetrieveActivity)getActivity()).setTitleRes(resID);
    }


    // ----------init begin ----------
    private void init(){
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the login button is handled.
        switch (v.getId()){
            case R.id.retrieve_success_button:
                goToLogin();
                break;
        }
    }
    // ------------- init end ----------

}
