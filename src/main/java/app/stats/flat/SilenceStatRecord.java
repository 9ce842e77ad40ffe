/*
 * Encodes a silence record into a 12-slot FlatBuffers table that holds no strings, and frames it
 * behind a fixed header. finishRecord goes straight to buildRecord and finishes the buffer with
 * the table as root. It stores the bytes in buffer3 and their size in bodyLength. writeHeader and
 * writeBody emit those values, so they must come after finishRecord.
 */
package app.stats.flat;

import com.google.flatbuffers.FlatBufferBuilder;

public final class SilenceStatRecord extends LogMessage{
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
    private double silenceTime;
    private long appVersion;
    private byte lineIndex;
    private long occurTime;
    private short platform;
    private byte rate;
    private FlatBufferBuilder bodyBuilder;

    private byte[] buffer3;
    private int recordOffset;


    public SilenceStatRecord() {
        // 初始化
        this.formatVersion = 1;
        this.reserved = 0;
        this.headerSize = 7;
        this.bodyLength = 0;
        this.checksum = 0;
        this.bodyBuilder = new FlatBufferBuilder();
    }

    /**
     * The 8-byte silenceTime is written first, then the 4-byte values, then the short and the
     * bytes, which keeps alignment padding small. Slots 4 and 5 stay empty and read back as
     * absent.
     */
    public int buildRecord(FlatBufferBuilder builder, long playNum, int gId, byte videoType, int roomId, short cdnKey,
                           double silenceTime, long appVer, byte lineIndex,  long occorTime, int platform) {
        builder.startObject(12);
        writeSilenceTime(builder, silenceTime);
        writePlatform(builder, platform);
        writeOccurTime(builder, occorTime);
        writeAppVersion(builder, appVer);
        writeRoomId(builder, roomId);
        writeGId(builder, gId);
        writePlayNum(builder, playNum);
        writeCdnKey(builder, cdnKey);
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

    public void setCdnKey(short cdnKey) {
        this.cdnKey = cdnKey;
    }

    public void setLineIndex(byte currentLineIndex) {
        this.lineIndex = currentLineIndex;
    }

    /**
     * With no strings to create, the table can be opened at once. finish then marks it as the
     * buffer's root before the bytes are copied out.
     */
    public void finishRecord() {
        // 写record
        // 2. 写record数据结构
        recordOffset = buildRecord(bodyBuilder, playNum, gId, videoType, roomId, cdnKey, silenceTime, appVersion, lineIndex, occurTime, platform);
        // 3. 写结束
        bodyBuilder.finish(recordOffset);
        buffer3 = bodyBuilder.sizedByteArray();
        // The short cast wraps lengths above 32767; 33000 becomes -32536.
        bodyLength = (short) buffer3.length;
    }

    public void setGId(int gid) {
        this.gId = gid;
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

    public void setRoomId(int roomID) {
        this.roomId = roomID;
    }

    public void setSilenceTime(double val) {
        this.silenceTime = val;
    }

    public void setVideoType(byte videoType) {
        this.videoType = videoType;
    }

    public void startRecord(FlatBufferBuilder builder) {
        // Opens the same 12-slot table as buildRecord. A following buildRecord fails, because the
        // builder rejects nested tables.
        builder.startObject(12);
    }

    @Override
    public void writeBody() {
        putByteArray(buffer3);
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
        // appVersion can only be set from a Short, so narrowing it to int loses nothing.
        builder.addInt(8, (int) val, 0);
    }

    public void writeCdnKey(FlatBufferBuilder builder, short val) {
        builder.addShort(6, val, 0);
    }

    public void writeGId(FlatBufferBuilder builder, int val) {
        builder.addInt(1, val, 0);
    }

    public void writeLineIndex(FlatBufferBuilder builder, byte val) {
        builder.addByte(9, val, 0);
    }

    public void writeOccurTime(FlatBufferBuilder builder, long val) {
        builder.addInt(10, (int) val, 0);
    }

    public void writePlatform(FlatBufferBuilder builder, int val) {
        builder.addInt(11, val, 0);
    }

    public void writePlayNum(FlatBufferBuilder builder, long val) {
        builder.addInt(0, (int) val, 0);
    }

    public void writeRoomId(FlatBufferBuilder builder, int val) {
        builder.addInt(3, val, 0);
    }

    public void writeSilenceTime(FlatBufferBuilder builder, double val) {
        // A silenceTime of exactly 0.0 equals the default and is not stored; a reader still gets
        // 0.0 back.
        builder.addDouble(7, val, 0.0);
    }

    public void writeVideoType(FlatBufferBuilder builder, byte val) {
        builder.addByte(2, val, 0);
    }


}
