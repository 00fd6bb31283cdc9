package com.novell.webaccess.common;

/**
 * One per nesting level. Both counters start at zero.
 */
class Condition {
    public int iFixupCount = 0; // number of fixups at this level
    public int iStartPos = 0; // current if statement position in byte array

}
