package com.galvonor.util.genericparser;

/**
 * <P>A marker class from which all Generic Parser exceptions inherit. Thus, all
 * exceptions specific to the Generic Parser component should extend this class.</P>
 *
 * <strong>Sample usage</strong>:
 * <pre>
 * <code>
 *   try {
 * exampleObject.validData(dataObject) ;
 *   } catch(ParseException pe) {
 * //
 * // handle here ...
 * //
 *   } catch(GenericParserException gpe) {
 * //
 * // handle here ...
 * //
 *   }
 * </code>
 * </pre>
 *
 */
public class GenericParserException extends Exception {
    
    /**
     * <p>Constructs a default instance of this class, where no message is
     * passed.</p>
     *
     */
    public GenericParserException() { }
    
    /**
     * <p>Constructs an instance of this class where a String message
     * can be set (i.e. "specialized" message) beyond the standard error
     * message.</p>
     *
     * @param msg The error message.
     */
    public GenericParserException(String msg) { super(msg); }
    
}
