package com.galvonor.util.genericparser;

/**
 * <p>This exception is thrown when error occurs during the parsing of the xml file.
 * The detailed information of the occurred error can be got by calling the getMessage method.</p>
 *
 */
public class XMLParsingException extends GenericParserException {

    /**
     * <p>Constructs a default instance of this class, where no message is
     * passed.</p>
     *
     */
    public XMLParsingException() { }

    /**
     * <p>Constructs an instance of this class where a String message
     * can be set (i.e. "specialized" message) beyond the standard error
     * message.</p>
     *
     * @param msg The error message.
     */
    public XMLParsingException(String msg) { super(msg); }
    
}
