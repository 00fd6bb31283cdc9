package com.novell.admin.rwiz;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;

/**
 * Message IDs and accessors for retrieval of localized replica wizard messages.
 */
public class RWizStrings
{
	// from dsutil

	public static final String DSUTIL_INTERR_BOGUS_COPY_FILTER_REQUEST =
		"RWiz.Java.DSUTIL_INTERR_BOGUS_COPY_FILTER_REQUEST";
	public static final String DSUTIL_ERR_CANT_ACCESS_SOURCE_FILTER =
		"RWiz.Java.DSUTIL_ERR_CANT_ACCESS_SOURCE_FILTER";
	public static final String DSUTIL_ERR_NO_SOURCE_FILTER =
		"RWiz.Java.DSUTIL_ERR_NO_SOURCE_FILTER";
	public static final String DSUTIL_ERR_CANT_ACCESS_DEST_FILTER =
		"RWiz.Java.DSUTIL_ERR_CANT_ACCESS_DEST_FILTER";
	public static final String DSUTIL_WARN_COPY_SRC_IS_DEST =
		"RWiz.Java.DSUTIL_WARN_COPY_SRC_IS_DEST";

	// exception messages

	public static final String COMPONENT_CREATION_EXCEPTION =
		"RWiz.Java.COMPONENT_CREATION_EXCEPTION";
	public static final String EXCEPTION_HEADER = "RWiz.Java.EXCEPTION_HEADER";
	public static final String IO_EXCEPTION = "RWiz.Java.IO_EXCEPTION";
	public static final String NAMESPACE_EXCEPTION =
		"RWiz.Java.NAMESPACE_EXCEPTION";
	public static final String SNAPIN_VETO_EXCEPTION =
		"RWiz.Java.SNAPIN_VETO_EXCEPTION";
	public static final String SPI_EXCEPTION = "RWiz.Java.SPI_EXCEPTION";
	public static final String UNHANDLED_EXCEPTION =
		"RWiz.Java.UNHANDLED_EXCEPTION";

	// general errors

	public static final String ALL_ATTRIBUTES = "RWiz.Java.ALL_ATTRIBUTES";
	public static final String ERR_CANT_GET_NAMESPACE =
		"RWiz.Java.ERR_CANT_GET_NAMESPACE";
	public static final String ERR_CANT_GET_USER_OE =
		"RWiz.Java.ERR_CANT_GET_USER_OE";

	public static final String ERR_DS_DOES_NOT_SUPPORT_FILTERED_REPLICAS =
		"RWiz.Java.ERR_DS_DOES_NOT_SUPPORT_FILTERED_REPLICAS";
	public static final String ERR_EMPTY_OBJECT_DN =
		"RWiz.Java.ERR_EMPTY_OBJECT_DN";
	public static final String ERR_EMPTY_CLASS_NAME =
		"RWiz.Java.ERR_EMPTY_CLASS_NAME";
	public static final String ERR_EXCEPTION = "RWiz.Java.ERR_EXCEPTION";
	public static final String ERR_FILTER_STRING_NOT_FORMATED_CORRECTLY =
		"RWiz.Java.ERR_FILTER_STRING_NOT_FORMATED_CORRECTLY";
	public static final String ERR_READ_FILTER_HEADER =
		"RWiz.Java.ERR_READ_FILTER_HEADER";
	public static final String ERR_READ_FILTER_DETAILS =
		"RWiz.Java.ERR_READ_FILTER_DETAILS";
	public static final String ERR_READ_FILTER_UNKNOWN_OBJECT =
		"RWiz.Java.ERR_READ_FILTER_UNKNOWN_OBJECT";
	public static final String ERR_SAVE_FILTER_HEADER =
		"RWiz.Java.ERR_SAVE_FILTER_HEADER";
	public static final String ERR_SAVE_FILTER_DETAILS =
		"RWiz.Java.ERR_SAVE_FILTER_DETAILS";
	public static final String ERR_SAVE_FILTER_UNKNOWN_OBJECT =
		"RWiz.Java.ERR_SAVE_FILTER_UNKNOWN_OBJECT";
	public static final String ERR_TITLE_INITIALIZING_PLUGIN =
		"RWiz.Java.ERR_TITLE_INITIALIZING_PLUGIN";
	public static final String ERR_TITLE_READ_LIST_OF_ATTRIBUTES =
		"RWiz.Java.ERR_TITLE_READ_LIST_OF_ATTRIBUTES";
	public static final String ERR_TITLE_READ_LIST_OF_CLASSES =
		"RWiz.Java.ERR_TITLE_READ_LIST_OF_CLASSES";

	public static final String ERR_UNKNOWN_CLASS_NAME =
		"RWiz.Java.ERR_UNKNOWN_CLASS_NAME";

	/**
	 * Given a string in MessageFormat with embedded "{n}" elements, replace them
	 * with the given arguments and return the string.
	 *
	 * @param stringName -		String containing JAVA MessageFormat style
	 *							"{n}" elements.
	 * @param formatArguments - 	Objects to insert into those positions.
	 */
	public static String formatString (String stringName,
									   Object[] formatArguments)
	{
		// The text is a MessageFormat pattern, so single quotes in localized messages are escape
		// characters and must be doubled.
		MessageFormat msgFormat = new MessageFormat (stringName);
		return new String (msgFormat.format (formatArguments));
	}

	public static String getFormattedString (String stringArtifact,
									   		 Object [] formatArguments,
									   		 TaskContext taskContext)
	{
		// Localized first and then formatted, so the {n} positions come from the translated
		// message.
		String unformattedString = RWizStrings.getString (stringArtifact, taskContext);
		return formatString (unformattedString, formatArguments);
	}

	/**
	 * A wrapper which retrieves a localized message and returns it to the caller.
	 *
	 * @param messageID -	Key of the message in the resource bundle.
	 * @param taskContext - Used to pick the localized message.
	 */
	public static String getString (String messageID,
						   			TaskContext taskContext)
	{
		// Messages come from the RWizResources bundle using the locale chosen through the task
		// context.
		return eMFrameUtils.getLocalizedString ("RWizResources",
												   messageID,
												   taskContext);
	}
}
