/*
 * Keeps the app's player and on-screen comment settings as one shared SetupMgr, loaded from the
 * private "zqm_data" preferences file and cached in fields. Writers either persist a value and
 * reload everything through SetupValue, or change only the cached field. Both paths then pass a
 * bit-flag notify code to every registered OnSetupChangeNotify listener. The rest of the class
 * holds runtime-only values: line and definition choices, play state, view bounds and the counters
 * in TrigerInfo.
 */
package com.dorrobex.battlestandard;

import android.content.Context;
import android.content.SharedPreferences;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

class SetupMgr {
	private Context					mContext = null;
	private Vector<OnSetupChangeNotify> subscibeList = null;

	/**
	 * Bit flags for the notify code, one per setting, so listeners can test which setting changed
	 * with a bitwise AND; SetMgr_All covers the low 16 bits, which include every per-setting flag
	 * here.
	 */
	public static final int SetMgr_Barrage			= 1<<0;
	public static final int SetMgr_LookBack			= 1<<1;
	public static final int SetMgr_Push			= 1<<8;
	public static final int SetMgr_Decode			= 1<<2;
	public static final int SetMgr_Size				= 1<<3;
	public static final int SetMgr_Pos				= 1<<4;
	public static final int SetMgr_Definition		= 1<<5;
	public static final int SetMgr_Model			= 1<<6;
	public static final int SetMgr_Opacity			= 1<<7;
	/**
	 * Marks a change made only in memory; notifyIsWritMemory tests for this bit.
	 */
	public static final int SetMgr_InMemory 		= 1<<20;
	/**
	 * Sits above SetMgr_All's mask and is set by the bulk write from a UZModuleContext.
	 */
	public static final int SetMgr_OnUZModule		= 1<<16;
	public static final int SetMgr_All				= 0xFFFF;
	
	public Map<Integer, Integer> taskIdMap = new HashMap<Integer, Integer>();
	
	/**
	 * Zero means "no change to report": SetupValue reloads fields but skips SendChangeNotify for
	 * this code.
	 */
	private static final int SetMgrBaseNotifyCode = 0;
	
	/**
	 * Returns the one shared instance, creating it on first call with the given Context; later
	 * calls ignore their context argument.
	 */
	public static SetupMgr getInstance(Context context)
	{
		if (mSetupMgr == null) 
        {
            synchronized (SetupMgr.class) 
            {
            	SetupMgr temp = mSetupMgr;
                if (temp == null) 
                {
                    synchronized (SetupMgr.class)
                    {
                    	mSetupMgr = new SetupMgr(context);
                    }
                }
            }
        }
        return mSetupMgr;
	}
	
	/**
	 * Loads the stored settings with the base code, so construction itself never notifies anyone.
	 */
	protected SetupMgr(Context context)
	{
		mContext = context;
		subscibeList = new Vector<OnSetupChangeNotify>();
		mTrigerInfo = new TrigerInfo();
		SetupValue(SetMgrBaseNotifyCode);
	}
	
	private static volatile SetupMgr mSetupMgr = null;
	private final String mSegmentName = "zqm_data";
	
	/**
	 * Rereads every persisted setting into the cached fields, using the defaults shown when a key
	 * was never written. This overwrites any value set earlier by WriteSettingToMemory, and it
	 * notifies listeners afterwards only for a non-zero code.
	 */
	private void SetupValue(int NotifyCode)
	{
		if (mContext != null)
		{
			SharedPreferences sharedata = mContext.getSharedPreferences(mSegmentName, Context.MODE_PRIVATE);
			if (sharedata != null)
			{
				//读取弹幕设置
				mBarrage = sharedata.getBoolean("barrage", true);
				mLookBack = sharedata.getBoolean("lookBack", false);
				mPush = sharedata.getBoolean("push", true);
				//解码模式
				mDecode = sharedata.getInt("decode", 0);
				//设置字体大小
				mSize = sharedata.getInt("size", 1);
				//设置位置
				mPos = sharedata.getInt("pos", 0);
				//设置清晰度
				mDefinition = sharedata.getInt("definition", 0);
				mDefinitionIndate = sharedata.getInt("definition_indate", 0);
				mModel = sharedata.getInt("model", 0);
				mOpacity = sharedata.getFloat("opacity", 1.0f);
			}
		}
		
		if (NotifyCode != SetMgrBaseNotifyCode) 
			SendChangeNotify(NotifyCode);
	}
	
	/**
	 * Calls each listener in registration order and passes the shared instance, not this, to the
	 * callback.
	 */
	private void SendChangeNotify(int NotifyCode)
	{
		if (subscibeList != null)
		{
			for (int i = 0; i < subscibeList.size(); ++i)
			{
				OnSetupChangeNotify client = subscibeList.get(i);
				// Skips null entries and does nothing while the shared instance is still
				// unassigned.
				if ((client != null) && (mSetupMgr != null))
				{
					client.OnSetupChanged(mSetupMgr, NotifyCode);
				}
			}
		}
	}
	
	/**
	 * Persists the whole settings form from a module call, then reloads and notifies with
	 * SetMgr_OnUZModule | SetMgr_All. If moduleContext is null, nothing is written but listeners
	 * are still notified.
	 */
	public synchronized void WriteSettingPreferences(UZModuleContext moduleContext)
	{
		if ((moduleContext != null)) //更新SharedPreferences配置，并通知回调
		{
			SharedPreferences.Editor dataEdit = mContext.getSharedPreferences(mSegmentName, Context.MODE_PRIVATE).edit();
			if (dataEdit != null)
			{
				String tmpStr = moduleContext.optString("barrage");
				// Only "1" or "true", ignoring case, turns a flag on; any other text, "yes"
				// included, stores false.
				if (tmpStr.equalsIgnoreCase("1") || tmpStr.equalsIgnoreCase("true"))
					dataEdit.putBoolean("barrage", true);
				else
					dataEdit.putBoolean("barrage", false);
				
				tmpStr = moduleContext.optString("lookBack");
				if (tmpStr.equalsIgnoreCase("1") || tmpStr.equalsIgnoreCase("true"))
					dataEdit.putBoolean("lookBack", true);
				else
					dataEdit.putBoolean("lookBack", false);
				
				tmpStr = moduleContext.optString("push");
				if (tmpStr.equalsIgnoreCase("1") || tmpStr.equalsIgnoreCase("true"))
					dataEdit.putBoolean("push", true);
				else
					dataEdit.putBoolean("push", false);
				
				// Definition and its expiry are not part of this bulk write, so they keep their
				// stored values.
				dataEdit.putInt("decode", moduleContext.optInt("decode"));
				dataEdit.putInt("size", moduleContext.optInt("size"));
				dataEdit.putInt("pos", moduleContext.optInt("pos"));
				dataEdit.putInt("model", moduleContext.optInt("model"));
				dataEdit.putFloat("opacity", (float)moduleContext.optDouble("opacity"));
				
				// commit writes synchronously, so the reload in SetupValue below sees the new
				// values.
				dataEdit.commit();
			}
		}
		
		SetupValue(SetMgr_OnUZModule | SetMgr_All);
	}
	
	@SuppressWarnings("unused")
	public synchronized void WriteSettingPreferences(String key, float value)
	{
		int notifyCode = SetMgrBaseNotifyCode;
			SharedPreferences.Editor dataEdit = mContext.getSharedPreferences(mSegmentName, Context.MODE_PRIVATE).edit();
			if (dataEdit != null)
			{
				if (key.equalsIgnoreCase("barrage") || key.equalsIgnoreCase("lookBack") 
						|| key.equalsIgnoreCase("push"))
				{
					boolean bValue = (int)value>0?true:false;
					dataEdit.putBoolean(key, bValue);
					if (key.equalsIgnoreCase("barrage"))
						notifyCode = SetMgr_Barrage;
					else if (key.equalsIgnoreCase("lookBack"))
						notifyCode = SetMgr_LookBack;
					else if (key.equalsIgnoreCase("push"))
						notifyCode = SetMgr_Push;
				}
				else if (key.equalsIgnoreCase("decode") || key.equalsIgnoreCase("size")
						|| key.equalsIgnoreCase("pos") || key.equalsIgnoreCase("definition")
						|| key.equalsIgnoreCase("model"))
				{
					// The value is truncated toward zero, so 2.9 is stored as 2.
					int iValue = (int)value;
					dataEdit.putInt(key, iValue);
					if (key.equalsIgnoreCase("decode"))
						notifyCode = SetMgr_Decode;
					else if (key.equalsIgnoreCase("definition"))
						notifyCode = SetMgr_Definition;
					else if (key.equalsIgnoreCase("size"))
						notifyCode = SetMgr_Size;
					else if (key.equalsIgnoreCase("pos"))
						notifyCode = SetMgr_Pos;
					else if (key.equalsIgnoreCase("model"))
						notifyCode = SetMgr_Model;
				}
				else if (key.equalsIgnoreCase("opacity"))
				{
					dataEdit.putFloat(key, value);
					notifyCode = SetMgr_Opacity;
				}
				dataEdit.commit();
			}
			SetupValue(notifyCode);
	}
	/**
	 * Changes one cached setting without touching storage and adds SetMgr_InMemory to the code.
	 * For example, "size" with 3.0 sets mSize to 3 and sends SetMgr_Size | SetMgr_InMemory, which
	 * is 8 | 1048576. An unknown key still calls SendChangeNotify, but with code 0.
	 */
	public synchronized void WriteSettingToMemory(String key, float value)
	{
		int notifyCode = SetMgrBaseNotifyCode;
			if (key.equalsIgnoreCase("barrage") || key.equalsIgnoreCase("lookBack") 
					|| key.equalsIgnoreCase("push"))
			{
				boolean bValue = (int)value>0?true:false;
				if (key.equalsIgnoreCase("barrage"))
				{
					mBarrage = bValue;
					notifyCode = SetMgr_Barrage | SetMgr_InMemory;
				}
				else if (key.equalsIgnoreCase("lookBack"))
				{
					mLookBack = bValue;
					notifyCode = SetMgr_LookBack | SetMgr_InMemory;
				}
				else if (key.equalsIgnoreCase("push"))
				{
					mPush = bValue;
					notifyCode = SetMgr_Push | SetMgr_InMemory;
				}
			}
			else if (key.equalsIgnoreCase("decode") || key.equalsIgnoreCase("size")
					|| key.equalsIgnoreCase("pos") || key.equalsIgnoreCase("definition")
					|| key.equalsIgnoreCase("model"))
			{
				int iValue = (int)value;
				if (key.equalsIgnoreCase("decode"))
				{
					mDecode = iValue;
					notifyCode = SetMgr_Decode | SetMgr_InMemory;
				}
				else if (key.equalsIgnoreCase("definition"))
				{
					mDefinition = iValue;
					notifyCode = SetMgr_Definition | SetMgr_InMemory;
				}
				else if (key.equalsIgnoreCase("size"))
				{
					mSize = iValue;
					notifyCode = SetMgr_Size | SetMgr_InMemory;
				}
				else if (key.equalsIgnoreCase("pos"))
				{
					mPos = iValue;					
					notifyCode = SetMgr_Pos | SetMgr_InMemory;
				}
				else if (key.equalsIgnoreCase("model"))
				{
					mModel = iValue;
					notifyCode = SetMgr_Model | SetMgr_InMemory;
				}
			}
			else if (key.equalsIgnoreCase("opacity"))
			{
				mOpacity = value;
				notifyCode = SetMgr_Opacity | SetMgr_InMemory;
			}
			// Runs even for an unknown key; the method is synchronized, so listeners run while
			// this instance's lock is held.
			SendChangeNotify(notifyCode);
	}
	
	/**
	 * Adds a listener once; indexOf blocks duplicates, and the Vector keeps registration order for
	 * SendChangeNotify.
	 */
	public void RegisterSetupChangeNotify(OnSetupChangeNotify cb)
	{
		if ((cb != null) || (subscibeList != null))
		{
			if (subscibeList.indexOf(cb) == -1) {
				subscibeList.add(cb);
			}
		}
	}
	
    public interface OnSetupChangeNotify {
        void OnSetupChanged(SetupMgr setupMgr, int NotifyCode);
    }
	
	//读取弹幕设置
	private boolean mBarrage				= true;
	//是否支持回看
	private boolean mLookBack				= false;
	//是否开启推送
	private boolean mPush					= true;
	//解码方式---0：软解，非0：硬解；
	private int mDecode						= 0;
	//设置字体大小
	private int mSize						= 1;
	//设置弹幕在视频中的位置
	private int mPos						= 0;
	//设置清晰度
	private int mDefinition				= 0;
	/**
	 * Expiry of the saved definition, in minutes since the epoch, as set by saveDefinition.
	 */
	private int mDefinitionIndate		= 0;
	//初始模式
	private int mModel						= 0;
	TrigerInfo mTrigerInfo;
	
	
	/**
	 * Replaces all six TrigerInfo values at once; the three setters below change one value each.
	 */
	public void setTrigerInfo(boolean bindMobile, int chance, boolean islogin, int roomChance, int lefttime, int totalChance){
		mTrigerInfo.setTrigerInfo(bindMobile, chance, islogin, roomChance, lefttime, totalChance);
	}
	/**
	 * Reads a TrigerInfo value by name; see TrigerInfo.getTrigerInfo for how boolean and unknown
	 * names map to ints.
	 */
	public int getTrigerInfo(String InfoName){
		return mTrigerInfo.getTrigerInfo(InfoName);
	}

    public void setChance(int chance) {
        mTrigerInfo.setChance(chance);
    }
    public void setLeftTime(int leftTime) {
        mTrigerInfo.setLeftTime(leftTime);
    }
    public void setTotalChance(int totalChance) {
        mTrigerInfo.setTotalChance(totalChance);
    }

	//聊天模式
	boolean mChatMode						= false;
	public void setChatMode(boolean isChatMode){
		mChatMode = isChatMode;
	}
	public boolean getChatMode(){
		return mChatMode;
	}
	
	//倒计时状态: true/隐藏
	boolean mCountDownIsClose 				= true;
	public void setCountdown(boolean isclose){
		mCountDownIsClose = isclose;
	}
	public boolean getCountdown(){
		return mCountDownIsClose;
	}
	
		/**
		 * True when the code carries the SetMgr_InMemory bit, meaning the change came from
		 * WriteSettingToMemory and is not in storage.
		 */
		public boolean notifyIsWritMemory(int notifyCode)
		{
			return (notifyCode & SetMgr_InMemory) != 0 ? true : false;
		}
		
		public boolean barrageIsClosed()
		{
			return !mBarrage;
		}
		
		public boolean lookBackIsClosed()
		{
			return !mLookBack;
		}
		
		public boolean pushIsClosed()
		{
			return !mPush;
		}
		
		/**
		 * Any non-zero decode mode counts as hardware, matching the field comment above.
		 */
		public boolean decodeIsHardware()
		{
			return (mDecode != 0);
		}
		public int getBarrageFontLevel()
		{
			return mSize;
		}
		
		public int getBarrageLocation() 
		{
			return mPos;
		}
		
		private float mOpacity						= 1.0f;
		public float getBarrageOpacityLevel() 
		{
			return mOpacity;
		}
		/**
		 * Scales opacity to a 0..255 alpha and rounds to nearest: opacity 0.5 gives 127.5 + 0.5,
		 * which truncates to 128. 1.0 gives 255.
		 */
		public int getBarrageAlpha()
		{
			return (int)(255 * mOpacity + 0.5f);
		}

	public int getDefinitionLevel()
	{
		return mDefinition;
	}
	/**
	 * Compares the current time in whole minutes since the epoch with the stored expiry. The
	 * expiry is 0 when never saved, so the check then fails.
	 */
	public boolean isDefinitionValidity(){
		long cur = System.currentTimeMillis()/1000/60;
		if(cur <= mDefinitionIndate){
			return true;
		}
		return false;
	}
	public int getStartModel() 
	{
		return mModel;
	}
	private int        mChoiceRealLine = 0;
	public int  getVideoLineNumber(){ return mChoiceRealLine; }
	public void setVideoLineNumber(int lineno) { mChoiceRealLine = lineno; }
	private int        mChoiceDefinit = 0;
	public int  getVideoRealDefinit(){ return mChoiceDefinit; }
	public void setVideoRealDefinit(int definit) { mChoiceDefinit = definit; }
	private int        mArrayDefinit = 0;
	public int  getVideoFullLineDefinit(){ return mArrayDefinit; }
	public void setVideoFullLineDefinit(int arrdefinit){ mArrayDefinit = arrdefinit; }
	private int        mRealLineBits = 0;
	public int  getVideoRealLineBits(){ return mRealLineBits; }
	public void setVideoRealLineBits(int linebits) { mRealLineBits = linebits; }
	//播放状态
	private int        mOnPlayDemand = 0;
	public void setVideoPlayState(int state) { mOnPlayDemand = state; }
	public int  getVideoPlayState() { return mOnPlayDemand; }


	// pos for emot view
	private int x,y,w,h;
	public void saveEmotViewparams(int x, int y, int w, int h){
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
	public int getx(){return x;}
	public int gety(){return y;}
	public int getw(){return w;}
	public int geth(){return h;}

	//保存清晰度，有效期12小时（以分钟计）
	public void saveDefinition(int defin){
		SharedPreferences.Editor dataEdit = mContext.getSharedPreferences(mSegmentName, Context.MODE_PRIVATE).edit();
		dataEdit.putInt("definition", defin);
		// Minutes since the epoch, cast to int, plus 12 hours counted in minutes.
		int indate = (int)(System.currentTimeMillis()/1000/60) + 12 * 60;
		dataEdit.putInt("definition_indate", indate);
		dataEdit.commit();

		mDefinition = defin;
		mDefinitionIndate = indate;
	}
	/**
	 * Removes both keys and resets the cache to the same zeros SetupValue would load, so
	 * isDefinitionValidity returns false afterwards.
	 */
	public void clearDefinition(){
		SharedPreferences.Editor dataEdit = mContext.getSharedPreferences(mSegmentName, Context.MODE_PRIVATE).edit();
		dataEdit.remove("definition");
		dataEdit.remove("definition_indate");
		dataEdit.commit();
		mDefinition = 0;
		mDefinitionIndate = 0;
	}

	/**
	 * Reads storage directly, so it can differ from mDefinition after a WriteSettingToMemory call.
	 */
	public int getDefinitionForSharePreferences(){
		SharedPreferences sharedata = mContext.getSharedPreferences(mSegmentName, Context.MODE_PRIVATE);
		return sharedata.getInt("definition", 0);
	}
	private int mLineConst = 0;
	private boolean mHaveSea = false;
	private int mLineDefinConst = 1;
	public void setLineConst(int lc){
		mLineConst = lc;
	}
	public int getLineConst(){
		return mLineConst;
	}
	public void setHaveSea(boolean hs){
		mHaveSea = hs;
	}
	public boolean getHaveSea(){
		return mHaveSea;
	}
	public void setLineDefinConst(int ld){
		mLineDefinConst = ld;
	}
	public int getLineDefinConst(){
		return mLineDefinConst;
	}
	/**
	 * Holds runtime counters and login flags that are never persisted; SetupMgr sets and reads
	 * them through its wrapper methods.
	 */
	class TrigerInfo {
		boolean m_bindMobile = false;
		int m_chance = 0;
		boolean m_islogin = false;
		int m_roomChance = 0;
		int m_lefttime = 0;
		int m_totalChance = 0;
		public TrigerInfo(){

		}
		public void setTrigerInfo(boolean bindMobile, int chance, boolean islogin, int roomChance, int lefttime, int totalChance){
			m_bindMobile = bindMobile;
			m_chance = chance;
			m_islogin = islogin;
			m_roomChance = roomChance;
			m_lefttime = lefttime;
			m_totalChance = totalChance;
		}

		/**
		 * Returns booleans as 1 or 0 and ints as stored. Names match ignoring case, and an unknown
		 * name returns 0.
		 */
		public int getTrigerInfo(String InfoName){
			int result = 0;
			if(InfoName.equalsIgnoreCase("bindMobile")){
				result = m_bindMobile?1:0;
			}
			else if(InfoName.equalsIgnoreCase("chance")){
				result = m_chance;
			}
			else if(InfoName.equalsIgnoreCase("islogin")){
				result = m_islogin?1:0;
			}
			else if(InfoName.equalsIgnoreCase("roomChance")){
				result = m_roomChance;
			}
			else if(InfoName.equalsIgnoreCase("lefttime")){
				result = m_lefttime;
			}
			else if(InfoName.equalsIgnoreCase("totalChance")){
				result = m_totalChance;
			}
			return result;
		}

        public void setChance(int chance) {
            m_chance = chance;
        }
        public void setLeftTime(int leftTime) {
            m_lefttime = leftTime;
        }
        public void setTotalChance(int totalChance) {
            m_totalChance = totalChance;
        }
	}
}
