package com.renvanex.base.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Writes values in the MessagePack binary form (array headers, strings, integers, booleans) and
 * gives the size each value takes, so a Packable can tell its length before it is written.
 */
public class PackWriter {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final OutputStream out;

	public PackWriter(OutputStream out) {
		this.out = out;
	}

	public void packArrayHeader(int size) throws IOException {
		if (size < 16) {
			out.write(0x90 | size);
		} else if (size < 65536) {
			out.write(0xdc);
			writeShort(size);
		} else {
			out.write(0xdd);
			writeInt(size);
		}
	}

	public void pack(boolean v) throws IOException {
		out.write(v ? 0xc3 : 0xc2);
	}

	public void pack(long v) throws IOException {
		if (v >= 0) {
			if (v < 128) {
				out.write((int) v);
			} else if (v < 256) {
				out.write(0xcc);
				out.write((int) v);
			} else if (v < 65536) {
				out.write(0xcd);
				writeShort((int) v);
			} else if (v < 4294967296L) {
				out.write(0xce);
				writeInt((int) v);
			} else {
				out.write(0xcf);
				writeLong(v);
			}
		} else {
			if (v >= -32) {
				out.write(0xe0 | (int) (v & 0x1f));
			} else if (v >= Byte.MIN_VALUE) {
				out.write(0xd0);
				out.write((int) v & 0xff);
			} else if (v >= Short.MIN_VALUE) {
				out.write(0xd1);
				writeShort((int) v);
			} else if (v >= Integer.MIN_VALUE) {
				out.write(0xd2);
				writeInt((int) v);
			} else {
				out.write(0xd3);
				writeLong(v);
			}
		}
	}

	/**
	 * A null string is written as nil.
	 */
	public void pack(String s) throws IOException {
		if (s == null) {
			out.write(0xc0);
			return;
		}
		byte[] b = s.getBytes(UTF8);
		int n = b.length;
		if (n < 32) {
			out.write(0xa0 | n);
		} else if (n < 256) {
			out.write(0xd9);
			out.write(n);
		} else if (n < 65536) {
			out.write(0xda);
			writeShort(n);
		} else {
			out.write(0xdb);
			writeInt(n);
		}
		out.write(b);
	}

	/**
	 * Bytes of an integer, or of an array header holding that many values.
	 */
	public static int sizeOf(long v) {
		if (v >= 0) {
			return v < 128 ? 1 : v < 256 ? 2 : v < 65536 ? 3 : v < 4294967296L ? 5 : 9;
		}
		return v >= -32 ? 1 : v >= Byte.MIN_VALUE ? 2 : v >= Short.MIN_VALUE ? 3
				: v >= Integer.MIN_VALUE ? 5 : 9;
	}

	public static int sizeOf(String s) {
		if (s == null) {
			return 1;
		}
		int n = s.getBytes(UTF8).length;
		return n + (n < 32 ? 1 : n < 256 ? 2 : n < 65536 ? 3 : 5);
	}

	public static int sizeOfBoolean(boolean v) {
		return 1;
	}

	private void writeShort(int v) throws IOException {
		out.write((v >>> 8) & 0xff);
		out.write(v & 0xff);
	}

	private void writeInt(int v) throws IOException {
		writeShort(v >>> 16);
		writeShort(v);
	}

	private void writeLong(long v) throws IOException {
		writeInt((int) (v >>> 32));
		writeInt((int) v);
	}
}
