package com.galvonor.util.genericparser.failuretests;

import com.galvonor.util.genericparser.TextTokenList;

import java.util.NoSuchElementException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * <p>
 * This class contains failure tests for
 * <code>com.galvonor.util.genericparser.TextTokenList</code> class.
 * </p>
 *
 */
public class TextTokenListFailureTests extends TestCase {

    /**
     * Creates a test case with the given name.
     *
     * @param testName
     *            The name of the test case.
     */
    public TextTokenListFailureTests(String testName) {
        super(testName);
    }

    /**
     * Failure test for <code>nextToken()</code> method. Ensures that NSEE is
     * thrown when no more tokens are present.
     */
    public void testMethod_nextToken__noTokens() {
        // A null source must act as an empty list: nextToken has to report exhaustion, not
        // dereference null.
        TextTokenList list = new TextTokenList(null);

        try {
            list.nextToken();
            fail("Expected a NoSuchElementException");
        } catch (NoSuchElementException e) {
            // good
        } catch (NullPointerException npe) {
            // A NullPointerException is caught explicitly so that it fails the test with a clear
            // message instead of erroring it.
            fail("Caught a NullPointerException");
        }
    }

    /**
     * Failure test for <code>nextElement()</code> method. Ensures that NSEE is
     * thrown when no more elements are present.
     */
    public void testMethod_nextElement__noElements() {
        // The same null-source rule applies to the enumeration-style nextElement.
        TextTokenList list = new TextTokenList(null);

        try {
            list.nextElement();
            fail("Expected a NoSuchElementException");
        } catch (NoSuchElementException e) {
            // good
        } catch (NullPointerException npe) {
            // An NPE here means null input was not treated as empty.
            fail("Caught a NullPointerException");
        }
    }

    /**
     * Returns test suite for this test case.
     *
     * @return test suite
     */
    public static Test suite() {
        return new TestSuite(TextTokenListFailureTests.class);
    }
}
