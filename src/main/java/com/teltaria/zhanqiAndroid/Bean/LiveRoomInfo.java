/*
 * Keeps the state of the watched live room in one shared instance and turns server JSON into chat,
 * user and playback settings. updateChannel reads the channel object, picks chat servers and
 * passes the Base64 cdns block to parsecdns. parsecdns fills the rate, line and suffix lists and
 * the lines grid, picks a definition column and resolves a play address. getVideoID1 fills a
 * template from ZhanqiApplication.mDictObject, then getIpVideoUrl may swap the host for an IP from
 * a dispatch service, cached in CdnIPInfo and checked against its kill list. These calls need
 * suffixList and lines filled first; inner beans hold user-level, match, ranking and replay data.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.cdnDictionary;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.core.Base64Codec;
import app.core.HttpResponseHandler;
import app.core.AppConstants;
import app.core.AppPrefs;
import app.core.EmotManager;
import app.core.HttpClient;
import app.core.AppLog;
import app.core.FreeFlowManager;
import app.core.ApiUrls;
import app.klog.KlogReporter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.MediaInfo;

public class LiveRoomInfo implements Serializable {
	private static final long serialVersionUID = 2963645642757402138L;
	/**
	 * Shared instance handed out by getInstance; clearInstance drops it so the next getInstance
	 * call builds a fresh one with default field values.
	 */
	private static LiveRoomInfo instance  = null;
	public UserLevelData userLevelData = null;
	public VODParseObject vODParseObject = null;
	public CdnIPInfo cdnIpInfo = null;
	public MatchInfo matchInfo = null;
	public TeamInfo teamInfo = null;
	public RankInfo rankInfo = null;
	public RankInfo matchRankInfo = null;
	public AllRankInfo allRankInfo = null;
	public SecKill secKillInfo = null;
	/**
	 * Set from data.roomdata in setLiveRoomInfo; it can be null when the key is absent, which
	 * stops the rest of that parse.
	 */
	public JSONObject roomData;
	public JSONObject shareJsonObject;
	/**
	 * Read with optInt, so only values that fit in an int survive, even though the field is a
	 * long.
	 */
	public long timestamp = 0L;
	public boolean isBindLivePlatform = false;
	public String livePlatformUrl = "";

	public String ak2;
	public String baseUrl;
	public String channelID;
	public String channelTitle;
	public String channelStatus;
	public String roomAnnounce;
	public String roomID;
	public String roomPic;
	public String gameID;
	public String fid;
	public String AnchorID;
	public String Url;
	public String Domain;
	public String gameName;
	public String fansTitle;
	public String nickName;
	public String avatarPic;
	public String videoURL;
	public String videoID;
	public String videoType;
	public String videoStatus;
	/**
	 * Filled from the channel "status"; the flashvars Status only overrides it while it is still
	 * 0.
	 */
	public int videoStatusInt;
	public String videoResolution;
	public String videoBitRate;
	private String video_hxx;
	private String video_live;
	public int Gender;
	/**
	 * parsecdns copies cdn, platform and ast from the acc block into it and setUserType stores the
	 * user type; isOpenp2p reads all of these.
	 */
	public p2pBean mp2pBean = new p2pBean();
	/**
	 * Cached AppPrefs used by autoDefinition1 for the saved definition and its validity.
	 */
	private AppPrefs dao = AppPrefs.getInstance();
	public int DlLogo;
	public int WsLogo;
	public int YfLogo;
	public int LogoPos;
	public int onlineCount;
	public int followsCount;
	public int anchorLevel;
	public int vlevel;
	public int code = 0;
	public boolean isFollow;
	/**
	 * Stays true unless setLiveRoomInfo finds a perm object with a gad key, in which case it takes
	 * that boolean.
	 */
	public boolean shouldShowGoogleAd = true;
	public int stype = 1;
	/**
	 * setSlevel fills etime, type, leftexp, nextname, nextexp, slevelpos, slevelname, curexp,
	 * levelexp, level and opp from roomdata.slevel; getChatJsonObject sends type, slevelpos and
	 * slevel with every chat message.
	 */
	public int etime;
	public int type;
	public int leftexp;
	public String nextname;
	public int nextexp;
	public int slevelpos;
	public String slevelname;
	public int curexp;
	public int levelexp;
	public int slevel;
	public int pos;
	public int level;
	public int opp;
	public int guard;
	public int lmStatus;
	/**
	 * uID and sID come from setLiveRoomInfo; gID is read back from AppPrefs, so it holds the first
	 * video gid ever stored there rather than the latest one.
	 */
	public int uID;
	public int gID;
	public String sID;
	/**
	 * Host IP chosen by the latest dispatch, cache hit or chat-server override; an empty value or
	 * the loopback address makes getCdnIpFrom report 0.
	 */
	public String dlIP="";
	public int lineIndex;

	private String[] rate;
	public String[] cdsn;
	public String[] aidcdns;
	private String[] replacecdns;
	/**
	 * Chat endpoint set by updateChannel when flashvars give a single server, or by the random
	 * pickers when a Servers list was decoded into chatList.
	 */
	public String chatIP;
	public int chatPort;
	public String chatRoomID;
	/**
	 * Bit set of lines built by addLineToLineBit, bit n standing for line n.
	 */
	private int cdsnLineBit = 0;
	/**
	 * True only when the cdns config has localFirst equal to 1; on Wi-Fi it decides between the
	 * server rateIndex and the saved definition.
	 */
	private boolean isLocalFirst;
	/**
	 * parsecdns and getFirstVideoUrl first clear the current list object and then assign a new one
	 * when the key is present, so a caller holding the old reference sees it emptied.
	 */
	public ArrayList<String> rateNames = new ArrayList<String>();
	public ArrayList<String> lineNames = new ArrayList<String>();
	public ArrayList<String> suffixList = new ArrayList<String>();
	public Map<String, BlockedUser> blockedUserMap = new HashMap<>();
	/**
	 * Suffix of the definition column last resolved by getVideoID1 or getFirstVideoID.
	 */
	public String suffix = "";
	/**
	 * Stream name put into the {0} placeholder: the vid from the cdns config, or the room list
	 * videoId on the first-screen path.
	 */
	public String cdsnStreamName;
	/**
	 * Set to the stream name whenever a dispatch yields an IP-based address or its suggested IP is
	 * on the kill list.
	 */
	public String cdsnStreamName_4_md5;
	/**
	 * DefinReference is the column index into lines and suffixList of the active definition;
	 * DefinCount counts the non-"0" cells of the last parsed square.
	 */
	public int DefinCount, DefinReference;
	/**
	 * Line code split from a grid cell: the whole value divided by 10 and its last digit. For "32"
	 * LineNum1 is 3 and LineNum2 is 2; for "171" they are 17 and 1. LineNum2 picks the rtmp form
	 * when 1 and the http form when 2.
	 */
	public int LineNum1,LineNum2;
	/**
	 * The decoded cdns JSON from the latest parsecdns call.
	 */
	public JSONObject VideoLevelsObject = null;
	/**
	 * Server default definition column; used on Wi-Fi when localFirst is off, and as the fallback
	 * when the chosen cell is "0" or empty.
	 */
	private int rateIndex;
	public Boolean Firework = false;
	public Boolean danmuOpen = true;
	/**
	 * Only fansSigninStatus gets the initial 100; fansLevel starts at 0.
	 */
	public int fansLevel,fansSigninStatus = 100;
	public String fansSigninSM = null;
	private String unionName;
	public String vdesc;
	/**
	 * originalLine is the line code as text, e.g. LineNum1 3 and LineNum2 2 give "32"; it is the
	 * key compared with CdnIPInfo cdnKey to reuse a cached IP.
	 */
	public String originalLine,P2PLinnum;
	public int systemTime;//传给CDN调度接口的UNIX时间戳(秒)
	/**
	 * Cleared to an empty string each time getVideoID1 or getFirstVideoID runs.
	 */
	public String DLStreamName = null ;
	public String letvP;
	public long liveTime;

	private static final String WS_IP_RTMP_SUF_4 = "?wsiphost=ipdbm&wsHost=wsrtmp.load.cdn.live.example";
	private static final String WS_IP_RTMP_SUF_3 = "?wsiphost=ipdbm&wsHost=wsrtmp.cdn.live.example";
	private static final String WS_IP_HDL_SUF = "?wshc_tag=0&wsiphost=ipdbm";
	private static final int SHD = 1;

	private void addLineToLineBit(int line){
		cdsnLineBit+=1<<line;
	}

	/**
	 * Row index into lines for the active line; parsecdns resets it to 0 or the last matching row
	 * for users with abroad setting 2.
	 */
	public int defualtLine = 0;
	/**
	 * Grid of line codes, rows being lines and columns definitions; "0" marks an unavailable cell.
	 * Cells start null and a parse only writes the cells it receives, so cells from an earlier
	 * room stay unless overwritten, and configs larger than 10 by 10 throw.
	 */
	public String[][] lines = new String[10][10];

	// CDNs define.
	// Line No 1 2 3 4 5 6 7 8 9 10 11 12 13 ...
	private final String[][] mDictObject1 = new String[][] {
			{"","","",""}, //0
			{"","rtmp://dlrtmp.cdn.live.example/zqlive/{0}","http://dlhdl.cdn.live.example/zqlive/{0}{_700|_400}","http://dlhls.cdn.live.example/zqlive/{0}{_700|_400}/index.m3u8"},  //1
			{"","rtmp://dlrtmp.load.cdn.live.example/zqlive/{0}","http://dlhdl.load.cdn.live.example/zqlive/{0}{_1024|_400}","http://dlhls.load.cdn.live.example/zqlive/{0}{_700|_400}/index.m3u8"}, //2
			{"","rtmp://wsrtmp.cdn.live.example/zqlive/{0}","http://wshdl.cdn.live.example/zqlive/{0}{_800|_400}.flv","http://wshls.cdn.live.example/zqlive/{0}{_800|_400}/playlist.m3u8"},//3
			{"","rtmp://wsrtmp.load.cdn.live.example/zqlive/{0}","http://wshdl.load.cdn.live.example/zqlive/{0}{_800|_400}.flv","http://wshls.load.cdn.live.example/zqlive/{0}{_800|_400}/playlist.m3u8"},//4
			{"","rtmp://dlrtmp.cdn.live.example/zqlive/{0}","http://dlhdl.cdn.live.example/zqlive/{0}{_700|_400}","http://dlhls.cdn.live.example/zqlive/{0}{_1024|_400}.m3u8"}, //5
			{"","rtmp://dlrtmp.load.cdn.live.example/zqlive/{0}","http://dlhdl.load.cdn.live.example/zqlive/{0}{_1024|_400}","http://dlhls.load.cdn.live.example/zqlive/{0}.m3u8"}, //6
			{"","{0}","http://yfhdl.p2p.cdn.live.example/zqlive/{0}{_720p|_480p}.flv","{0}"},//7
			{"","http://p2pcoop.coop.cloudacc-inc.com//p2pcoop/live.php?cid={0}","http://p2pcoop.coop.cloudacc-inc.com//p2pcoop/live.php?cid={0}","http://p2pcoop.coop.cloudacc-inc.com//p2pcoop/live.php?cid={0}"},//8
			{"","rtmp://ddrtmp.cdn.live.example/zqlive/{0}","",""},//9
			{"","","",""},//10
			{"","rtmp://lsrtmp.cdn.live.example/zqlive/{0}","",""},//11
			{"","rtmp://kwrtmp.cdn.live.example/zqlive/{0}","",""}, //12
			{"","rtmp://ckrtmp.cdn.live.example/zqlive/{0}","",""}, //13
			{"","rtmp://strtmp.cdn.live.example/zqlive/{0}","",""}, //14
			{"","","http://ebithdl.cdn.live.example/zqlive/{0}.flv",""},//15
			{"","rtmp://gsrtmp.cdn.live.example/zqlive/{0}","http://gsrtmp.cdn.live.example:8090/zqlive/{0}",""}, //16
			{"","rtmp://yfrtmp.cdn.live.example/zqlive/{0}{_720p|_480p}","http://yfhdl.cdn.live.example/zqlive/{0}{_720p|_480p}.flv",""},//17
	};

	/**
	 * Drops the shared instance and returns the now-null field, so the return value is null in
	 * every case.
	 */
	public static LiveRoomInfo clearInstance(){
		if (instance != null) {
			instance = null;
		}
		return instance;
	}

	/**
	 * Double-checked lazy creation: the first check skips locking once an instance exists, the
	 * second stops two threads that both saw null from each building one.
	 */
	public static LiveRoomInfo  getInstance() {
		if (instance == null) {
			synchronized(LiveRoomInfo.class) {
				if (instance == null) {
					instance = new LiveRoomInfo() ;
				}
			}
		}
		return instance  ;
	}

	/**
	 * Public, so callers can also build instances apart from the shared one.
	 */
	public LiveRoomInfo(){

	}

	/**
	 * Moves to a different chat server: it draws a random entry and, if its IP matches the current
	 * chatIP, counts a retry and draws again while the count is at most 5. On a different IP it
	 * resets the count and copies ip, port and chatroom_id.
	 */
	public void getNextChatAddressPort(){
		if(chatList!=null)
		{
			// nextInt needs a positive bound, so an empty chatList throws
			// IllegalArgumentException, which the JSONException handler does not catch.
			int i= new Random().nextInt(chatList.length());
			JSONObject obj;
			try {
				obj = chatList.getJSONObject(i);
				// A matching IP leaves the address unchanged; after the count passes 5 it is not
				// reset, so each later call makes one draw until one differs.
				if(obj.optString("ip").equals(chatIP)){
					mConnectCount++;
					if(mConnectCount<=5)
						getNextChatAddressPort();
				}else{
					mConnectCount = 0;
					chatIP = obj.optString("ip");
					chatPort = obj.optInt("port");
					chatRoomID = "" + obj.optInt("chatroom_id");
				}
			} catch (JSONException e) {
			}
		}
	}
	/**
	 * Picks a random server from chatList; with InnerTest false it first blanks chatIP, chatPort
	 * and chatRoomID, so they stay empty and 0 when chatList is null.
	 */
	public void getRandomChatAddressPort(){
		if(InnerTest){
			chatIP = InnerTestChatIP;
			chatPort = InnerTestChatPort;
			chatRoomID = InnerTestChatRoomID;
			roomID = InnerTestRoomID;
		}else{
			chatIP = "";
			chatPort = 0;
			chatRoomID = "";
			if(chatList!=null)
			{
				int i= new Random().nextInt(chatList.length());
				JSONObject obj;
				try {
					obj = chatList.getJSONObject(i);
					chatIP = obj.optString("ip");
					chatPort = obj.optInt("port");
					// getInt throws when chatroom_id is missing, after ip and port were already
					// set, leaving chatRoomID empty.
					chatRoomID = ""+ obj.getInt("chatroom_id");
				} catch (JSONException e) {
				}
			}
		}
	}
	/**
	 * Server list decoded from flashvars Servers in updateChannel; each entry carries ip, port and
	 * chatroom_id.
	 */
	private JSONArray chatList;
	/**
	 * Fixed at false, so updateChannel and getRandomChatAddressPort take the server-list branch
	 * rather than the fixed InnerTest address.
	 */
	public final Boolean InnerTest = false;
	public final String InnerTestChatIP = "192.168.163.230";
	public final int InnerTestChatPort = 15010;
	public final String InnerTestChatRoomID = "607";
	public final String InnerTestRoomID = "607";
	/**
	 * Retry counter for getNextChatAddressPort, reset only when a different IP is chosen.
	 */
	private int mConnectCount = 0;


	/**
	 * The viewer's identity and fan level gathered from two chat messages fed through setData;
	 * Valid turns true only after both loginresp and Level.Fans have arrived, and
	 * getChatJsonObject returns null until then.
	 */
	public class UserLevelData {
		public int fromuid;
		public String ip;// 客户端公网IP
		public int slevelpower;
		private int fromid;
		private String fromname;
		public int permission = 0;
		/**
		 * Emote id to flag map filled by setEmot; duplicate ids keep the last value.
		 */
		public Map<Integer, Integer> emot = new HashMap<Integer, Integer>();
		/**
		 * These private fields shadow the outer level, curexp, nextexp and leftexp, so
		 * getChatJsonObject sends the fan level from Level.Fans, not the room slevel.
		 */
		private int level,show,curexp,nextexp,leftexp;
		private String rank;
		private JSONObject giftJSONObject = null;
		private JSONObject chatJSONObject = null;
		private boolean LevelInfo_OK = false;
		private boolean LoginInf_OK = false;
		private boolean Valid = false;

		/**
		 * Parses entries "id#flag" separated by ";": "5#1;7#0" puts 5 to 1 and 7 to 0. An entry
		 * without "#" makes substring throw, and non-numeric parts throw NumberFormatException,
		 * neither caught here.
		 */
		public void setEmot(String Emot){
			int emot,withgift;
			String[] temp = Emot.split(";");
			for(int i=0;i<temp.length;i++){
				int pos = temp[i].indexOf("#");
				emot = Integer.parseInt(temp[i].substring(0, pos));
				// Removing "5#" from "5#1" leaves "1", the flag.
				withgift = Integer.valueOf(temp[i].replace(emot+"#", ""));
				this.emot.put(emot, withgift);
			}
		}

		/**
		 * Once both flags are set Valid stays true; nothing here resets it.
		 */
		private void checkValid()
		{
			if (LoginInf_OK && LevelInfo_OK)
				{
				Valid = true;
				}
		}

		 /**
		  * Takes the first element of the data array; an empty array makes getJSONObject throw
		  * JSONException, which setData swallows.
		  */
		 private void setLoginInfo(JSONObject jsonobj) throws JSONException
		{
			JSONArray array ;
			if(jsonobj.has("data"))
			{
				array = jsonobj.getJSONArray("data");
				if(array != null){
				JSONObject temp = array.getJSONObject(0);
				if(temp != null){
					fromid = temp.optInt("gid");
					fromname = temp.optString("nickname");
					ip = temp.optString("ip");
					fromuid = temp.optInt("uid");
					this.permission = temp.optInt("permission");
					slevelpower = temp.optInt("slevelpower");
					String emots = temp.optString("emot");
					if(!TextUtils.isEmpty(emots)){
						setEmot(emots);
					}
					LoginInf_OK = true;

					checkValid();

					// Passes the permission and the room's Firework flag, which updateChannel sets
					// from permission.firework.
					if(permissionCallback != null) {
						permissionCallback.onGetPermission(permission,Firework);
					}
					// Adds the login IP to the outer de-duplicated clientIp list.
					setClientIp(ip);
					}
				}
			}
		}

		/**
		 * Builds the outgoing chat message from the stored identity, the outer room level fields
		 * and the text; any JSON error returns null, as does calling it before Valid is set.
		 */
		public JSONObject getChatJsonObject(String chatString,boolean isHot)
		{
			if(Valid == false)
				return null ;
			chatJSONObject = new JSONObject() ;
			try{
				Date now = new Date();
				// Local time in HH:mm, e.g. a message sent at 21:05 carries "21:05".
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				String timeStr = sdf.format(now);
				JSONArray array = new JSONArray();
				JSONObject styleJSONObject = new JSONObject();
				styleJSONObject.put("color","black");
				array.put(styleJSONObject);
				chatJSONObject.put("chatid",0);
				chatJSONObject.put("cmdid","chatmessage");
				// type, vlevel, slevelpos and slevel come from the enclosing LiveRoomInfo, since
				// this class declares none of them.
				chatJSONObject.put("stype", type);
				chatJSONObject.put("content", chatString);
				chatJSONObject.put("extra", "Android");
				chatJSONObject.put("fromid", fromid);
				chatJSONObject.put("fromname", fromname);
				chatJSONObject.put("fromuid", fromuid);
				chatJSONObject.put("intotallist", 0);
				chatJSONObject.put("inweeklist", 0);
				chatJSONObject.put("ip", ip);
				chatJSONObject.put("level", level);
				chatJSONObject.put("vlevel", vlevel);
				chatJSONObject.put("permission", permission);
				chatJSONObject.put("rank", rank);
				chatJSONObject.put("showmedal", show);
				chatJSONObject.put("speakinroom", 0);
				chatJSONObject.put("style", array);
				chatJSONObject.put("time",timeStr);
				chatJSONObject.put("toid", 0);
				chatJSONObject.put("usexuanzi", 0);
				chatJSONObject.put("hot",isHot?1:0);
				// Adds a useemot summary from EmotManager only when the text has emotes and the
				// summary is non-empty.
				if(EmotManager.getInstance().containsEmot(chatString)){
					String useEmot = EmotManager.getInstance().getPermissionSummary(chatString);
					if(!TextUtils.isEmpty(useEmot))
						chatJSONObject.put("useemot",useEmot);
				}
				chatJSONObject.put("stype", type);
				chatJSONObject.put("pos", slevelpos);
				chatJSONObject.put("slevel", slevel);

			}catch (JSONException e) {
				return null ;
			}
			return chatJSONObject ;
		}

		/**
		 * Routes a chat message by cmdid, matched ignoring case; other commands are ignored and
		 * JSON errors dropped.
		 */
		public void setData(JSONObject data) {
			try {
				if (data.has("cmdid")) {
					if (data.getString("cmdid").equalsIgnoreCase("loginresp")) {
						setLoginInfo(data);
					} else if (data.getString("cmdid").equalsIgnoreCase("Level.Fans")) {
						setLevelInfo(data);
					}
				}
			} catch (JSONException e) {
			}
		}

		/**
		 * Level fields are read from the top of the message, not from a data object, and any cmdid
		 * present is enough to mark the level info as received.
		 */
		private void setLevelInfo(JSONObject jsonobj) throws JSONException
		{
			if(jsonobj.has("cmdid"))
			{
				level = jsonobj.optInt("level");
				leftexp = jsonobj.optInt("leftexp");
				nextexp = jsonobj.optInt("nextexp");
				curexp = jsonobj.optInt("curexp");
				show = jsonobj.optInt("show");
				rank = jsonobj.optString("rank");
				LevelInfo_OK = true ;
				checkValid();
			}
		}

		public boolean DataValid() {
			return Valid;
		}

		public String getFromname() {
			return fromname;
		}

		public int getLevel() {
			return level;
		}

		public int getFromUID() {
			return fromuid;
		}
	}

	/**
	 * Listener told the viewer's permission and the room Firework flag once login info arrives.
	 */
	public interface OnPermissionCallback{
		void onGetPermission(int perm, boolean isFirework);
	}
	/**
	 * One listener at a time; setOnPermissionCallback replaces the previous one.
	 */
	public OnPermissionCallback permissionCallback = null;

	public void	setOnPermissionCallback(OnPermissionCallback callback) {
		permissionCallback = callback;
	}

	/**
	 * Reads uid, gid, sid, timestamp, follow state, roomdata and its slevel, the gad flag and the
	 * client IP from the data object. A missing roomdata or slevel throws and the catch ends the
	 * parse early, but the gid step still runs.
	 */
	public void setLiveRoomInfo(JSONObject jsonObject){
		int gid=0;
		try {
			if(jsonObject.has("data")){
	            JSONObject self=jsonObject.getJSONObject("data");
	            uID = self.optInt("uid");
				gid = self.optInt("gid");
	            sID = self.optString("sid");
				// optInt on a long field, so the timestamp is kept only within int range.
				timestamp = self.optInt("timestamp");
	            isFollow = self.optBoolean("isFollow");
				roomData=self.optJSONObject("roomdata");
				vdesc=roomData.optString("vdesc");
				vlevel=roomData.optInt("vlevel");
				JSONObject slevelobject = roomData.optJSONObject("slevel");
				JSONObject perm = self.optJSONObject("perm");
				if(perm != null && perm.has("gad")) {
                    shouldShowGoogleAd = perm.optBoolean("gad");
				}

	            setSlevel(slevelobject);
				setClientIp(self.optInt("clientIp"));
			}
		} catch (Exception e) {
		}
		// Stores the gid only when no video gid is saved yet; with a failed parse gid stays 0 and
		// nothing is stored.
		if (AppPrefs.getInstance().getVideoGid()==0) {
			AppPrefs.getInstance().setVideoGid(gid);
		}
		gID = AppPrefs.getInstance().getVideoGid();

	}

	/**
	 * Needs a non-null object; null throws and the caller's catch stops the rest of
	 * setLiveRoomInfo.
	 */
	private void setSlevel(JSONObject sleveljsonobject){
		slevelname = sleveljsonobject.optString("name");
		nextname = sleveljsonobject.optString("nextname");
		leftexp = sleveljsonobject.optInt("leftexp");
		nextexp = sleveljsonobject.optInt("nextexp");
		curexp = sleveljsonobject.optInt("curexp");
		levelexp = sleveljsonobject.optInt("levelexp");
		type = sleveljsonobject.optInt("type");
		slevelpos = sleveljsonobject.optInt("pos");
		level = sleveljsonobject.optInt("level");
		etime = sleveljsonobject.optInt("etime");
		opp = sleveljsonobject.optInt("opp");
	}

	/**
	 * P2P parameters: cdn, platform and ast from the cdns acc block and the user type from
	 * getUserType; isOpenp2p checks platform and ast against the user type.
	 */
	public class p2pBean{
		private long usertype;
		public long lastchattime;
		private long lastgifttime;
		private long systemtime;
		private long time;
		private long adt;
		private int ast;
		private int cdn;
		private int platform;
		public long getUsertype() {
			return usertype;
		}
		public long getLastchattime() {
			return lastchattime;
		}
		public long getLastgifttime() {
			return lastgifttime;
		}
		public int getPlatform() {
			return platform;
		}
		public long getAdt() {
			return adt;
		}
		public int getAst() {
			return ast;
		}
		public int getCdn() {
			return cdn;
		}
		public void setUsertype(long usertype) {
			this.usertype = usertype;
		}
		public void setLastchattime(long lastchattime) {
			this.lastchattime = lastchattime;
		}
		public void setLastgifttime(long lastgifttime) {
			this.lastgifttime = lastgifttime;
		}
		public void setPlatform(int platform) {
			this.platform = platform;
		}
		public void setAdt(long adt) {
			this.adt = adt;
		}
		public void setAst(int ast) {
			this.ast = ast;
		}
		public void setCdn(int cdn) {
			this.cdn = cdn;
		}
	}

	/**
	 * Stores getUserType's code in mp2pBean; parsecdns calls it after updateChannel has set
	 * mSilence.
	 */
	public void setUserType(){
		mp2pBean.setUsertype(getUserType());
	}
	/**
	 * Silence threshold in days from the channel, default 6; getUserType compares days since the
	 * last chat and gift with it.
	 */
	private int mSilence;

	public String getUnionName() {
		return unionName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	/**
	 * Merges one channel object into the room state. Most fields change only when their key is
	 * present, so values from an earlier room remain otherwise. Any exception outside the
	 * permission block ends the parse where it happens and is swallowed, so later fields, the chat
	 * servers and the cdns config stay unparsed.
	 */
	public void updateChannel(JSONObject channel,boolean isqupai) {
		if (userLevelData == null) {
			userLevelData = new UserLevelData();
		}
		if(vODParseObject == null )
		{
			vODParseObject = new VODParseObject();
		}
		if (cdnIpInfo == null) {
			cdnIpInfo = new CdnIPInfo();
		}
		try {
			JSONArray workArray = null;
			JSONObject workObject = null;
			
			// Silence falls back to 6 when the channel omits it.
			mSilence = channel.optInt("Silence",6);

			if (channel.has("id"))
				channelID = channel.optString("id");
			if (channel.has("title"))
				channelTitle = channel.optString("title");
			if (channel.has("avatar")) //headpic
				avatarPic = channel.optString("avatar") + "-big";
			if (channel.has("nickname"))
				nickName = channel.optString("nickname");
			if (channel.has("share"))
				shareJsonObject = channel.optJSONObject("share");
			if (channel.has("gender"))
				Gender = channel.optInt("gender");
			if (channel.has("gameId"))
				gameID = channel.optInt("gameId")+"";
			if (channel.has("fid"))
				fid = channel.optInt("fid")+"";
			// bpic wins over spic for the room picture.
			if (channel.has("bpic"))
				roomPic = channel.optString("bpic");
			else if (channel.has("spic"))
				roomPic = channel.optString("spic");
			// fatherGameName wins over gameName.
			if (channel.has("fatherGameName"))
				gameName = channel.optString("fatherGameName");
			else if (channel.has("gameName"))
				gameName = channel.optString("gameName");
			// One status value feeds channelStatus, videoStatusInt and videoStatus.
			if(channel.has("status"))
				{
				channelStatus = channel.optInt("status") + "";
				videoStatusInt = channel.optInt("status");
				videoStatus = videoStatusInt + "";
				}
			if(channel.has("online"))
				onlineCount = channel.optInt("online");
			if(channel.has("uid"))
				AnchorID = channel.optString("uid");
			if(channel.has("follows"))
				followsCount = channel.optInt("follows");
			// A missing fansTitle resets the field to a fixed placeholder instead of keeping the
			// old one.
			if(channel.has("fansTitle"))
				fansTitle = channel.optString("fansTitle");
			else
				fansTitle = "未知";
			if(channel.has("domain"))
				Domain = channel.optString("domain");
			if(channel.has("url"))
				Url = channel.optString("url");
			// If anchorAttr lacks hots, optJSONObject returns null and the call throws, ending the
			// parse of every later field.
			if(channel.has("anchorAttr"))
				anchorLevel = channel.optJSONObject("anchorAttr").optJSONObject("hots").optInt("level");

			if(channel.has("code"))
				code = channel.optInt("code");
			if(channel.has("liveTime")) {
				liveTime = channel.optLong("liveTime");
			}
			if (channel.has("unionname")) {
				setUnionName(channel.optString("unionname"));
			}
			// anchorNotice is a JSON array string. Its entries are joined with "\n" without a
			// trailing newline, so ["a","b"] gives "a\nb". An empty array gives an empty
			// notice.
			roomAnnounce = "";
			String announceString = channel.optString("anchorNotice");
			if(!TextUtils.isEmpty(announceString) && !announceString.equals("null"))
			{
				workArray = new JSONArray(announceString);
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < workArray.length(); i++) {
					builder.append(workArray.optString(i));
					builder.append("\n");
				}
				roomAnnounce = builder.length() > 0 ? builder.substring(0, builder.lastIndexOf("\n")) : "";
			}
			// A separate try so a bad permission block does not stop the flashvars parse.
			try {
				if (channel.has("permission")) {
					workArray = null;
					workObject = channel.getJSONObject("permission");
					// Firework becomes false and danmuOpen true when their keys are absent from
					// permission.
					if (workObject.has("firework")) {
						Firework = workObject.optBoolean("firework");
					}else{
						Firework = false;
					}

					if(workObject.has("ComDef")){
						danmuOpen = workObject.optBoolean("ComDef");
					}else{
						danmuOpen = true;
					}
				}
			}catch (Exception e){

			}

			if(channel.has("flashvars"))
			{
				workObject = channel.getJSONObject("flashvars");
				// RecUrl wins; VideoUrl is used only when present and not the text "null".
				if(workObject.has("RecUrl"))
					videoURL = workObject.optString("RecUrl");
				else if (workObject.has("VideoUrl")){
					if (!workObject.optString("VideoUrl").equalsIgnoreCase("null")) {
						videoURL = workObject.optString("VideoUrl");
					}
				}
				if(workObject.has("VideoID"))
					videoID = workObject.optString("VideoID");

				if(workObject.has("DlLogo"))
					DlLogo = workObject.optInt("DlLogo");
				if(workObject.has("WsLogo"))
					WsLogo = workObject.optInt("WsLogo");
				if(workObject.has("YfLogo"))
					YfLogo = workObject.optInt("YfLogo");
				// flashvars Status fills in only when the channel status was 0 or absent.
				if(workObject.has("Status")&&(videoStatusInt==0))
				{
					videoStatusInt = workObject.optInt("Status");
					videoStatus = videoStatusInt+"";
				}
				// Without RoomId the room id falls back to the channel id.
				if(workObject.has("RoomId"))
					roomID = "" + workObject.optInt("RoomId");
				else
					roomID = channelID;
				AppLog.verbose("请求收到的房间"+ roomID);
				if(workObject.has("VideoType"))
					videoType = workObject.optString("VideoType");
                // LogoPos defaults to 1.
                LogoPos = workObject.optInt("LogoPos", 1);
				if(InnerTest){
					chatIP = InnerTestChatIP;
					chatPort = InnerTestChatPort;
					roomID = InnerTestChatRoomID;
				}else{
					if (workObject.has("Servers")) {
						// Servers is Base64 text of a JSON object whose list becomes chatList; the
						// chat address itself is picked later by the random pickers.
						String servers = new String(Base64Codec.decode(workObject.optString("Servers").toCharArray()));
						JSONObject serversobject = new JSONObject(servers);
						if (serversobject.has("list")) {
							chatList = serversobject.getJSONArray("list");
						}
					} else {
						// Without Servers the single ServerIp, ServerPort and ChatRoomId keys are
						// used directly.
						if (workObject.has("ServerIp"))
							chatIP = workObject.optString("ServerIp");
						if (workObject.has("ServerPort"))
							chatPort = workObject.optInt("ServerPort");
						if (workObject.has("ChatRoomId"))
							chatRoomID = "" + workObject.optInt("ChatRoomId");
					}
				}
				// Only a channel whose flashvars carry cdns gets its lines and play address
				// rebuilt.
				if (workObject.has("cdns")){
					parsecdns(workObject,isqupai);
				}
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Converts the packed int IP with KlogReporter.intToIp, then appends it only if the list does
	 * not already hold the same text.
	 */
	public void setClientIp(int ip){
		String ip1 = KlogReporter.intToIp(ip);
		if(clientIp.length()==0){
			clientIp.put(ip1);
		}else{
			boolean isContained = false;
			for(int j = 0; j < clientIp.length(); j++){
				if(clientIp.optString(j).equals(ip1)){
					isContained = true;
				}
			}
			if(!isContained){
				clientIp.put(ip1);
			}
		}
	}

	/**
	 * Appends the IP text unless it is already listed, so clientIp keeps each address once in
	 * arrival order.
	 */
	public void setClientIp(String ip1){
		if(clientIp.length()==0){
			clientIp.put(ip1);
		}else{
			boolean isContained = false;
			for(int j = 0; j < clientIp.length(); j++){
				if(clientIp.optString(j).equals(ip1)){
					isContained = true;
				}
			}
			if(!isContained){
				clientIp.put(ip1);
			}
		}
	}


	/**
	 * Decodes the Base64 cdns text into VideoLevelsObject, copies acc into mp2pBean, fills the
	 * rate, line and suffix lists and the lines grid, chooses DefinReference and defualtLine, and
	 * resolves videoID. A JSON error propagates to updateChannel.
	 */
	private void parsecdns(JSONObject workObject,boolean isQupai) throws JSONException{
		String cdns = new String(Base64Codec.decode(workObject.optString("cdns").toCharArray()));
		AppLog.verbose("cdns"+cdns);
		VideoLevelsObject = new JSONObject(cdns);
		setUserType();
		if(VideoLevelsObject.has("acc")){

			JSONObject acc = VideoLevelsObject.optJSONObject("acc");
			mp2pBean.setCdn(acc.optInt("cdn"));
			mp2pBean.setPlatform(acc.optInt("platform"));
			mp2pBean.setAst(acc.optInt("ast"));
		}

		// Default definition column, and localFirst equal to 1 turns on the saved-definition
		// choice.
		rateIndex = VideoLevelsObject.optInt("rateIndex");
		isLocalFirst = VideoLevelsObject.optInt("localFirst") == 1 ? true : false;

		rateNames.clear();
		if(VideoLevelsObject.has("rate"))
		{
			rateNames = new ArrayList<String>() ;
			JSONArray ratearray = VideoLevelsObject.optJSONArray("rate");
			for(int i=0 ; i < ratearray.length() ; i++){
				rateNames.add(ratearray.optString(i)) ;
			}
		}
		lineNames.clear();
		if(VideoLevelsObject.has("line"))
		{
			lineNames = new ArrayList<String>() ;
			JSONArray linearray = VideoLevelsObject.optJSONArray("line");
			for(int i=0 ;i < linearray.length() ; i++ )
			{
				lineNames.add(linearray.optString(i));
			}
		}

		DefinCount = 0;
		// Each square row is a line and each entry a definition cell; the local named lines
		// shadows the field, hence this.lines.
		if(VideoLevelsObject.has("square"))
		{
			String platformString = FreeFlowManager.getInstance().getDomain();
			JSONArray lines = VideoLevelsObject.optJSONArray("square");
			for(int i = 0 ; i < lines.length() ; i ++)
			{
				JSONArray jsonArray = lines.optJSONArray(i);
				for(int j = 0; j<jsonArray.length() ; j ++)
				{
					// When FreeFlowManager reports a domain, every available cell gets that domain
					// text instead of its code, while "0" cells stay "0".
					if(TextUtils.isEmpty(platformString)){
						this.lines[i][j] = jsonArray.optString(j);
					}else {
						this.lines[i][j] = jsonArray.optString(j).equals("0")?"0":platformString;
					}
					// DefinCount counts the available cells of this square.
					if(!jsonArray.optString(j).equals("0")){
						DefinCount++;
					}
				}
			}
		}

		suffixList.clear();
		if(VideoLevelsObject.has("suffix"))
		{
			suffixList = new ArrayList<String>();
			JSONArray suffixes = VideoLevelsObject.optJSONArray("suffix");
			for(int i=0;i<suffixes.length();i++)
			{
				suffixList.add(suffixes.optString(i));
			}
		}

		// Picks the starting column from the network and saved settings.
		DefinReference = autoDefinition1(isQupai);
		Log.v("LineDebug","优先清晰度"+DefinReference);
		defualtLine = 0;
		// With abroad setting 2 the last line whose name contains the text checked here becomes
		// the row; otherwise row 0.
		if(AppPrefs.getInstance().getAbroad() == 2){
			for(int i = 0; i< lineNames.size(); i++){
				if(lineNames.get(i).contains("海外"))
					defualtLine = i;
			}
		}
		// An unavailable or empty cell in the chosen row falls back to the server rateIndex
		// column; a null cell would throw here.
		if(lines[defualtLine][DefinReference].equals("0")||lines[defualtLine][DefinReference].isEmpty()){
			DefinReference = rateIndex;
			Log.v("LineDebug","应选清晰度"+DefinReference);
		}
		// Without vid the stream name from an earlier room is reused.
		if (VideoLevelsObject.has("vid")) {
			cdsnStreamName = VideoLevelsObject.optString("vid");
		}
		ak2 = ZhanqiApplication.AK2;

		// videoID holds the resolved play address, not an id.
		videoID = getVideoID1(cdsnStreamName,defualtLine,DefinReference);
	}

	/**
	 * Renders the grid as text for getRoomInfo: rows whose first cell is empty are skipped, and a
	 * row stops at its first empty cell. Rows {"32","31",""} and {"171",""} give
	 * "[[32,31],[171]]".
	 */
	private String getLines(){
		StringBuilder stringBuilder = new StringBuilder().append("[");
		for(int i=0;i<lines.length;i++){
			if(lines[i]!=null && lines[i].length!=0&&!TextUtils.isEmpty(lines[i][0])){
				if(i>0){
					stringBuilder.append(",");
				}
				stringBuilder.append("[");
				for(int j=0;j<lines[i].length;j++){
					if(TextUtils.isEmpty(lines[i][j])){
						break;
					}
					if(j>0){
						stringBuilder.append(",");
					}
					stringBuilder.append(lines[i][j]);
				}
				stringBuilder.append("]");
			}
		}
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	/**
	 * Plain holders for defend data; nothing in this class parses or reads them.
	 */
	public void setDefendData(JSONArray defendData) {
		this.defendData = defendData;
	}

	public JSONArray getDefendData() {
		return defendData;
	}

	public void setCurrentDefendData(JSONObject currentDefendData) {
		this.currentDefendData = currentDefendData;
	}

	public JSONObject getCurrentDefendData() {
		return currentDefendData;
	}

	/**
	 * Chooses from candidate strings by the saved net location: 0 takes the first, 1 the first
	 * containing "15", 2 the first containing "13", anything else or no match the first; an empty
	 * array throws.
	 */
	private String getNetLoc(String[] cndSelet){
		int netloci = AppPrefs.getInstance().getNetLocation();
			if(netloci==0)
				return cndSelet[netloci];
			else if (netloci==1) {
				for(int i=0;i<cndSelet.length;i++){
					if(cndSelet[i].contains("15"))
						return cndSelet[i];
				}
				return cndSelet[0];
			}else if(netloci==2){
				for(int i=0;i<cndSelet.length;i++){
					if(cndSelet[i].contains("13"))
						return cndSelet[i];
				}
				return cndSelet[0];
			}
			else
				return cndSelet[0];
	}

	/**
	 * Fetches the blocked-user list unless the token is invalid. On success it rebuilds
	 * blockedUserMap from the blockedUser array, keyed by uid; if the array is missing the old map
	 * is kept. Failures only call the base handler.
	 */
	public void getBlockInfo(){
		if(AppPrefs.getInstance().isUserTokenInvalid()){
			return;
		}
		HttpClient.get(ApiUrls.hasBlockedPageUrl(), new HttpResponseHandler(){
			@Override
			public void onFail(int error, String strMsg) {
				super.onFail(error, strMsg);
			}

			@Override
			public void onNetError(int statusCode) {
				super.onNetError(statusCode);
			}

			@Override
			public void onSuccess(JSONObject data, String strMsg) throws JSONException {
				super.onSuccess(data, strMsg);
				JSONArray blockedUser = data.optJSONArray("blockedUser");
				if (blockedUser!=null) {
					// Emptied before refilling so users no longer blocked drop out; duplicate uids
					// keep the last entry.
					if (blockedUserMap.size()>0) {
						blockedUserMap.clear();
					}
					Gson gson = new Gson();
					for (int i = 0; i < blockedUser.length(); i++) {
						BlockedUser blockedUser2 = gson.fromJson(blockedUser.optString(i),BlockedUser.class);
						blockedUserMap.put(blockedUser2.getUid(), blockedUser2);
					}
				}
			}
		});
	}

	/**
	 * Same resolution as getVideoID1, but for a room list entry: it uses its videoId as the stream
	 * and copies the line code into roomListInfo. The cell is parsed without a guard, so "0" or
	 * non-numeric text throws to the caller.
	 */
	public String getFirstVideoID(RoomListInfo roomListInfo, int LineSuffNo ,int XHD){
		DLStreamName = "";
		DefinReference = XHD;
		defualtLine = LineSuffNo;
		suffix = suffixList.get(XHD);
		String loc = lines[LineSuffNo][XHD];
		// Cell "171" gives LineNum1 17 and LineNum2 1.
		LineNum1 = Integer.parseInt(loc)/10;
		LineNum2 = Integer.parseInt(loc.substring(loc.length()-1));
		roomListInfo.LineNum1 = LineNum1;
		roomListInfo.LineNum2 = LineNum2;

		// With no template loaded, it asks ZhanqiApplication to load the lines and returns the
		// previous baseUrl unchanged.
		if(ZhanqiApplication.mDictObject[LineNum1][LineNum2]== null) {
			ZhanqiApplication.getCdnLines();
			return baseUrl;
		}
		// Template "prefix/{0}{x|y}.flv" with stream "abc" becomes "prefix/abc{x|y}.flv"; the
		// brace group is then replaced by the suffix, e.g. "_720p" gives "prefix/abc_720p.flv".
		String s = ZhanqiApplication.mDictObject[LineNum1][LineNum2].replace("{0}", roomListInfo.videoId);
		int i1 = s.indexOf("{");
		// Only a "{" after index 0 followed by a later "}" triggers the replacement; otherwise the
		// filled text is used as it is.
		if(i1 > 0) {
			int i2 = s.indexOf("}");
			if(i2>i1) {
				String c = s.substring(i1+1,i2);
				if(LineNum1 ==26 || LineNum1 == 27)
					baseUrl = s.replace("{"+c + "}",suffixList.get(XHD) + "_h265");
				else
					baseUrl = s.replace("{"+c + "}",suffixList.get(XHD));
				Log.v("LineDebug","baseUrlbaseUrl111"+baseUrl);
			}
		} else {
			baseUrl = s;
		}

		//播放地址
		return videoID = getIpVideoUrl(baseUrl,roomListInfo.videoId);
	}

	/**
	 * First-screen address for a room list entry from its Base64 preline config, without a full
	 * channel parse. It returns null when preline or videoId is null or empty or the user's abroad
	 * setting is 2. Any exception is swallowed and the entry is returned with videoURL unchanged.
	 */
	public RoomListInfo getFirstVideoUrl(RoomListInfo roomListInfo, boolean isqupai) {
		if(roomListInfo.preline == null || roomListInfo.preline.isEmpty() || roomListInfo.videoId == null || roomListInfo.videoId.isEmpty())
			return null;
		if(AppPrefs.getInstance().getAbroad() == 2){
			AppLog.verbose("海外用户没有首屏优化");
			return null;
		}
		String s = new String(Base64Codec.decode(roomListInfo.preline.toCharArray()));
		Log.v("LineDebug","line"+s);
		try {
			JSONObject jsonobject = new JSONObject(s);
			rateIndex = jsonobject.optInt("rateIndex");
			isLocalFirst = jsonobject.optInt("localFirst") == 1 ? true : false;

			rateNames.clear();
			if (jsonobject.has("rate")) {
				rateNames = new ArrayList<String>();
				JSONArray ratearray = jsonobject.optJSONArray("rate");
				for (int i = 0; i < ratearray.length(); i++) {
					rateNames.add(ratearray.optString(i));
				}
			}
			// Unlike parsecdns this fills neither lineNames nor DefinCount.
			if (jsonobject.has("square")) {
				String platformString = FreeFlowManager.getInstance().getDomain();
				JSONArray lines = jsonobject.optJSONArray("square");
				for(int i = 0 ; i < lines.length() ; i ++)
				{
					JSONArray jsonArray = lines.optJSONArray(i);
					for(int j = 0; j<jsonArray.length() ; j ++)
					{
						if(TextUtils.isEmpty(platformString)){
							this.lines[i][j] = jsonArray.optString(j);
						}else {
							this.lines[i][j] = jsonArray.optString(j).equals("0")?"0":platformString;
						}

					}
				}
			}

			suffixList.clear();
			if (jsonobject.has("suffix")) {
				suffixList = new ArrayList<String>();
				JSONArray suffixes = jsonobject.optJSONArray("suffix");
				for (int i = 0; i < suffixes.length(); i++) {
					suffixList.add(suffixes.optString(i));
				}
			}

			DefinReference = autoDefinition1(isqupai);

			// The first-screen path uses row 0 only.
			defualtLine = 0;
			if(lines[defualtLine][DefinReference].equals("0")||lines[defualtLine][DefinReference].isEmpty()){
				DefinReference = rateIndex;
			}
			cdsnStreamName = roomListInfo.videoId;
			ak2 = ZhanqiApplication.AK2;
			videoID = getFirstVideoID(roomListInfo,defualtLine,DefinReference);
			AppLog.verbose("首屏地址"+videoID);
			roomListInfo.videoURL = videoID;
		}catch (Exception e){

		}
		// The same object that was passed in; on success videoURL holds the resolved address.
		return roomListInfo;
	}

	/**
	 * Returns 1 for an invalid token, 6 when chat is closed, otherwise a code from the days since
	 * the last chat and gift against mSilence. With current 20, last chat 18, last gift 10 and
	 * mSilence 6, the chat gap 2 is short and the gift gap 10 is not, so it returns 10.
	 */
	public short getUserType(){
		long currentTime = AppPrefs.getInstance().getDaysSinceStart();
		long lastchattime = AppPrefs.getInstance().getLastChat();
		long lastgifttime = AppPrefs.getInstance().getLastGift();

		// Token and chat-closed checks come first and return before the day gaps are compared.
		if(AppPrefs.getInstance().isUserTokenInvalid()){

			return 1;
		}else if(AppPrefs.getInstance().isChatStateClosed()){
			return 6;
		}
		// Both gaps at least mSilence gives 34, only the chat gap 18, only the gift gap 10,
		// neither 2.
		if (((currentTime-lastchattime)>=mSilence)
				&&((currentTime-lastgifttime)>=mSilence))
			return 34;
		else if ((currentTime-lastchattime)>=mSilence)
			return 18;
		else if((currentTime-lastgifttime)>=mSilence)
			return 10;
		else
			return 2;
	}

	/**
	 * De-duplicated list of client IP texts from login and room info.
	 */
	private JSONArray clientIp = new JSONArray();

	public JSONArray getClientIp(){
		return clientIp;
	}

	/**
	 * Builds a multi-line diagnostic text of room, user, video and line details. It needs videoID
	 * and userLevelData non-null, and videoID must contain a "/" or "?"-free path so a last
	 * segment exists.
	 */
	public String getRoomInfo(int fps){
		String showJson = "";

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String dateString = "";

		// Takes the last path segment before "?": "…/zqlive/abc?k=v" gives "abc".
		String[] streamname = videoID.split("\\?")[0].split("/");

		//房间
		showJson = showJson
				+"房间信息>>\n"
				+"播放类型:"+videoType+"\n"
				+"标题:"+channelTitle+"\n"
				+"房间地址:"+Url+"\n"
				+"房间状态:"+channelStatus+"\n"
				+"房间id:"+roomID+"\n"
				+"主播id:"+AnchorID+"\n"
				+"游戏id:"+gameID+"\n";

		//用户信息
		showJson = showJson
				+"\n用户信息>>\n"
				+"uid:"+userLevelData.fromuid+"\n"
				+"gid:"+userLevelData.fromid+"\n"
				+"昵称:"+userLevelData.fromname+"\n";

		//视频信息
		showJson = showJson
				+"\n视频信息>>\n"
				+"分辨率:"+videoResolution+"\n"
				+"码率:"+videoBitRate+"\n";

		showJson = showJson+"实时帧率:"+fps+"\n";

		showJson = showJson+"当前线路:"+LineNum1+LineNum2+"\n"
				+"可用线路:"+getLines()+"\n";

		//线路信息
		showJson = showJson
				+"\n线路信息>>\n"
				+"流名:"+streamname[streamname.length - 1]+"\n"
				+"线路:"+LineNum1+"号\n"
				+"线路节点:"+dlIP+"\n"
				+"我的电脑:"+userLevelData.ip+"\n";

		// liveTime is in seconds, so it is multiplied by 1000 for Date.
		dateString = formatter.format(new Date(liveTime * 1000L));
		showJson = showJson+"开播时间:"+dateString+ "\n"+"当前画面:"+formatter.format(new Date(System.currentTimeMillis()));

		return showJson;
	}

	/**
	 * Copies width x height and bitrate from the player's video stream; without a video stream
	 * both fields keep their old values.
	 */
	public void getMediaInfo(MediaInfo mediaInfo){
		IjkMediaMeta mMeta = mediaInfo.mMeta;
		IjkMediaMeta.IjkStreamMeta mVideoStream = mMeta.mVideoStream;
		IjkMediaMeta.IjkStreamMeta mAudioStream = mMeta.mAudioStream;
		if(mVideoStream != null) {
			videoResolution = mVideoStream.mWidth+" x "+mVideoStream.mHeight;
			videoBitRate = String.valueOf(mVideoStream.mBitrate);
		}

	}

	/**
	 * Source of the current host IP: 1 after clearCdnIpInfo, 2 after a chat-server override, and 0
	 * when getCdnIpFrom finds no usable dlIP.
	 */
	private int cdnIpFrom=1;
	private JSONArray defendData = new JSONArray();
	private JSONObject currentDefendData = new JSONObject();

	public void setCdnIpFrom(int cdnIpFrom) {
		this.cdnIpFrom = cdnIpFrom;
	}

	/**
	 * Setting it to 0 here sticks until setCdnIpFrom or clearCdnIpInfo changes it.
	 */
	public int getCdnIpFrom() {

		if(TextUtils.isEmpty(dlIP)||dlIP.equals("127.0.0.1")){
			cdnIpFrom = 0;
		}
		return cdnIpFrom;
	}

	public String ModifyIpFromChatServer(String ip) {
		dlIP = ip;
		// find matches a dotted quad anywhere in the text, not only a whole IP.
		if (Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}").matcher(ip).find()) {
			int index = baseUrl.indexOf("://") + 3;
			baseUrl.substring(index);
			// 在协议头后插入聊天服务器下发的IP
			videoID = new StringBuffer(baseUrl).insert(index, ip + "/").toString();
			Log.v("LineDebug","修改IP"+videoID);
			setCdnIpFrom(2);
		}
		return videoID;
	}

	/**
	 * Cached dispatch result for one line code: cdnKey names the line as in originalLine, cdnIp is
	 * the IP to reuse until the entry times out, and killips lists IPs that dispatch answers must
	 * not use.
	 */
	public class CdnIPInfo {
		private int fromType;
		private long creatTiem;
		private long expire;
		/**
		 * The list setters store the given lists directly, and clearCdnIpInfo clears whichever
		 * lists are held.
		 */
		private ArrayList<String> toips = new ArrayList<>();
		private ArrayList<String> killips = new ArrayList<>();
		private String cdnKey = "";
		private String cdnIp = "";

		public int getFromType() {
			return fromType;
		}

		public ArrayList<String> getToips() {
			return toips;
		}

		public long getCreatTiem() {
			return creatTiem;
		}

		public ArrayList<String> getKillips() {
			return killips;
		}

		public long getExpire() {
			return expire;
		}

		public String getCdnKey() {
			return cdnKey;
		}

		public String getCdnIp() {
			return cdnIp;
		}

		public void setFromType(int fromType) {
			this.fromType = fromType;
		}

		public void setToips(ArrayList<String> toips) {
			this.toips = toips;
		}

		public void setKillips(ArrayList<String> killips) {
			this.killips = killips;
		}

		public void setCreatTiem(long creatTiem) {
			this.creatTiem = creatTiem;
		}

		public void setExpire(long expire) {
			this.expire = expire;
		}

		public void setCdnKey(String cdnKey) {
			this.cdnKey = cdnKey;
		}

		public void setCdnIp(String cdnIp) {
			this.cdnIp = cdnIp;
		}

		/**
		 * creatTiem is in milliseconds and expire in seconds: creatTiem 1,000,000 with expire 60
		 * times out after 1,060,000. A zero creatTiem counts as timed out.
		 */
		public boolean isTimeOut(){
			if(creatTiem != 0) {
				return System.currentTimeMillis() > (creatTiem + expire * 1000);
			}else {
				return true;
			}
		}

		/**
		 * Resets every field and also sets the outer cdnIpFrom back to 1.
		 */
		public void clearCdnIpInfo(){
			fromType = 0;
			creatTiem = 0;
			toips.clear();
			killips.clear();
			cdnKey = "";
			cdnIp = "";
			expire = 0;
			setCdnIpFrom(1);
		}
	}

	/**
	 * Plain holder of a match's state, filled and read through its accessors.
	 */
	public class MatchInfo{
		private boolean isOnGoing;
		private String matchId;
		private int round;
		private String status;
		private int time;
		private String cmdid;

		public boolean isIsOnGoing() {
			return isOnGoing;
		}

		public String getMatchId() {
			return matchId;
		}

		public int getRound() {
			return round;
		}

		public String getStatus() {
			return status;
		}

		public int getTime() {
			return time;
		}

		public String getCmdid() {
			return cmdid;
		}

		public void setIsOnGoing(boolean isOnGoing) {
			this.isOnGoing = isOnGoing;
		}

		public void setMatchId(String matchId) {
			this.matchId = matchId;
		}

		public void setRound(int round) {
			this.round = round;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTime(int time) {
			this.time = time;
		}

		public void setCmdid(String cmdid) {
			this.cmdid = cmdid;
		}
	}

	/**
	 * Plain holder of a match's two teams and its Cmt entries.
	 */
	public class TeamInfo{

		private String matchId;
		private TeamBean team1;
		private TeamBean team2;
		private List<Cmt> cmt;

		public String getMatchId() {
			return matchId;
		}

		public TeamBean getTeam1() {
			return team1;
		}

		public TeamBean getTeam2() {
			return team2;
		}

		public List<Cmt> getCmt() {
			return cmt;
		}

		public void setMatchId(String matchId) {
			this.matchId = matchId;
		}

		public void setTeam1(TeamBean team1) {
			this.team1 = team1;
		}

		public void setTeam2(TeamBean team2) {
			this.team2 = team2;
		}

		public void setCmt(List<Cmt> cmt) {
			this.cmt = cmt;
		}

		public class Cmt{
			private int CmtID;
			private String CmtDes;
			private String CmtAvatar;

			public int getCmtID() {
				return CmtID;
			}

			public String getCmtDes() {
				return CmtDes;
			}

			public String getCmtAvatar() {
				return CmtAvatar;
			}

			public void setCmtID(int CmtID) {
				this.CmtID = CmtID;
			}

			public void setCmtDes(String CmtDes) {
				this.CmtDes = CmtDes;
			}

			public void setCmtAvatar(String CmtAvatar) {
				this.CmtAvatar = CmtAvatar;
			}
		}

		public class TeamBean{
			private String TeamSide;
			private int TeamID;
			private String TeamDes;
			private List<PlayerInfoBean> PlayerInfo;

			public String getTeamSide() {
				return TeamSide;
			}

			public int getTeamID() {
				return TeamID;
			}

			public String getTeamDes() {
				return TeamDes;
			}

			public List<PlayerInfoBean> getPlayerInfo() {
				return PlayerInfo;
			}

			public void setTeamSide(String TeamSide) {
				this.TeamSide = TeamSide;
			}

			public void setTeamID(int TeamID) {
				this.TeamID = TeamID;
			}

			public void setTeamDes(String TeamDes) {
				this.TeamDes = TeamDes;
			}

			public void setPlayerInfo(List<PlayerInfoBean> PlayerInfo) {
				this.PlayerInfo = PlayerInfo;
			}

		}

		/**
		 * isSelected is a local flag that only setSelected changes.
		 */
		public class PlayerInfoBean{

			private int PlayerID;

			private String PlayerDes;

			public boolean isSelected() {
				return isSelected;
			}

			public void setSelected(boolean selected) {
				isSelected = selected;
			}

			private boolean isSelected;

			public String getPlayerAvatar() {
				return PlayerAvatar;
			}

			public void setPlayerAvatar(String playerAvatar) {
				PlayerAvatar = playerAvatar;
			}

			private String PlayerAvatar;
			public int getPlayerID() {
				return PlayerID;
			}

			public String getPlayerDes() {
				return PlayerDes;
			}

			public void setPlayerID(int PlayerID) {
				this.PlayerID = PlayerID;
			}

			public void setPlayerDes(String PlayerDes) {
				this.PlayerDes = PlayerDes;
			}

		}
	}
	/**
	 * Plain holder of two teams' ranking lists.
	 */
	public class RankInfo
	{
		private TeamBean team1;

		public TeamBean getTeam1() {
			return team1;
		}

		public TeamBean getTeam2() {
			return team2;
		}

		public void setTeam1(TeamBean team1) {
			this.team1 = team1;
		}

		public void setTeam2(TeamBean team2) {
			this.team2 = team2;
		}

		private TeamBean team2;

		public class TeamBean {
			/**
			 * With Gson the JSON key TeamLogo maps to teamLogo; the other fields rely on their
			 * declared names.
			 */
			@SerializedName("TeamLogo")
			private String teamLogo;
			private String TeamDes;
			private List<RankingsBean> Rankings;

			public String getTeamLogo() {
				return teamLogo;
			}

			public String getTeamDes() {
				return TeamDes;
			}

			public List<RankingsBean> getRankings() {
				return Rankings;
			}

			public void setTeamLogo(String Logo) {
				this.teamLogo = Logo;
			}

			public void setTeamDes(String TeamDes) {
				this.TeamDes = TeamDes;
			}

			public void setRankings(List<RankingsBean> Rankings) {
				this.Rankings = Rankings;
			}

		}
		public class RankingsBean {
			private String Img;
			private int TopPos;
			private int UserExp;
			private String UserID;
			private int UserLevel;
			private String UserName;
			private int UserRank;

			public String getImg() {
				return Img;
			}

			public int getTopPos() {
				return TopPos;
			}

			public int getUserExp() {
				return UserExp;
			}

			public String getUserID() {
				return UserID;
			}

			public int getUserLevel() {
				return UserLevel;
			}

			public String getUserName() {
				return UserName;
			}

			public int getUserRank() {
				return UserRank;
			}

			public void setImg(String Img) {
				this.Img = Img;
			}

			public void setTopPos(int TopPos) {
				this.TopPos = TopPos;
			}

			public void setUserExp(int UserExp) {
				this.UserExp = UserExp;
			}

			public void setUserID(String UserID) {
				this.UserID = UserID;
			}

			public void setUserLevel(int UserLevel) {
				this.UserLevel = UserLevel;
			}

			public void setUserName(String UserName) {
				this.UserName = UserName;
			}

			public void setUserRank(int UserRank) {
				this.UserRank = UserRank;
			}
		}
	}

	/**
	 * Plain holder of one combined ranking list whose entries also carry FavTeam.
	 */
	public class AllRankInfo{
		private List<RankingsBean> Rankings;

		public List<RankingsBean> getRankings() {
			return Rankings;
		}

		public void setRankings(List<RankingsBean> Rankings) {
			this.Rankings = Rankings;
		}

		public class RankingsBean {

			private String Img;
			private int TopPos;
			private int UserExp;
			private String UserID;
			private int UserLevel;
			private String UserName;
			private int UserRank;
			private String FavTeam;

			public String getImg() {
				return Img;
			}

			public int getTopPos() {
				return TopPos;
			}

			public int getUserExp() {
				return UserExp;
			}

			public String getUserID() {
				return UserID;
			}

			public int getUserLevel() {
				return UserLevel;
			}

			public String getUserName() {
				return UserName;
			}

			public int getUserRank() {
				return UserRank;
			}

			public String getFavTeam() {
				return FavTeam;
			}

			public void setImg(String Img) {
				this.Img = Img;
			}

			public void setTopPos(int TopPos) {
				this.TopPos = TopPos;
			}

			public void setUserExp(int UserExp) {
				this.UserExp = UserExp;
			}

			public void setUserID(String UserID) {
				this.UserID = UserID;
			}

			public void setUserLevel(int UserLevel) {
				this.UserLevel = UserLevel;
			}

			public void setUserName(String UserName) {
				this.UserName = UserName;
			}

			public void setUserRank(int UserRank) {
				this.UserRank = UserRank;
			}

			public void setFavTeam(String FavTeam) {
				this.FavTeam = FavTeam;
			}
		}
	}

	/**
	 * Plain holder of one flash-sale event and its teams.
	 */
	public class SecKill{
		private int cdendtm;
		private String cmdid;
		private String giftType;
		private int giftTypeID;
		private int lefttm;
		private String matchId;
		private int priceType;
		private List<TeamBean> team;
		private String giftSerial;

		public int getCdendtm() {
			return cdendtm;
		}

		public String getCmdid() {
			return cmdid;
		}

		public String getGiftType() {
			return giftType;
		}

		public String getGiftSerial() {
			return giftSerial;
		}

		public int getGiftTypeID() {
			return giftTypeID;
		}

		public int getLefttm() {
			return lefttm;
		}

		public String getMatchId() {
			return matchId;
		}

		public int getPriceType() {
			return priceType;
		}

		public List<TeamBean> getTeam() {
			return team;
		}

		public void setCdendtm(int cdendtm) {
			this.cdendtm = cdendtm;
		}

		public void setCmdid(String cmdid) {
			this.cmdid = cmdid;
		}

		public void setGiftType(String giftType) {
			this.giftType = giftType;
		}

		public void setGiftSerial(String giftSerial) {
			this.giftSerial = giftSerial;
		}

		public void setGiftTypeID(int giftTypeID) {
			this.giftTypeID = giftTypeID;
		}

		public void setLefttm(int lefttm) {
			this.lefttm = lefttm;
		}

		public void setMatchId(String matchId) {
			this.matchId = matchId;
		}

		public void setPriceType(int priceType) {
			this.priceType = priceType;
		}

		public void setTeam(List<TeamBean> team) {
			this.team = team;
		}

		public class TeamBean{
			private int TeamID;
			private String TeamDes;

			public int getTeamID() {
				return TeamID;
			}

			public String getTeamDes() {
				return TeamDes;
			}

			public void setTeamID(int TeamID) {
				this.TeamID = TeamID;
			}

			public void setTeamDes(String TeamDes) {
				this.TeamDes = TeamDes;
			}
		}
	}
	/**
	 * Builds replay addresses from a built-in table of group name to protocol to base address and
	 * a mulrate list whose entries are [group, protocol, path]; the three getters take entries 0,
	 * 1 and 2.
	 */
	public class VODParseObject {
		private boolean valid;
		private JSONObject jsonurl;
		private int lineType;
		private JSONArray videoParam;

		/**
		 * JSON with one cdnUrls object; each group maps protocol keys such as hls, hdl or rtmp to
		 * a base address.
		 */
		private String cdnUrls = "{\"cdnUrls\":{\"zq_review\":{\"hls\":\"http://vod.cdn.live.example/hls/review\"},\"zq_vod\":{\"hls\":\"http://vod.cdn.live.example\"},\"ws_live\":{\"rtmp\":\"rtmp://wsrtmp.cdn.live.example/zqlive\",\"hdl\":\"http://wshdl.cdn.live.example/zqlive\",\"hls\":\"http://wshls.cdn.live.example/zqlive\"},\"ws_vod\":{\"hdl\":\"http://wsvod.cdn.live.example/zqlive\"},\"ws_review\":{\"rtmp\":\"rtmp://wspb.cdn.live.example/zqlive\",\"hdl\":\"http://wspb.cdn.live.example/zqlive\",\"hls\":\"http://wspb.cdn.live.example/zqlive\"},\"dl_live\":{\"rtmp\":\"rtmp://dlrtmp.cdn.live.example/zqlive\",\"hdl\":\"http://dlhdl.cdn.live.example/zqlive\",\"hls\":\"http://dlhls.cdn.live.example/zqlive\"},\"dl_vod\":{\"hls\":\"http://dlvod.cdn.live.example\"},\"dl_review\":{\"hls\":\"http://dlhls.cdn.live.example/zqlive\"},\"lx_live\":{\"rtmp\":\"rtmp://lxrtmp.load.cdn.live.example/zqlive\",\"hdl\":\"http://lxhdl.cdn.live.example/zqlive\",\"hls\":\"http://lxhls.cdn.live.example/zqlive\"},\"lx_vod\":{\"hls\":\"http://wshls.cdn.live.example/zqlive\"},\"lx_review\":{\"hls\":\"http://wshls.cdn.live.example/zqlive\"}}}";

		/**
		 * Valid becomes true only when the built-in table parses and holds cdnUrls.
		 */
		public VODParseObject() {
			valid = false;
			jsonurl = null;
			lineType = 0;
			videoParam = null;
			try {
				JSONObject jsonobject = new JSONObject(cdnUrls);
				if(jsonobject.has("cdnUrls")) {
					jsonurl = jsonobject.getJSONObject("cdnUrls");
					valid = (jsonurl != null);
				}
			} catch (Exception e) {

			}
		}

		public boolean isValid() {
			return valid;
		}

		/**
		 * Marks the table unusable, so every later lookup returns null.
		 */
		public void inValid() {
			valid = false;
		}

		/**
		 * Returns the base for a group and protocol, or null when invalid, the group is missing or
		 * the protocol key is absent.
		 */
		private String getVOD_GroupID(String groupName, String groupCdnID) {
			if(valid && jsonurl.has(groupName)) {
				try {
					JSONObject matchObject = jsonurl.getJSONObject(groupName);
					return matchObject.getString(groupCdnID);
				} catch(JSONException e) {

				}
			}
			return null;
		}

		/**
		 * Joins base and path with exactly one "/": base "H" with "a/b.m3u8" or "/a/b.m3u8" gives
		 * "H/a/b.m3u8". A null or empty path returns the base alone.
		 */
		private String getVOD_PlayURL(String groupName, String groupCdnID, String groupFullPath) {
			String vodHead = getVOD_GroupID(groupName, groupCdnID);

			if(vodHead==null) return null;
			if(groupFullPath==null || groupFullPath.length()<=0) return vodHead;

			String vodFull;
			if(groupFullPath.charAt(0)!='/')
				vodFull= vodHead + "/" + groupFullPath;
			else
				vodFull= vodHead + groupFullPath;

			return vodFull;
		}

		/**
		 * Stores mulrate and its length and returns this; without mulrate or on bad JSON it
		 * returns null and keeps the previous list.
		 */
		public VODParseObject initVOD_Channel(String strVidoParams)
		{
			try {
				JSONObject jsonobject = new JSONObject(strVidoParams);
				if(jsonobject.has("mulrate")) {
					videoParam = jsonobject.getJSONArray("mulrate");
					lineType = videoParam.length();
					return this;
				}
			}catch (Exception e) {}
			return null;
		}

		/**
		 * Null unless at least one entry exists; entry 0 must hold group, protocol and path as
		 * strings.
		 */
		public String getVOD_SuperHD() {
			if(lineType<1) return null;
			if(videoParam==null) return null;
			if(videoParam.length()<1) return null;
			try {
				JSONArray vodParamArray =videoParam.getJSONArray(0);
				return getVOD_PlayURL(vodParamArray.getString(0), vodParamArray.getString(1), vodParamArray.getString(2));
			} catch(JSONException e) {
				return null;
			}
		}

		/**
		 * Needs at least two entries and reads entry 1.
		 */
		public String getVOD_HighHD() {
			if(lineType<2) return null;
			if(videoParam==null) return null;
			if(videoParam.length()<2) return null;
			try {
				JSONArray vodParamArray =videoParam.getJSONArray(1);
				return getVOD_PlayURL(vodParamArray.getString(0), vodParamArray.getString(1), vodParamArray.getString(2));
			} catch(JSONException e) {
				return null;
			}
		}

		/**
		 * Needs at least three entries and reads entry 2.
		 */
		public String getVOD_GenerHD() {
			if(lineType<3) return null;
			if(videoParam==null) return null;
			if(videoParam.length()<3) return null;
			try {
				JSONArray vodParamArray =videoParam.getJSONArray(2);
				return getVOD_PlayURL(vodParamArray.getString(0), vodParamArray.getString(1), vodParamArray.getString(2));
			} catch(JSONException e) {
				return null;
			}
		}
	}

	public String changeToAudioLine() {

		if (LineNum1 == 1 || LineNum1 == 4|| LineNum1 == 17|| LineNum1 == 20) {
			return ""+videoID;
		}

		int num = 0;
		int linenum = 0;
		int LineNum = 0;
		int LineNum2 = 0;
		// The outer index i is the definition column from 1 and j the row, so the cell read is
		// lines[j][i] and the search begins at column 1.
		for (int i=1;i<lines.length;i++) {
			for (int j=0;j<lines[i].length;j++) {
				String temp = lines[j][i];
				if(temp==null || TextUtils.isEmpty(""+temp))
					continue;
				if(TextUtils.equals(""+temp, "0"))
					continue;
				linenum = Integer.parseInt(temp) / 10;
				LineNum2 = Integer.parseInt(temp.substring(temp.length()-1));

				if (linenum == 1 ||linenum == 4|| linenum == 17) {
					num = i;
					LineNum = j;
					break;
				}
			}
			if(linenum == 1||linenum == 4||linenum == 17||linenum == 20)
				break;
		}

		// A match in row 0 or column 0 counts as none, and videoID is returned.
		if (LineNum==0 || num == 0) {
			return ""+videoID;
		}

		// getVideoID1 also updates LineNum1, LineNum2 and videoID; the query is then cut:
		// "…/abc?k=v" becomes "…/abc" and the result "…/abc?only-audio=1".
		String temp = getVideoID1(cdsnStreamName,LineNum,num);
		if(temp.contains("?"))
			temp = temp.substring(0, temp.indexOf("?"));

		if(!TextUtils.isEmpty(temp)){
			videoID = temp;
			LineNum1 = linenum;
			this.LineNum2 = LineNum2;
			Log.v("AudioDebug","切换到了音频地址"+videoID+"以及线路 LineNum1_"+LineNum1+":LineNum2_"+this.LineNum2);
		}
		temp = temp + "?only-audio=1";
		return ""+ temp;
	}

	/**
	 * Returns the first column whose suffix equals def, ignoring case, and whose row 0 cell is not
	 * "0"; otherwise 0. With suffixes ["_1080p","_720p","_480p"] and row 0 {"32","0","31"},
	 * "_480p" gives 2 and "_720p" gives 0.
	 */
	public int selectRateIndex(String def) {
		int index = 0;
		if(suffixList != null && suffixList.size() > 0) {
			for(int i = 0 ; i < suffixList.size() ; i ++) {
				if(def.equalsIgnoreCase(suffixList.get(i))) {
					if(!lines[0][i].equals("0")) {
						index = i;
						break;
					}
				}
			}
		}

		return index;
	}

	/**
	 * Chooses the start column. For isQupai it searches for an empty suffix. Off Wi-Fi it uses the
	 * saved definition while still valid, else "_160p". On Wi-Fi it uses rateIndex unless
	 * localFirst is on, then the valid saved definition, else "_480p".
	 */
	public int autoDefinition1(boolean isQupai) {
		if(isQupai){
			return selectRateIndex("");
		}
		int ret = 0 ;
		if(!isWifiActive()) {
			Log.d("AUTO_DEFIN", "not wifi use: 2");
			if(dao.isVideoDefinInDate()){
				String def = dao.getVideoDefin();
				Log.d("AUTO_DEFIN", "setting use: "+def);
				ret = selectRateIndex(def);
			}else {
				ret = selectRateIndex("_160p");
			}
		} else {
			if(!isLocalFirst) {
				Log.d("AUTO_DEFIN", "setting use: "+rateIndex);
				ret =  rateIndex;
			} else {
				if(dao.isVideoDefinInDate()){
					String def = dao.getVideoDefin();
					Log.d("AUTO_DEFIN", "setting use: "+def);
					ret = selectRateIndex(def);
				}else {
					Log.d("AUTO_DEFIN", "wifi use: 1");
					ret = selectRateIndex("_480p");
				}
			}
		}

		return ret;
	}

	/**
	 * True when any element contains index as a substring; a null element throws.
	 */
	public boolean isHave(String[] strings, String index)
	{
		for (int i = 0; i < strings.length; ++i) {
			if (strings[i].indexOf(index) != -1)
				return true;
		}
		return false;
	}

	/**
	 * Finds each bracketed token, ORs the bit paired with a matching default text and keeps only
	 * bits also in Emot. With texts at bits 0x4000 and 0x2000 both used, sum is 0x6000; Emot
	 * 0x4000 gives 0x4000, sets iscannotuse and returns "1#16384;".
	 */
	public String Checkemot(String Text,int Emot)
	{
		String[] qiniangtext = ZhanqiApplication.mContext.getResources().getStringArray(R.array.default_qiniang_texts);
		Pattern pt = Pattern.compile("\\[.*?\\]");
		Matcher m = pt.matcher(Text);
		List<Integer> sum = new ArrayList<Integer>();
		// Texts are paired with QNnumber by position, so at most 15 default texts fit.
		Map<String,Integer> qiniangmap = new HashMap<String,Integer>(qiniangtext.length);
		for (int i=0;i<qiniangtext.length;i++){
			qiniangmap.put(qiniangtext[i], QNnumber[i]);
		}
		while(m.find()) {
			String name = m.group();
			// The check is a substring match across all texts, while the map lookup needs the
			// exact token.
			if (isHave(qiniangtext,name)){
				sum.add(qiniangmap.get(name));
			}
		}
		int Qsum = 0;
		if (sum.size()==0)
			Qsum = 0;
		else if (sum.size()==1)
			Qsum = sum.get(0);
		else{
			Qsum = sum.get(0);
			for (int i=1;i<sum.size() ;i++ ){
				Qsum |= sum.get(i);
			}
		}
		// Any used bit missing from Emot makes the result differ from the sum and sets
		// iscannotuse.
		int Qrusult = Qsum & Emot;
		if (Qrusult != Qsum)
			iscannotuse = true;
		else
			iscannotuse = false;
		return "1#"+Qrusult+";";
	}

	/**
	 * One distinct bit per default text, from 0x4000 down to 0x1.
	 */
	private int QNnumber[] = {0x4000,0x2000,0x1000,0x800,0x400,0x200,0x100,0x80,0x40,0x20,0x10,0x8,0x4,0x2,0x1};

	/**
	 * Set by each Checkemot call; true when the text used a bit not granted by Emot.
	 */
	public boolean iscannotuse = false;

	private boolean isWifiActive() {
		return ZhanqiApplication.isWifi();
	}

	/**
	 * Resolves the play address for row LineSuffNo and column XHD: it records the column, suffix
	 * and row, splits the cell into LineNum1 and LineNum2, fills the template and passes it to
	 * getIpVideoUrl. XHD must be a valid suffixList index.
	 */
	public String getVideoID1(String SteamName,int LineSuffNo ,int XHD)
	{
		DLStreamName = "";
		DefinReference = XHD;
		suffix = suffixList.get(XHD);
		defualtLine = LineSuffNo;
		String loc = lines[LineSuffNo][XHD];
		// A "0" or non-numeric cell leaves LineNum1 and LineNum2 from the previous call instead of
		// failing.
		try {
			LineNum1 = Integer.parseInt(loc)/10;
			LineNum2 = Integer.parseInt(loc.substring(loc.length()-1));
		}catch (Exception e){

		}
		// Missing template: reload lines and return the previous baseUrl.
		if(ZhanqiApplication.mDictObject[LineNum1][LineNum2]== null) {
			ZhanqiApplication.getCdnLines();
			return baseUrl;
		}
		String s = ZhanqiApplication.mDictObject[LineNum1][LineNum2].replace("{0}", SteamName);
		int i1 = s.indexOf("{");
		if(i1 > 0) {
			int i2 = s.indexOf("}");
			if(i2>i1) {
				String c = s.substring(i1+1,i2);
				if(LineNum1 ==26 || LineNum1 == 27)
					baseUrl = s.replace("{"+c + "}",suffixList.get(XHD) + "_h265");
				else
					baseUrl = s.replace("{"+c + "}",suffixList.get(XHD));
				Log.v("LineDebug","baseUrlbaseUrl"+baseUrl);
			}
		} else {
			baseUrl = s;
		}

		//播放地址
		return videoID = getIpVideoUrl(baseUrl,SteamName);
	}

	private String getIpVideoUrl(String baseUrl,String SteamName){
		originalLine = "" + LineNum1 + LineNum2;
		// Seconds since the epoch, sent by getIPparam as playNum; it must be set before the
		// resolvers build their queries.
		systemTime = (int) (System.currentTimeMillis() / 1000);
		if(LineNum1 != 7){
			if(LineNum1 == 1 || LineNum1 == 2)
				baseUrl = getDLdnsVideoID(baseUrl,SteamName,LineNum2);
			if(LineNum1 == 15)
				baseUrl  = getDXIP(baseUrl,SteamName);
			if(LineNum1 == 17 || LineNum1 == 25 || LineNum1 == 26)
				baseUrl  = getYFIP(baseUrl,SteamName,LineNum1,LineNum2);
			if(LineNum1 == 3 || LineNum1 == 4)
				baseUrl  = getWSIP(baseUrl,SteamName,LineNum2);
			if(LineNum1 == 20 || LineNum1 == 27)
				baseUrl  = getALiIP(baseUrl,SteamName,LineNum2);
			if(LineNum1 == 23)
				baseUrl  = getTXIP(baseUrl,SteamName,LineNum2);
		}
		return baseUrl;
	}

	// 缓存的推荐IP未过期时直接用它拼出播放地址
	private String getRecommendIP(String baseUrl,String SteamName,int lineStype){
		if(cdnIpInfo!=null && cdnIpInfo.cdnKey.equals(originalLine)){
			if(cdnIpInfo.isTimeOut()){
				cdnIpInfo.clearCdnIpInfo();
			}
			if(!cdnIpInfo.getCdnIp().isEmpty()){
				dlIP = cdnIpInfo.getCdnIp();
				String headString = baseUrl.substring(baseUrl.indexOf("://") + 3);
				String cdnString = String.format(lineStype == 1 ? "rtmp://%s/%s" : "http://%s/%s",dlIP,headString);
				cdsnStreamName_4_md5 = SteamName;
				return cdnString;
			}
		}
		return null;
	}

	private String getDXIP(String baseUrl,String SteamName){
		String iPparam = "";
		String url = "";
		if(AppPrefs.getInstance().getIp().equals("")){
			iPparam = getIPparam("dx",SteamName);
			url = "ipdispatch.live.xycdn.com/dnsQuery?";
		}else{
			iPparam = getIPparam("dx",SteamName);
			url = "ipdispatch.live.xycdn.com/dnsQuery?";
		}
		// The cache lookup always uses the http form here.
		String recommedIp = getRecommendIP(baseUrl,SteamName,2);
		if(recommedIp!=null)
			return recommedIp;
		String ipReq = cdnDictionary.fetchText(url + iPparam, 3000);
		if(ipReq!=null&&!ipReq.isEmpty()) {
			boolean isUseAble = false;
			if(!ipReq.equals("")){
				try {
					JSONObject jsonObject = new JSONObject(ipReq);
					if(jsonObject.optInt("code")==0){
						jsonObject = jsonObject.optJSONObject("data");
						JSONArray iparray = jsonObject.optJSONArray("ipList");

						if (iparray.length()==0) {
							return baseUrl;
						}

						// A random IP from the list; with one entry nextInt(1) returns 0.
						String sugIP = iparray.getString(new Random().nextInt(iparray.length()));
						if(isContainKillIPs(SteamName,sugIP)){
							return baseUrl;
						}
						dlIP = sugIP;
						// The IP is recorded in dlIP before the dotted-quad check, so a rejected
						// answer still changes dlIP.
						if (Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}").matcher(dlIP).find()) {
							String cdnString = String.format("http://%s/%s",dlIP,baseUrl.substring(baseUrl.indexOf("://") + 3));
							isUseAble = true;
							baseUrl = cdnString ;
							cdsnStreamName_4_md5 = SteamName;
						}
					}
				}catch (JSONException e){

				}
			}
			if(isUseAble)
				return baseUrl;
		}
		return baseUrl;

	}

	private String getALiIP(String baseUrl,String SteamName,int lineStype){
		String iPparam = "";
		String recommedIp = getRecommendIP(baseUrl,SteamName,lineStype);
		if(recommedIp!=null)
			return recommedIp;
		// The cache check runs before this test, so a cached IP is used even for a lineStype
		// without a query.
		if(lineStype == 2){
			iPparam = getIPparam("ALihdl",SteamName);

		}else if(lineStype == 1){
			iPparam = getIPparam("ALirtmp",SteamName);
		}else{
			return baseUrl;
		}
		String ipReq = cdnDictionary.fetchText("httpdns.alicdn.com/dns_resolve_stream_dispatch?" + iPparam, 3000);
		Log.v("LineDebug","AliIP调度"+ipReq);
		if(ipReq!=null&&!ipReq.isEmpty()) {

			boolean isUseAble = false;
			if(!ipReq.equals("")){
				try {
					JSONObject jsonObject = new JSONObject(ipReq);

					if(jsonObject.has("sug")) {
						JSONArray iparray = jsonObject.optJSONArray("sug");
						if (iparray.length()==0) {
							return baseUrl;
						}

						String sugIP = iparray.length()==1?iparray.getString(0):iparray.getString(new Random().nextInt(iparray.length()));
						if(isContainKillIPs(SteamName,sugIP)){
							return baseUrl;
						}
						Log.v("LineDebug","sugIP"+sugIP);
						dlIP = sugIP;
						if (Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}").matcher(dlIP).find()) {

							String cdnString = String.format(lineStype == 1 ? "rtmp://%s/%s" : "http://%s/%s",dlIP,baseUrl.substring(baseUrl.indexOf("://") + 3));

							isUseAble = true;
							baseUrl = cdnString ;
							cdsnStreamName_4_md5 = SteamName;
						}
					}
				}catch (JSONException e){

				}
			}
			if(isUseAble)
				return baseUrl;
		}
		return baseUrl;
	}

	private String getWSIP(String baseUrl,String SteamName,int lineStype){
		String ipUrl = "";
		String ipParam = "";
		if(LineNum2 == 1){
			ipUrl = "wsngb.cdn.live.example/zqlive/?";
			ipParam = "get_url=2";
		}else if(LineNum2 == 2){
			ipUrl = "wshdl.load.cdn.live.example/zqlive/?";
			ipParam = "get_url=1";
		}else{
			return baseUrl;
		}
		// 缓存的推荐IP需要带上网宿专用的查询参数
		if(cdnIpInfo!=null && cdnIpInfo.getCdnKey().equals(originalLine)){
			if(cdnIpInfo.isTimeOut()){
				cdnIpInfo.clearCdnIpInfo();
			}
			if(!cdnIpInfo.getCdnIp().isEmpty()){
				dlIP = cdnIpInfo.getCdnIp();
				// LineNum2 1 rebuilds the whole rtmp address from the stream name; LineNum2 2
				// keeps the old host and path after the IP.
				if(LineNum2 == 1){
					if(LineNum1 == 3){
						baseUrl = "rtmp://" + dlIP + "/zqlive/" + SteamName + WS_IP_RTMP_SUF_3;
					}else{
						baseUrl = "rtmp://" + dlIP + "/zqlive/" + SteamName + WS_IP_RTMP_SUF_4;
					}
				}else if(LineNum2 == 2){
					baseUrl = "http://" + dlIP + "/" + baseUrl.substring(baseUrl.indexOf("://") + 3) + WS_IP_HDL_SUF;
				}
				cdsnStreamName_4_md5 = SteamName;
				return baseUrl;
			}
		}
		// The reply is an address text, not JSON, fetched with a 3 s timeout.
		String ipReq = cdnDictionary.fetchText(ipUrl + ipParam, 3000);
		Log.v("LineDebug","网宿IP调度"+ipReq);
		if(ipReq!=null && !ipReq.isEmpty()) {
			if(!ipReq.equals("")){
				// Removes whitespace from the reply; the "r" and "n" alternatives of this pattern
				// also remove those letters.
				ipReq = Pattern.compile("\\s*|r|n").matcher(ipReq).replaceAll("");
			}
			boolean isUseAble = false;
			if (LineNum1 == 3 || LineNum1 == 4) {
				if (LineNum2 == 1&&ipReq!=null) {
					// Everything after "zqlive/" in the template address is kept as the stream
					// part.
					String streamName = baseUrl.substring(baseUrl.indexOf("zqlive/") + 7);
					String streamHead = ipReq.substring(ipReq.indexOf("://") + 3);
					// The host is the text between "://" and the next "/"; a killed host leaves
					// baseUrl unchanged.
					if(cdnIpInfo!=null && cdnIpInfo.getKillips().contains(streamHead.substring(0, streamHead.indexOf("/")))){
						isUseAble = false;
						cdsnStreamName_4_md5 = SteamName;
					}else{
						String port = "";
						dlIP = streamHead.substring(0, streamHead.indexOf("/"));
						// Everything from the first "?" to the end of the reply is kept as the
						// query; a reply without "?", "://" or "/" throws here.
						port = ipReq .substring(ipReq.indexOf("?"));
						if (LineNum1 == 3) {
							if(port.contains("wsngb"))
								port = port.replace("wsngb","wsrtmp");
						} else {
							if(port.contains("wsngb"))
								port = port.replace("wsngb","wsrtmp.load");
						}
						baseUrl = "rtmp://" + dlIP + "/zqlive/" + streamName  + port;
						isUseAble = true;
					}
				}else if (LineNum2 == 2&&ipReq!=null) {
					String streamHead = ipReq.substring(ipReq.indexOf("://") + 3);
					if(cdnIpInfo!=null && cdnIpInfo.getKillips().contains(streamHead.substring(0, streamHead.indexOf("/")))){
						isUseAble = false;
						cdsnStreamName_4_md5 = SteamName;
					}else{
						String port = "";
						dlIP = streamHead.substring(0, streamHead.indexOf("/"));
						port = ipReq .substring(ipReq.indexOf("?"));
						// The IP goes in front of the old host and path, followed by the reply's
						// query.
						baseUrl = "http://" + dlIP + "/" + baseUrl.substring(baseUrl.indexOf("://") + 3) + port;
						isUseAble = true;
					}
				}
			}

			if(isUseAble)
				return baseUrl;
		}
		return baseUrl;
	}

	private String getTXIP(String baseUrl,String SteamName,int lineStype){
		String iPparam = "";
		String recommedIp = getRecommendIP(baseUrl,SteamName,lineStype);
		if(recommedIp!=null)
			return recommedIp;
		if(lineStype == 1){
			iPparam = getIPparam("txrtmp",SteamName);
		}else if(lineStype == 2){
			iPparam = getIPparam("txhdl",SteamName);

		}else{
			return baseUrl;
		}
		String ipReq = cdnDictionary.fetchText("zhitongche.cdn.qcloud.live.example/dispatcher?"+iPparam,1550);
		Log.v("LineDebug","腾讯IP调度"+ipReq);
		if(ipReq!=null&&!ipReq.isEmpty()) {
			boolean isUseAble = false;
			if(!ipReq.equals("")){
				String cdnString = "";
				try {
					JSONObject jsonObject = new JSONObject(ipReq);

					if(jsonObject.has("sug")) {
						JSONArray iparray = jsonObject.optJSONArray("sug");
						if (iparray.length() == 0) {
							return baseUrl;
						}

						String sugIP = iparray.length() == 1 ? iparray.getString(0) : iparray.getString(new Random().nextInt(iparray.length()));
						if (isContainKillIPs(SteamName, sugIP)) {
							return baseUrl;
						}
						Log.v("LineDebug", "sugIP" + sugIP);
						dlIP = sugIP;
						if (Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}").matcher(dlIP).find()) {
							cdnString = String.format(lineStype == 1 ? "rtmp://%s/%s" : "http://%s/%s", dlIP, baseUrl.substring(baseUrl.indexOf("://") + 3));
							isUseAble = true;
							baseUrl = cdnString;
							cdsnStreamName_4_md5 = SteamName;
						}
					}
				}catch (JSONException e){

				}

			}
			if(isUseAble)
				return baseUrl;
		}
		return baseUrl;
	}

	private String getYFIP(String baseUrl,String SteamName,int line,int lineStype){
		String ipReq = "";
		String iPparam = "";
		String recommedIp = getRecommendIP(baseUrl,SteamName,lineStype);
		if(recommedIp!=null)
			return recommedIp;
		if(lineStype == 1) {
			iPparam = getIPparam("yfrtmp",SteamName);
		}else if(lineStype == 2){
			iPparam = getIPparam(line == 25?"yffreeflow":"yfhdl",SteamName);
		}else {
			return baseUrl;
		}
		ipReq = cdnDictionary.fetchText("https://livedns.yfcloud.com/d/10086?"+iPparam,1550);
		if(ipReq==null||ipReq.isEmpty()) {
			// The retry only swaps https for http in the same query.
			ipReq = cdnDictionary.fetchText("https://livedns.yfcloud.com/d/10086?".replace("https","http")+iPparam,1550);
			if(ipReq==null||ipReq.isEmpty()) {
				return baseUrl;
			}
		}
		Log.v("LineDebug","云帆IP调度"+ipReq);
		boolean isUseAble = false;
		if(!ipReq.equals("")){
			try {
				JSONObject jsonObject = new JSONObject(ipReq);
				if(jsonObject.has("ips")) {
					JSONArray iparray = jsonObject.optJSONArray("ips");
					if (iparray.length()==0) {
						return baseUrl;
					}

					String sugIP = iparray.getString(new Random().nextInt(iparray.length()));
					if(isContainKillIPs(SteamName,sugIP))
					{
						return baseUrl;
					}
					dlIP = sugIP;
					if (Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}").matcher(dlIP).find()) {
						String cdnString = String.format(lineStype == 1 ? "rtmp://%s/%s" : "http://%s/%s",dlIP,baseUrl.substring(baseUrl.indexOf("://") + 3));
						isUseAble = true;
						baseUrl = cdnString ;
						cdsnStreamName_4_md5 = SteamName;
					}
				}
			}catch (JSONException e){

			}
		}
		if(isUseAble)
			return baseUrl ;
		return baseUrl;
	}

	private String getDLdnsVideoID(String OldVideoID,String SteamName,int lineStype) {
		// Both query strings are built before the cache check, each stamped with the current time.
		String dlrtmip = "/dnionget-bf?"+getIPparam("dlrtmp",SteamName);
		String dlhdlip = "/hdlpull?"+getIPparam("dlhdl",SteamName);
		// The cache lookup uses the rtmp form for lineStype 1 and the http form otherwise.
		String recommedIp = getRecommendIP(OldVideoID,SteamName,lineStype);
		if(recommedIp!=null)
			return recommedIp;
		String ipReq = "";
		if(lineStype == 1) {
			ipReq = cdnDictionary.fetchText("dnionzqlive.dnion.com" + dlrtmip, 3000);
		}else if(lineStype == 2){
			ipReq = cdnDictionary.fetchText("dnionzqlive.dnion.com" + dlhdlip, 3000);
		}else {
			return OldVideoID;
		}

		if(ipReq!=null&&!ipReq.isEmpty()) {
			Log.v("LineDebug","帝联IP调度"+ipReq);
			boolean isUseAble = false;
			if (!ipReq.equals("")){
				try {
					JSONObject jsonObject = new JSONObject(ipReq);
					if(jsonObject.has("sug")) {
						JSONArray iparray = jsonObject.optJSONArray("sug");

						if (iparray.length()==0) {
							return OldVideoID;
						}

						String sugIP = iparray.length()==1?iparray.getString(0):iparray.getString(new Random().nextInt(iparray.length()));

						if(isContainKillIPs(SteamName,sugIP))
						{
							return OldVideoID;
						}
						dlIP = sugIP;
						if(Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}").matcher(dlIP).find()) {
							String cdnString = String.format(lineStype == 1 ? "rtmp://%s/%s" : "http://%s/%s", dlIP, OldVideoID.substring(OldVideoID.indexOf("://") + 3));
							isUseAble = true;
							OldVideoID = cdnString;
							cdsnStreamName_4_md5 = SteamName;
						}
					}
				}catch (JSONException e){

				}
			}

			if(isUseAble){
				return OldVideoID;
			}
		}
		return OldVideoID;
	}

	/**
	 * Builds the dispatch query: always r (milliseconds) and 4G, then per type the domain or host,
	 * stream, playNum from systemTime, clientIp and gId from AppPrefs. An unknown type gets only r
	 * and 4G.
	 */
	private String getIPparam(String type,String SteamName){
		String param = "";
		param = "r="+System.currentTimeMillis()+"&4G="+ AppConstants.currentIndex;
		if(type.equals("dlrtmp")){
			param = param + "&app=zqlive&domain=www.live.example&protocol=rtmp&stream="+SteamName+"&playNum="+systemTime+"&clientIp="+AppPrefs.getInstance().getIp()+"&gId="+AppPrefs.getInstance().getVideoGid();
		}else if(type.equals("dlhdl")){
			param =param+"&domain=www.live.example&protocol=hdl&stream="+SteamName+"&playNum="+systemTime+"&clientIp="+AppPrefs.getInstance().getIp()+"&gId="+AppPrefs.getInstance().getVideoGid();
		}else if(type.equals("yfrtmp")){
			param =param+"&host=yfrtmp.cdn.live.example&app=zqlive&stream="+SteamName
					+"&playNum="+systemTime+"&clientIp="
					+AppPrefs.getInstance().getIp()+"&gId="+AppPrefs.getInstance().getVideoGid();
		}else if(type.equals("yfhdl")){
			param =param+"&host=yfhdl.cdn.live.example&app=zqlive&stream="+SteamName
					+"&playNum="+systemTime+"&clientIp="
					+AppPrefs.getInstance().getIp()+"&gId="+AppPrefs.getInstance().getVideoGid();
		}else if(type.equals("yffreeflow")){
			param =param+"&host=yffreeflow.live.example&app=zqlive&stream="+SteamName
					+"&playNum="+systemTime+"&clientIp="
					+AppPrefs.getInstance().getIp()+"&gId="+AppPrefs.getInstance().getVideoGid();
		}else if(type.equals("dx")){
			// The dx query carries no stream name.
			param =param+"&domain=ebithdl.cdn.live.example"+"&playNum="+systemTime+"&clientIp="
					+AppPrefs.getInstance().getIp()+"&gId="+AppPrefs.getInstance().getVideoGid();
		}else if(type.equals("ALihdl")) {
			param = param + "&app=zqlive&domain=alhdl.cdn.live.example&protocol=hdl&stream=" + SteamName + "&playNum=" + systemTime
					+ "&clientIp=" + AppPrefs.getInstance().getIp() + "&gId=" + AppPrefs.getInstance().getVideoGid()+"&platform=4";
		}else if(type.equals("ALirtmp")) {
			param = param + "&app=zqlive&domain=alrtmp.cdn.live.example&protocol=rtmp&stream=" + SteamName + "&playNum=" + systemTime
					+ "&clientIp=" + AppPrefs.getInstance().getIp() + "&gId=" + AppPrefs.getInstance().getVideoGid()+"&platform=4";
		}else if(type.equals("txrtmp")) {
			param = param + "&app=zqlive&domain=txrtmp.cdn.live.example&protocol=rtmp&stream=" + SteamName + "&playNum=" + systemTime
					+ "&clientIp=" + AppPrefs.getInstance().getIp() + "&gId=" + AppPrefs.getInstance().getVideoGid()+"&platform=4";
		}else if(type.equals("txhdl")) {
			param =param+"&app=zqlive&domain=txhdl.cdn.live.example&protocol=hdl&stream=" +SteamName+"&playNum="+systemTime+"&clientIp="
					+AppPrefs.getInstance().getIp()+"&gId="+AppPrefs.getInstance().getVideoGid()+"&platform=4";
		}

		return param;
	}

	/**
	 * Minimum of three: one first becomes the smaller of one and two, which is then compared with
	 * three.
	 */
	private int min(int one, int two, int three) {
		return (one = one < two ? one : two) < three ? one : three;
	}

	/**
	 * Edit distance between two strings by the usual table: d[i][j] is the cost of turning the
	 * first i chars of str into the first j of target, one per insert, delete or change. "kitten"
	 * to "sitting" gives 3. An empty string gives the other's length.
	 */
	private int compare(String str, String target) {
		int d[][]; // 矩阵
		int n = str.length();
		int m = target.length();
		int i; // 遍历str的
		int j; // 遍历target的
		char ch1; // str的
		char ch2; // target的
		int temp; // 记录相同字符,在某个矩阵位置值的增量,不是0就是1
		if (n == 0) {
			return m;
		}
		if (m == 0) {
			return n;
		}
		// Table of (n+1) by (m+1) ints.
		d = (int[][]) Array.newInstance(int.class, n + 1, m + 1);
		for (i = 0; i <= n; i++) { // 初始化第一列
			d[i][0] = i;
		}

		for (j = 0; j <= m; j++) { // 初始化第一行
			d[0][j] = j;
		}

		for (i = 1; i <= n; i++) { // 遍历str
			ch1 = str.charAt(i - 1);
			// 去匹配target
			for (j = 1; j <= m; j++) {
				ch2 = target.charAt(j - 1);
				if (ch1 == ch2) {
					temp = 0;
				} else {
					temp = 1;
				}
				// 左边+1,上边+1, 左上角+temp取最小
				d[i][j] = min(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + temp);
			}
		}
		return d[n][m];
	}
	// 计算相似度
	public float getSimilarityRatio(String str, String target) {
		// One minus edit distance over the longer length: "kitten" and "sitting" give 1 - 3/7,
		// about 0.571. Two empty strings give 0/0, which is NaN in float arithmetic.
		return 1 - (float) compare(str, target) / Math.max(str.length(), target.length());
	}

	/**
	 * True when the IP is on CdnIPInfo's kill list, also recording the stream name in
	 * cdsnStreamName_4_md5; false when cdnIpInfo is null.
	 */
	private boolean isContainKillIPs(String SteamName,String sugIP){
		if(cdnIpInfo!=null&&cdnIpInfo.getKillips().contains(sugIP)){
			cdsnStreamName_4_md5 = SteamName;
			return true;
		}else{
			return false;
		}
	}

	/**
	 * True only when platform has bit 0x04 and ast AND the user type equals exactly 1 or 2.
	 * Platform 6, ast 3 and user type 34 give 6&4 = 4 and 3&34 = 2, so it returns true; ast 0
	 * returns false.
	 */
	public boolean isOpenp2p() {
		if((mp2pBean.getPlatform()&0x04)==0x04){
			if((mp2pBean.getAst() & mp2pBean.getUsertype())==0x01||(mp2pBean.getAst()& mp2pBean.getUsertype())==0x02){
				return true;
			}else {
				return false;
			}
		}else{
			return false;
		}
	}

}
