/*
 * Holds a processing instruction, keeping the target in the inherited node name and the data in
 * the node value.
 */
package com.novell.xml.dom;

import org.w3c.dom.DOMException;
import org.w3c.dom.ProcessingInstruction;

public class ProcessingInstructionImpl
    extends NodeImpl
    implements ProcessingInstruction
{
    public short getNodeType()
    {
        return PROCESSING_INSTRUCTION_NODE;
    }

    public String getTarget()
    {
        return getNodeName();
    }

    public String getData()
    {
        return getNodeValue();
    }

    public void setData(String nodeValue) throws DOMException
    {
        // Refuses the change through gateModify while the node or its document is read-only.
        gateModify();
        this.nodeValue = nodeValue;
    }

    protected ProcessingInstructionImpl(DocumentImpl doc, String target, String data)
    {
        super(doc, target, data);
    }
}
