/*
 * Abstract tip dialog that shows a message with either a confirm/cancel pair or a single confirm
 * button, plus a close icon. Subclasses supply the two confirm callbacks. Callers pick the button
 * layout with haveCancelButton, set the message with setMainText, and may set an id with SetId.
 * Every button and the close icon dismiss the dialog; the confirm buttons first run their subclass
 * callback where one applies.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public abstract class SgsOnlineTipDialog extends Dialog implements View.OnClickListener{
    private TextView mTvMainArticle;
    private Button mBtnDoubleForSure;
    private Button mBtnDoubleForCancel;
    private Button mBtnSingleForSure;
    private LinearLayout mLlTipForTwo;
    private View tipView;
    private ImageView mIvClose;
    private Context mContext;
    /**
     * Zero means no id was set, so the paired confirm button then only dismisses.
     */
    private int id=0;

    public SgsOnlineTipDialog(Context context) {
        super(context, R.style.Dialog_NoTitle);

        mContext = context;
        setContentView(R.layout.sgs_online_gift_tip);

        mTvMainArticle = (TextView) this.findViewById(R.id.tv_main_article);
        mBtnDoubleForSure = (Button) this.findViewById(R.id.btn_double_for_sure);
        mBtnDoubleForCancel = (Button) this.findViewById(R.id.btn_double_for_cancel);
        mBtnSingleForSure =(Button) this.findViewById(R.id.btn_single_for_sure);
        mLlTipForTwo = (LinearLayout) findViewById(R.id.ll_tip_for_two);
        mIvClose = (ImageView) findViewById(R.id.iv_close);

        mBtnDoubleForSure.setOnClickListener(this);
        mBtnDoubleForCancel.setOnClickListener(this);
        mBtnSingleForSure.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    /**
     * Shows either the two-button row or the single confirm button.
     * @param isHavingTwoButtons 是否有两个按钮
     */
    public void haveCancelButton (boolean isHavingTwoButtons) {
        // After this call exactly one of the single button and the two-button row is visible.
        // Before any call, both keep the layout's visibility.
        if (isHavingTwoButtons) {
            mBtnSingleForSure.setVisibility(View.GONE);
            mLlTipForTwo.setVisibility(View.VISIBLE);
        } else {
            mLlTipForTwo.setVisibility(View.GONE);
            mBtnSingleForSure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets main text.
     * @param article the main text
     */
    public void setMainText (String article) {
        //字数多的文字首行缩进，字数少的文字居中
        if (article.length()>10) {
            // Six spaces are prepended, so an 11-character text is shown as 17 characters, while a
            // text of 10 or fewer is centered instead. article must not be null, since its
            // length() is read first.
            article = "      " + article;
        } else {
            mTvMainArticle.setGravity(Gravity.CENTER);
        }
        mTvMainArticle.setText(article);
    }

    //如果没有传入id值，确定按钮取消dialog显示，如果传入了id值的话，并且有执行动作，那么先执行动作，在消失dialog
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
            case R.id.btn_double_for_cancel:
                this.dismiss();
                break;
            case R.id.btn_double_for_sure:
                if (id != 0)
                    doubleSureButtonClicked(id);
                this.dismiss();
                break;
            case R.id.btn_single_for_sure:
                // The single confirm button always calls its callback, whatever id holds, and then
                // dismisses.
                singleSureButtonClicked();
                this.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Any non-zero value enables doubleSureButtonClicked, which receives that value back.
     */
    public void SetId(int i){
        id = i;
    }

    /**
     * Called when the confirm button of the two-button row is clicked and a non-zero id was set.
     */
    public abstract void doubleSureButtonClicked(int id);

    /**
     * Called when the single confirm button is clicked.
     */
    public abstract void singleSureButtonClicked();
}
