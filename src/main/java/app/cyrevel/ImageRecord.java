/*
 * Holds one image record and turns it into a header plus a FlatBuffers body. reset() writes the
 * three strings and a 16-slot table into the reused builder, keeps the finished bytes in buffer6
 * and their count in length. writeHeader() then emits the format bytes, length and checksum, and
 * writeBody() emits buffer6. reset() has to run after the setters and before either write method,
 * or the header reports 0 and buffer6 is still null.
 */
package app.cyrevel;

import com.google.flatbuffers.FlatBufferBuilder;

public final class ImageRecord extends BaseMessage {
    public byte formatMajor = 1;
    public byte formatMinor = 0;
    public byte formatType = 8;
    /**
     * Byte count of buffer6, set by reset(); 0 until then.
     */
    public short length = 0;
    /**
     * No method in this class assigns checksum, so the header carries 0 unless a caller stores a
     * value here.
     */
    public short checksum = 0;
    public long key, stamp, size, code;
    public int scale, count, rank, mode, tableOffset, nameOffset, captionOffset, titleOffset;
    public byte kind, tag;
    public short weight;
    public boolean enabled;
    public String name, caption, title;
    public byte[] buffer6;

    /**
     * One builder per record, cleared and reused on every reset(), so offsets from an earlier call
     * stop being valid.
     */
    public FlatBufferBuilder builder = new FlatBufferBuilder();

    public void setKey(int key) {
        this.key = key;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRank(short rank) {
        this.rank = rank;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Takes a boxed Short, so code holds -32768..32767 once widened, and a null argument throws
     * NullPointerException on unboxing.
     */
    public void setCode(Short code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTag(byte tag) {
        this.tag = tag;
    }

    @Override
    public void writeHeader() {
        writeByte(formatMajor);
        writeByte(formatMinor);
        // formatType is widened to a short, so the type takes two bytes in the header while each
        // version number takes one.
        writeShort((short) formatType);
        writeShort(length);
        writeShort(checksum);
    }

    @Override
    public void writeBody() {
        writeBytes(buffer6);
    }

    // Serializes the fields into a FlatBuffers table and keeps the bytes and their length.
    public void reset() {
        builder.clear();
        // Strings must exist before createImage opens the table, because the builder refuses to
        // create objects while a table is in progress; their offsets fill slots 7, 13 and 14.
        nameOffset = builder.createString(name);
        captionOffset = builder.createString(caption);
        titleOffset = builder.createString(title);
        tableOffset = createImage(builder, key, scale, rank, size, mode, kind,
                nameOffset, count, stamp, weight, enabled,
                captionOffset, titleOffset, code);
        builder.finish(tableOffset);
        buffer6 = builder.sizedByteArray();
        // The cast keeps 16 bits, so a 40000-byte buffer would be recorded as -25536.
        length = (short) buffer6.length;
    }

    public void startImage(FlatBufferBuilder builder) {
        // Slots 0 to 15; slots 6 and 8 are never filled, so readers see their defaults.
        builder.startObject(16);
    }

    public void addIntSlot0(FlatBufferBuilder builder, long v) {
        // Only the low 32 bits of v survive: 4294967301 (2^32 + 5) is stored as 5. As in every
        // slot helper here, a value equal to the default is not written, and a reader gets the
        // default back.
        builder.addInt(0, (int) v, 0);
    }

    public void addIntSlot1(FlatBufferBuilder builder, int v) {
        builder.addInt(1, v, 0);
    }

    public void addIntSlot2(FlatBufferBuilder builder, int v) {
        builder.addInt(2, v, 0);
    }

    public void addIntSlot3(FlatBufferBuilder builder, long v) {
        builder.addInt(3, (int) v, 0);
    }

    public void addIntSlot4(FlatBufferBuilder builder, int v) {
        builder.addInt(4, v, 0);
    }

    public void addByteSlot5(FlatBufferBuilder builder, byte v) {
        builder.addByte(5, v, 0);
    }

    public void addOffsetSlot7(FlatBufferBuilder builder, int v) {
        builder.addOffset(7, v, 0);
    }

    public void addIntSlot9(FlatBufferBuilder builder, int v) {
        builder.addInt(9, v, 0);
    }

    public void addIntSlot10(FlatBufferBuilder builder, long v) {
        builder.addInt(10, (int) v, 0);
    }

    public void addIntSlot11(FlatBufferBuilder builder, int v) {
        builder.addInt(11, v, 0);
    }

    public void addOffsetSlot13(FlatBufferBuilder builder, int v) {
        builder.addOffset(13, v, 0);
    }

    public void addOffsetSlot14(FlatBufferBuilder builder, int v) {
        builder.addOffset(14, v, 0);
    }

    public void addIntSlot15(FlatBufferBuilder builder, long v) {
        builder.addInt(15, (int) v, 0);
    }

    public void addBooleanSlot12(FlatBufferBuilder builder, boolean v) {
        builder.addBoolean(12, v, false);
    }

    public int endImage(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public int createImage(FlatBufferBuilder builder,
                            long id, int scale,
                            int rank, long size,
                            int mode, byte type,
                            int nameOffset, int count,
                            long date, int weight,
                            boolean enabled, int captionOffset,
                            int titleOffset, long code) {
        // reset() passes key as id, stamp as date and kind as type. Slot ids, not call order, fix
        // where readers find each field; four-byte values and offsets go first and the boolean and
        // byte last, which keeps alignment padding small.
        startImage(builder);
        addIntSlot15(builder, code);
        addOffsetSlot14(builder, titleOffset);
        addOffsetSlot13(builder, captionOffset);
        addIntSlot11(builder, weight);
        addIntSlot10(builder, date);
        addIntSlot9(builder, count);
        addOffsetSlot7(builder, nameOffset);
        addIntSlot4(builder, mode);
        addIntSlot3(builder, size);
        addIntSlot2(builder, rank);
        addIntSlot1(builder, scale);
        addIntSlot0(builder, id);
        addBooleanSlot12(builder, enabled);
        addByteSlot5(builder, type);
        return endImage(builder);
    }
}
