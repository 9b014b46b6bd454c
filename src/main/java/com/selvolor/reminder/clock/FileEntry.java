/*
 * Pairs a file name with its bytes and gives value equality: two entries match when the names are
 * equal and the byte arrays hold equal contents, even if they are different array objects.
 */
package com.selvolor.reminder.clock;

import java.util.Arrays;

public final class FileEntry extends FileBase {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String str, byte[] bArr) {
        this.filename = str;
        this.contents = bArr;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FileBase) {
            FileBase fileBase = (FileBase) obj;
            if (this.filename.equals(((FileEntry) fileBase).filename)) {
                if (Arrays.equals(this.contents, fileBase instanceof FileEntry ? ((FileEntry) fileBase).contents : ((FileEntry) fileBase).contents)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Combines the name hash and the content hash with the 1000003 multiplier; both parts come
        // from the fields equals compares, so equal entries hash alike.
        return ((this.filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents);
    }

    public final String toString() {
        return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.contents) + "}";
    }
}
