package com.galvonor.util.genericparser;

import junit.framework.TestCase;

/**
 * This class is test case for CSVParserException class of package
 * com.galvonor.util.genericparser.
 */
public class CSVParserExceptionTest extends TestCase {

    /**
     * Tests {@link CSVParserException#CSVParserException()} constructor.
     */
    public void testCSVParserException() {
        // Create a new exception.
        CSVParserException exception = new CSVParserException();

        // assertNotNull on a newly built object only shows that the constructor did not throw.
        assertNotNull("Fail to create CSVParserException instance.", exception);
    }

    /**
     * Tests {@link CSVParserException#CSVParserException(String)} constructor.
     */
    public void testCSVParserExceptionString() {
        // Build exception message.
        String message = "Exception when doing tests!";

        // Create a new exception.
        CSVParserException exception = new CSVParserException(message);

        // Checks only that some message is present, not that it equals the given text.
        assertNotNull("Fail to set error message properly.", exception.getMessage());
    }
}
