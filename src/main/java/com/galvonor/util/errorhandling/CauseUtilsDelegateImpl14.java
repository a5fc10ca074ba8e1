package com.galvonor.util.errorhandling;

/**
* 
*
* <p>
* This is the 1.4 implementation of the <code>CauseUtilsDelegate</code>
* interface for use with Java 1.4 and above JVMs that support
* throwable cause chaining. 
* </p>
*/
final class CauseUtilsDelegateImpl14 implements CauseUtilsDelegate {

   /**
    * <p>
    * Gets the underlying cause of the given <code>Throwable</code> or <code>null</code>.
    * This implementation returns <code>null</code> for <code>null</code> input or Throwables
    * that don't include a cause.
    * </p>
    *
    * @param throwable the Throwable being checked for a cause (can be <code>null</code>).
    * @return the cause of the given Throwable or <code>null</code> for no cause.
    */
    public Throwable getCause(Throwable throwable) {
        // The null check keeps the rule that null input yields null rather than an exception.
        if (throwable == null) {
            return null;
        } else {
            return throwable.getCause();
        }
    }

}
