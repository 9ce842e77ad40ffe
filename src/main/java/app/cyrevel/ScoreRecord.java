/*
 * Holds one score record and serializes it without any strings. reset() builds a 12-slot
 * FlatBuffers table from the numeric fields, keeps the bytes in buffer3 and their count in length.
 * writeHeader() and writeBody() then send the header and those bytes, so reset() must come after
 * the setters and before either write method.
 */
package app.cyrevel;

import com.google.flatbuffers.FlatBufferBuilder;

public final class ScoreRecord extends BaseMessage {
    public byte formatMajor = 1; public byte formatMinor = 0; public byte formatType = 7; public short length = 0; public short checksum = 0;
    public long key, total, stamp;
    public double ratio;
    public int scale, count, tableOffset;
    public byte kind, mode, tag;
    public short rank, flags;
    public byte[] buffer3;

    public FlatBufferBuilder builder = new FlatBufferBuilder();

    public void setKey(int key) { this.key = key; }
    public void setScale(int scale) { this.scale = scale; }
    public void setKind(byte kind) { this.kind = kind; }
    public void setCount(int count) { this.count = count; }
    public void setMode(byte mode) { this.mode = mode; }
    public void setRank(short rank) { this.rank = rank; }
    public void setRatio(double ratio) { this.ratio = ratio; }
    /**
     * Boxed Short, so stamp holds -32768..32767 and a null argument throws NullPointerException on
     * unboxing.
     */
    public void setStamp(Short stamp) { this.stamp = stamp; }
    public void setTag(byte tag) { this.tag = tag; }
    public void setTotal(long total) { this.total = total; }
    public void setFlags(short flags) { this.flags = flags; }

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
        writeBytes(buffer3);
    }

    // Serializes the fields into a FlatBuffers table and keeps the bytes and their length.
    public void reset() {
        builder.clear();
        // With no strings to create, the table opens right after clear(); kind lands in slot 2,
        // rank in slot 6, tag in slot 9, and flags widens from short to int for slot 11.
        tableOffset = createScore(builder, key, scale, kind, count,
        rank, ratio, stamp, tag, total, flags);

        builder.finish(tableOffset);
        buffer3 = builder.sizedByteArray();
        // Only 16 bits are kept; 32767 bytes is the largest count that stays positive.
        length = (short) buffer3.length;
    }

    /**
     * Slots 0 to 11; slots 4 and 5 stay empty.
     */
    public void startScore(FlatBufferBuilder builder) { builder.startObject(12);    }

    public void addIntSlot0(FlatBufferBuilder builder, long v) { builder.addInt(0, (int) v, 0);    }

    public void addIntSlot1(FlatBufferBuilder builder, int v) { builder.addInt(1, v, 0);    }

    public void addByteSlot2(FlatBufferBuilder builder, byte v) { builder.addByte(2, v, 0);    }

    public void addIntSlot3(FlatBufferBuilder builder, int v) { builder.addInt(3, v, 0);    }

    public void addShortSlot6(FlatBufferBuilder builder, short v) { builder.addShort(6, v, 0);    }

    /**
     * A ratio of 0.0 equals the default and is not written; readers get 0.0 from the missing
     * field.
     */
    public void addDoubleSlot7(FlatBufferBuilder builder, double v) { builder.addDouble(7, v, 0.0);    }

    public void addIntSlot8(FlatBufferBuilder builder, long v) { builder.addInt(8, (int) v, 0);    }

    public void addByteSlot9(FlatBufferBuilder builder, byte v) { builder.addByte(9, v, 0);    }

    public void addIntSlot10(FlatBufferBuilder builder, long v) { builder.addInt(10, (int) v, 0);    }

    public void addIntSlot11(FlatBufferBuilder builder, int v) { builder.addInt(11, v, 0);    }

    public int endScore(FlatBufferBuilder builder) {    return builder.endObject();    }

    public int createScore(FlatBufferBuilder builder,
                        long key, int scale,
                        byte kind, int count, short rank,
                        double ratio, long stamp, byte tag,
                        long total, int flags)
    {
        startScore(builder);
        // The eight-byte double goes first, then four-byte ints, the short and the bytes, keeping
        // alignment padding small; slot numbers alone decide where readers find each value.
        addDoubleSlot7(builder, ratio);
        addIntSlot11(builder, flags);
        // Only the low 32 bits of total survive, so exactly 2^32 becomes 0, matches the default
        // and is left out.
        addIntSlot10(builder, total);
        addIntSlot8(builder, stamp);
        addIntSlot3(builder, count);
        addIntSlot1(builder, scale);
        addIntSlot0(builder, key);
        addShortSlot6(builder, rank);
        addByteSlot9(builder, tag);
        addByteSlot2(builder, kind);
        return endScore(builder);
    }
}
