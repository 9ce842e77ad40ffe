/*
 * Reads and builds a FlatBuffers table of five unsigned 32-bit values in slots 0 to 4. A reader
 * comes from getRootAsFileRecord, which positions the object on the table inside a ByteBuffer.
 * Getters then look up each slot through the vtable, and setters overwrite stored values in place.
 * The static helpers build the same table through a FlatBufferBuilder.
 */
package app.cyrevel;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FileRecord extends Table {
// @FlatBuffer 文件记录

    // scalar fields
    public long getTimeSec() {
        // Vtable entry 4 is slot 0, with entries stepping by 2. An offset of 0 means the field was
        // left out, so the default 0 is returned. Masking reads the int as unsigned, so a stored
        // -1 comes back as 4294967295.
        int o = __offset(4);
        return o != 0 ? 0L + (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public boolean setTimeSec(long value) {
        int o = __offset(4);
        // The in-place update works only when the field is stored. A field written with its
        // default 0 was omitted by the builder, so this returns false and nothing changes.
        if (o != 0) {
            bb.putInt(o + bb_pos, (int) value);
            return true;
        } else {
            return false;
        }
    }

    public static void addTimeSec(FlatBufferBuilder builder, long timeSec) {
        builder.addInt(0, (int) timeSec, 0);
    }

    public long getTimeNanos() {
        int o = __offset(6);
        return o != 0 ? 0L + (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public boolean setTimeNanos(long value) {
        int o = __offset(6);
        if (o != 0) {
            bb.putInt(o + bb_pos, (int) value);
            return true;
        } else {
            return false;
        }
    }

    public static void addTimeNanos(FlatBufferBuilder builder, long timeNanos) {
        builder.addInt(1, (int) timeNanos, 0);
    }

    public long getCrc() {
        int o = __offset(8);
        return o != 0 ? 0L + (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public boolean setCrc(long value) {
        int o = __offset(8);
        if (o != 0) {
            bb.putInt(o + bb_pos, (int) value);
            return true;
        } else {
            return false;
        }
    }

    public static void addCrc(FlatBufferBuilder builder, long crc) {
        builder.addInt(2, (int) crc, 0);
    }

    public long getSize() {
        int o = __offset(10);
        return o != 0 ? 0L + (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public boolean setSize(long value) {
        int o = __offset(10);
        if (o != 0) {
            bb.putInt(o + bb_pos, (int) value);
            return true;
        } else {
            return false;
        }
    }

    public static void addSize(FlatBufferBuilder builder, long size) {
        builder.addInt(3, (int) size, 0);
    }

    public long getPosition() {
        int o = __offset(12);
        return o != 0 ? 0L + (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
    }

    public boolean setPosition(long value) {
        int o = __offset(12);
        if (o != 0) {
            bb.putInt(o + bb_pos, (int) value);
            return true;
        } else {
            return false;
        }
    }

    public static void addPosition(FlatBufferBuilder builder, long position) {
        builder.addInt(4, (int) position, 0);
    }

    public static FileRecord getRootAsFileRecord(ByteBuffer _bb) {
        return getRootAsFileRecord(_bb, new FileRecord());
    }

    public static FileRecord getRootAsFileRecord(ByteBuffer _bb, FileRecord obj) {
        // Sets the caller's buffer to little-endian, then adds the root offset read at the current
        // position to that position to find the table.
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public FileRecord init(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    public static void startFileRecord(FlatBufferBuilder builder) {
        builder.startObject(5);
    }

    public static int endFileRecord(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createFileRecord(FlatBufferBuilder builder, long timeSec, long timeNanos, long crc, long size, long position) {
        // Builds the table in one call, adding fields from slot 4 down to slot 0; the returned
        // offset is what builder.finish needs.
        builder.startObject(5);
        addPosition(builder, position);
        addSize(builder, size);
        addCrc(builder, crc);
        addTimeNanos(builder, timeNanos);
        addTimeSec(builder, timeSec);
        return FileRecord.endFileRecord(builder);
    }
}
