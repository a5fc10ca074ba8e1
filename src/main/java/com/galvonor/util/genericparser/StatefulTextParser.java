package com.galvonor.util.genericparser;

import java.io.Reader;

/**
 * <P>Defines the interface for the incremental parsing of text-based sources that lack method
 * parameters for destinations. The destination is entirely defined by the currently configured
 * source.</P>
 *
 * <P>Incremental parsing can be useful when working with data sources with large amounts of data,
 * such as file streams, to ensure that the heap memory allocated to the JVM is not exhausted.
 * Parsing the data source incrementally ensures that a minimum amount of the single source is
 * dedicated to the parsing process at a single point in time.</P>
 *
 * <P>This class extends <code>TextParser</code> because it has the same destination as
 * <code>TextParser</code>. If this class is instantiated as a text parser, a complete parse of
 * the entire text data source is needed.</P>
 *
 * <P>If this is implemented as a text parser and code is doing a single parse, use of the full
 * <code>parse()</code> method is encouraged as there is no state that requires remembering after a
 * complete parse, which is better suited for a <code>TextParser</code> implementation.</P>
 *
 * <P>If the implementation of this interface is only dealing with a complete text parse, and not
 * an incremental parse, an exception must be thrown that extends a subclass of
 * <code>GenericParserException</code>, such as <code>InvalidParserStateException</code>. This code
 * must still be included to meet with the Interface agreement.</P>
 *
 * <strong>Sample usage</strong>:
 * <pre>
 * <code>
 *   String path = "filePath";
 *   StatefulTextParser exampleObject;
 *   try {
 * exampleObject = new SignificantParser ();
 * FileReader reader = new FileReader(path);
 * GenericList results ;
 *
 * // Following loop can also be used as while(!(results =
 * // exampleObject.parse(Integer.MAX_VALUE)).hasMoreElements()) {
 *
 * while(!exampleObject.parser(100)); {
 *   results = exampleObject.getResults () ;
 * //
 * // handle the results here ...
 * //
 * }
 *   } catch(StatefulParseException spe) {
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
public interface StatefulTextParser extends TextParser {

    /**
     * <P>Sets the reader to use in the incremental parsing of a data source. This method can only
     * be called when there is no reader set already to be parsed, such as initial creation of this
     * instance or the current set reader was processed completely.</P>
     *
     * <P>When this method is called, if a reader does not exist or the end of the reader was
     * reached, that can be considered the source for the parse method and the internal state must
     * be reset. However, if a reader has not been fully processed, the current state must be
     * maintained with the current reader if a new reader is input.</P>
     *
     * @param source Set the source for use during incremental text parsing.
     */
    void setReader(Reader source);


    /**
     * <P>Retrieves the reader used in the incremental parsing of text data.</P>
     *
     * @return The reader currently being used in incremental parsing.
     */
    Reader getReader();

    /**
     * <P>Attempts to parse the entire text source if <code>length</code> has a value of
     * <code>Integer.MAX_VALUE</code>. However, the method may be incredibly slow in such a case so
     * it is generally advised to pass in a smaller amount to avoid an extensive single parsing
     * time.</P>
     *
     * <P>Full parsing of a text source requires that the reader be reset before the process
     * begins.</P>
     *
     * <P>This method can throw the InvalidParserStateException</P>
     *
     * @param length An integer amount for which to parse from the current text data source already
     * set. If this value is Integer.MAX_VALUE, fully parse the data source.
     * Otherwise, attempt to parse the given amount of data from the source,
     * honoring the current state. If the current state is unable to facilitate
     * this operation, such as returning a persistent StringTokenizer, this
     * operation must throw the InvalidParserStateException to show that the
     * operation is invalid in the current state.
     * @return The results of the parsing attempts, stored in a <code>GenericList</code>.
     * @throws InvalidParserStateException Thrown from this method to indicate that the attempt to
     * parse text is invalid due to the internal state of this class.
     *                                     <ul>
     *                                     <li>For example, if this instance is a Text Parser and not a StatefulTextParser, attempts to
     *                                     perform an incremental parse of the text will thrown this exception once the internal state
     *                                     has been affected, such as when a partial parse of the data source is attempted.</li>
     *                                     <li>Attepmpting to incrementally read from a source after it has been completely read should
     *                                     throw this.</li>
     * @throws SourceParsingException Thrown from this method to indicate that an error occurred
     * somewhere in the parsed data that may cause future errors.
     * This exception is viewed as fatal, as it can lead to a failed
     * attempt at reading more data.
     */
    GenericList parse(int length)
        throws InvalidParserStateException, SourceParsingException;


    /**
     * <P>Resets the current reader, if one has be set, and the current parsing state so that a new
     * reader can be used.</P>
     */
    void reset();
}
