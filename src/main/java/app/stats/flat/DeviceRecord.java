/*
 * Serializes one device and playback statistics record as a 19-slot FlatBuffers table and frames
 * it for LogMessage output. Callers fill the fields through the set methods and then call build.
 * build creates the strings, writes the table through createRecord and the add helpers, and keeps
 * the finished bytes in buffer8. writeHeader then emits version, padding, slotCount, bufferSize
 * and reserved, and writeBody emits buffer8. bufferSize and buffer8 only get their values in
 * build, so build has to run before either write method.
 */
package app.stats.flat;

import android.os.Build;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.flatbuffers.FlatBufferBuilder;

public final class DeviceRecord extends LogMessage
{
	/**
	 * Header values, written by writeHeader in declaration order; slotCount goes out as 1 for this
	 * record.
	 */
	private byte version = (byte) 1;
	private byte padding = (byte) 0;
	private short slotCount = (short) 1;
	/**
	 * Set by build to the length of buffer8, and 0 before that. The short cast keeps a 40-byte
	 * buffer as 40, but a length above 32767 wraps to a negative value.
	 */
	private short bufferSize = (short) 0;
	private short reserved = (short) 0;

	/**
	 * Several fields are held as long, but their add helpers cast to int, so only the low 32 bits
	 * reach the buffer.
	 */
	private long playNum;
	/**
	 * 分组号
	 */
	private int groupId;
	private String videoId;
	/**
	 * The string offsets are assigned only inside build, from createString on the matching string
	 * field.
	 */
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
	private long gameId;
	private long uId;
	private short viewerType;
	private long appVer;
	private short platform;
	private String fhost;
	private int fhostOffset;
	private String rateSuffix;
	private int rateSuffixOffset;
	/**
	 * 播放方本地时间戳
	 */
	private long occorTime;

	/**
	 * build always assigns this from Build.VERSION.RELEASE before encoding, so that string is what
	 * lands in slot 15.
	 */
	private int deviceInfoOffset;
	/**
	 * build sets this to 2 when ZhanqiApplication.isWifi() is true and to 1 otherwise, and that
	 * value is the one encoded.
	 */
	private int netEnv;

	public DeviceRecord()
	{
		// Each record owns its builder, and the strings, the table and the final byte array all
		// come from it.
		builder = new FlatBufferBuilder();
	}



	public void addAppVer(FlatBufferBuilder builder, long appVer)
	{
		// Slot 11. With a default of 0, FlatBuffers leaves the field out of the table when the
		// value is 0, and readers still see 0.
		builder.addInt(11, (int) appVer, 0);
	}



	public void addCdnKey(FlatBufferBuilder builder, short cDNKey)
	{
		builder.addShort(6, cDNKey, 0);
	}



	public void addDeviceInfoOffset(FlatBufferBuilder builder, int deviceInfoOffset)
	{
		// Slot 15 refers to a string created earlier in the same builder; an offset of 0 equals
		// the default and is left out.
		builder.addOffset(15, deviceInfoOffset, 0);
	}



	public void addFhostOffset(FlatBufferBuilder builder, int fhostOffset)
	{
		builder.addOffset(17, fhostOffset, 0);
	}



	public void addGameId(FlatBufferBuilder builder, long gameId)
	{
		builder.addInt(7, (int) gameId, 0);
	}



	public void addGroupId(FlatBufferBuilder builder, int gId)
	{
		builder.addInt(1, gId, 0);
	}



	public void addLineIndex(FlatBufferBuilder builder, byte lineIndex)
	{
		builder.addByte(12, lineIndex, 0);
	}



	public void addNetEnv(FlatBufferBuilder builder, int netEnv)
	{
		// netEnv is narrowed to a byte, so only values from -128 to 127 pass unchanged; 1 and 2
		// fit.
		builder.addByte(14, (byte) netEnv, 0);
	}



	public void addOccorTime(FlatBufferBuilder builder, long occorTime)
	{
		builder.addInt(13, (int) occorTime, 0);
	}



	public void addPlatform(FlatBufferBuilder builder, int platform)
	{
		builder.addInt(16, platform, 0);
	}



	public void addPlayNum(FlatBufferBuilder builder, long playNum)
	{
		builder.addInt(0, (int) playNum, 0);
	}



	public void addRateSuffixOffset(FlatBufferBuilder builder, int rateSuffixOffset)
	{
		builder.addOffset(18, rateSuffixOffset, 0);
	}



	public void addRoomId(FlatBufferBuilder builder, int roomId)
	{
		builder.addInt(3, roomId, 0);
	}



	public void addUId(FlatBufferBuilder builder, long uid)
	{
		builder.addInt(8, (int) uid, 0);
	}



	public void addVideoIdOffset(FlatBufferBuilder builder, int videoIdOffset)
	{
		builder.addOffset(9, videoIdOffset, 0);
	}



	public void addVideoType(FlatBufferBuilder builder, byte videoType)
	{
		builder.addByte(2, videoType, 0);
	}



	public void addViewerType(FlatBufferBuilder builder, short viewerType)
	{
		builder.addShort(10, viewerType, 0);
	}



	public void build()
	{
		// Strings must exist before createRecord opens the table, because FlatBuffers forbids
		// creating one object while another is open.
		videoIdOffset = builder.createString(videoId);
		fhostOffset = builder.createString(fhost);
		rateSuffixOffset = builder.createString(rateSuffix);
		if (ZhanqiApplication.isWifi())
		{
			this.netEnv = 2;
		}
		else
		{
			this.netEnv = 1;
		}
		deviceInfoOffset = builder.createString(Build.VERSION.RELEASE);
		// Arguments are positional and many share a type, so swapping two ints or longs here would
		// quietly put values into each other's slots.
		recordOffset = createRecord(builder, playNum, groupId, videoType, roomId, cdnKey, gameId, uId, videoIdOffset, viewerType, appVer, lineIndex, occorTime,netEnv,deviceInfoOffset, platform,
				fhostOffset, rateSuffixOffset);
		// finish writes the root offset that lets a reader find the table. sizedByteArray then
		// copies out only the used bytes, and their count becomes bufferSize.
		builder.finish(recordOffset);
		buffer8 = builder.sizedByteArray();
		bufferSize = (short) buffer8.length;
	}

	public int createRecord(FlatBufferBuilder builder, long playNum, int groupId, byte videoType, int roomId, short cDNKey, long gameId, long uid, int videoIdOffset, short viewerType, long appVer,
			byte lineIndex, long occorTime,int netEnv,int deviceInfoOffset, int platform, int fhostOffset, int rateSuffixOffset)
	{
		// The table size of 19 covers slot ids 0 to 18. The adds go from 4-byte values and
		// offsets, through shorts, to bytes, which keeps alignment padding inside the table small.
		builder.startObject(19);
		addRateSuffixOffset(builder, rateSuffixOffset);
		addFhostOffset(builder, fhostOffset);
		addPlatform(builder, platform);
		addDeviceInfoOffset(builder, deviceInfoOffset);
		addOccorTime(builder, occorTime);
		addAppVer(builder, appVer);
		addVideoIdOffset(builder, videoIdOffset);
		addUId(builder, uid);
		addGameId(builder, gameId);
		addRoomId(builder, roomId);
		addGroupId(builder, groupId);
		addPlayNum(builder, playNum);
		addViewerType(builder, viewerType);
		addCdnKey(builder, cDNKey);
		addNetEnv(builder, netEnv);
		addLineIndex(builder, lineIndex);
		addVideoType(builder, videoType);
		return endRecord(builder);
	}



	public int endRecord(FlatBufferBuilder builder)
	{
		return builder.endObject();
	}



	/**
	 * Unboxes the Short into the long field; it is later encoded as a 4-byte int in slot 11.
	 */
	public void setAppVer(Short appV)
	{
		appVer = appV;
	}



	public void setCdnKey(short cdnKey)
	{
		this.cdnKey = cdnKey;
	}



	public void setDeviceInfoOffset(int deviceInfoOffset)
	{
		this.deviceInfoOffset = deviceInfoOffset;
	}



	public void setFhost(String fhost)
	{
		this.fhost = fhost;
	}



	public void setGameId(long gameID)
	{
		this.gameId = gameID;
	}



	public void setGroupId(int gid)
	{
		this.groupId = gid;
	}



	public void setLineIndex(byte currentLineIndex)
	{
		this.lineIndex = currentLineIndex;
	}
	public void setNetEnv(int netEnv)
	{
		this.netEnv = netEnv;
	}



	public void setOccorTime(long occorTime)
	{
		this.occorTime = occorTime;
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



	public void setUId(long uid)
	{
		this.uId = uid;
	}



	public void setVideoType(byte videoType)
	{
		this.videoType = videoType;
	}



	public void setVideoId(String videoid)
	{
		this.videoId = videoid;
	}



	public void setViewerType(short viewerType)
	{
		this.viewerType = viewerType;
	}



	public void startRecord(FlatBufferBuilder builder)
	{
		builder.startObject(19);
	}

	@Override
	public void writeBody()
	{
		// Sends the bytes from the latest build; this is null if build has not run.
		this.putByteArray(buffer8);
	}



	@Override
	public void writeHeader()
	{
		// bufferSize here reflects the most recent build, so the header and body match only when
		// both follow the same build.
		this.putByte(version);
		this.putByte(padding);
		this.putShort(slotCount);
		this.putShort(bufferSize);
		this.putShort(reserved);
	}

	private byte[] buffer8;
	private FlatBufferBuilder builder;
	private int recordOffset;
}
