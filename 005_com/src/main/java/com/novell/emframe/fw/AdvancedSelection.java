package com.novell.emframe.fw;

import com.novell.emframe.dev.AdvSelTypeInfo;
import com.novell.emframe.dev.AdvSelTypeInfoCallback;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * A task that provides an interface for the user to build an LDAP criterion.  Initially,
 * a set of candidate classes and auxclasses may be provided, either through an
 * initial criterion or through the "AS.Types" and "AS.AuxTypes" parameters.
 */
public class AdvancedSelection extends Task
{
    private static final long serialVersionUID = 1L;

    private HttpServletRequest m_req;
    private TaskContext m_context;
    private Properties m_resultStrings;

    private AdvSelTypeInfo m_attributeInfo = null;

    /**
     * Called to execute the task. The TaskContext contains information from the request.
     * The resultStrings parameter can be used to set or get information relative to the task.
     *
     * @param context Information about the user's current request
     * @param resultStrings Strings representing input into and output from the task
     * @return Whether task completed successfully.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        try
        {
            m_context = context;
            m_resultStrings = resultStrings;
            m_req = m_context.getRequest();
            String nextState = m_req.getParameter("nextState");
            if (nextState==null || nextState.equalsIgnoreCase("initialState"))
                return showInitialForm();
            else if (nextState.equalsIgnoreCase("doReturnCriterion"))
                return doReturnCriterion();
            return showInitialForm();
        }
        finally
        {
            D.log("execute: clearing memory references...");
            m_context = null;
            m_req = null;
            m_resultStrings = null;

            m_attributeInfo = null;
        }
    }

    /**
     * Called to display the initial form.
     *
     * @return True if successful, false if presentation should be halted.
     */
    private boolean showInitialForm()
    {
        ArrayList typeIds = new ArrayList();
        ArrayList auxTypeIds = new ArrayList();

        String initialCriterion = m_req.getParameter("AS.InitialCriterion");

        boolean bHaveCriterion = (initialCriterion!=null) && (initialCriterion.length()>0);

        // Retrieve <type> and <auxtype> values. First, look for these in any
        // AS.InitialCriterion that might have been passed in.  If we didn't have
        // an initial criterion, then look for these types in AS.Types.

        if (bHaveCriterion)
        {
            typeIds    = readXMLIds(initialCriterion, "AS.XML.types");
            auxTypeIds = readXMLIds(initialCriterion, "AS.XML.auxTypes");

            D.log("showInitialForm: Retrieving type and auxtype info from initial criterion.");

            // Since we haven't been called with these values already, set AS.Types
            // and AS.AuxTypes in the response.
            String tmp = eMFrameUtils.commaSepStr(typeIds);
            m_resultStrings.setProperty("AS.Types", tmp);
            D.log("showInitialForm:    Setting AS.Types to '"+tmp+"'");

            tmp = eMFrameUtils.commaSepStr(auxTypeIds);
            m_resultStrings.setProperty("AS.AuxTypes", tmp);
            D.log("showInitialForm:    Setting AS.AuxTypes to '"+tmp+"'");
        }
        else // NO init criterion
        {
            String tmp = m_req.getParameter("AS.Types");
            typeIds = eMFrameUtils.commaSplit(tmp);

            tmp = m_req.getParameter("AS.AuxTypes");
            auxTypeIds = eMFrameUtils.commaSplit(tmp);

            D.log("showInitialForm: Retrieving type and auxtype info from AS.Types and AS.AuxTypes.");
        }

        D.log("showInitialForm: type[]    = "+typeIds.toString());
        D.log("showInitialForm: auxtype[] = "+auxTypeIds.toString());

        // set the name/displayname of the <type>s
        int count = 0;
        String typeId = "";
        String typeDname = "";
        for (int i=0; i<typeIds.size(); i++) // iterate the elements in the typeIds arraylist
        {
            typeId = (String)(typeIds.get(i));
            if (typeId!=null && typeId.length()>0)
            {
                m_resultStrings.put("AS.Types."+count+".id", typeId);
                if(typeId.equals("*"))
                    typeDname = eMFrameUtils.getLocalizedString("FwResources", "OS.All", m_context);
                else
                    typeDname = m_context.getDirUtils().getObjectTypeDisplayName(typeId, m_context);
                if (typeDname == null || typeDname.length() == 0)
                {
                    typeDname = eMFrameUtils.getLocalizedString("FwResources", "ObjectType.Unknown", m_context);
                }
                m_resultStrings.put("AS.Types."+count+".dname", typeDname);
                count ++;
            }
        }
        m_resultStrings.put( "AS.Types.count", ""+count);
        if (count==0)
        {
            // At least one type must be specified, or no browser can be displayed.
            D.log("showInitialForm: ERROR -- No types specified.");
            return false;
        }

        // set the ids of the auxclasses
        count = 0;
        String auxTypeId = "";
        for (int i=0; i<auxTypeIds.size(); i++)
        {
            auxTypeId = (String)(auxTypeIds.get(i));
            if (auxTypeId!=null && auxTypeId.length()>0)
            {
                m_resultStrings.put("AS.AuxTypes."+i+".id", auxTypeId);
                count++;
            }
        }
        m_resultStrings.put( "AS.AuxTypes.count", ""+count);


        // Retrieve type specific info by calling the info callback
        String typeInfoCallback = m_req.getParameter("AS.TypeInfoCallBack");
        if (typeInfoCallback==null || typeInfoCallback.length()==0)
        {
            D.log("showInitialForm: No AdvSelTypeInfoCallback specified. Using NDS default.");
            typeInfoCallback = "com.novell.emframe.fw.NDSTypeInfoCallback";
        }
        D.log("showInitialForm: InfoCallback="+typeInfoCallback);

        boolean bErr = false;
        try
        {
            m_attributeInfo = null;

            // Load the callback class, and call getInfo() on it.
            Class objClass = Class.forName( typeInfoCallback, false, AdvancedSelection.class.getClassLoader() );
            if (!AdvSelTypeInfoCallback.class.isAssignableFrom(objClass))
                throw new ClassCastException(typeInfoCallback);
            Object callback = objClass.newInstance();
            // InitialCriterion is not passed to the callback.
            String[] saTyp = (String[])typeIds.toArray(new String[typeIds.size()]);
            String[] saAux = (String[])auxTypeIds.toArray(new String[auxTypeIds.size()]);

            m_attributeInfo = ((AdvSelTypeInfoCallback)callback).getInfo(m_context, saTyp, saAux);
        }
        catch (Throwable t)
        {
            D.log("showInitialForm: couldn't call callback.getInfo(). reason="+t.toString());
            bErr = true; // so we show an error page
        }

        // Check for m_attributeInfo not null, and avoid NPE while indexing into null array.
        if (bErr || m_attributeInfo == null || m_attributeInfo.length()<1)
        {
            eMFrameUtils.setMessage("error",
                eMFrameUtils.getLocalizedString("FwResources", "AS.Browser.AdvSel", m_context),
                eMFrameUtils.getLocalizedString("FwResources", "AS.Browser.StartupError", m_context),
                typeIds.toString()+"+"+auxTypeIds.toString(),
                m_context);
            return false;
        }

        //
        // m_attributeInfo is valid. Populate response params with
        // data retrieved from the callback.
        //
        count = m_attributeInfo.length();
        m_resultStrings.put("AS.Attrib.count", ""+count);
        for (int i=0; i<count; i++)
            m_resultStrings.put("AS.Attrib."+i, m_attributeInfo.getAttributeName(i));

        // link the operators specific to this browser
        String[] ops = m_attributeInfo.getAllOps();
        String resBundle = m_attributeInfo.getOpResourceBundle();
        count = ops.length;
        m_resultStrings.put("AS.Ops.count", ""+count);
        for (int i=0; i<count; i++)
        {
            m_resultStrings.put("AS.Ops."+i+".id", ops[i]);
            m_resultStrings.put("AS.Ops."+i+".dname",
                eMFrameUtils.getLocalizedString(resBundle, ops[i], m_context));
        }

        // link the unary operators
        String[] uniOps = m_attributeInfo.getUniOps();
        count = uniOps.length;
        m_resultStrings.put("AS.UniOps.count", ""+count);
        for (int i=0; i<count; i++)
        {
            m_resultStrings.put("AS.UniOps."+i+".id", uniOps[i]);
        }


        // create property entries that indicate which operators are appropriate for each
        // attribute.  Entry 0 holds the default operators.
        m_resultStrings.put("AS.AttribOps.0.key", m_attributeInfo.getDefaultName());
        m_resultStrings.put("AS.AttribOps.0.count", ""+m_attributeInfo.getDefaultOpsLength());
        ops = m_attributeInfo.getDefaultOps();
        if (ops!=null) {
            for (int j=0; j<ops.length; j++)
                m_resultStrings.put("AS.AttribOps.0."+j, ops[j]);
        }
        count = 1; // now add the attrib specific entries
        for (int i=0; i<m_attributeInfo.length(); i++)
        {
            ops = m_attributeInfo.getAttributeOps(i);
            if (ops!=null)
            {
                m_resultStrings.put("AS.AttribOps."+count+".key", m_attributeInfo.getAttributeName(i));
                m_resultStrings.put("AS.AttribOps."+count+".count", ""+ops.length);
                for (int j=0; j<ops.length; j++)
                    m_resultStrings.put("AS.AttribOps."+count+"."+j, ops[j]);
                count++;
            }
        }
        m_resultStrings.put("AS.AttribOps.count", ""+count);

        // create property entries that indicate which attributes have values
        count = 0;
        for (int i=0; i<m_attributeInfo.length(); i++)
        {
            String[] values = m_attributeInfo.getAttributeValues(i);
            if (values!=null)
            {
                m_resultStrings.put("AS.AttribVals."+count+".key", m_attributeInfo.getAttributeName(i));
                m_resultStrings.put("AS.AttribVals."+count+".count", ""+values.length);
                for (int j=0; j<values.length; j++)
                    m_resultStrings.put("AS.AttribVals."+count+"."+j, values[j]);
                count++;
            }
        }
        m_resultStrings.put("AS.AttribVals.count", ""+count);

        //Get the list of all defined AuxTypes and populate the corresponding result strings
        String[] auxClasses = m_attributeInfo.getAuxClasses();
        if(auxClasses != null)
        {
            String auxClassId = null, auxClassDname = null;
            count = 0;
            for(int i=0; i<auxClasses.length; i++)
            {
                auxClassId = auxClasses[i];
                if (auxClassId != null)
                {
                    m_resultStrings.put("AS.AllAuxTypes."+count+".id", auxClassId);
                    auxClassDname = m_context.getDirUtils().getObjectTypeDisplayName(auxClassId, m_context);
                    //Check if there are sensible text that can be displayed to end users
                    if(auxClassDname == null || auxClassDname.length() == 0)
                        auxClassDname = eMFrameUtils.getLocalizedString("FwResources", "ObjectType.Unknown", m_context);
                    m_resultStrings.put("AS.AllAuxTypes."+count+".dname", auxClassDname);
                    count++;
                }
            }
            m_resultStrings.put("AS.AllAuxTypes.count", ""+count);
            D.log("showInitialForm: Number of defined AuxTypes = "+auxClasses.length);
        }

        return true;
    }

    /**
     * Nothing needs to be done here; always reports success.
     */
    private boolean doReturnCriterion()
    {
        return true;
    }

    private ArrayList readXMLIds(String c, String grpTagId)
    {
        String GRP_TAG = eMFrameUtils.getLocalizedString("FwResources", grpTagId, m_context);
        ArrayList ids = new ArrayList();

        try
        {
            Reader r = new StringReader( c );
            Document doc = iManager.getSaxBuilder().build( r );
            Element root = doc.getRootElement();

            // find and parse the group tag.
            Element grp = root.getChild(GRP_TAG);
            List idTags = grp.getChildren();
            Iterator i = idTags.iterator();
            Element id=null;
            while (i.hasNext())
            {
                id = (Element)i.next();
                ids.add(id.getTextTrim());
            }

            return ids;
        }
        catch (Exception e)
        {
            D.log("readXMLIds: Unable to read <id> values for "+grpTagId+".  Returning empty array.");
            if (grpTagId.equals("AS.XML.types"))
            {
                ids.add("*");
                return ids;
            }
        }
        return new ArrayList();
    }

}
