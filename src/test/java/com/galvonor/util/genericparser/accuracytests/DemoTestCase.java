/*
 * Walks through typical use. The factory creates one parser from a class name string and another
 * from a Class object. Each parser reads its XML rules and then parses a data file. Tokens from
 * both parses are checked only after both have finished. nextToken returns them as one flat
 * sequence across records, so the assertions follow file order.
 */
package com.galvonor.util.genericparser.accuracytests;

import com.galvonor.util.genericparser.DelimitedParser;
import com.galvonor.util.genericparser.FixedWidthParser;
import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.TextTokenList;

import java.io.File;

import junit.framework.TestCase;

public class DemoTestCase extends TestCase {
    /**
     * Set up the test environment.
     */
    public void setUp() {
    }

    /**
     * Clean up the environment.
     */
    public void tearDown() {
    }

    /**
     * This test case will acts as the design demo. It uses both delimited parser
     * and fixed width parser.
     *
     * @throws Exception not under test
     */
    public void testDemoUsage()
        throws Exception {
        // These rules and data files sit directly in test_files, not in the accuracy_tests folder
        // used by the other cases.
        File parentDir = new File("test_files");

        //----------- Parse delimited text file ---------------
        DelimitedParser dp = (DelimitedParser) GenericParserFactory.getParser("com.galvonor.util.genericparser.DelimitedParser");
        File conf1 = new File(parentDir, "delimitedRules.xml");
        File data1 = new File(parentDir, "delimitedData.txt");
        // Rules must be read before parse, since parsing follows the delimiters and encapsulators
        // that the rules set.
        dp.readParsingRules(conf1);

        TextTokenList source1 = (TextTokenList) dp.parse(data1);

        //----------- Parse text file with fixed width records ---------------

        FixedWidthParser fp = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
        File conf2 = new File(parentDir, "fixedRules.xml");
        File data2 = new File(parentDir, "fixedData.txt");

        fp.readParsingRules(conf2);

        TextTokenList source2 = (TextTokenList) fp.parse(data2);

        //------ Do we have the correct data ----------------------------

        assertTrue(source1.countTokens() == 9);
        assertTrue(source1.nextToken().equals("Bergevin, Mark"));
        assertTrue(source1.nextToken().equals("24"));
        assertTrue(source1.nextToken().equals("Hockey player"));

        assertTrue(source1.nextToken().equals("Lopez, Jen"));
        assertTrue(source1.nextToken().equals("31"));

        assertTrue(source1.nextToken().equals("&^%#$"));
        assertTrue(source1.nextToken().equals("Dumas, Alexandre"));
        assertTrue(source1.nextToken().equals("45"));
        assertTrue(source1.nextToken().equals("Writer"));

        // Fixed-width tokens are not trimmed. Each record gives three tokens of 20, 4 and 20
        // characters; for example, "31  " is two digits plus two padding spaces. Three records
        // therefore give nine tokens.
        assertTrue(source2.countTokens() == 9);
        assertTrue(source2.nextToken().equals("Samad, Mahmood      "));
        assertTrue(source2.nextToken().equals("31  "));
        assertTrue(source2.nextToken().equals("Programmer          "));
        assertTrue(source2.nextToken().equals("Ali, Manfred        "));
        assertTrue(source2.nextToken().equals("23  "));
        assertTrue(source2.nextToken().equals("Police Officer      "));
        assertTrue(source2.nextToken().equals("Joh, Mujii          "));
        assertTrue(source2.nextToken().equals("56  "));
        assertTrue(source2.nextToken().equals("Unemployed          "));
    }
}
