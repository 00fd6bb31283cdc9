/*
 * Holds data about one role: its display name, role, collection and creator FDN strings, and its
 * creation date, kept both as a String and as a Date. Getters and setters read and replace each
 * field directly, with no checks.
 */
package com.novell.emframe.fw;

import java.util.Date;

public class CustomRolesClass {
	private String roleDisplayName;
	private String roleFDN;
	private String collectionFDN;
	private String creatorFDN;
	private String creationDate;	
	private java.util.Date	date;

	
	/**
	 * Strings start empty rather than null, but date stays null until set.
	 */
	public CustomRolesClass(){
		roleDisplayName="";
		roleFDN="";
		collectionFDN="";
		creatorFDN="";
		creationDate="";
		date=null;
		}
		/**
		 * Values are stored as given. Nothing keeps creationDate and date consistent with each
		 * other.
		 */
		public CustomRolesClass(String roleDisplayName,String roleFDN,String collectionFDN
				,String creatorFDN,String creationDate,Date date){
			this.roleDisplayName=roleDisplayName;
			this.roleFDN=roleFDN;
			this.collectionFDN=collectionFDN;
			this.creatorFDN=creatorFDN;
			this.creationDate=creationDate;
			this.date=date;
		}
		public String getRoleDisplayName() {
			return roleDisplayName;
		}
		public void setRoleDisplayName(String roleDisplayName) {
			this.roleDisplayName = roleDisplayName;
		}
		public String getRoleFDN() {
			return roleFDN;
		}
		public void setRoleFDN(String roleFDN) {
			this.roleFDN = roleFDN;
		}
		public String getCollectionFDN() {
			return collectionFDN;
		}
		public void setCollectionFDN(String collectionFDN) {
			this.collectionFDN = collectionFDN;
		}
		public String getCreatorFDN() {
			return creatorFDN;
		}
		public void setCreatorFDN(String creatorFDN) {
			this.creatorFDN = creatorFDN;
		}
		public String getCreationDate() {
			return creationDate;
		}
		public void setCreationDate(String creationDate) {
			this.creationDate = creationDate;
		}
		public Date getDate() {
			return date;
		}
		public void setDate(Date date) {
			this.date = date;
		}
	
	
	
}
