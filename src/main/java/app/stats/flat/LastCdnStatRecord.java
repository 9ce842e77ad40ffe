/*
 * Serializes one record that carries a single string into a 13-slot FlatBuffers table kept behind
 * a fixed header. finishRecord writes rateSuffix into bodyBuilder and builds the table through
 * buildRecord and the write methods. It then finishes the buffer with that table as root and
 * stores the bytes in buffer4 and their size in bodyLength. writeHeader and writeBody emit those
 * values, so finishRecord has to run before either of them.
 */
package app.stats.flat;

import com.google.flatbuffers.FlatBufferBuilder;

public final class LastCdnStatRecord extends LogMessage{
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
    private short lastCdn;
    private long lastCdnIp;
    private long appVersion;
    private byte rate;
    private long occurTime;
    private short platform;
    private String rateSuffix;
    private int rateSuffixOffset;
    private FlatBufferBuilder bodyBuilder;

    private byte[] buffer4;
    private int recordOffset;


    public LastCdnStatRecord() {
        // 初始化
        this.formatVersion = 1;
        this.reserved = 0;
        this.headerSize = 5;
        this.bodyLength = 0;
        this.checksum = 0;
        this.bodyBuilder = new FlatBufferBuilder();
    }

    public void writeRateSuffixOffset(FlatBufferBuilder builder, int val) {
        builder.addOffset(12, val, 0);
    }

    public void writeRoomId(FlatBufferBuilder builder, int val) {
        builder.addInt(3, val, 0);
    }

    public void writeVideoType(FlatBufferBuilder builder, byte val) {
        builder.addByte(2, val, 0);
    }

    /**
     * Ints and the string offset are written first, then the two shorts and the byte, which keeps
     * alignment padding small. Slots 4 and 5 are never filled, so readers see them as absent.
     */
    public int buildRecord(FlatBufferBuilder builder, long playNum, int gId, byte videoType, int roomId, short cdnKey, long lastCdnIp,
                           short lastCdn, long appVer, long occorTime, int platform, int rateSuffixOffset) {
        builder.startObject(13);
        writeRateSuffixOffset(builder, rateSuffixOffset);
        writePlatform(builder, platform);
        writeOccurTime(builder, occorTime);
        writeAppVersion(builder, appVer);
        writeLastCdnIp(builder, lastCdnIp);
        writeRoomId(builder, roomId);
        writeGId(builder, gId);
        writePlayNum(builder, playNum);
        writeLastCdn(builder, lastCdn);
        writeCdnKey(builder, cdnKey);
        writeVideoType(builder, videoType);
        return endRecord(builder);
    }

    public int endRecord(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public void setAppVersion(Short appVer) {
        // A null Short fails on unboxing with NullPointerException.
        this.appVersion = appVer;
    }

    public void setCdnKey(short cdnKey) {
        this.cdnKey = cdnKey;
    }

    /**
     * The string must be created before buildRecord opens the table. finish then marks the table
     * as the buffer's root, so a reader can locate it from the start of buffer4.
     */
    public void finishRecord() {
        // 写record
        // 1. 复写的字符串写内存
        rateSuffixOffset = bodyBuilder.createString(rateSuffix);
        // 2. 写record数据结构
        recordOffset = buildRecord(bodyBuilder, playNum, gId, videoType, roomId, cdnKey, lastCdnIp, lastCdn, appVersion, occurTime, platform, rateSuffixOffset);
        // 3. 写结束
        bodyBuilder.finish(recordOffset);
        buffer4 = bodyBuilder.sizedByteArray();
        // Sizes above 32767 wrap when cast: 33000 becomes -32536.
        bodyLength = (short) buffer4.length;
    }

    public void setGId(int gid) {
        this.gId = gid;
    }

    public void setLastCdnIp(long val) {
        this.lastCdnIp = val;
    }

    public void setLastCdn(short val) {
        this.lastCdn = val;
    }

    public void setOccurTime(long occorTime) {
        this.occurTime = occorTime;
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

    public void startRecord(FlatBufferBuilder builder) {
        // Opens the same 13-slot table as buildRecord. Calling buildRecord afterwards fails,
        // because the builder rejects nested tables.
        builder.startObject(13);
    }

    @Override
    public void writeBody() {
        putByteArray(buffer4);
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
        builder.addInt(9, (int) val, 0);
    }

    public void writeCdnKey(FlatBufferBuilder builder, short val) {
        builder.addShort(6, val, 0);
    }

    public void writeGId(FlatBufferBuilder builder, int val) {
        builder.addInt(1, val, 0);
    }

    public void writeLastCdn(FlatBufferBuilder builder, short val) {
        builder.addShort(8, val, 0);
    }

    public void writeLastCdnIp(FlatBufferBuilder builder, long val) {
        // Only the low 32 bits survive the narrowing, so 4294967297 is stored as 1.
        builder.addInt(7, (int) val, 0);
    }

    public void writeOccurTime(FlatBufferBuilder builder, long val) {
        // With a default of 0, a zero time is not stored. Larger longs wrap: 2147483648 becomes
        // -2147483648.
        builder.addInt(10, (int) val, 0);
    }

    public void writePlatform(FlatBufferBuilder builder, int val) {
        builder.addInt(11, val, 0);
    }

    public void writePlayNum(FlatBufferBuilder builder, long val) {
        builder.addInt(0, (int) val, 0);
    }

}
