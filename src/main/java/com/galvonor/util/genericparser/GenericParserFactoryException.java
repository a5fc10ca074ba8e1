package com.galvonor.util.genericparser;

/**
 * <p>Thrown before or if error occurred during the creation of the parser. </p>
 *
 *
 */
public class GenericParserFactoryException extends Exception {

    /**
     * <p>Constructs a default instance of this class, where no message is
     * passed.</p>
     *
     */
    public GenericParserFactoryException() { }

    /**
     * <p>Constructs an instance of this class where a String message
     * can be set (i.e. "specialized" message) beyond the standard error
     * message.</p>
     *
     * @param msg The error message.
     */
    public GenericParserFactoryException(String msg) { super(msg); }
    
}
