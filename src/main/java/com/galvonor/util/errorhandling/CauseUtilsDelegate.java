package com.galvonor.util.errorhandling;

/**
* <p>
* Defines how the underlying cause of a <code>Throwable</code> is found. One implementation
* serves each kind of JVM: <code>CauseUtilsDelegateImpl13</code> for JVMs without throwable
* cause chaining, and <code>CauseUtilsDelegateImpl14</code> for JVMs with it.
* </p>
*
* <p>
* <b>Thread Safety : </b>Implementations should be thread safe.
* </p>
*/
interface CauseUtilsDelegate {

    /**
    * <p>
    * Gets the underlying cause of the given <code>Throwable</code>.
    * </p>
    *
    * @param throwable the Throwable being checked for a cause (can be <code>null</code>).
    * @return the cause of the given Throwable, or <code>null</code> for no cause.
    */
    Throwable getCause(Throwable throwable);
}
