package com.galvonor.util.genericparser;

/**
 * <P>Occurs when an error somewhere in the parsed data is detected that may
 * cause future errors.</P>
 *
 */
public class SourceParsingException extends GenericParserException {
    
    /**
     * <p>Constructs an instance of this exception with no message.</p>
     *
     */
    public SourceParsingException() { }
    
    /**
     * <p>Constructs an instance of this exception with the given message.</p>
     *
     * @param msg The error message.
     */
    public SourceParsingException(String msg) { super(msg); }
    
}
