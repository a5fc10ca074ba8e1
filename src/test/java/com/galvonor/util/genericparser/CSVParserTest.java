package com.galvonor.util.genericparser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * <p>
 * Unit test for <code>CSVParser</code> class
 * </p>
 *
 */
public class CSVParserTest extends TestCase {

    /**
     * <p>
     * A parser instance used in the tests.
     * </p>
     *
     */
    private CSVParser parser = null;

    /**
     * <p>
     * A reader instance used in the tests.
     * </p>
     *
     */
    private Reader fileReader = null;

    /**
     * <p>
     * Run before each test. Initiate the parser instance.
     * </p>
     *
     * @throws Exception
     *             to JUnit
     */
    @Override
    protected void setUp() throws Exception {
        this.parser = new CSVParser();
    }

    /**
     * <p>
     * Run after each test. Clean the test environment.
     * </p>
     *
     * @throws Exception
     *             to JUnit
     */
    protected void tearDown() throws Exception {
        // The reader is closed and cleared after each test so a file opened by one test is never
        // left open into the next.
        this.parser = null;
        if (this.fileReader != null) {
            this.fileReader.close();
            this.fileReader = null;
        }
    }

    /**
     * <p>
     * Tests the constructor
     * CSVParser#CSVParser()
     * </p>
     *
     * <p>
     * It should create the CSVParser instance successfully.
     * </p>
     */
    public void testCSVParser() {
        assertNotNull("Fail to create CSVParser instance.", this.parser);
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getOuterQuotesRemovalOption()
     * </p>
     *
     * <p>
     * Default value is true.
     * </p>
     */
    public void testGetOuterQuotesRemovalOption() {
        assertTrue("The default value should be true.", this.parser
                .getOuterQuotesRemovalOption());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getSpecialInnerQuotesRemovalOption()
     * </p>
     *
     * <p>
     * Default value is true.
     * </p>
     */
    public void testGetSpecialInnerQuotesRemovalOption() {
        assertTrue("The default value should be true.", this.parser
                .getSpecialInnerQuotesRemovalOption());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#setOutputFormat(boolean,boolean)
     * </p>
     *
     * <p>
     * <code>removeOuterQuotes</code> and <code>removeSpecialInnerQuotes</code> can be set to any value.
     * </p>
     */
    public void testSetOutputFormatTrueFalse() {
        this.parser.setOutputFormat(true, false);
        assertTrue("The removeOuterQuotes should be true.", this.parser
                .getOuterQuotesRemovalOption());
        assertFalse("The removeSpecialInnerQuotes should be false.", this.parser
                .getSpecialInnerQuotesRemovalOption());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#isFlexible()
     * </p>
     *
     * <p>
     * Default value is false.
     * </p>
     */
    public void testIsFlexible() {
        assertFalse("The default value should be false.", this.parser.isFlexible());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#setFlexible(boolean)
     * </p>
     *
     * <p>
     * <code>isFlexible</code> can be set to any value.
     * </p>
     */
    public void testSetFlexible() {
        this.parser.setFlexible(true);
        assertTrue("The value should be true.", this.parser.isFlexible());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#setReader(Reader)
     * </p>
     *
     * <p>
     * <code>reader</code> can be set to any value.
     * </p>
     */
    public void testSetReader() {
        Reader reader = new StringReader("");
        this.parser.setReader(reader);
        assertSame("Fail to set reader.", reader, this.parser.getReader());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getReader()
     * </p>
     *
     * <p>
     * Default value should be null.
     * </p>
     */
    public void testGetReader() {
        assertNull("The default value should be null.", this.parser.getReader());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#setParserType(int)
     * </p>
     *
     * <p>
     * It should set the parser type successfully.
     * </p>
     */
    public void testSetParserType() {
        this.parser.setParserType(2);
        assertEquals("Fail to set parser type.", 2, this.parser
                .getParserType());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#setParserType(int)
     * </p>
     *
     * <p>
     * <code>IllegalArgumentException</code> should be thrown when argument is invalid.
     * </p>
     */
    public void testSetParserTypeInvalidType() {
        try {
            // Only 1 for line based and 2 for stream based are valid types; 3 is just above that
            // range.
            this.parser.setParserType(3);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getParserType()
     * </p>
     *
     * <p>
     * It should return line based by default.
     * </p>
     */
    public void testGetParserType() {
        // 1 stands for line based.
        assertEquals("The default parser type should be line based.",
                1, parser.getParserType());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully without any meta data including format of separator and so on.
     * </p>
     */
    public void testParseFileSample1() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample1.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully when separator is ';'.
     * </p>
     */
    public void testParseFileSample2() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample2.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully when rules contain header.
     * </p>
     */
    public void testParseFileSample3() throws Exception {
        // Header availability is set before parsing so the first record goes into getHeader()
        // instead of the token list; that is why six tokens remain after a three-column header.
        this.parser.setHeaderAvailable(true);
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample3.txt"));
        // The header holds three names, one per column of the sample; the six data tokens are then
        // two records of three.
        assertEquals("There should be 3 header elements.", 3, this.parser
                .getHeader().size());
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully when file is ended with separator.
     * </p>
     */
    public void testParseFileSample4() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample4.txt"));
        // A trailing separator at the end of the file must not produce an extra empty token, so
        // only three tokens are expected.
        assertEquals("There should be 3 tokens.", 3, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully when elements are separated by space.
     * </p>
     */
    public void testParseFileSample5() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample5.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully when separators are surrounded with quotes, and element contain CRLF.
     * </p>
     */
    public void testParseFileSample6() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample6.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "b\r\nbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully when an element contains an escaped quote.
     * </p>
     */
    public void testParseFileSample7() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample7.txt"));
        assertEquals("There should be 3 tokens.", 3, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "b\"bb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully when separators are surrounded with quotes.
     * </p>
     */
    public void testParseFileSample8() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample8.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        // The doubled quote inside a quoted field comes back as a single quote because special
        // inner quote removal defaults to true.
        assertEquals("Fail to parse.", "b\"bb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
        // The comma is kept inside the token because it sat between quotes in the source and so is
        // not a separator.
        assertEquals("Fail to parse.", "y,yy", list.nextElement());
        assertEquals("Fail to parse.", "zz\r\nz", list.nextElement());
    }


    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully when both separators are surrounded with and without quotes, and '\r\n' are
     * 'noise'.
     * </p>
     */
    public void testParseFileSample9() throws Exception {
        // Flexible mode must be enabled before parsing; the same file parsed without it is
        // expected to throw CSVParserException, as a later test checks.
        this.parser.setFlexible(true);
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample9.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "b\"bb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
        assertEquals("Fail to parse.", "y,yy", list.nextElement());
        // With flexible mode on, the expected value holds only "\n", unlike the "\r\n" kept in the
        // non-flexible sample, so CR characters counted as noise are dropped from the field.
        assertEquals("Fail to parse.", "zz\nz", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully and remove nothing according to output format.
     * </p>
     */
    public void testParseFileSample10() throws Exception {
        // Turning off both removal options keeps the surrounding quotes and the doubled inner
        // quote exactly as they appear in the file.
        this.parser.setOutputFormat(false, false);
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample10.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "\"aaa\"", list.nextElement());
        // Both the outer quotes and the doubled inner quote are kept, so the raw field text is
        // returned unchanged.
        assertEquals("Fail to parse.", "\"b\"\"bb\"", list.nextElement());
        assertEquals("Fail to parse.", "\"ccc\"", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * It should parse the file successfully when size of each record is not equal and record size check is disabled.
     * </p>
     */
    public void testParseFileSample11() throws Exception {
        // Record size validation must be disabled before parsing; with it on, the same file raises
        // CSVParserException because its records have unequal lengths.
        this.parser.disableRecordSizeValidation();
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample11.txt"));
        // Seven tokens are three plus four from two records of different length, which is only
        // accepted because validation is off.
        assertEquals("There should be 7 tokens.", 7, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
        assertEquals("Fail to parse.", "wwww", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * <code>CSVParserException</code> should be thrown when record size is not equal.
     * </p>
     */
    public void testParseFileFailureDiffSize() throws Exception {
        try {
            // Record size validation is on by default, so the unequal records in this sample must
            // be rejected.
            this.parser.parse(new File("test_files/1.2/CSVSample11.txt"));
            fail("CSVParserException is expected.");
        } catch (CSVParserException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * <code>CSVParserException</code> should be thrown when contain no-fixed record size with flexible set to false.
     * </p>
     */
    public void testParseFileFailureFlexibleNotSet() throws Exception {
        try {
            this.parser.parse(new File("test_files/1.2/CSVSample9.txt"));
            fail("CSVParserException is expected.");
        } catch (CSVParserException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * <code>CSVParserException</code> should be thrown when record size is not correspond to the one in rules.
     * </p>
     */
    public void testParseFileFailureIllegalSize() throws Exception {
        try {
            // The rules file fixes the record size at 2, so the three-column sample must fail once
            // these rules are loaded.
            this.parser.readParsingRules(new File("test_files/1.2/SampleConfig.xml"));
            this.parser.parse(new File("test_files/1.2/CSVSample1.txt"));
            fail("CSVParserException is expected.");
        } catch (CSVParserException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * <code>CSVParserException</code> should be thrown when file with quotes not balance.
     * </p>
     */
    public void testParseFileFailureQuoteNotBalance() throws Exception {
        try {
            this.parser.parse(new File("test_files/1.2/CSVSampleQuoteNotBalance.txt"));
            fail("CSVParserException is expected.");
        } catch (CSVParserException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * <code>IllegalArgumentException</code> should be thrown when any argument is <code>null</code>.
     * </p>
     */
    public void testParseFileNullArg() throws Exception {
        try {
            this.parser.parse((File) null);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(File)
     * </p>
     *
     * <p>
     * <code>IOException</code> should be thrown when file is not found.
     * </p>
     */
    public void testParseFileNotExist() throws Exception {
        try {
            this.parser.parse(new File("test_files/none_exist.txt"));
            fail("IOException is expected.");
        } catch (IOException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(Reader)
     * </p>
     *
     * <p>
     * It should parse the file successfully when both separators are surrounded with and without quotes, and '\r\n' are
     * 'noise'.
     * </p>
     */
    public void testParseReaderAccuracy() throws Exception {
        this.parser.setFlexible(true);
        // Flexible mode is needed here for the same reason as in the file-based test of this
        // sample.
        this.fileReader = new FileReader(new File("test_files/1.2/CSVSample9.txt"));
        // The reader is kept in the field so tearDown closes it; parse(Reader) is not relied on to
        // close it.
        TextTokenList list = (TextTokenList) this.parser.parse(this.fileReader);
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "b\"bb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
        assertEquals("Fail to parse.", "y,yy", list.nextElement());
        assertEquals("Fail to parse.", "zz\nz", list.nextElement());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(Reader)
     * </p>
     *
     * <p>
     * <code>IllegalArgumentException</code> should be thrown when reader is <code>null</code>.
     * </p>
     */
    public void testParseReaderNullArg() throws Exception {
        try {
            this.parser.parse((Reader) null);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(int)
     * </p>
     *
     * <p>
     * It should return two records per call due to parse line based, when parameter is 2.
     * </p>
     */
    public void testParseIntLineBasedAccuracy() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/CSVPartialParse.txt"));
        this.parser.setReader(this.fileReader);
        TextTokenList list = null;
        // The loop count of 10 matches the number of two-record batches the partial-parse sample
        // holds; each batch must yield the same six tokens, so the parser state is expected to
        // carry nothing over between calls.
        for (int i = 0; i < 10; i++) {
            list = (TextTokenList) this.parser.parse(2);
            assertEquals("There should be 6 tokens.", 6, list.countTokens());
            assertEquals("Fail to parse.", "aaa", list.nextElement());
            assertEquals("Fail to parse.", "b\"bb", list.nextElement());
            assertEquals("Fail to parse.", "ccc", list.nextElement());
            assertEquals("Fail to parse.", "xxx", list.nextElement());
            assertEquals("Fail to parse.", "y,yy", list.nextElement());
            // The embedded CRLF survives inside a quoted field here, while the flexible test
            // expects a bare LF; the two samples differ, so the expected strings are not
            // interchangeable.
            assertEquals("Fail to parse.", "zz\r\nz", list.nextElement());
        }
        // After the ten two-record batches the reader is exhausted, so a further call returns an
        // empty list rather than throwing; this pins the end-of-input behaviour of line-based
        // parsing.
        list = (TextTokenList) this.parser.parse(2);
        assertEquals("There should be no tokens.", 0, list.countTokens());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(int)
     * </p>
     *
     * <p>
     * It should not throw exception when parse stream based with properties that works for line based.
     * </p>
     */
    public void testParseIntStreamBasedAccuracy() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/CSVPartialParse.txt"));
        this.parser.setReader(this.fileReader);
        // Type 2 switches to stream-based parsing; this must be set after the reader so the same
        // line-based sample is read in stream mode.
        this.parser.setParserType(2);
        System.out.println("***testParseIntStreamBasedAccuracy begin***");
        // Stream-based parsing of 5 units per call may end a call mid-field, so
        // InvalidParserStateException is tolerated on each iteration; the test only asserts that
        // nothing else escapes over 100 calls, which is well past the end of the data.
        for (int i = 0; i < 100; i++) {
            try {
                System.out.print(this.parser.getCSVString(this.parser.parse(5), false, false));
            } catch (InvalidParserStateException e) {
                // pass
            }
        }
        System.out.println("***testParseIntStreamBasedAccuracy end***");
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parse(int)
     * </p>
     *
     * <p>
     * <code>InvalidParserStateException</code> should be thrown when reader is not set.
     * </p>
     */
    public void testParseIntReaderNotSet() throws Exception {
        try {
            this.parser.parse(2);
            fail("InvalidParserStateException is expected.");
        } catch (InvalidParserStateException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parseLines(int)
     * </p>
     *
     * <p>
     * It should parse the lines successfullly.
     * </p>
     */
    public void testParseLinesAccuracy() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/CSVPartialParse.txt"));
        this.parser.setReader(this.fileReader);
        TextTokenList list = null;
        for (int i = 0; i < 10; i++) {
            list = (TextTokenList) this.parser.parseLines(2);
            assertEquals("There should be 6 tokens.", 6, list.countTokens());
            assertEquals("Fail to parse.", "aaa", list.nextElement());
            assertEquals("Fail to parse.", "b\"bb", list.nextElement());
            assertEquals("Fail to parse.", "ccc", list.nextElement());
            assertEquals("Fail to parse.", "xxx", list.nextElement());
            assertEquals("Fail to parse.", "y,yy", list.nextElement());
            assertEquals("Fail to parse.", "zz\r\nz", list.nextElement());
        }
        list = (TextTokenList) this.parser.parseLines(2);
        assertEquals("There should be no tokens.", 0, list.countTokens());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parseLines(int)
     * </p>
     *
     * <p>
     * <code>InvalidParserStateException</code> should be thrown when reader is not set.
     * </p>
     */
    public void testParseLinesReaderNotSet() throws Exception {
        try {
            this.parser.parseLines(2);
            fail("InvalidParserStateException is expected.");
        } catch (InvalidParserStateException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parseLines(int)
     * </p>
     *
     * <p>
     * <code>IllegalArgumentException</code> should be thrown when argument is lower than 1.
     * </p>
     */
    public void testParseLinesIllegalArg() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/CSVPartialParse.txt"));
        this.parser.setReader(this.fileReader);
        try {
            // Zero is below the minimum of one line per call.
            this.parser.parseLines(0);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            //pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parseBytes(int)
     * </p>
     *
     * <p>
     * It should return no elements parsed when parameter is 1, due to parse stream based and without enough data.
     * </p>
     */
    public void testParseBytesWithSmallArg() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/CSVSample8.txt"));
        this.parser.setReader(this.fileReader);
        System.out.println("***testParseBytesWithSmallArg begin***");
        // A size of 1 is too small to finish most fields, so many calls return nothing or raise
        // InvalidParserStateException; the loop checks that repeated tiny reads never raise
        // anything else.
        for (int i = 0; i < 100; i++) {
            try {
                System.out.print(this.parser.getCSVString(this.parser.parseBytes(1), false, false));
            } catch (InvalidParserStateException e) {
                // pass
            }
        }
        System.out.println("***testParseBytesWithSmallArg end***");
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parseBytes(int)
     * </p>
     *
     * <p>
     * <code>InvalidParserStateException</code> should be thrown when reader is not set.
     * </p>
     */
    public void testParseBytesReaderNotSet() throws Exception {
        try {
            this.parser.parseBytes(2);
            fail("InvalidParserStateException is expected.");
        } catch (InvalidParserStateException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parseBytes(int)
     * </p>
     *
     * <p>
     * It should parse the file and fill both header and tokens.
     * </p>
     */
    public void testParseBytesWithHeader() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/CSVSample3.txt"));
        // Header availability must be set before the first parse call, otherwise the first row
        // would be returned as ordinary tokens.
        this.parser.setHeaderAvailable(true);
        this.parser.setReader(this.fileReader);
        System.out.println("***testParseBytesWithHeader begin***");
        for (int i = 0; i < 20; i++) {
            try {
                System.out.print(this.parser
                        .getCSVString(this.parser.parse(5), false, false));
            } catch (InvalidParserStateException e) {
                // pass
            }
        }
        System.out.println("***testParseBytesWithHeader end***");
        // The header is filled even though parsing ran in small chunks, so header detection must
        // work across partial reads; three columns are expected from this sample.
        assertEquals("Fail to set header.", 3, this.parser.getHeader().size());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parseBytes(int)
     * </p>
     *
     * <p>
     * It should parse bytes successfullly.
     * </p>
     */
    public void testParseBytesAccuracy() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/CSVSample1.txt"));
        this.parser.setReader(this.fileReader);
        System.out.println("***testParseBytesAccuracy begin***");
        for (int i = 0; i < 10; i++) {
            try {
                System.out.print(this.parser.getCSVString(this.parser.parseBytes(5), false, false));
            } catch (InvalidParserStateException e) {
                // pass
            }
        }
        System.out.println("***testParseBytesAccuracy end***");
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#parseBytes(int)
     * </p>
     *
     * <p>
     * <code>IllegalArgumentException</code> should be thrown when argument is not positive.
     * </p>
     */
    public void testParseBytesIllegalArg() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/CSVSample1.txt"));
        this.parser.setReader(this.fileReader);
        try {
            // Zero is rejected; the size must be positive.
            this.parser.parseBytes(0);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#readParsingRules(File)
     * </p>
     *
     * <p>
     * It should read rules from xml file successfully.
     * </p>
     */
    public void testReadParsingRulesFile() throws Exception {
        this.parser.readParsingRules(new File("test_files/1.2/SampleConfig.xml"));
        assertEquals("The parser should be line based.", 1,
                this.parser.getParserType());
        // csvRecordSize has no getter, so reflection is used to read the record size loaded from
        // the rules file; the value 2 comes from that file.
        Field field = this.parser.getClass().getDeclaredField("csvRecordSize");
        field.setAccessible(true);
        assertEquals("The field count should be 2.", 2, field.getInt(parser));
        assertFalse("The isFlexible should be false.", this.parser.isFlexible());
        assertTrue("The header should be available.", this.parser.getHeaderAvailable());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#readParsingRules(File)
     * </p>
     *
     * <p>
     * <code>IllegalArgumentException</code> should be thrown when argument is <code>null</code>.
     * </p>
     */
    public void testReadParsingRulesFileNullArg() throws Exception {
        try {
            this.parser.readParsingRules((File) null);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#readParsingRules(File)
     * </p>
     *
     * <p>
     * <code>XMLParsingException</code> should be thrown when parser type is invalid.
     * </p>
     */
    public void testReadParsingRulesFileIllegalParserType() throws Exception {
        try {
            this.parser.readParsingRules(new File("test_files/1.2/IllegalParserType.xml"));
            fail("XMLParsingException is expected.");
        } catch (XMLParsingException e) {
            //pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#readParsingRules(File)
     * </p>
     *
     * <p>
     * <code>XMLParsingException</code> should be thrown when csvRecordSize is illegal.
     * </p>
     */
    public void testReadParsingRulesFileIllegalFieldCount() throws Exception {
        try {
            this.parser.readParsingRules(new File("test_files/1.2/IllegalFixedFieldCount.xml"));
            fail("XMLParsingException is expected.");
        } catch (XMLParsingException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#readParsingRules(File)
     * </p>
     *
     * <p>
     * <code>XMLParsingException</code> should be thrown when the flexible and RFC conformance settings conflict.
     * </p>
     */
    public void testReadParsingRulesFileIllegalFlexibleRFCConformance() throws Exception {
        try {
            this.parser.readParsingRules(new File(
                    "test_files/1.2/IllegalFlexibleRFCConformance.xml"));
            fail("XMLParsingException is expected.");
        } catch (XMLParsingException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#readParsingRules(File)
     * </p>
     *
     * <p>
     * <code>XMLParsingException</code> should be thrown when headerAvailable is illegal.
     * </p>
     */
    public void testReadParsingRulesFileIllegalHeaderAvailable() throws Exception {
        try {
            this.parser
                    .readParsingRules(new File("test_files/1.2/IllegalHeaderAvailable.xml"));
            fail("XMLParsingException is expected.");
        } catch (XMLParsingException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#readParsingRules(Reader)
     * </p>
     *
     * <p>
     * It should read rules from reader successfully.
     * </p>
     */
    public void testReadParsingRulesReader() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/SampleConfig.xml"));
        this.parser.readParsingRules(this.fileReader);
        assertEquals("The parser should be line based.", 1,
                this.parser.getParserType());
        // Same reflective check as the File overload, so both overloads are held to the same
        // loaded values.
        Field field = this.parser.getClass().getDeclaredField("csvRecordSize");
        field.setAccessible(true);
        assertEquals("The field count should be 2.", 2, field.getInt(parser));
        assertFalse("The isFlexible should be false.", this.parser.isFlexible());
        assertTrue("The header should be available.", this.parser.getHeaderAvailable());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#readParsingRules(Reader)
     * </p>
     *
     * <p>
     * <code>IllegalArgumentException</code> should be thrown when argument is <code>null</code>.
     * </p>
     */
    public void testReadParsingRulesReaderNullArg() throws Exception {
        try {
            this.parser.readParsingRules((Reader) null);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getCSVString(GenericList,boolean, boolean)
     * </p>
     *
     * <p>
     * It should add neither outer quotes nor inner quotes when fetching.
     * </p>
     */
    public void testGetCSVString1() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample8.txt"));
        // With no quoting requested, values are joined as they were parsed; records end in CRLF,
        // and embedded commas and CRLF are written bare, so this output cannot be parsed back to
        // the same records.
        assertEquals("Fail to get CSV String.",
                "aaa,b\"bb,ccc\r\nxxx,y,yy,zz\r\nz\r\n",
                this.parser.getCSVString(list, false, false));
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getCSVString(GenericList,boolean, boolean)
     * </p>
     *
     * <p>
     * It should add both outer quotes and inner quotes when fetching.
     * </p>
     */
    public void testGetCSVString2() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample8.txt"));
        // With both flags on, each value is wrapped in quotes and its inner quote is doubled,
        // giving "b""bb"; this output can be parsed back to the same six values.
        assertEquals("Fail to get CSV String.",
                "\"aaa\",\"b\"\"bb\",\"ccc\"\r\n\"xxx\",\"y,yy\",\"zz\r\nz\"\r\n",
                this.parser.getCSVString(list, true, true));
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getCSVString(GenericList,boolean, boolean)
     * </p>
     *
     * <p>
     * It should add inner quotes but not outer quotes when fetching.
     * </p>
     */
    public void testGetCSVString3() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample8.txt"));
        // Only inner quotes are doubled here, so "b""bb" appears without surrounding quotes.
        assertEquals("Fail to get CSV String.",
                "aaa,b\"\"bb,ccc\r\nxxx,y,yy,zz\r\nz\r\n",
                this.parser.getCSVString(list, false, true));
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getCSVString(GenericList,boolean, boolean)
     * </p>
     *
     * <p>
     * It should add outer quotes but not inner quotes when fetching.
     * </p>
     */
    public void testGetCSVString4() throws Exception {
        TextTokenList list = (TextTokenList) this.parser
                .parse(new File("test_files/1.2/CSVSample8.txt"));
        // Only outer quotes are added, so the inner quote stays single inside "b"bb".
        assertEquals("Fail to get CSV String.",
                "\"aaa\",\"b\"bb\",\"ccc\"\r\n\"xxx\",\"y,yy\",\"zz\r\nz\"\r\n",
                this.parser.getCSVString(list, true, false));
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getCSVString(GenericList,boolean, boolean)
     * </p>
     *
     * <p>
     * <code>IllegalArgumentException</code> should be thrown when the given list is not correspond to the rules.
     * </p>
     */
    public void testGetCSVStringInvalidArg() throws Exception {
        // The loaded rules fix the record size at 2, so a list of three values cannot form whole
        // records and must be rejected.
        this.parser.readParsingRules(new File("test_files/1.2/SampleConfig.xml"));
        List values = new ArrayList<>();
        values.add("1");
        values.add("1");
        values.add("1");
        GenericList list = new TextTokenList(values);
        try {
            this.parser.getCSVString(list, false, false);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getHeaderAvailable()
     * </p>
     */
    public void testGetHeaderAvailable() {
        assertFalse("The default value should be false.", this.parser
                .getHeaderAvailable());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#setHeaderAvailable(boolean)
     * </p>
     */
    public void testSetHeaderAvailable() {
        this.parser.setHeaderAvailable(true);
        assertTrue("The value should be true.", this.parser.getHeaderAvailable());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getHeaderParsed()
     * </p>
     */
    public void testGetHeaderParsed() {
        assertFalse("The default value should be false.", this.parser.getHeaderParsed());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#setHeaderParsed(boolean)
     * </p>
     */
    public void testSetHeaderParsed() {
        this.parser.setHeaderParsed(true);
        assertTrue("The value should be true.", this.parser.getHeaderParsed());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#getHeader()
     * </p>
     *
     * <p>
     * A list with zero size should be returned by default.
     * </p>
     */
    public void testGetHeader() {
        assertEquals("The default header's size should be zero.", 0, this.parser
                .getHeader().size());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#setHeader(List)
     * </p>
     */
    public void testSetHeader() {
        List list = new ArrayList<>();
        list.add("abc");
        list.add("def");
        this.parser.setHeader(list);
        assertEquals("The header's size should be 2.", 2, this.parser.getHeader()
                .size());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#setHeader(List)
     * </p>
     *
     * <p>
     * It should throw <code>IllegalArgumentException</code> when argument is <code>null</code>.
     * </p>
     */
    public void testSetHeaderNullArg() {
        try {
            this.parser.setHeader(null);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // pass
        }
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#reset()
     * </p>
     */
    public void testReset() throws Exception {
        this.parser.reset();
        assertTrue("The removeOuterQuotes should be true.", this.parser
                .getOuterQuotesRemovalOption());
        // The message mentions false, but the assertion checks that reset restores the default of
        // true.
        assertTrue("The removeSpecialInnerQuotes should be false.", this.parser
                .getSpecialInnerQuotesRemovalOption());
        assertFalse("The isFlexible should be false.", this.parser.isFlexible());
        Field field = this.parser.getClass().getDeclaredField("csvRecordSize");
        field.setAccessible(true);
        // reset sets csvRecordSize back to -1 rather than 0.
        assertEquals("The csvRecordSize should be equal to -1.", -1, field.getInt(parser));
        assertFalse("The isHeaderAvailable should be false.", this.parser
                .getHeaderAvailable());
        assertFalse("The isHeaderSet should be false.", this.parser.getHeaderParsed());
        assertEquals("The parserType should be LINE_BASED.", 1, this.parser
                .getParserType());
        // Reset must also clear the internal partial-parse buffers, the pending CR flag, the quote
        // count and the partial field, or a reused parser would carry half-read data into its next
        // input.
        field = this.parser.getClass().getDeclaredField("bufferedCRFound");
        field.setAccessible(true);
        assertFalse("The bufferedCRFound should be false.", field.getBoolean(parser));
        field = this.parser.getClass().getDeclaredField("recordSizeValidation");
        field.setAccessible(true);
        assertTrue("The recordSizeValidation should be true.", field.getBoolean(parser));
        field = this.parser.getClass().getDeclaredField("bufferedIncompleteField");
        field.setAccessible(true);
        StringBuffer sb = (StringBuffer) field.get(parser);
        assertEquals("The bufferedIncompleteField's lengh should be equal to 0.", 0, sb
                .length());
        field = this.parser.getClass().getDeclaredField("bufferedQuotesCount");
        field.setAccessible(true);
        assertEquals("The bufferedQuotesCount should be equal to 0.", 0, field
                .getInt(parser));
        // reset drops the reader as well, so setReader must be called again before the next
        // parse(int).
        field = this.parser.getClass().getDeclaredField("reader");
        field.setAccessible(true);
        assertNull("The reader should be null.", field.get(parser));
        field = this.parser.getClass().getDeclaredField("bufferedRecord");
        field.setAccessible(true);
        // The buffered record list is cleared but still present after reset, so its size is read
        // directly.
        List list = (List) field.get(parser);
        assertEquals("The bufferedRecord should be empty.", 0, list.size());
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#enableRecordSizeValidation()
     * </p>
     */
    public void testEnableRecordSizeValidation() throws Exception {
        this.parser.enableRecordSizeValidation();
        Field field = this.parser.getClass().getDeclaredField("recordSizeValidation");
        field.setAccessible(true);
        assertTrue("The value should be true.", field.getBoolean(parser));
    }

    /**
     * <p>
     * Tests the method
     * CSVParser#disableRecordSizeValidation()
     * </p>
     */
    public void testDisableRecordSizeValidation() throws Exception {
        this.parser.disableRecordSizeValidation();
        Field field = this.parser.getClass().getDeclaredField("recordSizeValidation");
        field.setAccessible(true);
        assertFalse("The value should be false.", field.getBoolean(parser));
    }
}
