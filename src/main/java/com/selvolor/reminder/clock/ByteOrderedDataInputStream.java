/*
 * Reads primitive values from a byte array or stream in a switchable byte order, while position
 * counts how many bytes the calls have consumed. Multi-byte integers are built by hand from single
 * reads, so the byteOrder field, big-endian by default, decides their layout; floats and doubles
 * reuse readInt and readLong. readChar and readUTF go to the wrapped DataInputStream, which reads
 * them big-endian whatever byteOrder says. Mark, reset and skipBytes throw, so skipFully is the
 * way to move forward.
 */
package com.selvolor.reminder.clock;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ByteOrderedDataInputStream extends InputStream implements DataInput {
    public static final ByteOrder LITTLE_ENDIAN = ByteOrder.LITTLE_ENDIAN;
    public static final ByteOrder BIG_ENDIAN = ByteOrder.BIG_ENDIAN;
    /**
     * Every read goes through this wrapper; bytes taken from it directly would not be counted in
     * position.
     */
    public final DataInputStream dataInput;
    /**
     * Public and mutable: callers switch it between the two constants before multi-byte reads, and
     * any other value, such as null, makes the hand-built reads throw an IOException.
     */
    public ByteOrder byteOrder;
    /**
     * Allocated by skipFully the first time it is needed, then reused by later skips.
     */
    public byte[] skipBuffer;
    /**
     * Counts bytes consumed since construction; the read methods add their own width before or
     * after delegating.
     */
    public int position;

    public ByteOrderedDataInputStream(byte[] bytes) {
        byteOrder = ByteOrder.BIG_ENDIAN;
        dataInput = new DataInputStream(new ByteArrayInputStream(bytes));
        dataInput.mark(0);
        position = 0;
        byteOrder = ByteOrder.BIG_ENDIAN;
    }

    public ByteOrderedDataInputStream(InputStream inputStream) {
        byteOrder = ByteOrder.BIG_ENDIAN;
        dataInput = new DataInputStream(inputStream);
        dataInput.mark(0);
        position = 0;
        byteOrder = ByteOrder.BIG_ENDIAN;
    }

    public ByteOrderedDataInputStream(InputStream inputStream, int ignored) {
        byteOrder = ByteOrder.BIG_ENDIAN;
        dataInput = new DataInputStream(inputStream);
        dataInput.mark(0);
        position = 0;
        byteOrder = ByteOrder.BIG_ENDIAN;
    }

    @Override
    public int available() throws IOException {
        return dataInput.available();
    }

    @Override
    public void mark(int readLimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public int read() throws IOException {
        ++this.position;
        return dataInput.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // position grows by the count read actually returned, which may be fewer than length.
        int bytesRead = dataInput.read(buffer, offset, length);
        this.position += bytesRead;
        return bytesRead;
    }

    @Override
    public boolean readBoolean() throws IOException {
        ++position;
        return dataInput.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        ++this.position;
        int ch = dataInput.read();
        // read returns -1 at end of stream, which is turned into an EOFException instead of a byte
        // value.
        if (ch < 0) {
            throw new EOFException();
        }
        return (byte) ch;
    }

    @Override
    public char readChar() throws IOException {
        this.position += 2;
        return dataInput.readChar();
    }

    /**
     * Goes through readLong, so the byte order and the 8-byte position step apply to doubles too.
     */
    @Override
    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public void readFully(byte[] b, int s, int l) throws IOException {
        this.position += l;
        dataInput.readFully(b, s, l);
    }

    @Override
    public void readFully(byte[] buffer) throws IOException {
        this.position += buffer.length;
        dataInput.readFully(buffer);
    }

    @Override
    public int readInt() throws IOException {
        this.position += 4;
        int ch1 = dataInput.read();
        int ch2 = dataInput.read();
        int ch3 = dataInput.read();
        int ch4 = dataInput.read();
        // Each read yields 0 to 255, or -1 at end, so the OR of all four is negative only if some
        // byte was missing.
        if ((ch1 | ch2 | ch3 | ch4) >= 0) {
            // Example: bytes 12 34 56 78 (hex) give 0x78563412 here and 0x12345678 in the
            // big-endian branch.
            if (byteOrder == LITTLE_ENDIAN) {
                return ch4 << 24 | ch3 << 16 | ch2 << 8 | ch1;
            }
            if (byteOrder == BIG_ENDIAN) {
                return ch1 << 24 | ch2 << 16 | ch3 << 8 | ch4;
            }

            throw new IOException("Invalid byte order: " + byteOrder);
        }
        throw new EOFException();
    }

    /**
     * Returns null without reading anything, so position does not change.
     */
    @Override
    public String readLine() {
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    @Override
    public long readLong() throws IOException {
        this.position += 8;
        int ch1 = dataInput.read();
        int ch2 = dataInput.read();
        int ch3 = dataInput.read();
        int ch4 = dataInput.read();
        int ch5 = dataInput.read();
        int ch6 = dataInput.read();
        int ch7 = dataInput.read();
        int ch8 = dataInput.read();
        if ((ch1 | ch2 | ch3 | ch4 | ch5 | ch6 | ch7 | ch8) >= 0) {
            if (byteOrder == LITTLE_ENDIAN) {
                return (long) ch8 << 56 | (long) ch7 << 48 | (long) ch6 << 40 | (long) ch5 << 32
                        | (long) ch4 << 24 | (long) ch3 << 16 | (long) ch2 << 8 | (long) ch1;
            }
            if (byteOrder == BIG_ENDIAN) {
                return (long) ch1 << 56 | (long) ch2 << 48 | (long) ch3 << 40 | (long) ch4 << 32
                        | (long) ch5 << 24 | (long) ch6 << 16 | (long) ch7 << 8 | (long) ch8;
            }

            throw new IOException("Invalid byte order: " + byteOrder);
        }
        throw new EOFException();
    }

    /**
     * Built the same way as readUnsignedShort, but the short cast turns the top bit into a sign:
     * big-endian bytes FF FE give -2 here and 65534 there.
     */
    @Override
    public short readShort() throws IOException {
        this.position += 2;
        int ch1 = dataInput.read();
        int ch2 = dataInput.read();
        if ((ch1 | ch2) >= 0) {
            if (byteOrder == LITTLE_ENDIAN) {
                return (short) (ch2 << 8 | ch1);
            } else if (byteOrder == BIG_ENDIAN) {
                return (short) (ch1 << 8 | ch2);
            } else {
                throw new IOException("Invalid byte order: " + byteOrder);
            }
        } else {
            throw new EOFException();
        }
    }

    @Override
    public String readUTF() throws IOException {
        this.position += 2;
        return dataInput.readUTF();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        ++this.position;
        return dataInput.readUnsignedByte();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        this.position += 2;
        int ch1 = dataInput.read();
        int ch2 = dataInput.read();
        if ((ch1 | ch2) >= 0) {
            if (byteOrder == LITTLE_ENDIAN) {
                return ch2 << 8 | ch1;
            }
            if (byteOrder == BIG_ENDIAN) {
                return ch1 << 8 | ch2;
            }

            throw new IOException("Invalid byte order: " + byteOrder);
        }
        throw new EOFException();

    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override
    public int skipBytes(int bytes) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    /**
     * Moves forward exactly length bytes or throws EOFException; position is only updated after
     * the whole loop, so a failed skip leaves it unchanged, and a length of zero or less skips
     * nothing.
     */
    public void skipFully(int length) throws IOException {
        int totalSkipped;
        int skipped;
        for (totalSkipped = 0; totalSkipped < length; totalSkipped += skipped) {
            skipped = (int) dataInput.skip(length - totalSkipped);
            if (skipped <= 0) {
                // skip() made no progress, so read into a scratch buffer instead
                if (skipBuffer == null) {
                    skipBuffer = new byte[8192];
                }

                // Caps each fallback read at the buffer size: skipping 20000 bytes this way reads
                // at most 8192, 8192 and then 3616 bytes, and loops again if read returns fewer.
                int bytesToSkip = Math.min(8192, length - totalSkipped);
                skipped = dataInput.read(skipBuffer, 0, bytesToSkip);
                // Only -1 ends the fallback with an error; a short positive count just adds to
                // totalSkipped.
                if (skipped == -1) {
                    throw new EOFException("Reached EOF while skipping " + length + " bytes.");
                }
            }
        }

        this.position += totalSkipped;
    }


}
