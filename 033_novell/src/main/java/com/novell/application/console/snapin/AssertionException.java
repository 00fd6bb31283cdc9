package com.novell.application.console.snapin;

/**
 * An exception used in chasing down assertion failures.
 */
class AssertionException extends Exception {
	/**
	 * Thrown by Debug.checkAssertion only to capture a stack trace, and caught there again at
	 * once.
	 */
	AssertionException( String msg ) {
		super( msg );
	}

	AssertionException(){
		super();
	}
}
