package com.galvonor.util.errorhandling;

import junit.framework.TestCase;

/**
 * <p>
 * Unit test for the two <code>CauseUtilsDelegate</code> implementations.
 * </p>
 */
public class CauseUtilsDelegateTest extends TestCase {

    /**
     * The 1.4 delegate gives the cause, and null for null or for no cause; the 1.3 one gives null.
     */
    public void testGetCause() {
        Throwable cause = new IllegalStateException("cause");
        Throwable throwable = new RuntimeException(cause);
        CauseUtilsDelegate delegate = new CauseUtilsDelegateImpl14();
        assertSame(cause, delegate.getCause(throwable));
        // A throwable built without a cause gives null, as does a null argument.
        assertNull(delegate.getCause(cause));
        assertNull(delegate.getCause(null));
        // The 1.3 delegate gives null even when a cause is set.
        assertNull(new CauseUtilsDelegateImpl13().getCause(throwable));
    }
}
