/*
 * Exposes a constant index of zero; class initialization also builds an array of four new
 * ThreadLocal instances.
 */
package com.selvolor.reminder.clock;

public abstract class ThreadLocalPool {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        // The pool is filled but not kept anywhere
        ThreadLocal[] localPool = new ThreadLocal[4];

        int i=0;
        while(true) {
        if(!(i < 4)){
            break;
        }
            ThreadLocal localObj = new ThreadLocal();
            localPool[i] = localObj;

            i = i + 1;
        }

    }
}
