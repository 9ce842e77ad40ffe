/*
 * Encodes a play record into an 18-slot FlatBuffers table and frames it behind a fixed header for
 * LogMessage. The setters fill plain fields. finishRecord writes videoId, fhost and rateSuffix
 * into bodyBuilder and passes their offsets, together with the scalars, to buildRecord. It then
 * finishes the buffer with the table as root and keeps the bytes in buffer2 and their count in
 * bodyLength. writeHeader and writeBody read those results, so they rely on finishRecord having
 * run first.
 */
package app.stats.flat;

import com.google.flatbuffers.FlatBufferBuilder;

public final class PlayStatRecord extends LogMessage{
    private byte formatVersion ; //公用体字段，版本文件
    private byte reserved; // 公用体字段 ，保留检验
    private byte headerSize;
    /**
     * This length is a boxed Short; the constructor sets it to 0, so unboxing it in writeHeader
     * never meets null.
     */
    private Short bodyLength; // 后面公共头文件长度
    private short checksum; // 公共头文件最后一个
    // body
    private long playNum;
    private int gId;
    private byte videoType;
    private int roomId;
    private short cdnKey;
    private long cdnIp;
    private int videoIdOffset;
    private String videoId;
    private short viewerStatus;
    private long appVersion;
    private byte lineIndex;
    private byte rate;
    private int gameId;
    private long occurTime;
    private short platform;
    private boolean p2pFlag;
    private String fhost;
    private int fhostOffset;
    private String rateSuffix;
    private int rateSuffixOffset;
    private int recordOffset;
    private FlatBufferBuilder bodyBuilder;

    private byte[] buffer2;

    public PlayStatRecord() {
        // 初始化
        this.formatVersion = 1;
        this.reserved = 0;
        this.headerSize = 4;
        this.bodyLength = 0;
        this.checksum = 0;
        this.bodyBuilder = new FlatBufferBuilder();
    }

    public void writePlayNum(FlatBufferBuilder builder, long val) {
        builder.addInt(0, (int) val, 0);
    }

    public void writeRateSuffixOffset(FlatBufferBuilder builder, int val) {
        builder.addOffset(17, val, 0);
    }

    public void writeRoomId(FlatBufferBuilder builder, int val) {
        builder.addInt(3, val, 0);
    }

    public void writeVideoIdOffset(FlatBufferBuilder builder, int val) {
        // addOffset stores a reference measured from the field's own position, so val has to come
        // from createString on this same builder.
        builder.addOffset(8, val, 0);
    }

    public void writeVideoType(FlatBufferBuilder builder, byte val) {
        builder.addByte(2, val, 0);
    }

    public void writeViewerStatus(FlatBufferBuilder builder, short val) {
        builder.addShort(9, val, 0);
    }

    /**
     * Offsets and 4-byte values come first, then the two shorts, then the boolean and the bytes,
     * so the builder pads as little as possible. Slots 4 and 5 are never written and read back as
     * absent. A value equal to its default, such as 0 or false, is skipped and reads back as that
     * default.
     */
    public int buildRecord(FlatBufferBuilder builder, long playNum, int gId, byte videoType, int roomId, short cdnKey,
                           long cdnIp, int videoIdOffset, short viewerStatus, long appVer, byte lineIndex,
                           int gameId, long occorTime, int platform, boolean p2pFlag, int fhostOffset, int rateSuffixOffset) {
        builder.startObject(18);
        writeRateSuffixOffset(builder, rateSuffixOffset);
        writeFhostOffset(builder, fhostOffset);
        writePlatform(builder, platform);
        writeOccurTime(builder, occorTime);
        writeGameId(builder, gameId);
        writeAppVersion(builder, appVer);
        writeVideoIdOffset(builder, videoIdOffset);
        writeCdnIp(builder, cdnIp);
        writeRoomId(builder, roomId);
        writeGId(builder, gId);
        writePlayNum(builder, playNum);
        writeViewerStatus(builder, viewerStatus);
        writeCdnKey(builder, cdnKey);
        writeP2pFlag(builder, p2pFlag);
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

    public void setCdnIp(long cdnIP) {
        this.cdnIp = cdnIP;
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
        // All three strings go in before the table is opened, since the builder cannot create a
        // string inside an open table.
        fhostOffset = bodyBuilder.createString(fhost);
        rateSuffixOffset = bodyBuilder.createString(rateSuffix);
        // 2. 写record数据结构
        recordOffset = buildRecord(bodyBuilder, playNum, gId, videoType, roomId, cdnKey, cdnIp, videoIdOffset, viewerStatus, appVersion, lineIndex, gameId, occurTime, platform, p2pFlag, fhostOffset, rateSuffixOffset);
        // 3. 写结束
        bodyBuilder.finish(recordOffset);
        buffer2 = bodyBuilder.sizedByteArray();
        // The short cast wraps sizes above 32767; a 40000-byte body becomes -25536.
        bodyLength = (short) buffer2.length;
    }

    public void setFhost(String fhost) {
        this.fhost = fhost;
    }

    public void setGameId(int gameID) {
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

    public void setVideoType(byte videoType) {
        this.videoType = videoType;
    }

    public void setVideoId(String videoid) {
        this.videoId = videoid;
    }

    public void setViewerStatus(short val) {
        this.viewerStatus = val;
    }

    public void startRecord(FlatBufferBuilder builder) {
        // Opens the same 18-slot table as buildRecord, so buildRecord must not follow it: the
        // builder rejects a table started inside another one.
        builder.startObject(18);
    }

    @Override
    public void writeBody() {
        putByteArray(buffer2);
    }

    @Override
    public void writeHeader() {
        putByte(formatVersion);
        putByte(reserved);
        putShort((short) headerSize);
        // The Short is unboxed here, and its value is the one finishRecord computed.
        putShort(bodyLength);
        putShort(checksum);

    }

    public void writeAppVersion(FlatBufferBuilder builder, long val) {
        builder.addInt(10, (int) val, 0);
    }

    public void writeCdnIp(FlatBufferBuilder builder, long val) {
        // Narrowing keeps 32 bits read as signed: 3000000000 becomes -1294967296.
        builder.addInt(7, (int) val, 0);
    }

    public void writeCdnKey(FlatBufferBuilder builder, short val) {
        builder.addShort(6, val, 0);
    }

    public void writeFhostOffset(FlatBufferBuilder builder, int val) {
        builder.addOffset(16, val, 0);
    }

    public void writeGId(FlatBufferBuilder builder, int val) {
        builder.addInt(1, val, 0);
    }

    public void writeGameId(FlatBufferBuilder builder, int val) {
        builder.addInt(12, val, 0);
    }

    public void writeLineIndex(FlatBufferBuilder builder, byte val) {
        builder.addByte(11, val, 0);
    }

    public void writeOccurTime(FlatBufferBuilder builder, long val) {
        builder.addInt(13, (int) val, 0);
    }

    public void writeP2pFlag(FlatBufferBuilder builder, boolean val) {
        // A false flag equals the default and is not stored at all.
        builder.addBoolean(15, val, false);
    }

    public void writePlatform(FlatBufferBuilder builder, int val) {
        builder.addInt(14, val, 0);
    }


}
