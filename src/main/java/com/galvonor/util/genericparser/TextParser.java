package com.galvonor.util.genericparser;

import java.io.IOException;
import java.io.Reader;

/**
 * <P>Defines the interface to be implemented by all parsers that parse text source to text
 * destinations.</P>
 *
 * <P>Implementations of parsers for response strings, text files and other text input streams are
 * examples of implementations of this interface.</P>
 *
 * <P>Follow up interfaces of this interface, such as <code>StatefulTextParser</code> and
 * <code>FixedWidthParser</code>, are advised to throw the
 * <code>InvalidParserStateException</code> for any methods specific to partial parsing when the
 * operation is not available with the current implementation of the interface.</P>
 *
 * <strong>Sample usage</strong>:
 * <pre>
 * <code>
 *   String path = "filePath";
 *   TextParser exampleObject;
 *   try {
 * exampleObject = new TextParserImpl () ;
 * FileReader reader = new FileReader(path);
 * GenericList example = exampleObject.parse(reader);
 * //
 * // handle results here ...
 * //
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
public interface TextParser extends GenericParser {

    /**
     * <P>Method used to parse text from a source stream to generate results.</P>
     *
     * @param source Used for creating your parsing source text, handles a text input stream.
     * @return A <code>GenericList</code> which includes the results of parsing text from the input source.
     * @throws IOException Thrown from this method to represent an I/O error occurring in the
     * implementation of this method.
     * @throws SourceParsingException Thrown from this method to indicate that an error occurred
     * somewhere in the parsed data that may cause future errors.
     */
    GenericList parse(Reader source)
        throws IOException, SourceParsingException;    
}
