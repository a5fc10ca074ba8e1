/*
 * Exercises the chunked parsing of FixedWidthParser, which reads a set number of lines or
 * characters at a time from a Reader given through setReader and cuts them into fields using
 * column widths from an XML rules file or set directly. Each test gets a fresh parser from setUp
 * and keeps any Reader it opens in fileReader so that tearDown can close it. A typical test reads
 * rules, attaches the reader, then calls parseLines, parseBytes or parse(int) repeatedly, checking
 * token counts and values on the returned TextTokenList. Other tests cover argument checks, the
 * state needed before parsing, reset, and turning a token list back into fixed-width text.
 */
package com.galvonor.util.genericparser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * <p>
 * Accuracy tests for <code>FixedWidthParser</code>.
 * </p>
 */
public class FixedWidthParserV12Test extends TestCase {
    /**
     * <p>
     * The instance of <code>FixedWidthParser</code> to test.
     * </p>
     */
    private FixedWidthParser parser = null;

    /**
     * <p>
     * The <code>Reader</code> to be set to parser.
     * </p>
     */
    private Reader fileReader = null;

    /**
     * The setUp() method for unit test.
     *
     * @throws Exception
     *             to JUnit
     */
    protected void setUp() throws Exception {
        // A new parser per test keeps column widths, parser type and reader from carrying over
        // between tests.
        this.parser = new FixedWidthParser();
    }

    /**
     * Clear all.
     *
     * @throws Exception
     *             to JUnit
     */
    protected void tearDown() throws Exception {
        // Dropping the parser reference is enough here; the file handle is the resource that needs
        // explicit release.
        this.parser = null;

        // Only tests that opened a file store it in fileReader, so the null check lets tests that
        // never open one, such as the reader-not-set cases, finish cleanly.
        if (fileReader != null) {
            fileReader.close();
            fileReader = null;
        }
    }

    /**
     * Test method <code>parseLines(int)</code> for expected result.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseLinesAccuracy() throws Exception {
        // Rules are read before the reader is attached here, while testParseLinesLargeArg does the
        // reverse, so both orders are expected to work.
        this.fileReader = new FileReader(new File("test_files/1.2/FixedLineSample.txt"));
        this.parser.readParsingRules(new File("test_files/1.2/fixedRules.xml"));
        this.parser.setReader(fileReader);

        GenericList list = null;
        for (int i = 0; i < 3; i++) {
            // Each call consumes exactly one line, and the assertions expect four tokens per line
            // with the same values on all three passes.
            list = this.parser.parseLines(1);
            assertEquals("Fail to parse Fixed width data.", 4, ((TextTokenList) list).countTokens());
            assertEquals("Fail to parse.", "333", list.nextElement());
            assertEquals("Fail to parse.", "4444", list.nextElement());
            assertEquals("Fail to parse.", "55555", list.nextElement());
            // The line ending comes back as a separate fourth token after the three fields, not
            // attached to the last field.
            assertEquals("Fail to parse.", "\r\n", list.nextElement());
        }
    }

    /**
     * Test method <code>parseLines(int)</code> for large size argument.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseLinesLargeArg() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedLineSample.txt"));
        this.parser.setReader(fileReader);
        this.parser.readParsingRules(new File("test_files/1.2/fixedRules.xml"));
        GenericList list = null;
        // Asking for 100 lines from a three-line input returns what is left rather than failing: 3
        // lines times 4 tokens gives the 12 expected.
        list = this.parser.parseLines(100);
        assertEquals("Fail to parse Fixed width data.", 12, ((TextTokenList) list).countTokens());

        assertEquals("Fail to parse.", "333", list.nextElement());
        assertEquals("Fail to parse.", "4444", list.nextElement());
        assertEquals("Fail to parse.", "55555", list.nextElement());
        assertEquals("Fail to parse.", "\r\n", list.nextElement());

        assertEquals("Fail to parse.", "333", list.nextElement());
        assertEquals("Fail to parse.", "4444", list.nextElement());
        assertEquals("Fail to parse.", "55555", list.nextElement());
        assertEquals("Fail to parse.", "\r\n", list.nextElement());

        assertEquals("Fail to parse.", "333", list.nextElement());
        assertEquals("Fail to parse.", "4444", list.nextElement());
        assertEquals("Fail to parse.", "55555", list.nextElement());
        assertEquals("Fail to parse.", "\r\n", list.nextElement());
    }

    /**
     * Test method <code>parseLines(int)</code> in the case of illegal
     * argument.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseLinesIllegalSize() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedLineSample.txt"));
        this.parser.setReader(fileReader);
        try {
            // Zero is rejected with IllegalArgumentException even though no rules were read, so
            // the size check comes before any use of column widths.
            this.parser.parseLines(0);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    /**
     * Test method <code>parseLines(int)</code> when <code>Reader</code> is
     * not set yet.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseLinesReaderNotSet() throws Exception {
        try {
            // No setReader call comes first, so the parser has no source and must report
            // InvalidParserStateException.
            this.parser.parseLines(100);
            fail("InvalidParserStateException is expected.");
        } catch (InvalidParserStateException e) {
            // do nothing
        }
    }

    /**
     * Test method <code>parseBytes(int)</code> for expected result.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseBytesAccuracy() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedStreamSample.txt"));
        this.parser.readParsingRules(new File("test_files/1.2/fixedStreamRules.xml"));
        this.parser.setReader(fileReader);

        GenericList list = null;
        for (int i = 0; i < 3; i++) {
            // Twelve characters are exactly one record of the fields 333, 4444 and 55555 (3 + 4 +
            // 5 = 12), so each call yields three tokens; three calls cover 36 characters.
            list = this.parser.parseBytes(12);
            assertEquals("Fail to parse bytes.", 3, ((TextTokenList) list).countTokens());
            assertEquals("Fail to parse.", "333", list.nextElement());
            assertEquals("Fail to parse.", "4444", list.nextElement());
            assertEquals("Fail to parse.", "55555", list.nextElement());

            System.out.print(this.parser.getFixedWidthString(list));
        }
        // Once the input is used up, a further read returns an empty list instead of throwing.
        list = this.parser.parseBytes(100);
        assertEquals("Fail to parse.", 0, ((TextTokenList) list).countTokens());
    }

    /**
     * Test method <code>parseBytes(int)</code> for small size argument.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseBytesSmallSize() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedStreamSample.txt"));
        this.parser.readParsingRules(new File("test_files/1.2/fixedStreamRules.xml"));
        this.parser.setReader(fileReader);

        GenericList list = null;
        System.out.println("***testParseBytesSmallSize begin***");
        for (int i = 0; i < 36; i++) {
            // With one character per call, most calls complete no field, so the parser must keep
            // partial field text between calls; after the 36 single reads the next call below
            // expects no tokens.
            list = this.parser.parseBytes(1);
            System.out.print(this.parser.getFixedWidthString(list));
        }
        list = this.parser.parseBytes(100);
        assertEquals("Faill to parser bytes.", 0, ((TextTokenList) list).countTokens());
        System.out.println("***testParseBytesSmallSize end***");
    }

    /**
     * Test method <code>parseBytes(int)</code> for large size argument.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseBytesLargeSize() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedStreamSample.txt"));
        this.parser.readParsingRules(new File("test_files/1.2/fixedStreamRules.xml"));
        this.parser.setReader(fileReader);

        // One read larger than the input returns all three records, nine tokens, in input order.
        GenericList list = this.parser.parseBytes(100);
        assertEquals("Fail to parse.", 9, ((TextTokenList) list).countTokens());
        assertEquals("Fail to parse.", "333", list.nextElement());
        assertEquals("Fail to parse.", "4444", list.nextElement());
        assertEquals("Fail to parse.", "55555", list.nextElement());

        assertEquals("Fail to parse.", "333", list.nextElement());
        assertEquals("Fail to parse.", "4444", list.nextElement());
        assertEquals("Fail to parse.", "55555", list.nextElement());

        assertEquals("Fail to parse.", "333", list.nextElement());
        assertEquals("Fail to parse.", "4444", list.nextElement());
        assertEquals("Fail to parse.", "55555", list.nextElement());
    }

    /**
     * Test method <code>parseBytes(int)</code> in the case of illegal
     * argument.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseBytesIllegalSize() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedStreamSample.txt"));
        this.parser.setReader(fileReader);
        try {
            this.parser.parseBytes(0);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    /**
     * Test method <code>parseBytes(int)</code> when <code>Reader</code> is not
     * set yet.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseBytesReaderNotSet() throws Exception {
        try {
            this.parser.parseBytes(100);
            fail("InvalidParserStateException is expected.");
        } catch (InvalidParserStateException e) {
            // do nothing
        }
    }

    /**
     * Test method <code>parseBytes(int)</code> for overflow large size argument.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseBytesOverflowLargeSize() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedStreamSample.txt"));
        this.parser.readParsingRules(new File("test_files/1.2/fixedStreamRules.xml"));
        this.parser.setReader(fileReader);

        // These widths replace the ones just read from the rules file.
        List columnSize = new ArrayList();
        columnSize.add(new Integer(10));
        columnSize.add(new Integer(10));
        this.parser.setColumnWidths(columnSize);
        // With two columns of width 10, the 36 characters split into 10, 10, 10 and 6. The
        // assertions show that record boundaries in the data play no part and that the short last
        // field is padded with spaces to ten characters, giving four tokens.
        GenericList list = this.parser.parseBytes(100);
        assertEquals("Fail to parse.", 4, ((TextTokenList) list).countTokens());

        assertEquals("Fail to parse.", "3334444555", list.nextElement());
        assertEquals("Fail to parse.", "5533344445", list.nextElement());
        assertEquals("Fail to parse.", "5555333444", list.nextElement());
        assertEquals("Fail to parse.", "455555    ", list.nextElement());
    }

    /**
     * Test method <code>parseBytes(int)</code> for overflow small size argument.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseBytesOverflowSmallSize() throws Exception {
        // No rules file is read, so the widths set below are the only configuration.
        this.fileReader = new FileReader(new File("test_files/1.2/FixedStreamSample.txt"));
        this.parser.setReader(fileReader);

        List columnSize = new ArrayList();
        columnSize.add(new Integer(10));
        columnSize.add(new Integer(10));
        this.parser.setColumnWidths(columnSize);

        GenericList list = null;
        System.out.println("***testParseBytesOverflowSmallSize begin***");
        // Calls go well past the 36 characters of input and nothing is asserted, so the test
        // passes as long as no call throws, both while reading one character at a time and after
        // the end is reached.
        for (int i = 0; i < 100; i++) {
            list = this.parser.parseBytes(1);
            System.out.print(this.parser.getFixedWidthString(list));
        }
        System.out.println("***testParseBytesOverflowSmallSize end***");
    }

    /**
     * Test method <code>parseBytes(int)</code> for parsing with control characters.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseBytesControlChar() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedStreamCRLF.txt"));
        this.parser.readParsingRules(new File("test_files/1.2/fixedStreamRules.xml"));
        this.parser.setReader(fileReader);

        GenericList list = this.parser.parseBytes(100);

        assertEquals("Fail to parse.", "333", list.nextElement());
        assertEquals("Fail to parse.", "4444", list.nextElement());
        // Carriage return and line feed are counted as ordinary characters filling the
        // five-character third field, so they end up inside the token.
        assertEquals("Fail to parse.", "555\r\n", list.nextElement());
    }

    /**
     * Test method <code>parse(int)</code> for stream based parsing.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseIntStreamBased() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedStreamSample.txt"));
        this.parser.readParsingRules(new File("test_files/1.2/fixedStreamRules.xml"));
        this.parser.setReader(fileReader);

        GenericList list = null;
        // Parser type 2 makes parse(int) treat its argument as a character count, so the results
        // match testParseBytesAccuracy.
        this.parser.setParserType(2);
        System.out.println("***testParseIntStreamBased begin***");
        for (int i = 0; i < 3; i++) {
            list = this.parser.parse(12);
            assertEquals("Fail to parse bytes.", 3, ((TextTokenList) list).countTokens());
            assertEquals("Fail to parse.", "333", list.nextElement());
            assertEquals("Fail to parse.", "4444", list.nextElement());
            assertEquals("Fail to parse.", "55555", list.nextElement());

            System.out.print(this.parser.getFixedWidthString(list));
        }

        // In character mode, a read after the end gives an empty list, just as parseBytes does.
        list = this.parser.parse(100);
        assertEquals("Faill to parser bytes.", 0, ((TextTokenList) list).countTokens());
        System.out.println("***testParseIntStreamBased end***");
    }

    /**
     * Test method <code>parse(int)</code> for line based parsing.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testParseIntLineBased() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedLineSample.txt"));
        this.parser.readParsingRules(new File("test_files/1.2/fixedRules.xml"));
        this.parser.setReader(fileReader);

        GenericList list = null;
        // Parser type 1 makes parse(int) count lines, matching parseLines, including the separate
        // line-ending token.
        this.parser.setParserType(1);
        System.out.println("***testParseIntLineBased begin***");
        for (int i = 0; i < 3; i++) {
            list = this.parser.parse(1);
            assertEquals("Fail to parse line.", 4, ((TextTokenList) list).countTokens());
            assertEquals("Fail to parse line.", "333", list.nextElement());
            assertEquals("Fail to parse line.", "4444", list.nextElement());
            assertEquals("Fail to parse line.", "55555", list.nextElement());
            assertEquals("Fail to parse line.", "\r\n", list.nextElement());

            System.out.print(this.parser.getFixedWidthString(list));
        }

        // In line mode too, reading past the last line returns an empty list.
        list = this.parser.parse(100);
        assertEquals("Faill to parser bytes.", 0, ((TextTokenList) list).countTokens());
        System.out.println("***testParseIntLineBased end***");
    }

    /**
     * Test method <code>reset()</code>.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testReset() throws Exception {
        this.fileReader = new FileReader(new File("test_files/1.2/FixedStreamSample.txt"));
        this.parser.readParsingRules(new File("test_files/1.2/fixedStreamRules.xml"));
        this.parser.setReader(fileReader);
        // Consuming data and switching the type first means reset is checked against a parser
        // whose state differs from the defaults.
        this.parser.parseBytes(100);

        this.parser.setParserType(2);

        this.parser.reset();

        // After reset the widths are empty, the type is back to 1 (line based) even though 2 was
        // set, and getReader returns null.
        assertEquals("Fail to reset the parser.", 0, this.parser.getColumnWidths().size());
        assertEquals("Fail to reset the parser.", 1, this.parser.getParserType());
        assertNull("Fail to reset the parser.", this.parser.getReader());
    }

    /**
     * Test method <code>getFixedWidthString(GenericList)</code> for accuracy.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testGetFixedWidthString() throws Exception {
        GenericList list = createList();
        List widths = new ArrayList();
        widths.add(new Integer(3));
        widths.add(new Integer(3));
        this.parser.setColumnWidths(widths);

        // Tokens are joined in column order, each filling its width, and the result ends with a
        // newline: aaa and bbb at widths 3 and 3 give aaabbb followed by a line feed.
        assertEquals("Fail to get string.", "aaabbb\n",
                this.parser.getFixedWidthString(list));
    }

    /**
     * Test method <code>getFixedWidthString(GenericList)</code> for null argument.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testGetFixedWidthStringNullArg() throws Exception {
        List widths = new ArrayList();
        widths.add(new Integer(3));
        widths.add(new Integer(3));
        this.parser.setColumnWidths(widths);
        try {
            // A null list is rejected with IllegalArgumentException rather than a
            // NullPointerException.
            this.parser.getFixedWidthString(null);
            fail("IllegalArgumentException is expected");
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    /**
     * Test method <code>getFixedWidthString(GenericList)</code> for empty field width.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testGetFixedWidthStringEmptyFieldWidth() throws Exception {
        GenericList list = createList();
        // An empty width list leaves no columns to lay out, which is reported as
        // InvalidParserStateException.
        this.parser.setColumnWidths(new ArrayList());
        try {
            this.parser.getFixedWidthString(list);
            fail("InvalidParserStateException is expected");
        } catch (InvalidParserStateException e) {
            // do nothing
        }
    }

    /**
     * Test method <code>getFixedWidthString(GenericList)</code> for small field width.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testGetFixedWidthStringIllegalField() throws Exception {
        GenericList list = createList();
        List widths = new ArrayList();
        // Widths of 1 are shorter than the three-character tokens, and the method rejects this
        // with IllegalArgumentException instead of cutting the text.
        widths.add(new Integer(1));
        widths.add(new Integer(1));
        this.parser.setColumnWidths(widths);
        try {
            this.parser.getFixedWidthString(list);
            fail("IllegalArgumentException is expected");
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    /**
     * Test method <code>getReader()</code>.
     */
    public void testGetReader() {
        // A new parser has no reader until setReader is called.
        assertNull("Fail to get reader.", this.parser.getReader());
    }

    /**
     * Test method <code>setReader(Reader)</code>.
     * @throws Exception to JUnit
     */
    public void testSetReader() throws Exception {
        // This reader is local and not stored in fileReader, so the test closes it itself.
        Reader reader = new FileReader(new File("test_files/1.2/FixedStreamSample.txt"));
        this.parser.setReader(reader);
        // The very instance passed in is expected back.
        assertEquals("Fail to set reader.", reader, this.parser.getReader());
        reader.close();
    }

    /**
     * Create a list to use.
     *
     * @return the list.
     */
    private GenericList createList() {
        // Two three-character tokens, sized to match the widths that the formatting tests set.
        List list = new ArrayList();
        list.add("aaa");
        list.add("bbb");
        return new TextTokenList(list);
    }


}
