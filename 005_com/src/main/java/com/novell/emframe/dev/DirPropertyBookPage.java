package com.novell.emframe.dev;

import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.NSObject;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.Target;
import com.novell.emframe.fw.TargetCollection;

import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;

/** A PropertyBookPage that plugs into a DirPropertyBook.  Add the element
    <b><i>moo-enabled</i></b> to the page definition to indicate that this
    Plugin supports the multiple object ops feature (MOO).
 */
public class DirPropertyBookPage extends PropertyBookPage
{
    protected NSObject m_nsobj = null;
    protected MOOManager m_mooManager = null;
    protected boolean m_mooEnabled = false;
    /**
     * Attributes this page reads; init falls back to all sorted attributes when the definition
     * lists none.
     */
    private String[] m_attributesForEdas = new String[0];
    private Properties m_customHandlers = new Properties();

	/** Call that should be used by plugins to get our parent book */
	public DirPropertyBook getDirPropertyBook()
	{
		return (DirPropertyBook)m_propertyBook;
	}

	/**
	 * Only the PluginContext overload reads moo-enabled and the attribute lists.
	 */
	public void init(TaskContext context, Document doc){
		super.init(context,doc);
	}

	public void init(PluginContext context, Document doc){
		super.init(context,doc);
        Element root = doc.getRootElement();
        if(root.getChild("moo-enabled") != null)
            m_mooEnabled = true;

        // A null or empty result means no attributes were configured for this page.
        m_attributesForEdas = FwUtils.extractAttributesForEDAS(root);
        if(m_attributesForEdas == null || m_attributesForEdas.length == 0)
            m_attributesForEdas = context.getDirUtils().getSortedAttrs();

        // handle any custom data handlers
        FwUtils.extractCustomDataHandlers( m_customHandlers, doc);
	}

	// Writes page data into the targets
	public void save(TaskContext context,Properties resultStrings) throws PageException {
		try {
            // Writes into the shared target collection; the book's writeData commits it later.
            getDirPropertyBook().m_targets.write(m_customHandlers,context);
		} catch (eDirAccessServiceException e) {
			throw new PageException(e);
		}
    }

	// Reads the targets to show them on the page
	public void show(TaskContext context,Properties resultStrings) throws PageException {

		try {
			TargetCollection targets = getDirPropertyBook().m_targets;
			Target primaryTarget = targets.getTarget("target");
			// The false flag is passed through to Target.read; the rights data is published for
			// the templates.
			primaryTarget.read("target",getAttributesForEDAS((PropertyPageContext)context),m_customHandlers,false,context);
			context.getRequest().setAttribute("edasRights",targets.getEdasRightsData());
		} catch (eDirAccessServiceException e) {
			throw new PageException(e);
		}
	}

    protected boolean doesSupportMoo() {
        return m_mooEnabled;
    }

	/** Returns the attributes configured for this page; by default all
	 *  sorted attributes from the context.
	 */
	public String[] getAttributesForEDAS(PropertyPageContext context) {
		if(m_attributesForEdas == null || m_attributesForEdas.length == 0)
			return context.getDirUtils().getSortedAttrs();
		return m_attributesForEdas;
	}
}
