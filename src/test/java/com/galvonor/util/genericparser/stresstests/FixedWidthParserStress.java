package com.galvonor.util.genericparser.stresstests;

import com.galvonor.util.genericparser.FixedWidthParser;
import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.TextTokenList;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * <p>
 * Fixed Width Parser Stress
 * </p>
 * <p>
 * <b>Description: </b>
 * </p>
 * <p>
 * Tests the Fixed Width Parser component with larger and also invalid sizes of input to check the
 * limitations. Stress tests the aspects of concurrency in addition to corner cases.
 * </p>
 * 
 */
public class FixedWidthParserStress extends AbstractBenchmark {

    /** <p>
     * Constructor.
     * </p>
     */
    public FixedWidthParserStress() {
        // The name is passed to AbstractBenchmark for the benchmark run reports.
        super("FixedWidthParserStress");
    }

    /**
     * <p>
     * Represents the number of fixed width lines generated for testing in the input string.
     * </p>
     */
    private int NLINES = 200;

    /**
     * <p>
     * Represents the input string used for the concurrency tests, built in setVars().
     * </p>
     */
    private String inputString;

    /**
     * <p>
     * Tests the fixed width parser component with empty, invalid and other corner case inputs.
     * </p>
     * 
     * @throws Exception to JUnit in some test iterations
     */
    public void testFixedWidthCorners() throws Exception {

        // Instantiates a fixed width parser with a static ruleset
        FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);

        File conf = new File("test_files/fixedRules_Stress.xml");
        parser.readParsingRules(conf);

        // The result is discarded; the call only shows that widths are available after the rules
        // are read.
        parser.getColumnWidths();
        Reader data = new StringReader("");
        TextTokenList ttl = (TextTokenList) parser.parse(data);

        // 0 tokens for an empty Reader
        assertEquals(0, ttl.countTokens());

        // Input of 19 characters is expected to fill three columns without an exception, so a
        // short final column is allowed.
        data = new StringReader("0123456789012345678");
        ttl = (TextTokenList) parser.parse(data);

        // truncated input should result in 3 columns and not throw an exception
        assertEquals(3, ttl.countTokens());

        // The quote character is not treated specially here: the first token is 20 characters long
        // and includes it.
        data = new StringReader("012345678901234567\"901234");
        ttl = (TextTokenList) parser.parse(data);

        // 3 columns, with no error for incomplete data filling second column
        assertEquals(3, ttl.countTokens());
        assertTrue(ttl.nextToken().equals("012345678901234567\"9"));

        String s = "";
        // The loop starts at 1, so s holds 44 characters, which must still split into just three
        // columns.
        for (int i = 1; i < 45; ++i) {
            s += '?';
        }
        data = new StringReader(s);
        ttl = (TextTokenList) parser.parse(data);

        // Tests that a 44 character input is parsed into 3 columns
        assertEquals(3, ttl.countTokens());
    }

    /**
     * <p>
     * Stress tests the fixed width parser component using multiple threads. 20 threads
     * are spawned each parsing the same multi-line fixed width text, and each of them must
     * result in the same answer as expected.
     * </p>
     * 
     * @throws Exception to JUnit
     */
    public void testFixedWidthConcurrency() throws Exception {
        // inputString depends on the column widths from the rules file, so setVars must run first.
        setVars();
        runBenchmark(10, "FixedWidthParser String length "+inputString.length());
    }

    /**
     * <p>
     * Runs the fixed width parser test a single time generating 20 thread testers. Test the required
     * method in each. Checks that all threads successfully run.
     * </p>
     * 
     * @throws InterruptedException to JUnit
     */
    @Override
    protected void runOnce() throws InterruptedException {
        FixedWidthTester[] threads = new FixedWidthTester[20];
        for (int i = 0; i < threads.length; ++i) {
            threads[i] = new FixedWidthTester();
            threads[i].start();
        }

        for (int i = 0; i < threads.length; ++i) {
            threads[i].join();
            assertTrue("all threads should complete successfully", threads[i].getSuccess());
        }
    }

    /**
     * <p>
     * Sets the variables that are used for actual testing.
     * </p>
     */
    private void setVars() {
        StringBuffer buf = new StringBuffer();
        List width = null;
        int count = 1;
        try {

            FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);

            File conf = new File("test_files/fixedRules_Stress.xml");
            parser.readParsingRules(conf);
            width = parser.getColumnWidths();
        } catch (Exception e) {
            // If reading the rules fails, width stays null and the loops below throw.
            fail("Unexpected exception in setVars()");
        }

        // Each line holds the columns filled with letters followed by 8 trailing characters
        for (int i = 0; i < NLINES; ++i) {
            // count keeps going across lines, so the letters cycle a to z over the whole input and
            // not per line.
            for (int j = 0; j < width.size(); ++j) {
                for (int k = 0; k < ((Integer) width.get(j)).intValue(); ++k) {
                    buf.append((char) ((count % 26) + 'a'));
                    ++count;
                }
            }
            // The eight characters after each row, seven letters and a newline, are left out of
            // the columns; the tester skips them with the i * 8 offset.
            buf.append("aaaaaaa\n");
        }

        inputString = buf.toString();
    }

    /**
     * <p>
     * Tester class for the concurrent stress testing of the fixed width parser.
     * </p>
     */
    class FixedWidthTester extends Thread {

        /**
         * <p>
         * Represents the success of this thread.
         * </p>
         */
        private boolean success = false;

        /**
         * <p>
         * Returns whether this thread has been successful in running the stress test.
         * </p>
         */
        public boolean getSuccess() {
            return success;
        }

        /**
         * <p>
         * Runs a single instance of a fixed width tester. Parses the input string and sets the success
         * flag to true if it expects the test to run the way it does. The test runs concurrently with
         * other testers, so the component must handle multiple concurrent operations.
         * </p>
         */
        @Override
        public void run() {
            // Instantiates the fixed width parser with the stress ruleset
            TextTokenList ttl = null;
            // width is read from each thread's own parser and must match the widths setVars used
            // to build the input.
            List width = null;
            try {
                FixedWidthParser parser = (FixedWidthParser)
                        GenericParserFactory.getParser(FixedWidthParser.class);

                File conf = new File("test_files/fixedRules_Stress.xml");
                Reader data = new StringReader(inputString);
                parser.readParsingRules(conf);
                ttl = (TextTokenList) parser.parse(data);
                width = parser.getColumnWidths();
            } catch (Exception e) {
                fail("Should not throw exception within run");
                return;
            }

            // Number of tokens should be the number of columns times NLINES from setVars()
            assertEquals(width.size() * NLINES, ttl.countTokens());

            int count = 0;

            // Stress tests text token lists for parsing each of the specified lines
            for (int i = 0; i < NLINES; ++i) {
                for (int j = 0; j < width.size(); ++j) {
                    String s = ttl.nextToken();
                    // The start offset is the sum of all earlier column widths plus 8 characters
                    // for each earlier line; with widths 20, 10, 5, line 1 column 0 starts at 8 +
                    // 35 = 43.
                    assertTrue(s.equals(inputString.substring(i * 8 + count, i * 8 + count + ((Integer) width.get(j))
                            .intValue())));
                    count += ((Integer) width.get(j)).intValue();
                }
            }
            success = true;
        }
    }

    /**
     * <p>
     * Returns all of the tests in this test case.
     * </p>
     * 
     * @return all of the tests defined in this test case.
     */
    public static Test suite() {
        return new TestSuite(FixedWidthParserStress.class);
    }
}
