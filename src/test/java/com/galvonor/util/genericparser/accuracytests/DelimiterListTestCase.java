/*
 * Reads delimited parsing rules from an XML file through the File overload of readParsingRules. It
 * checks both the rule lists that result and the tokens parsed from a data file. setUp fixes the
 * two paths, and each test builds its own DelimitedParser from them.
 */
package com.galvonor.util.genericparser.accuracytests;

import com.galvonor.util.genericparser.DelimitedParser;
import com.galvonor.util.genericparser.TextTokenList;

import java.io.File;
import java.util.List;

import junit.framework.TestCase;

public class DelimiterListTestCase extends TestCase {
    /**
     * The xml which has delimiter list in it.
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
        xml = "test_files/accuracy_tests/delimitedRules.xml";
        data = "test_files/accuracy_tests/delimitedData.txt";
    }

    /**
     * Clean up the environment.
     */
    public void tearDown() {
    }

    /**
     * Test <code>readParsingRules</code> for delimiter list.
     *
     * @throws Exception not under test
     */
    public void testReadRules()
        throws Exception {
        DelimitedParser parser = new DelimitedParser();
        // The rules file must yield exactly two delimiters, comma and period, and two
        // encapsulators, the double and the single quote. Either order passes.
        parser.readParsingRules(new File(xml));
        List list = parser.getDelimiters();
        assertTrue(list.size() == 2);
        assertTrue((list.get(0).toString().equals(",") && list.
                get(1).toString().equals(".")) ||
            (list.get(0).toString().equals(".") && list.get(1).toString().equals(",")));
        list = parser.getEncapsulators();
        assertTrue(list.size() == 2);
        assertTrue((list.get(0).toString().equals("\"") && list.
                get(1).toString().equals("'")) ||
            (list.get(0).toString().equals("'") && list.get(1).toString().equals("\"")));
    }

    /**
     * Test <code>parse</code> for text file.
     *
     * @throws Exception not under test
     */
    public void testParseFile()
        throws Exception {
        DelimitedParser parser = new DelimitedParser();
        parser.readParsingRules(new File(xml));
        // Uses the File overload of parse. Several expected tokens still carry commas, quote
        // characters or trailing spaces. These assertions therefore fix exactly how the quoting in
        // this data file is resolved, not just a plain split on delimiters.
        TextTokenList list = (TextTokenList) parser.parse(new File(data));
        // Exactly eight tokens are expected; one more or one fewer fails before any token value is
        // compared.
        assertTrue(list.countTokens() == 8);
        assertTrue(list.nextToken().equals("1"));
        assertTrue(list.nextToken().equals("2"));
        assertTrue(list.nextToken().equals("3"));
        assertTrue(list.nextToken().equals("4,"));
        assertTrue(list.nextToken().equals("5,"));
        assertTrue(list.nextToken().equals("'6"));
        assertTrue(list.nextToken().equals("7\"     "));
        assertTrue(list.nextToken().equals("',8,'"));
    }
}
