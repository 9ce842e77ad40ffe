/*
 * Builds the per-play statistics record. With 38 slots it is the largest of these tables, holding
 * stream identifiers, CDN data, play time, device load, ping loss and deviation, buffering and
 * frame rates. Callers set the fields, and build creates the videoId, fhost and rateSuffix strings
 * and passes every field to createRecord. build then finishes the buffer, keeps it in buffer7 and
 * stores its length in bufferSize. writeHeader and writeBody emit the header and buffer7, so they
 * rely on build having run. Fields left unset keep Java defaults of 0 or false, and FlatBuffers
 * omits those from the table.
 */
package app.stats.flat;

import com.google.flatbuffers.FlatBufferBuilder;

public final class PlayRecord extends LogMessage
{
	private byte version = (byte) 1;
	private byte padding = (byte) 0;
	/**
	 * Sent as 3 in the header, widened to a short by writeHeader.
	 */
	private byte slotCount = (byte) 3;
	/**
	 * Length of buffer7 after build, cast to short; it stays 0 until then.
	 */
	private short bufferSize = (short) 0;
	private short reserved = (short) 0;

	private long playNum;
	/**
	 * 分组号
	 */
	private int groupId;
	private String videoId;
	private int videoIdOffset;
	/**
	 * 房间id
	 */
	private int roomId;
	private byte videoType;
	/**
	 * 码率
	 */
	private byte rate;
	/**
	 * 播放线路索引
	 */
	private byte lineIndex;
	private short cdnKey;
	/**
	 * cdn ip
	 */
	private long cdnIp;
	/**
	 * 视频时长
	 */
	private int useTime;
	private int lastInterval;
	/**
	 * 是否是第一次拉流
	 */
	private boolean firstFlag;
	/**
	 * 播放方本地时间戳
	 */
	private long occorTime;
	/**
	 * Root table offset returned by createRecord, used by finish.
	 */
	private int recordOffset;
	private short viewerStatus;
	private long appVer;
	private int gameId;
	private short platform;
	/**
	 * 是否是p2p
	 */
	private boolean p2pFlag;
	private String fhost;
	private int fhostOffset;
	private String rateSuffix;
	private int rateSuffixOffset;
	/**
	 * gpu 使用情况
	 */
	private long gpuUsage;
	/**
	 * cpu 使用情况
	 */
	private long cpuUsage;
	/**
	 * 可用内存情况
	 */
	private long memLeft;
	private long pingRouteLoss;
	private long pingRouteDev;
	private long pingPublicLoss;
	private long pingPublicDev;
	private long pingCdnLoss;
	private long pingCdnDev;
	/**
	 * 缓冲区
	 */
	private long cacheAvg;
	/**
	 * 丢帧
	 */
	private long frameLoss;
	/**
	 * 平均fps
	 */
	private long fpsAvg;
	/**
	 * 当前fps
	 */
	private long fps;
	private short askId;
	/**
	 * Unlike DeviceRecord, build does not compute this; it is encoded exactly as passed to
	 * setNetEnv, narrowed to a byte.
	 */
	private int netEnv;

	public PlayRecord()
	{
		builder = new FlatBufferBuilder();
	}



	/**
	 * Unboxes the Short into the long field, later written as an int in slot 13.
	 */
	public void setAppVer(Short appV)
	{
		appVer = appV;
	}



	public void setAskId(short askId)
	{
		this.askId = askId;
	}



	public void setCacheAvg(long cacheAvg)
	{
		this.cacheAvg = cacheAvg;
	}



	/**
	 * Widens the int into cdnIp; see that field for the round trip.
	 */
	public void setCdnIp(int cdnIP)
	{
		this.cdnIp = cdnIP;
	}



	public void setCdnKey(short cDNKey)
	{
		this.cdnKey = cDNKey;
	}



	/**
	 * The value goes unchanged to slot 18 as a FlatBuffers offset, and 0 leaves the field out.
	 */
	public void setChatContentOffset(int chatContentOffset)
	{
		this.chatContentOffset = chatContentOffset;
	}



	public void setChatType(byte chatType)
	{
		this.chatType = chatType;
	}



	public void setCpuUsage(long cpuUsage)
	{
		this.cpuUsage = cpuUsage;
	}



	public void setFhost(String fhost)
	{
		this.fhost = fhost;
	}



	public void setFps(long fps)
	{
		this.fps = fps;
	}



	public void setFpsAvg(long fpsAvg)
	{
		this.fpsAvg = fpsAvg;
	}



	public void setFrameLoss(long frameLoss)
	{
		this.frameLoss = frameLoss;
	}



	public void setGameId(int gameID)
	{
		this.gameId = gameID;
	}



	public void setGpuUsage(long gpuUsage)
	{
		this.gpuUsage = gpuUsage;
	}



	public void setGroupId(int gid)
	{
		this.groupId = gid;
	}



	public void setLastInterval(int lastInterval)
	{
		this.lastInterval = lastInterval;
	}



	public void setLineIndex(byte currentLineIndex)
	{
		this.lineIndex = currentLineIndex;
	}



	public void setMemLeft(long memLeft)
	{
		this.memLeft = memLeft;
	}



	public void setNetEnv(int netEnv)
	{
		this.netEnv = netEnv;
	}



	public void setOccorTime(long occorTime)
	{
		this.occorTime = occorTime;
	}



	public void setP2pFlag(boolean p2pFlag)
	{
		this.p2pFlag = p2pFlag;
	}



	public void setPingCdnDev(long pingCDNDev)
	{
		this.pingCdnDev = pingCDNDev;
	}



	public void setPingCdnLoss(long pingCDNLoss)
	{
		this.pingCdnLoss = pingCDNLoss;
	}



	public void setPingPublicDev(long pingPublicDev)
	{
		this.pingPublicDev = pingPublicDev;
	}



	public void setPingPublicLoss(long pingPublicLoss)
	{
		this.pingPublicLoss = pingPublicLoss;
	}



	public void setPingRouteDev(long pingRouteDev)
	{
		this.pingRouteDev = pingRouteDev;
	}



	public void setPingRouteLoss(long pingRouteLoss)
	{
		this.pingRouteLoss = pingRouteLoss;
	}



	public void setPlatform(short platform)
	{
		this.platform = platform;
	}



	public void setPlayNum(int playNo)
	{
		this.playNum = playNo;
	}



	public void setRate(byte rate)
	{
		this.rate = rate;
	}



	public void setRateSuffix(String rateSuffix)
	{
		this.rateSuffix = rateSuffix;
	}



	public void setRoomId(int roomID)
	{
		this.roomId = roomID;
	}



	public void setUseTime(int useTime)
	{
		this.useTime = useTime;
	}



	public void setVideoId(String videoid)
	{
		this.videoId = videoid;
	}



	public void setVideoType(byte videoType)
	{
		this.videoType = videoType;
	}



	public void setViewerStatus(short viewerStatus)
	{
		this.viewerStatus = viewerStatus;
	}



	@Override
	public void writeBody()
	{
		this.putByteArray(buffer7);
	}



	@Override
	public void writeHeader()
	{
		this.putByte(version);
		this.putByte(padding);
		this.putShort((short) slotCount);
		this.putShort(bufferSize);
		this.putShort(reserved);
	}



	public void build()
	{
		// All three strings must be created before createRecord opens the table, as FlatBuffers
		// forbids nested object creation.
		videoIdOffset = builder.createString(videoId);
		fhostOffset = builder.createString(fhost);
		rateSuffixOffset = builder.createString(rateSuffix);
		// Arguments match createRecord by position. videoIdOffset arrives as rateStringOffset and
		// viewerStatus as viewerType, and they go to slots 11 and 12.
		recordOffset = createRecord(builder, playNum, groupId, videoType, roomId, cdnKey, cdnIp, useTime, lastInterval, firstFlag, videoIdOffset, viewerStatus, appVer,
				lineIndex, gameId, occorTime, chatType, chatContentOffset, platform, p2pFlag, fhostOffset, rateSuffixOffset, gpuUsage, cpuUsage, memLeft, pingRouteLoss, pingRouteDev,
				pingPublicLoss, pingPublicDev, pingCdnLoss, pingCdnDev, cacheAvg, frameLoss, fpsAvg, fps, askId, netEnv);
		// finish records the root offset; the sized copy becomes buffer7, and its length becomes
		// bufferSize.
		builder.finish(recordOffset);
		buffer7 = builder.sizedByteArray();
		bufferSize = (short) buffer7.length;
	}



	/**
	 * Null until build runs; writeBody sends whatever the latest build produced.
	 */
	private byte[] buffer7;
	private FlatBufferBuilder builder;
	private int chatContentOffset;



	public void setFirstFlag(boolean bFirst)
	{
		this.firstFlag = bFirst;
	}



	private byte chatType;



	public void addGroupId(FlatBufferBuilder builder, int gId)
	{
		builder.addInt(1, gId, 0);
	}


	public void addRoomId(FlatBufferBuilder builder, int roomId)
	{
		builder.addInt(3, roomId, 0);
	}



	public void addVideoType(FlatBufferBuilder builder, byte videoType)
	{
		builder.addByte(2, videoType, 0);
	}



	public void addCdnIp(FlatBufferBuilder builder, long cdnIp)
	{
		builder.addInt(7, (int) cdnIp, 0);
	}



	public void addCdnKey(FlatBufferBuilder builder, short cdnKey)
	{
		builder.addShort(6, cdnKey, 0);
	}



	public void addLastInterval(FlatBufferBuilder builder, int lastInterval)
	{
		builder.addInt(9, lastInterval, 0);
	}



	public void addUseTime(FlatBufferBuilder builder, int useTime)
	{
		builder.addInt(8, useTime, 0);
	}



	public void addFirstFlag(FlatBufferBuilder builder, boolean bFirst)
	{
		// Booleans default to false, so a false flag is omitted and still reads back as false.
		builder.addBoolean(10, bFirst, false);
	}



	public void addVideoIdOffset(FlatBufferBuilder builder, int videoIdOffset)
	{
		builder.addOffset(11, videoIdOffset, 0);
	}



	public void addViewerStatus(FlatBufferBuilder builder, short viewerStatus)
	{
		builder.addShort(12, viewerStatus, 0);
	}



	public void addAppVer(FlatBufferBuilder builder, long appVer)
	{
		builder.addInt(13, (int) appVer, 0);
	}



	public void addGameId(FlatBufferBuilder builder, int gameId)
	{
		builder.addInt(15, gameId, 0);
	}



	public void addOccorTime(FlatBufferBuilder builder, long occorTime)
	{
		builder.addInt(16, (int) occorTime, 0);
	}



	public void addFhostOffset(FlatBufferBuilder builder, int fhostOffset)
	{
		// Slot ids do not follow the method order: fhost is slot 21 and platform is slot 19, so
		// check the id rather than the position before adding a field.
		builder.addOffset(21, fhostOffset, 0);
	}



	public void addPlatform(FlatBufferBuilder builder, int platform)
	{
		builder.addInt(19, platform, 0);
	}



	public void addP2pFlag(FlatBufferBuilder builder, boolean p2pFlag)
	{
		builder.addBoolean(20, p2pFlag, false);
	}



	public void addGpuUsage(FlatBufferBuilder builder, long bGpu)
	{
		// Slots 23 to 35 hold the device-load, ping, cache, frame-loss and fps values, each cast
		// from long to int, keeping the low 32 bits.
		builder.addInt(23, (int) bGpu, 0);
	}



	public void addCpuUsage(FlatBufferBuilder builder, long cpuUsage)
	{
		builder.addInt(24, (int) cpuUsage, 0);
	}



	public void addMemLeft(FlatBufferBuilder builder, long memLeft)
	{
		builder.addInt(25, (int) memLeft, 0);
	}



	public void addLineIndex(FlatBufferBuilder builder, byte lineIndex)
	{
		builder.addByte(14, lineIndex, 0);
	}



	public void addChatType(FlatBufferBuilder builder, byte chatType)
	{
		builder.addByte(17, chatType, 0);
	}



	public void addChatContentOffset(FlatBufferBuilder builder, int chatContentOffset)
	{
		builder.addOffset(18, chatContentOffset, 0);
	}



	public void addPlayNum(FlatBufferBuilder builder, long playNum)
	{
		builder.addInt(0, (int) playNum, 0);
	}



	public void addRateSuffixOffset(FlatBufferBuilder builder, int rateSuffixOffset)
	{
		builder.addOffset(22, rateSuffixOffset, 0);
	}



	public void addPingRouteLoss(FlatBufferBuilder builder, long pingRouteLoss)
	{
		builder.addInt(26, (int) pingRouteLoss, 0);
	}



	public void addPingRouteDev(FlatBufferBuilder builder, long pingRouteDev)
	{
		builder.addInt(27, (int) pingRouteDev, 0);
	}



	public void addPingPublicLoss(FlatBufferBuilder builder, long pingPublicLoss)
	{
		builder.addInt(28, (int) pingPublicLoss, 0);
	}



	public void addPingPublicDev(FlatBufferBuilder builder, long pingPublicDev)
	{
		builder.addInt(29, (int) pingPublicDev, 0);
	}



	public void addPingCdnLoss(FlatBufferBuilder builder, long pingCDNLoss)
	{
		builder.addInt(30, (int) pingCDNLoss, 0);
	}



	public void addPingCdnDev(FlatBufferBuilder builder, long pingCDNDev)
	{
		builder.addInt(31, (int) pingCDNDev, 0);
	}



	public void addFrameLoss(FlatBufferBuilder builder, long frameLoss)
	{
		// Slot 33; cacheAvg takes slot 32, defined further down.
		builder.addInt(33, (int) frameLoss, 0);
	}



	public void addFpsAvg(FlatBufferBuilder builder, long fpsAvg)
	{
		builder.addInt(34, (int) fpsAvg, 0);
	}



	public void addFps(FlatBufferBuilder builder, long fps)
	{
		builder.addInt(35, (int) fps, 0);
	}



	public void addAskId(FlatBufferBuilder builder, short askId)
	{
		// Slot 36 is the only short among the later slots.
		builder.addShort(36, askId, 0);
	}



	public void addCacheAvg(FlatBufferBuilder builder, long cacheAvg)
	{
		builder.addInt(32, (int) cacheAvg, 0);
	}



	public void addNetEnv(FlatBufferBuilder builder, int netEnv)
	{
		// Slot 37 is the highest id in use, so the table is opened with 38 slots; the byte cast
		// keeps values from -128 to 127 unchanged.
		builder.addByte(37, (byte) netEnv, 0);
	}



	public void startRecord(FlatBufferBuilder builder)
	{
		// Opens the same 38-slot table that createRecord opens.
		builder.startObject(38);
	}

	public int endRecord(FlatBufferBuilder builder)
	{
		return builder.endObject();
	}



	public int createRecord(FlatBufferBuilder builder, long playNum, int groupId, byte videoType, int roomId, short cDNKey, long cDNIP, int useTime, int lastUseTime, boolean bFirst,
			int rateStringOffset, short viewerType, long appVer, byte lineIndex, int gameId, long occorTime, byte chatType, int chatContentOffset, int platform, boolean p2pFlag,
			int fhostOffset, int rateSuffixOffset, long bGpu, long cpuUsage, long memLeft, long pingRouteLoss, long pingRouteDev, long pingPublicLoss, long pingPublicDev, long pingCDNLoss,
			long pingCDNDev, long cacheAvg, long frameLoss, long fpsAvg, long fps, short askId, int netEnv)
	{
		// Values are added by size: 4-byte ints and offsets first, then shorts, then bytes and
		// booleans, which keeps padding inside the table small.
		builder.startObject(38);
		addFps(builder, fps);
		addFpsAvg(builder, fpsAvg);
		addFrameLoss(builder, frameLoss);
		addCacheAvg(builder, cacheAvg);
		addPingCdnDev(builder, pingCDNDev);
		addPingCdnLoss(builder, pingCDNLoss);
		addPingPublicDev(builder, pingPublicDev);
		addPingPublicLoss(builder, pingPublicLoss);
		addPingRouteDev(builder, pingRouteDev);
		addPingRouteLoss(builder, pingRouteLoss);
		addMemLeft(builder, memLeft);
		addCpuUsage(builder, cpuUsage);
		addGpuUsage(builder, bGpu);
		addRateSuffixOffset(builder, rateSuffixOffset);
		addFhostOffset(builder, fhostOffset);
		addPlatform(builder, platform);
		addChatContentOffset(builder, chatContentOffset);
		addOccorTime(builder, occorTime);
		addGameId(builder, gameId);
		addAppVer(builder, appVer);
		// videoId's string offset reaches slot 11 through the rateStringOffset parameter.
		addVideoIdOffset(builder, rateStringOffset);
		addLastInterval(builder, lastUseTime);
		addUseTime(builder, useTime);
		addCdnIp(builder, cDNIP);
		addRoomId(builder, roomId);
		addGroupId(builder, groupId);
		addPlayNum(builder, playNum);
		// The 2-byte fields come after all 4-byte ones.
		addAskId(builder, askId);
		addViewerStatus(builder, viewerType);
		addCdnKey(builder, cDNKey);
		// The 1-byte values come last: netEnv, the two booleans, chatType, lineIndex and
		// videoType.
		addNetEnv(builder, netEnv);
		addP2pFlag(builder, p2pFlag);
		addChatType(builder, chatType);
		addLineIndex(builder, lineIndex);
		addFirstFlag(builder, bFirst);
		addVideoType(builder, videoType);
		return endRecord(builder);
	}
}
