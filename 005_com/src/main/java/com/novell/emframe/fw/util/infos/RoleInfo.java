/*
 * Holds a role's id, display-name sources, sort order, category names and task documents, built
 * from explicit values, from a role XML document, or from a document plus a caller-supplied id and
 * categories. Each constructor resolves a resource file and key for a localized name plus a plain
 * default name, and falls back to the unnamed-role key in FwResources when it finds neither a
 * resource file nor a default name. getDisplayName tries the localized string first and the
 * default name second. Tasks are supplied with setTasks and ordered by sortTasks, at most once per
 * setTasks call.
 */
package com.novell.emframe.fw.util.infos;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.Registry;
import com.novell.emframe.fw.util.PluginDocComparator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

public class RoleInfo extends Info {
	private String    m_sId;
	private String    m_sResourceFile;
	private String    m_sResIdDisplayName;
	private String    m_sDefaultDisplayName;
	/**
	 * Keys are category ids and values are their display names; isInCategory and
	 * getCategoryDisplayName read only this map, so the role's category membership is exactly its
	 * key set.
	 */
	private HashMap   m_htCategoriesByDisplayName; // [category id] -> [category display name]

	/**
	 * Insertion-ordered copy of the map given to setTasks, so the order produced by sortTasks is
	 * kept when iterating it.
	 */
	private LinkedHashMap m_lhmTaskDocsById;

	private int       m_order = -1;
	/**
	 * Each setTasks resets this to false so the next sortTasks call reorders the new map; once it
	 * is true, sortTasks does nothing.
	 */
	private boolean m_bTasksAreSorted;

	public RoleInfo(String id, String resFile, String displayNameId,String defaultDisplayName, HashMap categories, int order){
		m_sId                       = id;
		m_htCategoriesByDisplayName = (categories == null) ? new HashMap() : categories;
		initOrder(order);

		if (resFile != null){
			m_sResourceFile     = resFile;
			m_sResIdDisplayName = displayNameId;
		}

		if (defaultDisplayName != null){
			// Surrounding quotes are trimmed and each escaped dot ("\\.") is turned into a plain
			// dot.
			m_sDefaultDisplayName = eMFrameUtils.trimQuotes(defaultDisplayName);
			m_sDefaultDisplayName = eMFrameUtils.replaceSubString(m_sDefaultDisplayName,"\\.",".");
		}

		if (m_sResourceFile == null && m_sDefaultDisplayName == null){
			m_sResourceFile     = "FwResources";
			m_sResIdDisplayName = "eMFrameConsts.RES_RBS_UNNAMEDROLENAME";
		}
	}

	public RoleInfo(String newId, String defaultDisplayName, Document roleDoc, HashMap categories, MContext context){
		m_sId                       = newId;
		doc = roleDoc;
		Element root = roleDoc.getRootElement();
		m_sResourceFile     = root.getChildTextTrim("resource-properties-file");
		m_sResIdDisplayName = root.getChildTextTrim("display-name-key");
		m_htCategoriesByDisplayName = categories;

		m_sDefaultDisplayName = eMFrameUtils.getDisplayName(roleDoc, context);

		// The caller's default name is used only when the document yields neither a resource file
		// nor a display name.
		if (m_sResourceFile == null && m_sDefaultDisplayName == null){
			m_sDefaultDisplayName = defaultDisplayName;
		}

		if (m_sResourceFile == null && m_sDefaultDisplayName == null){
			m_sResourceFile     = "FwResources";
			m_sResIdDisplayName = "eMFrameConsts.RES_RBS_UNNAMEDROLENAME";
		}
		initOrder(-1);
	}

	public RoleInfo(Document roleDoc, MContext context){
		Element root = roleDoc.getRootElement();

		doc = roleDoc;
		m_sId               = root.getChildTextTrim("id");

		m_sResourceFile     = root.getChildTextTrim("resource-properties-file");
		m_sResIdDisplayName = root.getChildTextTrim("display-name-key");

		List categories = root.getChildren("role-category-assignment");

		m_htCategoriesByDisplayName = new HashMap(categories.size());

		Iterator iterCategores = categories.iterator();
		while(iterCategores.hasNext()){
			Element categoryElement = (Element)iterCategores.next();
			String catId = categoryElement.getTextTrim();
			Document catDoc = Registry.getRegistry("Install").getCategoryDoc(catId);
			if (catDoc == null){
				// skip categories that are not installed
				continue;
			}

			String sCatDisplayName = eMFrameUtils.getDisplayName(catDoc, context);
			m_htCategoriesByDisplayName.put(catId,sCatDisplayName);
		}

		m_sDefaultDisplayName = eMFrameUtils.getDisplayName(roleDoc, context);

		if (m_sResourceFile == null && m_sDefaultDisplayName == null){
			m_sResourceFile     = "FwResources";
			m_sResIdDisplayName = "eMFrameConsts.RES_RBS_UNNAMEDROLENAME";
		}
		initOrder(-1);
	}

	public void setTasks(Map tasks, MContext context){
		m_lhmTaskDocsById = new LinkedHashMap(tasks);
		m_bTasksAreSorted = false;
	}

	public void sortTasks(MContext context){
		if (!m_bTasksAreSorted){
			// Sorts the map in place by its values, the task documents, using the context-aware
			// comparator.
			FwUtils.sortLinkedHashMapByValue(m_lhmTaskDocsById, new PluginDocComparator(context));
			m_bTasksAreSorted = true;
		}
	}

	public String getDisplayName(MContext context){
		String strRoleDisplayName = null;

		// Without a key no lookup is attempted; when the lookup returns null the default name is
		// used, which may itself be null.
		if (m_sResIdDisplayName != null){
			strRoleDisplayName = eMFrameUtils.getLocalizedString(m_sResourceFile, m_sResIdDisplayName, context);
		}

		if (strRoleDisplayName == null){
			strRoleDisplayName = m_sDefaultDisplayName;
		}
		return strRoleDisplayName;
	}

	public HashMap getTaskDocsById(){ return m_lhmTaskDocsById; }

	public String getId(){ return m_sId; }

	private void initOrder(int order){
		//Default Order Mode
		if (order == -1){
			String sOrder = this.getDocument().getRootElement().getChildTextTrim("order");

			if (sOrder != null){
				try{
					// A non-numeric order logs the error and leaves m_order at -1, which the bound
					// below then raises to 0.
					m_order = Integer.parseInt(sOrder);
				}
				catch (Exception e) {
					D.log("Error Parsing Order for Role:" + getId() + ".  :" + e.getLocalizedMessage() , 2);
					D.log(e, 2, 3);
				}
			} else {
				//set the default
				m_order = (getId().startsWith("base.")) ? 300 : 500;
			}
		} else {
			m_order = order;
		}

		//bound the orders
		m_order = Math.max(m_order,0);
		// Clamps to 0..1000; for example 1500 becomes 1000 and -7 becomes 0.
		m_order = Math.min(m_order,1000);
	}

	public int getOrder(){ return m_order; }

	public Map getCategoryDisplayNamesByIdMap() { return m_htCategoriesByDisplayName; }

	public String getCategoryDisplayName(String id){
		return (String) m_htCategoriesByDisplayName.get(id); 
	}

	public boolean isInCategory(String categoryId){
		return (m_htCategoriesByDisplayName.containsKey(categoryId));
	}

}
