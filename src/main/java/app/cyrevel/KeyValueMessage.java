/*
 * Carries a name and a value string plus numeric session fields, encodes them as a 14-slot
 * FlatBuffers table in serialize, and writes that table after the shared 8-byte header. The call
 * order matches the other message classes: set the fields, call serialize to fill payload and
 * totalSize, then call writeTo or send. buildTable passes each argument to an add helper whose
 * fixed slot index decides where it lands, regardless of the argument's name.
 */
package app.cyrevel;

import com.google.flatbuffers.FlatBufferBuilder;

// @FlatBuffer 键值对消息
public final class KeyValueMessage extends BaseMessage {

    public long sessionId;
    public int width;
    public short channel;
    public long offset;
    public byte flags;
    public long endTime;
    public byte type;
    public int depth;
    public short rate;
    public byte mode;
    public byte padding;
    public byte version;
    /**
     * A byte here, but writeHeader widens it to a two-byte short, so 6 is written as 06 00.
     */
    public byte layout;
    public short totalSize;
    public short extraSize;

    public int nameOffset;
    public String name;

    public String value;

    public byte[] payload;
    public int valueOffset;

    public long severity;

    public int rootOffset;
    public FlatBufferBuilder builder;

    public KeyValueMessage() {
        version = 1;
        padding = 0;
        layout = 6;
        totalSize = 0;
        extraSize = 0;
        builder = new FlatBufferBuilder();
    }

    public void serialize() {
        // Clearing first drops the previous call's bytes; both strings are then created before the
        // table starts, as FlatBuffers requires.
        builder.clear();

        nameOffset = builder.createString(name);
        valueOffset = builder.createString(value);

        rootOffset = buildTable(builder, sessionId, width, flags, depth, channel, offset, severity,
                endTime, rate, nameOffset, valueOffset);

        builder.finish(rootOffset);
        payload = builder.sizedByteArray();
        // Only the low 16 bits of the payload length survive the cast.
        totalSize = (short) payload.length;
    }

    public int buildTable(FlatBufferBuilder builder, long sessionId, int width, byte flags, int depth, short channel, long offset, long severity, long endTime, int rate, int nameOffset, int valueOffset) {
        // Slots 4, 5 and 8 receive nothing here, and scalars equal to 0 are omitted, so readers
        // get defaults for all of them.
        builder.startObject(14);
        addValueOffset(builder, valueOffset);
        addNameOffset(builder, nameOffset);
        // rate arrives as an int widened from the short field and is stored as a full 4-byte int
        // in slot 11.
        addRate(builder, rate);
        addEndTime(builder, endTime);
        addUptime(builder, severity);
        addStartTime(builder, offset);
        addDepth(builder, depth);
        addLevel(builder, width);
        addRecordId(builder, sessionId);
        addCode(builder, channel);
        addKind(builder, flags);
        return endTable(builder);
    }

    // 开始构建KeyValueMessage
    public void startKeyValueMessageBuilder(FlatBufferBuilder builder) {
        builder.startObject(14);
    }

    // 结束并返回KeyValueMessage的偏移量
    public int endTable(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    // 添加记录ID
    public void addRecordId(FlatBufferBuilder builder, long recordId) {
        // The long is truncated to its low 32 bits, so 4294967296 is stored as 0.
        builder.addInt(0, (int) recordId, 0);
    }

    // 添加级别
    public void addLevel(FlatBufferBuilder builder, int level) {
        builder.addInt(1, level, 0);
    }

    // 添加类型
    public void addKind(FlatBufferBuilder builder, byte kind) {
        builder.addByte(2, kind, 0);
    }

    // 添加深度
    public void addDepth(FlatBufferBuilder builder, int depth) {
        builder.addInt(3, depth, 0);
    }

    // 添加代码
    public void addCode(FlatBufferBuilder builder, short code) {
        builder.addShort(6, code, 0);
    }

    // 添加开始时间
    public void addStartTime(FlatBufferBuilder builder, long startTime) {
        builder.addInt(7, (int) startTime, 0);
    }

    // 添加运行时间
    public void addUptime(FlatBufferBuilder builder, long uptime) {
        builder.addInt(9, (int) uptime, 0);
    }

    // 添加结束时间
    public void addEndTime(FlatBufferBuilder builder, long endTime) {
        builder.addInt(10, (int) endTime, 0);
    }

    // 添加速率
    public void addRate(FlatBufferBuilder builder, int rate) {
        builder.addInt(11, rate, 0);
    }

    // 添加名字偏移量
    public void addNameOffset(FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(12, nameOffset, 0);
    }

    // 添加值偏移量
    public void addValueOffset(FlatBufferBuilder builder, int valueOffset) {
        builder.addOffset(13, valueOffset, 0);
    }

    public void sessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void width(int width) {
        this.width = width;
    }

    public void depth(int depth) {
        this.depth = depth;
    }

    public void flags(byte flags) {
        this.flags = flags;
    }

    public void offset(long offset) {
        this.offset = offset;
    }

    public void channel(short channel) {
        this.channel = channel;
    }

    public void value(String value) {
        this.value = value;
    }

    public void name(String name) {
        this.name = name;
    }

    public void mode(byte mode) {
        this.mode = mode;
    }

    public void rate(short rate) {
        this.rate = rate;
    }

    public void endTime(long endTime) {
        this.endTime = endTime;
    }

    public void type(byte type) {
        this.type = type;
    }

    /**
     * Unboxing a null Short throws NullPointerException; the value widens into the long severity
     * field.
     */
    public void severity(Short severity) {
        this.severity = severity;
    }

    @Override
    public void writeHeader() {
        // Same 8-byte header as the other message classes: version, padding, layout, payload
        // length and extra size.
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
