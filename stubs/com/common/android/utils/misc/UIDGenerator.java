// Stand-in for com.common.android.utils.misc.UIDGenerator (not served): hands out ids unique within
// the process, counting up from 1.
package com.common.android.utils.misc;

import java.util.concurrent.atomic.AtomicInteger;

public class UIDGenerator {

    private static final AtomicInteger LAST = new AtomicInteger();

    public static int newUID() {
        return LAST.incrementAndGet();
    }
}
