/*
 * Holds the xsl:output settings in nullable fields, so a setting that was never given stays
 * distinct from one given as false or empty. The getters turn an unset boolean into its default,
 * while merge only ever writes into fields that are still null, with this object's values taking
 * precedence.
 */
package com.novell.xsl.result;

import com.novell.xml.util.ExpandedQName;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The settings of xsl:output. Each setting remembers whether it was given, so merge fills in
 * only what this object lacks.
 */
public class SerializerOptions
{
  public ExpandedQName getMethod() { return method; }
  public void setMethod(ExpandedQName method) { this.method = method; }

  public String getVersion() { return version; }
  public void setVersion(String version) { this.version = version; }

  public String getEncoding() { return encoding; }
  public void setEncoding(String encoding) { this.encoding = encoding; }

  /** True when the XML declaration is written (omit-xml-declaration="no"). */
  public boolean getDeclaration() { return declaration == null || declaration.booleanValue(); }
  /**
   * Storing a Boolean rather than a primitive keeps the given state, so a later merge cannot
   * overwrite an explicit "no".
   */
  public void setDeclaration(boolean declaration) { this.declaration = Boolean.valueOf(declaration); }

  /**
   * Unset standalone reads as false while unset declaration reads as true; these defaults live
   * only in the getters and the fields stay null.
   */
  public boolean getStandalone() { return standalone != null && standalone.booleanValue(); }
  public void setStandalone(boolean standalone) { this.standalone = Boolean.valueOf(standalone); }

  public String getDoctypePublic() { return doctypePublic; }
  public void setDoctypePublic(String doctypePublic) { this.doctypePublic = doctypePublic; }

  public String getDoctypeSystem() { return doctypeSystem; }
  public void setDoctypeSystem(String doctypeSystem) { this.doctypeSystem = doctypeSystem; }

  public Collection getCdataSectionElements() { return cdataSectionElements; }
  /**
   * Unlike merge, this adds duplicates as given; the getter returns this same collection, so
   * callers that change it change this object.
   */
  public void addCdataSectionElements(Collection names) { cdataSectionElements.addAll(names); }

  public boolean getIndent() { return indent != null && indent.booleanValue(); }
  public void setIndent(boolean indent) { this.indent = Boolean.valueOf(indent); }
  /**
   * Lets a caller tell an explicit indent="no" from no setting at all, which getIndent cannot do
   * because both give false.
   */
  public boolean wasIndentSet() { return indent != null; }

  public String getMediaType() { return mediaType; }
  public void setMediaType(String mediaType) { this.mediaType = mediaType; }

  /**
   * Takes from other every setting this object does not have; cdata-section-elements are
   * joined.
   */
  public void merge(SerializerOptions other)
  {
    // Example: encoding "UTF-8" here and "ISO-8859-1" in other keeps "UTF-8", while a null version
    // here takes other's version; other itself is only read.
    if (method == null) method = other.method;
    if (version == null) version = other.version;
    if (encoding == null) encoding = other.encoding;
    if (declaration == null) declaration = other.declaration;
    if (standalone == null) standalone = other.standalone;
    if (doctypePublic == null) doctypePublic = other.doctypePublic;
    if (doctypeSystem == null) doctypeSystem = other.doctypeSystem;
    if (indent == null) indent = other.indent;
    if (mediaType == null) mediaType = other.mediaType;
    // contains compares with equals, so a name already present is added only once; this object's
    // names come first, followed by other's new ones in their own order.
    for (Object name : other.cdataSectionElements)
      if (!cdataSectionElements.contains(name))
        cdataSectionElements.add(name);
  }

  private ExpandedQName method;
  private String version;
  private String encoding;
  private Boolean declaration;
  private Boolean standalone;
  private String doctypePublic;
  private String doctypeSystem;
  /**
   * The list is created once and never replaced, so addCdataSectionElements and merge both grow
   * this same list.
   */
  private Collection cdataSectionElements = new ArrayList();
  private Boolean indent;
  private String mediaType;
}
