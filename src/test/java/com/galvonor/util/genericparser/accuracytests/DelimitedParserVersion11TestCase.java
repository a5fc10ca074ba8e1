/*
 * Checks DelimitedParser with rules read from an XML file and with delimiter and encapsulator
 * lists set in code. Delimiters split the input. Text between a pair of encapsulators stays one
 * token, and the encapsulators are removed. Results are read through TextTokenList: countTokens is
 * checked first, then nextToken walks the tokens in input order.
 */
package com.galvonor.util.genericparser.accuracytests;

import com.galvonor.util.genericparser.DelimitedParser;
import com.galvonor.util.genericparser.TextTokenList;

import java.io.FileReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class DelimitedParserVersion11TestCase extends TestCase {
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
    private DelimitedParser parser = null;

    /**
     * <p>
     * Set up the test environment.
     * </p>
     *
     * @throws Exception if error occurs
     */
    public void setUp() throws Exception {
        this.xmlFileName = "test_files/accuracy_tests/delimitedRules.xml";
        this.dataFileName = "test_files/accuracy_tests/delimitedData.txt";

        // Built fresh before every test, so each test starts from the empty delimiter and
        // encapsulator lists that the later tests assert.
        parser = new DelimitedParser();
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
     * Test readParsingRules(Reader) and parse(Reader).
     * </p>
     *
     * @throws Exception if error occurs
     */
    public void testReadRulesWithReader() throws Exception {
        // Uses the Reader overload of readParsingRules, so the XML reaches the parser as a
        // character stream rather than a File.
        parser.readParsingRules(new FileReader(xmlFileName));
        List list = parser.getDelimiters();
        assertTrue(list.size() == 2);
        // Either order of comma and period is accepted, so the test does not depend on the order
        // in which the rules file lists the delimiters or the parser stores them.
        assertTrue((list.get(0).toString().equals(",") && list.
                get(1).toString().equals(".")) ||
            (list.get(0).toString().equals(".") && list.get(1).toString().equals(",")));
        list = parser.getEncapsulators();
        assertTrue(list.size() == 2);
        assertTrue((list.get(0).toString().equals("\"") && list.
                get(1).toString().equals("'")) ||
            (list.get(0).toString().equals("'") && list.get(1).toString().equals("\"")));

        TextTokenList tokens = (TextTokenList) parser.parse(new StringReader(
                    "well,done.\"www.galvonor.com\""));
        assertTrue(tokens.countTokens() == 3);
        assertTrue(tokens.nextToken().equals("well"));
        assertTrue(tokens.nextToken().equals("done"));
        assertTrue(tokens.nextToken().equals("www.galvonor.com"));
    }

    public void testSetDeliimiters() throws Exception {
        // A new parser holds no delimiters and no encapsulators until rules are read or set.
        assertTrue("delimiter is empty", parser.getDelimiters().size() == 0);
        assertTrue("encapsulator is empty", parser.getEncapsulators().size() == 0);

        ArrayList delimiters = new ArrayList();
        delimiters.add(new Character('+'));
        delimiters.add(new Character('-'));
        delimiters.add(new Character('*'));
        parser.setDelimiters(delimiters);

        // With +, - and * as delimiters, "1+12-123*1234" is cut at all three signs into 1, 12, 123
        // and 1234.
        TextTokenList tokens = (TextTokenList) parser.parse(new StringReader(
                    "1+12-123*1234"));
        assertTrue("4 tokens", tokens.countTokens() == 4);
        assertTrue("1", tokens.nextToken().equals("1"));
        assertTrue("12", tokens.nextToken().equals("12"));
        assertTrue("123", tokens.nextToken().equals("123"));
        assertTrue("1234", tokens.nextToken().equals("1234"));

        delimiters.clear();
        delimiters.add(new Character('+'));
        delimiters.add(new Character('-'));
        // setDelimiters is called again with only + and -, so * becomes an ordinary character. The
        // last token becomes 123*1234 and the count drops from 4 to 3.
        parser.setDelimiters(delimiters);

        tokens = (TextTokenList) parser.parse(new StringReader("1+12-123*1234"));
        assertTrue("3 tokens", tokens.countTokens() == 3);
        assertTrue("1", tokens.nextToken().equals("1"));
        assertTrue("12", tokens.nextToken().equals("12"));
        assertTrue("123*1234", tokens.nextToken().equals("123*1234"));
    }

    public void testSetEncapsulators() throws Exception {
        assertTrue("delimiter is empty", parser.getDelimiters().size() == 0);
        assertTrue("encapsulator is empty", parser.getEncapsulators().size() == 0);

        ArrayList delimiters = new ArrayList();
        delimiters.add(new Character('+'));
        delimiters.add(new Character('-'));
        delimiters.add(new Character('*'));
        parser.setDelimiters(delimiters);

        ArrayList encaps = new ArrayList();
        encaps.add(new Character('$'));
        parser.setEncapsulators(encaps);

        // With $ as the encapsulator, $123*1234$ stays one token even though * is a delimiter, and
        // both $ signs are dropped from it.
        TextTokenList tokens = (TextTokenList) parser.parse(new StringReader(
                    "1+12-$123*1234$"));
        assertTrue("3 tokens", tokens.countTokens() == 3);
        assertTrue("1", tokens.nextToken().equals("1"));
        assertTrue("12", tokens.nextToken().equals("12"));
        assertTrue("123*1234", tokens.nextToken().equals("123*1234"));

        encaps.clear();
        encaps.add(new Character('%'));
        // Replacing the encapsulator list with % alone gives the same three tokens for the same
        // text quoted with % instead of $.
        parser.setEncapsulators(encaps);

        tokens = (TextTokenList) parser.parse(new StringReader("1+12-%123*1234%"));
        assertTrue("3 tokens", tokens.countTokens() == 3);
        assertTrue("1", tokens.nextToken().equals("1"));
        assertTrue("12", tokens.nextToken().equals("12"));
        assertTrue("123*1234", tokens.nextToken().equals("123*1234"));
    }
}
