package com.galvonor.util.genericparser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>
 * This class parses
 * string {@link #parse(Reader)} or file
 * {@link #parse(File)}.The parsing rules configuration and the path to the
 * parsing rules are passed to the parser through
 * {@link #readParsingRules(File)},{@link #readParsingRules(Reader)} or
 * {@link #setDelimiters(List)}, {@link #setEncapsulators(List)}.
 * </p>
 */
public class DelimitedParser implements TextParser {
    /**
     * Stores a list of delimiters.
     *
     * <p>
     * Delimiters will be removed either be trimmed from any token
     * or be used to separate two tokens.
     * </p>
     */
    private Set delimiters = new HashSet();

    /**
     * Stores a list of encapsulators, i.e. characters within a pair of which the actual token is enclosed.
     * Delimiters between these encapsulators will not be removed
     */
    private Set encapsulators = new HashSet();

    /**
    * Default ctor.
    */
    public DelimitedParser() {
    }

    /**
     * Returns the set of delimiters that is being used to parse the data.
     *
     * @return A List of <code>Character</code> objects
     */
    public List getDelimiters() {
        // Returns a copy, so changing the list leaves the parser's delimiters unchanged.
        return new ArrayList(delimiters);
    }

    /**
     * Sets the delimiters to be used for processing the data. This List should
     * include all of the desired delimiters to be used. The current delimiter
     * list is replaced with this List.
     *
     * @param delimiters
     *            A List of <code>Character</code> objects.
     *
     * @throws GenericParserException if there is same character in encapsulators.
     */
    public void setDelimiters(List delimiters) throws GenericParserException {
    	// The check runs before clearing, so a rejected list leaves the current delimiters
    	// untouched. Elements must be Character, and other types fail with ClassCastException
    	// inside the check.
    	checkDuplication(encapsulators, delimiters);
        this.delimiters.clear();
        this.delimiters.addAll(delimiters);
    }

    /**
     * Considers an element exists in both delimiters and encapsulators.
     *
     * @param eleSet examined elements to be maintained in this instance
     * @param eleList examined elements to be maintained in the other instance
     *
     * @throws GenericParserException for an element exists in eleSet and eleList
     */
    private void checkDuplication(Set eleSet, List eleList) throws GenericParserException {
        // eleList is checked only against eleSet. Repeats inside eleList are allowed and collapse
        // in the set.
        for (Iterator it = eleList.iterator(); it.hasNext();) {
            // Check if there is intersection between delimiters and
            // encapsulators.
            Character ch = (Character) it.next();
            if (eleSet.contains(ch)) {
                throw new GenericParserException("Intersection occurs between delimiters and encapsulators");
            }
        }
    }

    /**
     * Returns the set of encapsulators that is being used to parse the data.
     *
     * @return A List of <code>Character</code> objects
     */
    public List getEncapsulators() {
        return new ArrayList(encapsulators);
    }

    /**
     * Sets the encapsulators to be used for processing the data. This list
     * should include all of the desired encapsulators to be used. The current
     * encapsulator list is replaced with this list.
     *
     * @param encapsulators The list of encapsulators to be used(<code>Character</code> objects).
     *
     * @throws GenericParserException if there is same character in delimiters.
     */
    public void setEncapsulators(List encapsulators) throws GenericParserException {
    	// Same order as setDelimiters: reject first, then replace.
    	checkDuplication(delimiters, encapsulators);
        this.encapsulators.clear();
        this.encapsulators.addAll(encapsulators);
    }

    /**
     * Reads the parsing rules from the xml file specified by the File.
     *
     * @param xmlFile A File that points to the xml file containing the parsing
     *            rules
     *
     * @throws XMLParsingException if there is any error with the parsing format
     *             the XML file specified
     *
     * @throws IOException if there is any problem reading the xml
     *             file
     * @throws NullPointerException for null argument
     */
    public void readParsingRules(File xmlFile) throws XMLParsingException,
       IOException {

       if (xmlFile == null) {
            throw new NullPointerException("The given xmlFile is null");
       }
        // FileReader decodes with the platform default charset.
        Reader xmlRules = new FileReader(xmlFile);
        try {
            readParsingRules(xmlRules);
        } finally {
            xmlRules.close();
        }
    }

    /**
     * Reads the parsing rules from the xml file specified by the Reader.
     *
     * @param xmlRules A Reader that has been setup to read from the xml file
     *            containing the parsing rules
     *
     * @throws XMLParsingException if there is any error with the parsing format
     *             the XML file specified
     *
     * @throws IOException if there is any problem reading the xml
     *             file
     * @throws NullPointerException for null argument
     */
    public void readParsingRules(Reader xmlRules) throws XMLParsingException,
       IOException {
       if (xmlRules == null) {
            throw new NullPointerException("The given xmlRules is null");
       }
        SAXParser parser = new SAXParser();
        // The handler adds directly into this parser's delimiters and encapsulators sets.
        MyContentHandler handler = new MyContentHandler();

        parser.setContentHandler(handler);

        // Rules are replaced, not merged. A read that fails partway leaves the sets holding only
        // what was read before the error.
        delimiters.clear();
        encapsulators.clear();

        try {
            // Do not resolve external entities or DTDs.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(new InputSource(xmlRules));
        } catch (SAXException saxe) {
            // Only the message is carried over into XMLParsingException.
            throw new XMLParsingException(saxe.getMessage());
        }
    }

    /**
     * This is the main parsing function. The string is parsed with the current
     * parsing rules to produce the GenericList object.
     *
     * @param file A file that contains the string to be parsed.
     *
     * @return the GenericList object produced
     *
     * @throws IOException if there is any problem reading the file
     *
     * @throws SourceParsingException if there is any error parsing the file
     *
     * @throws NullPointerException for null argument
     */
    public GenericList parse(File file) throws IOException,
       SourceParsingException {
       if (file == null) {
            throw new NullPointerException("The given file is null");
       }
        Reader stream = new FileReader(file);
        try {
            return parse(stream);
        } finally {
            stream.close();
        }
    }

    /**
     * This is the main parsing function. The string is parsed with the current
     * parsing rules to produce the GenericList object.
     *
     * @param stream A Reader that has been setup to read from the string to be
     *            parsed
     *
     * @return the GenericList object produced
     *
     * @throws IOException if there is any problem reading the file
     *
     * @throws SourceParsingException if there is any error parsing the string
     *
     * @throws NullPointerException for null argument
     */
    public GenericList parse(Reader stream) throws IOException,
       SourceParsingException {
       if (stream == null) {
            throw new NullPointerException("The given stream is null");
       }
        List list = new ArrayList();
        // inEncap is 0 outside any encapsulator, 1 inside one opened by chEncap, and 2 just after
        // the matching close, where only a delimiter or the end of input may follow.
        int inEncap = 0;
        char chEncap = 0;
        StringBuffer buf = new StringBuffer();

        while (true) {
            int ch;

            // Read a character from the stream.
            ch = stream.read();

            if (ch == -1) {
                break;
            }

            // Chars below 32, including tab, CR and LF, are dropped everywhere, even inside
            // encapsulators, so "a", newline, "b" reads as "ab". They cannot be delimiters either,
            // since rule loading skips them too.
            if (ch < 32) {
                // Not a valid character.
                continue;
            }

            // Now process the character.

            if (inEncap == 0) {
                // Consecutive delimiters produce no empty token, because an empty buffer is never
                // added.
                if (delimiters.contains(new Character((char) ch))) {
                    // Hit a delimiter, add the buffer as a token to the list.
                    if (buf.length() > 0) {
                        list.add(buf.toString());
                        buf.delete(0, buf.length());
                    }
                } else if (encapsulators.contains(new Character((char) ch))) {
                    // Hit an encapsulator, check whether it the front of some token.
                    if (buf.length() > 0) {
                        // There can be no character between encapsulators and delimiters,
                        // which does not belong to any encapsulator.
                        throw new SourceParsingException("character between delimiter and encapsulator");
                    } else {
                        // Only this same char closes the token, and other encapsulator chars
                        // inside it are kept as text. Example: with ',' and '"', the input
                        // a,"b,c",d yields a, b,c and d, without the quotes.
                        inEncap = 1;
                        chEncap = (char) ch;
                    }
                } else {
                    // Hit normal character, append it to the buffer.
                    buf.append((char) ch);
                }
            } else if (inEncap == 1) {
                // Currently in encapsulators.
                if (ch == chEncap) {
                    // Hit the back encapsulator, all characters in encapsulators are appended to the buffer.
                    inEncap = 2;
                }else {
                    // Hit any character, appended to the buffer.
                    buf.append((char) ch);
                }
            } else {
                // Just finished encapsulation scanning, now need a delimiter.
                if (delimiters.contains(new Character((char) ch))) {
                    // An empty encapsulated token, such as two quotes with nothing between them,
                    // is dropped rather than added as an empty string.
                    if (buf.length() > 0) {
                        list.add(buf.toString());
                        buf.delete(0, buf.length());
                    }
                    inEncap = 0;
                } else {
                    // Hit illegal character char-delimiter-char.
                    throw new SourceParsingException("character between delimiter and encapsulator");
                }
            }
        }

        // State 2 at the end of input is accepted, so a closing encapsulator may end the data.
        if (inEncap == 1) {
            // No pairing back encapsulator, throwing an exception
            throw new SourceParsingException("unmatched encapsulator");
        }

        // The last token has no trailing delimiter, so it is added here.
        if (buf.length() > 0) {
            list.add(buf.toString());
        }

        // Create the result TextTokenList.
        return new TextTokenList(list);
    }

    /**
     * SAX DefaultHandler implementation for parsing rules.
     */
    class MyContentHandler extends DefaultHandler {
        /**
         * In a delimiter block? 1: yes; 2: encapsulator; 0: no.
         */
        private int tag = 0;

        /**
         * Handles character data.
         *
         * @param ch
         *            The characters.
         * @param start
         *            The start position in the character array.
         * @param length
         *            The number of characters to use from the character array.
         *
         * @throws SAXException
         *             any error
         */
        public void process(char[] ch, int start, int length)
                throws SAXException {
            // tag is 0 outside Delimiter and Encapsulating-Symbol elements, so any other text is
            // ignored.
            if (tag == 0) {
                return;
            }

            // Each char of 32 or above in the element text becomes one rule, spaces included. So a
            // Delimiter element holding ",; " adds ',', ';' and space.
            for (int i = start; i < start + length; i++) {

                // Any char >= char 32 is used as delimiter or encapsulator.
                // So all characters that are < char 32 are ignored.
                if (ch[i] < 32) {
                    // Not a valid character.
                    continue;
                }

                if (tag == 1) {
                    // Check for intersection of delimiters and encapsulators
                    Character character = new Character(ch[i]);
                    if (encapsulators.contains(character)) {
                        throw new SAXException("Intersection between delimiters and encapsulators");
                    }

                    delimiters.add(character);
                } else {
                    // Check for intersection of encapsulators and delimiters
                    Character character = new Character(ch[i]);
                    if (delimiters.contains(character)) {
                        throw new SAXException("Intersection between delimiters and encapsulators");
                    }

                    encapsulators.add(character);
                }
            }
        }

        /**
        * Receives notification of character data inside an element.
        *
        * <p>
        * Overrides the super one for processing if necessary
        * </p>
        *
        * @param ch
        *            The characters.
        * @param start
        *            The start position in the character array.
        * @param length
        *            The number of characters to use from the character array.
        *
        * @throws SAXException
        *             any error
        */
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            process(ch, start, length);
        }

        /**
         * Receives notification of the end of an element.
         *
         * @param namespaceURI
         *            The Namespace URI, or an empty string.
         * @param localName
         *            The local name (without prefix), or an empty string.
         * @param qName
         *            The qualified name (with prefix), or an empty string.
         */
        public void endElement(String namespaceURI, String localName,
                String qName) {
            // Any end tag stops collection, so text after a nested element inside Delimiter is
            // ignored.
            tag = 0;
        }

        /**
        * <p>
        * Receive notification of ignorable whitespace in element content.
        * </p>
        *
        * <p>
        * Override the super class implementation for only processing the character data.
        * </p>
        *
        * @param ch
        *            The characters.
        * @param start
        *            The start position in the character array.
        * @param length
        *            The number of characters to use from the character array.
        *
        * @throws SAXException
        *             any error
        */
        public void ignorableWhitespace(char[] ch, int start, int length)
                throws SAXException {
            // Whitespace reported as ignorable is handled like normal text, so those spaces still
            // become rules.
            process(ch, start, length);
        }

        /**
         * Receives notification of the beginning of an element.
         *
         * @param namespaceURI
         *            The Namespace URI, or an empty string.
         * @param localName
         *            The local name (without prefix), or an empty string.
         * @param qName
         *            The qualified name (with prefix), or an empty string.
         * @param atts
         *            The attributes attached to the element.
         */
        public void startElement(String namespaceURI, String localName,
                String qName, Attributes atts) {
            // Names are matched on qName, exactly and case-sensitively. Any other start tag,
            // including one nested inside a rule element, sets tag to 0.
            if (qName.equals("Delimiter")) {
                tag = 1;
            } else if (qName.equals("Encapsulating-Symbol")){
                tag = 2;
            } else {
                tag = 0;
            }
        }
    }
}
