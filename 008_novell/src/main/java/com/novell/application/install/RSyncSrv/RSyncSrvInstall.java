/*
 * Installs and removes an RSync product through the installer framework's hooks. The
 * license-accepted flag lives in the shared response file under this product's ID: panel
 * registration reads it to decide whether to show the license panel, and saving settings always
 * writes it. Applying settings adds a search-path line and a load line to the NetWare startup file
 * sys:\system\autoexec.ncf. Removal deletes those lines again and then deletes sys:\rsync.
 */
package com.novell.application.install.RSyncSrv;

import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProductLicenseAgreement;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.RemoveFiles;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

public class RSyncSrvInstall extends InstallProduct
{
    static final long serialVersionUID = -3930329315007974530L;

    public transient String	licenseText = null;

    boolean acceptLicense = false;

    public RSyncSrvInstall()
    {
    }

    public void initialize()
    {
        super.initialize();
        ToolKit tk = new ToolKit();
        tk.getSourcePath();
        System.out.println("RSyncSrvInstall.initialize:top");

        FileLocation fileLocation = null;
        boolean      isRemoteInstall = false;
        try
        {
            // Falls back to getFileLocationObject when the first destination has no file location.
            fileLocation = getDestinationLocation(0).getFileLocation();
            if (fileLocation == null)
            {
                fileLocation =
                getDestinationLocation(0).getFileLocationObject();
                System.out.println("RSyncSrvInstall.initialize:fileLocation was null");
            }
            if (fileLocation != null)
            {
                // The remote-install flag is only logged here; nothing else in this method reads
                // it.
                isRemoteInstall = ! fileLocation.isLocalPath();
                System.out.println("RSyncSrvInstall.initialize:isRemoteInstall=="+isRemoteInstall);
            }
        }
        catch(InstallException e)
        {
            System.err.println("getDestinationLocation(0).getFileLocation(): exception");
            e.printStackTrace();
            // Returning here also skips the OS-type logging below.
            return;
        }

        int os = Util.getOSType();

        // 1 is NetWare
        if ( os == 1 )
        {
            System.out.println("RSyncSrvInstall.initialize:NETWARE==true");
        }
        else
        {
             System.out.println("RSyncSrvInstall.initialize:NETWARE==false");
        }
    }

    public void registerSettingsPanels(PanelManager pm)
    {
        super.registerSettingsPanels(pm);
        ResponseFile resp = ToolKit.getDefaultToolKit().getResponseFile();
        System.out.println("RSyncSrvInstall.registerSettingsPanels:responsefile: " +resp);
        String licenseAccepted = resp.getString(getIDName(), "RSyncLicenseAccept");
        // The panel is skipped only when the stored value equals "true", ignoring case. For
        // example, "TRUE" skips it, while null or "yes" still adds the license panel.
        if ( !(licenseAccepted != null &&  licenseAccepted.equalsIgnoreCase("true")) )
        {
           ProductLicenseAgreement licPanel = new ProductLicenseAgreement(
               "RSync License Agreement:","RSyncLicense.txt", null);
           pm.addPanel( getIDName(), licPanel);
        }
    }


    public boolean validateSelection() {
       return true;
    }

    public void saveSettingsToResponseFile() {

       // Writes "true" unconditionally, so a later run reading this response file will not show
       // the license panel.
       ToolKit.getDefaultToolKit().getResponseFile().putString(getIDName(), "RSyncLicenseAccept", "true");
    }


    public void applySettings() {
        super.applySettings();
        System.out.println("In RSync applySettings");
        ConfigFile autoexec = null;

        try{
            autoexec = ConfigFile.open("sys:\\system", "autoexec.ncf");

           String searchString = "SEARCH ADD SYS:\\RSYNC";

           // Each line is inserted only when search returns -1, so applying settings twice does
           // not add duplicates.
           int index = autoexec.search(searchString);
           if (index == -1) {
               autoexec.insertLine("SEARCH ADD SYS:\\RSYNC", "END");
           }

           index = autoexec.search("LOAD RSYNCNRM");
           if (index == -1) {
               autoexec.insertLine("LOAD RSYNCNRM", "END");
           }

           autoexec.close();
        }
        catch (InstallException e) {
            // A failure is only printed; the install continues without the startup-file entries.
            e.printStackTrace();
        }
    }


    public int remove(InstallLocationProxy proxyLoc) {


        System.out.println("In RSync remove");
        ConfigFileEditor autoexec = null;

        try{
            autoexec = ConfigFile.open("sys:\\system", "autoexec.ncf");

           String searchString = "SEARCH ADD SYS:\\RSYNC";

           int index = autoexec.search(searchString);
           if (index != -1) {
               // Deletes only the first matching line for each string; later duplicates stay in
               // the file.
               autoexec.deleteLine(index);
           }

           index = autoexec.search("LOAD RSYNCNRM");
           if (index != -1) {
               autoexec.deleteLine(index);
           }

           autoexec.close();
        }
        catch (InstallException e) {
            e.printStackTrace();
        }

        // File removal runs even if editing autoexec.ncf failed above.
        RemoveFiles rf = new RemoveFiles();
        String [] files = new String[1];
        files[0] = "sys:\\rsync";
        rf.removeFiles(files, true, true);


       // Returns 0 on every path, including when the config edit threw.
       return 0;
    }


    /**
    * Finds the first line matching one of the search strings that is not a comment line.
    * @param file
    * @param searchStrings
    * @return the line index, or -1 if none is found
    */
    int searchForUncommentedLine(ConfigFile file,
                    String[] searchStrings){
        int position = -1;
        while ((position = file.search(searchStrings, position + 1, true)) != -1) {
            if (!file.isCommentLine(position)) {
                break;
            }
        }
        return position;
    }


    InstallLocation getDestLocation(){
        InstallLocation il = null;
        try{
            // Returns null when the first destination cannot be fetched, after printing the
            // exception.
            il = (InstallLocation)getDestinationLocation(0);
        } catch (InstallException ie){
            ie.printStackTrace();
        }
        return il;
    }
}
