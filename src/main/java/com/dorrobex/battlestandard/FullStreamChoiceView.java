/*
 * Shows a right-anchored popup with three groups (lines) of three definition buttons each and
 * reports the user's pick through OnDefinitionChangeCallback. Show builds the popup and loads a
 * line mask and a definition mask from SetupMgr. adjustViewUI then labels the groups, enables or
 * greys the buttons and marks the current choice. A click re-marks its button, closes the popup
 * and then calls the callback. Only the popup held in the static instance is tracked, and Close
 * dismisses and clears it. Layout, view, drawable, string and style IDs are looked up by name
 * through UZResourcesIDFinder, falling back to a compiled R ID when that lookup returns 0.
 */
package com.dorrobex.battlestandard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

@SuppressLint("InflateParams")
public class FullStreamChoiceView extends PopupWindow {

	/**
	 * Definitions and groups share one base, so subtracting FSS_Base turns either into an array
	 * index: definitions become 1..3 and groups 4..6.
	 */
	public static final int FSS_Base = 1000;
	public static final int SuperHD = (FSS_Base + 1);
	public static final int HighHD = (FSS_Base + 2);
	public static final int GenerHD = (FSS_Base + 3);
	public static final int Group_ATOP = (FSS_Base + 4);
	public static final int Group_BMID = (FSS_Base + 5);
	public static final int Group_CBTM = (FSS_Base + 6);

	private OnDefinitionChangeCallback mOnDefinitionChangeCallback = null;
	private Context mContext;
	private View mFrameView;

	private TextView amGroupNameText;
	private TextView amSuperHDBnt;
	private TextView amHighHDBnt;
	private TextView amGenerHDBnt;

	private TextView bmGroupNameText;
	private TextView bmSuperHDBnt;
	private TextView bmHighHDBnt;
	private TextView bmGenerHDBnt;

	private TextView cmGroupNameText;
	private TextView cmSuperHDBnt;
	private TextView cmHighHDBnt;
	private TextView cmGenerHDBnt;

	private Drawable Image_normal;
	private Drawable Image_normal_d;
	private Drawable Image_focused;

	private TextView CurrentFocused;
	/**
	 * Button table indexed [definition - FSS_Base][group - FSS_Base]. It is sized 4x7 so the
	 * largest offsets (3 and 6) fit, which leaves row 0 and columns 0..3 empty.
	 */
	private TextView mbHB[][] = new TextView[4][7];
	/**
	 * Bit i set means line i is offered; getLineName reads it to build the group labels.
	 */
	private int mLineBits = 0;
	/**
	 * Packed availability with one byte per group: byte 0 for A, byte 1 for B and byte 2 for C.
	 * Within each byte, 0x1, 0x2 and 0x4 stand for SuperHD, HighHD and GenerHD.
	 */
	private int mDefinitArray = 0;
	/**
	 * The popup last created by Show; the button handlers and Close act on this reference, not on
	 * the receiver.
	 */
	private static FullStreamChoiceView instance = null;

	/**
	 * Buttons missing from the layout stay null and get no listener, so their table slots stay
	 * null too.
	 */
	public FullStreamChoiceView(Context context, int idRelativeLayout, OnDefinitionChangeCallback defcall, int width, int height) {
		super(context);

		mContext = context;
		this.CurrentFocused = null;

		// setCompoundDrawables, used for every icon change here, draws only within bounds already
		// set, so each drawable is bounded to its minimum size.
		Image_normal = context.getResources().getDrawable(drawableID("zqm_fss_normal", R.drawable.zq_thumb_bt_pressed));
		Image_normal.setBounds(0, 0, Image_normal.getMinimumWidth(), Image_normal.getMinimumHeight());
		Image_focused = context.getResources().getDrawable(drawableID("zqm_fss_focused", R.drawable.zq_thumb_bt));
		Image_focused.setBounds(0, 0, Image_focused.getMinimumWidth(), Image_focused.getMinimumHeight());
		Image_normal_d = context.getResources().getDrawable(drawableID("zqm_fss_normal_d", R.drawable.zq_tiger_num_0));
		Image_normal_d.setBounds(0, 0, Image_normal_d.getMinimumWidth(), Image_normal_d.getMinimumHeight());
		mOnDefinitionChangeCallback = defcall;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFrameView = mInflater.inflate(idRelativeLayout, null);
		// If inflation yields null, nothing is wired and no content view is set; only the size,
		// animation and background below are applied.
		if (mFrameView != null) {
			amGroupNameText = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_a_text", R.id.defin_DHD_text)));
			amSuperHDBnt = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_a_SuperHDBnt", R.id.mo_alipay_mainView)));
			if (amSuperHDBnt != null)
				amSuperHDBnt.setOnClickListener(new View.OnClickListener() {
					// The handler highlights first, then calls Close, then notifies, so the
					// callback runs after dismissal and its boolean result is ignored. The other
					// eight handlers keep the same order with their own group and definition.
					public void onClick(View v) {
						FullStreamChoiceView.this.setDefinitButtonHilite(Group_ATOP, SuperHD);
						FullStreamChoiceView.Close();
						if (mOnDefinitionChangeCallback != null) {
							mOnDefinitionChangeCallback.onDefinitionChanged(Group_ATOP, SuperHD);
						}
					}
				});
			amHighHDBnt = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_a_HighHDBnt", R.id.mo_alipay_webView)));
			if (amHighHDBnt != null)
				amHighHDBnt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FullStreamChoiceView.this.setDefinitButtonHilite(Group_ATOP, HighHD);
						FullStreamChoiceView.Close();

						if (mOnDefinitionChangeCallback != null) {
							mOnDefinitionChangeCallback.onDefinitionChanged(Group_ATOP, HighHD);
						}
					}
				});
			amGenerHDBnt = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_a_GenerHDBnt", R.id.mo_alipay_dialog_title)));
			if (amGenerHDBnt != null)
				amGenerHDBnt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FullStreamChoiceView.this.setDefinitButtonHilite(Group_ATOP, GenerHD);
						FullStreamChoiceView.Close();
						if (mOnDefinitionChangeCallback != null) {
							mOnDefinitionChangeCallback.onDefinitionChanged(Group_ATOP, GenerHD);
						}
					}
				});
			bmGroupNameText = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_b_text",R.id.mo_alipay_dialog_message)));
			bmSuperHDBnt = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_b_SuperHDBnt",R.id.mo_alipay_dialog_content_view)));
			if (bmSuperHDBnt != null)
				bmSuperHDBnt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FullStreamChoiceView.this.setDefinitButtonHilite(
								Group_BMID, SuperHD);
						FullStreamChoiceView.Close();

						if (mOnDefinitionChangeCallback != null) {
							mOnDefinitionChangeCallback
									.onDefinitionChanged(Group_BMID, SuperHD);
						}
					}
				});

			bmHighHDBnt = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_b_HighHDBnt",R.id.mo_alipay_dialog_button_group)));
			if (bmHighHDBnt != null)
				bmHighHDBnt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FullStreamChoiceView.this.setDefinitButtonHilite(
								Group_BMID, HighHD);
						FullStreamChoiceView.Close();
						if (mOnDefinitionChangeCallback != null) {
							mOnDefinitionChangeCallback
									.onDefinitionChanged(Group_BMID, HighHD);
						}
					}
				});
			bmGenerHDBnt = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_b_GenerHDBnt",R.id.mo_alipay_left_button)));
			if (bmGenerHDBnt != null)
				bmGenerHDBnt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FullStreamChoiceView.this.setDefinitButtonHilite(Group_BMID, GenerHD);
						FullStreamChoiceView.Close();
						if (mOnDefinitionChangeCallback != null) {
							mOnDefinitionChangeCallback .onDefinitionChanged(Group_BMID, GenerHD);
						}
					}
				});
			cmGroupNameText = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_c_text",R.id.mo_alipay_right_button)));
			cmSuperHDBnt = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_c_SuperHDBnt", R.id.AlipayTitle)));
			if (cmSuperHDBnt != null)
				cmSuperHDBnt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FullStreamChoiceView.this.setDefinitButtonHilite(Group_CBTM, SuperHD);
						FullStreamChoiceView.Close();
						if (mOnDefinitionChangeCallback != null) {
							mOnDefinitionChangeCallback
									.onDefinitionChanged(Group_CBTM, SuperHD);
						}
					}
				});

			cmHighHDBnt = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_c_HighHDBnt", R.id.mo_alipay_btn_refresh)));
			if (cmHighHDBnt != null)
				cmHighHDBnt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FullStreamChoiceView.this.setDefinitButtonHilite(
								Group_CBTM, HighHD);
						FullStreamChoiceView.Close();
						if (mOnDefinitionChangeCallback != null) {
							mOnDefinitionChangeCallback
									.onDefinitionChanged(Group_CBTM, HighHD);
						}
					}
				});
			cmGenerHDBnt = ((TextView) mFrameView.findViewById(resID("zqm_ds_group_c_GenerHDBnt",R.id.mo_scanner_preview_view)));
			if (cmGenerHDBnt != null)
				cmGenerHDBnt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FullStreamChoiceView.this.setDefinitButtonHilite(
								Group_CBTM, GenerHD);
						FullStreamChoiceView.Close();
						if (mOnDefinitionChangeCallback != null) {
							mOnDefinitionChangeCallback
									.onDefinitionChanged(Group_CBTM, GenerHD);
						}
					}
				});
			// Fills the table read by setDefinitButtonHilite; for example HighHD in Group_BMID
			// lands at [1002-1000][1005-1000] = [2][5].
			mbHB[SuperHD - FSS_Base][Group_ATOP - FSS_Base] = amSuperHDBnt;
			mbHB[SuperHD - FSS_Base][Group_BMID - FSS_Base] = bmSuperHDBnt;
			mbHB[SuperHD - FSS_Base][Group_CBTM - FSS_Base] = cmSuperHDBnt;
			mbHB[HighHD - FSS_Base][Group_ATOP - FSS_Base] = amHighHDBnt;
			mbHB[HighHD - FSS_Base][Group_BMID - FSS_Base] = bmHighHDBnt;
			mbHB[HighHD - FSS_Base][Group_CBTM - FSS_Base] = cmHighHDBnt;
			mbHB[GenerHD - FSS_Base][Group_ATOP - FSS_Base] = amGenerHDBnt;
			mbHB[GenerHD - FSS_Base][Group_BMID - FSS_Base] = bmGenerHDBnt;
			mbHB[GenerHD - FSS_Base][Group_CBTM - FSS_Base] = cmGenerHDBnt;

			setContentView(this.mFrameView);

			// A release outside the group frame's rectangle closes the popup. The frame view is
			// looked up again on every event, so it must exist in the layout or getTop throws.
			mFrameView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					int top = mFrameView.findViewById(resID("zqm_ds_group_frame", R.id.defin_HHD_text)).getTop();
					int left = mFrameView.findViewById(resID("zqm_ds_group_frame", R.id.defin_HHD_text)).getLeft();
					int x = (int) event.getX();
					int y = (int) event.getY();
					int w = mFrameView.findViewById(resID("zqm_ds_group_frame", R.id.defin_HHD_text)).getWidth();
					int h = mFrameView.findViewById(resID("zqm_ds_group_frame", R.id.defin_HHD_text)).getHeight();
					Rect r = new Rect(left, top, (left + w), (top + h));
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!checkInRect(x, y, r)) {
							FullStreamChoiceView.Close();
						}
					}
					// Returning true consumes every touch that reaches the frame view itself.
					return true;
				}
			});


		}

		setWidth(width);
		// The popup spans the full height of the window.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// Uses the same lookup rule as resID, with R.style.fvs_animation as the fallback.
		int aniid = UZResourcesIDFinder.getResStyleID("fvs_animation");
		if(aniid == 0) aniid = R.style.fvs_animation;
		setAnimationStyle(aniid);

		// A transparent background leaves only the inflated layout visible, and setFocusable(true)
		// lets the popup take input focus while it is shown.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		setBackgroundDrawable(dw);
		setFocusable(true);
	}
	
	/**
	 * Returns the view ID registered under resName, or the compiled resID when the name lookup
	 * gives 0.
	 */
	private int resID(String resName, int resID){
		int id = UZResourcesIDFinder.getResIdID(resName);
		if(id != 0) return id;
		return resID;
	}
	
	/**
	 * Applies the same fallback rule as resID, but to drawables.
	 */
	private int drawableID(String resName, int resID){
		int id = UZResourcesIDFinder.getResDrawableID(resName);
		if(id != 0) return id;
		return resID;
	}

	/**
	 * Bounds are exclusive on every side, so a point exactly on an edge counts as outside and an
	 * ACTION_UP there closes the popup.
	 */
	private boolean checkInRect(int x, int y, Rect r) {
		if (x > r.left && x < (r.left + r.width()) && y > r.top
				&& y < (r.top + r.height())) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Moves the focused icon to the button at (groupID, focusID), while a groupID of -1 changes
	 * nothing. Both IDs must be this class's constants, or the table lookup throws
	 * ArrayIndexOutOfBoundsException. The previously marked button always goes back to
	 * Image_normal, even if it was disabled.
	 */
	private void setDefinitButtonHilite(int groupID, int focusID) {
		if (groupID != -1) {
			if (this.CurrentFocused != null) {
				this.CurrentFocused.setCompoundDrawables(this.Image_normal,
						null, null, null);
			}
			TextView button = mbHB[focusID - FSS_Base][groupID - FSS_Base];
			// A null slot still clears the old mark but leaves CurrentFocused on the old button.
			if (button != null) {
				button.setCompoundDrawables(this.Image_focused, null, null, null);
				this.CurrentFocused = button;
			}
		}
	}

	/**
	 * Uses the names from getLineName only when there are exactly three; otherwise it numbers the
	 * default text 1..3. With default text X, mLineBits 0b111 gives X0:, X1: and X2:. 0b101 yields
	 * just two names, so the labels fall back to X1:, X2: and X3:.
	 */
	private void setLineName() {
		int lineTextID = UZResourcesIDFinder.getResStringID("zqm_LineTextName");
		// A zero string ID counts as a failed lookup, and the compiled string is used instead.
		String defaultText = (lineTextID != 0) ? mContext.getResources().getString(lineTextID) : null;
		if (defaultText == null) defaultText = mContext.getResources().getString(R.string.zqm_browser_exitdialog_app_text);
		String local[] = getLineName(defaultText);
		if ((local != null) && local.length == 3) {
			if (amGroupNameText != null) {
				amGroupNameText.setText(String.format("%s:", local[0]));
			}
			if (bmGroupNameText != null) {
				bmGroupNameText.setText(String.format("%s:", local[1]));
			}
			if (cmGroupNameText != null) {
				cmGroupNameText.setText(String.format("%s:", local[2]));
			}
		} else {
			if (amGroupNameText != null) {
				amGroupNameText.setText(String.format("%s%d:" , defaultText, 1));
			}
			if (bmGroupNameText != null) {
				bmGroupNameText.setText(String.format("%s%d:", defaultText, 2));
			}
			if (cmGroupNameText != null) {
				cmGroupNameText.setText(String.format("%s%d:", defaultText, 3));
			}
		}
	}

	/**
	 * Builds one name per set bit among the low nine bits of mLineBits, in bit order, as
	 * defaultText followed by the bit index, and returns null when mLineBits is 0. If only bits
	 * above 8 are set, splitting the empty string gives one empty entry, which setLineName does
	 * not treat as three names.
	 */
	private String[] getLineName(String defaultText) {
		String tmpStr = "";
		String[] ret = null;
		if (mLineBits != 0) {
			int tmp = 1;
			for (int i = 0; i < 9; ++i) {
				if ((mLineBits & tmp) != 0) {
					if (tmpStr == "" ) {
						tmpStr = defaultText + i;
					} else {
						tmpStr = tmpStr + "|" + defaultText + i;
					}
				}
				tmp <<= 1;
			}
			// Names are joined with | and split back, so a default text containing | would produce
			// extra entries.
			ret = tmpStr.split("\\|");
		}
		return ret;
	}

	/**
	 * The view must be non-null. Enabling sets only the normal icon and leaves the text colour as
	 * it is.
	 */
	private void setButtonEnable(TextView view, boolean enabled) {
		view.setEnabled(enabled);
		if (enabled) {
				view.setCompoundDrawables(Image_normal, null, null, null);
		} else {
			view.setCompoundDrawables(Image_normal_d, null, null, null);
			view.setTextColor(mContext.getResources().getColor(SmileyParser.colorID("gray", R.color.gray)));
		}
	}

	/**
	 * Decodes mDefinitArray one byte per group. For example, 0x030107 enables all three buttons in
	 * group A (7), only SuperHD in B (1), and SuperHD plus HighHD in C (3).
	 */
	private void adjustButtonEffective() {
		int Group;

		Group = (mDefinitArray & 0xFF);
		setButtonEnable(amSuperHDBnt, (Group & 0x1) != 0);
		setButtonEnable(amHighHDBnt, (Group & 0x2) != 0);
		setButtonEnable(amGenerHDBnt, (Group & 0x4) != 0);

		Group = ((mDefinitArray & 0xFF00) >> 8);
		setButtonEnable(bmSuperHDBnt, (Group & 0x1) != 0);
		setButtonEnable(bmHighHDBnt, (Group & 0x2) != 0);
		setButtonEnable(bmGenerHDBnt, (Group & 0x4) != 0);

		Group = ((mDefinitArray & 0xFF0000) >> 16);
		setButtonEnable(cmSuperHDBnt, (Group & 0x1) != 0);
		setButtonEnable(cmHighHDBnt, (Group & 0x2) != 0);
		setButtonEnable(cmGenerHDBnt, (Group & 0x4) != 0);
	}

	/**
	 * The highlight comes last because setButtonEnable resets icons to normal or disabled. The
	 * line and definition masks must be set before this call.
	 */
	private void adjustViewUI(int groupID, int DefinitID) {
		setLineName();
		adjustButtonEffective();
		setDefinitButtonHilite(groupID, DefinitID);
	}

	private void setLineBits(int bits) {
		mLineBits = bits;
	}

	private void setDefinitArray(int definits) {
		mDefinitArray = definits;
	}

	public interface OnDefinitionChangeCallback {

		boolean onDefinitionChanged(int lineID, int definitID);
	}

	/**
	 * Creates and shows a new popup on each call, replacing the static instance, and returns it.
	 * context must be an Activity, because the dismiss listener casts it.
	 */
	public static FullStreamChoiceView Show(final Context context, View parent, OnDefinitionChangeCallback defcall) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Converts 350 and 170 dp to pixels with rounding; for example, density 2.0 gives
		// (int)700.5 = 700 and 340.
		int width = (int) (350 * scale + 0.5f);
		int height = (int) (170 * scale + 0.5f);

		int idRelativeLayout = UZResourcesIDFinder.getResLayoutID("zqm_definestream_view");
		if(idRelativeLayout == 0) idRelativeLayout = R.layout.mo_scanner_main;

		int ArrayDefinit = 0;
		int LineBits = 0;
		int LineID = SetupMgr.getInstance(context).getVideoLineNumber() + Group_ATOP;
		// Stored definition 0, 1 or 2 maps to SuperHD, HighHD or GenerHD.
		int DefinitID = SetupMgr.getInstance(context).getVideoRealDefinit() + SuperHD;

		if (LineID != 0) {
			ArrayDefinit = SetupMgr.getInstance(context).getVideoFullLineDefinit();
			LineBits = SetupMgr.getInstance(context).getVideoRealLineBits();
		}
		// The setters run before adjustViewUI because it reads mLineBits and mDefinitArray.
		instance = new FullStreamChoiceView(context, idRelativeLayout, defcall, width, height);
		instance.setLineBits(LineBits);
		instance.setDefinitArray(ArrayDefinit);
		// groupID is LineID. Stored line 0 yields Group_ATOP, line 1 Group_BMID and line 2
		// Group_CBTM.
		instance.adjustViewUI(LineID, DefinitID);
		// Anchors the popup to the right edge of parent's window, centred vertically with no
		// offset.
		instance.showAtLocation(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
		
		// On dismiss, from Lollipop on, the activity's decor view gets the hide-navigation,
		// sticky-immersive and layout-fullscreen flags again.
		instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
	        final int UI_HIDE_NAVIGATION = 0x00000002;
	        
			final int UI_IMMERSIVE_STICKY = 0x00001000;
			final int UI_LAYOUT_FULLSCREEN = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			final int SystemUI = UI_HIDE_NAVIGATION | UI_IMMERSIVE_STICKY | UI_LAYOUT_FULLSCREEN;

			@Override
	        public void onDismiss() {
	            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
	                ((Activity)context).getWindow().getDecorView().setSystemUiVisibility(SystemUI);
	            }
	        }
	    });
		
		return instance;
	}

	/**
	 * Does nothing when no popup is tracked, and always returns null.
	 */
	public static FullStreamChoiceView Close() {
		if (instance != null)
			instance.dismiss();
		instance = null;
		return instance;
	}
}
