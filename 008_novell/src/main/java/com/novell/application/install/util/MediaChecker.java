package com.novell.application.install.util;

/** <p>Provides an interface for checking on product media.
  */
public interface MediaChecker
{
   /** Does a spot check for the appropriate installation media.
     * @return true if the desired media is found. */
   public boolean checkMedia()
   throws InstallException;

   /** A short textual description of the media location. */
   public String getMediaDescription();

   /** Returns the name of the product file that should be on the media. */
   public String getMediaFileName();

   /** Returns the label that should be written on the media to which the software has been written.
     * This value is used to verify the installation media. */
   public String getMediaVolumeName();

   /** Returns the path of the media. */
   public String getPath();

   /** Sets the path of the media. */
   public void setPath(String value);

}
