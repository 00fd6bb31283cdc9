/*
 * Holds one set of login credentials as fixed values: user name, password, context, tree and
 * label, plus flags for being the default login and for saving the password. The constructor sets
 * each field once and the getters only return them. Being Serializable, instances can be stored or
 * sent as bytes.
 */
package com.novell.iManager.gadgets.iManager;

import java.io.Serializable;

/***************************************************************************
 * Provides a storage class for the properties of a group of credentials.
 */
public class iManBasicCredentials implements Serializable {

	private String userNameString = null;
	private String passwordString = null;
	private String contextString = null;
	private String treeString = null;
	private String credentialLabelString = null;
	private boolean isDefaultLogin = false;
	private boolean savePassword = false;

	/**
	 * Arguments are stored as given, with no check for null or empty values.
	 */
	public iManBasicCredentials(String userName, String password,
			String context, String tree, String credentialLabel,
			boolean useAsDefaultLogin, boolean saveThePassword) {
		super();
		userNameString = userName;
		passwordString = password;
		contextString = context;
		treeString = tree;
		credentialLabelString = credentialLabel;
		isDefaultLogin = useAsDefaultLogin;
		savePassword = saveThePassword;
	}

	public String getUserName() {
		return userNameString;
	}

	public String getPassword() {
		return passwordString;
	}

	public String getContext() {
		return contextString;
	}

	public String getTree() {
		return treeString;
	}

	public String getCredentialLabel() {
		return credentialLabelString;
	}

	public boolean getSavePassword() {
		return savePassword;
	}

	public boolean getIsDefault() {
		return isDefaultLogin;
	}

}
