/*
 * Tests FixedWidthParser: column widths read from an XML rules file through a Reader, widths set
 * in code, and the parser type value. The parser cuts consecutive fields from the input, with
 * lengths taken from the width list in order. setUp creates a new parser before each test, so each
 * test starts with no widths and with type 1.
 */
package com.galvonor.util.genericparser.accuracytests;

import com.galvonor.util.genericparser.FixedWidthParser;
import com.galvonor.util.genericparser.TextTokenList;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

public class FixedWidthParserVersion11TestCase extends TestCase {
    /**
     * the name of input xml file for test.
     */
    private String xmlFileName = null;

    /**
     * the name of given input file for test.
     */
    private String dataFileName = null;

    /**
     * <p>
     * the parser which will be tested.
     * </p>
     */
    private FixedWidthParser parser = null;

    /**
     * <p>
     * Set up the test environment.
     * </p>
     */
    public void setUp() {
        this.xmlFileName = "test_files/accuracy_tests/fixedRules.xml";

        this.dataFileName = "test_files/accuracy_tests/fixedData.txt";

        // A fresh parser per test keeps widths or a type set by one test from affecting another.
        parser = new FixedWidthParser();
    }

    /**
     * <p>
     * Clean up the environment.
     * </p>
     */
    public void tearDown() {
    }

    /**
     * <p>
     * Test readParsingRules(Reader) and parse(File).
     * </p>
     *
     * @throws Exception if error occurs
     */
    public void testReadRulesWithReader() throws Exception {
        parser.readParsingRules(new FileReader(xmlFileName));
        List list = parser.getColumnWidths();
        assertTrue(list.size() == 5);

        // Widths are checked through an iterator in the exact order 1 to 5, unlike the delimiter
        // tests. Here order matters, because it decides where each field starts.
        Iterator itr = list.iterator();
        assertTrue(itr.next().toString().equals("1"));
        assertTrue(itr.next().toString().equals("2"));
        assertTrue(itr.next().toString().equals("3"));
        assertTrue(itr.next().toString().equals("4"));
        assertTrue(itr.next().toString().equals("5"));

        // With widths 1 to 5, a record yields 1, 22, 333, 4444 and 55555. Ten tokens are two such
        // groups of five in sequence.
        TextTokenList tokens = (TextTokenList) parser.parse(new File(dataFileName));

        assertTrue(tokens.countTokens() == 10);
        assertTrue(tokens.nextToken().equals("1"));
        assertTrue(tokens.nextToken().equals("22"));
        assertTrue(tokens.nextToken().equals("333"));
        assertTrue(tokens.nextToken().equals("4444"));
        assertTrue(tokens.nextToken().equals("55555"));
        assertTrue(tokens.nextToken().equals("1"));
        assertTrue(tokens.nextToken().equals("22"));
        assertTrue(tokens.nextToken().equals("333"));
        assertTrue(tokens.nextToken().equals("4444"));
        assertTrue(tokens.nextToken().equals("55555"));
    }

    public void testGetParserType() {
        // A new parser reports type 1. setParserType(2) is then read back unchanged by
        // getParserType.
        assertTrue(parser.getParserType() == 1);
    }

    public void testSetParserType() {
        assertTrue(parser.getParserType() == 1);
        parser.setParserType(2);
        assertTrue(parser.getParserType() == 2);
    }

    public void testSetColumnWidths() throws Exception {
        assertTrue("column width is empty", parser.getColumnWidths().size() == 0);
        // With an empty width list no field can be cut, so parsing "123456789" yields zero tokens
        // rather than one whole-line token.
        TextTokenList tokens = (TextTokenList) parser.parse(new StringReader(
                    "123456789"));
        assertTrue("0 token", tokens.countTokens() == 0);

        ArrayList list = new ArrayList();
        list.add(new Integer(1));
        list.add(new Integer(2));
        list.add(new Integer(3));
        // Widths 1, 2 and 3 consume the first 1+2+3 = 6 characters as "1", "23" and "456". The
        // remaining "789" yields no token, so the count is 3.
        parser.setColumnWidths(list);
        tokens = (TextTokenList) parser.parse(new StringReader("123456789"));
        assertTrue("3 tokens", tokens.countTokens() == 3);
        assertTrue("1", tokens.nextToken().equals("1"));
        assertTrue("23", tokens.nextToken().equals("23"));
        assertTrue("456", tokens.nextToken().equals("456"));

        list.clear();
        list.add(new Integer(3));
        list.add(new Integer(2));
        list.add(new Integer(1));
        // The reversed widths 3, 2 and 1 cut the same six characters differently, as "123", "45"
        // and "6". Width order alone changes the split.
        parser.setColumnWidths(list);
        tokens = (TextTokenList) parser.parse(new StringReader("123456789"));
        assertTrue("3 tokens", tokens.countTokens() == 3);
        assertTrue("123", tokens.nextToken().equals("123"));
        assertTrue("45", tokens.nextToken().equals("45"));
        assertTrue("6", tokens.nextToken().equals("6"));
    }
}
