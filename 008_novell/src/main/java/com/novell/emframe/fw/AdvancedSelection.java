package com.novell.emframe.fw;

import com.novell.emframe.dev.AdvSelTypeInfo;
import com.novell.emframe.dev.AdvSelTypeInfoCallback;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 *  Task to support an advanced selection UI builder.
 *      States:
 *          initialState: look up the attribute information for the
 *             requested object type through an AdvSelTypeInfoCallback
 *             and publish the attributes, operators and allowed values
 *             as result strings.
 *          doReturnCriterion: return the selected criterion.
 */
public class AdvancedSelection extends Task
{
    //  Type to display on the advanced selection bar
    public static final String TYPES_PARAM = "AS.Types";    // Types to display for selection
    //      These type display names are used in the fixed Type defined case.
    public static final String TYPE_DISPLAY_NAMES_PARAM = "AS.TypeDisplayNames";   // Display names for above types
    //  Type Info callback for the specified type.
    public static final String TYPE_INFO_CALLBACK_PARAM = "AS.TypeInfoCallBack";

    private HttpServletRequest  m_req;      //  Request object being processed
    private TaskContext m_context;          //  Context for completely handling request.
    private Properties  m_resultStrings;    //  ResultProperties to build and return.
    private AdvSelTypeInfo   m_attributeInfo=null;  //  Allowed attribute Info.

    /**
     * Implementation of the task.  Dispatches on the "nextState"
     * request parameter; defaults to the initial form.
     */
    public boolean execute( TaskContext context,
                            Properties resultStrings )
    {
        try
        {
            m_context = context;
            m_resultStrings = resultStrings;
            m_req = m_context.getHttpServletRequest();
            String  nextState = m_req.getParameter("nextState");

            if ( nextState != null && nextState.equalsIgnoreCase( "initialState" ) ) {
                return showInitialForm();
            } else  if ( nextState != null && nextState.equalsIgnoreCase( "doReturnCriterion" ) ) {
                return doReturnCriterion();
            }

            return showInitialForm();
        } finally {
            // clear context memory refs.
            D.out("AdvSel.execute: clearing memory references...");
            m_context = null;
            m_resultStrings = null;
            m_req = null;
            m_attributeInfo = null;
        }
    }

    /**
     *  Initialize the form.
     *  Pass the Attributes, attribute Operations and attribute display names
     */
    private boolean showInitialForm()
    {
        //  Get input parameters.
        //      Allowed object types: NDS Type (for callback)
        //      Objet Type Display names
        String  type = m_req.getParameter(TYPES_PARAM);
        String  typeInfoCallback = m_req.getParameter(TYPE_INFO_CALLBACK_PARAM);
        D.out("AdvSel.showInitialForm: type=" + type + "  infoCallback=" + typeInfoCallback);

        //  fixup display names...
        String typeDisplayName = m_context.getDirUtils().getObjectTypeDisplayName(type, m_context);
        if (typeDisplayName==null || typeDisplayName.length()==0) {
            typeDisplayName = eMFrameUtils.getLocalizedString("FwResources", "ObjectType.Unknown", m_context);
        }
        m_resultStrings.put(TYPE_DISPLAY_NAMES_PARAM, typeDisplayName);

        // Check if we have type specific callback information... otherwise use the default NDS
        // hack for typeInfo callback.
        if (typeInfoCallback == null || typeInfoCallback.length()==0) {
            D.out("AdvSel.showInitialForm: no AdvSelTypeInfoCallback specified. using NDS default.");
            typeInfoCallback = "com.novell.emframe.fw.NDSTypeInfoCallback";
        } else {
            D.out("AdvSel.showInitialForm: using custom AdvSelTypeInfoCallback=" + typeInfoCallback);
        }


        boolean bErr = false;;

        //  For the allowed attribute infor.
        try {
            //  Obtain the callback information reference; use it.
            m_attributeInfo = null;
            Class objClass = Class.forName( typeInfoCallback, false, AdvancedSelection.class.getClassLoader() );
            if (!AdvSelTypeInfoCallback.class.isAssignableFrom(objClass))
                throw new ClassCastException(typeInfoCallback);
            Object  callback = (Object) objClass.newInstance();
    
            //  query for the information; if it comes back > 0 continue...
            m_attributeInfo = ((AdvSelTypeInfoCallback) callback).getInfo( m_context, type );
        } catch (Throwable  t) {
            D.out("AdvSel.showInitialForm: couldn't call callback.getInfo(). reason=" + t.toString());
            bErr = true;
        }

        //  If we have attribute info (and types) show the UI
        if ( !bErr && m_attributeInfo != null && m_attributeInfo.length() >= 1 )
        {
            int count = 0;
            //  Add the attributes .count=n;attrib.n=<name>
            count = m_attributeInfo.length();
            m_resultStrings.put("AS.Attrib.count", ""+count);
            for ( int i = 0; i < count; i++ )
            {
                m_resultStrings.put("AS.Attrib." + i,
                    m_attributeInfo.getAttributeName( i ));
            }

            //  Add the Operations.  .count=n;n.id=<op>;n.dname=<display name>
            //    The display name is looked up in the op resource bundle.
            String[]    ops = m_attributeInfo.getAllOps();
            String      resBundle = m_attributeInfo.getOpResourceBundle();
            count = ops.length;
            m_resultStrings.put("AS.Ops.count", ""+count);
            for ( int i = 0; i < count; i++ )
            {
                m_resultStrings.put("AS.Ops." + i + ".id", ops[i]);
                m_resultStrings.put("AS.Ops." + i + ".dname", 
                                    eMFrameUtils.getLocalizedString(resBundle, ops[i], m_context));
            }

            //  Now obtain the unitary operations.
            String[] uniOps = m_attributeInfo.getUniOps();
            count = uniOps.length;
            m_resultStrings.put("AS.UniOps.count", ""+count);
            for ( int i = 0; i < count; i++ )
            {
                m_resultStrings.put("AS.UniOps." + i + ".id", uniOps[i]);
            }

            //  Set the allowed attribute operators.  
            //      Show the default Op first:
//              AS.AttribOps.0.key=<key>                (this is the attribute)
//              AS.AttribOps.0.cnt=n
//              AS.AttribOps.0.n=<op>
            //  Used to initialize the drop down box
            m_resultStrings.put("AS.AttribOps.0.key", m_attributeInfo.getDefaultName());
            m_resultStrings.put("AS.AttribOps.0.cnt", "" + m_attributeInfo.getDefaultOpsLength());
            ops = m_attributeInfo.getDefaultOps();
            if ( ops != null )
            {
                for ( int j = 0; j < ops.length; j++ )
                    m_resultStrings.put("AS.AttribOps." + 0 + "." + j, ops[j]);
            }

            //  Now for the others; attributes without ops are skipped
            count = 1;
            for ( int i = 0; i < m_attributeInfo.length(); i++ )
            {
                //  Get the operations for the attribute.
                ops = m_attributeInfo.getAttributeOps( i );
                if ( ops != null )
                {
                    m_resultStrings.put("AS.AttribOps." + count + ".key", m_attributeInfo.getAttributeName( i ));
                    m_resultStrings.put("AS.AttribOps." + count + ".cnt", "" + ops.length);
                    for ( int j = 0; j < ops.length; j++ )
                        m_resultStrings.put("AS.AttribOps." + count + "." + j, ops[j]);
                    count++;
                }
            }
            m_resultStrings.put("AS.AttribOps.count", ""+count);

            //  Set the allowed attribute values.  Skip empties
            count = 0;
            for ( int i = 0; i < m_attributeInfo.length(); i++ )
            {
                String[]    values = m_attributeInfo.getAttributeValues( i );
                if ( values != null )
                {

                    m_resultStrings.put("AS.AttribVals." + count + ".key", m_attributeInfo.getAttributeName( i ));
                    m_resultStrings.put("AS.AttribVals." + count + ".cnt", "" + values.length);
                    for ( int j = 0; j < values.length; j++ )
                        m_resultStrings.put("AS.AttribVals." + count + "." + j, values[j]);
                    count++;
                }
            }
            m_resultStrings.put("AS.AttribVals.count", ""+count);

            //  We've got everything into NV pairs.... return the result.
            return true;
        } else {
            // terminal error.  return an error
            eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("FwResources", "AS.Browser.AdvSel", m_context),
                        eMFrameUtils.getLocalizedString("FwResources", "AS.Browser.StartupError", m_context),
                        typeDisplayName, m_context);
            return false;
        }
    }

    private boolean doReturnCriterion()
    {
        return true;
    }
}
