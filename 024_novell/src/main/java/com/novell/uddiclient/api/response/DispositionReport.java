/*
 * Parses a dispositionReport element into an operator, a truncated flag and one optional Result,
 * and writes the same back. success() judges the outcome from that Result's errno. setResult lets
 * a report be built by hand before writeXML.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.error.Result;

import java.io.Serializable;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>dispositionReport</code> response: the outcome of a delete or assertion call: its result (E_success when all went well).</p>
 */
public final class DispositionReport extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "dispositionReport";

    private String operator;
    private boolean truncated = false;
    private Result result;

    public DispositionReport() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public DispositionReport(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        // Only the first result child is read; any further results in the reply are ignored.
        Element e_result = element.getChild("result", ns);
        if (e_result != null)
            result = new Result(e_result);
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        // With a null result the report is written with attributes only.
        if (result != null)
            result.writeXML(element);
        parent.addContent(element);
    }

    public String getOperator() {
        return operator;
    }

    public boolean isTruncated() {
        return truncated;
    }

    /** true when the registry reports success: errno 0 (or no result at all) */
    public boolean success() {
        // No Result, or a null errno, gives true. An errno of " 0 " trims to "0" and gives true,
        // while "1" gives false. The errno is compared as text, so "00" also gives false.
        return result == null || result.getErrno() == null || "0".equals(result.getErrno().trim());
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }

}
