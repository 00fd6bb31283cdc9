/*
 * Deletes one or more directory objects named in a request, after an optional confirmation page.
 * execute runs across several requests on the same instance. If targetNames arrives preset, it
 * stores those names and the allowed types and shows a confirmation whose link returns with
 * nextState doDeleteObject. The "initialState" value prepares the target chooser form, and
 * "doDeleteObject" deletes either the stored names or the DeleteObjectName parameter.
 * doDeleteObject resolves the names, rejects the logged-in user and objects not of an allowed
 * type, and hands each remaining object to a registered deletor if one exists, or to the namespace
 * otherwise. Failures for individual objects collect in m_errors and are reported together once
 * the loop ends.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Deletor;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.JDOMException;

/**
 *  Handles the deletion of one or more directory objects.
 */
public class DeleteObjectTask extends Task
{
    /** Name of the Delete Name parameter (DeleteObjectName). */
    public final static String HTMLPARAM_OBJECTNAME = "DeleteObjectName";
    /** Name of the target object names (objectTypeName) */
    public final static String STR_TARGETOBJECT = "objectTypeName";
    /** Name of the GifName HTML parameter. */
    public final static String HTMLPARAM_GIFNAME = "GifName";
    /** Name of the TranslatedClass HTML parameter */
    public final static String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";

    /**
     * Replaced at the start of each execute call and read by the helpers.
     */
    HttpServletRequest req;
    TaskContext context;
    Properties m_resultStrings;
    /**
     * Allowed type names from the last getTargetObjects call. They are kept so a later
     * doDeleteObject request can check object types against them.
     */
    Vector m_objectVector = null;
    /**
     * One String array per failed object, holding the object name, a failure title, a message and
     * detail text. The list is cleared at the start of each delete run.
     */
    ArrayList m_errors = new ArrayList();
    /**
     * Names preselected through targetNames. The value is non-null between the confirmation page
     * and the delete request that follows it.
     */
    String m_targetNames = null;

    /**
     * The preselected-targets check runs before nextState is examined. A request that first
     * carries targetNames therefore always gets the confirmation page, whatever its nextState is.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        this.context = context;
        m_resultStrings = resultStrings;
        this.req = context.getHttpServletRequest();
        String nextState = (String)req.getParameter("nextState");
        if (m_targetNames == null)
        {
            m_targetNames = req.getParameter("targetNames");
            if(m_targetNames != null && m_targetNames.length()>0)
            {
                // ask for confirmation before deleting the preselected targets
                ((I18NServletRequest)req).setParameter("merge", "dev.GenMsg");
                String title = eMFrameUtils.getLocalizedString("FwResources", "DeleteObject.DeleteObjectTitle",context);
                String body = eMFrameUtils.getLocalizedString("FwResources", "DeleteObject.DeleteWarning",context);
                // The confirmation link re-enters this task instance with nextState
                // doDeleteObject, merge page dev.GenConf and error page dev.MooGenErr.
                resultStrings.put("GeneralMsg.Url", "webacc?" + "taskId" + "=" + getGadgetInstanceID() + "&" + "merge" + "=" + "dev.GenConf"
                   + "&" + "error" +"=" +"dev.MooGenErr" + "&" + "nextState" + "=" + "doDeleteObject");
                eMFrameUtils.setMessage("success", title,body,context);
                resultStrings.put("GeneralMsg.Icon","dev/notice32.gif");
                resultStrings.put("GeneralMsg.ShowCancelButton","true");
                // Allowed types are captured now because the follow-up request built from
                // GeneralMsg.Url carries no objectTypeName parameter.
                m_objectVector = getTargetObjects(context);
                return true;
            }
        }
        if( nextState.equalsIgnoreCase("initialState") )
        {
            // Clearing the stored names makes a later doDeleteObject use the form's
            // DeleteObjectName field rather than stale preselected names.
            m_targetNames = null; //the form supplies the names to delete
            m_objectVector = getTargetObjects(context);
            String[] targetObjArray = (String[])m_objectVector.toArray(new String[m_objectVector.size()]);
            // A single concrete type gets its own label and icon. Several types, no type, or the
            // wildcard "*" get the generic Objects label and object16.gif; for example,
            // objectTypeName "User,Group" yields two entries and the generic label.
            if (targetObjArray.length != 1 || targetObjArray[0].equals("*"))
            {
                m_resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Objects", context));
                m_resultStrings.put(HTMLPARAM_GIFNAME, "object16.gif");
            }
            else
            {
                m_resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, context.getDirUtils().getObjectTypeDisplayName(targetObjArray[0], context));
                m_resultStrings.put(HTMLPARAM_GIFNAME, context.getDirUtils().getObjectTypeImageName(targetObjArray[0]));
            }
            eMFrameUtils.setupTargetChooser(context, m_resultStrings, targetObjArray);
            return showInitialForm();
        }
        else if( nextState.equalsIgnoreCase("doDeleteObject") )
        {
            // Stored preselected names take precedence over the form field. They are cleared once
            // used, so the next run reads the form.
            String objectName = m_targetNames;
            if(objectName == null || objectName.length() == 0)
                objectName = (String)req.getParameter(HTMLPARAM_OBJECTNAME);
            else
                m_targetNames = null; //reset target names for the next usage
            return doDeleteObject(objectName,m_objectVector);
        }
        else
        {
            return showInitialForm();
        }
    }

    /**
     * Always returns true, so execute reports success for the initial state and for unrecognised
     * states.
     */
    private boolean showInitialForm()
    {
        return true;
    }

    /**
     * Deletes each object named in objectName whose type is among validObjects, collecting
     * an error entry for every object that cannot be deleted, and sets the result message.
     */
    private boolean doDeleteObject (String objectName, Vector validObjects)
    {
        String strError = null;
        String thisObj = null;
        int totalObjects = 0;
        ObjectEntry objectOE = null;
        // breakNext marks the current pass as the last one and err records that at least one
        // object failed. totalObjects counts only objects actually deleted.
        boolean breakNext = false;
        boolean err = false;
        m_errors.clear();

        AuthenticationBroker broker = (AuthenticationBroker)context.getAuthenticationBroker();
        ObjectEntry treeOE= (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();
        ObjectEntryEnumeration objEnum = null;
        ObjectEntry oneObject = null;
        ObjectEntry oeTrustee = null;

        try
        {
            // The authenticated identity is fetched once, so each target can be compared with the
            // logged-in user.
            oeTrustee = namespace.getAuthenticatedIdentity(treeOE);
            TargetObjects objTargets = new TargetObjects(objectName,context);
            Exception[] errors = objTargets.getErrors();
            String[] badObjects = objTargets.getBadObjectNames();
            // Names that TargetObjects could not resolve become error entries. errors[i] is taken
            // as the exception for badObjects[i], so errors must be at least as long as
            // badObjects.
            if (badObjects != null && errors != null)
            {
                for (int badcount = 0; badcount < badObjects.length; badcount++)
                {
                    if (errors != null && errors.length > 0)
                    {
                        D.out(errors[badcount]);
                        err = true;
                        strError = eMFrameUtils.getExceptionMessage(errors[badcount], context);
                        eMFrameUtils.setErrorMessage(errors[badcount], context);

                        String errUrl = (String)m_resultStrings.get("GeneralMsg.Error.Detail");
                        m_errors.add(new String[]{badObjects[badcount],
                                                  eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
                                                  eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources","DeleteObject.NotFound",context),new String[]{badObjects[badcount]}),
                                                  errUrl});
                    }
                }
            }
            // With no resolved objects, the loop's first pass goes straight to the failure message
            // with a count of 0. A single object is handled through oneObject and several through
            // the enumeration.
            if (objTargets.getCount()>0)
            {
                if(objTargets.isMultiple())
                    objEnum = objTargets.getObjectEntryEnumeration();
                else
                   oneObject = objTargets.getObjectEntry();
            }
            else
            {
                breakNext = true;
                err = true;
            }
        }
        catch (com.novell.emframe.dev.PluginException pe)
        {
            // Failures while resolving targets return false before any object is deleted.
            D.out(pe);
            return false;
        }
        catch( SPIException spie)
        {
            D.out(spie);
            return false;
        }
        catch (org.jdom.JDOMException je)
        {
            D.out(je);
            return false;
        }

        // Each pass takes one object and sets breakNext when it is the last, so the following pass
        // only writes the summary. For objects A and B: pass one deletes A (count 1), pass two
        // deletes B and sets breakNext (count 2), and pass three reports success for 2. A continue
        // after a failure still reaches the summary, because breakNext is set before the try.
        while (true)
        {
            if(breakNext)
            {
                // Any failure, even when other objects were deleted, is reported through
                // setMooErrorMessage with the deleted count and the collected m_errors list, and
                // the method returns false.
                if( err )
                {
                    String strTitle = eMFrameUtils.getLocalizedString("BaseResources","DeleteObject.Failure", context);
                    String strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.ErrorForObject", context);
                    eMFrameUtils.setMooErrorMessage(m_resultStrings,strTitle,eMFrameUtils.formatMessage(strBody, new String[] {Integer.toString(totalObjects)}),m_errors);
                    return false;

                }
                else
                {
                    String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Success", context);
                    String strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.SuccessForObject", context);
                    eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody,new String[]{Integer.toString(totalObjects)}), context );
                    D.out("DeleteObjectTask::Delete Object succeeded!!!");
                    return true;
                }
            }
            if ( oneObject != null)
            {
                thisObj = oneObject.getFullName();
                breakNext = true;
            }
            else
            {
                thisObj = ((ObjectEntry)(objEnum.nextElement())).getFullName();
                if ( !(objEnum.hasMoreElements()) )
                    breakNext = true;
            }
            try
            {
                objectOE = namespace.getObjectEntry(thisObj);
                ObjectType objType = ((ObjectEntry)objectOE).getObjectType();
                // check logged in user is deleting itself
                if ( ((oeTrustee.getFullName()).equalsIgnoreCase ( objectOE.getFullName())) )
                {

                    err = true;
                    D.out("Cannot delete the logged in user object: " + ((objectOE).getFullName()));
                    m_errors.add(new String[]{thisObj,
                    eMFrameUtils.getLocalizedString("BaseResources","DeleteObject.Failure", context),
                    eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources","DeleteObject.ErrorAunthenticatedUser",context),new String[]{(objectOE).getFullName()}),
                    ""});
                    continue;
                }
                boolean foundObj = false;
                // An object passes if it matches any allowed type, either directly or as an
                // auxiliary class. A first entry of "*" allows every type, and a null or empty
                // list rejects every object.
                if (validObjects != null && !validObjects.isEmpty() && !((String)validObjects.elementAt(0)).equalsIgnoreCase("*"))
                {
                    for (int cnt = 0; cnt < validObjects.size(); cnt++)
                    {
                        if (DirUtils.isOfType(objType, (String)validObjects.elementAt(cnt), false)
                        || isOfAuxType (objectOE, (String)validObjects.elementAt(cnt)) )
                        {
                            foundObj = true;
                        }
                    }
                }
                else if (validObjects != null && !validObjects.isEmpty() && ((String)validObjects.elementAt(0)).equalsIgnoreCase("*"))
                    foundObj = true;
                if(!foundObj)
                {
                    err = true;
                    D.out("Cannot delete this type of object: " + objType);
                    m_errors.add(new String[]{thisObj,
                               eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
                               eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.InvalidTargetObject", context),
                               ""});
                    continue;
                }
            }
            catch (SPIException spie)
            {
                // A failed lookup is recorded as not found, with the SPI message and the current
                // detail URL, and the loop moves on.
                err = true;
                D.out(spie);
                strError = eMFrameUtils.getExceptionMessage(spie, context);
                eMFrameUtils.setErrorMessage(spie, context);
                String errUrl = (String)m_resultStrings.get("GeneralMsg.Error.Detail");
                m_errors.add(new String[]{thisObj,
                                            eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
                                            eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources","DeleteObject.NotFound",context),new String[]{thisObj}),
                                            strError,errUrl});
                continue;
            }
            try
            {
               // A registered deletor replaces the namespace delete entirely, and the history
               // cleanup that follows a normal delete is skipped.
               if(!deleteIfRegistered(objectOE))
                {
                    namespace.delete(objectOE);
                    // The deleted object's unrooted name is dropped from the context history.
                    context.removeFromHistory(namespace.getUnrootedName((com.novell.application.console.snapin.ObjectEntry)objectOE));
                }
            }
            catch (SPIException spie)
            {
                err = true;
                D.out(spie);
                strError = eMFrameUtils.getExceptionMessage(spie, context);
                eMFrameUtils.setErrorMessage(spie, context);
                String errUrl = (String)m_resultStrings.get("GeneralMsg.Error.Detail");
                m_errors.add(new String[]{thisObj,
                                   eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
                                   strError,errUrl});
                continue;
            }
            catch (SnapinVetoException sve)
            {
                err = true;
                D.out(sve);
                strError = eMFrameUtils.getExceptionMessage(sve, context);
                m_errors.add(new String[]{thisObj,
                                   eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
                                   strError, ""});
                continue;
            }
            catch (java.lang.ClassNotFoundException cx)
            {
                err = true;
                D.out(cx);
                // A deletor class that cannot be loaded is reported with the WrongPackage text
                // instead of the exception message.
                strError = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.WrongPackage", context);
                m_errors.add(new String[]{thisObj,
                                   eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
                                   strError, ""});
                continue;
            }
            catch (PluginException pe)
            {
                err = true;
                D.out(pe);
                // Plug-in failures are shown as the header and body joined by a colon.
                strError = pe.getHeader()+ ":" + pe.getBody();
                m_errors.add(new String[]{thisObj,
                                   eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
                                   strError, ""});
                continue;
            }
            // Reached only when the object was deleted, whether by a deletor or by the namespace.
            totalObjects++;

        }
    }
     /**
     * The last step in the delete sequence. Checks to see if this object type is registered as one that
     * needs special delete processing. If so, call the deletor.
     */
    public boolean deleteIfRegistered(ObjectEntry oe)
        throws java.lang.ClassNotFoundException,
        com.novell.emframe.dev.PluginException
    {
        String objectClass = oe.getObjectType().getName();
        String oeFullName = oe.getFullName();
        try
        {
            // The deletor class is named by the registry document for the object's class. It is
            // loaded by name, created through its no-argument constructor and given the object and
            // the context. ClassNotFoundException and PluginException go to the caller, while
            // instantiation or access failures return false, so the caller then deletes the object
            // through the namespace.
            Document deletorDoc = GlobalRegistry.getDeletorDoc(objectClass);
            if( deletorDoc != null)
            {
                String deletorClass = eMFrameUtils.getClassName(deletorDoc);
                Deletor newDeletor = new Deletor();
                Class c = Class.forName(deletorClass);
                newDeletor = (Deletor)c.newInstance();
                newDeletor.doDelete(oe, context);
                D.out("This object type is registered: " + oeFullName + "(" +oe.getObjectType().getName()+ ")");
                return true;
            }
            // no deletor registered for this object type, so it is deleted normally in doDeleteObject()
            D.out("No registration found for the selected object type: " + ((ObjectEntry)oe).getObjectType().getName());
            return false;
        }
        catch(java.lang.InstantiationException e)
        {
            D.out(e);
            return false;
        }
        catch(java.lang.IllegalAccessException e)
        {
            D.out(e);
            return false;
        }
    }

   /**
     * getTargetObjects
     * Called in execute., gets the target object names from the parameter list.
     * @param context - the TaskContext associated with the current session.
     * @return Vector - A vector of strings representing valid object class names
     */

    public Vector getTargetObjects(TaskContext context)
    {
        // Reads the request field rather than context, so execute must have set req first.
        Vector validObjects = new Vector(5);

        String targetObjects = (String)req.getParameter("objectTypeName");
        D.out("DELETE: targetObjects= " + targetObjects);
        D.out("Deleting-------------" + targetObjects);
        if (targetObjects != null)
        {
            // Splits on commas. StringTokenizer skips empty pieces, so "User,,Group" gives [User,
            // Group]. A missing parameter yields an empty vector, which doDeleteObject treats as
            // allowing no type.
            StringTokenizer st = new StringTokenizer(targetObjects, ",");
            String strObject = null;
            while( st.hasMoreTokens())
            {
                strObject = st.nextToken();
                D.out("DELETE: target object type = " + strObject);
                validObjects.addElement(strObject);
            }
            return validObjects;
        }
        return validObjects;
    }

    // true if targetType is an auxiliary class that objOE carries
    public boolean isOfAuxType(ObjectEntry objOE, String targetType)
    {
        // True only when targetType is an auxiliary class and the object carries it. Both checks
        // go through the context's DirUtils.
        if( (context.getDirUtils().isAuxClass(targetType)) )
            if ((context.getDirUtils().isOfAuxClass (objOE, targetType )) )
                return true;
        return false;
    }
}
