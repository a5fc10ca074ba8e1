package com.galvonor.util.genericparser;

import junit.framework.TestCase;

/**
 * Unit test cases for InvalidParserStateException class.
 *
 */
public class InvalidParserStateExceptionTest extends TestCase {
    /**
     * Test case 'public InvalidParserStateException()'.
     */
    public void testInvalidParserStateException() {
        assertNotNull("Fail to create InvalidParserStateException instance.", new InvalidParserStateException());
    }

    /**
     * Test case 'public InvalidParserStateException(String msg)'.
     */
    public void testInvalidParserStateExceptionString() {
        String message = "Exception when doing tests!";
        InvalidParserStateException exception = new InvalidParserStateException(message);
        // Only checks that a message exists. It does not compare it with the text passed in.
        assertNotNull("Fail to set error message properly.", exception.getMessage());
    }
} // end of class InvalidParserStateExceptionTest
