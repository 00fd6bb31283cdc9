/*
 * Holds one processor's identification values: family, model, stepping, feature flags, cache
 * sizes, two ID halves and speed. It converts them to XML tag text through
 * XMLApplianceSOAPParser.buildTag, reads them back from a symbol table keyed by the same lowercase
 * tag names, and formats a readable summary. The tag names written in serializeToXML must match
 * the keys looked up in deserializeFromXML, or a round trip silently drops that field.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class CpuData
implements Serializable, BaseConstants, interfaceXMLSerialize
{
  public long cpuid;
  public int family;
  public int model;
  public int stepping;
  public int flags;
  public int L1c;
  public int L1d;
  public int L2;
  public long PID1;
  public long PID2;
  public long processorSpeed;

  /**
   * Starts every field at zero, so an unfilled instance serializes as all-zero tags until
   * initialize or deserializeFromXML sets it.
   */
  public CpuData()
  {
    this.cpuid = 0L;
    this.family = 0;
    this.model = 0;
    this.stepping = 0;
    this.flags = 0;
    this.L1c = 0;
    this.L1d = 0;
    this.L2 = 0;
    this.PID1 = 0L;
    this.PID2 = 0L;
    this.processorSpeed = 0L;
  }

  /**
   * Emits eleven typed tags in a fixed order with no enclosing element, so the caller supplies any
   * wrapper. Tag names differ from field names: L1c is written as "l1c" and processorSpeed as
   * "speed".
   */
  public String serializeToXML()
  {
    StringBuffer b = new StringBuffer();

    b.append(XMLApplianceSOAPParser.buildTag("cpuid", Long.toString(this.cpuid), "xsd:long"));
    b.append(XMLApplianceSOAPParser.buildTag("family", Integer.toString(this.family), "xsd:int"));
    b.append(XMLApplianceSOAPParser.buildTag("model", Integer.toString(this.model), "xsd:int"));
    b.append(XMLApplianceSOAPParser.buildTag("stepping", Integer.toString(this.stepping), "xsd:int"));
    b.append(XMLApplianceSOAPParser.buildTag("flags", Integer.toString(this.flags), "xsd:int"));
    b.append(XMLApplianceSOAPParser.buildTag("l1c", Integer.toString(this.L1c), "xsd:int"));
    b.append(XMLApplianceSOAPParser.buildTag("l1d", Integer.toString(this.L1d), "xsd:int"));
    b.append(XMLApplianceSOAPParser.buildTag("l2", Integer.toString(this.L2), "xsd:int"));
    b.append(XMLApplianceSOAPParser.buildTag("pid1", Long.toString(this.PID1), "xsd:long"));
    b.append(XMLApplianceSOAPParser.buildTag("pid2", Long.toString(this.PID2), "xsd:long"));
    b.append(XMLApplianceSOAPParser.buildTag("speed", Long.toString(this.processorSpeed), "xsd:long"));

    return b.toString();
  }

  /**
   * Each lookup is independent: a key missing from the table leaves that field unchanged, so a
   * partial table updates only the fields it carries. An entry that is not a TAPNamedValue would
   * throw ClassCastException at its cast.
   */
  public void deserializeFromXML(Hashtable pSymbolTable, XMLPositionState pXMLPositionState)
  {
    TAPValue cpuidValue;
    if ((cpuidValue = (TAPNamedValue)pSymbolTable.get("cpuid")) != null) {
      this.cpuid = cpuidValue.getlongValue(0L);
    }
    TAPValue familyValue;
    if ((familyValue = (TAPNamedValue)pSymbolTable.get("family")) != null) {
      this.family = familyValue.getintValue(0);
    }
    TAPValue modelValue;
    if ((modelValue = (TAPNamedValue)pSymbolTable.get("model")) != null) {
      this.model = modelValue.getintValue(0);
    }
    TAPValue steppingValue;
    if ((steppingValue = (TAPNamedValue)pSymbolTable.get("stepping")) != null) {
      this.stepping = steppingValue.getintValue(0);
    }
    TAPValue flagsValue;
    if ((flagsValue = (TAPNamedValue)pSymbolTable.get("flags")) != null) {
      this.flags = flagsValue.getintValue(0);
    }
    TAPValue l1cValue;
    if ((l1cValue = (TAPNamedValue)pSymbolTable.get("l1c")) != null) {
      this.L1c = l1cValue.getintValue(0);
    }
    TAPValue l1dValue;
    if ((l1dValue = (TAPNamedValue)pSymbolTable.get("l1d")) != null) {
      this.L1d = l1dValue.getintValue(0);
    }
    TAPValue l2Value;
    if ((l2Value = (TAPNamedValue)pSymbolTable.get("l2")) != null) {
      this.L2 = l2Value.getintValue(0);
    }
    TAPValue pid1Value;
    if ((pid1Value = (TAPNamedValue)pSymbolTable.get("pid1")) != null) {
      this.PID1 = pid1Value.getlongValue(0L);
    }
    TAPValue pid2Value;
    if ((pid2Value = (TAPNamedValue)pSymbolTable.get("pid2")) != null) {
      this.PID2 = pid2Value.getlongValue(0L);
    }
    TAPValue speedValue;
    if ((speedValue = (TAPNamedValue)pSymbolTable.get("speed")) != null)
      this.processorSpeed = speedValue.getlongValue(0L);
  }

  /**
   * Overwrites all eleven fields in one call, storing pMHZ as processorSpeed. It always returns 0.
   */
  public int initialize(long pCPUID, int pFamily, int pModel, int pStepping, int pFlags, int pL1c, int pL1d, int pL2, long pPID1, long pPID2, long pMHZ)
  {
    this.cpuid = pCPUID;
    this.family = pFamily;
    this.model = pModel;
    this.stepping = pStepping;
    this.flags = pFlags;
    this.L1c = pL1c;
    this.L1d = pL1d;
    this.L2 = pL2;
    this.PID1 = pPID1;
    this.PID2 = pPID2;
    this.processorSpeed = pMHZ;

    return 0;
  }

  // The serial number is only shown when feature flag bit 0x40000 is set.
  public String toString()
  {
    // The L1 figure is the sum of both L1 fields, so 16 and 16 print as "32K Bytes". Flags print
    // in hex. The serial number joins PID2 then PID1 in unpadded hex, so PID2 0x1 and PID1 0xab
    // print "1ab". Lines end with CRLF, and continuation lines are indented eight spaces.
    return "Speed " + this.processorSpeed + " MHZ, Family " + this.family + ", Model " + this.model + ", Stepping " + this.stepping + "\r\n" + "        Feature flags " + Integer.toString(this.flags, 16) + ", CPUID " + (this.cpuid == -1L ? Long.toString(this.cpuid) : "GenuineIntel") + "\r\n" + "        L1 cache " + (this.L1c + this.L1d) + "K Bytes, L2 cache " + this.L2 + "K Bytes" + ((this.flags & 0x40000) == 262144 ? new StringBuffer().append("\r\n        Serial number ").append(Long.toString(this.PID2, 16)).append(Long.toString(this.PID1, 16)).toString() : "");
  }
}
