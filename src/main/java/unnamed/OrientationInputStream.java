package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A thin {@link InputStream} wrapper that inserts an APP1 Exif segment carrying the given orientation
 * right after the first two bytes (the SOI marker) of the wrapped {@link InputStream}.
 *
 * <p>This class is not thread safe.
 */
public final class OrientationInputStream extends FilterInputStream {
	public static final byte[] EXIF_HEADER = {
			(byte)0xFF, (byte)0xE1,
			//length
			(byte)0x00, (byte)0x1C,
			'E',
			'x',
			'i',
			'f',
			(byte)0x00,
			(byte)0x00,
			//byte order
			'M',
			'M',
			(byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x08,
			(byte)0x00, (byte)0x01,
			(byte)0x01, (byte)0x12,
			(byte)0x00, (byte)0x02,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x01,
			(byte)0x00,
	};

	/**
	 * EXIF_HEADER holds 29 bytes, so headerLength is 31 and the orientation byte is stream
	 * position 31.
	 */
	public static final int headerLength;

	static {
		// SOI marker plus the Exif header
		headerLength = EXIF_HEADER.length + 2;
	}

	public final byte orientation;
	/**
	 * Counts the bytes handed out so far. It decides whether the next byte comes from the wrapped
	 * stream, the header table or the orientation field.
	 */
	public int position;

	public OrientationInputStream(InputStream in, int orientation) {
		super(in);
		// Accepts -1 through 8. A value of -1 is stored as the byte 0xFF.
		if (orientation < -1
				|| orientation > 8) {
			Logger2.fail("Cannot add invalid orientation: " + orientation);
			// throw null raises a NullPointerException.
			throw null;
		}
		this.orientation = (byte) orientation;
	}

	/**
	 * Marking is unsupported because position cannot be rewound together with the wrapped stream.
	 */
	@Override
	public void mark(int readlimit) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		int read;
		// The SOI branch reads at most what is left of the first two bytes, and header bytes are
		// copied only up to the orientation byte. Reads near the start may therefore return fewer
		// bytes than requested.
		if (position > headerLength) { //header is done
			read = super.read(buffer, byteOffset, byteCount);
		} else if (position == headerLength) {
			//only the orientation byte is left
			buffer[byteOffset] = orientation;
			read = 1;
		} else if (position < 2) {
			//read SOI
			read = super.read(buffer, byteOffset, 2 - position);
		} else {
			//read EXIF header onwards
			read = Math.min(headerLength - position, byteCount);
			//offset the exif header with 2 bytes for SOI marker
			System.arraycopy(EXIF_HEADER, position - 2, buffer, byteOffset, read);
		}
		// An end-of-stream result of -1 leaves position unchanged.
		if (read > 0) {
			position += read;
		}
		return read;
	}

	@Override
	public void reset() {
		throw new UnsupportedOperationException();
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long skip = super.skip(byteCount);
		if (skip > 0) {
			position += skip;
		}
		return skip;
	}

	@Override
	public int read() throws IOException {
		int value;
		//the wrapped stream supplies the SOI and everything after the inserted header
		if (position < 2 || position > headerLength) {
			value = super.read();
		} else if (position == headerLength) {
			//orientation byte
			value = orientation;
		} else {
			value = EXIF_HEADER[position - 2] & 0xFF;
		}
		if (value != -1) {
			position++;
		}
		return value;
	}
}
