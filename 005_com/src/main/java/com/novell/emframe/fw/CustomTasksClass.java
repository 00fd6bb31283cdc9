/*
 * Holds one task row for a report: a display name, a task FDN, a collection FDN, a creator FDN, a
 * preformatted creation date text and the raw Date. It has plain getters and setters and does no
 * checking.
 */
package com.novell.emframe.fw;

import java.util.Date;

public class CustomTasksClass {
         private String taskDisplayName;
         private String taskFDN;
         private String collectionFDN;
         private String creatorFDN ;
         private String creationDate;
         private Date date;
       
                 /**
         * Default Constructor that sets all the string properties to empty strings and the date to null
         **/   
         public CustomTasksClass()
        {
	       // Strings start empty, so their getters return "" rather than null until set, while
	       // date stays null.
	       this.taskDisplayName = "";
	       this.taskFDN       = "";
	       this.collectionFDN        = "";
	       this.creatorFDN = "";
               this.creationDate="";
	       this.date=null;
        }

        /**
         * Stores the arguments as given, nulls included; the creationDate text and the date
         * instant are kept separately and not checked against each other.
         */
        public CustomTasksClass(String taskDisplayName, String taskFDN, String collectionFDN, String creatorFDN, String creationDate,Date date) {
               this.taskDisplayName = taskDisplayName;
               this.taskFDN         = taskFDN;
               this.collectionFDN   = collectionFDN;
               this.creatorFDN      = creatorFDN;
               this.creationDate    = creationDate;
               this.date=date;
        }
        
        public String getTaskDisplayName() {
            return taskDisplayName;
        }
        
        public void setTaskDisplayName(String taskDisplayName) {
            this.taskDisplayName = taskDisplayName;
        }
        
        public String getTaskFDN() {
            return taskFDN;
        }

        public void setTaskFDN(String taskFDN) {
            this.taskFDN = taskFDN;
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
        
        public void setCreatorFDN(String FDN) {
            this.creatorFDN = FDN;
        }
        public String getCreationDate() {
            return creationDate;
        }
        
        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        /**
         * Returns null for a row made with the no-argument constructor until setDate is called.
         */
        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
           
           this.date=date;
        }

   }
