package com.novell.xsl.debug;

/**
 Utility class for internal program assertions.

*/

final public class Assert {
    // constants
    final static public boolean ENABLED = true;

    // methods
    static public void assert_(boolean condition, String message) {
        // Checks are compiled in only while ENABLED is true; with it false, a failed condition
        // returns silently instead of throwing.
        if (ENABLED) {
            if (condition == false) {
                throw new AssertionException(message);
            }
        }
    } // assert_()

    /**
     * Throws unconditionally while ENABLED is true, so place calls only on paths that must be
     * unreachable.
     */
    static public void assertNotReached() {
        if (ENABLED) {
            throw new AssertionException("statement should never have been reached");
        }
    } // assertNotReached()

    // ------------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------------

    // prevent construction of this class
    private Assert() { }

} // class Assert
