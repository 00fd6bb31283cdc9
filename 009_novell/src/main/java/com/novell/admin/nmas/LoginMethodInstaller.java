package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.nmas.ndstoolkit.SchemaUtil;
import com.novell.admin.nmas.ndstoolkit.StreamAttributeFactory;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.WebappUtil;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.security.japi.nmas.LoginMethodModel;
import com.novell.security.japi.nmas.LoginSequence;
import com.novell.security.japi.nmas.NMASConfigData;
import com.novell.security.japi.nmas.NMASDSUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.ServletContext;

/**
 * - This class encompasses the knowledge needed to
 * install a login method into a Novell Directory Server tree.
 * - It expects to receive the name of a file (in .zip format)
 * representing a NMAS Method archive.
 * - It will validate the format of the NMAS Method archive and
 * if it is not valid, it will attempt to provide good feedback
 * to the caller about the specific problems so that they can be
 * resolved.
 * - If it is valid, this class will create the corresponding
 * entries in the Novell Directory Server tree.
 */

public class LoginMethodInstaller
{

/*
** P U B L I C   I N T E R F A C E
*/

/**
 * Initialization constructor for the LoginMethodInstaller
 */
public LoginMethodInstaller(TaskContext task, NDSNamespace nameSpace) {
    // The plugin list is never null, so hasPlugin and installPluginFiles need no null check.
    m_pluginList = new ArrayList(0);            // ensure our acceptable null

    // we need to bind the context with the required info as soon
    // as is reasonable.  Here works.
    setTaskContext(task);
    setNameSpace(nameSpace);

    setDataModel(new LoginMethodModel());
    setLicenseFileFailure(false);
    setLicenseText(null);
    setDuplicateMethodError(false);
    setPostLoginMethod(false);
    setSupportText(null);
    setSchemaText(null);
    setDescriptionText(null);
    setCreateSequenceRequested(true);
    setLoginSequenceCreated(false);
    setLogoFile(null);

    setMethodOE(null);
	setUIContext(null);
	setUpdatingMethod(false);
	setPluginResults(null);
}

/**
 * Initialization constructor for the LoginMethodInstaller
 */
public LoginMethodInstaller(UIContext context, NDSNamespace nameSpace) {
    // The task context is taken from the UI context, and that UI context is what puts this
    // installer into GUI mode.
    this(context.getTaskContext(), nameSpace);

    setUIContext(context);
}

/**
 * autoCreateSequenceRequested: This method informs the caller
 * as to whether or not we should automatically create a login
 * sequence for the method that we installed.
 *
 * @return boolean true equates to the caller should create a
 *					method object.  False otherwise.
 */
public final boolean autoCreateSequenceRequested() {
    // we won't do any auto-creation of sequences when we are
    // installing ppm methods.
    return isCreateSequenceRequested() && (!isPostLoginMethod());
}

/**
 * createLoginMethodObject is the method to call to complete the install
 * (or update) of the currently provisioned method.  Note that this is a
 * single-use install with no reversal capabilities.
 *
 * @return ObjectEntry representing the newly created Login Method object
 */
public final ObjectEntry createLoginMethodObject() {
	// if we have issues that caused us to abandon this install thread
    // from happening, just return.
    if (!isDuplicateMethodError()) {
        String strMethodName = getDataModel().getMethodName();

		// For a fresh install, any object found by the duplicate check is dropped. A non-null
		// method entry at the end then means only that this call created the object.
		if (!isUpdatingMethod())
        	setMethodOE(null);

        // if we have supporting schema extensions, handle them.
        if (hasString(getSchemaText())) {
            boolean bHandled = false;

            try {
                // setup to read the schema text data sent as string text.
                BufferedReader reader =
                    new BufferedReader(new StringReader(getSchemaText()));
                bHandled =
                    SchemaUtil.extendSchema(getNameSpace(),
                                            getContainer(),
                                            reader);
            }
            catch (SPIException e) { bHandled = false;  /* keep going */ }
            catch (IOException e) { D.log(e); }
            catch (Throwable e) { D.log(e); }

            // check to see if the schema extension was successful.
            if (bHandled) {
                getDataModel().setSchemaExtensionStatus(1);
            } else {
                getDataModel().setSchemaExtensionStatus(-1);
            }
        } // end of schema handling

        // get all of our plugins installed
        installPluginFiles();

        // we now have a new login method to be installed.  The plan
        // is to create objects in the tree for the new method.
        // To do this, we will need to populate an Attribute list
        // with mandatory attributes for the method that we wish to install.
        // Each Directory server plugin (OS platform) need to be managed
        // separately.
        //
        // Let's handle our common attributes first.  We'll add platform-specific
        // stuff later.
        List alAttributes = new Vector(10);
        try {
            // set up the method name.
            checkMethodName(alAttributes);

            // check to see if we have some specific stuff for the method.
            // VENDOR
            checkVendor(alAttributes);

            // Description
            checkDescription(alAttributes);

            // Vendor Support
            checkVendorSupport(alAttributes);

            // Grade:
            checkAdvisoryGrade(alAttributes);

            // method version number.
            checkMethodVersion(alAttributes);

            // method id.
            checkMethodID(alAttributes);

            // update counter.
            checkPolicyUpdateCounter(alAttributes);

            // method type mask.
            checkMethodType(alAttributes);

            // Each platform status becomes 1 when a binary was attached; otherwise the prior
            // status is carried through unchanged.
            getDataModel().setLcmWINNTStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginClientMethodWINNT(),
							"SAS:Login Client Method WINNT",
							getDataModel().getLcmWINNTStatus()));

            getDataModel().setLsmWINNTStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginServerMethodWINNT(),
                			"SAS:Login Server Method WINNT",
                			getDataModel().getLsmWINNNTStatus()));

            getDataModel().setLcmNetWareStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginClientMethodNetWare(),
                			"SAS:Login Client Method NetWare",
                			getDataModel().getLcmNetWareStatus()));

            getDataModel().setLsmNetWareStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginServerMethodNetWare(),
                			"SAS:Login Server Method NetWare",
                			getDataModel().getLsmNetWareStatus()));

            getDataModel().setLcmSolarisStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginClientMethodSolaris(),
                			"sasLoginClientMethodSolaris",
                			getDataModel().getLcmSolarisStatus()));

            getDataModel().setLsmSolarisStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginServerMethodSolaris(),
                			"sasLoginServerMethodSolaris",
                			getDataModel().getLsmSolarisStatus()));

            getDataModel().setLcmLinuxStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginClientMethodLinux(),
                			"sasLoginClientMethodLinux",
                			getDataModel().getLcmLinuxStatus()));

            getDataModel().setLsmLinuxStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginServerMethodLinux(),
                			"sasLoginServerMethodLinux",
                			getDataModel().getLsmLinuxStatus()));

            getDataModel().setLcmHPUXStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginClientMethodHPUX(),
                			"sasLoginClientMethodHPUX",
                			getDataModel().getLcmHPUXStatus()));

            getDataModel().setLsmHPUXStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginServerMethodHPUX(),
                			"sasLoginServerMethodHPUX",
                			getDataModel().getLsmHPUXStatus()));

            getDataModel().setLcmAIXStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginClientMethodAIX(),
                			"sasLoginClientMethodAIX",
                			getDataModel().getLcmAIXStatus()));

            getDataModel().setLsmAIXStatus(
                checkMethod(alAttributes,
                			getDataModel().getLoginServerMethodAIX(),
                			"sasLoginServerMethodAIX",
                			getDataModel().getLsmAIXStatus()));

            if (isUpdatingMethod()) {
            	// update each of the attributes.  Then save those
            	// changes back into the directory.
            	//
            	// I am using addAttribute because it will do the correct thing
            	// when the object does not yet exist (create it) or it is already
            	// there (replace it).
            	for (int index=0; index < alAttributes.size(); index++) {
            		NDSObjectAttribute attribute =
            			(NDSObjectAttribute)alAttributes.get(index);

            		// During an update the attributes already fetched from m_methodNS are modified
            		// in place. Only newly built ones appear in this list and are added here.
            		m_methodNS.addAttribute(attribute);
            	}

            	// A single update call writes the create-or-replace changes and any platform
            	// attribute deletions in one pass.
            	getNameSpace().update(m_methodNS);
            }
            else {
				// we need to also determine the class to use when installing the
				// login method object.  If we are part of the ppm branch, then we
				// will use the sasPostLoginMethod class and use NMAS Login Method otherwise.
				//
				// Now create the object into the directory
				String strMethodClass = "SAS:NMAS Login Method";		// default to NMAS method
				// The post-login class must match the class that isMethodInstalled searched for
				// and the container that getContainer picks.
				if (isPostLoginMethod()) {
					strMethodClass = "sasPostLoginMethod";				// default to ppm method
				}

				// let's do it!
				ObjectEntry oeMethodEntry =
					getNameSpace().createObjectEntry(getContainer(),
														strMethodName,
														strMethodClass);

				// build up an nsobject that we can use to create the object with.
				NSObject nsObject =
					getNameSpace().createNSObject(oeMethodEntry,
													(Vector)alAttributes);

				// then let's try to create the object.
				getNameSpace().create(nsObject);

				// then since that completed, let's remember it so that
				// we can test against it later.
				setMethodOE(oeMethodEntry);
            }
        }

        // if we couldn't complete the method installation allow
        // it to report.
        catch (SPIException spi) { /* let it go */ }
        catch (NamespaceException ne) { /* example is ObjectExists */ }
        catch (ComponentCreationException ex) {
            // this would be a big problem given that the user input
            // is not sanitized enough... this should be a programmer
            // or persistence failure.
        }
        catch (SnapinVetoException sve) {}


        // we won't do any auto-creation of sequences when we are
        // installing ppm methods.
        //
        // if we were instructed to try to create a login sequence, then
        // we need to try to do that.
        boolean bCreate = autoCreateSequenceRequested();
        // A sequence is auto-created only for a method object that was just created. Updates,
        // failures and post-login methods bump the policy update counter instead.
        if (!isUpdatingMethod() && (null != getMethodOE()) && bCreate) {
            // we are creating a sequence...
            autoCreateSequence();
        }
        else {
            // update the NMAS Policy Entry.
            updatePolicyCounter();
        }
    }

    // Null is returned after a duplicate-id abort, after a failed create, and for updates when no
    // object entry was set.
    return getMethodOE();   // returns null or the obj reference
}

/**
 * checkMethodName: This method adds an attribute representing the
 * method's name to the list when a new method object is created.
 *
 * @param List receiving the name attribute.
 */
private void checkMethodName(List alAttributes) {
    // NOTE: this is the only attribute that is handled differently.
    // since they use it as the CN to create the object for the
    // method, it will be handled on creation time for the object
    // not at update time.

    try {
        // The CN names the new object, so it is supplied only at creation. An update never renames
        // the method.
        if (!isUpdatingMethod()) {
            NDSAttributeDefinition attrDef =
                (NDSAttributeDefinition)getNameSpace().
                    getAttributeDefinition(getContainer(), "CN");

            NDSObjectAttribute attr = new NDSObjectAttribute(attrDef);
            ValueComponent component =
                NDSSyntax.SYN_CI_STRING.
                    createValueComponent(getDataModel().getMethodName());

            attr.addComponent(component);
            alAttributes.add(attr);
        }
    }

    // something silently went wrong we will ignore for the moment.
    catch (SPIException e) {
    }
    catch (NamespaceException e) {
    }
    catch (ComponentCreationException e) {
    }
}

/**
 * getDataModel gets the data model element from the object.
 *
 * @return LoginMethodModel the reference to the object we are using
 */
private LoginMethodModel getDataModel() {
    return m_dataModel;
}
/**
 * getDescriptionText retrieves the description text from the object.
 *
 * @return String representing the approved text for the description element
 */
public final String getDescriptionText() {
    return  m_descriptionText;
}
/**
 * getLicenseText retrieves the license text from the object.
 *
 * @return String representing the approved licensing text from the process
 */
public final String getLicenseText() {
    return  m_licenseText;
}
/**
 * getLogoFile obtains a IO File reference so that a logo file
 * can be drawn.  We will simply return a reference to the m_logoFile
 * variable.
 */
private File getLogoFile() {
    return m_logoFile;
}
/**
 * getMethodId retrieves the id that was bound to the method during
 * initialization.
 *
 * @return Long representing the method ID
 */
public final Long getMethodId() {
    return getDataModel().getMethodId();
}
/**
 * isCreateSequenceRequested: Allows the caller to ascertain if a login
 * sequence is to be created for the method.
 *
 * @return boolean; true means to create it.
 */
public final boolean isCreateSequenceRequested() {
    return  m_createSequenceRequested;
}
/**
 * isDuplicateMethodError allows the calling class to determine if we
 * have a situation where two method id's with the same value are being
 * presented.
 *
 * @return boolean which true means the error happened and false means
 *                  that there weren't any problems.
 */
public final boolean isDuplicateMethodError() {
    return m_duplicateMethodError;
}
/**
 * isLicenseFileFailure method to determine if a license file could not
 * be located within the .NMF archive.
 *
 * @return boolean true means that the license file could not be found
 */
public final boolean isLicenseFileFailure() {
    return m_licenseFileFailure;
}
/**
 * isPostLoginMethod determine whether or not this is a PPM or a GPM
 * method.  This call should be invoked prior to doing any initialization
 * steps.
 *
 * @return boolean true means that we are loading a PPM method.
 */
public final boolean isPostLoginMethod() {
    return m_postLoginMethod;
}
/**
 * setCreateSequenceRequested: Allows the caller to indicate that
 * a login sequence should be created along with the method.
 *
 * @param boolean true means create a sequence.
 */
public final void setCreateSequenceRequested(boolean flag) {
    m_createSequenceRequested = flag;
}
/**
 * setMethodFilename sets the filename for the method file.
 * If we have a failure, then we return false.  True for all
 * is good.
 *
 * @param String supplying the NMF file to be sequenced.
 * @param String which, when non-empty, requests deleting the NMF file afterwards.
 *
 * @return boolean true equates to a successful set.  False otherwise.
 */
public final boolean setMethodFilename(String strArchive,
                                        String strDeleteArchive) throws IOException {
    ZipFile zipFile = null;  // required for all cases
    boolean bOk = true;   // set for all OK
    m_configFilename = strArchive;
    // Errors from a previous call are discarded so each archive is validated on its own.
    m_errorMessages.clear();

    // if we have set the filename, then check it out.
    if (hasString(strArchive)) {
        // get the path for all subsequent file handling.
        setConfigFilePath((new File(getConfigFileName()))
                            .getParentFile().getAbsolutePath());

        // open the file...
        zipFile = openZipFile();

        if (null != zipFile) {
            // read the configuration file from the zip file.
            m_errorMessages = readMethodConfigurationFile(getDataModel(),
                                                            zipFile);

            // Any message at all, including duplicate-entry or missing-file notes, aborts further
            // processing of the archive.
            if (!m_errorMessages.isEmpty()) {
                bOk = false;    // we can't go forward anywhere.

                // if not silent, we will provide the errors.
                if (!isSilentInstall()) {
                    String strError =
                        new StringBuffer().
                            append(StringUtil.
                                    getString(
                                        "NMAS.CONFIG_FILE_ERROR_HEADER_MSG",
                                        getUIContext())).
                                            append('\n').
                                                toString();

                    // Each collected message is appended on its own line under the localized
                    // header.
                    for (int i=0; i<m_errorMessages.size(); i++) {
                        strError =
                            new StringBuffer().
                                append(strError).
                                    append("\n").
                                        append(m_errorMessages.get(i)).
                                            toString();
                    }

                    // we need to display an error page b/c we couldn't process the
                    // method information.
                    eMFrameUtils.setErrorMessage(
                        new PageException(
                            StringUtil.getString(
                                "NMAS.CONFIG_FILE_ERROR_TITLE",
                                getUIContext()),
                                            strError),
                                            getTaskContext());
                }
            }

            // keep going if we were good so far.
            if (bOk) {

                // This must be set before the duplicate check and before any getContainer call,
                // because both choose the post-login or the regular container and class from it.
                setPostLoginMethod(
                    getDataModel().
                        getMethodGrade().
                            equalsIgnoreCase("Post login"));

                // Only a license failure clears bOk. Problems with the description, logo, support,
                // schema or plugin files are logged or tracked in model status and do not stop the
                // install.
                bOk = readLicenseText(zipFile);
                readDescriptionFile(zipFile);
                readLogoFile(zipFile);
                readSupportFile(zipFile);
                readSchemaFile(zipFile);
                checkForPlugin(zipFile);

                if (bOk) {
					// if the method is already installed error out
					if (isUpdatingMethod()) {
						// we need to get the current method id to ensure
						// that it is the same for the method we are
						// trying to update.

                        // When the current method id is null (unknown) because the
                        // method does not have a method id already associated with it
                        // we don't care what we get.  In the other cases (where we already
                        // have an id for the method) the new method entry needs to
                        // match it.
						Long methodId = getDataModel().getMethodId();

                        // A duplicate is flagged only when the installed method already has an id
                        // and the archive's id differs. An installed method with no id accepts any
                        // id.
                        setDuplicateMethodError(null != m_currentMethod.getMethodId() &&
							!methodId.equals(m_currentMethod.getMethodId()));
					}
                    else {
						// For a fresh install, any existing method in the container carrying the
						// same id blocks the install. In that case setMethodOE is left pointing at
						// the existing object.
						setDuplicateMethodError(isMethodInstalled());
					}

                    // if we have a problem with this attempt to install
                    // a method, then we need to identify it to the user.
                    if (isDuplicateMethodError()) {

                        // if not in silent mode, we need to send this
                        // to the user for corrective action.
                        if (!isSilentInstall()) {
							if (isUpdatingMethod()) {
								// we are trying to install the wrong method to
								// update from.  We need to say something about
								// that.
                                String strError =
                                    StringUtil.
                                        getString(
                                            "NMAS.UPDATE_METHOD_NUMBER_MISMATCH_MSG",
                                            getUIContext());

	                            // disable the wizard's next button
	                            getUIContext().getRequest().setAttribute(
	                                "disableNext", Boolean.toString(true));

                                eMFrameUtils.setErrorMessage(
                                    new PageException(
                                        StringUtil.
                                            getString(
                                                "NMAS.UPDATE_METHOD_ERROR_TITLE",
                                                getUIContext()),
                                        strError), getTaskContext());
							}
                            else {
								// we need to send this to the user via an
								// error reporting wizard for now.  Not great
								// but it will work.
	                            String strError =
	                                eMFrameUtils.formatMessage(
	                                    StringUtil.
	                                        getString(
	                                            "NMAS.DUPLICATE_METHOD_ID_MSG",
	                                            getUIContext()),
	                                    new String[] {getDataModel().
	                                                    getMethodId().
	                                                        toString()});

	                            // disable the wizard's next button
	                            getUIContext().getRequest().setAttribute(
	                                "disableNext", Boolean.toString(true));

                                eMFrameUtils.setErrorMessage(
                                    new PageException(
                                        StringUtil.
                                            getString(
                                                "NMAS.DUPLICATE_METHOD_ID_TITLE",
                                                getUIContext()),
                                        strError), getTaskContext());
							}
                        }
                    }
					else
					{
						// if the user is trying to install the same version or an
						// older version of the same method, then we need to say something about that.
						if (isUpdatingMethod() && !isSilentInstall()) {
							// A version of -1 means none was given, and it is shown as 0 in
							// messages.
							Integer updatingMethodVersion =
								getDataModel().getMethodVersion() == -1 ?
									new Integer(0) :
									new Integer(getDataModel().getMethodVersion());
							Integer installedMethodVersion =
								m_currentMethod.getMethodVersion() == -1 ?
									new Integer(0) :
									new Integer(m_currentMethod.getMethodVersion());

							// An equal version blocks the wizard's next step. An older version
							// below only warns and lets the update continue.
							if (m_currentMethod.getMethodVersion() == getDataModel().getMethodVersion()) {
								String strError =
									eMFrameUtils.formatMessage(
										StringUtil.getString(
											"NMAS.SAME_METHOD_VERSION_ALREADY_INSTALLED",
												getUIContext()),
										new Object[]{installedMethodVersion.toString()});

								// disable the wizard's next button
								getUIContext().getRequest().setAttribute(
									"disableNext", Boolean.toString(true));

								eMFrameUtils.setErrorMessage(
									new PageException(StringUtil.
										getString("NMAS.SAME_METHOD_VERSION_ALREADY_INSTALLED_TITLE",
													getUIContext()), strError), getTaskContext());
							}

                            // check for updates, but keep going in this case.
                            if (m_currentMethod.getMethodVersion() > getDataModel().getMethodVersion()) {
								String strError =
									eMFrameUtils.formatMessage(
										StringUtil.getString(
											"NMAS.OLDER_METHOD_VERSION_BEING_INSTALLED", getUIContext()),
												new Object[]{
													installedMethodVersion.toString(),
													updatingMethodVersion.toString()});

								eMFrameUtils.setErrorMessage(
									new PageException(StringUtil.
										getString("NMAS.OLDER_METHOD_VERSION_BEING_INSTALLED_TITLE",
													getUIContext()), strError), getTaskContext());
							}
						}
					}
                }
            }
        }

        // remember to close the zip file.
        if (null != zipFile) {
            try {
                zipFile.close();
            }
            catch (IOException ignored) {
                // no recovery here..
            }
        }

        // if we were told to do this, then we do it.  We just
        // unpacked the method and populated the model.  Now let's
        // remove the zipped file from the OS now.
        if (hasString(strDeleteArchive)) {
            File deadFile = new File(getConfigFileName());
            if (deadFile.exists()) {
                // Deletion happens whether or not validation succeeded.
                deadFile.delete();
            }
        }
    }

    return bOk;
}
/**
 * getConfigFileName: returns the OS filename identified for this archive
 * set.
 *
 * @return String name of the file to use for this set.
 */
private String getConfigFileName() {
    return m_configFilename;
}
/**
 * getConfigFilePath: returns the OS path all for bits of information that
 * are taken from the configuration file process.
 *
 */
private String getConfigFilePath() {
    return m_configFilePath;
}

/**
 * getNameSpace returns the namespace reference needed to work on the
 * directory itself.
 */
private NDSNamespace getNameSpace() {
    return m_nameSpace;
}
/**
 * getNSObject: Workhorse method to snag an NSObject representation of
 * the object (if it exists).
 *
 * @Param ObjectEntry representing the macro object we are looking for
 * @Return NSObject containing all of the info we can obtain about the
 *					object given his oe.  Can return null.
 */
private NSObject getNSObject(ObjectEntry oe) {
    NSObject nso = null;

    try {
        nso = getNameSpace().getDetails(oe);
    }
    catch (SPIException ignored) { /* just return null */ }

    return nso;
}
/**
 * hasString tests for occurrences where the string that is being
 * passed has some characters in it.
 *
 * @param String incoming reference used to identify occurrence of
 *					a valid string.
 */
private boolean hasString(String s) {
    boolean bResult = false;

    // do we have something non-null
    if ((null != s) && (0 < s.length())) {
        bResult = true;
    }

    return bResult;
}
/**
 * isMethodInstalled queries the directory tree to determine if we
 * have already installed a method with this method id.  Duplicates
 * are not allowed.  If we encounter issues, we will assume that we
 * do not have duplicates.
 *
 * @return boolean true means that the duplicate method error is thrown
 */
private boolean isMethodInstalled() {
    boolean bDuplicated = false;	// assume we will get a false
    ObjectEntry oeContainer = getContainer();
	String strClassName;

    // determine the class name to use when testing for already existance
    // of the method.
    if (isPostLoginMethod()) {
        strClassName = "sasPostLoginMethod";
    }
    else {
		strClassName = "SAS:NMAS Login Method";
	}

    // first let's find out if we have a matching method id in the tree
    try {
        ObjectEntryEnumeration oee = getNameSpace().getChildren(oeContainer);
        // The scan stops at the first match. Only children of the method's own class are compared.
        while (null != oee && oee.hasMoreElements() && !bDuplicated) {
            ObjectEntry oe = oee.next();

            // only look for methods...
            if (oe.getObjectType().getName().equals(strClassName)) {
                // we found a child of this container, time to get its id
                // and to check it out.
                NDSObjectAttribute ndsAttr = null;
                NSObject mo = getNSObject(oe);

                // try to snag the method id attribute that we need.
                if (null != mo) {
                    ndsAttr =
                        (NDSObjectAttribute)mo.getAttribute("SAS:Method Identifier");
                }

                // we have the attribute, find the component.  If it is
                // identical to the one we are working with, then we
                // have found a duplicate.
                if (null != ndsAttr) {
                    Enumeration enVals = ndsAttr.getValueComponents();
                    // Only the first value of the identifier attribute is compared.
                    if (enVals.hasMoreElements()) {
                        // this attribute will have a hex value rather than
                        // an octet string.  We must decode that to get the id.
                        HexValue hv = (HexValue)enVals.nextElement();
                        // An identifier that cannot be decoded yields 0, which matches only an
                        // archive id of 0.
                        Long candidateId = decodeMethodId(hv.getValue());

                        if (candidateId.longValue() ==
                            getDataModel().getMethodId().longValue()) {
                            bDuplicated = true;
                            setMethodOE(oe);
                        }
                    }
                }
            }
        }
    }
    catch (SPIException spi) { /* whatever */ }

    return bDuplicated;
}
/**
 * openZipFile opens the configured method archive.
 *
 * @return ZipFile for accessing the archive, or null on failure.
 */
private ZipFile openZipFile() {
    ZipFile target = null;

    try {
        target = new ZipFile(getConfigFileName());
    }
    catch (IOException ioe) {
        if (!isSilentInstall()) {
            eMFrameUtils.setErrorMessage(
                new PageException(
                    StringUtil.
                        getString("NMAS.INVALID_METHOD_FILE_TITLE",
                            getUIContext()),
                    StringUtil.
                        getString("NMAS.INVALID_METHOD_FILE_MSG",
                            getUIContext())),
            getTaskContext());
        }
    }

    return target;
}
/**
 * safeAssignment: This is a safe wrapper for string assignment that does
 * the job well so that everyone elses code doesn't have to do the check
 * constantly.
 *
 * @param String representing what we are proposing to assign later
 * @param String what to return if the in is null
 */
private String safeAssignment(String in, String ifNull) {
    // scrub the incoming param
    if (null == in) {	// then reassign it...
        in = ifNull;
    }

    return in;
}

/**
 * safeAssignment: wrapper method that calls the base method with a
 * empty string reference for the default.
 */
private String safeAssignment(String in) {
    return safeAssignment(in, "");
}

/**
 * setConfigFilePath sets the supplied string to the working variable named
 * m_configFilePath.  This will be the path in which we will unpack the contents
 * of the Novell method configuration process (aka nmf).  Used for
 * all subsequent extraction processes from the configuration file
 */
private void setConfigFilePath(String in) {
    this.m_configFilePath = in;
}

/**
 * setDuplicateMethodError lets the toplevel method indicate that we have
 * a duplicate method id for the incoming archive.
 *
 * @param boolean false means we have successfully handled the install
 */
private void setDuplicateMethodError(boolean in) {
    this.m_duplicateMethodError = in;
}

/**
 * setNameSpace method to allow the caller to set the namespace that will
 * be queried to obtain a reference to the tree root.
 *
 * @param NDSNamespace representing the representative tree.
 */
private void setNameSpace(NDSNamespace ns) {
    this.m_nameSpace = ns;
}
/*
 * setPostLoginMethod: this method allows the class to set the type of
 * this method.  A 'true' sets it to PPM, while a 'false' sets it to GP.
 * This needs to be done before we start querying the tree(s) for method
 * information.
 *
 * @param boolean true means we are loading a PPM method
 */
private void setPostLoginMethod(boolean flag) {
    this.m_postLoginMethod = flag;
}

/*
**
** P R I V A T E   I N T E R F A C E
**
*/

private String getMethodContainerName(
	String strAttribute,
	NDSNamespace nameSpace,
	ObjectEntry oeContainer
)
{
	String strResult = null;

	try
	{
		NSObject nsObject = nameSpace.getDetails(oeContainer);
		if (null != nsObject)
		{
			NDSObjectAttribute ndsOA =
				(NDSObjectAttribute)nsObject.getAttribute(strAttribute);

			if (null != ndsOA)
			{
				Enumeration enComps = ndsOA.getValueComponents();
				if (null != enComps && enComps.hasMoreElements())
				{
					strResult = enComps.nextElement().toString();
				}
			}
		}
	}
	catch(SPIException spie)
	{
		D.log(spie);
	}

	return strResult;
}

// Resolves the method container through the DN stored on the parent.  If
// no DN is stored, the container is searched among the parent's children
// and its DN is written back to the parent.
private ObjectEntry getMethodContainerObject(
	String strObjectClass,
	String strAttribute,
	NDSNamespace nameSpace,
	ObjectEntry oeParent
)
{
	ObjectEntry oeMethodContainer = null;

	String strMethodContainer =
		getMethodContainerName(strAttribute, nameSpace, oeParent);

	// No DN is stored on the parent, so the first child of the given class is adopted as the
	// container.
	if (!hasString(strMethodContainer)) // init NMAS Method Container
	{
		boolean bFoundContainer = false;
		ObjectEntry oeCandidate = null;

		ObjectEntryEnumeration oeeContainers = null;
		try
		{
			oeeContainers = nameSpace.getChildren(oeParent);
		}
		catch(SPIException spie)
		{
			D.log(spie);
		}
		while((null != oeeContainers) && oeeContainers.hasMoreElements())
		{
			oeCandidate = oeeContainers.next();

			if (oeCandidate.getObjectType().getName().equals(strObjectClass))
			{
				bFoundContainer = true;
				break;
			}
		}

		// When a container is found its DN is written back to the parent, so later lookups take
		// the stored-DN branch.
		if (bFoundContainer) // we found a method container
		{
			oeMethodContainer = oeCandidate;

			try
			{
				NSObject nsObject = getNSObject(oeParent);
				ObjectAttribute oa = nsObject.getAttribute(strAttribute);
				if (null == oa)
				{
					oa =
						new ObjectAttribute(
							nameSpace.getAttributeDefinition(oeParent, strAttribute));
				}
				else
				{
					// Existing values are cleared so that the attribute ends up holding exactly
					// one DN.
					oa.removeAllComponents();
				}

				oa.addComponent(
					NDSSyntax.SYN_DIST_NAME.createValueComponent(
						nameSpace.getUnrootedName(oeMethodContainer)));
				nameSpace.setAttribute(oeParent, oa);
			}
			catch(NamespaceException ne)
			{
				D.log(ne);
			}
			catch(ComponentCreationException e)
			{
				D.log(e);
			}
			catch(SPIException spie)
			{
				D.log(spie);
			}
		}
	}
	else
	{
		// look the named container up under the parent's parent
		oeParent = oeParent.getParent();
		try
		{
			oeMethodContainer = nameSpace.getObjectEntry(oeParent, strMethodContainer);
		}
		catch (SPIException spie)
		{
			D.log(spie);
		}
	}

	return oeMethodContainer;
}

private ObjectEntry getTreeOE()
{
	ObjectEntry oeTree = null;

	try
	{
		ObjectEntry[] oea = getNameSpace().getInitialObjectEntries();

		if (0 < oea.length)
		{
			// Only the first initial entry is used; it is taken to be the tree root.
			oeTree = oea[0]; // we only expect the tree here
		}
	}
	catch(SnapinException spie)
	{
		D.log(spie);
	}

	return oeTree;
}

private ObjectEntry getSecurityObject(NDSNamespace ns)
{
	ObjectEntry oeSecurity = null;
	ObjectEntry oeTree = getTreeOE();

	try
	{
		oeSecurity = ns.getObjectEntry(oeTree, "Security");
	}
	catch (SPIException spie)
	{
		D.log(spie);
	}

	return oeSecurity;
}
/**
 * readLicenseText: This method uses the getLicenseFile's returned
 * filename and reads the license text out of the archive line by line.
 *
 * @param ZipFile presenting the open zip entity
 * @return boolean false when the license file could not be read.
 */
private boolean readLicenseText(ZipFile zipPackage) {
    boolean bOk = true;
    String licenseFilename = getDataModel().getLicenseFile();

    // make sure we have a candidate and don't keep reporting on
    // the license file not being found.
    if (null != licenseFilename &&
        !isLicenseFileFailure()) {
        try {
            // License text keeps its line breaks.
            setLicenseText(readSupportFile(zipPackage, licenseFilename, true));
        }

        // assume that we had a problem with the zip entry.
        catch (FileNotFoundException e) {
            // if we cannot find it, they should know
            // about it... force the failure.  We know that we
            // did define one... If it can't be found, it is as if
            // we are missing the config file.
            setLicenseFileFailure(true);

            if (!isSilentInstall()) {
                String strMsg =
                    eMFrameUtils.formatMessage(
                        StringUtil.
                            getString("NMAS.LICENSE_FILE_NOT_FOUND_MSG",
                                        getUIContext()),
                                    new String[] {licenseFilename});

                eMFrameUtils.setErrorMessage(
                    new PageException(
                        StringUtil.
                            getString("NMAS.FILE_NOT_FOUND_TITLE",
                                getUIContext()),
                        strMsg),
                getTaskContext());
            }

            bOk = false;
        }
        catch (IOException ioe) {
            // with an IO problem we want to get out of the gate.
            setLicenseFileFailure(true);

            if (!isSilentInstall()) {
                String strMsg =
                    eMFrameUtils.formatMessage(
                        StringUtil.
                            getString("NMAS.FILE_IO_ERROR_MSG",
                                        getUIContext()),
                                    new String[] {licenseFilename});

                eMFrameUtils.setErrorMessage(
                    new PageException(
                        StringUtil.
                            getString("NMAS.FILE_IO_ERROR_TITLE",
                                getUIContext()),
                        strMsg),
                getTaskContext());
            }

            bOk = false;
        }
    }

    return bOk;
}
/**
 * readDescriptionFile: read the description file for appending into
 * the directory as a new object.  Tracks status into the respective
 * object model.
 *
 * @param ZipFile representing the configuration archive.
 */
private void readDescriptionFile(ZipFile zipPackage) {
    // read the description text if a file has been defined
    if (hasString(getDataModel().getDescriptionFile())) {
        try {
            setDescriptionText(
                readSupportFile(
                    zipPackage,
                    getDataModel().getDescriptionFile(),
                    false));
        }

        catch (FileNotFoundException e) {
            // found this at least. Of course... if this file wasn't
            // there, we have a problem.
            D.log(e);
            getDataModel().setDescriptionStatus(-1);
        }
        catch (IOException ioe) { D.log(ioe); getDataModel().setDescriptionStatus(-1); }
    }
}
/**
 * readLogoFile: read the logo image file, extract it and
 * then set a filename for easy lookup.
 *
 * @param ZipFile representing the configuration archive.
 */
private void readLogoFile(ZipFile zipPackage) {
    // read the logo if a file has been defined
    if (hasString(getDataModel().getLogoFile())) {
        try {
        	ZipEntry ze = zipPackage.getEntry(getDataModel().getLogoFile());

        	// I need to make sure that I can read stuff from the archive.
        	if (null != ze) {
        		// we need to open up an output stream to write our cached
        		// file to.
        		setLogoFile(new File(getConfigFilePath() + "\\logoFile.gif"));
        		getLogoFile().createNewFile();
        		getLogoFile().deleteOnExit();	// bye bye when the vm is done.

        		// create a data output stream that matches what we will use...
        		FileOutputStream fos = new FileOutputStream(getLogoFile());

        		// stream from the archive input stream
                BufferedInputStream in =
                    new BufferedInputStream(zipPackage.getInputStream(ze));

                // define our byte array to win the prize.
                int iSize = (new Long(ze.getSize())).intValue();
                byte buffer[] = new byte[iSize];
                if (in.read(buffer, 0, iSize) != iSize) {
                    // this is an error. We could not complete the extraction
                }
                in.close();

                // save off our bits!
                fos.write(buffer);
                fos.flush();
                fos.close();
        	}
        }
        catch (FileNotFoundException e) {
            // found this at least. Of course... if this file wasn't
            // there, we have a problem.
            D.log(e);
            // Logo failures are recorded under the description status.
            getDataModel().setDescriptionStatus(-1);
        }
        catch (IOException ioe) { D.log(ioe); getDataModel().setDescriptionStatus(-1); }
    }
}


/**
 * readSchemaFile: read the schema file for string wrap into the
 * directory as a new object.  Keep LDIF style format.
 *
 * @param ZipFile representing the configuration archive.
 */
private void readSchemaFile(ZipFile zipPackage) {
    String schemaFile = getDataModel().getSchemaFile();
    // Schema text is reset first, so a missing or unreadable schema file leaves no text and schema
    // extension is skipped.
    setSchemaText(null);

    // read the schema text if a file has been defined
    if (hasString(schemaFile)) {
        try {
            setSchemaText(readSupportFile(zipPackage, schemaFile, true));
        }
        catch (FileNotFoundException e) {
            D.log(e);
            // we do not identify failures unless the config file is missing.
        }
        catch (IOException ioe) { D.log(ioe); }
    }
}
/**
 * readSupportFile: read the support text out of the archive and provide
 * it as output.
 *
 * @param ZipFile representing the configuration archive.
 */
private void readSupportFile(ZipFile zipPackage) {
    String supportFile = getDataModel().getSupportFile();

    // read the support text if a file has been defined
    if (hasString(supportFile)) {
        try {
            // The support text may be replaced later by checkVendorSupport's status update.
            setSupportText(readSupportFile(zipPackage, supportFile, true));
            getDataModel().setSupportStatus(1);
        }
        catch (FileNotFoundException e) {
            D.log(e);
            getDataModel().setSupportStatus(-1);
        }
        catch (IOException ioe) { D.log(ioe); getDataModel().setSupportStatus(-1); }
    }
}

// Plugins are written to a directory called packages under the
// parent of the config path.  Since a file of that name may already
// exist, we will uniquely identify it here.  Similar to getting the
// logo file.
private void checkForPlugin(ZipFile zipPackage) {
	Enumeration zee = zipPackage.entries();

	while(zee.hasMoreElements()) {
		ZipEntry zipEntry = (ZipEntry)zee.nextElement();

		// OK!  We found the plugin... let's get it written over
		// to the packages directory for installation by the console.
		if (zipEntry.getName().endsWith(".npm")) {
			try {
                // let's find out what the plugin name is... we need
                // to strip the subdirs.
                String filename = zipEntry.getName();
                // Everything up to the last '/' is stripped. For example "bin/x/plug.npm" becomes
                // "plug.npm".
                while (-1 != filename.indexOf('/')) {
	                filename =
                		filename.substring(filename.indexOf('/') + 1);
				}

                // the idea is that we will name the file uniquely
				filename =
					filename.substring(0, filename.length() - 4);

				File npmFile =
					new File(getConfigFilePath());

				File targetFile =
					new File(npmFile.getParent() + "/packages/" + filename + ".npm");
				int suffix = 1;
				// An existing file is never overwritten. For example, if plug.npm exists,
				// plug1.npm is tried, then plug2.npm, and so on.
				while(targetFile.exists()) {
					targetFile
						= new File(npmFile.getParent() + "/packages/" + filename + suffix + ".npm");
					suffix++;
				}

				// it should be pretty safe for us to assume that the
				// file can be saved out to for processing as it
				// can be.
		        targetFile.createNewFile();

    	    	// create a data output stream that matches what we will use...
        		FileOutputStream fos = new FileOutputStream(targetFile);

        		// stream from the archive input stream
                BufferedInputStream in =
                    new BufferedInputStream(zipPackage.getInputStream(zipEntry));

                // define our byte array to win the prize.
                int iSize = (new Long(zipEntry.getSize())).intValue();
                byte buffer[] = new byte[iSize];
                if (in.read(buffer, 0, iSize) != iSize) {
                    // this is an error. We could not complete the extraction
                }
                in.close();

                // save off our bits!
                fos.write(buffer);
                fos.flush();
                fos.close();

				// Only plugins that were written successfully are queued for installPluginFiles.
				m_pluginList.add(targetFile.getAbsolutePath());
			}

			catch (FileNotFoundException e) { D.log(e); }
			catch (IOException ioe) { D.log(ioe); }
		}
	}
}

private void setLicenseFileFailure(boolean b) {
    this.m_licenseFileFailure = b;
}
/**
 * setLicenseText: utility method to put the license text string into
 * the object.
 *
 * @param String holding the buffered text for the license element.
 */
private void setLicenseText(String s) {
    m_licenseText = safeAssignment(s);
}
/**
 * getSupportText: method to get the text from the support field.
 */
private String getSupportText() {
    return m_supportText;
}
/**
 * setSupportText: utility method to put the support text string into
 * the object.
 *
 * @param String holding the buffered text for the support element.
 */
private void setSupportText(String s) {
    m_supportText = safeAssignment(s);
}

// Plugin installation happens here.
// We aren't handling things by OS platform at this time.
// The assumption is that the same plugin will go in all ways.
private void installPluginFiles()
{
	// assumes that cardinality of zero means that we
	// will keep living without installing anything at all.
	for(int i=0; i<m_pluginList.size(); i++)
	{
		D.log("Installing plugin: " + m_pluginList.get(i));

		// Get an instance of an install manager...
	    // use the appropriate install manager for the URLs
	    String strNPMFile = (String)m_pluginList.get(i);
	    PortalModuleInstallManager mgr =
	        new PortalModuleInstallManager(strNPMFile,
	        							   new File(WebappUtil.getRealPath("/")));

	    // needs some parsing to occur... for some reason.
	    mgr.getData(null);

        ServletContext servletContext = null;
        try
        {
            servletContext = WebappUtil.getStaticServletContext();
        }
        catch(Throwable t)
        {
		}

        // Without a servlet context nothing is installed for this plugin and the previous results
        // are kept.
        if (null != servletContext)
        {
	        // install relative to the webapp root using the
	        // servlet container's temp directory.
	        String strContext =
	            WebappUtil.getRealPath("/");
	        Object tmpdir =
	            servletContext.getAttribute("javax.servlet.context.tempdir");

			// NOTE: we need to save off the results for detection when
			// ready to display the finish page.
	        setPluginResults(mgr.install(strContext, tmpdir.toString()));
		}


	}
}
/**
 * setSchemaText: utility method to place the desired schema text into
 * the object.
 *
 * @param String holding the buffered text for the schema process.
 */
private void setSchemaText(String s) {
    m_schemaText = safeAssignment(s);
}
/**
 * getSchemaText: utility method to get the desired schema text from the
 * object.
 *
 * @return String holding the buffered text for the schema process.
 */
private String getSchemaText() {
    return m_schemaText;
}

/**
 * checkVendor: This method adds an attribute representing the
 * method's vendor name to the list, or updates the existing one.
 *
 * @param List representing the attributes that need to be added.
 */
private void checkVendor(List alAttributes)
    throws NamespaceException, ComponentCreationException {
    // pick the value off the model
    String strVendor = getDataModel().getMethodVendor();
    ValueComponent component = null;

    if (hasString(strVendor)) {
        try {
            // test to see if we are creating or adding.
            NDSObjectAttribute attr = null;
            if (isUpdatingMethod()) {
            	attr =
					(NDSObjectAttribute)
						m_methodNS.getAttribute("SAS:Method Vendor");
			}

            // too ugly to put inline... we do it every time we write.
            component =
                NDSSyntax.SYN_CI_STRING.createValueComponent(strVendor);

			// one more test... if we have exists business, then lets
			// just update the thing.
			if (null != attr) {
				// On update the attribute is changed in place on m_methodNS, so it is not added to
				// the list.
				attr.removeAllComponents(); // get rid of old value...
				attr.addComponent(component);
			} else {
	            // need to check against the container rather than
	            // against the tree root.
	            NDSAttributeDefinition attrDef =
	                (NDSAttributeDefinition)getNameSpace().
	                    getAttributeDefinition(getContainer(), "SAS:Method Vendor");

	            attr = new NDSObjectAttribute(attrDef);
	            attr.addComponent(component);
	            alAttributes.add(attr);
	        }
		}
        catch (SPIException spi) { D.log(spi); }
    }
}

/**
 * This method checks for a method type definition in the NMF file in
 * order to create the corresponding directory ObjectAttribute.  If
 * there is nothing specified, then this attribute will not be added
 * to the directory.
 *
 * @param List representing the attributes that need to be added
 *				to the object once it has been created.
 */
private void checkMethodType(List alAttributes)
	throws NamespaceException, ComponentCreationException {
	long methodType = getDataModel().getMethodType();

	// A type of 0 means no flags, and then no config-data attribute is written or replaced.
	if (0L != methodType) {
		try {
			// test to see if we are creating or adding.
			NDSObjectAttribute attr = null;
			if (isUpdatingMethod()) {
				attr =
					(NDSObjectAttribute)
						m_methodNS.getAttribute("sasNMASMethodConfigData");
			}

			// too ugly to put inline... we do it every time we write.
			NMASConfigData data = new NMASConfigData(methodType);
			ValueComponent component =
				NDSSyntax.SYN_OCTET_STRING.
					createValueComponent(data.getEncodedData());

			// one more test... if we have exists business, then lets
			// just update the thing.
			if (null == attr) {
	            // we didn't have the attribute.  Let's make it and tag
	            // it as a new one that we must add.
				// need to check against the container rather than
				// against the tree root.
				NDSAttributeDefinition attrDef =
					(NDSAttributeDefinition)getNameSpace().
						getAttributeDefinition(
							getContainer(),
							"sasNMASMethodConfigData");

				attr = new NDSObjectAttribute(attrDef);
				attr.addComponent(component);
				alAttributes.add(attr);
			} else {
	            attr.removeAllComponents(); // get rid of old value...
	            attr.addComponent(component);
			}
		}
		catch (SPIException spi) { D.log(spi); }
	}
}

/**
 * The following method sets the method object's login policy update
 * counter to zero.
 *
 * @param List representing the attributes that need to be added
 *				to the object once it has been created.
 */
private void checkPolicyUpdateCounter(List alAttributes)
	throws NamespaceException, ComponentCreationException {
	try {
		// the method object's own counter starts at zero.
		Integer updateCounter = new Integer(0);

		// test to see if we are creating or adding.
		NDSObjectAttribute attr = null;
		if (isUpdatingMethod()) {
			attr =
				(NDSObjectAttribute)
					m_methodNS.getAttribute("SAS:Login Policy Update");
		}

		// too ugly to put inline... we do it every time we write.
		ValueComponent component =
			NDSSyntax.SYN_INTEGER.
				createValueComponent(updateCounter);

		// one more test... if we have exists business, then lets
		// just update the thing.
		if (null == attr) {
			// we didn't have the attribute.  Let's make it and tag
            // it as a new one that we must add.
			// need to check against the container rather than
			// against the tree root.
			NDSAttributeDefinition attrDef =
				(NDSAttributeDefinition)getNameSpace().
					getAttributeDefinition(getContainer(), "SAS:Login Policy Update");

			attr = new NDSObjectAttribute(attrDef);
			attr.addComponent(component);
			alAttributes.add(attr);
		} else {
			attr.removeAllComponents(); // get rid of old value...
            attr.addComponent(component);
		}
	}
	catch (SPIException spi) { D.log(spi); }
}

/**
 * This method checks for the method id specification in the NMF file
 * to create the corresponding directory ObjectAttribute.
 *
 * @param List representing the attributes that need to be added
 *				to the object once it has been created.
 */
private void checkMethodID(List alAttributes)
	throws NamespaceException, ComponentCreationException {
	byte[] ids = getDataModel().getMethodIdEncoded();

	// No encoded id means no identifier attribute is written. An update then keeps whatever
	// identifier is already stored.
	if (null != ids && 0 < ids.length) {
		try {
			// test to see if we are creating or adding.
			NDSObjectAttribute attr = null;
			if (isUpdatingMethod()) {
				attr =
					(NDSObjectAttribute)
						m_methodNS.getAttribute("SAS:Method Identifier");
			}

			// too ugly to put inline... we do it every time we write.
			ValueComponent component =
				NDSSyntax.SYN_OCTET_STRING.
					createValueComponent(ids);

			// one more test... if we have exists business, then lets
			// just update the thing.
			if (null == attr) {
                // we didn't have the attribute.  Let's make it and tag
                // it as a new one that we must add.
                // need to check against the container rather than
                // against the tree root.
                NDSAttributeDefinition attrDef =
                    (NDSAttributeDefinition)getNameSpace().
                        getAttributeDefinition(
                            getContainer(),
                            "SAS:Method Identifier");

                attr = new NDSObjectAttribute(attrDef);
                attr.addComponent(component);
                alAttributes.add(attr);
			} else {
                attr.removeAllComponents(); // get rid of old value...
                attr.addComponent(component);
			}
		}
		catch (SPIException spi) { D.log(spi); }
	}
}
/**
 * checkMethodVersion: will add a method version object attribute
 * if we have a class def that supports the attribute type.  If not
 * then this is safely ignored.
 *
 * @param List with representation of the attrs being added
 */
private void checkMethodVersion(List alAttributes)
    throws NamespaceException, ComponentCreationException {
    NDSAttributeDefinition adef = null;

    // check to see if we have a matching schema element... if so,
    // carry on... if not return immediately back to the caller.
    try {
        // A missing sasMethodVersion definition in the schema leaves adef null, and the version is
        // then skipped rather than treated as an error.
        adef = (NDSAttributeDefinition)getNameSpace().
                getAttributeDefinition(getContainer(),
                                        "sasMethodVersion");
    }
    catch (SPIException spi) {
    }
    catch (NamespaceException ne) {
    }

    // made it past the first hurdle...
    if (null != adef) {
        int imv = getDataModel().getMethodVersion();
        // A version of -1 is never written, and an existing stored version is left untouched.
        if (-1 != imv) { // -1 means no version was given.
            // test to see if we are creating or adding.
            NDSObjectAttribute attr = null;
            if (isUpdatingMethod()) {
                attr =
                    (NDSObjectAttribute)
                        m_methodNS.getAttribute("sasMethodVersion");
            }

            // too ugly to put inline... we do it every time we write.
            ValueComponent component =
                NDSSyntax.SYN_INTEGER.
                    createValueComponent(new Integer(imv));

            // one more test... if we have exists business, then lets
            // just update the thing.
            if (null == attr) {
                NDSObjectAttribute objattr = new NDSObjectAttribute(adef);
                objattr.addComponent(component);
                alAttributes.add(objattr);
            } else {
                attr.removeAllComponents(); // get rid of old value...
                attr.addComponent(component);
            }
        }
    }
}

/**
 * checkAdvisoryGrade checks for the need to add an advisory grade
 * attribute to the attribute list that we are working with because
 * we have had a level defined for the method as a part of the NMF
 * file specifications.
 *
 * @param List representing the attributes that need to be added
 *				to the object once it has been created.
 */
private void checkAdvisoryGrade(List alAttributes)
    throws NamespaceException, ComponentCreationException {
    // 'advisory grade' is the grade attribute in reality
    String strGrade = getDataModel().getMethodGrade();

    // if we don't have the attribute then move on
    if (null != strGrade && 0 < strGrade.length()) {
        NDSObjectAttribute attr = null;

        try {
            // test to see if we are creating or adding.
            if (isUpdatingMethod()) {
                attr =
                    (NDSObjectAttribute)
                        m_methodNS.getAttribute("SAS:Advisory Method Grade");
            }

            // too ugly to put inline... we do it every time we write.
            ValueComponent component =
                NDSSyntax.SYN_CI_STRING.createValueComponent(strGrade);

            // one more test... if we have exists business, then lets
            // just update the thing.
            if (null == attr) {
                // we didn't have the attribute.  Let's make it and tag
                // it as a new one that we must add.
                // need to check against the container rather than
                // against the tree root.
                NDSAttributeDefinition attrDef =
                    (NDSAttributeDefinition)getNameSpace().
                        getAttributeDefinition(
                            getContainer(),
                            "SAS:Advisory Method Grade");

                attr = new NDSObjectAttribute(attrDef);
                attr.addComponent(component);
                alAttributes.add(attr);
            } else {
                attr.removeAllComponents(); // get rid of old value...
                attr.addComponent(component);
            }
        }
        catch (SPIException spi) { D.log(spi); }
    }
}

/**
 * checkVendorSupport: We allow the caller to define a vendor support
 * connector for the method that is being added.  We also support a
 * file presentation of this same type of data.  So, as long as this
 * support object was set, then we will allow it to be added here.
 *
 * @param List representing the attributes that need to be added.
 */
private void checkVendorSupport(List alAttributes)
    throws NamespaceException, ComponentCreationException {
    // pick the value off the model
    if (hasString(getSupportText())) {
        try {
            NDSObjectAttribute attr = null;
            ValueComponent component = null;

            // test to see if we are creating or adding.
            if (isUpdatingMethod()) {
                attr =
                    (NDSObjectAttribute)
                        m_methodNS.getAttribute("SAS:Vendor Support");
            }

            // too ugly to put inline... we do it every time we write.
            component =
                NDSSyntax.SYN_CI_STRING.createValueComponent(getSupportText());

            // one more test... if we have exists business, then lets
            // just update the thing.
            if (null == attr) {
                // need to check against the container rather than
                // against the tree root.
                NDSAttributeDefinition attrDef =
                    (NDSAttributeDefinition)getNameSpace().
                        getAttributeDefinition(
                            getContainer(),
                            "SAS:Vendor Support");

                attr = new NDSObjectAttribute(attrDef);
                attr.addComponent(component);
                alAttributes.add(attr);
            } else {
                attr.removeAllComponents(); // get rid of old value...
                attr.addComponent(component);
            }

            // indicate status to the caller
            getDataModel().setSupportStatus(1);
        }
        catch (SPIException spi) {
            D.log(spi);
            getDataModel().setSupportStatus(-1);
        }
    }
}
/**
 * checkDescription: We allow the caller to define a description for
 * the method that is being added.  We also support a file presentation
 * of this same type of data.  So, as long as this support object was
 * set, then we will allow it to be added here.
 *
 * @param List representing the attributes that need to be added
 */
private void checkDescription(List alAttributes)
    throws NamespaceException, ComponentCreationException {
    // pick the value off the model
    if (hasString(getDescriptionText())) {
        try {
            NDSObjectAttribute attr = null;
            ValueComponent component = null;

            // The description is read from the archive's description file as space-joined text.
            component =
                NDSSyntax.SYN_CI_STRING.createValueComponent(getDescriptionText());

            // test to see if we are creating or adding.
            if (isUpdatingMethod()) {
                attr =
                    (NDSObjectAttribute)
                        m_methodNS.getAttribute("Description");
            }

            // one more test... if we have exists business, then lets
            // just update the thing.
            if (null == attr) {
                // need to check against the container rather than
                // against the tree root.
                NDSAttributeDefinition attrDef =
                    (NDSAttributeDefinition)getNameSpace().
                        getAttributeDefinition(
                            getContainer(),
                            "Description");

                attr = new NDSObjectAttribute(attrDef);
                attr.addComponent(component);
                alAttributes.add(attr);
            } else {
                attr.removeAllComponents(); // get rid of old value...
                attr.addComponent(component);
            }

            // indicate status to the caller
            getDataModel().setDescriptionStatus(1);
        }
        catch (SPIException spi) {
            D.log(spi);
            getDataModel().setDescriptionStatus(-1);
        }
    }
}

/**
 * checkMethod determines if we have a method binary to use in the
 * creation of the object that we are interested in.  We add a stream
 * attribute to the list (or update the existing one) if that was okay.
 * - Note: PPM and GPM handle their attribute additions the same way.
 *
 * @param List - to add the attribute to if it succeeds.
 * @param byte[] representing the binary for the platform in question.
 * @param String indicating the attribute name to be used for the init.
 * @param int the current status for the platform.
 *
 * @return int 1 when the attribute was set, otherwise the incoming status.
 */
private int checkMethod(List alAttributes,
                         byte[] bytes,
                         String strDefName,
                         int nStatus) throws NamespaceException, ComponentCreationException {
    int nResult = nStatus;  // assume no-op

    // do stream handling to set bytes as needed.
	if (null == bytes) {
		// if a method has failed, then we want
		// to delete the attribute that was added!
		if (isUpdatingMethod()) {
			try	{
				m_methodNS.deleteAttribute(strDefName);
			} catch(NamespaceException ne) {
				// this should not be necessary b/c we did not find
				// an attribute.  If we do, then we'll believe we deleted it.
			}
		}
	}
	else {
        // test to see if we are creating or adding.
        NDSObjectAttribute attr = null;
        if (isUpdatingMethod()) {
            attr =
                (NDSObjectAttribute)
                    m_methodNS.getAttribute(strDefName);
        }

        // The binary is wrapped in a stream value, because method code is stored in stream-syntax
        // attributes.
        StreamAttributeFactory saf = new StreamAttributeFactory(bytes);

        // too ugly to put inline... we do it every time we write.
        ValueComponent component =
            NDSSyntax.SYN_STREAM.
                createValueComponent(saf);

        // one more test... if we have exists business, then lets
        // just update the thing.
        if (null == attr) {
			try {
                // the attribute gets applied on a class/superclass basis,
                // rather than at the tree root.
            	NDSAttributeDefinition attrDef =
                	(NDSAttributeDefinition)getNameSpace().
                    	getAttributeDefinition(
                       	     getContainer(),
                         	    strDefName);

            	attr = new NDSObjectAttribute(attrDef);
            	attr.addComponent(component);
            	alAttributes.add(attr);
            	nResult = 1;
        	}
        	catch(SPIException ignored) { D.log(ignored); }
		}
		else {
            attr.removeAllComponents(); // get rid of old value...
            attr.addComponent(component);
            nResult = 1;
		}
	}
	
	return nResult;
}

private void autoCreateSequence() {
    /*
    Find the tree's Security Container Object
    Find the sasLoginPolicy Object under the Security Container
    if we have these, add a login sequence for the method and
    increment the login policy update counter, then save the object.
     */

    ObjectEntry oeTreeSecurity = null;
    ObjectEntry oeLoginPolicy = null;
    NSObject nsLoginPolicy = null;
    NDSObjectAttribute policyAttr = null;
    boolean bNewSequence = false;
    boolean bNewPolicy = false;
    ValueComponent oldLC = null;
    ValueComponent newLC = null;

    // get the login policy object entry from the tree.
    try {
        oeTreeSecurity =
            getNameSpace().getObjectEntry(getTreeOE(), "Security");
        oeLoginPolicy =
            NMASDSUtil.getLoginPolicyObject(getNameSpace(), oeTreeSecurity);
    }
    catch (SPIException ignored) { /* result will be null */ }

    // if we have a login policy object, then we may proceed.
    if (null != oeLoginPolicy) {
        // get the details so that we can dig out the login sequence attribute.
        try {
            nsLoginPolicy = getNameSpace().getDetails(oeLoginPolicy);
        }
        catch (SPIException ignored) { /* result will be null */ }

        // if we have the object, then we can move on.
        if (null != nsLoginPolicy) {
            // Our goal is to either update the attribute for the login policy
            // sequences or to create it from a new state.  We need to keep
            // the rest of the attributes as they are.
            setLoginSequenceCreated(true);

            // update the sequence with the new entry.  Since we don't
            // have a complex structure, just rewrite it!
            String[] astrMethodList = new String[1];
            astrMethodList[0] = getDataModel().getMethodName();

            // A one-method sequence is built, named after the method and graded with the method's
            // grade.
            LoginSequence seqAddition =
                new LoginSequence(astrMethodList[0], astrMethodList);
            seqAddition.setGrade(getDataModel().getMethodGrade());

            String astrSequence = seqAddition.formatSequence();

            // update the policy by snagging the attribute change it
            // with the new string for our policy and then update it.
            policyAttr = (NDSObjectAttribute)
                nsLoginPolicy.getAttribute("SAS:Login Sequence");

            if (null == policyAttr) {
                bNewSequence = true;

                try {
                    NDSAttributeDefinition adef =
                        (NDSAttributeDefinition)getNameSpace().
                            getAttributeDefinition(oeLoginPolicy, "SAS:Login Sequence");

                    policyAttr = new NDSObjectAttribute(adef);
                }

                catch (NamespaceException ne) { /* policyAttr will be null */ }
                catch (SPIException spi) {
                    // policyAttr will be null
                }
            }

            // time to update the login policy update attribute...
            NDSObjectAttribute nmaspolup = null;
            nmaspolup =
                (NDSObjectAttribute)nsLoginPolicy.
                    getAttribute("SAS:Login Policy Update");

            if (null == nmaspolup)
            {
                bNewPolicy = true;
                try
                {
                    NDSAttributeDefinition adef =
                        (NDSAttributeDefinition)getNameSpace().
                            getAttributeDefinition(oeLoginPolicy, "SAS:Login Policy Update");

                    nmaspolup = new NDSObjectAttribute(adef);
                }

                catch (NamespaceException ne) { /* nmaspolup will be null */ }
                catch (SPIException spi) {
                    // nmaspolup will be null
                }
            }
            else
            {
                // we need to get the current value into an Integer
                // so that we can update the attr's component.
                try
                {
                    bNewPolicy = false;
                    oldLC = (ValueComponent)
                        nmaspolup.getValueComponents().nextElement();

                    // The counter value is parsed from its text form and incremented by one; for
                    // example 7 becomes 8.
                    Integer oldUpdate = new Integer(oldLC.toString());
                    Integer newUpdate = new Integer(oldUpdate.intValue()+1);

                    newLC = NDSSyntax.SYN_INTEGER.createValueComponent(newUpdate);
                }
                catch(ComponentCreationException e) { }
            }

            // presumed error when policyAttr is null from
            // policyAttr creation above might exist...
            try {
                ValueComponent vc =
                    NDSSyntax.SYN_CI_STRING.
                        createValueComponent(astrSequence);

                if (null != policyAttr) {
                    // The new sequence is appended to the existing values, so earlier sequences
                    // are kept.
                    policyAttr.addComponent(vc); // drop the new sequence in.
                }
            }
            catch (ComponentCreationException ignored) { /* no recovery yet */ }
            catch (NamespaceException ignored) { /* no recovery yet */ }

            // then we need to update the entity in the tree
            if (bNewSequence) {
                try {
                    nsLoginPolicy.addAttribute(policyAttr);
                }
                catch (NamespaceException ne) { /* no recovery */ }
            }

            // time to modify the login policy object
            // and save the change to the tree.
            if (bNewPolicy)
            {
                try
                {
                    if (null != nmaspolup)
                    {
                        // A policy without a counter starts at 1.
                        nmaspolup.addComponent(
                            NDSSyntax.SYN_INTEGER.
                                createValueComponent(new Integer(1)));

                        nsLoginPolicy.addAttribute(nmaspolup);
                    }
                }

                catch(ComponentCreationException e) { }
                catch(NamespaceException e) { }
            }
            else
            {
                try
                {
                    // The old value is swapped for the incremented one, so the counter stays
                    // single-valued.
                    nmaspolup.replaceComponent(oldLC, newLC);
                }
                catch(NamespaceException ne) { }
            }

            // save the data
            try
            {
                // The sequence change and the counter change are saved together in one update.
                getNameSpace().update(nsLoginPolicy);
            }
            catch(SPIException ignored) { }
            catch(SnapinVetoException ignored) { }
        }
    }
}
/**
 * getContainer retrieves the container for the method, based on whether
 * or not we are handling a PPM method or not.
 */
private ObjectEntry getContainer() {
    ObjectEntry oeContainer = null;

    // Post-login methods live under their own container class and DN attribute. Both kinds are
    // located from the Security object.
    if (isPostLoginMethod())
    {
    	NDSNamespace nameSpace = getNameSpace();
		oeContainer =
    		getMethodContainerObject(
    			"sasPostLoginMethodContainer",
				"sasPostLoginMethodContainerDN",
				nameSpace,
				getSecurityObject(nameSpace));
    }

    else
    {
    	NDSNamespace nameSpace = getNameSpace();
		oeContainer =
    		getMethodContainerObject(
    			"SAS:Login Method Container",
				"SAS:Login Method Container DN",
				nameSpace,
				getSecurityObject(nameSpace));
    }

    return oeContainer;
}

/**
 * setDescriptionText: utility method to put the string into the object.
 *
 * @param String holding the buffered text for the description process.
 */
private void setDescriptionText(String s) {
    m_descriptionText = safeAssignment(s);
}
/**
 * setLogoFile saves the output file reference as an object member.
 *
 * @param File to be saved.
 */
private void setLogoFile(File f) {
    this.m_logoFile = f;
}
/**
 * updatePolicyCounter is a method to allow the user the chance to
 * increment the update instance counter for login methods to make
 * the system aware that there is a need to update the tree login
 * policies.  We will not be touching them here.
 */
private void updatePolicyCounter() {
    /*
    Find the tree's Security Container Object
    Find the sasLoginPolicy Object under the Security Container

     + Get the current counter value from the SAS:Login Policy Update
     + Increment by one and write it back.

    NOTE: if there is no login policy then we can exit gracefully from
    this mess.
     */

    ObjectEntry oeTreeSecurity = null;
    ObjectEntry oeLoginPolicy = null;
    NSObject nsLoginPolicy = null;
    NDSObjectAttribute policyAttr = null;
    boolean bNewAttribute = true;
    ValueComponent oldLC = null;
    ValueComponent newLC = null;

    // get the login policy object entry from the tree.
    try {
        oeTreeSecurity =
            getNameSpace().getObjectEntry(getTreeOE(), "Security");
        oeLoginPolicy =
            NMASDSUtil.getLoginPolicyObject(getNameSpace(), oeTreeSecurity);
    }
    catch (SPIException ignored) { /* result will be null */ }

    // if we have a login policy object, then we may proceed.
    if (null != oeLoginPolicy) {
        // get the details so that we can dig out the counter attribute.
        try {
            nsLoginPolicy = getNameSpace().getDetails(oeLoginPolicy);
        }
        catch (SPIException ignored) { /* result will be null */ }

        // if we have the object, then we can move on.
        if (null != nsLoginPolicy) {
            // time to update the login policy update attribute...
            policyAttr = (NDSObjectAttribute)
                nsLoginPolicy.getAttribute("SAS:Login Policy Update");

            // A missing counter attribute is created and set to 1 below.
            if (null == policyAttr) {
                bNewAttribute = true;
                try {
                    NDSAttributeDefinition adef =
                        (NDSAttributeDefinition)getNameSpace().
                            getAttributeDefinition(
                                oeLoginPolicy,
                                "SAS:Login Policy Update");

                    policyAttr = new NDSObjectAttribute(adef);
                }
                catch (NamespaceException ne) { D.log(ne); }
                catch (SPIException spi) { D.log(spi); }
            }
            else
            {
                // we need to get the current value into an Integer
                // so that we can update the attr's component.
                try
                {
                    bNewAttribute = false;
                    oldLC = (ValueComponent)
                        policyAttr.getValueComponents().nextElement();

                    Integer oldUpdate = new Integer(oldLC.toString());
                    Integer newUpdate = new Integer(oldUpdate.intValue()+1);

                    newLC = NDSSyntax.SYN_INTEGER.createValueComponent(newUpdate);
                }
                catch(ComponentCreationException e) { D.log(e); }
            }

            // The attribute can be null only when its definition could not be obtained. The update
            // still runs but carries no counter change.
            if (null != policyAttr) {
                // time to update the login policy object
                if (bNewAttribute)
                {
                    try
                    {
                        policyAttr.addComponent(
                            NDSSyntax.SYN_INTEGER.
                                createValueComponent(new Integer(1)));

                        nsLoginPolicy.addAttribute(policyAttr);
                    }

                    catch(ComponentCreationException e) { D.log(e); }
                    catch(NamespaceException e) { D.log(e); }
                }
                else
                {
                    try
                    {
                        policyAttr.replaceComponent(oldLC, newLC);
                    }
                    catch(NamespaceException ne) { D.log(ne); }
                }
            }

            try
            {
                getNameSpace().update(nsLoginPolicy);
            }

            catch(SPIException ignored) { D.log(ignored); }
            catch(SnapinVetoException ignored) { D.log(ignored); }
        }
    }
}

/**
 * readMethodConfigurationFile reads the config.txt entry of the nmf
 * archive into the model and resolves the files it names.
 *
 * @return List of error messages; empty when all went well.
 */
private List readMethodConfigurationFile(LoginMethodModel model,
                                            ZipFile archive) throws IOException {
    // configuration file support... we need to retrieve
    // representations of all of the library names and their respective
    // platform/directory server plugins.
    String win32NMAS4Client  = "";
    String win32NMAS4Server  = "";
    String netwareNMAS4Client  = "";
    String netwareNMAS4Server  = "";
    String solarisNMAS4Client  = "";
    String solarisNMAS4Server  = "";
    String linuxNMAS4Client  = "";
    String linuxNMAS4Server  = "";
    String hpuxNMAS4Client  = "";
    String hpuxNMAS4Server  = "";
    String aixNMAS4Client  = "";
    String aixNMAS4Server  = "";
    String strDescriptionFile = "";
    String strSchemaFile = "";
    String strLicenseFile = "";
    String strSupportFile = "";
    String strLogoFile = "";
    boolean bMethodName = false;
    boolean bVendor = false;
    boolean bGrade = false;
    boolean bIdentifier = false;
    boolean bType = false;
    boolean bVersion = false;
    int nLineNumber = 0;

    List alMessages = new ArrayList(10);    // allow for others to be returned

    // pull the config file out of the Zip
    ZipEntry ze = archive.getEntry("config.txt");
    if (null == ze) {
        alMessages.add("Unable to locate the configuration file in method file.");
    }
    else {
        BufferedInputStream bs =
            new BufferedInputStream(archive.getInputStream(ze));
        BufferedReader br = new BufferedReader(new InputStreamReader(bs));

        String line = null;
        while (null != (line = br.readLine())) {
            nLineNumber++;
            StringTokenizer st = new StringTokenizer(line, "=");
            // Only lines with exactly two '='-separated tokens are considered. Blank lines, lines
            // with no '=', and values that themselves contain '=' are skipped silently rather than
            // reported.
            if (2 == st.countTokens()) {
                String strKey = ((String)st.nextElement()).trim();
                String strVal = ((String)st.nextElement()).trim();

                if ("name".equalsIgnoreCase(strKey)) {
                    if (bMethodName) {
                        reportDuplicateEntry(alMessages, strKey);
                    }
                    else {
                        bMethodName = true;
                        model.setMethodName(strVal);
                    }
                }
                else if ("vendor".equalsIgnoreCase(strKey)) {
                    if (bVendor) {
                        reportDuplicateEntry(alMessages, strKey);
                    }
                    else {
                        bVendor = true;
                        model.setMethodVendor(strVal);
                    }
                }
                else if ("grade".equalsIgnoreCase(strKey)) {
                    if (bGrade) {
                        reportDuplicateEntry(alMessages, strKey);
                    }
                    else {
                        bGrade = true;
                        model.setMethodGrade(strVal);
                    }
                }
                else if ("method id".equalsIgnoreCase(strKey) ||
                    "methodid".equalsIgnoreCase(strKey) ||
                    "method number".equalsIgnoreCase(strKey)) {
                    if (bIdentifier) {
                        reportDuplicateEntry(alMessages, strKey);
                    }
                    else {
                        // The flag is set before parsing, so a second id line is reported as a
                        // duplicate even when the first one failed to parse.
                        bIdentifier = true;

                        // the id may be decimal, hexadecimal (prefixed by an
                        // x or X) or octal (prefixed by an o or O).
                        try {
                            int nIDX = -1;
                            int nFlag = 1; // noop if we don't prefix it
                            Long valueLongId = null;

                            // The id may be decimal, or carry an x/X prefix for hexadecimal or an
                            // o/O prefix for octal. Only the text after the first matching letter
                            // is parsed. For example "0x10001" parses "10001" in base 16 and
                            // "o200001" parses "200001" in base 8, and both give 65537. A bare
                            // "65537" is parsed in base 10.
                            if (-1 == (nIDX = strVal.indexOf('X'))) {
                                if (-1 == (nIDX = strVal.indexOf('x')))
                                {
                                    if (-1 == (nIDX = strVal.indexOf('O')))
                                    {
                                        if (-1 == (nIDX = strVal.indexOf('o')))
                                        {
                                            // 10001 || 0x10001 || o200001 all equal the same
                                             nFlag = 10;   // something without prefix
                                            valueLongId = Long.valueOf(strVal, nFlag);
                                        }
                                        else
                                        {
                                            // o200001.  yes, it has an o not a 0
                                            nFlag = 8;
                                            valueLongId =
                                                Long.valueOf(strVal.substring(nIDX+1), nFlag);
                                        }
                                    }
                                    else {
                                        // O200001.  yes, it has an O not a 0.
                                        nFlag = 8;
                                        valueLongId =
                                            Long.valueOf(strVal.substring(nIDX+1), nFlag);
                                    }
                                }
                                else {
                                    // 0x10001
                                    nFlag = 16;         // going to hexadecimal
                                    valueLongId =
                                        Long.valueOf(strVal.substring(nIDX+1), nFlag);
                                }
                            }
                            else {
                                nFlag = 16;         // going to hexadecimal
                                valueLongId =
                                    Long.valueOf(strVal.substring(nIDX+1), nFlag);
                            }

                            model.setMethodId(valueLongId);
                        }
                        catch (NumberFormatException e) {
                            // report to the caller that we do not like the
                            // strVal's format.
                            if (isSilentInstall()) {
                                // This message is built only for silent installs. With a UI
                                // context, a malformed id adds nothing to the list, and the
                                // identifier is still marked as seen, so no later "no id" message
                                // appears either.
                                StringBuffer buf =
                                    new StringBuffer(256);
                                buf.append(
                                    MessageFormat.
                                        format(
                                            StringUtil.
                                                getString(
                                                    "NMAS.CONFIG_FILE_ERROR_AT_LINE",
                                                    getUIContext()),
                                           new Integer(nLineNumber),
                                           line));
                                buf.append(
                                    StringUtil.
                                        getString(
                                            "NMAS.METHOD_ID_FORMAT_ERROR",
                                            getUIContext()));

                                alMessages.add(buf.toString());
                            }
                        }
                    }
                }
                else if ("method type".equalsIgnoreCase(strKey) ||
                            "methodType".equalsIgnoreCase(strKey)) {
                    if (bType) {
                        reportDuplicateEntry(alMessages, strKey);
                    }
                    else {
                        bType = true;

                        long  methodType = 0;

                        // support for the CertificateMethod bit (1)
                        if (-1 != strVal.toLowerCase().indexOf("certificate")) {
                            // Only the certificate bit (1) is ever set here. Any other text leaves
                            // the type at 0, and checkMethodType then writes no attribute.
                            methodType |= 1;
                        }
                        model.setMethodType(methodType);
                    }
                }
                else if ("schema file".equalsIgnoreCase(strKey) ||
                    "schemafile".equalsIgnoreCase(strKey)) {
                    strSchemaFile = checkValueAndReport(strVal, strSchemaFile, alMessages, strKey);
                }
                else if ("Method Version".equalsIgnoreCase(strKey)) {
                    if (bVersion) {
                        reportDuplicateEntry(alMessages, strKey);
                    }
                    else {
                        try {
                            model.setMethodVersion(Integer.parseInt(strVal));
                            // Unlike the id, the version flag is set only after a successful
                            // parse, so a later well-formed version line is still accepted.
                            bVersion = true;
                        }
                        catch (NumberFormatException ne) {
                            // report the bad version to the GUI
                            if (!isSilentInstall()) {
                                alMessages.add(
                                    StringUtil.
                                        getString("NMAS.CONFIGURATION_FILE_ENTRY_METHOD_VERSION_ERROR",
                                        getUIContext()));
                            }
                        }
                    }
                }
                else if ("description file".equalsIgnoreCase(strKey) ||
                    "descriptionfile".equalsIgnoreCase(strKey)) {
                    strDescriptionFile = checkValueAndReport(strVal, strDescriptionFile, alMessages, strKey);
                }

                else if ("license file".equalsIgnoreCase(strKey) ||
                    "licensefile".equalsIgnoreCase(strKey)) {
                    strLicenseFile = checkValueAndReport(strVal, strLicenseFile, alMessages, strKey);
                }
                else if ("support file".equalsIgnoreCase(strKey) ||
                    "supportfile".equalsIgnoreCase(strKey)) {
                    strSupportFile = checkValueAndReport(strVal, strSupportFile, alMessages, strKey);
                }
                else if ("logo file".equalsIgnoreCase(strKey) ||
                    "logofile".equalsIgnoreCase(strKey)) {
                    strLogoFile = checkValueAndReport(strVal, strLogoFile, alMessages, strKey);
                }
                else if ("LCM NetWare".equalsIgnoreCase(strKey)) {
                    netwareNMAS4Client = checkValueAndReport(strVal, netwareNMAS4Client, alMessages, strKey);
                }
                else if ("LSM NetWare".equalsIgnoreCase(strKey)) {
                    netwareNMAS4Server = checkValueAndReport(strVal, netwareNMAS4Server, alMessages, strKey);
                }
                else if ("LCM WINNT".equalsIgnoreCase(strKey)) {
                    win32NMAS4Client = checkValueAndReport(strVal, win32NMAS4Client, alMessages, strKey);
                }
                else if ("LSM WINNT".equalsIgnoreCase(strKey)) {
                    win32NMAS4Server = checkValueAndReport(strVal, win32NMAS4Server, alMessages, strKey);
                }
                else if ("LCM Solaris".equalsIgnoreCase(strKey)) {
                    solarisNMAS4Client = checkValueAndReport(strVal, solarisNMAS4Client, alMessages, strKey);
                }
                else if ("LSM Solaris".equalsIgnoreCase(strKey)) {
                    solarisNMAS4Server = checkValueAndReport(strVal, solarisNMAS4Server, alMessages, strKey);
                }
                else if ("LCM Linux".equalsIgnoreCase(strKey)) {
                    linuxNMAS4Client = checkValueAndReport(strVal, linuxNMAS4Client, alMessages, strKey);
                }
                else if ("LSM Linux".equalsIgnoreCase(strKey)) {
                    linuxNMAS4Server = checkValueAndReport(strVal, linuxNMAS4Server, alMessages, strKey);
                }
                else if ("LCM HPUX".equalsIgnoreCase(strKey)) {
                    hpuxNMAS4Client = checkValueAndReport(strVal, hpuxNMAS4Client, alMessages, strKey);
                }
                else if ("LSM HPUX".equalsIgnoreCase(strKey)) {
                    hpuxNMAS4Server = checkValueAndReport(strVal, hpuxNMAS4Server, alMessages, strKey);
                }
                else if ("LCM AIX".equalsIgnoreCase(strKey)) {
                    aixNMAS4Client = checkValueAndReport(strVal, aixNMAS4Client, alMessages, strKey);
                }
                else if ("LSM AIX".equalsIgnoreCase(strKey)) {
                    aixNMAS4Server = checkValueAndReport(strVal, aixNMAS4Server, alMessages, strKey);
                }
            }
        }
        br.close();

        // check to make sure that we have all of the parameters
        // filled in correctly...
        if (!bMethodName) {
            if (!isSilentInstall()) {
                alMessages.add(
                    StringUtil.
                        getString("NMAS.NO_METHOD_NAME_SPECIFIED",
                            getUIContext()));
            }
        }

        if (!bVendor) {
            if (!isSilentInstall()) {
                alMessages.add(
                    StringUtil.
                        getString("NMAS.NO_VENDOR_NAME_SPECIFIED",
                            getUIContext()));
            }
        }

        if (!bGrade) {
            if (!isSilentInstall()) {
                alMessages.add(
                    StringUtil.
                        getString("NMAS.NO_METHOD_GRADE_SPECIFIED",
                            getUIContext()));
            }
            else {
                alMessages.add("NMAS.NO_METHOD_GRADE_SPECIFIED");
            }
        }

        if (!bIdentifier) {
            if (!isSilentInstall()) {
                alMessages.add(
                    StringUtil.
                        getString("NMAS.NO_METHOD_ID_SPECIFIED",
                            getUIContext()));
            }
        }
    }

    // if for some reason we couldn't process the file, then
    // pass the message through to the caller.
    if (alMessages.isEmpty()) {
        // The schema file is looked up at the archive root (no directory), while the document
        // files sit under setup/<language>/.
        model.setSchemaFile(buildFileName(strSchemaFile, null, archive,
            "NMAS.SCHEMA_FILE_NOT_FOUND", alMessages));
        model.setDescriptionFile(buildFileName(strDescriptionFile, "setup", archive));
        model.setLicenseFile(buildFileName(strLicenseFile, "setup", archive,
            "NMAS.LICENSE_FILE_NOT_FOUND", alMessages));
        model.setSupportFile(buildFileName(strSupportFile, "setup", archive));
        model.setLogoFile(buildFileName(strLogoFile, "setup", archive));

        model.setLoginClientMethodNetWare(processFile(netwareNMAS4Client, archive, "NMAS.METHOD_CLIENT_NETWARE_TITLE", alMessages));
        model.setLoginServerMethodNetWare(processFile(netwareNMAS4Server, archive, "NMAS.METHOD_SERVER_NETWARE_TITLE", alMessages));
        model.setLoginClientMethodWINNT(processFile(win32NMAS4Client, archive, "NMAS.METHOD_CLIENT_WINNT_TITLE", alMessages));
        model.setLoginServerMethodWINNT(processFile(win32NMAS4Server, archive, "NMAS.METHOD_SERVER_WINNT_TITLE", alMessages));
        model.setLoginClientMethodSolaris(processFile(solarisNMAS4Client, archive, "NMAS.METHOD_CLIENT_SOLARIS_TITLE", alMessages));
        model.setLoginServerMethodSolaris(processFile(solarisNMAS4Server, archive, "NMAS.METHOD_SERVER_SOLARIS_TITLE", alMessages));
        model.setLoginClientMethodLinux(processFile(linuxNMAS4Client, archive, "NMAS.METHOD_CLIENT_LINUX_TITLE", alMessages));
        model.setLoginServerMethodLinux(processFile(linuxNMAS4Server, archive, "NMAS.METHOD_SERVER_LINUX_TITLE", alMessages));
        model.setLoginClientMethodHPUX(processFile(hpuxNMAS4Client, archive, "NMAS.METHOD_CLIENT_HPUX_TITLE", alMessages));
        model.setLoginServerMethodHPUX(processFile(hpuxNMAS4Server, archive, "NMAS.METHOD_SERVER_HPUX_TITLE", alMessages));
        model.setLoginClientMethodAIX(processFile(aixNMAS4Client, archive, "NMAS.METHOD_CLIENT_AIX_TITLE", alMessages));
        model.setLoginServerMethodAIX(processFile(aixNMAS4Server, archive, "NMAS.METHOD_SERVER_AIX_TITLE", alMessages));
    }

    return alMessages;
}
/**
 * The first non-empty value wins. A repeat is reported and the earlier value is kept.
 */
private String checkValueAndReport(String strNewValue, String strOldValue, List alMessages, String strKey)
{
    String strResult = strOldValue;

    if (hasString(strOldValue)) {
        reportDuplicateEntry(alMessages, strKey);
    }
    else {
        strResult = strNewValue;
    }

    return strResult;
}

// this version is used for doc file processing and does not
// report missing files.
private String buildFileName(String strFile, String strDir, ZipFile zipPackage) {
    return buildFileName(strFile, strDir, zipPackage, null, null);
}
private String buildFileName(String strFile,
                                String strDir,
                                ZipFile zipPackage,
                                String strMissingMsg,
                                List alMessages) {
    String strResult = "";
    String strFS = "/";
    String strLT = System.getProperty("user.language");

    // if we cannot find the language, then pick en
    if (null == strLT) {
        strLT = "en";
    }

    if (hasString(strFile)) {

        if (hasString(strDir)) {
            // the language is part of the search path.
            strResult = strDir + strFS + strLT + strFS + strFile;

            // The English fallback is tried only when the local language is not already "en". A
            // missing English file is therefore never re-checked.
            if ((null == zipPackage.getEntry(strResult)) &&
                !"en".equals(strLT)) {
                // try the english equivalent
                strResult = strDir + strFS + "en" + strFS + strFile;

                // if we don't find a file name, we populate an error
                // in the list for the caller
                if ((null == zipPackage.getEntry(strResult)) &&
                    hasString(strMissingMsg)) {
                    alMessages.add(strMissingMsg);
                    strResult = "";
                }
            }
        }
        else {
            // Without a directory the name is taken relative to the archive root, with no language
            // lookup.
            strResult = strFile;
            // if we cannot find the file, it is an error
            if ((null == zipPackage.getEntry(strResult)) &&
                hasString(strMissingMsg)) {
                alMessages.add(strMissingMsg);
                strResult = "";
            }
        }
    }

    return strResult;
}
/**
 * reportDuplicateEntry is used as a simply placeholder for the reporting
 * of a duplicate value in the configuration file.
 *
 * @param List of use when reporting... may be the only one we support later.
 * @param String representing the element that is duplicated.
 */
private void reportDuplicateEntry(List alMessages, String strDuplicate) {
    // Silent installs record the raw message key plus the entry name, because there is no UI
    // context to localize against.
    if (isSilentInstall()) {
        alMessages.
            add("NMAS.DUPLICATE_CONFIGURATION_FILE_ENTRY - " + strDuplicate);
    }
    else {
        alMessages.
            add(MessageFormat.
                    format(
                        StringUtil.
                            getString("NMAS.DUPLICATE_CONFIGURATION_FILE_ENTRY",
                                      getUIContext()), strDuplicate));
    }
}

/**
 * processFile is basically the zip entry guts that operate on things in a common manner.
 * This method uses the contents of strEntry to locate a file and copy that out to a byte
 * array.
 *
 * @param String representing the path to be used as the basic 'input' to everything that happens.
 * @param ZipFile representing the zip file setup for processing.  remember to close it yourself.
 * @param String with the title code for the platform.
 * @param List which is used to hold messages that we will wish to print out if not successful.
 * @return byte[] representing the stuff we are interested in.
 */
private byte[] processFile(String strEntry, ZipFile zipPackage, String titleCode, List alMessages)
{
	byte[] bResult = null;  // assume failure

	// if we have a value to work with, allow it to work.
	if (hasString(strEntry))
	{
		try
		{
			bResult = processMethodCode(zipPackage, strEntry);

			// A null result here means the named entry was not in the archive; it is reported as
			// an empty method file.
			if (null == bResult)
			{
				// error appropriately with the empty message
				reportFileError(
					alMessages, strEntry, titleCode, "NMAS.METHOD_FILE_EMPTY");
			}
		}

		catch (FileNotFoundException e) {
			reportFileError(
				alMessages, strEntry, titleCode, "NMAS.METHOD_FILE_NOT_FOUND");
		}

		catch (IOException ioe) {
			reportFileError(
				alMessages, strEntry, titleCode, "NMAS.METHOD_FILE_IO_ERROR");
		}
	}

	return bResult;
}

/**
 * reportFileError is an abstraction for the reporting of file errors.
 *
 * @param List containing the strings to send back to the caller.
 * @param String with the file to show
 * @param String with the title code to use
 * @param String representing the message code to flash along with the file
 */
private void reportFileError(List alMessages, String strEntry, String titleCode, String errorCode)
{
	// Silent mode joins the raw codes. GUI mode formats the localized message, with the entry as
	// argument {0} and the localized platform title as {1}.
	if (isSilentInstall())
	{
		alMessages.add(
			errorCode + " - " +
			strEntry + " - " +
			titleCode);
	}
	else
	{
		alMessages.add(
			MessageFormat.
				format(
					StringUtil.getString(errorCode, getUIContext()),
					strEntry,
					StringUtil.
						getString(titleCode, getUIContext())));
	}
}

/**
 * readSupportFile reads the support file out of the NMF archive through the
 * wrapping stream that we are using.
 *
 * @param ZipFile representing the zip file setup for processing.  remember to close it yourself.
 * @param String representing the entry name inside the archive.
 * @param boolean true keeps line breaks, false joins lines with spaces.
 * @return String with the content of the archive (may be multiple lines).
 */
private String readSupportFile(ZipFile zipPackage, String supportFile, boolean bTerminator)
    throws IOException
{
	StringBuffer buffer = new StringBuffer(256);
	ZipEntry ze = zipPackage.getEntry(supportFile);
	// A missing entry is signalled as FileNotFoundException so that callers can tell it apart from
	// other I/O failures.
	if (null == ze) {
		throw new FileNotFoundException(supportFile);
	}
	BufferedReader in =
		new BufferedReader(new InputStreamReader(zipPackage.getInputStream(ze)));
	String supportText = in.readLine();

	while (null != supportText) { // read and append...
		buffer.append(supportText);

		// With bTerminator true each line keeps a trailing newline. With false, lines are joined
		// with spaces; for example "a" / "b" becomes "a b ".
		if (bTerminator)
			buffer.append('\n');
		else
			buffer.append(' ');

		supportText = in.readLine();
	}

	return buffer.toString();
}
/**
 * This method will use the named entry to read the contents of the
 * archive method file for installation.
 *
 * @return byte[] representing the whole enchilada, or null if no such entry.
 */
private byte[]
processMethodCode(ZipFile zipPackage, String strZipEntry)
    throws IOException
{
	byte[] bytes = null;    // failure condition.

	// pull the method file out of the Zip
	ZipEntry ze = zipPackage.getEntry(strZipEntry);
	// A missing entry returns null rather than throwing. Callers treat null as "no binary for this
	// platform".
	if (null != ze)
{
		BufferedInputStream is =
			new BufferedInputStream(zipPackage.getInputStream(ze));

		// define our byte array to win the prize.
		int iSize = (new Long(ze.getSize())).intValue();
		bytes = new byte[iSize];
		if (is.read(bytes, 0, iSize) != iSize) {
			// this is an error. We could not complete the extraction
		}

		is.close();
	}

	return bytes;
}
/**
 * setDataModel saves the object reference for the incoming model the
 * user is giving us.
 *
 * @param LoginMethodModel representing the data we are to work with.
 */
private void setDataModel(LoginMethodModel in) {
    m_dataModel = in;
}
/**
 * getTaskContext is an accessor that obtains the task context for all
 * things that want to be processed on the login method pages.
 */
private TaskContext getTaskContext()
{
	// The UI context's task context takes precedence over the one passed to the constructor.
	TaskContext tc = m_taskContext;

	// prefer the task context of the UI context, if we have one
	if (null != getUIContext())
		tc = getUIContext().getTaskContext();

    return tc;
}
/**
 * setTaskContext is a mutator for setting up the object with the
 * task context that was bound to the request at issue.
 */
private void setTaskContext(TaskContext in) {
    m_taskContext = in;
}
/**
 * decodeMethodId method to handle the byte to number conversion
 * for the method supplied.
 *
 * @param byte[] holding the encoded method id from the object attribute.
 * @return Long representing the method id, or 0 for an unknown encoding.
 */
private Long decodeMethodId(byte[] bIn)
{
	long lBuilder = 0;
	Long lResult = null;

	// byte 0 is a length marker of 4; bytes 1..4 hold the id,
	// least significant byte first.
	if ((5 == bIn.length) && (4 == bIn[0]))
	{
		// Each byte is widened as unsigned before shifting, so a byte like 0xFF adds 255 rather
		// than -1. The four bytes are assembled least significant first into a non-negative long
		// below 2^32.
		lBuilder += UnsignedByteValue(bIn[1]);
		lBuilder += UnsignedByteValue(bIn[2]) << 8;
		lBuilder += UnsignedByteValue(bIn[3]) << 16;
		lBuilder += (long)UnsignedByteValue(bIn[4]) << 24;

		lResult = new Long(lBuilder);
	}
	else
	{
		lResult = new Long(0);
	}

	return lResult;
}

private int UnsignedByteValue(byte b)
	{
    	int i;

    	// Java bytes are signed, so negative values are lifted by 256 into the range 0..255. For
    	// example (byte)0xF0, which is -16, becomes 240.
    	if (b < 0)
        	i = b + 256;
    	else
        	i = b;

    	return i;
	}
	/**
	** isSilentInstall method used to determine if the caller is a
	** GUI or not.
	**
	** @return boolean true means that there is no GUI.
	*/
    private boolean isSilentInstall() {
        // The absence of a UI context defines silent mode. Messages are then collected as raw keys
        // instead of shown as error pages.
        return null == getUIContext();
    }
    /**
    ** getUIContext method used to obtain the reference to the
    ** container that is supporting the GUI for us.
    **
	** @return UIContext that may be null.
	*/
    private UIContext getUIContext() {
    	return m_uiContext;
    }

    /**
	** setUIContext method to allow the GUI to update the object with
	** its container so that the two may work together as expected.
	**
	** @param UIContext representing the GUI container on the calling
	**					side.
	*/
    private void setUIContext(UIContext in) {
		m_uiContext = in;
	}

	/**
	** setMethodName provides a means for the caller to import the method
	** name and track it over into the class itself.  The value is only
	** stored in the model once it has been validated.
	**
	** @param String artifact string to allow for method
	*/
    public void setMethodName(String in)
    {
		// filter out unchanged names
		if (!in.equals(getDataModel().getMethodName()))
		{
			int ndx = 1;	// everything is true by default!

			// test# 1 -- is it less than 64 characters b/c
			// entity names need to be like this...
			if (64 < in.length())
			{
				ndx = 0; // an error has occurred!
				if (!isSilentInstall())
				{
					String strMsg =
						eMFrameUtils.
							formatMessage(
								StringUtil.
									getString("NMAS.OBJECT_NAME_TOO_LONG_MSG",
											  getUIContext()),
										new String[]{in});

					eMFrameUtils.setErrorMessage(
						new PageException(
							StringUtil.getString("NMAS.OBJECT_NAME_TOO_LONG_TITLE", getUIContext()),
							strMsg),
						getTaskContext());
				}
			}

			// test 2 -- does it pass NMAS name character check
			if ((1 == ndx) && !isValidNMASName(in))
			{
				ndx = 0;
				if (!isSilentInstall())
				{
					String strMsg =
						eMFrameUtils.
							formatMessage(
								StringUtil.
									getString("NMAS.ILLEGAL_CHARACTER_USED_MSG", getUIContext()),
									new String[]{in});

					strMsg =
						strMsg + "  " +
						StringUtil.getString("NMAS.ILLEGAL_CHARACTERS", getUIContext());

					eMFrameUtils.setErrorMessage(
						new PageException(
							StringUtil.getString("NMAS.ILLEGAL_CHARACTER_USED_TITLE", getUIContext()),
							strMsg),
						getTaskContext());
				}
			}

			// test 3.  can we do the find without exceptions being thrown?
			try
			{
				// The existence check runs in the method's container, which depends on the
				// post-login flag.
				if ((1 == ndx) && getNameSpace().doesExist(getContainer(), in))
				{
					String strMsg =
						eMFrameUtils.
							formatMessage(
									StringUtil.
										getString("NMAS.OBJECT_NAME_ALREADY_USED_MSG", getUIContext()),
									new String[]{in});

					ndx = 0;
					// The already-used error is set even in silent mode, unlike the other two
					// checks.
					eMFrameUtils.setErrorMessage(
						new PageException(
							StringUtil.getString("NMAS.OBJECT_NAME_ALREADY_USED_TITLE", getUIContext()),
							strMsg),
						getTaskContext());
				}
			}
			catch(SPIException spie)
			{
				ndx = 0;
			}

			// if it looks good, then let's update the model
			if (1 == ndx)
				getDataModel().setMethodName(in);
		}
    }

	public String getMethodName()
	{
		return getDataModel().getMethodName();
	}

	public String getMethodVendor()
	{
		return getDataModel().getMethodVendor();
	}

	public String getMethodGrade()
	{
		return getDataModel().getMethodGrade();
	}
    public List getMethodList()
    {
        List alResult = new ArrayList(12);
        // Silent installs get an empty list, because the labels need a UI context for
        // localization.
        if (!isSilentInstall())
        {
            // add riders for results page
            addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginClientMethodWINNT(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_WINNT", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_CLIENT", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginServerMethodWINNT(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_WINNT", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_SERVER", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginClientMethodNetWare(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_NETWARE", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_CLIENT", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginServerMethodNetWare(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_NETWARE", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_SERVER", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginClientMethodSolaris(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_SOLARIS", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_CLIENT", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginServerMethodSolaris(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_SOLARIS", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_SERVER", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginClientMethodLinux(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_LINUX", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_CLIENT", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginServerMethodLinux(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_LINUX", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_SERVER", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginClientMethodAIX(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_AIX", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_CLIENT", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginServerMethodAIX(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_AIX", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_SERVER", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginClientMethodHPUX(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_HPUX", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_CLIENT", getUIContext()));
	        addMethodInfo(getUIContext(),
						  alResult,
						  getDataModel().getLoginServerMethodHPUX(),
						  StringUtil.getString("NMAS.METHOD_PLATFORM_HPUX", getUIContext()),
						  StringUtil.getString("NMAS.METHOD_SERVER", getUIContext()));
		}

		return alResult;
	}

    private void addMethodInfo(UIContext theContext,
							   List alLabels,
							   byte[] bMethodFile,
							   String strPlatform,
							   String strDirectory)
	{
		String strMsg = null;
		if (null != bMethodFile)
		{
			strMsg =
				eMFrameUtils.
					formatMessage(
						StringUtil.getString("NMAS.METHOD_SIZE_MSG", theContext),
						new Object[]{new Integer(bMethodFile.length)});
		}

		// Only platforms with a binary contribute entries, three labels each: component, platform
		// and size message.
		if (hasString(strMsg))
		{
			alLabels.add(strDirectory);
			alLabels.add(strPlatform);
			alLabels.add(strMsg);
		}
	}
	/**
	** hasLogoFile method used by the 'finish' page to determine
	** if there is a logo associated with this import of a method
	** into the tree.
	**
	** @return boolean flag indicating the disposition of the logo.
	*/
	public boolean hasLogoFile()
	{
		boolean bResult = false;	// assume no logo at all

		// if we have a logo file, and it exists then
		// we are good.
		if (null != getLogoFile())
		{
			if (getLogoFile().exists())
				bResult = true;
		}

		return bResult;
	}

	/**
	** getLogoFileName method to allow the caller to retrieve the
	** directory structured name of the logo file for display on the
	** finish page of the method install process.
	**
	** @return String with the logo path starting at /nps/, or empty
	**					when there is no logo
	*/
	public String getLogoFileName()
	{
		String strFilename = "";

		// as long as we have a model reference in place we
		// can test to see if we have a Logo defined at all.
		if (hasLogoFile())
		{
			// we need to format a filename for NPS to understand
			// that we support and handle.  In this case, we have
			// a local file that is currently being managed by NPS
			// and we are going to assign the format to a reference
			// available in the /nps portion of the tree.
			strFilename = getLogoFile().getAbsolutePath().replace('\\', '/');
			// The path is cut at "/nps/" so it can be served relative to the web application. A
			// path without "/nps/" has no such segment to cut at.
			strFilename = strFilename.substring(strFilename.indexOf("/nps/"));
		}

		return strFilename;
	}
	/**
	** This method is called to test the name of the context being
	** supplied to determine whether or not it is suitable for naming
	** an object. It has a NMAS flavor that we are supporting for this
	** extension.
	**
	** @param String supplying the potential name for the object
	**
	** @return boolean true means that the name is acceptable
	**					false means that we cannot use it
	*/
	private boolean isValidNMASName(String strName)
	{
		boolean bResult = true;		// assume success/pass
		char[] characters = {
			'{',
			'}',
			'<',
			'>',
			';',
			':',
			',',
			'.',
			'\'',
			'`',
			'\"',
			'\\',
			'|',
			'@'};

		// ok, now test to make sure there are no exceptions here
		for(int i=0; i<characters.length; i++)	{
			// Scanning stops effectively once any forbidden character is found.
			if (bResult) {	// as long as we are still in for a penny...
				if (-1 != strName.indexOf(characters[i])) {
					bResult = false;	// an error exists...
				}
			}
	 	}

		return bResult;
	}

	/**
	** getMethodOE method to return the object entry of the method
	** object, either the existing one or the one we created.  It may
	** be null.
	*/
	private ObjectEntry getMethodOE()
	{
		return m_methodOE;
	}
	/**
	** setMethodOE method to save the object entry for the already existing
	** method in either class.  We reuse this variable on addition b/c the
	** code will not complete successfully if we have existing instances
	** of a method.
	**
	** @param ObjectEntry representing the already existing method
	*/
	private void setMethodOE(ObjectEntry oe)
	{
		m_methodOE = oe;
	}

	/**
	** setUpdatingMethod method to mark whether we are updating an
	** already installed method rather than installing a new one.
	*/
	private void setUpdatingMethod(boolean in)
	{
		m_updating = in;
	}
	/**
	** isUpdatingMethod determines if we are trying to get the
	** install to match the method that is already installed
	** using the MethodOE reference.
	**
	** @return boolean flag that when 'true' indicates that we
	**				are updating the method and when 'false'
	**				we are doing it new.
	*/
	public boolean isUpdatingMethod()
	{
		return m_updating;
	}
	/**
	** readData method used to load up the method data for the current
	** method based on our current knowledge of it in the tree, as
	** obtained by the MethodOE.  The data is kept in our currentMethod
	** variable.
	*/
	protected void readData()
	{
		try
		{
			// get the details of the existing method object
			m_methodNS = getNameSpace().getDetails(getMethodOE());

			// populate the object with the data.
			m_currentMethod = new LoginMethodModel();

			NDSObjectAttribute methodCN =
				(NDSObjectAttribute)m_methodNS.getAttribute("CN");
			NDSObjectAttribute description =
				(NDSObjectAttribute)m_methodNS.getAttribute("Description");
			NDSObjectAttribute methodVendor =
				(NDSObjectAttribute)m_methodNS.getAttribute("SAS:Method Vendor");
			NDSObjectAttribute methodGrade =
				(NDSObjectAttribute)m_methodNS.getAttribute("SAS:Advisory Method Grade");
			NDSObjectAttribute methodNumber =
				(NDSObjectAttribute)m_methodNS.getAttribute("SAS:Method Identifier");
			NDSObjectAttribute methodVersion =
				(NDSObjectAttribute)m_methodNS.getAttribute("sasMethodVersion");


			if (null != methodCN)
			{
				Enumeration enumeration = methodCN.getValueComponents();
				if (enumeration.hasMoreElements())
				{
					m_currentMethod.
						setMethodName(enumeration.nextElement().toString());
				}
			}

			if ((null != description) &&
				description.getValueComponents().hasMoreElements())
			{
					// the description is not used
			}

			if (null != methodVendor)
			{
				Enumeration enumeration = methodVendor.getValueComponents();
				if (enumeration.hasMoreElements())
				{
					m_currentMethod.
						setMethodVendor(enumeration.nextElement().toString());
				}
			}

			if (null != methodGrade)
			{
				Enumeration enumeration = methodGrade.getValueComponents();
				if (enumeration.hasMoreElements())
				{
					m_currentMethod.
						setMethodGrade(enumeration.nextElement().toString());
				}
			}

			if (null != methodNumber)
			{
				Enumeration enumeration = methodNumber.getValueComponents();
				if (enumeration.hasMoreElements())
				{
					// The stored identifier is decoded the same way as in the duplicate scan, so
					// both comparisons see the same id.
					HexValue hv = (HexValue)enumeration.nextElement();
					byte[] bytes = hv.getValue();

					m_currentMethod.setMethodId(decodeMethodId(bytes));
				}
			}
			if (null != methodVersion)
			{
				Enumeration enumeration = methodVersion.getValueComponents();
				if (enumeration.hasMoreElements())
				{
					LongValue lv = (LongValue)enumeration.nextElement();
					// The stored long version is narrowed to int to match the model.
					m_currentMethod.setMethodVersion((int)lv.getValue());
				}
			}
		}
		catch(SPIException e)
		{
		}
	}

	public void setUpdateOE(ObjectEntry in)
	{
		// Setting a null entry switches back to a fresh install. A non-null entry loads the
		// current method before updating mode is enabled.
		setMethodOE(in);
		if (null != in)
			readData();
		setUpdatingMethod(null != in);
	}

	/**
	** hasPlugin method to determine if the caller needs to worry about
	** installing a plugin file.
	**
	** @return boolean true if a plugin file was provided in this NMF file.
	*/
	public boolean hasPlugin()
	{
		// True only after checkForPlugin has extracted at least one .npm entry.
		return 0 < m_pluginList.size();
	}
	/**
	** setLoginSequenceCreated method to allow the class to establish for
	** the looker on that we have created a login sequence for the method.
	**
	** @param boolean flag indicating the creation of a login sequence
	**			for this method.
	*/
	private void setLoginSequenceCreated(boolean in)
	{
		m_loginSequenceCreated = in;
	}
	/**
	** loginSequenceCreated method to allow the looker-on to determine
	** whether a login sequence has been created in the tree for this
	** login method.  It is only meaningful after an install call.
	**
	** @return boolean true if the sequence was created
	*/
	public boolean loginSequenceCreated()
	{
		return m_loginSequenceCreated;
	}
	/**
	** getPluginResults method to allow callers to determine whether
	** the plugin completed when it was installed.
	**
	** @return String[] containing error/status information about the
	**				plugin installation process...
	*/
	public String[] getPluginResults()
	{
		return m_pluginResults;
	}
	/**
	** setPluginResults method to save the plugin result data for later
	** processing and assessment.
	**
	** @param String[] provided by the mgr's result.
	*/
	private void setPluginResults(String[] in)
	{
		m_pluginResults = in;
	}


/*
** F I E L D S
*/

// handles installs driven by a GUI.
private UIContext m_uiContext;
// task context used for error reporting.
private TaskContext m_taskContext;

// underlies the task of handling the method installation
	// modeling
private LoginMethodModel m_dataModel;
private LoginMethodModel m_currentMethod; // current method model
	// naming artifacts
private String m_configFilename = "";
	// tracking and housekeeping artifacts
private String m_configFilePath = "";
	// true when installing a post login (ppm) method
private boolean m_postLoginMethod;
	// data artifacts
private String m_supportText;
private String m_schemaText;
	// listing
private List m_pluginList;
private boolean m_duplicateMethodError;
private List m_errorMessages = new ArrayList(0);
	// our tree representation
private NDSNamespace m_nameSpace;
	// licensing notice must have a readable file... we use this
	// governor to regulate the number of errors that we report
private boolean m_licenseFileFailure;
private String m_licenseText;
private String m_descriptionText;
private File m_logoFile;

	// Method update housekeeping.
private boolean m_createSequenceRequested;
private ObjectEntry m_methodOE;
private NSObject m_methodNS;
private boolean m_updating;
private boolean m_loginSequenceCreated;
private String[] m_pluginResults;
}
