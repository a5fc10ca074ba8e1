package com.galvonor.util.errorhandling;

/**
* 
*
* <p>
* This is the 1.3 implementation of the <code>CauseUtilsDelegate</code>
* interface for use with Java 1.3 and lower JVMs that don't support throwable cause chaining.
* </p>
*
* <p>
* <b>Thread Safety : </b>It is thread safe because it is immutable.
* </p>
* 
*
*/
final class CauseUtilsDelegateImpl13 implements CauseUtilsDelegate {


    /**
    * <p>
    * Gets the underlying cause of the given <code>Throwable</code>.
    * This implementation always returns <code>null</code>, since
    * this JVM doesn't support nested throwables.
    * </p>
    *
    * @param throwable the Throwable being checked for a cause (can be <code>null</code>).
    * @return always <code>null</code>.
    */
    public Throwable getCause(Throwable throwable) {
        // The argument is ignored, even when null, so walking a cause chain always stops after the
        // first step.
        return null;
    }
}
