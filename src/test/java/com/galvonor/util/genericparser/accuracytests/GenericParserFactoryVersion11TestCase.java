/*
 * Tests GenericParserFactory. It covers creating parsers from a Class object or a fully qualified
 * class name, and building a configured parser from rules given as an XML file or as XML text. The
 * rules calls receive no parser class. The casts to DelimitedParser throw ClassCastException
 * unless the factory returns a DelimitedParser for the delimited rules. Both rules tests then
 * repeat the same delimiter, encapsulator and parse checks, so the File and String paths must give
 * an equally configured parser.
 */
package com.galvonor.util.genericparser.accuracytests;

import com.galvonor.util.genericparser.DelimitedParser;
import com.galvonor.util.genericparser.FixedWidthParser;
import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.TextTokenList;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.List;

import junit.framework.TestCase;

public class GenericParserFactoryVersion11TestCase extends TestCase {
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
     * Set up the test environment.
     * </p>
     *
     * @throws Exception if error occurs
     */
    public void setUp() throws Exception {
        this.xmlFileName = "test_files/accuracy_tests/delimitedRules.xml";
        this.dataFileName = "test_files/accuracy_tests/delimitedData.txt";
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
     * Test getParser(Class).
     * </p>
     *
     * @throws Exception if error occurs.
     */
    public void testGetParserFromClass()
        throws Exception {
        // Class.forName loads each parser class by name. instanceof then confirms that the factory
        // returns an object of the requested class.
        assertTrue(GenericParserFactory.getParser(Class.forName(
                    "com.galvonor.util.genericparser.FixedWidthParser")) instanceof FixedWidthParser);
        assertTrue(GenericParserFactory.getParser(Class.forName(
                    "com.galvonor.util.genericparser.DelimitedParser")) instanceof DelimitedParser);
    }

    /**
     * Test <code>getParser(String)</code>.
     *
     * @throws Exception not under test
     */
    public void testGetParserFromString()
        throws Exception {
        // The String overload takes the fully qualified class name and must resolve it to the same
        // two parser classes as the Class overload.
        assertTrue(GenericParserFactory.getParser(
                "com.galvonor.util.genericparser.FixedWidthParser") instanceof FixedWidthParser);
        assertTrue(GenericParserFactory.getParser(
                "com.galvonor.util.genericparser.DelimitedParser") instanceof DelimitedParser);
    }

    /**
     * Test <code>getParserWithRules</code> with rules obtained from file.
     *
     * @throws Exception not under test
     */
    public void testGetParserWithRulesFromFile()
        throws Exception {
        // Only the rules file is passed, so the returned parser's type and its delimiters and
        // encapsulators all come from that XML.
        DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParserWithRules(new File(
                xmlFileName));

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

        TextTokenList tokens = (TextTokenList) parser.parse(new StringReader(
                    "well,done.\"www.galvonor.com\""));
        assertTrue(tokens.countTokens() == 3);
        assertTrue(tokens.nextToken().equals("well"));
        assertTrue(tokens.nextToken().equals("done"));
        assertTrue(tokens.nextToken().equals("www.galvonor.com"));
    }

    /**
     * Test <code>getParserWithRules</code> with rules obtained from String.
     *
     * @throws Exception not under test
     */
    public void testGetParserWithRulesFromString()
        throws Exception {
        File file = new File(xmlFileName);
        FileReader reader = new FileReader(file);
        // The buffer is sized from the file's length and filled by a single read call. It is then
        // turned into a String that holds the whole rules XML.
        char[] buf = new char[(int) file.length()];
        reader.read(buf, 0, (int) file.length());

        String content = new String(buf);
        // This String overload receives the XML content itself, not a path, and must configure the
        // parser just as the File overload does.
        DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParserWithRules(content);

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

        TextTokenList tokens = (TextTokenList) parser.parse(new StringReader(
                    "well,done.\"www.galvonor.com\""));
        assertTrue(tokens.countTokens() == 3);
        assertTrue(tokens.nextToken().equals("well"));
        assertTrue(tokens.nextToken().equals("done"));
        assertTrue(tokens.nextToken().equals("www.galvonor.com"));

        // The reader opened for the rules text is closed only after all the assertions above have
        // run.
        reader.close();
    }
}
