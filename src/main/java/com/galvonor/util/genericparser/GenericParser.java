package com.galvonor.util.genericparser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

/**
 *
 * <p>
 * This interface defines the methods to parse the input and return a {@link GenericList}.
 * The returned {@link GenericList} implementation are different for different {@link GenericParser} implementations.
 * </p>
 *
 * <p><b>Thread safety:</b> The implementations should document whether they are thread-safe or not.
 * </p>
*/
public interface GenericParser {

    /**
     * <p>
     * Read the xml file to set up the parsing rule.
     * </p>
     *
     * @param xmlFile the XML input file, can not be null.
     *
     * @throws IOException if any IO error occurs.
     * @throws XMLParsingException if errors occurs.
     * @throws NullPointerException if any argument is null.
     */
     void readParsingRules(File xmlFile)
        throws IOException, XMLParsingException;

     /**
     * <p>
     * Read the xml input stream to set up the parsing rule.
     * </p>
     *
     * @param inputReader the stream of the xml input, can not be null.
     *
     * @throws IOException if any IO error occurs.
     * @throws XMLParsingException if errors occurs.
     * @throws NullPointerException if any argument is null.
     */
     void readParsingRules(Reader inputReader)
       throws IOException, XMLParsingException;

    /**
     * <p>
     * Parse the source input data file and return a {@link GenericList} containing the result.
     * </p>
     *
     * @param sourceFile the source file to parse, can not be null.
     * @return GenericList parsed from the source file.
     * @throws IOException if any IO error occurs when reading the input file.
     * @throws SourceParsingException if any error occurs during the parsing.
     * @throws NullPointerException if any argument is null.
     */
    GenericList parse(File sourceFile)
        throws IOException, SourceParsingException;
}
