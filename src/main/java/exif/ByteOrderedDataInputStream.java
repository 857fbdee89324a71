/*
 * Wraps an input stream in a DataInputStream and reads EXIF-style binary values. Their multi-byte
 * integers follow the byteOrder field, which starts big-endian and can be switched by assigning it
 * between reads. Each read method adds the bytes it consumes to bytesRead, which callers use as
 * the stream position. readShort, readUnsignedShort, readInt and readLong assemble their bytes by
 * hand in the chosen order, readFloat and readDouble build on them, and the other reads delegate
 * to DataInputStream. Mark, reset, skipBytes and readLine are not supported, and skipFully is the
 * way to move forward.
 */
package exif;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * An input stream to parse EXIF data area, which can be written in either little or
 * big endian order.
 */
public class ByteOrderedDataInputStream extends InputStream implements DataInput {
    /**
     * Multi-byte reads compare byteOrder by reference against these two constants, which works
     * because ByteOrder's values are shared singletons.
     */
    public static final ByteOrder LITTLE_ENDIAN_ORDER =
            ByteOrder.LITTLE_ENDIAN;
    public static final ByteOrder BIG_ENDIAN_ORDER =
            ByteOrder.BIG_ENDIAN;

    public final DataInputStream dataStream;
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    public byte[] scratchBuffer;
    public int bytesRead;

    public ByteOrderedDataInputStream(@NonNull InputStream in) {
        this(in,0);
        this.byteOrder = ByteOrder.BIG_ENDIAN;
    }

    /**
     * mark(0) here is called on the wrapped DataInputStream, so it bypasses this class's own mark
     * override, which throws.
     */
    public ByteOrderedDataInputStream(@NonNull InputStream in,int posZaehler) {
        super();
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        this.dataStream = new DataInputStream(in);
        this.dataStream.mark(0);
        this.bytesRead = 0;
        this.byteOrder = ByteOrder.BIG_ENDIAN;
    }

    public ByteOrderedDataInputStream(@NonNull byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
        this.byteOrder = ByteOrder.BIG_ENDIAN;
    }

    public final int available() throws IOException {
        return this.dataStream.available();
    }

    public final void mark(int readlimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    public final int read() throws IOException {
        ++this.bytesRead;
        return this.dataStream.read();
    }

    public final boolean readBoolean() throws IOException {
        ++this.bytesRead;
        return this.dataStream.readBoolean();
    }

    public final byte readByte() throws IOException {
        ++this.bytesRead;
        // Reading through read() lets the end of the stream surface as an EOFException, instead of
        // a -1 that would cast to the byte value -1.
        int result = this.dataStream.read();
        if (result < 0) {
            throw new EOFException();
        } else {
            return (byte)result;
        }
    }

    /**
     * readChar, readBoolean, readUTF and readUnsignedByte delegate to DataInputStream, which
     * decodes big-endian regardless of byteOrder.
     */
    public final char readChar() throws IOException {
        this.bytesRead += 2;
        return this.dataStream.readChar();
    }

    /**
     * Built on readLong, so the IEEE bits follow byteOrder and bytesRead grows by 8.
     */
    public final double readDouble() throws IOException {
        return Double.longBitsToDouble(this.readLong());
    }

    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(this.readInt());
    }

    public final void readFully(@Nullable byte[] dst, int offset, int length) throws IOException {
        this.bytesRead += length;
        this.dataStream.readFully(dst, offset, length);
    }

    public final int readInt() throws IOException {
        this.bytesRead += 4;
        InputStream in = this.dataStream;
        int ch1 = in.read();
        int ch2 = in.read();
        int ch3 = in.read();
        int ch4 = in.read();
        // A byte read past the end comes back as -1. OR-ing the four values is negative only in
        // that case, since every valid byte is 0 to 255.
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        } else if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
            // Example: the bytes 01 02 03 04 give 0x04030201 in little-endian order and 0x01020304
            // in big-endian order.
            return (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + ch1;
        } else if (this.byteOrder == BIG_ENDIAN_ORDER) {
            return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4;
        } else {
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
    }

    @Nullable
    public final String readLine() {
        Log.d("ExifInterface","Currently unsupported");
        return null;
    }

    public final long readLong() throws IOException {
        this.bytesRead += 8;
        InputStream in = this.dataStream;
        int ch1 = in.read();
        int ch2 = in.read();
        int ch3 = in.read();
        int ch4 = in.read();
        int ch5 = in.read();
        int ch6 = in.read();
        int ch7 = in.read();
        int ch8 = in.read();
        if ((ch1 | ch2 | ch3 | ch4 | ch5 | ch6 | ch7 | ch8) < 0) {
            throw new EOFException();
        } else if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
            return ((long)ch8 << 56) + ((long)ch7 << 48) + ((long)ch6 << 40) + ((long)ch5 << 32) + ((long)ch4 << 24) + ((long)ch3 << 16)
                    + ((long)ch2 << 8) + (long)ch1;
        } else if (this.byteOrder == BIG_ENDIAN_ORDER) {
            return ((long)ch1 << 56) + ((long)ch2 << 48) + ((long)ch3 << 40) + ((long)ch4 << 32) + ((long)ch5 << 24) + ((long)ch6 << 16)
                    + ((long)ch7 << 8) + (long)ch8;
        } else {
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
    }

    public final short readShort() throws IOException {
        this.bytesRead += 2;
        InputStream in = this.dataStream;
        int ch1 = in.read();
        int ch2 = in.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        } else if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
            // The cast keeps the sign: the bytes FF FE in big-endian give 0xFFFE, returned as -2,
            // while readUnsignedShort returns 65534 for the same bytes.
            return (short)((ch2 << 8) + ch1);
        } else if (this.byteOrder == BIG_ENDIAN_ORDER) {
            return (short)((ch1 << 8) + ch2);
        } else {
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
    }

    @NonNull
    public final String readUTF() throws IOException {
        this.bytesRead += 2;
        return this.dataStream.readUTF();
    }

    public final int readUnsignedByte() throws IOException {
        ++this.bytesRead;
        return this.dataStream.readUnsignedByte();
    }

    public final int readUnsignedShort() throws IOException {
        this.bytesRead += 2;
        InputStream in = this.dataStream;
        int ch1 = in.read();
        int ch2 = in.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        } else if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
            return (ch2 << 8) + ch1;
        } else if (this.byteOrder == BIG_ENDIAN_ORDER) {
            return (ch1 << 8) + ch2;
        } else {
            throw new IOException("Invalid byte order: " + this.byteOrder);
        }
    }

    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    public final void readFully(@Nullable byte[] dst) throws IOException {
        this.bytesRead += dst.length;
        this.dataStream.readFully(dst);
    }

    public final int read(@Nullable byte[] b, int off, int len) throws IOException {
        int count = this.dataStream.read(b, off, len);
        this.bytesRead += count;
        return count;
    }

    public final int skipBytes(int n) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    /**
     * Advances by exactly byteCount bytes. Whenever the wrapped stream's skip returns 0 or less,
     * it falls back to reading into a lazily created 8192-byte scratch buffer.
     */
    public final void skipFully(int byteCount) throws IOException {
        int totalBytesSkipped;
        int skipped;
        for(totalBytesSkipped = 0; totalBytesSkipped < byteCount; totalBytesSkipped += skipped) {
            int wanted = byteCount - totalBytesSkipped;
            skipped = (int)this.dataStream.skip(wanted);
            if (skipped <= 0) {
                if (this.scratchBuffer == null) {
                    this.scratchBuffer = new byte[8192];
                }

                int numOfByte;
                // Each read takes at most one buffer's worth: skipping 20000 bytes purely by reads
                // takes 8192, then 8192, then 3616.
                if (wanted > 8192) {
                    numOfByte = 8192;
                } else {
                    numOfByte = wanted;
                }

                skipped = this.dataStream.read(this.scratchBuffer, 0, numOfByte);
                // A result of -1 means the stream ended before byteCount bytes were skipped.
                if (skipped == -1) {
                    throw new EOFException("Reached EOF while skipping " + byteCount + " bytes.");
                }
            }
        }

        // The counter is updated once, after the loop, so an EOFException leaves bytesRead at its
        // value from before the call.
        this.bytesRead += totalBytesSkipped;
    }
}
