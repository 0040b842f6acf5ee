/*
 * Reads a GIF stream's signature, screen descriptor, color tables and per-frame metadata from a
 * ByteBuffer into a CachedLayoutState, without decoding pixels. parseHeader2 drives the walk,
 * while readByte, readBlock, readColorTable and skipSubBlocks advance the shared buffer position.
 * Any read failure sets header.hasSavedState, which hasError reports and which stops further
 * parsing. buffer and header must both be set before parseHeader2 runs. Each image descriptor
 * appends its LayoutStateOwner to header.spans and increments anchorPosition.
 */
package unnamed;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser {
    /**
     * Holds the current data sub-block. 256 bytes covers the largest length a single length byte
     * can give (255).
     */
    public final byte[] block = new byte[256];
    /**
     * Length read by the last readBlock. It is also 0 once the buffer runs out, since readByte
     * then returns 0.
     */
    public int blockSize = 0;
    public ByteBuffer buffer;
    public CachedLayoutState header;

    public final boolean hasError() {
        // hasSavedState serves as the parser's error flag.
        return this.header.hasSavedState;
    }

    public final CachedLayoutState parseHeader2() {
        CachedLayoutState pVar;
        StringBuilder sb;
        // header must also be non-null here, because hasError dereferences it. A header already
        // flagged as failed is returned unchanged.
        if (this.buffer != null) {
            int readByte;
            if (!hasError()) {
                sb = new StringBuilder();
                // The first six bytes are the signature and version; only the GIF prefix is
                // checked.
                for (int i = 0; i < 6; i++) {
                    sb.append((char) readByte());
                }
                if (!sb.toString().startsWith("GIF")) {
                    this.header.hasSavedState = true;
                } else {
                    // The two shorts after the signature are the logical screen width and height,
                    // kept in startOffset and endOffset.
                    this.header.startOffset = this.buffer.getShort();
                    this.header.endOffset = this.buffer.getShort();
                    readByte = readByte();
                    // Bit 7 of the packed byte flags a global color table. The low three bits give
                    // its size as 2^(n+1), so low bits 7 give 256 entries and 0 gives 2.
                    this.header.isFullSpan = (readByte & 0x80) != 0;
                    this.header.columnIndex = (int) Math.pow(2.0, (readByte & 7) + 1);
                    // Background color index, followed by the pixel aspect byte, which is read
                    // only to move past it.
                    this.header.rowIndex = readByte();
                    readByte();
                    if (this.header.isFullSpan && !hasError()) {
                        this.header.savedOffsets = readColorTable(this.header.columnIndex);
                        pVar = this.header;
                        // lineCount becomes the packed color at the background index.
                        if (pVar.savedOffsets != null) {
                            pVar.lineCount = pVar.savedOffsets[pVar.rowIndex];
                        }
                    }
                }
                if (!hasError()) {
                    int i = 0;
                    // Each pass reads one block introducer. The loop ends when the trailer sets i
                    // to 1 or an error is flagged, and an unknown introducer flags an error.
                    while (i == 0 && !hasError() && this.header.anchorPosition <= Integer.MAX_VALUE) {
                        readByte = readByte();
                        // 0x21 starts an extension, 0x2C an image descriptor, 0x3B ends the stream
                        if (readByte != 33) {
                            if (readByte != 44) {
                                if (readByte != 59) {
                                    this.header.hasSavedState = true;
                                } else {
                                    i = 1;
                                }
                            } else {
                                // Reuses whatever frame header.owner holds, normally one made by a
                                // preceding graphic control extension. A new frame is created only
                                // when none exists yet.
                                if (this.header.owner == null) {
                                    this.header.owner = new LayoutStateOwner();
                                }
                                pVar = this.header;
                                // Frame left, top, width and height, read as four shorts.
                                pVar.owner.x = this.buffer.getShort();
                                this.header.owner.y = this.buffer.getShort();
                                this.header.owner.width = this.buffer.getShort();
                                this.header.owner.height = this.buffer.getShort();
                                readByte = readByte();
                                // In the image descriptor's packed byte, bit 7 flags a local color
                                // table, bit 6 interlacing, and the low three bits give the table
                                // size as in the global case.
                                boolean hasLocalTable = (readByte & 0x80) != 0;
                                int pow = (int) Math.pow(2.0, (readByte & 7) + 1);
                                pVar = this.header;
                                pVar.owner.interlaced = (readByte & 64) != 0;
                                if (hasLocalTable) {
                                    this.header.owner.localColorTable = readColorTable(pow);
                                } else {
                                    this.header.owner.localColorTable = null;
                                }
                                // Records where this frame's image data begins, at the LZW minimum
                                // code size byte. That byte is then read past, and the compressed
                                // data sub-blocks are skipped.
                                this.header.owner.dataPosition = this.buffer.position();
                                readByte();
                                skipSubBlocks();
                                if (!hasError()) {
                                    // Only frames read without error are counted and added to
                                    // spans.
                                    this.header.anchorPosition = this.header.anchorPosition + 1;
                                    this.header.spans.add(this.header.owner);
                                }
                            }
                        } else {
                            int readByte2 = readByte();
                            int readByte3;
                            // Label 0x01 is plain text, 0xF9 graphic control, 0xFE comment and
                            // 0xFF application. Plain text, comment and unknown labels are skipped
                            // whole.
                            if (readByte2 != 1) {
                                if (readByte2 != 249) {
                                    if (readByte2 != 254) {
                                        if (readByte2 != 255) {
                                            skipSubBlocks();
                                        } else {
                                            // The first sub-block of an application extension
                                            // holds the 11-byte identifier compared below.
                                            readBlock();
                                            sb = new StringBuilder();
                                            for (int j = 0; j < 11; j++) {
                                                sb.append((char) this.block[j]);
                                            }
                                            if (sb.toString().equals("NETSCAPE2.0")) {
                                                // Reads NETSCAPE sub-blocks until a zero-length one
                                                // or an error. A sub-block whose first byte is 1
                                                // carries the loop count in its next two bytes.
                                                do {
                                                    readBlock();
                                                    if (this.block[0] == (byte) 1) {
                                                        byte loopLow = this.block[1];
                                                        byte loopHigh = this.block[2];
                                                    }
                                                } while (this.blockSize > 0 && !hasError());
                                            } else {
                                                skipSubBlocks();
                                            }
                                        }
                                    } else {
                                        skipSubBlocks();
                                    }
                                } else {
                                    // Graphic control extension
                                    this.header.owner = new LayoutStateOwner();
                                    // Skips the block size byte before the packed field.
                                    readByte();
                                    readByte3 = readByte();
                                    LayoutStateOwner laneSpan2 = this.header.owner;
                                    // Bits 2 to 4 give the disposal method, and 0 is treated as 1.
                                    laneSpan2.disposalMethod = (readByte3 & 28) >> 2;
                                    if (laneSpan2.disposalMethod == 0) {
                                        laneSpan2.disposalMethod = 1;
                                    }
                                    laneSpan2.hasTransparency = (readByte3 & 1) != 0;
                                    // The delay counts hundredths of a second. Values under 2 are
                                    // raised to 10, and the result is stored times 10, so a raw 0
                                    // gives 100 and a raw 5 gives 50.
                                    short delay = buffer.getShort();
                                    if (delay < 2) {
                                        delay = 10;
                                    }
                                    this.header.owner.delay = delay * 10;
                                    this.header.owner.transparentIndex = readByte();
                                    // Block terminator of the extension.
                                    readByte();
                                }
                            } else {
                                skipSubBlocks();
                            }
                        }
                    }
                    // A negative frame count flags the header as failed.
                    if (header.anchorPosition < 0) {
                        header.hasSavedState = true;
                    }
                }
                return this.header;
            }
            return this.header;
        }
        // Without a buffer, the state is logged and null is returned.
        Log.e("GifHeaderParser", "You must call setData() before parseHeader()");
        return null;
    }

    public final int readByte() {
        // Returns the next byte as 0 to 255. On any failure, such as reading past the limit, it
        // flags the error and returns 0, which sub-block loops also treat as a terminator.
        try {
            return buffer.get() & 0xFF;
        } catch (Exception e) {
            header.hasSavedState = true;
            return 0;
        }
    }

    public final void readBlock() {
        // Reads a length byte, then that many bytes into block. A single bulk get fills the block,
        // so the loop ends after one pass or throws, and a throw flags the error.
        blockSize = readByte();
        if (blockSize > 0) {
            int i = 0;
            try {
                while (i < blockSize) {
                    int i2 = blockSize - i;
                    buffer.get(block, i, i2);
                    i += i2;
                }
            } catch (Exception e) {
                Log.isLoggable("GifHeaderParser", 3);
                header.hasSavedState = true;
            }
        }
    }

    public final int[] readColorTable(int i) {
        // Reads count*3 RGB bytes and packs each entry as opaque ARGB, so 0x12, 0x34, 0x56 becomes
        // 0xFF123456. A successful result has 256 slots with unused ones left zero. On underflow
        // the error is flagged and null is returned.
        byte[] bArr = new byte[(i * 3)];
        int[] iArr = null;
        try {
            buffer.get(bArr);
            iArr = new int[256];
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                int i4 = i2 + 1;
                int b = bArr[i2] & 0xff;
                int i5 = i4 + 1;
                int b2 = bArr[i4] & 0xff;
                i2 = i5 + 1;
                int i6 = ((b << 16) | -16777216) | (b2 << 8);
                iArr[i3] = i6 | (bArr[i5] & 0xff);
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable("GifHeaderParser", 3);
            header.hasSavedState = true;
        }
        return iArr;
    }

    public final void skipSubBlocks() {
        int i;
        do {
            // Each sub-block is skipped by its length byte, with the position clamped to the
            // limit. A zero length ends the loop, including the 0 that readByte returns at the end
            // of the buffer.
            i = readByte();
            ((Buffer) buffer).position(Math.min(this.buffer.position() + i, this.buffer.limit()));
        } while (i > 0);
    }
}
