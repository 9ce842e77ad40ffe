/*
 * Holds one snapshot record and serializes it into a header plus a FlatBuffers body. reset()
 * writes three strings and an 18-slot table into the reused builder, keeps the bytes in buffer2
 * and their count in length. writeHeader() and writeBody() then emit that count and those bytes.
 * reset() has to run after the setters and before the write methods, or the header count is 0 and
 * buffer2 is still null.
 */
package app.cyrevel;

import com.google.flatbuffers.FlatBufferBuilder;

public final class SnapshotRecord extends BaseMessage {
    /**
     * length is a boxed Short: reset() boxes the byte count into it and writeHeader() unboxes it,
     * so assigning null makes writeHeader() throw NullPointerException. padding is never assigned
     * here and goes out as 0.
     */
    public byte formatMajor = 1;    public byte formatMinor = 0;    public byte formatType = 4;    public Short length = 0;    public short padding = 0;
    public long version, createdAt, stamp, size;
    public int level, count, tableOffset, nameOffset, summaryOffset, titleOffset;
    public short rank, weight, flags;
    public byte kind, tag, mode;
    public int select;
    public String name, summary, title;
    public boolean enabled;
    public byte[] buffer2;

    public FlatBufferBuilder builder = new FlatBufferBuilder();

    public void setVersion(int version) { this.version = version;    }
    public void setLevel(int level) { this.level = level;    }
    public void setKind(byte kind) { this.kind = kind;    }
    public void setCount(int count) { this.count = count;    }
    public void setMode(byte mode) { this.mode = mode;    }
    public void setRank(short rank) { this.rank = rank;    }
    public void setSize(long size) { this.size = size;    }
    public void setName(String name) { this.name = name;    }
    /**
     * Boxed Short, so stamp holds -32768..32767, and null throws NullPointerException on unboxing.
     */
    public void setStamp(Short stamp) { this.stamp = stamp;    }
    public void setWeight(short weight) { this.weight = weight;    }
    public void setTag(byte tag) { this.tag = tag;    }
    public void setSelect(int select) { this.select = select;    }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt;    }
    public void setFlags(short flags) { this.flags = flags;    }
    public void setEnabled(boolean enabled) { this.enabled = enabled;    }
    public void setTitle(String title) { this.title = title;    }
    public void setSummary(String summary) { this.summary = summary;    }

    @Override
    public void writeHeader() {
        writeByte(formatMajor);
        writeByte(formatMinor);
        writeShort((short) formatType);
        writeShort(length);
        writeShort(padding);
    }

    // Serializes the fields into a FlatBuffers table and keeps the bytes and their length.
    public void reset() {
        builder.clear();
        // Strings are created before createSnapshot opens the table, because the builder rejects
        // nested creation; name goes to slot 8, title to 16 and summary to 17.
        nameOffset = builder.createString(name);
        titleOffset = builder.createString(title);
        summaryOffset = builder.createString(summary);
        // flags, a short, widens into an int parameter, so slot 14 holds four bytes; stamp lands
        // in slot 10, select in slot 12 and createdAt in slot 13.
        tableOffset = createSnapshot(builder, version, level,
        kind, count, rank,
        size, nameOffset, weight,
        stamp, tag, select,
        createdAt, flags, enabled,
        titleOffset, summaryOffset);
        builder.finish(tableOffset);
        buffer2 = builder.sizedByteArray();
        // The cast keeps 16 bits, so a buffer over 32767 bytes is recorded as a negative length.
        length = (short) buffer2.length;
    }

    @Override
    public void writeBody() {
        writeBytes(buffer2);
    }

    public void startSnapshot(FlatBufferBuilder builder) {
        // Slots 0 to 17; slots 4 and 5 are never filled and read back as defaults.
        builder.startObject(18);
    }

    public void addIntSlot0(FlatBufferBuilder builder, long v) {
        builder.addInt(0, (int) v, 0);
    }

    public void addIntSlot1(FlatBufferBuilder builder, int v) {
        builder.addInt(1, v, 0);
    }

    public void addByteSlot2(FlatBufferBuilder builder, byte v) {
        builder.addByte(2, v, 0);
    }

    public void addIntSlot3(FlatBufferBuilder builder, int v) {
        builder.addInt(3, v, 0);
    }

    public void addShortSlot6(FlatBufferBuilder builder, short v) {
        builder.addShort(6, v, 0);
    }

    public void addIntSlot7(FlatBufferBuilder builder, long v) {
        builder.addInt(7, (int) v, 0);
    }

    public void addOffsetSlot8(FlatBufferBuilder builder, int v) {
        builder.addOffset(8, v, 0);
    }

    public void addShortSlot9(FlatBufferBuilder builder, short v) {
        builder.addShort(9, v, 0);
    }

    public void addIntSlot10(FlatBufferBuilder builder, long v) {
        builder.addInt(10, (int) v, 0);
    }

    public void addByteSlot11(FlatBufferBuilder builder, byte v) {
        builder.addByte(11, v, 0);
    }

    public void addIntSlot12(FlatBufferBuilder builder, int v) {
        builder.addInt(12, v, 0);
    }

    public void addIntSlot13(FlatBufferBuilder builder, long v) {
        // createdAt keeps only its low 32 bits: exactly 4294967296 becomes 0, matches the default
        // and is left out, so a reader sees 0.
        builder.addInt(13, (int) v, 0);
    }

    public void addIntSlot14(FlatBufferBuilder builder, int v) {
        builder.addInt(14, v, 0);
    }

    public void addBooleanSlot15(FlatBufferBuilder builder, boolean v) {
        builder.addBoolean(15, v, false);
    }

    public void addOffsetSlot16(FlatBufferBuilder builder, int v) {
        builder.addOffset(16, v, 0);
    }

    public void addOffsetSlot17(FlatBufferBuilder builder, int v) {
        builder.addOffset(17, v, 0);
    }

    public int endSnapshot(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public int createSnapshot(FlatBufferBuilder builder,
                         long version, int level,
                         byte kind, int count, short rank,
                         long size, int nameOffset, short weight,
                         long stamp, byte tag, int select,
                         long createdAt, int flags, boolean enabled,
                         int titleOffset, int summaryOffset)
    {
        startSnapshot(builder);
        // Offsets and four-byte ints go first, then the shorts, then the boolean and bytes,
        // keeping alignment padding small; call order does not change which slot a reader checks.
        addOffsetSlot17(builder, summaryOffset);
        addOffsetSlot16(builder, titleOffset);
        addIntSlot14(builder, flags);
        addIntSlot13(builder, createdAt);
        addIntSlot12(builder, select);
        addIntSlot10(builder, stamp);
        addOffsetSlot8(builder, nameOffset);
        addIntSlot7(builder, size);
        addIntSlot3(builder, count);
        addIntSlot1(builder, level);
        addIntSlot0(builder, version);
        addShortSlot9(builder, weight);
        addShortSlot6(builder, rank);
        // false, and 0 for tag or kind, equal their defaults, so each such value leaves its slot
        // absent.
        addBooleanSlot15(builder, enabled);
        addByteSlot11(builder, tag);
        addByteSlot2(builder, kind);
        return endSnapshot(builder);
    }

}
