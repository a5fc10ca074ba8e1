package com.galvonor.util.genericparser.accuracytests;

import com.galvonor.util.genericparser.FixedWidthParser;
import com.galvonor.util.genericparser.TextTokenList;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

public class FixedRecordTestCase extends TestCase {
    /**
     * The xml which has column width settings in it.
     */
    private String xml = null;
    /**
     * The file to parse for demonstration.
     */
    private String data = null;

    /**
     * Set up the test environment.
     */
    public void setUp() {
        xml = "test_files/accuracy_tests/fixedRules.xml";
        data = "test_files/accuracy_tests/fixedData.txt";
    }

    /**
     * Clean up the environment.
     */
    public void tearDown() {
    }

    /**
     * Test <code>readParsingRules</code> for fixed width parser.
     *
     * @throws Exception not under test
     */
    public void testReadRules()
        throws Exception {
        FixedWidthParser parser = new FixedWidthParser();
        parser.readParsingRules(new File(xml));
        List list = parser.getColumnWidths();
        // The five widths must keep the order given in the rules file, since each token is cut by
        // its position in this list.
        assertTrue(list.size() == 5);

        Iterator itr = list.iterator();
        assertTrue(itr.next().toString().equals("1"));
        assertTrue(itr.next().toString().equals("2"));
        assertTrue(itr.next().toString().equals("3"));
        assertTrue(itr.next().toString().equals("4"));
        assertTrue(itr.next().toString().equals("5"));
    }

    /**
     * Test <code>parse</code> for text file.
     *
     * @throws Exception not under test
     */
    public void testParseFile()
        throws Exception {
        FixedWidthParser parser = new FixedWidthParser();
        parser.readParsingRules(new File(xml));
        TextTokenList list = (TextTokenList) parser.parse(new File(data));

        // Widths 1 to 5 are applied to each record, so two records give 10 tokens, from "1" to
        // "55555" each time.
        assertTrue(list.countTokens() == 10);
        assertTrue(list.nextToken().equals("1"));
        assertTrue(list.nextToken().equals("22"));
        assertTrue(list.nextToken().equals("333"));
        assertTrue(list.nextToken().equals("4444"));
        assertTrue(list.nextToken().equals("55555"));
        assertTrue(list.nextToken().equals("1"));
        assertTrue(list.nextToken().equals("22"));
        assertTrue(list.nextToken().equals("333"));
        assertTrue(list.nextToken().equals("4444"));
        assertTrue(list.nextToken().equals("55555"));
    }
}
