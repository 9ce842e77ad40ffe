/*
 * Serializes a use-time record into a 24-slot FlatBuffers table behind a fixed header. After the
 * setters, finishRecord writes videoId, fhost and rateSuffix into bodyBuilder and passes their
 * offsets and all the scalars to buildRecord. It then finishes the buffer with the table as root
 * and keeps the bytes in buffer5, with their size in bodyLength. writeHeader and writeBody emit
 * those, so finishRecord must run first.
 */
package app.stats.flat;

import com.google.flatbuffers.FlatBufferBuilder;

public final class UseTimeStatRecord extends LogMessage{
    private byte formatVersion ; //公用体字段，版本文件
    private byte reserved; // 公用体字段 ，保留检验
    private byte headerSize;
    private short bodyLength; // 后面公共头文件长度
    private short checksum; // 公共头文件最后一个
    // body
    private long playNum;
    private int gId;
    private byte videoType;
    private int roomId;
    private short cdnKey;
    private long cdnIp;
    private int useTime;
    private long gameId;
    private long uId;
    private int videoIdOffset;
    private String videoId;
    private short viewerType;
    private short viewerStatus;
    private long appVersion;
    private byte lineIndex;
    private byte rate;
    private long occurTime;
    private int useTimeCombine;
    private int cdnIpFrom;
    private short platform;
    private boolean p2pFlag;
    private String fhost;
    private int fhostOffset;
    private String rateSuffix;
    private int rateSuffixOffset;
    private FlatBufferBuilder bodyBuilder;

    /**
     * Filled only by finishRecord and written out unchanged by writeBody.
     */
    private byte[] buffer5;
    private int recordOffset;

    public UseTimeStatRecord() {
        // 初始化
        this.formatVersion = 1;
        this.reserved = 0;
        this.headerSize = 2;
        this.bodyLength = 0;
        this.checksum = 0;
        this.bodyBuilder = new FlatBufferBuilder();
    }

    public void writePlatform(FlatBufferBuilder builder, int val) {
        builder.addInt(20, val, 0);
    }

    public void writePlayNum(FlatBufferBuilder builder, long val) {
        builder.addInt(0, (int) val, 0);
    }

    public void writeRateSuffixOffset(FlatBufferBuilder builder, int val) {
        builder.addOffset(23, val, 0);
    }

    public void writeRoomId(FlatBufferBuilder builder, int val) {
        builder.addInt(3, val, 0);
    }

    public void writeUId(FlatBufferBuilder builder, long val) {
        // Only the low 32 bits of uId are kept, so 4294967297 is stored as 1.
        builder.addInt(10, (int) val, 0);
    }

    public void writeUseTime(FlatBufferBuilder builder, int val) {
        builder.addInt(8, val, 0);
    }

    public void writeUseTimeCombineOffset(FlatBufferBuilder builder, int val) {
        // Stores the value as a plain 4-byte integer in slot 18, not as a reference to other data
        // in the buffer, so any int is accepted.
        builder.addInt(18, val, 0);
    }

    public void writeVideoIdOffset(FlatBufferBuilder builder, int val) {
        builder.addOffset(11, val, 0);
    }

    public void writeVideoType(FlatBufferBuilder builder, byte val) {
        builder.addByte(2, val, 0);
    }

    public void writeViewerStatus(FlatBufferBuilder builder, short val) {
        builder.addShort(13, val, 0);
    }

    public void writeViewerType(FlatBufferBuilder builder, short val) {
        builder.addShort(12, val, 0);
    }

    /**
     * Opens a 24-slot table and writes offsets and 4-byte values first, then the shorts, then the
     * boolean and the bytes, which keeps padding between fields small. Slots 4, 5 and 16 are never
     * written and read back as absent. Values equal to their default, such as 0 or false, are
     * skipped. Returns the table offset that finishRecord uses as the root.
     */
    public int buildRecord(FlatBufferBuilder builder, long playNum, int gId, byte videoType, int roomId, short cdnKey,
                           long cdnIp, int useTime, long gameId, long uId, int videoIdOffset, short viewerType,
                           short viewerStatus, long appVer, byte lineIndex, long occorTime, int useTimeCombine, int cdnIpFrom,
                           int platform, boolean p2pFlag, int fhostOffset, int rateSuffixOffset) {
        builder.startObject(24);
        writeRateSuffixOffset(builder, rateSuffixOffset);
        writeFhostOffset(builder, fhostOffset);
        writePlatform(builder, platform);
        writeUseTimeCombineOffset(builder, useTimeCombine);
        writeOccurTime(builder, occorTime);
        writeAppVersion(builder, appVer);
        writeVideoIdOffset(builder, videoIdOffset);
        writeUId(builder, uId);
        writeGameId(builder, gameId);
        writeUseTime(builder, useTime);
        writeCdnIp(builder, cdnIp);
        writeRoomId(builder, roomId);
        writeGId(builder, gId);
        writePlayNum(builder, playNum);
        writeViewerStatus(builder, viewerStatus);
        writeViewerType(builder, viewerType);
        writeCdnKey(builder, cdnKey);
        writeP2pFlag(builder, p2pFlag);
        // cdnIpFrom enters as an int but is written as a single byte, so it is placed with the
        // other 1-byte fields at the end.
        writeCdnIpFrom(builder, cdnIpFrom);
        writeLineIndex(builder, lineIndex);
        writeVideoType(builder, videoType);

        return endRecord(builder);
    }

    public int endRecord(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public void setAppVersion(Short appVer) {
        this.appVersion = appVer;
    }

    /**
     * The int widens into the long field, and writeCdnIp narrows it back, so this value
     * round-trips exactly.
     */
    public void setCdnIp(int cdnIP) {
        this.cdnIp = cdnIP;
    }

    public void setCdnIpFrom(int cdnIpFrom) {
        this.cdnIpFrom = cdnIpFrom;
    }

    public void setCdnKey(short cdnKey) {
        this.cdnKey = cdnKey;
    }

    public void setLineIndex(byte currentLineIndex) {
        this.lineIndex = currentLineIndex;
    }

    public void finishRecord() {
        // 写record
        // 1. 复写的字符串写内存
        videoIdOffset = bodyBuilder.createString(videoId);
        // The strings are created before buildRecord opens the table, since the builder cannot add
        // a string inside an open table.
        fhostOffset = bodyBuilder.createString(fhost);
        rateSuffixOffset = bodyBuilder.createString(rateSuffix);
        // 2. 写record数据结构
        recordOffset = buildRecord(bodyBuilder, playNum, gId, videoType, roomId, cdnKey, cdnIp, useTime, gameId, uId,
                videoIdOffset, viewerType, viewerStatus, appVersion, lineIndex, occurTime, useTimeCombine, cdnIpFrom,
                platform, p2pFlag, fhostOffset, rateSuffixOffset);
        // 3. 写结束
        bodyBuilder.finish(recordOffset);
        buffer5 = bodyBuilder.sizedByteArray();
        // The short cast wraps sizes above 32767; 40000 becomes -25536.
        bodyLength = (short) buffer5.length;

    }

    public void setFhost(String fhost) {
        this.fhost = fhost;
    }

    public void setGameId(long gameID) {
        this.gameId = gameID;
    }

    public void setGId(int gid) {
        this.gId = gid;
    }

    public void setOccurTime(long occorTime) {
        this.occurTime = occorTime;
    }

    public void setP2pFlag(boolean val) {
        this.p2pFlag = val;
    }

    public void setPlatform(short platform) {
        this.platform = platform;
    }

    public void setPlayNum(int playNo) {
        this.playNum = playNo;
    }

    public void setRate(byte rate) {
        this.rate = rate;
    }

    public void setRateSuffix(String rateSuffix) {
        this.rateSuffix = rateSuffix;
    }

    public void setRoomId(int roomID) {
        this.roomId = roomID;
    }

    public void setUId(long uid) {
        this.uId = uid;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public void setUseTimeCombine(int val) {
        this.useTimeCombine = val;
    }

    public void setVideoType(byte videoType) {
        this.videoType = videoType;
    }

    public void setVideoId(String videoid) {
        this.videoId = videoid;
    }

    public void setViewerStatus(short val) {
        this.viewerStatus = val;
    }

    public void setViewerType(short val) {
        this.viewerType = val;
    }

    public void startRecord(FlatBufferBuilder builder) {
        // Opens the same 24-slot table as buildRecord, which must therefore not follow it: the
        // builder rejects nested tables.
        builder.startObject(24);
    }

    @Override
    public void writeBody() {
        putByteArray(buffer5);
    }

    @Override
    public void writeHeader() {
        putByte(formatVersion);
        putByte(reserved);
        putShort((short) headerSize);
        putShort(bodyLength);
        putShort(checksum);

    }

    public void writeAppVersion(FlatBufferBuilder builder, long val) {
        builder.addInt(14, (int) val, 0);
    }

    public void writeCdnIp(FlatBufferBuilder builder, long val) {
        builder.addInt(7, (int) val, 0);
    }

    public void writeCdnIpFrom(FlatBufferBuilder builder, int val) {
        // The byte cast keeps the low 8 bits: 300 becomes 44, and 200 reads back as -56.
        builder.addByte(19, (byte) val, 0);
    }

    public void writeCdnKey(FlatBufferBuilder builder, short val) {
        builder.addShort(6, val, 0);
    }

    public void writeFhostOffset(FlatBufferBuilder builder, int val) {
        builder.addOffset(22, val, 0);
    }

    public void writeGId(FlatBufferBuilder builder, int val) {
        builder.addInt(1, val, 0);
    }

    public void writeGameId(FlatBufferBuilder builder, long val) {
        // gameId is a long here, and only its low 32 bits reach slot 9.
        builder.addInt(9, (int) val, 0);
    }

    public void writeLineIndex(FlatBufferBuilder builder, byte val) {
        builder.addByte(15, val, 0);
    }

    public void writeOccurTime(FlatBufferBuilder builder, long val) {
        // Times above 2147483647 wrap when narrowed: 2147483648 is stored as -2147483648.
        builder.addInt(17, (int) val, 0);
    }

    public void writeP2pFlag(FlatBufferBuilder builder, boolean val) {
        builder.addBoolean(21, val, false);
    }

}
