/*
 * InstallObject is the base for the objects kept in a Profile. It holds a name, a vendor, a
 * major.minor.revision version, a session number, a link flag and a child order. A fixed table of
 * nine attributes lets callers list fields and read or set them by name through getAttribute and
 * setAttribute. Renaming an object or deserializing it binds it into a Profile. serializeCustom
 * writes a byte copy of the object that serialClone attaches to an IpInstallObject.
 * compareVersions and dbEquals compare objects field by field.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.BitSet;
import java.util.Enumeration;

public class InstallObject implements Cloneable, Serializable, InstallObjectProxy {

	static final long serialVersionUID = -155810569560049238L;

	/**
	 * serializeCustom fills these on the target clone: the serialized bytes of a copy of the
	 * source object, and that copy's runtime class name.
	 */
	byte[] customSerialized = null;
	String customName;
	
	/**
	 * compareVersions returns GREATER, LESS or EQUAL. Their values 1, 2 and 3 are the codes listed
	 * for compareVersions in InstallObjectProxy.
	 */
	protected static final byte GREATER = 1;
	protected static final byte LESS = 2;
	protected static final byte EQUAL = 3;
	protected static final byte NOT_PRESENT = 4;
	public static final int TRUE = 0;
	public static final int FALSE = 1;
	public static final int NOT_FOUND = 2;
	/**
	 * These are the displayLocation values that evaluatePrompt tests. Any other value takes its
	 * DISPLAY_IN_CUSTOM branch.
	 */
	public static final int DISPLAY_ALWAYS = 0;
	public static final int DISPLAY_IN_MAIN = 1;
	public static final int DISPLAY_IN_CUSTOM = 2;
	protected String name = null;
	/**
	 * Bit i is set when character i of the name as given changed when it was lowercased. A long
	 * has 64 bits, which matches the 64-character limit in setName.
	 */
	private long displayNameUpperCaseBits;
	/**
	 * preWrite may replace this with the instance returned by the root node's registerVendorName.
	 */
	private VendorStringProxy vendorName;
	private int majorVersion;
	private int minorVersion;
	private int revision;
	private int sessionNumber;
	private boolean externalLink;
	public static final boolean NOT_A_LINK = false;
	public static final boolean EXTERNAL_LINK = true;
	private int childOrder;
	private String className;
	/**
	 * Set only when memory diagnostics are on. toString returns it ahead of the name.
	 */
	private transient String objName = null;
    private static boolean printMemoryDiagnostics = false;

	
	/**
	 * When false, readObject binds the restored object into the current thread's profile.
	 * fillAttributes copies it to clones.
	 */
	private boolean hashstate = false;
	/**
	 * This is the serialClone result, cached. After the first call, later calls return this same
	 * object, even if attributes change later.
	 */
	protected transient InstallObjectProxy serialIpObject = null;
	/**
	 * getMyProfile fills this lazily. Being transient, it is null again after deserialization.
	 */
	private transient Profile myProfile = null;
	private static com.novell.application.install.ClassInfo[] attributeList = null;
	
	/**
	 * Lazily builds the attribute list of the InstallObject.
	 * @throws ClassNotFoundException
	 */
	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		// The table is built on the first call and shared by all instances. Its order fixes the
		// index that getAttrItem(int) uses.
		if (attributeList == null) {
			InstallObject.attributeList = new ClassInfo[9];
			// String className
            InstallObject.attributeList[0] = new ClassInfo("className",
            		Class.forName("java.lang.String"), null, null);
            // String name
            InstallObject.attributeList[1] = new ClassInfo("name",
            		Class.forName("java.lang.String"), null, null);
            // String vendorName
            InstallObject.attributeList[2] = new ClassInfo("vendorName",
            		Class.forName("java.lang.String"), null, null);
            // Integer majorVersion
            InstallObject.attributeList[3] = new ClassInfo("majorVersion",
            		Class.forName("java.lang.Integer"), null, null);
            // Integer minorVersion
            InstallObject.attributeList[4] = new ClassInfo("minorVersion",
            		Class.forName("java.lang.Integer"), null, null);
            // Integer revision
            InstallObject.attributeList[5] = new ClassInfo("revision",
            		Class.forName("java.lang.Integer"), null, null);
            // Integer sessionNumber
            InstallObject.attributeList[6] = new ClassInfo("sessionNumber",
            		Class.forName("java.lang.Integer"), null, null);
            // Boolean externalLink
            InstallObject.attributeList[7] = new ClassInfo("externalLink",
            		Class.forName("java.lang.Boolean"), null, null);
            // Integer childOrder
            InstallObject.attributeList[8] = new ClassInfo("childOrder",
            		Class.forName("java.lang.Integer"), null, null);
		}
	}
	
	public int getAttrCount()  throws ClassNotFoundException {
		checkAndInitAttributeList();
		return attributeList.length;
	}
	
	public ClassInfoProxy getAttrItem(int index)  throws ClassNotFoundException {
		checkAndInitAttributeList();
		// superCount is zero, so index maps straight into the table. A negative index, or any
		// index of 9 or more, returns null.
		int superCount = 0;
		if (index < superCount) {
			return null;
		}
		else if (index < superCount + attributeList.length) {
			return attributeList[index-superCount];
		}
		return null;
	}
	
	/**
	 * The search is a linear, case-sensitive match on the attribute name. It returns null when
	 * nothing matches.
	 */
	public ClassInfoProxy getAttrItem(String name)  throws ClassNotFoundException {
		checkAndInitAttributeList();
		int size = attributeList.length;
		ClassInfoProxy firstdeclared = null;
		for (int i = 0; i < size; ++i) {
			ClassInfoProxy attr = (ClassInfoProxy) attributeList[i];
			if (attr.getName().equals(name)) {
				firstdeclared = attr;
				break;
			}
		}
		return firstdeclared;
	}

	/**
	 * Unknown names, and "className" (listed in the table but settable only by the constructor),
	 * are ignored without error. A value of the wrong wrapper type throws ClassCastException. A
	 * null Integer or Boolean throws NullPointerException when unboxed. "name" goes through
	 * setName, so it may rebind the object in its profile.
	 */
	public void setAttribute(String name, Object value) {
		if (name.equals("name")) {
			setName((String) value);
		} else if (name.equals("vendorName")) {
			setVendorName((String) value);
		} else if (name.equals("majorVersion")) {
			this.majorVersion = ((Integer) value).intValue();
		} else if (name.equals("minorVersion")) {
			this.minorVersion = ((Integer) value).intValue();
		} else if (name.equals("revision")) {
			this.revision = ((Integer) value).intValue();
		} else if (name.equals("sessionNumber")) {
			this.sessionNumber = ((Integer) value).intValue();
		} else if (name.equals("externalLink")) {
			this.externalLink = ((Boolean) value).booleanValue();
		} else if (name.equals("childOrder")) {
			this.childOrder = ((Integer) value).intValue();
		}
	}

	/**
	 * Primitive fields come back as new wrapper objects. "name" returns the restored-case form
	 * from getName. An unknown name returns null.
	 */
	public Object getAttribute(String name) {
		if (name.equals("className"))
			return className;
		else if (name.equals("name"))
			return getName();
		else if (name.equals("vendorName"))
			return getVendorName();
		else if (name.equals("majorVersion"))
			return new Integer(this.majorVersion);
		else if (name.equals("minorVersion"))
			return new Integer(this.minorVersion);
		else if (name.equals("revision"))
			return new Integer(this.revision);
		else if (name.equals("sessionNumber"))
			return new Integer(this.sessionNumber);
		else if (name.equals("externalLink"))
			return new Boolean(this.externalLink);
		else if (name.equals("childOrder"))
			return new Integer(this.childOrder);
		else
			return null;
	}

	/**
	 * className records the runtime class, so subclasses report their own name. this.name is still
	 * null here, so setName takes its first branch and never looks up a profile.
	 */
	public InstallObject() {
		this.className = getClass().getName();
		setName("Unknown");
		setVendorName("Novell");
		setMajorVersion(1);
		setMinorVersion(0);
		setRevision(0);
		setExternalLink(NOT_A_LINK);
		setChildOrder(99999);
	}

	/**
	 * Returns "Unknown profile" when there is no profile or when looking it up throws.
	 */
	private String getProfileName() {
		String n = "Unknown profile"; 
		try {
			Profile p = getMyProfile();
			if (p != null) {
				n = p.toString();
			}
		} catch (ProfileException e) {
			System.out.println(	"InstallObject.getProfileName: exception");
		}
		return n;
	}
	/**
	 * Called after the object has been read. Records a diagnostic name
	 * when memory diagnostics are enabled.
	 */
	public void postRead() {
		if (printMemoryDiagnostics()) {
			objName = getProfileName() + ":"  + getIDName();
		}
	}

	/**
	 * The profile comes from this object or, failing that, from the current thread. With neither,
	 * nothing is registered. Exceptions are printed and swallowed, so the write that called this
	 * still goes on.
	 */
	public void preWrite() {
		try {
			Profile p = getMyProfile();
			if (p == null)
				p = Profile.getProfile(Thread.currentThread());
			if (p == null) {
				// no profile to register the vendor name with
				return;
			}
			RootNodeProxy proxy = (RootNodeProxy) p.getTopOfTree();
			if (proxy != null) {
				this.vendorName = proxy.registerVendorName(this.vendorName);
			}
			if (printMemoryDiagnostics()) {
				objName = getProfileName() + ":"  + getIDName();
			}
		} catch (Exception e) {
			System.out.println("InstallObject.preWrite exception:");
			e.printStackTrace();
		}
	}

	public String getName() {
		// Example: setName("MyApp") stores "myapp" with bits 1|4 = 5. This loop uppercases indexes
		// 0 and 2, giving "MyApp" back.
		StringBuffer nameCorrectCase = new StringBuffer(name);
		for (int i = 0; i < name.length(); ++i) {
			if (((displayNameUpperCaseBits >>> i) & 0x01) != 0) {
				nameCorrectCase.setCharAt(i, Character.toUpperCase(nameCorrectCase.charAt(i)));
			}
		}
		return nameCorrectCase.toString();
	}

	private void setNameInternal(String name) {
		// The lowercasing uses the default locale. Each position where the original differs from
		// the lowercased text gets its bit set. 1L << i is meaningful only for i < 64, which the
		// length check in setName ensures.
		this.name = name.toLowerCase();
		displayNameUpperCaseBits = 0;
		for (int i = 0; i < this.name.length(); ++i) {
			if (name.charAt(i) != this.name.charAt(i)) {
				displayNameUpperCaseBits |= 1L << i;
			}
		}
	}

	public void setName(String name) {
		// Names over 64 characters are rejected with a message from PropertiesMsgFile. A null name
		// throws NullPointerException from length().
		if (name.length() > 64) {
			throw new IllegalArgumentException(
					(new PropertiesMsgFile()).getMessage(
							"InstallObject.NameTooLong",
							new Object[] { name }));
		} else if (this.name == null) {
			setNameInternal(name);
		} else if (this.name.equals(name)) {
			// same lowercase name: only the upper/lower case may change
			setNameInternal(name);
		} else {
			// The object is unbound before the name changes and bound again afterwards, so the
			// profile sees the old name on removal and the new one on insertion. Any exception is
			// printed and not rethrown.
			try {
				Profile p = this.getMyProfile();
				if (p == null) {
					setNameInternal(name);
				} else {
					p.unbindObject(this);
					setNameInternal(name);
					p.bindObject(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("setName(" + name + ") failed on object " + this);
			}
		}
	}

	public String getDisplayName() {
		return getName();
	}

	public String getVendorName() {
		// A null vendor gives an empty string, not null.
		return this.vendorName == null?"":this.vendorName.getString();
	}

	public void setVendorName(String vendorName) {
		this.vendorName = new VendorString(vendorName);
	}

	public int getMajorVersion() {
		return this.majorVersion;
	}

	public void setMajorVersion(int n) {
		this.majorVersion = n;
	}

	public int getMinorVersion() {
		return this.minorVersion;
	}

	public void setMinorVersion(int n) {
		this.minorVersion = n;
	}

	public int getRevision() {
		return this.revision;
	}

	public void setRevision(int n) {
		this.revision = n;
	}

	public int getSessionNumber() {
		return this.sessionNumber;
	}

	public void setSessionNumber(int n) {
		this.sessionNumber = n;
	}

	public boolean getExternalLink() {
		return this.externalLink;
	}

	public void setExternalLink(boolean b) {
		this.externalLink = b;
	}

	public int getChildOrder() {
		return this.childOrder;
	}

	public void setChildOrder(int n) {
		this.childOrder = n;
	}

	public void setCustomSerialized(byte[] b) {
		customSerialized = b;
	}

	public byte[] getCustomSerialized() {
		return customSerialized;
	}

	public void setCustomName(String s) {
		customName = s;
	}

	public String getCustomName() {
		return customName;
	}

	public String getIDName() {
		return getName();
	}

	/**
	 * A null lookup result is not cached, so the next call tries Profile.getProfile again.
	 */
	public Profile getMyProfile() throws ProfileException {
		if (myProfile == null)
			myProfile = Profile.getProfile(this);
		return myProfile;
	}

	/**
	 * The object is bound first, then it takes the profile's session number. If bindObject throws,
	 * the session number stays as it was.
	 */
	public void setProfile(Profile profile) throws ProfileException {
		profile.bindObject(this);
		setSessionNumber(profile.getSessionNumber());
	}

	public boolean dbRemove(InstallLog log) {
		return true;
	}

	/**
	 * Reflection looks only at fields declared by the runtime class. A subclass that does not
	 * declare its own static serialVersionUID fails here, even though this class declares one. Any
	 * exception is swallowed, and RC keeps whatever value it had reached.
	 */
	public boolean dbValidate(InstallLog log) {
		boolean RC = true;
		try {
			Class clazz = getClass();
			PropertiesMsgFile msgFile = new PropertiesMsgFile();

			Field fields[] = clazz.getDeclaredFields();

			boolean serialVersionAbsent = true;
			for (int i = 0; i < fields.length; i++) {
				int modifiers = fields[i].getModifiers();
				String fieldn = fields[i].getName();

				if ((Modifier.isStatic(modifiers) == true) 
						&& (fieldn.equals("serialVersionUID") == true)) {
					serialVersionAbsent = false;
					break;
				}
			}

			if (serialVersionAbsent == false) {
				// This counts the persistent objects in the profile with the same ID name.
				// Example: two matches give cnt 2, which logs ObjectNotUnique and returns false.
				// One match passes.
				Enumeration enumer = Profile.findPersistent(getMyProfile(), 
						getIDName(), true);

				int cnt = 0;
				while (enumer.hasMoreElements()) {
					enumer.nextElement();
					cnt++;
				}

				if (cnt > 1) {
					Object[] params = new Object[2];

					params[0] = getIDName();
					params[1] = getClass().getName();

					log
							.writeLogFile(
									this,
									1,
									4,
									3,
									msgFile.getMessage("InstallObjectProxy.ObjectNotUnique", params));

					RC = false;
				}
			} else {
				Object[] params = new Object[1];

				params[0] = clazz.getName();

				log
						.writeLogFile(
								this,
								1,
								4,
								3,
								msgFile.getMessage("InstallObjectProxy.SerialVersionAbsent", params));

				RC = false;
			}
		} catch (Exception e) {
		}

		return RC;
	}

	// returns GREATER, LESS or EQUAL
	private int compareVersionNumbers(int versionOne, int versionTwo) {
		if (versionOne > versionTwo) {
			return GREATER;
		} else if (versionOne < versionTwo) {
			return LESS;
		} else {
			return EQUAL;
		}
	}

	/**
	 * Major decides first, then minor, then revision. Example: 2.0.5 against 1.9.9 returns GREATER
	 * at the major step, and 1.2.3 against 1.2.4 returns LESS at the revision step.
	 */
	public int compareVersions(InstallObjectProxy enviromentObject) {
		int compare = compareVersionNumbers(getMajorVersion(),
					enviromentObject.getMajorVersion());
		if (compare == EQUAL)
			compare = compareVersionNumbers(getMinorVersion(),
					enviromentObject.getMinorVersion());
		if (compare == EQUAL)
			compare = compareVersionNumbers(getRevision(),
					enviromentObject.getRevision());

		return compare;
	}

	/**
	 * The objects are equal only when the runtime class names match exactly, the ID names match
	 * case-sensitively and all three version parts match. Each mismatch prints the reason to
	 * standard output.
	 */
	public boolean dbEquals(InstallObjectProxy enviromentObject) {
		boolean RC = false;
		int compare = GREATER;
		String idName = getIDName();
		String checkName = enviromentObject.getIDName();
		String className = getClass().getName();
		String checkClassName = enviromentObject.getClass().getName();

		if (className.equals(checkClassName)) {
			if (idName.equals(checkName)) {
				compare = compareVersions(enviromentObject);
				RC = (compare == EQUAL) ? true : false;
				if (!RC) {
					System.out.println("Versions are not equal between "
							+ idName + " " + checkName);
				}
			} else {
				System.out.println("Object names are not equal between "
						+ idName + " " + checkName);
			}
		} else {
			System.out.println("ClassNames are not equal. " + idName
					+ " belongs to class: " + className + " and " + checkName
					+ "belongs to class: " + checkClassName);
		}
		return RC;
	}

	public boolean dbValidAttribute(InstallObjectProxy enviromentObject) {
		return true;
	}

	/**
	 * The clone is built once: its attributes are copied, the custom serialized form is attached,
	 * and the result is cached for later calls.
	 */
	public InstallObjectProxy serialClone() {
		if (serialIpObject != null) // We've already cloned this Object
			return serialIpObject;
		else { // need to create new clone
			IpInstallObject clone = new IpInstallObject();
			fillAttributes(clone);
			serializeCustom(clone);
			serialIpObject = clone;
			return clone;
		}
	}

	/**
	 * The six values the interface can set are always copied. externalLink and childOrder are
	 * copied only when the target is an InstallObject. Exceptions are printed, which can leave the
	 * clone partly filled.
	 */
	public void fillAttributes(InstallObjectProxy clone) {
		try {
			clone.setName(getName());
			clone.setVendorName(getVendorName());
			clone.setMajorVersion(this.majorVersion);
			clone.setMinorVersion(this.minorVersion);
			clone.setRevision(this.revision);
			clone.setSessionNumber(this.sessionNumber);

			if (clone instanceof InstallObject) {
				((InstallObject) clone).setExternalLink(this.externalLink);
				((InstallObject) clone).setChildOrder(this.childOrder);
			}

			clone.sethashstate(this.hashstate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void serializeCustom(InstallObjectProxy clone) {
		try {
			// clone() gives a fresh instance of this runtime class. Writing it with
			// ObjectOutputStream runs writeObject, and so preWrite, on that copy.
			InstallObjectProxy custom = (InstallObjectProxy) clone();

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			ObjectOutputStream os = new ObjectOutputStream(bytes);

			os.writeObject(custom);

			clone.setCustomSerialized(bytes.toByteArray());

			clone.setCustomName(custom.getClass().getName());
		} catch( IOException ioexcep) {
			ioexcep.printStackTrace();
			System.out.println("InstallObject.serialCustom:IOException caught");
		} catch( CloneNotSupportedException cloneexcep) {
			cloneexcep.printStackTrace();
			System.out.println("InstallObject.serialCustom:IOException caught");
		} 
	}

    public void useCloneAttributes(InstallObjectProxy ipo) {
        // by default we do nothing
    }

	/**
	 * This needs a public no-argument constructor on the runtime class. Fields that fillAttributes
	 * does not copy keep their constructor values. Any failure is rethrown as
	 * CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		try {
			InstallObjectProxy clone = 	(InstallObjectProxy) this.getClass().newInstance();
			fillAttributes(clone);
			return clone;
		} catch (Exception e) { 
			e.printStackTrace(); 
			throw new CloneNotSupportedException(); 
		}
	}

	public void resolveLinks() {
	}

	/**
	 * Bit 0 holds visibility, and only bit 0 is ever changed, so bits 1 and 2 read the same in
	 * every test. In effect a visible prompt with DISPLAY_IN_MAIN is hidden when bit 1 is clear. A
	 * hidden prompt with DISPLAY_ALWAYS is shown when bit 2 is set. Every other combination leaves
	 * bit 0 as it was. Example: bit 0 clear, bit 1 clear, bit 2 set, DISPLAY_ALWAYS sets bit 0.
	 */
	public static void evaluatePrompt(BitSet flags, int displayLocation) {
		if (flags.get(0)) { //The prompt is visible
			if (displayLocation == DISPLAY_ALWAYS) {
				if (!flags.get(1) && !flags.get(2)) {
					flags.set(0); //TRUE
				}
				if (!flags.get(1) && flags.get(2)) {
					flags.set(0); //TRUE
				}
				if (flags.get(1) && !flags.get(2)) {
					flags.set(0); //TRUE
				}
				if (flags.get(1) && flags.get(2)) {
					flags.set(0); //TRUE
				}
			} else if (displayLocation == DISPLAY_IN_MAIN) {
				if (!flags.get(1) && !flags.get(2)) {
					flags.clear(0); //FALSE
				}
				if (!flags.get(1) && flags.get(2)) {
					flags.clear(0); //FALSE
				}
				if (flags.get(1) && !flags.get(2)) {
					flags.set(0); //TRUE
				}
				if (flags.get(1) && flags.get(2)) {
					flags.set(0); //TRUE
				}
			} else { //DISPLAY_IN_CUSTOM
				if (!flags.get(1) && !flags.get(2)) {
					// unchanged
				}
				if (!flags.get(1) && flags.get(2)) {
					// unchanged
				}
				if (flags.get(1) && !flags.get(2)) {
					flags.set(0); //TRUE
				}
				if (flags.get(1) && flags.get(2)) {
					flags.set(0); //TRUE
				}
			}
		} else { //The prompt is not visible
			if (displayLocation == DISPLAY_ALWAYS) {
				if (!flags.get(1) && !flags.get(2)) {
					// unchanged
				}
				if (!flags.get(1) && flags.get(2)) {
					flags.set(0); //TRUE
				}
				if (flags.get(1) && !flags.get(2)) {
					// unchanged
				}
				if (flags.get(1) && flags.get(2)) {
					flags.set(0); //TRUE
				}
			} else if (displayLocation == DISPLAY_IN_MAIN) {
				if (!flags.get(1) && !flags.get(2)) {
					// unchanged
				}
				if (!flags.get(1) && flags.get(2)) {
					flags.clear(0); //FALSE
				}
				if (flags.get(1) && !flags.get(2)) {
					// unchanged
				}
				if (flags.get(1) && flags.get(2)) {
					flags.clear(0); //FALSE
				}
			} else { //DISPLAY_IN_CUSTOM
				if (!flags.get(1) && !flags.get(2)) {
					// unchanged
				}
				if (!flags.get(1) && flags.get(2)) {
					flags.clear(0); //FALSE
				}
				if (flags.get(1) && !flags.get(2)) {
					// unchanged
				}
				if (flags.get(1) && flags.get(2)) {
					flags.clear(0); //FALSE
				}
			}
		}
	}

    /**
     * @return Returns the printMemoryDiagnostics.
     */
    public boolean printMemoryDiagnostics() {
        // This reads a static flag, so setPrintMemoryDiagnosticsFlag affects every instance at
        // once.
        return printMemoryDiagnostics;
    }
    /**
     * @param PrintMemoryDiagnostics enable the printMemoryDiagnostics flag.
     */
    public static void setPrintMemoryDiagnosticsFlag(boolean PrintMemoryDiagnostics) {
        InstallObject.printMemoryDiagnostics = PrintMemoryDiagnostics;
    }

	/**
	 * The diagnostic name comes first, then the restored-case name, then Object's default text
	 * when no name is set.
	 */
	public String toString() {
		if (objName != null) {
			return objName;
		}
		if (name != null) {
			return getName();
		} else {
			return super.toString();
		}
	}

	protected String getObjName() {
		return objName;
	}

	public boolean gethashstate() {
		return hashstate;
	}

	public void sethashstate(boolean hash) {
		hashstate = hash;
	}

	/**
	 * defaultReadObject restores every non-transient field first, so hashstate is known before the
	 * binding choice. The transient objName, serialIpObject and myProfile start out null.
	 */
	private void readObject(ObjectInputStream out) throws IOException,
			ClassNotFoundException, ProfileException {
		out.defaultReadObject();
		
		if (hashstate == false) {
			Profile p = Profile.getProfile(Thread.currentThread());
			if (p != null) {
				p.bindObject(this);
			}
		}
		this.postRead();
	}

	/**
	 * preWrite runs before the fields are written, so the vendorName it registers is the one that
	 * gets serialized.
	 */
	private void writeObject(ObjectOutputStream in) throws IOException {
		this.preWrite();
		in.defaultWriteObject();
	}

	/**
	 * This is Object's identity hash code, not one derived from the name or version.
	 */
	public int getID() {
		return super.hashCode();
	}

	/**
	 * Prints the ID name, class, name and session number to standard output.
	 */
	public void dump() {
		System.out.println("Name = " + getIDName());
		System.out.println("  Class          = " + getClass().getName());
		System.out.println("  name           = " + getName());
		System.out.println("  sessionNumber  = " + getSessionNumber());
	}

	/**
	 * Always returns false, and setReplaceState ignores its argument.
	 */
	public boolean getReplaceState() {
		/* does nothing by default */
		return false;
	}
	
	public void setReplaceState(boolean state) {
		/* does nothing by default */
	}
	
}
