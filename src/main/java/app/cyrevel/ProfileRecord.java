/*
 * Holds one profile record and serializes it like the other record classes. reset() writes three
 * strings and a 24-slot FlatBuffers table into the reused builder, keeps the bytes in buffer5 and
 * stores their count in checksumLength. writeHeader() and writeBody() then emit that count and
 * those bytes. reset() has to run after the setters and before the write methods, or the header
 * count is 0 and buffer5 is still null.
 */
package app.cyrevel;

import com.google.flatbuffers.FlatBufferBuilder;

public final class ProfileRecord extends BaseMessage {
    /**
     * checksumLength is where reset() puts the byte count of buffer5; padding is never assigned
     * here and goes out as 0 unless a caller sets it.
     */
    public byte formatMajor = 1; public byte formatMinor = 0; public byte formatType = 2; public short checksumLength = 0; public short padding = 0;
    public long key, stamp, total, size, timestamp, code;
    public int scale, count, level, rating, priority, tableOffset, nameOffset, tagOffset, noteOffset;
    public byte mode, category, flag;
    public short rank, weight, length, flags;
    public boolean enabled;
    public String name, tag, note;

    public byte[] buffer5;

    public FlatBufferBuilder builder = new FlatBufferBuilder();

    public void setKey(int key) { this.key = key; }
    public void setScale(int scale) { this.scale = scale; }
    public void setMode(byte mode) { this.mode = mode; }
    public void setCount(int count) { this.count = count; }
    public void setRank(short rank) { this.rank = rank; }
    public void setLength(short length) { this.length = length; }
    public void setLevel(int level) { this.level = level; }
    public void setStamp(long stamp) { this.stamp = stamp; }
    public void setWeight(short weight) { this.weight = weight; }
    public void setSize(int size) { this.size = size; }
    public void setName(String name) { this.name = name; }
    public void setTag(String tag) { this.tag = tag; }
    public void setNote(String note) { this.note = note; }
    public void setRating(int rating) { this.rating = rating; }
    public void setCategory(byte category) { this.category = category; }
    /**
     * Boxed Short: null throws NullPointerException on unboxing, and any value fits -32768..32767.
     */
    public void setTimestamp(Short timestamp) { this.timestamp = timestamp; }
    public void setPriority(int priority) { this.priority = priority; }
    public void setFlag(byte flag) { this.flag = flag; }
    public void setTotal(long total) { this.total = total; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setCode(long code) { this.code = code; }
    public void setFlags(short flags) { this.flags = flags; }

    @Override
    public void writeHeader() {
        writeByte(formatMajor);
        writeByte(formatMinor);
        writeShort((short) formatType);
        writeShort(checksumLength);
        writeShort(padding);
    }

    @Override
    public void writeBody() {
        writeBytes(buffer5);
    }

    // Serializes the fields into a FlatBuffers table and keeps the bytes and their length.
    public void reset() {
        builder.clear();
        // All three strings are created before createProfile opens the table, since the builder
        // rejects nested creation; name goes to slot 11, note to slot 22 and tag to slot 23.
        nameOffset = builder.createString(name);
        noteOffset = builder.createString(note);
        tagOffset = builder.createString(tag);
        // Arguments change names on the way in: rank becomes select (slot 6), stamp becomes since
        // (slot 9), total becomes amount (slot 10), category becomes type (slot 15) and the tag
        // offset becomes statusOffset. flags, a short, widens into the int parameter.
        tableOffset = createProfile(builder, key,
        scale, mode, count,
        rank, size, level,
        stamp, total, nameOffset,
        weight, length, timestamp,
        category, code, rating,
        priority, flags, enabled,
        noteOffset, tagOffset);
        builder.finish(tableOffset);
        buffer5 = builder.sizedByteArray();
        // Narrowed to 16 bits, so more than 32767 bytes wraps to a negative count.
        checksumLength = (short) buffer5.length;
    }

    /**
     * Slots 0 to 23; slots 4, 5 and 16 are never filled and read back as defaults.
     */
    public void startProfile(FlatBufferBuilder builder) { builder.startObject(24);    }

    public void addIntSlot0(FlatBufferBuilder builder, long v) { builder.addInt(0, (int) v, 0);    }

    public void addIntSlot1(FlatBufferBuilder builder, int v) { builder.addInt(1, v, 0);    }

    public void addByteSlot2(FlatBufferBuilder builder, byte v) { builder.addByte(2, v, 0);    }

    public void addIntSlot3(FlatBufferBuilder builder, int v) { builder.addInt(3, v, 0);    }

    public void addShortSlot6(FlatBufferBuilder builder, short v) { builder.addShort(6, v, 0);    }

    public void addIntSlot7(FlatBufferBuilder builder, long v) { builder.addInt(7, (int) v, 0);    }

    public void addIntSlot8(FlatBufferBuilder builder, int v) { builder.addInt(8, v, 0);    }

    public void addIntSlot9(FlatBufferBuilder builder, long v) { builder.addInt(9, (int) v, 0);    }

    /**
     * Only the low 32 bits survive: a total of 2^32 + 9 is stored as 9.
     */
    public void addIntSlot10(FlatBufferBuilder builder, long v) { builder.addInt(10, (int) v, 0);    }

    public void addOffsetSlot11(FlatBufferBuilder builder, int v) { builder.addOffset(11, v, 0);    }

    public void addShortSlot12(FlatBufferBuilder builder, short v) { builder.addShort(12, v, 0);    }

    public void addShortSlot13(FlatBufferBuilder builder, short v) { builder.addShort(13, v, 0);    }

    public void addIntSlot14(FlatBufferBuilder builder, long v) { builder.addInt(14, (int) v, 0);    }

    public void addByteSlot15(FlatBufferBuilder builder, byte v) { builder.addByte(15, v, 0);    }

    public void addIntSlot17(FlatBufferBuilder builder, long v) { builder.addInt(17, (int) v, 0);    }

    public void addOffsetSlot18(FlatBufferBuilder builder, int v) { builder.addOffset(18, v, 0);    }

    /**
     * Narrows the int to a byte: a priority of 300 is stored as 44, and 256 becomes 0, which
     * equals the default and leaves the slot absent.
     */
    public void addByteSlot19(FlatBufferBuilder builder, int v) { builder.addByte(19, (byte) v, 0);    }

    public void addIntSlot20(FlatBufferBuilder builder, int v) { builder.addInt(20, v, 0);    }

    public void addBooleanSlot21(FlatBufferBuilder builder, boolean v) { builder.addBoolean(21, v, false);    }

    public void addOffsetSlot22(FlatBufferBuilder builder, int v) { builder.addOffset(22, v, 0);    }

    public void addOffsetSlot23(FlatBufferBuilder builder, int v) { builder.addOffset(23, v, 0);    }

    public int endProfile(FlatBufferBuilder builder) {    return builder.endObject();    }

    public int createProfile(FlatBufferBuilder builder,
                        long id, int scale,
                        byte mode, int count,
                        short select, long size,
                        int level, long since,
                        long amount, int nameOffset,
                        short weight, short length,
                        long timestamp, byte type,
                        long code, int rating,
                        int priority, int flags,
                        boolean enabled, int noteOffset,
                        int statusOffset)
    {
        startProfile(builder);
        addOffsetSlot23(builder, statusOffset);
        addOffsetSlot22(builder, noteOffset);
        addIntSlot20(builder, flags);
        // rating is written straight through the builder as a four-byte int in slot 18, among the
        // other int fields.
        builder.addInt(18, rating, 0);
        addIntSlot17(builder, code);
        addIntSlot14(builder, timestamp);
        addOffsetSlot11(builder, nameOffset);
        addIntSlot10(builder, amount);
        addIntSlot9(builder, since);
        addIntSlot8(builder, level);
        addIntSlot7(builder, size);
        addIntSlot3(builder, count);
        addIntSlot1(builder, scale);
        addIntSlot0(builder, id);
        // Two-byte shorts follow the ints, then the boolean and bytes last, keeping alignment
        // padding small; the slot number, not this order, fixes where a reader looks.
        addShortSlot13(builder, length);
        addShortSlot12(builder, weight);
        addShortSlot6(builder, select);
        addBooleanSlot21(builder, enabled);
        addByteSlot19(builder, priority);
        addByteSlot15(builder, type);
        addByteSlot2(builder, mode);
        return endProfile(builder);
    }
}
