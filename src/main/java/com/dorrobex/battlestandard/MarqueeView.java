/*
 * Draws scrolling barrage text as horizontal rows that slide from the right edge of the display to
 * the left, with each message rendered once into an outlined bitmap. Each onDraw pass moves every
 * item in every row, drops items that have left the screen, and asks a callback for a new string
 * whenever a row's last item has cleared enough room. Row 0 takes system messages; the other rows
 * take user text with an optional colour prefix. Rows are added one per frame up to a limit set by
 * the chosen screen position, and extra rows are trimmed when that limit drops. initSettingData
 * loads opacity, font level, position and visibility from SetupMgr and keeps them in step through
 * a change listener.
 */
package com.dorrobex.battlestandard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarqueeView extends TextView {

	/**
	 * Upper bound on the per-item speed bonus incSpeed; the actual per-frame move is incSpeed plus
	 * a base step of at least 5 px.
	 */
	private final int incMax = 5;//最大速度

	/**
	 * Opacity applied when each bitmap is drawn; setMarqueeTextAlpha keeps it within 25..255.
	 */
	private int mAlpha = 255;
	private Paint mAlphaPaint = null;
	/**
	 * Only onDraw takes this lock; the setters below write their fields without it.
	 */
	private Object lock = new Object();
	private boolean mfreeze = false;
	private int mMarqePos = 1;
	private int ViewWidth = 0;
	private int ViewHeight = 0;
	private boolean Visible = true;
	private boolean Multicolor = true;

	/**
	 * Row pitch in pixels, recomputed each frame as twice the text size; beginOrgn is the top
	 * offset and MaxRowGlobal the row limit for the current position.
	 */
	private int roespace = 0;
	private int beginOrgn = 0;
	private int MaxRowGlobal = 7;

	private WindowManager windowManager = null;

	private float mfontsize;

	/**
	 * One list per screen row, top to bottom; index 0 is the system-message row.
	 */
	private List<ArrayList<TextInfo>> ScreenRowList = new ArrayList<>();

	/**
	 * One scrolling message: its rendered bitmap, the width it occupies, and how far it has
	 * travelled left from the right edge.
	 */
	class TextInfo {
		Object item;
		int incSpeed = 0;
		int itemLength;
		int itemPos;

		TextInfo(String Message, int color) {

			Rect bounds = new Rect();
			Paint paint = new Paint();
			paint.setAlpha(255);
			paint.setAntiAlias(true);
			paint.setTypeface(getTypeface());

			// A font size below the view's text size, such as the initial 0 before initSettingData
			// runs, falls back to text size plus 16.5, the same as font level 1.
			float fontHeight = mfontsize;
			if (fontHeight < getTextSize()) {
				fontHeight = getTextSize() + 16.0f + 0.5f;
			}

			paint.setTextSize(fontHeight - 2.0f);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.getTextBounds(Message, 0, Message.length(), bounds);
			if (fontHeight < 0.0f) {
				fontHeight = 0.0f;
			}
			if (bounds.width() < 0) {
				bounds.left = 0;
				bounds.right = 0;
			}

			// The bitmap is padded by 6 px in each direction, and text is drawn with its baseline
			// 12 px above the bitmap's bottom edge.
			Bitmap textbmp = Bitmap.createBitmap(bounds.width() + 6, (int) (fontHeight) + 6, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(textbmp);
			// Two passes: a dark, fake-bold fill-and-stroke outline first, then the plain fill in
			// the requested colour on top of it.
			paint.setColor(0xff252424);
			paint.setStrokeWidth(1.0f);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setFakeBoldText(true);
			canvas.drawText(Message, 0.0f, textbmp.getHeight() - 12, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setFakeBoldText(false);
			// The alpha byte of color is discarded, so every glyph is opaque in the bitmap;
			// transparency comes only from mAlphaPaint at draw time.
			int textcolor = 0xFF000000 | (color & 0x00FFFFFF);
			paint.setColor(textcolor);
			canvas.drawText(Message, 0.0f, textbmp.getHeight() - 12, paint);

			item = (Object) textbmp;

			// onDraw uses this width both to decide when the item has fully left the screen and to
			// measure the gap behind it.
			itemLength = bounds.right - bounds.left + 6;
			itemPos = 0;
		}

	}

	;

	public MarqueeView(Context context) {
		super(context);
	}


	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds a fixed amount to the TextView's text size: level 0 gives +8.5, 1 gives +16.5, 2 gives
	 * +24.5, and anything else +16.5; with text size 20, level 2 yields 44.5.
	 */
	private float fontLevel2Size(int fontLevel) {
		float fontsize;

		switch (fontLevel) {
			case 0:
				fontsize = getTextSize() + 8.5f;
				break;
			case 1:
				fontsize = getTextSize() + 16.0f + 0.5f;
				break;
			case 2:
				fontsize = getTextSize() + 24.0f + 0.5f;
				break;
			default:
				fontsize = getTextSize() + 16.0f + 0.5f;
				break;
		}

		return fontsize;

	}

	/**
	 * Until this runs, mfontsize is 0 and the layout fields keep their defaults. Each call
	 * registers another listener with SetupMgr.
	 */
	public void initSettingData() {
		Visible = !SetupMgr.getInstance(getContext()).barrageIsClosed();
		mAlpha = SetupMgr.getInstance(getContext()).getBarrageAlpha();
		int fontLvl = SetupMgr.getInstance(getContext()).getBarrageFontLevel();
		mfontsize = fontLevel2Size(fontLvl);

		int posLoc = SetupMgr.getInstance(getContext()).getBarrageLocation();
		mMarqePos = posLoc;
		// Position 0 and unknown values use the top with 6 rows, 1 uses the top with 4 rows, and 2
		// starts rows at half the display height with 4 rows.
		switch (posLoc) {
			case 0:
				beginOrgn = 0;
				MaxRowGlobal = 6;
				break;
			case 1:
				beginOrgn = 0;
				MaxRowGlobal = 4;
				break;
			case 2:
				if (windowManager == null)
					windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
				beginOrgn = windowManager.getDefaultDisplay().getHeight() / 2;
				MaxRowGlobal = 4;
				break;
			default:
				beginOrgn = 0;
				MaxRowGlobal = 6;
				break;
		}
		SetupMgr.getInstance(getContext()).RegisterSetupChangeNotify(
				new SetupMgr.OnSetupChangeNotify() {
					@Override
					public void OnSetupChanged(SetupMgr object,
											   int NotifyCode) {
						// Flag 0x100000 only toggles freeze on and back off, ending unfrozen, and
						// flag 0x80 only updates opacity. Other codes apply font level (0x8) and
						// position (0x10) while drawing is frozen, and the finally block unfreezes
						// even if one of them throws.
						if ((NotifyCode & 0x100000) != 0) {
							if (!SetupMgr.getInstance(
									getContext()).barrageIsClosed()) {
								try {
									setMarqueeTextFreeze(true);
								} finally {
									setMarqueeTextFreeze(false);
								}
							}
						} else if ((NotifyCode & 0x80) != 0) {
							setMarqueeTextAlpha(SetupMgr.getInstance(
									getContext()).getBarrageAlpha());
						} else {
							setMarqueeTextFreeze(true);
							try {
								if ((NotifyCode & 0x8) != 0) {
									setMarqueeTextSize(SetupMgr
											.getInstance(getContext())
											.getBarrageFontLevel());
								}
								if ((NotifyCode & 0x10) != 0) {
									setMarqueeTextPos(SetupMgr.getInstance(
											getContext()).getBarrageLocation());
								}
							} finally {
								setMarqueeTextFreeze(false);
							}
						}
					}
				});
	}

	/**
	 * Existing rows stay where they are; onDraw trims any rows beyond the new MaxRowGlobal.
	 */
	public void setMarqueeTextPos(int pos) {

		// Does nothing when pos equals the last value stored here or by initSettingData.
		if (mMarqePos != pos) {
			mMarqePos = pos;
			switch (mMarqePos) {
				case 0:
					beginOrgn = 0;
					MaxRowGlobal = 6;
					break;
				case 1:
					beginOrgn = 0;
					MaxRowGlobal = 4;
					break;
				case 2:
					if (windowManager == null)
						windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
					beginOrgn = windowManager.getDefaultDisplay().getHeight() / 2;
					MaxRowGlobal = 4;
					break;
				default:
					beginOrgn = 0;
					MaxRowGlobal = 6;
					break;
			}
		}
	}

	/**
	 * Clamps into 25..255, e.g. 10 becomes 25 and 300 becomes 255; onDraw pushes the value into
	 * mAlphaPaint on the next pass.
	 */
	public void setMarqueeTextAlpha(int alpha) {

		if (alpha != mAlpha) {
			if (alpha < 25) {
				mAlpha = 25;
			} else if (alpha > 255) {
				mAlpha = 255;
			} else {
				mAlpha = alpha;
			}
		}
	}

	/**
	 * Only messages rendered after this call use the new size; bitmaps already scrolling keep
	 * theirs.
	 */
	public void setMarqueeTextSize(int sizeIdx) {
		mfontsize = fontLevel2Size(sizeIdx);
	}

	/**
	 * While true, onDraw returns at once, so items neither move nor get drawn, and no new text is
	 * fetched.
	 */
	public void setMarqueeTextFreeze(boolean freeze) {

		mfreeze = freeze;
	}

	/**
	 * super.onDraw is never called, so the TextView's own text is not drawn; everything visible
	 * comes from the row bitmaps.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (mfreeze)
			return;
		if (mAlphaPaint == null) {
			mAlphaPaint = new Paint();
			mAlphaPaint.setAntiAlias(true);
		}
		if (mAlphaPaint.getAlpha() != mAlpha) {
			mAlphaPaint.setAlpha(mAlpha);
		}

		synchronized (lock) {
			if(windowManager == null)
				windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);

			roespace = (int) (getTextSize() * 2);
			ViewWidth = windowManager.getDefaultDisplay().getWidth();
			ViewHeight = windowManager.getDefaultDisplay().getHeight();
			boolean needshow = true;
			boolean lvisible = Visible;
			if (!needshow) {
				ViewWidth = ViewHeight;
				ViewHeight = windowManager.getDefaultDisplay().getHeight();
				if (lvisible)
					lvisible = false;
			}

			for (int i = 0; i < ScreenRowList.size(); i++) {
				int spos = 0;
				int rowlastspace = 0;
				ArrayList<TextInfo> Rowlist = ScreenRowList.get(i);
				for (int j = 0; j < Rowlist.size(); j++) {
					TextInfo textinfo = Rowlist.get(j);
					// incSpeed only grows, up to the smaller of the row's size and incMax: a row
					// with 3 items gives 3, a row with 9 gives 5.
					if (textinfo.incSpeed < Rowlist.size()) {
						if (textinfo.incSpeed < incMax)
							textinfo.incSpeed = (Rowlist.size() > incMax ? incMax : Rowlist.size());
					}
					// Integer division makes this 0 for any total under 8000 px, so the step is
					// usually the floor of 5; e.g. a 300 px item on a 1080 px display moves 3 + 5
					// = 8 px per frame in a 3-item row.
					int step = (textinfo.itemLength + ViewWidth) / 8000 * 20;
					if (step < 5){ step = 5 ;	}
					// spos is the item's left edge after this frame's move; rowlastspace then
					// equals itemPos minus itemLength, the gap between the item's right edge and
					// the display's right edge.
					spos = ViewWidth - textinfo.itemPos - (textinfo.incSpeed + step);
					textinfo.itemPos += (textinfo.incSpeed + step);
					rowlastspace =  ViewWidth - (textinfo.itemLength + spos);
					// A gap reaching the display width means the right edge has passed x = 0, so
					// the item has left the screen.
					if(rowlastspace >= ViewWidth) {
						textinfo.item = null;
						Rowlist.remove(j);
						// the next item moved into slot j, so visit it again
						j--;
						rowlastspace = 0;
						continue;
					}
					if (lvisible) {
						// Rows stack downward from beginOrgn, one pitch apart, with the first row
						// one pitch plus 3 px below it.
						canvas.drawBitmap(
								(Bitmap) textinfo.item,
								spos,
								beginOrgn + roespace + roespace * i + 3,
								mAlphaPaint);
					}

					Rowlist.set(j, textinfo);
				}
				// After the loop, rowlastspace belongs to the row's last item; a 50 px gap or an
				// empty row lets the next message in. Row 0 takes system messages in yellow.
				if (i == 0) {
					if (rowlastspace >= 50
							|| (rowlastspace == 0 && Rowlist.size() == 0)) {
						if (mSystemMessageCallback != null) {
							String s = mSystemMessageCallback.onGetText();
							if (s != null) {
								TextInfo textinfo = new TextInfo(s,0xFFFFFF00);
								Rowlist.add(textinfo);
							}
						}
					}
				} else {
					if (rowlastspace >= 50
							|| (rowlastspace == 0 && Rowlist.size() == 0)) {
						String s = null;
						int index = 0xFFFFFFFF;
						if (mgetTextcallback != null) {
							s = mgetTextcallback.onGetText();
							if (s != null) {
								// A leading # plus 8 hex digits is read as ARGB and cut from the
								// text, e.g. #FF00FF00hi shows hi in green; with Multicolor off,
								// every user message is white.
								Pattern pattern = Pattern.compile("^#[0-9a-fA-F]{8}");
								Matcher matcher = pattern.matcher(s);
								if (matcher.find()) {
									String color = matcher.group();
									index = Color.parseColor(color);
									s = s.substring(color.length());
								}
							}
						}
						if (s != null) {
							TextInfo textinfo = new TextInfo(s,
									Multicolor ? index : 0xFFFFFFFF);
							Rowlist.add(textinfo);
						}
					}
				}
			}

			// At most one row is added per frame, up to MaxRowGlobal - 1 rows; the first row is
			// added even without a system message, and later rows only when text is returned.
			if (ScreenRowList.size() < MaxRowGlobal - 1) {
				if (ScreenRowList.size() == 0) {
					{
						ArrayList<TextInfo> RowTextList = new ArrayList<TextInfo>();
						if (mSystemMessageCallback != null) {
							String s = mSystemMessageCallback.onGetText();
							if (s != null) {
								TextInfo textinfo = new TextInfo(s,
										0xFFFFFF00);
								RowTextList.add(textinfo);
							}
						}
						ScreenRowList.add(RowTextList);
					}

				} else {
					String s = null;
					int index = 0xFFFFFFFF;
					if (mgetTextcallback != null) {
						s = mgetTextcallback.onGetText();
						if (s != null) {
							Pattern pattern = Pattern
									.compile("^#[0-9a-fA-F]{8}");
							Matcher matcher = pattern.matcher(s);
							if (matcher.find()) {
								String color = matcher.group();
								index = Color.parseColor(color);
								s = s.substring(color.length());
							}
						}
					}else{
						Logger.e(" s = mgetTextcallback.onGetText() == null - 2");
					}
					if(s != null) {
						TextInfo textinfo = new TextInfo(s,Multicolor ? index : 0xFFFFFFFF);
						ArrayList<TextInfo> RowTextList = new ArrayList<TextInfo>();

						RowTextList.add(textinfo);
						ScreenRowList.add(RowTextList);
					}
				}
			}
			// Drops rows from the bottom until fewer than MaxRowGlobal remain, e.g. five rows and
			// a new limit of 4 leave three.
			if (ScreenRowList.size() >= MaxRowGlobal && MaxRowGlobal > 0) {
				while (ScreenRowList.size() >= MaxRowGlobal) {
					int delLine = ScreenRowList.size() - 1;
					ArrayList<TextInfo> Rowlist = ScreenRowList.get(delLine);
					if (Rowlist != null) {
						while (Rowlist.size() > 0) {
							int delCell = Rowlist.size() - 1;
							TextInfo textinfo = Rowlist.get(delCell);
							if (textinfo != null) {
								textinfo.item = null;
							}
							Rowlist.remove(delCell);
						}
					}
					ScreenRowList.remove(delLine);
				}
			}
		}
	}

	@Override
	public boolean isFocused() {
		return false;
	}

	/**
	 * Supplies user messages, optionally prefixed with a colour; returning null adds nothing that
	 * frame.
	 */
	public interface OnGetTextCallback {
		String onGetText();
	}

	/**
	 * Supplies row-0 messages; returning null leaves row 0 unchanged that frame.
	 */
	public interface OnGetSystemMessage {
		String onGetText();
	}

	private OnGetTextCallback mgetTextcallback = null;
	private OnGetSystemMessage mSystemMessageCallback = null;

	public void setOnGetTextCallback(OnGetTextCallback cb) {
		mgetTextcallback = cb;
	}

	public void setOnGetSystemMessage(OnGetSystemMessage cb) {
		mSystemMessageCallback = cb;
	}

	/**
	 * Hiding stops only the drawBitmap call: onDraw still advances and removes items, so messages
	 * keep moving while hidden.
	 */
	public void setVisible(boolean show) {
		Visible = show;
	}

	public void setMulticolor(boolean isMulticolor) {
		Multicolor = isMulticolor;
	}

	public boolean getVisible() {
		return Visible;
	}

	/**
	 * Returns the stored 25..255 alpha value, not a 0..1 fraction.
	 */
	public float getOpacity() {
		return mAlpha;
	}

	public float getfontSize() {
		return mfontsize;
	}

	public int getTextPosIndex() {
		return mMarqePos;
	}

	public int getTextPosOrigin() {
		return beginOrgn;
	}

	public int getTextMaxRow() {
		return MaxRowGlobal;
	}

	public boolean getMulticolor(){
		return Multicolor;
	}
}
