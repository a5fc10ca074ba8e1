package com.galvonor.util.genericparser.functionaltests;

import com.galvonor.util.genericparser.DelimitedParser;
import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.GenericParserFactoryException;
import com.galvonor.util.genericparser.SourceParsingException;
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
 * Unit test for the delimited parser in the GenericParser component.
 *
 */

public class ParseDelimitedFileTestCase extends TestCase {
    /** System-specific separator character. */    
    public char separator = File.separatorChar;

    /** Path location of unit test support files. */
    public String testpath = "test_files" + separator;

    /**
     * Test delimited parsing rule input.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules file couldn't be found
     */
    public void testReadXMFile()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // Obtain an instance of a delimited parser
        final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);

        // Read the parsing rules
        final File conf = new File(testpath + "delimitedRules.xml");
        parser.readParsingRules(conf);

        // Verify that the parsing rules were read successfully
        final List delimiters = parser.getDelimiters();
        // Both lists come from the same rules file, so editing delimitedRules.xml changes the
        // counts asserted below.
        final List encaps = parser.getEncapsulators();
        // The expected counts of 1 and 1 are tied to the contents of delimitedRules.xml.
        assertEquals("One delimiter", 1, delimiters.size());
        assertEquals("One encapsulator", 1, encaps.size());
    }

    /**
     * Test delimited parsing for a text file.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules or data files couldn't be found
     */
    public void testParseTextFile()
            throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // Obtain an instance of a delimited parser
        final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);

        // Locate the parsing rules to use
        final File conf = new File(testpath + "delimitedRules.xml");

        // Locate the data file to parse
        final File data = new File(testpath + "delimitedData.txt");

        // Read the parsing rules
        parser.readParsingRules(conf);

        // Parse the data file
        TextTokenList tokens = null;
        // A parsing error is turned into a test failure with its message, rather than left to
        // propagate as a test error.
        try {
            tokens = (TextTokenList) parser.parse(data);
        } catch (SourceParsingException spe) {
            fail("encountered a parsing error: " + spe);
        }

        // Verify that the file was parsed correctly
        assertEquals("There are 9 tokens", 9, tokens.countTokens());
    }

    /**
     * Test delimited parsing for a text stream.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules or data files couldn't be found
     */
    public void testParseTextStream()
            throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // Obtain an instance of a delimited parser
        final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);

        // Locate the parsing rules to use
        final File conf = new File(testpath + "delimitedRules.xml");

        // Locate the data file to parse
        final BufferedReader data = new BufferedReader(new FileReader(testpath + "delimitedData.txt"));

        // Read the parsing rules
        parser.readParsingRules(conf);

        // Parse the data stream
        TextTokenList tokens = null;
        try {
            // The reader is passed straight to the parser and this test never closes it.
            tokens = (TextTokenList) parser.parse(data);
        } catch (SourceParsingException spe) {
            fail("encountered a parsing error: " + spe);
        }

        // Verify that the file was parsed correctly
        assertEquals("There are 9 tokens", 9, tokens.countTokens());
    }

    /**
     * Test delimited parsing for a malformed rules file name.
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
            // Obtain an instance of a delimited parser
            final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);
    
            // Locate and read the parsing rules to use
            final File conf = new File(testpath + "delimitedRulesMalformed.xml");
            parser.readParsingRules(conf);
            fail("Should raise XMLParsingException");
        } catch (XMLParsingException expected) {
            // Success
        }
    }

    /**
     * Test delimited parsing for a missing rules file name.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testMissingRulesFileName()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException {
        // A rules file that does not exist must raise IOException rather than XMLParsingException.
        try {
            // Obtain an instance of a delimited parser
            final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);
    
            // Locate and read the parsing rules to use
            final File conf = new File(testpath + "MIA.xml");
            parser.readParsingRules(conf);
            fail("Should raise IOException");
        } catch (IOException expected) {
            // Success
        }
    }

    /**
     * Test delimited parsing for a null rules file name.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules file couldn't be found
     */
    public void testNullRulesFileName()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // The NullPointerException may come from either readParsingRules or parse, because one
        // catch wraps both calls.
        try {
            // Obtain an instance of a delimited parser
            final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);
    
            // Locate and read the null parsing rules
            final File conf = null;
            // If this call throws, the parse call below is never reached.
            parser.readParsingRules(conf);

            // Parse the null data file
            try {
                // A SourceParsingException from a null source counts as a failure here; only a
                // NullPointerException passes.
                parser.parse(conf);
            } catch (SourceParsingException spe) {
                fail("encountered a parsing error: " + spe);
            }
            // Reached only if neither call rejected the null file.
            fail("Should raise NullPointerException");
        } catch (NullPointerException expected) {
            // Success
        }
    }

    /**
     * Test delimited parsing for a missing data file name.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testMissingDataFileName()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException {
        // Valid rules are read first, so the IOException expected here can only come from the
        // missing data file.
        try {
            // Obtain an instance of a delimited parser
            final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);
    
            // Locate the parsing rules to use
            final File conf = new File(testpath + "delimitedRules.xml");

            // Locate the data file to parse
            final File data = new File(testpath + "asset.txt");

            // Read the parsing rules
            parser.readParsingRules(conf);

            // Parse the data file
            try {
                // A missing data file must raise IOException; a SourceParsingException counts as a
                // failure instead.
                parser.parse(data);
            } catch (SourceParsingException spe) {
                fail("encountered a parsing error: " + spe);
            }
            fail("Should raise IOException");
        } catch (IOException expected) {
            // Success
        }
    }

    /**
     * Test delimited parsing for a null data file name.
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
            // Obtain an instance of a delimited parser
            final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);
    
            // Locate the parsing rules to use
            final File conf = new File(testpath + "delimitedRules.xml");

            // Locate the null data file name to parse
            final File data = null;

            // Read the parsing rules
            parser.readParsingRules(conf);

            // Parse the null data file
            parser.parse(data);
            // Reached only if parse accepted a null file without throwing.
            fail("Should raise NullPointerException");
        } catch (SourceParsingException spe) {
            // A null source must not be reported as a parsing error.
            fail("encountered a parsing error: " + spe);
        } catch (NullPointerException npe) {
            // Success
        }
    }

    /**
     * Test delimited parsing for a null data stream.
     * 
     * @throws XMLParsingException if the rules file couldn't be parsed
     * @throws ClassNotFoundException if the parser class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     * @throws IOException if the rules file can't be found
     */
    public void testNullDataStream()
        throws XMLParsingException, ClassNotFoundException, GenericParserFactoryException, IOException {
        // Same checks as for the null file, but through the BufferedReader overload of parse.
        try {
            // Obtain an instance of a delimited parser
            final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);
    
            // Locate the parsing rules to use
            final File conf = new File(testpath + "delimitedRules.xml");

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
        } catch (SourceParsingException spe) {
            // A null reader must not be reported as a parsing error.
            fail("encountered a parsing error: " + spe);
        }
    }

    public static Test suite() {
        return new TestSuite(ParseDelimitedFileTestCase.class);
    }
}
