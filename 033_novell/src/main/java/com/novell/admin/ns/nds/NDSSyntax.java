/*
 * Registry of the directory attribute syntaxes. Each public constant is built by the private
 * constructor, which appends it to a shared static list, so after class initialization that list
 * holds all 28 constants in declaration order. The static lookups search the list by numeric id.
 * Each instance carries three fixed flags next to the name, strategy and id that the Syntax
 * superclass stores.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Strategy;
import com.novell.admin.ns.Syntax;

import java.util.Enumeration;
import java.util.Vector;

public final class NDSSyntax extends Syntax {

  /**
   * Assigned only in the constructor; among the constants below it is true only for Boolean,
   * Counter and Stream.
   */
  private boolean singleValued;

  /**
   * Assigned only in the constructor; true for Case Exact, Case Ignore, Numeric and Printable
   * String, Integer, Interval, Octet String, Path and Telephone Number.
   */
  private boolean sizable;

  /**
   * Assigned only in the constructor; true only for Case Exact, Case Ignore, Numeric and Printable
   * String and Telephone Number.
   */
  private boolean naming;

  /**
   * Must stay declared above the constants. Static initializers run in text order, and a constant
   * built while this field is still null would make the constructor throw NullPointerException
   * during class initialization.
   */
  private static Vector syntaxes = new Vector();


  public boolean isNaming()
  {
    return naming;
  }


  public boolean isSingleValued()
  {
    return singleValued;
  }


  public boolean isSizable()
  {
    return sizable;
  }


  /**
   * Linear scan that returns the first registered syntax with a matching id, or null when none
   * matches. Ids 0x00 to 0x1B are each registered exactly once, so 0x0C yields SYN_NET_ADDRESS, 0
   * yields SYN_UNKNOWN rather than null, and 0x1C yields null.
   */
  public static Syntax getSyntax(int Id)
  {
    Enumeration e = syntaxes.elements();

    while (e.hasMoreElements()) {
      Syntax syn = (Syntax) e.nextElement();
      if (syn.getId() == Id) {
        return syn;
      }
    }
    return null;
  }


  /**
   * Enumerates the shared list itself, in registration order from Back Link to Unknown. Nothing is
   * added after class initialization, because only the constants below call the constructor.
   */
  public static Enumeration getSyntaxes()
  {
    return syntaxes.elements();
  }


  /**
   * Returns 28 once the class is initialized, one for each constant below.
   */
  public static int getSyntaxCount()
  {
    return syntaxes.size();
  }


  /**
   * Private, so the constants below are the only instances. Registering here, rather than in each
   * initializer, is what makes every constant visible to getSyntax and getSyntaxes.
   */
  private NDSSyntax(String name, Strategy strategy, int id, boolean singleValued, 
                    boolean sizable, boolean naming)
  {
    super(name, strategy, id);

    this.singleValued = singleValued;
    this.sizable = sizable;
    this.naming = naming;

    syntaxes.addElement(this);
  }


  public static final NDSSyntax SYN_BACK_LINK = new NDSSyntax("Back Link",
        new BackLinkStrategy(), 0x00000017, false, false, false);

  public static final NDSSyntax SYN_BOOLEAN = new NDSSyntax("Boolean",
        new BooleanStrategy(), 0x00000007, true, false, false);

  public static final NDSSyntax SYN_CE_STRING = new NDSSyntax("Case Exact String",
        new CaseExactStrategy(), 0x00000002, false, true, true);

  public static final NDSSyntax SYN_CI_LIST = new NDSSyntax("Case Ignore List",
        new CaseIgnoreListStrategy(), 0x00000006, false, false, false);

  public static final NDSSyntax SYN_CI_STRING = new NDSSyntax("Case Ignore String",
        new CaseIgnoreStrategy(), 0x00000003, false, true, true);

  public static final NDSSyntax SYN_CLASS_NAME = new NDSSyntax("Class Name",
        new ClassNameStrategy(), 0x00000014, false, false, false);

  public static final NDSSyntax SYN_COUNTER = new NDSSyntax("Counter",
        new CounterStrategy(), 0x00000016, true, false, false);

  public static final NDSSyntax SYN_DIST_NAME = new NDSSyntax("Distinguished Name",
        new DistinguishedNameStrategy(), 0x00000001, false, false, false);

  public static final NDSSyntax SYN_EMAIL_ADDRESS = new NDSSyntax("EMail Address",
        new EmailAddressStrategy(), 0x0000000e, false, false, false);

  public static final NDSSyntax SYN_FAX_NUMBER = new NDSSyntax("Facsimile Telephone Number",
        new FaxNumberStrategy(), 0x0000000b, false, false, false);

  public static final NDSSyntax SYN_HOLD = new NDSSyntax("Hold",
        new HoldStrategy(), 0x0000001a, false, false, false);

  public static final NDSSyntax SYN_INTEGER = new NDSSyntax("Integer",
        new IntegerStrategy(), 0x00000008, false, true, false);

  public static final NDSSyntax SYN_INTERVAL = new NDSSyntax("Interval",
        new IntervalStrategy(), 0x0000001b, false, true, false);

  public static final NDSSyntax SYN_NET_ADDRESS = new NDSSyntax("Net Address",
        new NetAddressStrategy(), 0x0000000c, false, false, false);

  public static final NDSSyntax SYN_NU_STRING = new NDSSyntax("Numeric String",
        new NumericStringStrategy(), 0x00000005, false, true, true);

  public static final NDSSyntax SYN_OBJECT_ACL = new NDSSyntax("Object ACL",
        new ObjectACLStrategy(), 0x00000011, false, false, false);

  public static final NDSSyntax SYN_OCTET_LIST = new NDSSyntax("Octet List",
        new OctetListStrategy(), 0x0000000d, false, false, false);

  public static final NDSSyntax SYN_OCTET_STRING = new NDSSyntax("Octet String",
        new OctetStringStrategy(), 0x00000009, false, true, false);

  public static final NDSSyntax SYN_PATH = new NDSSyntax("Path",
        new PathStrategy(), 0x0000000f, false, true, false);

  public static final NDSSyntax SYN_PO_ADDRESS = new NDSSyntax("Postal Address",
        new PostalAddressStrategy(), 0x00000012, false, false, false);

  public static final NDSSyntax SYN_PR_STRING = new NDSSyntax("Printable String",
        new PrintableStringStrategy(), 0x00000004, false, true, true);

  public static final NDSSyntax SYN_REPLICA_POINTER = new NDSSyntax("Replica Pointer",
        new ReplicaPointerStrategy(), 0x00000010, false, false, false);

  public static final NDSSyntax SYN_STREAM = new NDSSyntax("Stream",
        new NDSStreamStrategy(), 0x00000015, true, false, false);

  public static final NDSSyntax SYN_TEL_NUMBER = new NDSSyntax("Telephone Number",
        new TelephoneNumberStrategy(), 0x0000000a, false, true, true);

  public static final NDSSyntax SYN_TIME = new NDSSyntax("Time",
        new TimeStrategy(), 0x00000018, false, false, false);

  public static final NDSSyntax SYN_TIMESTAMP = new NDSSyntax("Timestamp",
        new TimeStampStrategy(), 0x00000013, false, false, false);

  public static final NDSSyntax SYN_TYPED_NAME = new NDSSyntax("Typed Name",
        new TypedNameStrategy(), 0x00000019, false, false, false);

  public static final NDSSyntax SYN_UNKNOWN = new NDSSyntax("Unknown",
        new UnknownStrategy(), 0x00000000, false, false, false);

}
