/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.novell.eguide.rbs;

public class RBSObjectCreator {
}
