package com.galvonor.util.genericparser.functionaltests;

import com.galvonor.util.genericparser.FixedWidthParser;
import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.GenericParserFactoryException;
import com.galvonor.util.genericparser.TextTokenList;
import com.galvonor.util.genericparser.XMLParsingException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Unit test for the fixed-width parser in the GenericParser component.
 *
 */
public class ParseFixedWidthFileTestCase extends TestCase {
    /** System-specific separator character. */    
    public char separator = File.separatorChar;

    /** Path location of unit test support files. */
    public String testpath = "test_files" + separator;

    /**
     * Test fixed-width parsing rule input.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules file couldn't be found
     */
    public void testReadXMFile() 
            throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // Obtain an instance of a fixed-width parser
        final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);

        // Read the parsing rules
        final File conf = new File(testpath + "fixedRules.xml");
        // The file name must name fixed-width rules; the expected count of 3 below comes from
        // fixedRules.xml.
        parser.readParsingRules(conf);

        // Verify that the parsing rules were read successfully
        final List columnWidths = parser.getColumnWidths();
        // The column count must match the number of width entries in fixedRules.xml.
        assertEquals("Three columns", 3, columnWidths.size());
    }

    /**
     * Test fixed-width parsing for a text file.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules or data files couldn't be found
     */
    public void testParseTextFile()
            throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // Obtain an instance of a fixed-width parser
        final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);

        // Locate the parsing rules to use
        final File conf = new File(testpath + "fixedRules.xml");

        // Locate the data file to parse
        final File data = new File(testpath + "fixedData.txt");

        // Read the parsing rules
        parser.readParsingRules(conf);

        // Parse the data file
        final TextTokenList tokens = (TextTokenList) parser.parse(data);

        // Verify that the file was parsed correctly
        assertEquals("There are 9 tokens", 9, tokens.countTokens());
    }

    /**
     * Test fixed-width parsing for a text stream.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules or data files couldn't be found
     */
    public void testParseTextStream()
            throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // Obtain an instance of a fixed-width parser
        final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);

        // Locate the parsing rules to use
        final File conf = new File(testpath + "fixedRules.xml");

        // Locate the data file to parse
        final BufferedReader data = new BufferedReader(new FileReader(testpath + "fixedData.txt"));
        try {
            // Read the parsing rules
            parser.readParsingRules(conf);

            // Parse the data stream
            final TextTokenList tokens = (TextTokenList) parser.parse(data);

            // Verify that the file was parsed correctly
            assertEquals("There are 9 tokens", 9, tokens.countTokens());
        } finally {
            data.close();
        }
    }

    /**
     * Test fixed-width parsing with a malformed rules file name.
     * 
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules file couldn't be found
     */
    public void testMalformedRulesFileName()
        throws ClassNotFoundException, GenericParserFactoryException, IOException {
        // A malformed rules file must raise XMLParsingException; an IOException would escape this
        // catch and be reported as an error.
        try {
            // Obtain an instance of a fixed-width parser
            final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
    
            // Locate and read the parsing rules to use
            final File conf = new File(testpath + "fixedRulesMalformed.xml");
            parser.readParsingRules(conf);
            fail("Should raise XMLParsingException");
        } catch (XMLParsingException expected) {
            // Success
        }
    }

    /**
     * Test fixed-width parsing with a missing rules file name.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testMissingRulesFileName()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException {
        // A rules file that does not exist must raise IOException.
        try {
            // Obtain an instance of a fixed-width parser
            final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
    
            // Locate and read the parsing rules to use
            final File conf = new File(testpath + "MIA.xml");
            parser.readParsingRules(conf);
            fail("Should raise IOException");
        } catch (IOException expected) {
            // Success
        }
    }

    /**
     * Test fixed-width parsing with a null rules file name.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules files couldn't be found
     */
    public void testNullRulesFileName()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // Unlike the delimited test, only readParsingRules is exercised with null here.
        try {
            // Obtain an instance of a fixed-width parser
            final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
    
            // Locate and read the null parsing rules
            final File conf = null;
            parser.readParsingRules(conf);
            fail("Should raise NullPointerException");
        } catch (NullPointerException expected) {
            // Success
        }
    }

    /**
     * Test fixed-width parsing with a missing data file name.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testMissingDataFileName()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException {
        // Valid rules are read first, so the IOException can only come from the missing data file.
        try {
            // Obtain an instance of a fixed-width parser
            final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
    
            // Locate the parsing rules to use
            final File conf = new File(testpath + "fixedRules.xml");

            // Locate the data file to parse
            final File data = new File(testpath + "asset.txt");

            // Read the parsing rules
            parser.readParsingRules(conf);

            // Parse the data file
            parser.parse(data);
            // Reached only if parse accepted a data file that does not exist.
            fail("Should raise IOException");
        } catch (IOException expected) {
            // Success
        }
    }

    /**
     * Test fixed-width parsing with a null data file name.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules file can't be found
     */
    public void testNullDataFileName()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // The rules are valid, so a NullPointerException can come only from parsing the null file.
        try {
            // Obtain an instance of a fixed-width parser
            final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
    
            // Locate the parsing rules to use
            final File conf = new File(testpath + "fixedRules.xml");

            // Locate the null data file name to parse
            final File data = null;

            // Read the parsing rules
            parser.readParsingRules(conf);

            // Parse the null data file
            parser.parse(data);
            // Reached only if parse accepted a null file without throwing.
            fail("Should raise NullPointerException");
        } catch (NullPointerException npe) {
            // Success
        }
    }

    /**
     * Test fixed-width parsing with a null data stream.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules file can't be found
     */
    public void testNullDataStream()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // Same as the null file test, but through the BufferedReader overload.
        try {
            // Obtain an instance of a fixed-width parser
            final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
    
            // Locate the parsing rules to use
            final File conf = new File(testpath + "fixedRules.xml");

            // Locate the null data stream to parse
            final BufferedReader data = null;

            // Read the parsing rules
            parser.readParsingRules(conf);

            // Parse the null data stream
            parser.parse(data);
            // Reached only if parse accepted a null reader without throwing.
            fail("Should raise NullPointerException");
        } catch (NullPointerException npe) {
            // Success
        }
    }

    /**
     * Builds one test per public test method of this class.
     */
    public static Test suite() {
        return new TestSuite(ParseFixedWidthFileTestCase.class);
    }
}
