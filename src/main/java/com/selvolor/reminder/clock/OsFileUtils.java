/*
 * Thin static wrappers over android.system.Os for closing, duplicating and seeking raw file
 * descriptors; each passes its arguments straight through and lets the ErrnoException from the
 * system call propagate.
 */
package com.selvolor.reminder.clock;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class OsFileUtils {
    public static void close(FileDescriptor fileDescriptor) throws ErrnoException {
        Os.close(fileDescriptor);
    }

    public static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
        return Os.dup(fileDescriptor);
    }

    public static long lseek(FileDescriptor fileDescriptor, long offset, int whence) throws ErrnoException {
        return Os.lseek(fileDescriptor, offset, whence);
    }
}
