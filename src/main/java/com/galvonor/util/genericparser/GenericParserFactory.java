package com.galvonor.util.genericparser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Holds only static factory methods and keeps no state, so the public constructor is never needed
 * to obtain a parser.
 */
public abstract class GenericParserFactory {
    
    public GenericParserFactory() {
    }
    /**
     * Get a parser from a class instance. The Class instance should a GenericParse instance.
     *
     * @param myClass, the name of the class, which is a GenericParser instance.
     * @return, a GenericParser instance.
     * @throws NullPointerException, if the myClass is null.
     * @throws GenericParserFactoryException, if the myClass not a GenericParser instance.
     */
    public static GenericParser getParser(Class myClass) throws GenericParserFactoryException {
        if (myClass == null){
            throw new NullPointerException("The given myClass is null");
        }

        Object obj = null;
        try{
            // Needs an accessible no-argument constructor. Any failure here, such as an abstract
            // class or a missing default constructor, becomes a GenericParserFactoryException that
            // carries only the cause's message.
            obj = myClass.newInstance();
        } catch (Exception e){
            throw new GenericParserFactoryException(e.getMessage());
        }
        // The constructor has already run by this point, so a class that is not a GenericParser is
        // still instantiated before it is rejected.
        if (obj instanceof GenericParser){
            return (GenericParser)obj;
        } else {
            throw new GenericParserFactoryException("The given myClass is not a Generic Parser");
        }
    }

    /**
     * Get a parser from a class name. The class should a GenericParse instance.
     *
     * @param className, the name of the class, which is a GenericParser instance.
     * @return, a GenericParser instance.
     * @throws NullPointerException, if the className is null.
     * @throws GenericParserFactoryException, if the className not a GenericParser instance.
     * @throws ClassNotFoundException, if the corresponding class cannot be found.
     */
    public static GenericParser getParser(String className) throws ClassNotFoundException, 
        GenericParserFactoryException{
        if (className == null){
            throw new NullPointerException("The given className is null");
        }
        Class myClass = null;
        
        try{
            myClass = Class.forName(className);
        } catch (Exception e){
            // ClassNotFoundException is rethrown unchanged so callers can tell a missing class
            // apart from a class that cannot be instantiated.
            if (e instanceof ClassNotFoundException){
                throw (ClassNotFoundException)e;
            } else {
                throw new GenericParserFactoryException(e.getMessage());
            }
        }

        return getParser(myClass);
    }

    /**
     * Get a parser by the xml file. This xml file is constructed in the following way:
     * <PRE>
     * <GenericParser name="com.galvonor.util.genericparser.FixedWidthParser">
     *   <FieldRule string="firstField1" width="10" />
     *   <FieldRule string="secondField2" width="20" />
     *   <FieldRule string="02-01-2002" width="10" />
     *   <FieldRule string="Description" width="1" />
     * </GenericParser>
     * </PRE>
     * The GenericParser.name should specify an existing GenericParser class. Then the EndElement
     * should also indicaters all the Rules.
     * After the parser is constructred, the Rule should be transferd from the xml file to a List.
     * <BR>
     * Use GenericParser.readParsingRules(File xmlFile) to read the rules.
     *
     * @param xmlFile, the file contaning rules in xml format.
     * @return, a GenericParser instance.
     * @throws NullPointerException, if the xmlFile is null.
     * @throws FileNotFoundException, if the file cannot be found. [subclass of IOException].
     * @throws IOException, if the reading file go wrong.
     * @throws GenericParserFactoryException, if the root of the xml is not GenericParser or if no
     *                                       name attribute of this root node.
     * @throws ClassNotFoundException, if the corresponding class cannot be found.
     * @throws XMLParsingException, if the parsing of the file is failed.
     */
    public static GenericParser getParserWithRules(File xmlFile) throws XMLParsingException, 
        GenericParserFactoryException, IOException, ClassNotFoundException{
        // The document is read twice: once here to find the class name, and again by the parser
        // itself for its rules. A null file makes the FileReader constructor throw
        // NullPointerException, and a missing file gives FileNotFoundException.
        Reader xmlReader = new FileReader(xmlFile);
        GenericParser parser;
        try {
            parser = getGenericParser(xmlReader);
        } finally {
            xmlReader.close();
        }
        parser.readParsingRules(xmlFile);
        return parser;
    }

    /**
     * Get a parser by the xml string. This string is constructed in the following way:
     * <PRE>
     * <GenericParser name="com.galvonor.util.genericparser.FixedWidthParser">
     *   <FieldRule string="firstField1" width="10" />
     *   <FieldRule string="secondField2" width="20" />
     *   <FieldRule string="02-01-2002" width="10" />
     *   <FieldRule string="Description" width="1" />
     * </GenericParser>
     * </PRE>
     * The GenericParser.name should specify an existing GenericParser class. Then the EndElement
     * should also indicaters all the Rules.
     * After the parser is constructred, the Rule should be transferd from the xml string to a List.
     * <BR>
     * Use GenericParser.readParsingRules(Reader xmlReader) to read the rules.
     *
     * @param xmlString, the string contaning rules in xml format.
     * @return, a GenericParser instance.
     * @throws NullPointerException, if the xmlString is null.
     * @throws GenericParserFactoryException, if the root of the xml is not GenericParser or if no
     *                                       name attribute of this root node.
     * @throws ClassNotFoundException, if the corresponding class cannot be found.
     * @throws XMLParsingException, if the parsing of the string is failed.
     */
    public static GenericParser getParserWithRules(String xmlString) throws XMLParsingException, 
        GenericParserFactoryException, IOException, ClassNotFoundException{
        // Each pass needs its own StringReader because the first one is consumed by the name
        // lookup. A null string fails here with NullPointerException.
        GenericParser parser = getGenericParser(new StringReader(xmlString));
        parser.readParsingRules(new StringReader(xmlString));
        return parser;
    }

    /**
     * Get the GenericParser instance.
     * @param xmlReader, the reader which reads the source xml.
     * @return a GenericParser instance base on the name attribute.
     */
    private static GenericParser getGenericParser(Reader xmlReader) throws XMLParsingException, 
        GenericParserFactoryException, IOException, ClassNotFoundException{
        SAXParser parser = new SAXParser();
        MyContentHandler handler = new MyContentHandler();
        parser.setContentHandler(handler);
        try{
            // keep external entities and DTDs out of the rules document
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Any SAX error, including malformed XML, is reported as XMLParsingException with the
            // SAX message only.
            parser.parse(new InputSource(xmlReader));
        } catch (SAXException saxe){
            throw new XMLParsingException(saxe.getMessage());
        }
        String className = handler.getClassName();
        // Null means no GenericParser element was seen, or the last one had no name attribute.
        // Either case gives an exception with no message.
        if (className == null){
            throw new GenericParserFactoryException();
        }
        return getParser(className);
    }

    /**
     * Collects only the parser class name. The rules in the same document are left for the parser
     * to read.
     */
    private static class MyContentHandler extends DefaultHandler{
        private String className = null;

        MyContentHandler(){}

        public String getClassName(){
            return className;
        }

        public void startElement(String namespaceURI, String localName, String qName, Attributes atts){
            // This matches any element with that exact qualified name, at any depth, and not just
            // the root. A later match overwrites an earlier one, and a match without a name
            // attribute sets the value back to null.
            if (qName.equals("GenericParser")){
                className = atts.getValue("name");
            }
        }
    }
}
