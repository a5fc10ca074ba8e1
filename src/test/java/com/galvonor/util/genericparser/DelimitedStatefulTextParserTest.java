/*
 * Exercises DelimitedStatefulTextParser against rule and sample files under test_files/1.2, and
 * every test starts from a fresh parser whose rules come from DelimitedStatefulParser.xml. The
 * assertions show that this file sets the '$' delimiter and the line-based type. Whole-input tests
 * call parse(File) and read the returned TextTokenList in order. Incremental tests hand a
 * FileReader to setReader and call parse(int) repeatedly, which relies on the parser keeping its
 * position between calls. A reader that a test opens is kept in a field so that tearDown can close
 * it.
 */
package com.galvonor.util.genericparser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import junit.framework.TestCase;

public class DelimitedStatefulTextParserTest extends TestCase {
    /**
     * Rebuilt by setUp before each test, so setter calls made in one test never reach the next
     * one.
     */
    private DelimitedStatefulTextParser parser = null;

    /**
     * Only tests that open a FileReader themselves assign this field; tearDown closes it when it
     * is non-null and then clears it.
     */
    private Reader fileReader = null;

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        parser = new DelimitedStatefulTextParser();
        // Every expected token below depends on this rules file, because it supplies the '$'
        // delimiter and the line-based type that testGetDelimiter and testGetParserType assert.
        parser.readParsingRules(new File(
                "test_files/1.2/DelimitedStatefulParser.xml"));
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        parser = null;
        if (fileReader != null) {
            // JUnit also calls tearDown after a failing test, so closing the reader here still
            // happens when an assertion fails partway through.
            fileReader.close();
            fileReader = null;
        }
    }

    public void testDelimitedStatefulTextParser() {
        assertNotNull("Fail to create DelimitedStatefulTextParser instance.",
                parser);
    }

    public void testSetReader() {
        Reader reader = new StringReader("");
        parser.setReader(reader);
        assertSame("Fail to set reader.", reader, parser.getReader());
    }

    public void testGetReader() {
        // Loading rules in setUp does not attach a reader; only setReader does, so the reader
        // stays null until that call.
        assertNull("The default value should be null.", parser.getReader());
    }

    public void testSetParserType() {
        parser.setParserType(DelimitedStatefulTextParser.STREAM_BASED);
        assertEquals("Fail to set parser type.",
                DelimitedStatefulTextParser.STREAM_BASED, parser
                        .getParserType());
    }

    public void testSetParserTypeInvalidType() {
        try {
            // 3 lies outside the two type constants, 1 and 2.
            parser.setParserType(3);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
        }
    }

    public void testGetParserType() {
        assertEquals("The default parser type should be line based.",
                DelimitedStatefulTextParser.LINE_BASED, parser.getParserType());
    }

    public void testSetDelimiter() {
        parser.setDelimiter('^');
        assertEquals("Fail to set delimiter.", '^', parser.getDelimiter());
    }

    public void testGetDelimiter() {
        // '$' comes from the rules file loaded in setUp and is not a built-in value; testReset
        // shows that the reset delimiter is ','.
        assertEquals("Fail to get delimiter.", '$', parser.getDelimiter());
    }

    public void testParseFileSample1() throws Exception {
        TextTokenList list = (TextTokenList) parser.parse(new File(
                "test_files/1.2/StatefulSample1.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        // nextElement returns tokens in input order, so these checks test ordering as well as
        // content; samples 1, 2 and 4 expect identical tokens.
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
    }

    public void testParseFileSample2() throws Exception {
        TextTokenList list = (TextTokenList) parser.parse(new File(
                "test_files/1.2/StatefulSample2.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
    }

    public void testParseFileSample3() throws Exception {
        TextTokenList list = (TextTokenList) parser.parse(new File(
                "test_files/1.2/StatefulSample3.txt"));
        assertEquals("There should be 3 tokens.", 3, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
    }

    public void testParseFileSample4() throws Exception {
        TextTokenList list = (TextTokenList) parser.parse(new File(
                "test_files/1.2/StatefulSample4.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "bbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
    }

    public void testParseFileSample5() throws Exception {
        TextTokenList list = (TextTokenList) parser.parse(new File(
                "test_files/1.2/StatefulSample5.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        // The CRLF inside the expected value shows that a line break inside a field is kept in the
        // token instead of ending the line.
        assertEquals("Fail to parse.", "b\r\nbb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "zzz", list.nextElement());
        assertEquals("Fail to parse.", "yyy", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
    }

    public void testParseFileSample6() throws Exception {
        TextTokenList list = (TextTokenList) parser.parse(new File(
                "test_files/1.2/StatefulSample6.txt"));
        assertEquals("There should be 3 tokens.", 3, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        // The embedded double quote is expected as one literal character inside the token.
        assertEquals("Fail to parse.", "b\"bb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
    }

    public void testParseFileSample7() throws Exception {
        TextTokenList list = (TextTokenList) parser.parse(new File(
                "test_files/1.2/StatefulSample7.txt"));
        assertEquals("There should be 6 tokens.", 6, list.countTokens());
        assertEquals("Fail to parse.", "aaa", list.nextElement());
        assertEquals("Fail to parse.", "b\"bb", list.nextElement());
        assertEquals("Fail to parse.", "ccc", list.nextElement());
        assertEquals("Fail to parse.", "xxx", list.nextElement());
        // '$' is the configured delimiter, yet it stays inside this token, so the parser must
        // treat it as text at this point.
        assertEquals("Fail to parse.", "y$yy", list.nextElement());
        assertEquals("Fail to parse.", "zz\r\nz", list.nextElement());
    }

    public void testParseFileFailureQuoteNotBalance() throws Exception {
        try {
            // Unbalanced quotes in this sample must raise SourceParsingException; fail() makes any
            // normal return count as a failure.
            parser.parse(new File(
                    "test_files/1.2/CSVSampleQuoteNotBalance.txt"));
            fail("DelimitedStatefulTextParserException is expected.");
        } catch (SourceParsingException e) {
        }
    }

    public void testParseFileNullArg() throws Exception {
        try {
            // A null file is checked up front with IllegalArgumentException, whereas
            // DelimitedParser lets a NullPointerException surface.
            parser.parse((File) null);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
        }
    }

    public void testParseFileNotExist() throws Exception {
        try {
            // A missing file surfaces as IOException and not as SourceParsingException.
            parser.parse(new File("test_files/none_exist.txt"));
            fail("IOException is expected.");
        } catch (IOException e) {
        }
    }

    public void testParseReaderNullArg() throws Exception {
        try {
            parser.parse((Reader) null);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
        }
    }

    public void testParseIntLineBasedAccuracy() throws Exception {
        fileReader = new FileReader(new File(
                "test_files/1.2/StatefulPartialParse.txt"));
        // parse(int) reads from the reader set here and keeps its position, so each call carries
        // on after the previous batch.
        parser.setReader(fileReader);

        TextTokenList list = null;
        // Each of the ten parse(2) calls must yield the same six tokens, so a batch has to stop
        // exactly after its two lines and the next call must resume from there.
        for (int i = 0; i < 10; i++) {
            list = (TextTokenList) parser.parse(2);
            assertEquals("There should be 6 tokens.", 6, list.countTokens());
            assertEquals("Fail to parse.", "aaa", list.nextElement());
            assertEquals("Fail to parse.", "b\"bb", list.nextElement());
            assertEquals("Fail to parse.", "ccc", list.nextElement());
            assertEquals("Fail to parse.", "xxx", list.nextElement());
            assertEquals("Fail to parse.", "y$yy", list.nextElement());
            assertEquals("Fail to parse.", "zz\r\nz", list.nextElement());
        }

        // Once the reader is used up, parse(int) returns an empty list instead of throwing, which
        // gives a caller a condition for ending its loop.
        list = (TextTokenList) parser.parse(2);
        assertEquals("There should be no tokens.", 0, list.countTokens());
    }

    public void testParseIntStreamBasedAccuracy() throws Exception {
        fileReader = new FileReader(new File(
                "test_files/1.2/CSVPartialParse.txt"));
        parser.setReader(fileReader);
        // The type is switched after setReader; the test only requires that a hundred calls of
        // parse(5) complete without an exception.
        parser.setParserType(DelimitedStatefulTextParser.STREAM_BASED);

        for (int i = 0; i < 100; i++) {
            parser.parse(5);
        }
    }

    public void testParseIntReaderNotSet() throws Exception {
        try {
            // setUp loads rules but sets no reader, so parse(int) has no source and must report
            // InvalidParserStateException.
            parser.parse(2);
            fail("InvalidParserStateException is expected.");
        } catch (InvalidParserStateException e) {
        }
    }

    public void testParseLinesReaderNotSet() throws Exception {
        try {
            parser.parse(2);
            fail("InvalidParserStateException is expected.");
        } catch (InvalidParserStateException e) {
        }
    }

    public void testReadParsingRulesFile() throws Exception {
        parser.readParsingRules(new File(
                "test_files/1.2/DelimitedStatefulParser.xml"));
        assertEquals("The parser should be line based.",
                DelimitedStatefulTextParser.LINE_BASED, parser.getParserType());
        assertEquals("The delimiter should be $", '$', parser.getDelimiter());
    }

    public void testReadParsingRulesFileIllegalDelimiter() throws Exception {
        try {
            parser
                    .readParsingRules(new File(
                            "test_files/1.2/DelimitedStatefulParserIllegalDelimiter.xml"));
            fail("XMLParsingException is expected.");
        } catch (XMLParsingException e) {
        }
    }

    public void testReadParsingRulesFileNullArg() throws Exception {
        try {
            parser.readParsingRules((File) null);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
        }
    }

    public void testReadParsingRulesFileIllegalParserType() throws Exception {
        try {
            // A parser type that the rules loader rejects must surface as XMLParsingException, not
            // as the IllegalArgumentException that setParserType throws when called directly.
            parser.readParsingRules(new File(
                    "test_files/1.2/IllegalParserType.xml"));
            fail("XMLParsingException is expected.");
        } catch (XMLParsingException e) {
        }
    }

    public void testReadParsingRulesReader() throws Exception {
        fileReader = new FileReader(new File(
                "test_files/1.2/DelimitedStatefulParser.xml"));
        // Loading rules through a Reader must produce the same type and delimiter as loading them
        // through a File.
        parser.readParsingRules(fileReader);
        assertEquals("The parser should be line based.",
                DelimitedStatefulTextParser.LINE_BASED, parser.getParserType());
        assertEquals("The delimiter should be $", '$', parser.getDelimiter());
    }

    public void testReadParsingRulesReaderNullArg() throws Exception {
        try {
            parser.readParsingRules((Reader) null);
            fail("IllegalArgumentException is expected.");
        } catch (IllegalArgumentException e) {
        }
    }

    public void testReset() throws Exception {
        parser.reset();
        // reset discards the '$' delimiter loaded in setUp and brings back ','.
        assertEquals("Fail to reset.", ',', parser.getDelimiter());
    }
}
