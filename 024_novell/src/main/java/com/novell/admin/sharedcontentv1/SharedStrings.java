package com.novell.admin.sharedcontentv1;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;
import java.text.MessageFormat;

import novell.jclient.JCException;

/**
 * Convenience wrapper of eMFrame string services, plus common strings.
 * 
 */
public class SharedStrings {

	// markers
	/**
	 * Shared resources marker: denotes start of resource key.
	 * 
	 */
	public static final String SHARED_RES_START_MARKER = "RES:";
	/**
	 * StringTag resources marker: denotes patch to resource key.
	 * 
	 */
	public static final String SHARED_RES_PATCH_MARKER = ":PATCH:";

	// common strings
	/**
	 * false.
	 * 
	 */
	public static final String SHARED_FALSE = "Shared.Common.False";
	/**
	 * Language to use as default when no language is specified in the
	 * environment.
	 * 
	 */
	public static final String SHARED_LANGUAGE = "Shared.Lang";
	/**
	 * true.
	 * 
	 */
	public static final String SHARED_TRUE = "Shared.Common.True";

	// RPC strings

	public static final String RPC_DN_NOT_OF_CLASS = "Shared.RPC.DNNotOfClass";
	/**
	 * The constants below are resource keys looked up in the shared bundle, not display text.
	 */
	public static final String RPC_NO_DN = "Shared.InternalError.NoDN";
	public static final String RPC_NOT_IMPLEMENTED = "Shared.InternalError.NotImplemented";

	// XML Util strings

	public static final String XMLUTIL_DWIZ_EXPORT_LIBRARY_DESCRIPTION = "Shared.XMLUtil.DWiz.LibraryContextDescription";
	public static final String XMLUTIL_DWIZ_EXPORT_LIBRARY_DESCRIPTION_LIBONLY = "Shared.XMLUtil.DWiz.LibraryContextDescription.LibOnly";
	public static final String XMLUTIL_DWIZ_EXPORT_LIBRARY_PROMPT = "Shared.XMLUtil.DWiz.LibraryContextQuery";
	public static final String XMLUTIL_DWIZ_EXPORT_RBE_PROFILE_BASE_DESCRIPTION = "Shared.XMLUtil.DWiz.RBEProfileBaseDNDescription";
	public static final String XMLUTIL_DWIZ_EXPORT_RBE_PROFILE_BASE_PROMPT = "Shared.XMLUtil.DWiz.RBEProfileBaseDNQuery";
	public static final String XMLUTIL_DWIZ_EXPORT_RBE_PROFILE_IDENTITY_DESCRIPTION = "Shared.XMLUtil.DWiz.RBEProfileIdentityDNDescription";
	public static final String XMLUTIL_DWIZ_EXPORT_RBE_PROFILE_IDENTITY_PROMPT = "Shared.XMLUtil.DWiz.RBEProfileIdentityDNQuery";

	// exception strings

	public static final String EXCEPTION_COMPONENT_CREATION_EXCEPTION = "Shared.Java.EXCEPTION_COMPONENT_CREATION_EXCEPTION";
	public static final String EXCEPTION_HEADER = "Shared.Java.EXCEPTION_HEADER";
	public static final String EXCEPTION_IO_EXCEPTION = "Shared.Java.EXCEPTION_IO_EXCEPTION";
	public static final String EXCEPTION_JC_EXCEPTION = "Shared.Java.EXCEPTION_JC_EXCEPTION";
	public static final String EXCEPTION_NAMESPACE_EXCEPTION = "Shared.Java.EXCEPTION_NAMESPACE_EXCEPTION";
	public static final String EXCEPTION_SHARED_EXCEPTION = "Shared.Java.EXCEPTION_SHARED_EXCEPTION";
	public static final String EXCEPTION_SHARED_PAGE_EXCEPTION = "Shared.Java.EXCEPTION_SHARED_PAGE_EXCEPTION";
	public static final String EXCEPTION_SNAPIN_VETO_EXCEPTION = "Shared.Java.EXCEPTION_SNAPIN_VETO_EXCEPTION";
	public static final String EXCEPTION_SPI_EXCEPTION = "Shared.Java.EXCEPTION_SPI_EXCEPTION";
	public static final String EXCEPTION_UNHANDLED_EXCEPTION = "Shared.Java.EXCEPTION_UNHANDLED_EXCEPTION";

	// standard tag strings
	/**
	 * Prefix to aid in localization of standard lib labels on banners etc.
	 * 
	 */
	public static final String TAG_BANNER_LABEL_BASE = "Shared.Tag.Banner.Label.";
	/**
	 * Resource key for alt text to use on a modal dialog 'close this window'
	 * button.
	 * 
	 */
	public static final String TAG_IMAGE_CLOSE_ALT = "Shared.Tag.Image.CloseAlt";

	/**
	 * Maps a boolean to the localized text of SHARED_TRUE or SHARED_FALSE, so the output is in the
	 * context's language rather than the literal "true" or "false".
	 */
	public static String bToS(boolean pValue, TaskContext pContext) {

		String tmpResource;
		if (pValue) {
			tmpResource = SHARED_TRUE;
		}
		else {
			tmpResource = SHARED_FALSE;
		}

		return getString(tmpResource, pContext);

	}

	/**
	 * Formats the localized string for a resource key from the shared
	 * resources bundle.
	 * 
	 * @param pResourceKey
	 *            resource key, fully qualified
	 * @param pArgs
	 *            argument(s)
	 * @param pContext
	 *            task context
	 * @return formatted and localized string
	 */
	public static String getFormattedString(String pResourceKey,
			Object[] pArgs, TaskContext pContext) {

		return getFormattedString(pResourceKey, pArgs, pContext, "SharedResources");

	}

	/**
	 * Formats the localized string for a resource key from the given bundle
	 * with <code>MessageFormat</code>.
	 * 
	 * @param pResourceKey
	 *            resource key, fully qualified
	 * @param pArgs
	 *            arguments
	 * @param pContext
	 *            task context
	 * @param pBundleName
	 *            name of bundle to search
	 * @return formatted and localized string
	 */
	public static String getFormattedString(String pResourceKey,
			Object[] pArgs, TaskContext pContext, String pBundleName) {

		// The looked-up pattern is parsed with MessageFormat, so a single quote in the resource
		// text escapes and is not printed, and braces mark argument slots; for example "Found {0}
		// items" with pArgs {"3"} gives "Found 3 items".
		return (new MessageFormat(getString(pResourceKey, pContext, pBundleName))).format(pArgs);

	}

	/**
	 * Convenience wrapper around the <code>getLocalizedString()</code> method
	 * on <code>eMFrameUtils</code> that uses the shared resources bundle.
	 * 
	 * @param pResourceKey
	 *            resource key
	 * @param pContext
	 *            task context
	 * @return localized string
	 */
	public static String getString(String pResourceKey, TaskContext pContext) {

		return getString(pResourceKey, pContext, "SharedResources");

	}

	/**
	 * Convenience wrapper around the <code>getLocalizedString()</code> method
	 * on <code>eMFrameUtils</code>.
	 * 
	 * @param pResourceKey
	 *            resource key, fully qualified
	 * @param pContext
	 *            task context
	 * @param pBundleName
	 *            name of bundle to search
	 * @return localized string
	 */
	public static String getString(String pResourceKey, TaskContext pContext,
			String pBundleName) {

		return eMFrameUtils.getLocalizedString(pBundleName, pResourceKey, pContext);

	}

	/**
	 * If valid string, returns exception's message(), otherwise returns
	 * exceptions toString().
	 * 
	 * @param pThrowable
	 *            exception
	 * @return display string
	 */
	public static String getThrowableDisplayString(Throwable pThrowable) {

		// A null pThrowable throws NullPointerException here. If the localized message fails
		// SharedUtil.hasString, toString() is used instead, which includes the class name.
		String tmpString = pThrowable.getLocalizedMessage();
		if (!SharedUtil.hasString(tmpString)) {
			tmpString = pThrowable.toString();
		}

		return tmpString;

	}

	/**
	 * Maps shared content's exception types to resource keys in shared
	 * resources.
	 * 
	 * <p/>
	 * Currently handles:
	 * <ul>
	 * <li>ComponentCreationException
	 * <li>IOException
	 * <li>JCException
	 * <li>NamespaceException
	 * <li>SharedException
	 * <li>SharedPageException
	 * <li>SnapinVetoException
	 * <li>SPIException
	 * </ul>
	 * 
	 * @param pThrowable
	 *            exception
	 * @return resource key
	 */
	public static String mapThrowableToKey(Throwable pThrowable) {

		// Branch order matters: the first instanceof match wins, so a subclass check placed after
		// its superclass could never be reached. Any type not listed, including null, falls
		// through to EXCEPTION_UNHANDLED_EXCEPTION.
		String tmpResult = null;

		// check for exception type
		if (pThrowable instanceof ComponentCreationException) {
			tmpResult = EXCEPTION_COMPONENT_CREATION_EXCEPTION;

		} else if (pThrowable instanceof IOException) {
			tmpResult = EXCEPTION_IO_EXCEPTION;

		} else if (pThrowable instanceof JCException) {
			tmpResult = EXCEPTION_JC_EXCEPTION;

		} else if (pThrowable instanceof NamespaceException) {
			tmpResult = EXCEPTION_NAMESPACE_EXCEPTION;

		} else if (pThrowable instanceof SharedException) {
			tmpResult = EXCEPTION_SHARED_EXCEPTION;

		} else if (pThrowable instanceof SharedPageException) {
			tmpResult = EXCEPTION_SHARED_PAGE_EXCEPTION;

		} else if (pThrowable instanceof SnapinVetoException) {
			tmpResult = EXCEPTION_SNAPIN_VETO_EXCEPTION;

		} else if (pThrowable instanceof SPIException) {
			tmpResult = EXCEPTION_SPI_EXCEPTION;

		} else {
			tmpResult = EXCEPTION_UNHANDLED_EXCEPTION;

		}

		return tmpResult;

	}

	/**
	 * The inverse of bToS: a value is true only when it matches the localized SHARED_TRUE text,
	 * ignoring case. Null, empty or any other text gives false, and the literal "true" gives true
	 * only if that is the localized text.
	 */
	public static boolean sToB(String pValue, TaskContext pContext) {

		boolean tmpResult = SharedUtil.hasString(pValue);
		if (tmpResult) {
			// The comparison is against the context's localized text, so a value stored under one
			// language may not round-trip under another.
			tmpResult = pValue.equalsIgnoreCase(getString(SHARED_TRUE, pContext));
		}

		return tmpResult;

	}

}
