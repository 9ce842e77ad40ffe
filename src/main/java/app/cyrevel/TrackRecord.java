/*
 * Holds one track record and serializes it into a header plus a FlatBuffers body. reset() writes
 * the label string and a 13-slot table into the reused builder, keeps the bytes in buffer4 and
 * their count in length. writeHeader() and writeBody() then emit that count and those bytes, so
 * reset() must follow the setters and precede either write method.
 */
package app.cyrevel;

import com.google.flatbuffers.FlatBufferBuilder;

public final class TrackRecord extends BaseMessage {
    public byte formatMajor = 1;    public byte formatMinor = 0;    public byte formatType = 5;    public short length = 0;    public short checksum = 0;
    public long key, total, stamp, ratio;
    public int scale, count, labelOffset, tableOffset;
    public byte kind, mode;
    public short rank, weight, flags;
    public String label;
    public byte[] buffer4;

    public FlatBufferBuilder builder = new FlatBufferBuilder();

    public void setKey(int key) { this.key = key; }
    public void setScale(int scale) { this.scale = scale; }
    public void setKind(byte kind) { this.kind = kind; }
    public void setCount(int count) { this.count = count; }
    public void setMode(byte mode) { this.mode = mode; }
    public void setRank(short rank) { this.rank = rank; }
    /**
     * ratio is a long here, unlike the double in ScoreRecord, and reaches slot 7 as a truncated
     * int.
     */
    public void setRatio(long ratio) { this.ratio = ratio; }
    /**
     * Boxed Short, so stamp holds -32768..32767 and null throws NullPointerException on unboxing.
     */
    public void setStamp(Short stamp) { this.stamp = stamp; }
    public void setWeight(short weight) { this.weight = weight; }
    public void setTotal(long total) { this.total = total; }
    public void setFlags(short flags) { this.flags = flags; }
    public void setLabel(String label) { this.label = label; }

    @Override
    public void writeHeader() {
        writeByte(formatMajor);
        writeByte(formatMinor);
        writeShort((short) formatType);
        writeShort(length);
        writeShort(checksum);
    }

    @Override
    public void writeBody() {
        writeBytes(buffer4);
    }

    // Serializes the fields into a FlatBuffers table and keeps the bytes and their length.
    public void reset() {
        builder.clear();
        // The label is created before createTrack opens the table, as the builder requires; its
        // offset fills slot 12.
        labelOffset = builder.createString(label);
        tableOffset = createTrack(builder, key, scale, kind,
        count, rank, ratio,
        weight, stamp, total,
        flags, labelOffset);
        builder.finish(tableOffset);
        buffer4 = builder.sizedByteArray();
        // Narrowed to 16 bits, so a buffer over 32767 bytes is recorded as negative.
        length = (short) buffer4.length;
    }

    /**
     * Slots 0 to 12; slots 4 and 5 stay empty.
     */
    public void startTrack(FlatBufferBuilder builder) { builder.startObject(13);    }

    public void addIntSlot0(FlatBufferBuilder builder, long v) { builder.addInt(0, (int) v, 0);    }

    public void addIntSlot1(FlatBufferBuilder builder, int v) { builder.addInt(1, v, 0);    }

    public void addByteSlot2(FlatBufferBuilder builder, byte v) { builder.addByte(2, v, 0);    }

    public void addIntSlot3(FlatBufferBuilder builder, int v) { builder.addInt(3, v, 0);    }

    public void addShortSlot6(FlatBufferBuilder builder, short v) { builder.addShort(6, v, 0);    }

    /**
     * Only the low 32 bits survive: a ratio of 4294967306 (2^32 + 10) is stored as 10.
     */
    public void addIntSlot7(FlatBufferBuilder builder, long v) { builder.addInt(7, (int) v, 0);    }

    public void addShortSlot8(FlatBufferBuilder builder, short v) { builder.addShort(8, v, 0);    }

    public void addIntSlot9(FlatBufferBuilder builder, long v) { builder.addInt(9, (int) v, 0);    }

    public void addIntSlot10(FlatBufferBuilder builder, long v) { builder.addInt(10, (int) v, 0);    }

    public void addIntSlot11(FlatBufferBuilder builder, int v) { builder.addInt(11, v, 0);    }

    public void addOffsetSlot12(FlatBufferBuilder builder, int v) { builder.addOffset(12, v, 0);    }

    public int endTrack(FlatBufferBuilder builder) {    return builder.endObject();    }

    public int createTrack(FlatBufferBuilder builder,
                        long key, int scale,
                        byte kind, int count,
                        short rank, long ratio,
                        short weight, long stamp,
                        long total, int flags,
                        int labelOffset)
    {
        startTrack(builder);
        // The offset and four-byte ints go first, then weight (slot 8) and rank (slot 6) as
        // shorts, then kind, keeping alignment padding small; flags arrives as a short widened to
        // int.
        addOffsetSlot12(builder, labelOffset);
        addIntSlot11(builder, flags);
        addIntSlot10(builder, total);
        addIntSlot9(builder, stamp);
        addIntSlot7(builder, ratio);
        addIntSlot3(builder, count);
        addIntSlot1(builder, scale);
        addIntSlot0(builder, key);
        addShortSlot8(builder, weight);
        addShortSlot6(builder, rank);
        addByteSlot2(builder, kind);
        return endTrack(builder);
    }
}
