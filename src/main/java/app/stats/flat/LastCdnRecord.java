/*
 * Encodes a record about the previous CDN and rate as a 14-slot FlatBuffers table, framed with the
 * same header fields as the other records in this package. The setters fill the fields. build then
 * creates the two rate-suffix strings, writes the table through createRecord and keeps the bytes
 * in buffer9. writeHeader and writeBody send the header and those bytes. Calling them before build
 * gives a bufferSize of 0 and a null body.
 */
package app.stats.flat;

import com.google.flatbuffers.FlatBufferBuilder;

public final class LastCdnRecord extends LogMessage
{
	private byte version = (byte) 1;
	private byte padding = (byte) 0;
	/**
	 * Kept as a byte but widened to a short in writeHeader, so the header field has the same width
	 * as in the other records; it goes out as 6.
	 */
	private byte slotCount = (byte) 6;
	/**
	 * Set by build to the length of buffer9, cast to short, so lengths above 32767 wrap negative.
	 */
	private short bufferSize = (short) 0;
	private short reserved = (short) 0;

	private long playNum;
	/**
	 * 分组号
	 */
	private int groupId;
	private String lastRateSuffix;
	private int lastRateSuffixOffset;
	/**
	 * 房间id
	 */
	private int roomId;
	private byte videoType;
	/**
	 * 码率
	 */
	private byte rate;
	private byte lastRate;
	private short cdnKey;
	/**
	 * cdn ip
	 */
	private long lastCdnIp;
	/**
	 * 播放方本地时间戳
	 */
	private long occorTime;
	private long appVer;
	private short platform;
	private String rateSuffix;
	private int rateSuffixOffset;

	public LastCdnRecord()
	{
		builder = new FlatBufferBuilder();
	}



	public void addAppVer(FlatBufferBuilder builder, long appVer)
	{
		builder.addInt(9, (int) appVer, 0);
	}



	public void addCdnKey(FlatBufferBuilder builder, short cDNKey)
	{
		builder.addShort(6, cDNKey, 0);
	}



	public void addGroupId(FlatBufferBuilder builder, int gId)
	{
		builder.addInt(1, gId, 0);
	}



	public void addLastCdnIp(FlatBufferBuilder builder, long lastCdnIP)
	{
		// Slot 7. The long is cast to int and keeps its low 32 bits. For example, 3232235777 is
		// stored as the int -1062731519 and reads back as the original value only if it is treated
		// as unsigned.
		builder.addInt(7, (int) lastCdnIP, 0);
	}



	public void addLastRateSuffixOffset(FlatBufferBuilder builder, int lastRateSuffixOffset)
	{
		// Slot 13 is the highest id this class adds, which is why the table is opened with 14
		// slots.
		builder.addOffset(13, lastRateSuffixOffset, 0);
	}



	public void addOccorTime(FlatBufferBuilder builder, long occorTime)
	{
		builder.addInt(10, (int) occorTime, 0);
	}



	public void addPlatform(FlatBufferBuilder builder, int platform)
	{
		builder.addInt(11, platform, 0);
	}



	public void addPlayNum(FlatBufferBuilder builder, long playNum)
	{
		builder.addInt(0, (int) playNum, 0);
	}



	public void addRateSuffixOffset(FlatBufferBuilder builder, int rateSuffixOffset)
	{
		builder.addOffset(12, rateSuffixOffset, 0);
	}



	public void addRoomId(FlatBufferBuilder builder, int roomId)
	{
		builder.addInt(3, roomId, 0);
	}



	public void addVideoType(FlatBufferBuilder builder, byte videoType)
	{
		builder.addByte(2, videoType, 0);
	}



	public void build()
	{
		// Both strings are created before the table is opened, as FlatBuffers requires.
		rateSuffixOffset = builder.createString(rateSuffix);
		lastRateSuffixOffset = builder.createString(lastRateSuffix);
		// Positional arguments; lastCdnIp lands in slot 7 and appVer in slot 9 only because of
		// this order.
		recordOffset = createRecord(builder, playNum, groupId, videoType, roomId, cdnKey, lastCdnIp, appVer, occorTime, platform, rateSuffixOffset, lastRateSuffixOffset);
		// finish records the root offset; the sized copy becomes buffer9 and sets bufferSize.
		builder.finish(recordOffset);
		buffer9 = builder.sizedByteArray();
		bufferSize = (short) buffer9.length;
	}

	public int createRecord(FlatBufferBuilder builder, long playNum, int groupId, byte videoType, int roomId, short cDNKey, long lastCDNIP, long appVer, long occorTime, int platform,
			int rateSuffixOffset, int lastRateSuffixOffset)
	{
		// Slots 0 to 3, 6, 7 and 9 to 13 are written, and readers get defaults for the rest. The
		// offsets and ints come first, then the short cdnKey, then the byte videoType, to limit
		// padding.
		builder.startObject(14);
		addLastRateSuffixOffset(builder, lastRateSuffixOffset);
		addRateSuffixOffset(builder, rateSuffixOffset);
		addPlatform(builder, platform);
		addOccorTime(builder, occorTime);
		addAppVer(builder, appVer);
		addLastCdnIp(builder, lastCDNIP);
		addRoomId(builder, roomId);
		addGroupId(builder, groupId);
		addPlayNum(builder, playNum);
		addCdnKey(builder, cDNKey);
		addVideoType(builder, videoType);
		return endRecord(builder);
	}



	public int endRecord(FlatBufferBuilder builder)
	{
		return builder.endObject();
	}



	/**
	 * Unboxes the Short and widens it to the long field; it is encoded later as an int in slot 9.
	 */
	public void setAppVer(Short appV)
	{
		appVer = appV;
	}



	public void setCdnKey(short cDNKey)
	{
		this.cdnKey = cDNKey;
	}



	public void setGroupId(int gid)
	{
		this.groupId = gid;
	}



	public void setLastCdnIp(long lastCdnIP)
	{
		this.lastCdnIp = lastCdnIP;
	}



	public void setLastRate(byte lastRate)
	{
		this.lastRate = lastRate;
	}



	public void setLastRateSuffix(String lastRateSuffix)
	{
		this.lastRateSuffix = lastRateSuffix;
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



	public void setVideoType(byte videoType)
	{
		this.videoType = videoType;
	}



	public void startRecord(FlatBufferBuilder builder)
	{
		builder.startObject(14);
	}

	@Override
	public void writeBody()
	{
		this.putByteArray(buffer9);
	}



	@Override
	public void writeHeader()
	{
		// The order matches the other records: version, padding, slotCount, bufferSize, reserved.
		this.putByte(version);
		this.putByte(padding);
		this.putShort((short) slotCount);
		this.putShort(bufferSize);
		this.putShort(reserved);
	}

	private byte[] buffer9;
	private FlatBufferBuilder builder;
	private int recordOffset;
}
