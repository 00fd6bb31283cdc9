package com.novell.rbs;

/**
 * Has no members.
 */
public class RBSInstallUtil {
}
