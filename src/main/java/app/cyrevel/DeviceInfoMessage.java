/*
 * Holds device and session values in public fields, turns them into a FlatBuffers table with
 * serialize, and writes that table after an 8-byte header when BaseMessage.writeTo runs. serialize
 * must come before writeTo, because payload stays null and totalSize stays 0 until then. serialize
 * creates the strings first, then fills a 19-slot table through buildTable and the add helpers,
 * finishes it and copies out the bytes. Each add helper fixes the slot index its value lands in,
 * so a value's slot is set by the helper it is passed to, not by its field name.
 */
package app.cyrevel;

import android.os.Build;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.flatbuffers.FlatBufferBuilder;

// 设备信息消息
public final class DeviceInfoMessage extends BaseMessage {

    public long sessionId;
    public int width;
    public byte flags;
    public int depth;
    public byte mode;
    public short kind;
    public short channel;
    public long offset;
    public long uptime;
    public int nameOffset;
    public short code;
    public long priority;
    public byte type;
    public String name;
    public byte[] payload;
    public byte version;
    public byte padding;
    public short layout;
    public short totalSize;
    public short extraSize;
    public long eventTime;
    public String model;
    public int modelOffset;
    public String appVersion;
    public int appVersionOffset;

    public int networkType;
    public int releaseOffset;
    public int rootOffset;
    public FlatBufferBuilder builder;

    /**
     * version, padding, layout and the zeroed sizes form the header; layout 1 is the header value
     * that differs from the 6 and 3 used by the other two message classes here.
     */
    public DeviceInfoMessage() {
        version = 1;
        padding = 0;
        layout = 1;
        totalSize = 0;
        extraSize = 0;
        builder = new FlatBufferBuilder();
    }

    public void serialize() {
        // Clearing lets one builder be reused across repeated serialize calls without earlier
        // bytes reaching the new payload.
        builder.clear();
        // Strings must be created before startObject, since FlatBuffers does not allow creating
        // them while a table is open.
        nameOffset = builder.createString(name);
        modelOffset = builder.createString(model);
        appVersionOffset = builder.createString(appVersion);

        // The network type is recomputed on every call, so a value set through setNetworkType is
        // overwritten: 2 for Wi-Fi, 1 otherwise.
        if (ZhanqiApplication.isWifi()) {
            networkType = 2;
        } else {
            networkType = 1;
        }
        // Likewise replaces any value set through setReleaseOffset with the offset of the OS
        // release string.
        releaseOffset = builder.createString(Build.VERSION.RELEASE);

        rootOffset = buildTable(builder, sessionId, width, flags, depth, channel, offset,
                uptime, nameOffset, code, priority, type, eventTime,
                networkType, releaseOffset, kind, modelOffset, appVersionOffset);
        builder.finish(rootOffset);
        // sizedByteArray copies just the finished bytes; the (short) cast keeps only 16 bits, so a
        // 40000-byte payload would record totalSize as -25536.
        payload = builder.sizedByteArray();
        totalSize = (short) payload.length;
    }

    public int buildTable(FlatBufferBuilder builder, long sessionId, int width, byte flags, int depth, short channel, long offset, long uptime, int nameOffset, short code, long priority, byte type, long eventTime, int networkType, int releaseOffset, int kind, int modelOffset, int appVersionOffset) {
        // Slots 0 to 18 are declared, and slots 4 and 5 get no value here, so readers see their
        // defaults. The add methods write a scalar only when it differs from its default of 0, so
        // zero fields are left out of the table.
        builder.startObject(19);
        addResultOffset(builder, appVersionOffset);
        addTagOffset(builder, modelOffset);
        addCategory(builder, kind);
        addLabelOffset(builder, releaseOffset);
        addStartTime(builder, eventTime);
        addThreadId(builder, priority);
        addDetailOffset(builder, nameOffset);
        addUptime(builder, uptime);
        addCount(builder, offset);
        addWidth(builder, depth);
        addDepth(builder, width);
        addEventTime(builder, sessionId);
        addCode(builder, code);
        addPriority(builder, channel);
        addMode(builder, networkType);
        addFlags(builder, type);
        addKind(builder, flags);
        return endTable(builder);
    }

    // 开始构建DeviceInfoMessage
    public void startDeviceInfoMessageBuilder(FlatBufferBuilder builder) {
        builder.startObject(19);
    }

    // 结束并返回DeviceInfoMessage的偏移量
    public int endTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    // 添加事件时间
    public void addEventTime(FlatBufferBuilder builder, long eventTime) {
        // The cast keeps the low 32 bits of the long; the other long-taking helpers here truncate
        // the same way.
        builder.addInt(0, (int) eventTime, 0);
    }

    // 添加深度
    public void addDepth(FlatBufferBuilder builder, int depth) {
        builder.addInt(1, depth, 0);
    }

    // 添加宽度
    public void addWidth(FlatBufferBuilder builder, int width) {
        builder.addInt(3, width, 0);
    }

    // 添加优先级
    public void addPriority(FlatBufferBuilder builder, short priority) {
        builder.addShort(6, priority, 0);
    }

    // 添加计数
    public void addCount(FlatBufferBuilder builder, long count) {
        builder.addInt(7, (int) count, 0);
    }

    // 添加运行时间
    public void addUptime(FlatBufferBuilder builder, long uptime) {
        builder.addInt(8, (int) uptime, 0);
    }

    // 添加事件
    public void addCode(FlatBufferBuilder builder, short code) {
        builder.addShort(10, code, 0);
    }

    // 添加线程ID
    public void addThreadId(FlatBufferBuilder builder, long threadId) {
        builder.addInt(11, (int) threadId, 0);
    }

    // 添加标志
    public void addFlags(FlatBufferBuilder builder, byte flags) {
        builder.addByte(12, flags, 0);
    }

    // 添加开始时间
    public void addStartTime(FlatBufferBuilder builder, long startTime) {
        builder.addInt(13, (int) startTime, 0);
    }

    // 添加模式
    public void addMode(FlatBufferBuilder builder, int mode) {
        // Narrows the int to a byte: networkType 2 is stored as 2, and a value such as 258 would
        // also be stored as 2.
        builder.addByte(14, (byte) mode, 0);
    }

    // 添加种类偏移量
    public void addKind(FlatBufferBuilder builder, byte kind) {
        builder.addByte(2, kind, 0);
    }

    // 添加标签偏移量
    public void addLabelOffset(FlatBufferBuilder builder, int labelOffset) {
        builder.addOffset(15, labelOffset, 0);
    }

    // 添加类别
    public void addCategory(FlatBufferBuilder builder, int category) {
        builder.addInt(16, category, 0);
    }

    // 添加标签类型
    public void addTagOffset(FlatBufferBuilder builder, int tagOffset) {
        builder.addOffset(17, tagOffset, 0);
    }

    // 添加结果偏移量
    public void addResultOffset(FlatBufferBuilder builder, int resultOffset) {
        builder.addOffset(18, resultOffset, 0);
    }

    // 添加详情偏移量
    public void addDetailOffset(FlatBufferBuilder builder, int detailOffset) {
        builder.addOffset(9, detailOffset, 0);
    }

    /**
     * The int widens into the long field; buildTable later narrows it back to 32 bits.
     */
    public void sessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void eventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * Unboxing a null Short throws NullPointerException.
     */
    public void priority(Short priority) {
        this.priority = priority;
    }

    public void width(int width) {
        this.width = width;
    }

    public void flags(byte flags) {
        this.flags = flags;
    }

    public void channel(short channel) {
        this.channel = channel;
    }

    public void offset(long offset) {
        this.offset = offset;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setReleaseOffset(int releaseOffset) {
        this.releaseOffset = releaseOffset;
    }

    public void uptime(long uptime) {
        this.uptime = uptime;
    }

    public void code(short code) {
        this.code = code;
    }

    public void depth(int depth) {
        this.depth = depth;
    }

    public void model(String model) {
        this.model = model;
    }

    public void kind(short kind) {
        this.kind = kind;
    }

    public void appVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void mode(byte mode) {
        this.mode = mode;
    }

    public void type(byte type) {
        this.type = type;
    }


    @Override
    public void writeHeader() {
        // The header is 8 bytes: two single bytes, then three little-endian shorts. totalSize
        // gives the length of the payload that writeBody appends.
        writeByte(version);
        writeByte(padding);
        writeShort(layout);
        writeShort(totalSize);
        writeShort(extraSize);
    }

    @Override
    public void writeBody() {
        writeBytes(payload);
    }
}
