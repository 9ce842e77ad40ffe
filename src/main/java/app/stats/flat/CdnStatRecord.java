/*
 * Turns one statistics record into a FlatBuffers table and frames it behind a small fixed header
 * for LogMessage to write out. Callers fill the fields through the setters and then call
 * finishRecord. That method copies the three strings into bodyBuilder and lays out the table
 * through buildRecord and the per-slot write methods. It keeps the finished bytes in buffer6 and
 * their count in bodyLength. writeHeader and writeBody emit those results, so both rely on
 * finishRecord having run first; until then bodyLength is 0 and buffer6 is null.
 */
package app.stats.flat;

import com.google.flatbuffers.FlatBufferBuilder;

public final class CdnStatRecord extends LogMessage{
    private byte formatVersion ; //公用体字段，版本文件
    private byte reserved; // 公用体字段 ，保留检验
    private byte headerSize;
    private short bodyLength; // 后面公共头文件长度
    private short checksum; // 公共头文件最后一个
    // body
    private long playNum;
    private int gId;
    private int cdnKey;
    private long cdnIp;
    private int roomId;
    private String videoId;
    private int gameId;
    private long occurTime;
    private short platform;
    private int fhostOffset;
    private String rateSuffix;
    private byte lineIndex;
    private byte rate;
    private boolean p2pFlag;
    private long appVersion;
    private String fhost;
    private int videoIdOffset;
    private int rateSuffixOffset;
    private int recordOffset;
    private FlatBufferBuilder bodyBuilder;
    /**
     * Exact bytes of the finished buffer, produced by finishRecord and passed whole to
     * putByteArray in writeBody.
     */
    private byte[] buffer6;


    public CdnStatRecord() {
        // 初始化
        this.formatVersion = 1;
        this.reserved = 0;
        this.headerSize = 8;
        this.bodyLength = 0;
        this.checksum = 0;
        this.bodyBuilder = new FlatBufferBuilder();
    }

    public void writePlayNum(FlatBufferBuilder builder, long val) {
        // The cast keeps the low 32 bits of the long in slot 0. A value equal to the default 0 is
        // left out of the buffer, and a reader gets 0 back all the same.
        builder.addInt(0, (int) val, 0);
    }

    public void writeRateSuffixOffset(FlatBufferBuilder builder, int val) {
        builder.addOffset(14, val, 0);
    }

    public void writeRoomId(FlatBufferBuilder builder, int val) {
        builder.addInt(4, val, 0);
    }

    public void writeVideoIdOffset(FlatBufferBuilder builder, int val) {
        builder.addOffset(7, val, 0);
    }

    /**
     * Opens a 16-slot table, puts each value in its fixed slot and returns the table offset from
     * endRecord. The string offsets must already exist in this same builder, because FlatBuffers
     * cannot add a string while a table is open. Four-byte values go in first and the boolean and
     * byte last, so the builder needs less alignment padding between fields. Slots 6 and 8 receive
     * nothing and read back as absent.
     */
    public int buildRecord(FlatBufferBuilder builder, long playNum, int gId, int cdnKey, long cdnIp, int roomId, byte lineIndex,
                           int videoIdOffset, int gameId, long occorTime, int platform, boolean p2pFlag,
                           int fhostOffset, int rateSuffixOffset, long appVer) {
        builder.startObject(16);
        writeAppVersion(builder, appVer);
        writeRateSuffixOffset(builder, rateSuffixOffset);
        writeFhostOffset(builder, fhostOffset);
        writePlatform(builder, platform);
        writeOccurTime(builder, occorTime);
        writeGameId(builder, gameId);
        writeVideoIdOffset(builder, videoIdOffset);
        writeRoomId(builder, roomId);
        writeCdnIp(builder, cdnIp);
        writeCdnKey(builder, cdnKey);
        writeGId(builder, gId);
        writePlayNum(builder, playNum);
        writeP2pFlag(builder, p2pFlag);
        writeLineIndex(builder, lineIndex);
        return endRecord(builder);
    }

    public int endRecord(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    /**
     * Unboxing a null Short throws NullPointerException; any other value widens unchanged into the
     * long field.
     */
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
        // The strings are written before buildRecord opens the table, and their offsets are kept
        // in fields so they can be handed to it.
        fhostOffset = bodyBuilder.createString(fhost);
        rateSuffixOffset = bodyBuilder.createString(rateSuffix);
        // 2. 写record数据结构
        recordOffset = buildRecord(bodyBuilder, playNum, gId, cdnKey, cdnIp, roomId, lineIndex, videoIdOffset, gameId,
                occurTime, platform, p2pFlag, fhostOffset, rateSuffixOffset, appVersion);
        // 3. 写结束
        bodyBuilder.finish(recordOffset);
        buffer6 = bodyBuilder.sizedByteArray();
        // The cast keeps only 16 bits, so a 40000-byte body would be stored as -25536.
        bodyLength = (short) buffer6.length;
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

    public void setVideoId(String videoid) {
        this.videoId = videoid;
    }

    /**
     * Opens the same 16-slot table that buildRecord opens. buildRecord must not follow this call,
     * because the builder rejects a table started while another one is still open.
     */
    public void startRecord(FlatBufferBuilder builder) {
        builder.startObject(16);
    }

    @Override
    public void writeBody() {
        putByteArray(buffer6);
    }

    @Override
    public void writeHeader() {
        // Written in fixed order: version, reserved byte, headerSize widened to short, body length
        // and checksum. The checksum stays 0, as the constructor set it.
        putByte(formatVersion);
        putByte(reserved);
        putShort((short) headerSize);
        putShort(bodyLength);
        putShort(checksum);
    }

    public void writeAppVersion(FlatBufferBuilder builder, long val) {
        builder.addInt(15, (int) val, 0);
    }

    public void writeCdnIp(FlatBufferBuilder builder, long val) {
        // Narrowing the long to int keeps its 32 bits but reads them as signed: 3000000000 is
        // stored as -1294967296.
        builder.addInt(3, (int) val, 0);
    }

    public void writeCdnKey(FlatBufferBuilder builder, int val) {
        builder.addInt(2, val, 0);
    }

    public void writeFhostOffset(FlatBufferBuilder builder, int val) {
        builder.addOffset(13, val, 0);
    }

    public void writeGId(FlatBufferBuilder builder, int val) {
        builder.addInt(1, val, 0);
    }

    public void writeGameId(FlatBufferBuilder builder, int val) {
        builder.addInt(9, val, 0);
    }

    public void writeLineIndex(FlatBufferBuilder builder, byte val) {
        builder.addByte(5, val, 0);
    }

    public void writeOccurTime(FlatBufferBuilder builder, long val) {
        builder.addInt(10, (int) val, 0);
    }

    public void writeP2pFlag(FlatBufferBuilder builder, boolean val) {
        builder.addBoolean(12, val, false);
    }

    public void writePlatform(FlatBufferBuilder builder, int val) {
        builder.addInt(11, val, 0);
    }

}
