package com.galvonor.util.genericparser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import junit.framework.TestCase;

/**
 * This is the testcase class for the GenericParserFactory.
 *
 */
public class GenericParserFactoryTestCase extends TestCase{
    /**
     * These paths are relative to the working directory, so the tests must run from the directory
     * that holds test_files.
     */
    final private static String NoNameAttributeXML = "test_files/unit_test/NoNameGenericFactoryException.xml";
    final private static String BadRootXML = "test_files/unit_test/BadRootGenericFactoryException.xml";
    final private static String NotClassNameXML = "test_files/unit_test/RulesClassNotFoundException.xml";
    final private static String MalformedXML = "test_files/unit_test/delimitedRulesMalformed.xml";
    final private static String GoodXML = "test_files/unit_test/delimitedRules.xml";
    
    public void setUp(){
    }
    
    public void tearDown(){
    }

    /**
     * Test method: GenericParser getParser(String className)
     *
     * success:
     *      String is the class of Generic class.
     *
     * @throws Exception if error occurred
     */
    public void testGetParserFromString() throws Exception{
        // Both parser classes must have public no-argument constructors for the factory to build
        // them.
        assertNotNull(GenericParserFactory.getParser("com.galvonor.util.genericparser.FixedWidthParser"));
        assertNotNull(GenericParserFactory.getParser("com.galvonor.util.genericparser.DelimitedParser"));
    }

    /**
     * Test method: GenericParser getParser(Class myClass)
     *
     * success:
     *      String is the class of Generic class.
     *
     * @throws Exception if error occurred
     */
    public void testGetParserFromClass() throws Exception{
        assertNotNull(GenericParserFactory.getParser(Class.forName("com.galvonor.util.genericparser.FixedWidthParser")));
        assertNotNull(GenericParserFactory.getParser(Class.forName("com.galvonor.util.genericparser.DelimitedParser")));
    }

    /**
     * Test method: GenericParser getParser(String className)
     *              GenericParser getParser(Class myClass)
     *
     * failure:
     *      null argument.
     *
     * @throws Exception if error occurred
     */
    public void testGetParserNullParameter() throws Exception{
        //null argument
        try{
            // The casts select the overload; a bare null would make the call ambiguous. Each
            // overload has to throw NullPointerException on its own.
            GenericParserFactory.getParser((String)null);
            fail();
        } catch (NullPointerException e){}
        try{
            GenericParserFactory.getParser((Class)null);
            fail();
        } catch (NullPointerException e){}
    }

    /**
     * Test method: GenericParser getParser(String className)
     *              GenericParser getParser(Class myClass)
     *
     * failure:
     *       ClassNotFoundException
     *
     * @throws Exception if error occurred
     */
    public void testClassNotFound() throws Exception{
        //ClassNotFoundException
        try{
            // An unknown name must surface as ClassNotFoundException, not as a wrapped factory
            // exception.
            GenericParserFactory.getParser("foo");
            fail();
        } catch (ClassNotFoundException e){}
    }

    /**
     * Test method: GenericParser getParser(String className)
     *              GenericParser getParser(Class myClass)
     *
     * failure:
     *      GenericParserFactoryException
     *
     * @throws Exception if error occurred
     */
    public void testNotGenericParser() throws Exception{
        //GenericParserFactoryException
        try{
            // Integer has no no-argument constructor, so this fails at instantiation rather than
            // at the type check. Either path must end in GenericParserFactoryException.
            GenericParserFactory.getParser("java.lang.Integer");
            fail();
        } catch (GenericParserFactoryException e){}
        try{
            GenericParserFactory.getParser(Class.forName("java.lang.Integer"));
            fail();
        } catch (GenericParserFactoryException e){}
    }

    /**
     * Test method: GenericParser getParserWithRules(File xmlFile)
     *
     * failure:
     *      xmlFile is null.
     *      xmlFile not exist.
     *      no name attribute of the root.
     *      no corresponding class of the name attribute value.
     *      malformed xml.
     *
     * @throws Exception if error occurred
     */
    public void testGetParserWithRulesFromFileBadArgument() throws Exception{
        //null argument.
        try{
            // There is no explicit null check in the factory. The NullPointerException comes from
            // constructing the FileReader.
            GenericParserFactory.getParserWithRules((File)null);
            fail("null argument.");
        } catch (NullPointerException e){}

        //non exist file
        try{
            // The catch is for IOException because FileNotFoundException is its subclass.
            GenericParserFactory.getParserWithRules(new File("non-exist-file"));
            fail("Non exist file");
        } catch (IOException e){
        }

        //The name attribute of the root node is missing.
        try{
            // The name lookup runs before any rules are read, so a missing name attribute fails
            // before the parser is created.
            GenericParserFactory.getParserWithRules(new File(NoNameAttributeXML));        
            fail("The name attribute of the root node is missing.");
        } catch (GenericParserFactoryException e){
        }

        //The root is not GenericParser.
        try{
            GenericParserFactory.getParserWithRules(new File(BadRootXML));
            fail("The root is not GenericParser.");
        } catch (GenericParserFactoryException e){
        }

        //The name of parser has not corresponding class.
        try{
            // The class name in this file must not resolve, so that the ClassNotFoundException
            // from the String overload reaches the caller.
            GenericParserFactory.getParserWithRules(new File(NotClassNameXML));
            fail("The name of parser has not corresponding class.");
        } catch (ClassNotFoundException e){
        }

        //malformed xml.
        try{
            // The SAXException raised by malformed input must arrive wrapped as
            // XMLParsingException.
            GenericParserFactory.getParserWithRules(new File(MalformedXML));
            fail("malformed xml.");
        } catch (XMLParsingException e){
        }
    }

    /**
     * Test method: GenericParser getParserWithRules(File xmlFile)
     *
     * Success:
     *      All the delimiters and encapsulator is setupped.
     *
     * @throws Exception if error occurred
     */
    public void testGetParserWithRulesFromFileGoodArgument() throws Exception{
        GenericParser parser = GenericParserFactory.getParserWithRules(new File(GoodXML));
        assertTrue("Should be DelimitedParser", parser instanceof DelimitedParser);
        // Both delimiters must be present, but their order is not fixed, so either order is
        // accepted. The encapsulators below are checked the same way.
        List list = ((DelimitedParser)parser).getDelimiters();
        assertTrue(list.size() == 2);
        assertTrue((list.get(0).toString().equals(",") && list.get(1).toString().equals("."))
                || (list.get(0).toString().equals(".") && list.get(1).toString().equals(",")));
        list = ((DelimitedParser)parser).getEncapsulators();
        assertTrue(list.size() == 2);
        assertTrue((list.get(0).toString().equals("\"") && list.get(1).toString().equals("'"))
                || (list.get(0).toString().equals("'") && list.get(1).toString().equals("\"")));
    }

    /**
     * Test method: GenericParser getParserWithRules(String xmlString)
     *
     * failure:
     *      xmlString is null.
     *      no name attribute of the root.
     *      no corresponding class of the name attribute value.
     *      malformed xml.
     *
     * @throws Exception if error occurred
     */
    public void testGetParserWithRulesFromStringBadArgument() throws Exception{
        //null argument.
        try{
            // The NullPointerException comes from the StringReader constructor.
            GenericParserFactory.getParserWithRules((String)null);
            fail("null argument.");
        } catch (NullPointerException e){}

        //The name attribute of the root node is missing.
        try{
            GenericParserFactory.getParserWithRules(readFileToString(NoNameAttributeXML));            
            fail("The name attribute of the root node is missing.");
        } catch (GenericParserFactoryException e){
        }

        //The root is not GenericParser.
        try{
            GenericParserFactory.getParserWithRules(readFileToString(BadRootXML));
            fail("The root is not GenericParser.");
        } catch (GenericParserFactoryException e){
        }

        //The name of parser has not corresponding class.
        try{
            GenericParserFactory.getParserWithRules(readFileToString(NotClassNameXML));
            fail("The name of parser has not corresponding class.");
        } catch (ClassNotFoundException e){
        }

        //The xml is malformed
        try{
            GenericParserFactory.getParserWithRules(readFileToString(MalformedXML));
            fail("The xml is malformed");
        } catch (XMLParsingException e){
        }

    }

    /**
     * Test method: GenericParser getParserWithRules(String xmlString)
     *
     * Success:
     *      All the delimiters and encapsulator is setupped.
     *
     * @throws Exception if error occurred
     */
    public void testGetParserWithRulesFromStringGoodArgument() throws Exception{
        // This goes through the String overload with the same file content, so both overloads must
        // yield the same parser and rules.
        GenericParser parser = GenericParserFactory.getParserWithRules(readFileToString(GoodXML));
        assertTrue("Should be DelimitedParser", parser instanceof DelimitedParser);
        List list = ((DelimitedParser)parser).getDelimiters();
        assertTrue(list.size() == 2);
        assertTrue((list.get(0).toString().equals(",") && list.get(1).toString().equals("."))
                || (list.get(0).toString().equals(".") && list.get(1).toString().equals(",")));
        list = ((DelimitedParser)parser).getEncapsulators();
        assertTrue(list.size() == 2);
        assertTrue((list.get(0).toString().equals("\"") && list.get(1).toString().equals("'"))
                || (list.get(0).toString().equals("'") && list.get(1).toString().equals("\"")));
    }

    /**
     * Rejoins the lines with the platform line separator, which also adds one after the last line.
     * That does not change how the XML parses.
     */
    private static String readFileToString(String xmlFileName) throws Exception{
        String lineSeparator = System.getProperty("line.separator");
        StringBuffer buf = new StringBuffer();
        BufferedReader br = new BufferedReader(new FileReader(xmlFileName));
        String line;
        while ((line = br.readLine()) != null){
            buf.append(line).append(lineSeparator);
        }
        br.close();
        return buf.toString();
    }
}
