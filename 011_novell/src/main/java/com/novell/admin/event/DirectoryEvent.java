/*
 * Defines a directory change event: an operation code, the entry before and after the change, and
 * user data. Each value is read through a getter and can be replaced through its paired setter.
 */
package com.novell.admin.event;

public interface DirectoryEvent {

	/**
	 * Pre-operation codes run from 0x0020 to 0x0025 and post-operation codes from 0x0010 to
	 * 0x0015, so each pre/post pair shares its low nibble (create is 0 in both) and differs only
	 * in the high nibble, 2 for pre and 1 for post.
	 */
	public static final int PRE_CREATE_EVENT = 0x0020;
	public static final int PRE_DELETE_EVENT = 0x0021;
	public static final int PRE_MOVE_EVENT = 0x0022;
	public static final int PRE_RENAME_EVENT = 0x0023;
	public static final int PRE_MODIFY_EVENT = 0x0024;
	public static final int PRE_MOO_MODIFY_EVENT = 0x0025;
	
	public static final int POST_CREATE_EVENT = 0x0010;
	public static final int POST_DELETE_EVENT = 0x0011;
	public static final int POST_MOVE_EVENT = 0x0012;
	public static final int POST_RENAME_EVENT = 0x0013;
	public static final int POST_MODIFY_EVENT = 0x0014;
	public static final int POST_MOO_MODIFY_EVENT = 0x0015;
	
	public static final String VETO_APPLY_ALL_RESPONSE = "VETO_APPLY_ALL_RESPONSE";
	public static final String VETO_SINGLE_RESPONSE = "VETO_RESPONSE_RESPONSE";

	Object getOldValue();

	Object getNewValue();
	
	public int getOperation();

	public Object getUserData();
	
	public void setOldValue(Object m);

	public void setNewValue(Object m);
	
	public void setOperation(int operation);

	public void setUserData(Object object);
}
