/*
 * Base tip dialog with a message and either one confirm button or a confirm/cancel pair, chosen by
 * setTwoButtonMode. Subclasses supply onDoubleConfirmed and onSingleConfirmed. The two-button
 * confirm passes the stored callbackIndex and is skipped while that index is 0, while the single
 * confirm always calls back. All four buttons dismiss the dialog after any callback.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public abstract class SgsOnlineTipDialog extends Dialog implements View.OnClickListener {
	
	/**
	 * Shows the message text set through setArticle.
	 */
	private TextView articleView;
	private Context context;
	private Button doubleSureButton;
	private Button doubleCancelButton;
	private Button singleSureButton;
	private LinearLayout twoButtonLayout;
	private ImageView closeButton;
	
	private View tipView;
	
	/**
	 * 0 means no callback. Set a nonzero code with setCallbackIndex before the two-button confirm
	 * is tapped.
	 */
	private int callbackIndex = 0;
	
	public SgsOnlineTipDialog(Context context) {
		super(context,R.style.Dialog_NoTitle);
		this.context = context;
		setContentView( R.layout.sgs_online_gift_tip );
		
		articleView = (TextView) findViewById(R.id.tv_main_article);
		
		doubleSureButton = (Button) findViewById( R.id.btn_double_for_sure );
		doubleCancelButton = (Button) findViewById( R.id.btn_double_for_cancel );
        singleSureButton = (Button) findViewById( R.id.btn_single_for_sure );
        twoButtonLayout = (LinearLayout) findViewById(R.id.ll_tip_for_two);
        
        closeButton = (ImageView) findViewById(R.id.iv_close);

		doubleSureButton.setOnClickListener(this);
		doubleCancelButton.setOnClickListener(this);
		singleSureButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
	
	public void  setCallbackIndex( int code ) {
		callbackIndex = code;
	}
	
	/**
	 * The single confirm button and the two-button row are shown one at a time: true shows the
	 * row, false shows the single button.
	 */
	public void setTwoButtonMode( boolean bool ) {
		if( bool ) {
			singleSureButton.setVisibility( View.GONE );
			twoButtonLayout.setVisibility( View.VISIBLE );
		}
		else {
			twoButtonLayout.setVisibility( View.GONE );
			singleSureButton.setVisibility( View.VISIBLE );
		}
	}
	
	public void setArticle( String str ) {
		
		// Texts longer than 10 characters get six leading spaces as an indent and keep the
		// layout's gravity. Shorter texts are centered instead; for example, a 4-character text is
		// centered with no padding. A null str throws NullPointerException at length().
		if( str.length() > 10 )
			str = "      " + str;
		else 
			articleView.setGravity( Gravity.CENTER );
		
		articleView.setText( str );
	}

	public abstract void  onDoubleConfirmed( int callbackIndex );
	public abstract void  onSingleConfirmed();

	@Override
	public void onClick(View v) {
		switch( v.getId() ) {
		case R.id.btn_double_for_sure:
			// With callbackIndex still 0, this button only dismisses, just like cancel.
			if( callbackIndex != 0 )
				onDoubleConfirmed( callbackIndex );
			dismiss();
			break;
		case R.id.btn_double_for_cancel:
			dismiss();
			break;
		case R.id.iv_close:
			dismiss();
			break;
		case R.id.btn_single_for_sure:
			onSingleConfirmed();
			dismiss();
			break;
		}
		
	}
}
