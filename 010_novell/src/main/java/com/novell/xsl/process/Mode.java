package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import java.util.HashMap;

/**
 ** Represents an XSLT mode.
 */

public final class Mode
{
	/** Mode designator representing the XSLT default mode. */
	public static final Mode DEFAULT_MODE = new Mode(new ExpandedQName("", "#unnamed"));
	/** Mode designator named "*", standing for any mode. */
	public static final Mode ANY_MODE = new Mode(new ExpandedQName("", "*"));

	/** Returns a mode designator. Instances returned represent the same mode for the
		same designator. */
	public static Mode create(ExpandedQName name) {
		// Modes are kept in a static map, so the same name always returns the same instance. The
		// two constants above are not in the map, so create() with their names gives different
		// instances.
		Mode mode = (Mode) hashMap.get(name);
		if (mode == null) {
			mode = new Mode(name);
			hashMap.put(name, mode);
		}
		return mode;
	}

	public ExpandedQName getName() {
		return name;
	}

	/** Returns a unique ordered number for this mode designator. */
	public int getNumber() {
		return number;
	}

	private Mode(ExpandedQName name) {
		this.name = name;
		this.number = nextNumber++;
	}

	private ExpandedQName name;
	private int number;

	/**
	 * Static initializers run in textual order, so this map is still null while the constants
	 * above are built; the constructor must not use it.
	 */
	private static final HashMap hashMap = new HashMap();
	private static int nextNumber;
}
