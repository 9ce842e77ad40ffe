/*
 * Writes and reads a five-slot FlatBuffers table of stream timing values: IP lookup, library load,
 * connection, stream start and stream full. The static add and create methods build the table
 * inside a caller's FlatBufferBuilder. getRootAsStreamTiming and bind attach an instance to an
 * existing buffer, so the getters can read the slots and the setters can overwrite them in place.
 * Each value is stored as a 4-byte int and read back as an unsigned 32-bit long.
 */
package app.stats.flat;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StreamTiming extends Table
{
	public static void addConnTime(FlatBufferBuilder builder, long connTime)
	{
		// Slot 2; the long is cast to int and keeps only its low 32 bits.
		builder.addInt(2, (int) connTime, 0);
	}



	public static void addGetIpTime(FlatBufferBuilder builder, long getIpTime)
	{
		builder.addInt(0, (int) getIpTime, 0);
	}



	public static void addGetLibTime(FlatBufferBuilder builder, long getLibTime)
	{
		builder.addInt(1, (int) getLibTime, 0);
	}



	public static void addStreamFullTime(FlatBufferBuilder builder, long streamFullTime)
	{
		builder.addInt(4, (int) streamFullTime, 0);
	}



	public static void addStreamStartTime(FlatBufferBuilder builder, long streamStartTime)
	{
		builder.addInt(3, (int) streamStartTime, 0);
	}



	public static int createStreamTiming(FlatBufferBuilder builder, long getIpTime, long getLibTime, long connTime, long streamStartTime, long streamFullTime)
	{
		// The table is opened with 5 slots for ids 0 to 4. All five fields are ints, so their
		// order does not affect padding.
		builder.startObject(5);
		addStreamFullTime(builder, streamFullTime);
		addStreamStartTime(builder, streamStartTime);
		addConnTime(builder, connTime);
		addGetLibTime(builder, getLibTime);
		addGetIpTime(builder, getIpTime);
		return endStreamTiming(builder);
	}



	public static int endStreamTiming(FlatBufferBuilder builder)
	{
		return builder.endObject();
	}



	public static StreamTiming getRootAsStreamTiming(ByteBuffer _bb)
	{
		return getRootAsStreamTiming(_bb, new StreamTiming());
	}



	public static StreamTiming getRootAsStreamTiming(ByteBuffer _bb, StreamTiming obj)
	{
		// This switches the caller's buffer to little-endian. The int at the current position is
		// the root offset relative to that position, so adding the position gives the table's
		// absolute start.
		_bb.order(ByteOrder.LITTLE_ENDIAN);
		return (obj.bind(_bb.getInt(_bb.position()) + _bb.position(), _bb));
	}



	public static void startStreamTiming(FlatBufferBuilder builder)
	{
		builder.startObject(5);
	}



	public long getConnTime()
	{
		// The vtable entry for slot n sits at 4 + 2n, so 8 is slot 2, connTime. A result of 0
		// means the field was omitted, and the getter returns 0.
		int o = __offset(8);
		// Masking with 0xFFFFFFFFL reads the int as unsigned: a stored -1 comes back as
		// 4294967295.
		return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
	}



	public long getGetIpTime()
	{
		int o = __offset(4);
		return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
	}



	public long getGetLibTime()
	{
		int o = __offset(6);
		return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
	}



	public long getStreamFullTime()
	{
		int o = __offset(12);
		return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
	}



	public long getStreamStartTime()
	{
		int o = __offset(10);
		return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0;
	}



	public StreamTiming bind(int _i, ByteBuffer _bb)
	{
		// Later reads resolve vtable offsets against this table start and buffer.
		bb_pos = _i;
		bb = _bb;
		return this;
	}



	public boolean setConnTime(long connTime)
	{
		int o = __offset(8);
		// The value can only be overwritten if the field exists in the buffer. A field that was 0
		// at build time was omitted, so the setter returns false and changes nothing.
		if (o != 0)
		{
			bb.putInt(o + bb_pos, (int) connTime);
			return true;
		}
		else
		{
			return false;
		}
	}



	public boolean setGetIpTime(long getIpTime)
	{
		int o = __offset(4);
		if (o != 0)
		{
			bb.putInt(o + bb_pos, (int) getIpTime);
			return true;
		}
		else
		{
			return false;
		}
	}



	public boolean setGetLibTime(long getLibTime)
	{
		int o = __offset(6);
		if (o != 0)
		{
			bb.putInt(o + bb_pos, (int) getLibTime);
			return true;
		}
		else
		{
			return false;
		}
	}



	public boolean setStreamFullTime(long streamFullTime)
	{
		int o = __offset(12);
		if (o != 0)
		{
			bb.putInt(o + bb_pos, (int) streamFullTime);
			return true;
		}
		else
		{
			return false;
		}
	}



	public boolean setStreamStartTime(long streamStartTime)
	{
		int o = __offset(10);
		if (o != 0)
		{
			bb.putInt(o + bb_pos, (int) streamStartTime);
			return true;
		}
		else
		{
			return false;
		}
	}
}
