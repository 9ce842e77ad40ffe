/*
 * Gathers performance counters, times, flags and three strings, encodes them as a 38-slot
 * FlatBuffers table in serialize, and writes the table after the shared 8-byte header. As in the
 * other message classes, fields are set through the one-line setters and serialize fills payload
 * and totalSize. Only after that can writeTo or send use the message. buildTable routes each
 * argument through an add helper whose hard-coded slot index and width decide where and how it is
 * stored, so a value's slot follows the helper it is passed to, not its name. Most helpers that
 * take a long narrow it to a 32-bit int.
 */
package app.cyrevel;

import com.google.flatbuffers.FlatBufferBuilder;

// @FlatBuffer 性能指标消息
public final class PerfMessage extends BaseMessage {

    public long sessionId;
    public int width;
    public byte flags;
    public int height;
    public byte mode;
    public short priority;
    public short channel;
    public long offset;
    public int threadId;
    public int extra;
    public boolean foreground;
    public int labelOffset;
    public short category;
    public long severity;
    public byte type;
    public String label;
    public int sequence;
    public long timestamp;
    public byte kind;
    public int level;
    public boolean enabled;
    public String tag;
    public int tagOffset;
    public String message;
    public int messageOffset;
    public long startTime;
    public long endTime;
    public long cpuTime;
    public long heapTotal;
    public long heapUsed;
    public long disk;
    public long fileSize;
    public long netBytes;
    public long sentBytes;
    public long receivedBytes;
    public long uptime;
    public long batteryLevel;
    public long frameCount;
    public short droppedFrames;
    public int code;
    public byte version;
    public byte padding;
    /**
     * Stored as a byte, but writeHeader writes it as a two-byte short.
     */
    public byte layout;
    public short totalSize;
    public short extraSize;

    public byte[] payload;
    public int rootOffset;
    /**
     * One builder per instance, created in the constructor. serialize() clears it before each
     * build.
     */
    public FlatBufferBuilder builder;

    /**
     * Sets the header constants; layout 3 differs from the 1 and 6 used by the other two message
     * classes here.
     */
    public PerfMessage() {
        version = 1;
        padding = 0;
        layout = 3;
        totalSize = 0;
        extraSize = 0;
        builder = new FlatBufferBuilder();
    }

    public void serialize() {
        // Clearing resets the builder so each serialize starts from an empty buffer; the three
        // strings are then created before the table opens, which FlatBuffers requires.
        builder.clear();
        labelOffset = builder.createString(label);
        tagOffset = builder.createString(tag);
        messageOffset = builder.createString(message);

        rootOffset = buildTable(builder, sessionId, width, flags, height, channel, offset, threadId,
                extra, foreground, labelOffset, category, severity, type, sequence, timestamp, kind,
                level, priority, enabled, tagOffset, messageOffset, startTime, endTime, cpuTime,
                heapTotal, heapUsed, disk, fileSize, netBytes, sentBytes, receivedBytes, uptime,
                batteryLevel, frameCount, droppedFrames, code);

        // finish records the root table offset, and sizedByteArray then copies just the finished
        // bytes into payload.
        builder.finish(rootOffset);
        payload = builder.sizedByteArray();
        // The short cast keeps 16 bits, so a payload above 32767 bytes would give a negative
        // length in the header.
        totalSize = (short) payload.length;
    }

    public int buildTable(FlatBufferBuilder builder, long sessionId, int width, byte flags, int height, short channel, long offset, int threadId, int extra, boolean foreground, int labelOffset, short category, long severity, byte type, int sequence, long timestamp, byte kind, int level, int priority, boolean enabled, int tagOffset, int messageOffset, long startTime, long endTime, long cpuTime, long heapTotal, long heapUsed, long disk, long fileSize, long netBytes, long sentBytes, long receivedBytes, long uptime, long batteryLevel, long frameCount, short droppedFrames, int code) {
        // Opens slots 0 to 37, and slots 4 and 5 get no value here. Scalars equal to their default
        // (0, or false for booleans) are not written, so they read back as defaults.
        builder.startObject(38);
        // The add order does not affect placement; each value lands in its helper's slot. For
        // example, sessionId goes through addRecordId into slot 0, truncated to its low 32 bits.
        addThreadId(builder, frameCount);
        addCpuTime(builder, batteryLevel);
        addDroppedFrames(builder, uptime);
        addFrameCount(builder, receivedBytes);
        addBatteryLevel(builder, sentBytes);
        addUptime(builder, netBytes);
        addReceivedBytes(builder, fileSize);
        addSentBytes(builder, disk);
        addNetBytes(builder, heapUsed);
        addFileSize(builder, heapTotal);
        addHeapUsed(builder, cpuTime);
        addDuration(builder, endTime);
        addEndTime(builder, startTime);
        addDetailOffset(builder, messageOffset);
        addTagOffset(builder, tagOffset);
        addHeight(builder, priority);
        // level is added straight to slot 18 as a 4-byte int, not through a helper.
        builder.addInt(18, level, 0);
        addOffsetMs(builder, timestamp);
        addWidth(builder, sequence);
        addStartTime(builder, severity);
        addMessageOffset(builder, labelOffset);
        addLatency(builder, extra);
        addRetries(builder, threadId);
        addCount(builder, offset);
        addDepth(builder, height);
        addStatus(builder, width);
        addRecordId(builder, sessionId);
        addCode(builder, droppedFrames);
        addPriority(builder, category);
        addFlags(builder, channel);
        // addChannel narrows the int to a byte, so a code of 300 is stored as 44.
        addChannel(builder, code);
        // Booleans use false as their default, so a false value is left out of the table.
        addVisible(builder, enabled);
        addType(builder, kind);
        addMode(builder, type);
        addEnabled(builder, foreground);
        addKind(builder, flags);
        return endPerfMessage(builder);
    }

    public void sessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void width(int width) {
        this.width = width;
    }

    public void height(int height) {
        this.height = height;
    }

    public void code(int code) {
        this.code = code;
    }

    public void cpuTime(long cpuTime) {
        this.cpuTime = cpuTime;
    }

    public void timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void flags(byte flags) {
        this.flags = flags;
    }

    public void endTime(long endTime) {
        this.endTime = endTime;
    }

    public void type(byte type) {
        this.type = type;
    }

    public void foreground(boolean foreground) {
        this.foreground = foreground;
    }

    public void disk(long disk) {
        this.disk = disk;
    }

    public void frameCount(long frameCount) {
        this.frameCount = frameCount;
    }

    public void netBytes(long netBytes) {
        this.netBytes = netBytes;
    }

    public void heapTotal(long heapTotal) {
        this.heapTotal = heapTotal;
    }

    public void heapUsed(long heapUsed) {
        this.heapUsed = heapUsed;
    }

    public void fileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void sequence(int sequence) {
        this.sequence = sequence;
    }

    public void extra(int extra) {
        this.extra = extra;
    }

    public void batteryLevel(long batteryLevel) {
        this.batteryLevel = batteryLevel;
    }


    public void level(int level) {
        this.level = level;
    }

    public void label(String label) {
        this.label = label;
    }

    public void priority(short priority) {
        this.priority = priority;
    }

    /**
     * Unboxing a null Short throws NullPointerException; the value widens into the long severity
     * field.
     */
    public void severity(Short severity) {
        this.severity = severity;
    }

    public void startTime(long startTime) {
        this.startTime = startTime;
    }

    public void message(String message) {
        this.message = message;
    }

    public void sentBytes(long sentBytes) {
        this.sentBytes = sentBytes;
    }

    public void channel(short channel) {
        this.channel = channel;
    }

    public void tag(String tag) {
        this.tag = tag;
    }

    public void mode(byte mode) {
        this.mode = mode;
    }

    /**
     * Takes an int and widens it into the long offset field.
     */
    public void offset(int offset) {
        this.offset = offset;
    }

    public void threadId(int threadId) {
        this.threadId = threadId;
    }

    public void droppedFrames(short droppedFrames) {
        this.droppedFrames = droppedFrames;
    }

    public void category(short category) {
        this.category = category;
    }

    public void receivedBytes(long receivedBytes) {
        this.receivedBytes = receivedBytes;
    }

    public void uptime(long uptime) {
        this.uptime = uptime;
    }

    public void enabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void kind(byte kind) {
        this.kind = kind;
    }

    @Override
    public void writeHeader() {
        // Writes 8 bytes: version, padding, layout, payload length and extra size, with the three
        // shorts in little-endian order.
        writeByte(version);
        writeByte(padding);
        writeShort(layout);
        writeShort(totalSize);
        writeShort(extraSize);
    }

    @Override
    public void writeBody() {
        // payload is null until serialize runs, and writeBytes reads its length, so calling
        // writeTo first throws NullPointerException.
        writeBytes(payload);
    }

    // 开始构建PerfMessage
    public void startPerfMessage(FlatBufferBuilder builder) {
        // Opens the same 38-slot table as buildTable, for callers that add fields themselves and
        // close the table with endPerfMessage.
        builder.startObject(38);
    }

    // 结束并返回PerfMessage的偏移量
    public int endPerfMessage(FlatBufferBuilder builder) {
        // Returns the table's offset in the builder, which builder.finish needs as its root.
        return builder.endObject();
    }

    // 添加记录ID
    public void addRecordId(FlatBufferBuilder builder, long recordId) {
        // The long is truncated to its low 32 bits, so 4294967297 is stored as 1.
        builder.addInt(0, (int) recordId, 0);
    }

    // 添加状态
    public void addStatus(FlatBufferBuilder builder, int status) {
        builder.addInt(1, status, 0);
    }

    // 添加深度
    public void addDepth(FlatBufferBuilder builder, int depth) {
        builder.addInt(3, depth, 0);
    }

    // 添加计数
    public void addCount(FlatBufferBuilder builder, long count) {
        builder.addInt(7, (int) count, 0);
    }

    // 添加重试次数
    public void addRetries(FlatBufferBuilder builder, int retries) {
        builder.addInt(8, retries, 0);
    }

    // 添加延迟
    public void addLatency(FlatBufferBuilder builder, int latency) {
        builder.addInt(9, latency, 0);
    }

    // 添加是否启用
    public void addEnabled(FlatBufferBuilder builder, boolean enabled) {
        // Stored as one byte and omitted when false.
        builder.addBoolean(10, enabled, false);
    }

    // 添加消息偏移量
    public void addMessageOffset(FlatBufferBuilder builder, int messageOffset) {
        builder.addOffset(11, messageOffset, 0);
    }

    // 添加优先级
    public void addPriority(FlatBufferBuilder builder, short priority) {
        builder.addShort(12, priority, 0);
    }

    // 添加开始时间
    public void addStartTime(FlatBufferBuilder builder, long startTime) {
        builder.addInt(13, (int) startTime, 0);
    }

    // 添加模式
    public void addMode(FlatBufferBuilder builder, byte mode) {
        builder.addByte(14, mode, 0);
    }

    // 添加宽度
    public void addWidth(FlatBufferBuilder builder, int width) {
        builder.addInt(15, width, 0);
    }

    // 添加偏移时间
    public void addOffsetMs(FlatBufferBuilder builder, long offsetMs) {
        builder.addInt(16, (int) offsetMs, 0);
    }

    // 添加类型
    public void addType(FlatBufferBuilder builder, byte type) {
        builder.addByte(17, type, 0);
    }

    // 添加名字偏移量
    public void addNameOffset(FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(18, nameOffset, 0);
    }

    // 添加高度
    public void addHeight(FlatBufferBuilder builder, int height) {
        builder.addInt(19, height, 0);
    }

    // 添加是否可见
    public void addVisible(FlatBufferBuilder builder, boolean visible) {
        builder.addBoolean(20, visible, false);
    }

    // 添加标签偏移量
    public void addTagOffset(FlatBufferBuilder builder, int tagOffset) {
        builder.addOffset(21, tagOffset, 0);
    }

    // 添加详情偏移量
    public void addDetailOffset(FlatBufferBuilder builder, int detailOffset) {
        builder.addOffset(22, detailOffset, 0);
    }

    // 添加结束时间
    public void addEndTime(FlatBufferBuilder builder, long endTime) {
        builder.addInt(23, (int) endTime, 0);
    }

    // 添加持续时间
    public void addDuration(FlatBufferBuilder builder, long duration) {
        builder.addInt(24, (int) duration, 0);
    }

    // 添加堆使用量
    public void addHeapUsed(FlatBufferBuilder builder, long heapUsed) {
        // Like the other long-taking helpers here, it keeps only the low 32 bits of the value.
        builder.addInt(25, (int) heapUsed, 0);
    }

    // 添加文件大小
    public void addFileSize(FlatBufferBuilder builder, long fileSize) {
        builder.addInt(26, (int) fileSize, 0);
    }

    // 添加网络字节数
    public void addNetBytes(FlatBufferBuilder builder, long netBytes) {
        builder.addInt(27, (int) netBytes, 0);
    }

    // 添加发送字节数
    public void addSentBytes(FlatBufferBuilder builder, long sentBytes) {
        builder.addInt(28, (int) sentBytes, 0);
    }

    // 添加接收字节数
    public void addReceivedBytes(FlatBufferBuilder builder, long receivedBytes) {
        builder.addInt(29, (int) receivedBytes, 0);
    }

    // 添加运行时间
    public void addUptime(FlatBufferBuilder builder, long uptime) {
        builder.addInt(30, (int) uptime, 0);
    }

    // 添加电池水平
    public void addBatteryLevel(FlatBufferBuilder builder, long batteryLevel) {
        builder.addInt(31, (int) batteryLevel, 0);
    }

    // 添加帧计数
    public void addFrameCount(FlatBufferBuilder builder, long frameCount) {
        builder.addInt(32, (int) frameCount, 0);
    }

    // 添加丢帧
    public void addDroppedFrames(FlatBufferBuilder builder, long droppedFrames) {
        builder.addInt(33, (int) droppedFrames, 0);
    }

    // 添加CPU时间
    public void addCpuTime(FlatBufferBuilder builder, long cpuTime) {
        builder.addInt(34, (int) cpuTime, 0);
    }

    // 添加线程ID
    public void addThreadId(FlatBufferBuilder builder, long threadId) {
        builder.addInt(35, (int) threadId, 0);
    }

    // 添加代码
    public void addCode(FlatBufferBuilder builder, short code) {
        builder.addShort(36, code, 0);
    }

    // 添加通道
    public void addChannel(FlatBufferBuilder builder, int channel) {
        builder.addByte(37, (byte) channel, 0);
    }

    // 添加标志
    public void addFlags(FlatBufferBuilder builder, short flags) {
        builder.addShort(6, flags, 0);
    }

    // 添加种类
    public void addKind(FlatBufferBuilder builder, byte kind) {
        builder.addByte(2, kind, 0);
    }


}
