/*
 * Encodes a list of header name/value pairs into an HPACK header block written to one okio Buffer.
 * writeHeaders drives the work: for each header it looks for an index in the static table, then in
 * the dynamic table held in `table`. It then emits an indexed field or a literal through
 * writeInteger and writeStringLiteral. Indexed literals are added with insertEntry, which calls
 * evictEntries to remove the oldest entries so that tableSize stays within maxTableSize. The
 * peer's decoder rebuilds the same table, so blocks must be written in order through a single
 * instance.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.internal.Util;
import okio.Buffer;
import okio.ByteString;

public final class HpackEncoder {
    /**
     * Byte limit for the dynamic table; after each insertEntry, tableSize (the sum of entry sizes)
     * is at or below it.
     */
    public int maxTableSize;
    public final Buffer sink;
    public int tableSize;
    /**
     * Read and cleared by writeHeaders; pendingMinSize stays Integer.MAX_VALUE while no smaller
     * size is pending.
     */
    public boolean sizeUpdatePending;
    public int pendingMinSize;
    public HeaderEntry[] table;
    public int headIndex;        // next free slot; entries occupy table[headIndex + 1 ..]
    /**
     * Number of live entries; they fill the slots after headIndex up to the end of the array.
     */
    public int entryCount;

    public HpackEncoder(Buffer sink) {
        this.sink = sink;
        this.pendingMinSize = Integer.MAX_VALUE;
        this.maxTableSize = 4096;            // initial dynamic table size per HPACK spec
        this.table = new HeaderEntry[8];     // dynamic table, filled from the end and grown on demand
        this.headIndex = table.length - 1;
    }

    /**
     * Evicts entries from the end of the dynamic table until at least [targetLimit] bytes are freed
     */
    public final void evictEntries(int targetLimit) {
        // Zero or a negative value means the table already has room, so nothing is evicted.
        if (targetLimit <= 0) return;
        int removedCount = 0;
        // insertEntry fills the array downward, so the oldest entries sit at the highest indices.
        // The loop walks back from the end and stops once curLimit bytes are freed or no live
        // entries remain.
        for (int i = table.length - 1, curLimit = targetLimit; i >= headIndex && curLimit > 0; i--) {
            curLimit -= table[i].size;
            tableSize -= table[i].size;
            entryCount--;
            removedCount++;
        }
        // Slides the surviving, newer entries toward the end to close the gap. Example: length 8,
        // headIndex 4, entries in slots 5..7, one evicted: entryCount becomes 2, slots 5..6 move
        // to 6..7, slot 5 is nulled and headIndex becomes 5.
        System.arraycopy(table, headIndex + 1, table, headIndex + removedCount + 1, entryCount);
        Arrays.fill(table, headIndex + 1, headIndex + removedCount + 1, null);
        headIndex += removedCount;
    }

    public final void insertEntry(HeaderEntry headerEntry) {
        int headerSize = headerEntry.size;
        int targetLimit = maxTableSize;
        // An entry larger than the whole limit cannot be stored, so the table is emptied and the
        // entry is left out.
        if (headerSize > targetLimit) {
            Arrays.fill(table, 0, table.length, null);
            headIndex = table.length - 1;
            entryCount = 0;
            tableSize = 0;
            return;
        }

        // Frees just enough for the new entry to fit; a zero or negative argument evicts nothing.
        evictEntries(tableSize + headerSize - targetLimit);
        int delta = entryCount + 1;
        // When every slot is used, headIndex is -1. Doubling copies the old entries into the upper
        // half, so the free slot is the one just below them.
        if (delta > table.length) {
            HeaderEntry[] newTable = new HeaderEntry[table.length * 2];
            System.arraycopy(table, 0, newTable, table.length, table.length);
            headIndex = table.length - 1;
            table = newTable;
        }
        // The newest entry takes the slot at headIndex, which then moves one slot lower.
        table[headIndex--] = headerEntry;
        entryCount += 1;
        tableSize += headerSize;
    }

    /**
     * Writes a string literal, Huffman-encoded when that is shorter than the raw bytes
     */
    public final void writeStringLiteral(ByteString data) {
        Buffer sink = this.sink;
        int[] codes = HuffmanTable.codes;
        int dataSize = data.size();
        long bitLength = 0L;
        for (int i = 0; i < dataSize; i++) {
            byte charByte = data.getByte(i);
            byte[] bytes = Util.EMPTY_BYTE_ARRAY;
            bitLength += (long) HuffmanTable.lengths[charByte & 0xFF];
        }
        // Rounds the bit count up to whole bytes: 13 bits give 20 >> 3 = 2 bytes.
        int encodedLength = (int) (bitLength + 7 >> 3);
        // Raw bytes are written when Huffman coding would not save space. A 0 high bit marks a
        // plain literal, and the length uses a 7-bit prefix.
        if (encodedLength >= data.size()) {
            writeInteger(data.size(), 127, 0);
            sink.write(data);
            return;
        }

        Buffer out = new Buffer();
        int[] codes1 = HuffmanTable.codes;
        int size = data.size();
        long accumulator = 0L;
        int bitsInAccumulator = 0;
        for (int i = 0; i < size; i++) {
            byte charByte = data.getByte(i);
            byte[] bytes = Util.EMPTY_BYTE_ARRAY;
            int index = charByte & 0xFF;
            int currentCode = HuffmanTable.codes[index];
            byte currentLength = HuffmanTable.lengths[index];
            // Codes are appended most-significant bit first. Each full byte is taken from the top
            // of the pending bits, and the remainder stays in the low bits.
            accumulator = accumulator << currentLength | currentCode;
            bitsInAccumulator += currentLength;
            while (bitsInAccumulator >= 8) {
                bitsInAccumulator -= 8;
                out.writeByte((int) (accumulator >> bitsInAccumulator));
            }
        }
        // Example with three leftover bits 101: accumulator << 5 puts them in the top three bits,
        // and 255 >>> 3 fills the low five with ones, giving 10111111.
        if (bitsInAccumulator > 0) {
            // pad the last byte with one bits
            out.writeByte((int) (255L >>> bitsInAccumulator | accumulator << 8 - bitsInAccumulator));
        }
        ByteString encoded = out.readByteString();
        // The 128 flag marks the length as counting Huffman-coded bytes.
        writeInteger(encoded.size(), 127, 128);
        sink.write(encoded);
    }

    public final void writeHeaders(ArrayList headerBlock) {
        // A pending size update goes out before any header field. A smaller pending minimum is
        // written first, then the current maximum, both as integers with a 5-bit prefix and the 32
        // flag.
        if (this.sizeUpdatePending) {
            int i = this.pendingMinSize;
            if (i < this.maxTableSize) {
                writeInteger(i, 31, 32);
            }
            this.sizeUpdatePending = false;
            this.pendingMinSize = Integer.MAX_VALUE;
            writeInteger(this.maxTableSize, 31, 32);
        }
        int headerBlockSize = headerBlock.size();

        for (int i3 = 0; i3 < headerBlockSize; i3++) {
            HeaderEntry header = (HeaderEntry) headerBlock.get(i3);
            ByteString lowercaseName = header.name.toAsciiLowercase();

            int nameIndex = -1;
            int fullMatch = -1;

            // Look for a full match or at least a name match in the static table
            Integer integer = (Integer) StaticTable.INDEX_MAP.get(lowercaseName);
            if (integer != null) {
                int staticIndex = integer;
                // nameIndex is 1-based, one more than the position in the static table.
                nameIndex = staticIndex + 1;
                // Within entries 2..7 the value may also match the following entry
                if (2 <= nameIndex && nameIndex < 8) {
                    if (Intrinsics.areEqual(
                            StaticTable.ENTRIES[staticIndex].value,
                            header.value)) {
                        fullMatch = nameIndex;
                    } else if (Intrinsics.areEqual(
                            StaticTable.ENTRIES[nameIndex].value,
                            header.value)) {
                        // staticIndex + 2 is the 1-based index of the next entry, which shares the
                        // name within this range.
                        fullMatch = staticIndex + 2;
                    }
                }
            }

            // Otherwise search the dynamic table; its indices follow the static table
            if (fullMatch == -1) {
                // Scans from the newest entry at headIndex + 1, which maps to the first index
                // after the static table, so dynamic indices grow with an entry's age.
                for (int baseIndex = headIndex + 1; baseIndex < table.length; baseIndex++) {
                    if (Intrinsics.areEqual(table[baseIndex].name, lowercaseName)) {
                        if (Intrinsics.areEqual(table[baseIndex].value, header.value)) {
                            fullMatch = baseIndex - headIndex + StaticTable.ENTRIES.length;
                            break;
                        } else if (nameIndex == -1) {
                            // A static name match is kept over a dynamic one; otherwise the newest
                            // dynamic entry with that name is used.
                            nameIndex = baseIndex - headIndex + StaticTable.ENTRIES.length;
                        }
                    }
                }
            }

            if (fullMatch != -1) {
                // indexed header field
                writeInteger(fullMatch, 127, 128);
            } else if (nameIndex == -1) {
                // literal with incremental indexing and a literal name
                sink.writeByte(64);
                writeStringLiteral(lowercaseName);
                writeStringLiteral(header.value);
                insertEntry(header);
            } else {
                ByteString prefix = HeaderEntry.PSEUDO_PREFIX;
                // rangeEquals tests whether the name starts with the prefix. The 0 flag with a
                // 4-bit prefix writes a literal without indexing, so the decoder's table is also
                // left unchanged.
                if (lowercaseName.rangeEquals(0, prefix, 0, prefix.size())
                        && !Intrinsics.areEqual(HeaderEntry.TARGET_AUTHORITY, lowercaseName)) {
                    // prefixed names other than TARGET_AUTHORITY are not added to the dynamic table
                    writeInteger(nameIndex, 15, 0);
                    writeStringLiteral(header.value);
                } else {
                    // The 64 flag with a 6-bit prefix writes an indexed-name literal that both
                    // sides add to their tables, which is why insertEntry follows.
                    writeInteger(nameIndex, 63, 64);
                    writeStringLiteral(header.value);
                    insertEntry(header);
                }
            }
        }
    }

    /**
     * Values below the prefix mask fit in the first byte beside the flag bits. Larger values fill
     * the prefix and continue in 7-bit groups, lowest group first, with the high bit marking that
     * more follow. Example with mask 31: 1337 gives 31, then 1306 & 127 = 26 written as 154, then
     * 1306 >>> 7 = 10.
     */
    public final void writeInteger(int value, int prefixMask, int bits) {
        if (value < prefixMask) {
            sink.writeByte(value | bits);
            return;
        }
        sink.writeByte(bits | prefixMask);
        int remaining = value - prefixMask;
        while (remaining >= 0x80) {
            sink.writeByte(0x80 | (remaining & 0x7F));
            remaining >>>= 7;
        }
        sink.writeByte(remaining);
    }
}
