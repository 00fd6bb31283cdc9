package com.novell.nps.gadgets.NFS;

import com.novell.admin.nfsftp.RemoteVirtualIO.VirtualIO;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.ObjectSelector;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.service.session.Session;
import com.novell.service.session.SessionManager;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * The NFSAdmin class implements the task to manage a NFS Server
 */
public class NFSAdmin extends Task {

    private static String TEMPLATE_NIS_CONFIG_PAGE = "NISConfigPage";
    private static String TEMPLATE_NIS_CONFIG_PAGE_UNCOMPLETE
                                = "NISConfigPageUncomplete";
    private static String TEMPLATE_MIGRATION_PAGE
                                = "MigrationPanelPage";
    private static String TEMPLATE_DIRECTORY_PAGE
                                = "NISConfigPage";
    private static String TEMPLATE_NIS_CONFIG_PAGE_FORCED_SUBMIT
                                = "NISConfigPageForcedSubmit";

    public NFSMgmt nfs = null;
    public NISMgmt NIS = null;
    public String m_OSservername = null;
    public VirtualIO rvio = null;
    private String m_NFSServerName;
    private boolean serverDataInitFailed = false;
    private int iserverDataInitFailCode = 0;


    public SessionManager sessionMgr = null;
    public Session currentSession = null;

    public ManagementServiceSet managess = null;

    private static String SYS_VOL = "SYS";

    private String m_exportFileLocation = "sys/etc";
    private String m_configFileLocation = "sys/system";
    private String m_exportsTemplateFileLocation = "sys/etc/nfs";

    private String m_nfsConfigFileLocation = "";
    private String m_nisConfigFileLocation = "";
    private String m_nisMakeFileLocation = "";



    private ResourceBundle ResBundle = null;

    int iCount = 0;

    public NFSAdmin() {
    }

    /**
     * Perform the operations necessary to initialize NFSAdmin gadget
     *
     * @param context TaskContext object representing the context of this
     *        task
     */
    public void NFSAdminInit(TaskContext context) {

        // Debug output is switched on for every instance on each first call.
        NFSDebug.enable();

        /*
           * i18n
        */

        ResBundle = ResourceBundle.getBundle("com.novell.nps.gadgets.NFS.NFSStrings",
                                             getLocale()
                                             );
        // The shared Utils and NISUtils bundles are static, so the most recent init's locale
        // applies to every instance.
        Utils.nfsRes = ResBundle;

        // The management objects are created anew on every initial-state call, which discards any
        // data loaded earlier by this instance.
        nfs = new NFSMgmt(this);
        NIS = new NISMgmt(this);
        NISUtils.NISRes = ResBundle;

    }


    /**
     * Writes the start or stop NFS server page
     *
     * @param request HttpServletRequest
     * @param out BufferedWriter
     * @exception GadgetInstanceException when IOException throws
     */
    public void getStartOrStopNFSServerData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strStartOrStopNFSServerData = null;

        strStartOrStopNFSServerData = nfs.buildStartOrStopNFSServerXML(request);

        try{
            out.write(strStartOrStopNFSServerData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }


    /**
     * Writes the main page, or an error page if the server data
     * could not be initialized
     *
     * @param request HttpServletRequest object which contains the query.
     * @param out BufferedWriter object
     *
     * @exception IOException when writing fails
     */
    public void getSelectServerData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws IOException
    {

        String strMainPage = null;

        if (serverDataInitFailed) {
            strMainPage = Utils.displayError(iserverDataInitFailCode, "");
        }
        else {
            strMainPage = nfs.buildMainPageXML(request);
        }

        out.write(strMainPage);
    }

    /**
    * This method is called to process the user's response on the
    * LookupObject pages for "NDS Tree", and and "Server" objects.
    * And then calls the initialize data on this object
    * to initialize the data for this server
    *
    * @param request HttpServletRequest object which contains the query.
    *
    */
    public void onSelectServerAction(HttpServletRequest request) {

        String strServerName = null;
        managess = getManagementServiceSet();
        strServerName = request.getParameter(
                            ResBundle.getString("OSserverNameString") );

        // error not in the lookup case
        // but newly entered server name
        if( m_OSservername == null ||
            !m_OSservername.equals(strServerName) ||
            serverDataInitFailed == true
          )
        {  m_OSservername = strServerName;
           TaskContext ctx = eMFrameFactory.createTaskContext(request, this);
           ctx.addToHistory("NCP Server", m_OSservername);

           try {
               // Session data from the previous server is cleared before loading. The new server
               // name is stored only after initializeData succeeds, so a failure never leaves a
               // stale or half-loaded server name in the session.
               NFSSession.clearAll(request);
               initializeData(m_OSservername);
               NFSSession.setServerName(m_OSservername, request);
               serverDataInitFailed = false;
               iserverDataInitFailCode = 0;
           }
           catch(NFSException e) {
                 NFSDebug.printExceptionStackTrace(e);
                 serverDataInitFailed = true;
                 iserverDataInitFailCode = e.getErrorCode();
                 NFSSession.clearServerName(request);
           }
           catch(Throwable e) {
                 NFSDebug.printExceptionStackTrace(e);
                 serverDataInitFailed = true;
                 iserverDataInitFailCode = 28;
                 NFSSession.clearServerName(request);
           }
        } else {
            iserverDataInitFailCode = 0;
        }

    }

    /**
     * Perform the operations necessary to initialize
     * the data for the NFS Server
     *
     * @param NFSServerName String object which represent name of server in view
     * @exception NFSException when the remote IO cannot be created or
     *                         the volume cannot be read
     */
    public void initializeData(String NFSServerName)
                               throws NFSException
    {
        m_OSservername = NFSServerName;
        managess = getManagementServiceSet();

        try {
           // Instantiate the remote file util class
           rvio = new VirtualIO(managess, NFSServerName);
        } catch (IOException e) {
            NFSDebug.printExceptionStackTrace(e);
            throw new NFSException(28);
        }

        // The NFS manager shares this remote IO handle for all later file access on the chosen
        // server.
        nfs.rvio = this.rvio;

        // The volume name is used as a prefix for every configuration path below. A null or empty
        // answer from the server falls back to SYS, giving paths such as "SYS/etc/exports".
        String strCurrVol = "";
        try {
            // get the current volume
            strCurrVol = rvio.doOp(8193);
            if (strCurrVol == null) {
               strCurrVol = "";
            }
        }

        catch(IOException e) {
            throw new NFSException(31);
        }

        if(strCurrVol.equals("")) {
           strCurrVol = SYS_VOL;
        }

        nfs.volName = strCurrVol;

        // Paths are built relative to the current volume without a colon, for example
        // "VOL1/system/nfsstart.ncf" for volume VOL1.
        nfs.strConfigFilePath = strCurrVol + "/system/nfsstart.ncf";

        nfs.strExportsFilePath = strCurrVol + "/etc/exports";

        nfs.strExportsTemplateFilePath = strCurrVol + "/etc/nfs/ExportsTemplate.txt";

        NIS.strNisConfigFilePath =  strCurrVol + "/etc/nis.cfg";

        NIS.strNfsConfigFilePath =  strCurrVol + "/etc/nfs.cfg";

        NIS.strNismakeFilePath  =  strCurrVol + "/etc/nismake";

        // This path keeps the colon volume separator ("SYS:/etc/nismake"), unlike the other paths
        // built here, which use "SYS/etc/nismake". It is assigned exactly as written.
        NIS.strResultFilePath = strCurrVol + ":/etc/nismake";

        // The paths must all be set before this call, which reads the server files.
        // ServerNameInitialized is set only after the read, so an NFSException thrown here leaves
        // the flag unchanged.
        nfs.initializeDataFromRemoteServerFile();

        nfs.ServerNameInitialized = true;
        nfs.NFSServerName = this.m_OSservername;
    }

    /**
     * getRefreshData
     *
     * Refresh the data from config file.
     *
     * @param request HttpServletRequest
     * @param out BufferedWriter
     * @exception GadgetInstanceException when IOException throws
     */
    public void getRefreshData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strRefreshData = null;

        strRefreshData = nfs.buildRefreshXML(request);

        try{
            out.write(strRefreshData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

        /**
     * performs the Delete operation
     *
     * @param request HttpServletRequest
     * @param out BufferedWriter
     * @exception GadgetInstanceException when IOException throws
     */
    public void getDeleteData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strDeleteData = null;

        strDeleteData = nfs.buildDeletePageXML(request,
                                               getGadgetInstanceID()
                                              );

        try{
            out.write(strDeleteData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    /**
     * Refresh the Page
     *
     * @param request HttpServletRequest
     * @param out BufferedWriter
     * @exception GadgetInstanceException when IOException throws
     */
    public void getRefreshPageData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strRefreshPageData = null;

        strRefreshPageData = nfs.buildRefreshPageXML(request);

        try{
            out.write(strRefreshPageData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getRemovePathContinueData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strRemovePathContinueData = null;

        strRemovePathContinueData = nfs.buildRemovePathContinueXML(request);

        try{
            out.write(strRemovePathContinueData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getRemovePathData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strRemovePathData = null;

        strRemovePathData = nfs.buildRemovePathXML(request);

        try{
            out.write(strRemovePathData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getExpPathDetailsData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strExpPathDetailsData = null;

        strExpPathDetailsData = nfs.buildExpPathDetailsXML(request);

        try{
            out.write(strExpPathDetailsData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }




    public void getEnableOrDisableData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strEnableOrDisableData = null;

        strEnableOrDisableData = nfs.buildEnableOrDisableXML(request);

        try{
            out.write(strEnableOrDisableData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getUpdateUMaskData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strUpdateUMaskData = null;

        strUpdateUMaskData = nfs.buildUpdateUMaskXML(request);

        try{
            out.write(strUpdateUMaskData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getViewModifyPathData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strViewModifyPathData = null;

        strViewModifyPathData = nfs.buildViewModifyPathXML(request,
                                                  getGadgetInstanceID()
                                                 );
        try{
            out.write(strViewModifyPathData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getAddHostData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strAddHostData = null;

        strAddHostData = nfs.buildAddHostXML(request,
                                             getGadgetInstanceID()
                                            );
        try{
            out.write(strAddHostData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getSaveData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strSaveData = null;

        strSaveData = nfs.buildSaveXML(request);

        try{
            out.write(strSaveData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getFileChooserData(HttpServletRequest request,
                                   BufferedWriter out, Document xmldoc)
                                   throws GadgetInstanceException {

        String strFileChooserData = null;

        strFileChooserData = nfs.buildFileChooserXML(request);

        try{
            out.write(strFileChooserData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getShowParentData(HttpServletRequest request,
                                   BufferedWriter out, Document xmldoc)
                                   throws GadgetInstanceException {

        String strShowParentData = null;

        strShowParentData = nfs.buildShowParentXML(request);

        try{
            out.write(strShowParentData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getExpandDirData(HttpServletRequest request,
                                   BufferedWriter out, Document xmldoc)
                                   throws GadgetInstanceException {

        String strExpandDirData = null;

        strExpandDirData = nfs.buildExpandDirXML(request);

        try{
            out.write(strExpandDirData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    public void getCancelData(HttpServletRequest request,
                                   BufferedWriter out, Document xmldoc)
                                   throws GadgetInstanceException {

        String strCancelData = null;

        strCancelData = nfs.buildCancelXML(request);

        try{
            out.write(strCancelData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }

    /**
     * gets xnfsMain.xml data and returns back to BufferedWriter
     *
     * @param request HttpServletRequest
     * @param out BufferedWriter object
     * @param xmldoc Document object
     *
     * @exception GadgetInstanceException when writing fails
     */
    public void NFSAdminGetData(HttpServletRequest request, BufferedWriter out,
                                 Document xmldoc)
                                 throws GadgetInstanceException {

        String strMainPage = null;
        ObjectSelector.saveOSState(request,"");
        String serverName = NFSSession.getServerName(request);

        try {
             // strConfigFilePath is set only by initializeData. When it is null but the session
             // still holds a server name, the data is reloaded from that name. When no name is
             // stored, the main page is built without server data.
             if(nfs.strConfigFilePath == null) {
                 // If we are here, the server Name must have been lost in
                 // the process launch.  So initialize the server name.
                 if(serverName != null) {
                    NFSSession.clearAll(request);
                    initializeData(serverName);
                    serverDataInitFailed = false;
                    iserverDataInitFailCode = 0;
                 }
             }

            strMainPage = nfs.buildMainPageXML(request);

        } catch( NFSException e )
        {
            strMainPage = Utils.displayError(e.getErrorCode(), "");
            nfs.ServerNameInitialized = false ;
            NFSSession.clearServerName(request);
            serverDataInitFailed = true;
        iserverDataInitFailCode = e.getErrorCode();
        }

        try{
            out.write(strMainPage);
        }catch(Exception e)
        {
        throw new GadgetInstanceException(
            "Exception throwing an GadgetInstanceException");
        }

    }

    /**
     * Task execution method, could be used as an entry point.
     *
     * @param context TaskContext object
     * @param props Properties object
     */
        public boolean execute(TaskContext context, Properties props) {

        I18NServletRequest request =
            (I18NServletRequest) context.getRequest();
        String strNPState = request.getParameter("NPState");
        String strNPAction = request.getParameter("NPAction");
        Document xmldoc = context.getDocument();


        BufferedWriter out;

        StringWriter sw = new StringWriter();
        out = new BufferedWriter(sw);

         try
         {
            // When the gadget is called the first time :
            if( strNPState == null || strNPState.equals("initialState") ) {

                // initialize the web gadget
                NFSAdminInit(context);

                // get data, show the page
                NFSAdminGetData(request, out, xmldoc);

                // reset context
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsMain");
            }

            //when the LookupObject page is displayed:
            // Selected Object:
            else if( strNPState.equals("SelectServer") )
            {
                onSelectServerAction(request);
                getSelectServerData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsMain");
            }

            // When updateumask button is pressed from XNFS Main page.
            else if( strNPState.equals("UpdateUMask") )
            {
                getUpdateUMaskData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsGeneral");
            }

            // When startOrStopNFSServer button is pressed from XNFS Main page.
            else if( strNPState.equals("StartOrStopNFSServer") )
            {
                getStartOrStopNFSServerData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsGeneral");
            }

            // When new button is pressed from XNFS Exports page.
            else if( strNPState.equals("ExportsNewPage") )
            {
                getExportsNewPageData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsExportPage");
            }

            // When Save... button is pressed
            else if( strNPState.equals("Save") )
            {
                getSaveData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsGeneral");
            }

            // When Cancel button is pressed
            else if( strNPState.equals("Cancel") )
            {
                getCancelData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsMain");
            }

            // When AddHost button is pressed from the XNFS ExportPage
            else if( strNPState.equals("AddHost") )
            {
                getAddHostData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsExportPage");
            }

            // When Delete button is pressed from the XNFS ExportPage
            else if( strNPState.equals("Delete") )
            {
                getDeleteData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsExportPage");
            }

            // When ExpPathDetails button is pressed from the XNFS Main
            else if( strNPState.equals("ExpPathDetails") )
            {
                getExpPathDetailsData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsMain");
            }

            // When ViewModifyPath button is pressed from the XNFS Main
            else if( strNPState.equals("ViewModifyPath") )
            {
                getViewModifyPathData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsExportPage");
            }

            // When RemovePath button is pressed from the XNFS Main
            else if( strNPState.equals("RemovePath") )
            {
                getRemovePathData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsGeneral");
            }

            // Called in response to post confirmation for Remove Path
            else if( strNPState.equals("RemovePathContinue") )

            {
                getRemovePathContinueData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsGeneral");
            }

            // When EnableOrDisable button is pressed from the XNFS Main
            else if( strNPState.equals("EnableOrDisable") )
            {
                getEnableOrDisableData(request, out,  null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsGeneral");
            }

            // NISConfigPage
            // when the NFS-NIS Configuration button is pressed:
            else if( strNPState.equals("NISConfigPage") )
            {
                getNISConfigPageData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
            }

            // NISConfigSubmitPage
            // when the submit button on the NIS config page is pressed:
            else if( strNPState.equals("NISConfigSubmitPage") )
            {
                // read the data submitted from the previous page
                // and update the configuration
                onNISConfigSubmitPageAction(request);
                // display the result
                getNISConfigSubmitPageData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsGeneral");
            }


            // MigrationPanelPage
            // when the Migration button is pressed:
            else if( strNPState.equals("MigrationPanelPage") )
            {
                getMigrationPanelPageData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
            }



            // MigrationMainPageOptionChanged
            // when an option on the migration page is changed:
            else if( strNPState.equals("MigrationMainPageOptionChanged") )
            {
                // build local data structure
                onMigrationMainPageOptionChangedAction(request);
                // transfer this data into the form and display it
                getMigrationMainPageOptionChangedData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
            }


            // SaveMigrationPage
            // when the submit button on the MigrationPanelPage is pressed:
            else if( strNPState.equals("SaveMigrationPage") )
            {
                onSaveMigrationPageAction(request);
                // save the migration and display the result
                getSaveMigrationPageData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISGeneral");
            }

            // MigrationAdvancedOptionsPage
            // when the options button is pressed on the
            // Migrationpage:
            else if( strNPState.equals("MigrationAdvancedOptionsPage") )
            {
                // read the data submitted from the previous page,
                // and put it into a local datastructure
                onMigrationAdvancedOptionsPageAction(request);
                // write the local datastructure into the formular form
                getMigrationAdvancedOptionsPageData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
            }


            // MigrationAdvancedOptionSave
            // when the save button is pressed on
            // MigrationAdvancedOptionspage:
            else if( strNPState.equals("MigrationAdvancedOptionSave") )
            {
                // read the data submitted from the previous page,
                // and put it into a local datastructure
                onMigrationAdvancedOptionSaveAction(request);
                // display the migration panel page again
                getMigrationPanelPageData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
            }


            // MigrationAdvancedOptionAddMap
            // when the "Add" button is pressed on the
            // advanced options page:
            else if( strNPState.equals("MigrationAdvancedOptionAddMap") )
            {
                // read the data submitted from the previous page,
                // and put it into a local datastructure
                onMigrationAdvancedOptionAddMapAction(request);
                // write the local datastructure into the formular form
                getMigrationAdvancedOptionAddMapData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
            }


            // MigrationAdvancedOptionErrorOK
            // when the OK button is pressed on the add map error page:
            else if( strNPState.equals("MigrationAdvancedOptionErrorOK") )
            {
                onMigrationAdvancedOptionErrorOKAction(request);
                // show the advanced options page again
                getMigrationAdvancedOptionErrorOKData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
            }


            // MigrationAdvancedOptionSelectionChanged
            // when the selection in the Map-Drop-down box is changed:
            else if( strNPState.equals("MigrationAdvancedOptionSelectionChanged") )
            {
                // read the data submitted from the previous page,
                // and put it into a local datastructure
                onMigrationAdvancedOptionSelectionChangedAction(request);
                // write the local datastructure into the formular form
                getMigrationAdvancedOptionSelectionChangedData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
            }


            // MigrationCancelPage
            // when the cancel button is pressed on
            // MigrationPanelPage:
            else if( strNPState.equals("MigrationCancelPage") )
            {
                // don't read anything, just reset all parameters:
                onMigrationCancelPageAction(request);
                // show the main page
                getMigrationCancelPageData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsMain");
            }


            // MigrationAdvancedOptionCancel
            // when the cancel button is pressed on the
            // MigrationAdvancedOptionspage
            // or the error-page
            else if( strNPState.equals("MigrationAdvancedOptionCancel") )
            {
                // don't read any data, restore the backup made when
                // the advanced options page was opened
                onMigrationAdvancedOptionCancelAction(request);
                // display the resulting page
                getMigrationAdvancedOptionCancelData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
            }



           // YPPushPage : opens a page which contains options for mapnames
           // in domain
           else if( strNPState.equals("YPPushPage") )
           {
                getYPPushPageData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
           }

           // YPPushPageDomainSelected : displays a list of maps because
           // a domain has been selected
           else if( strNPState.equals("YPPushPageDomainSelected") )
           {
                onYPPushPageDomainSelectedAction(request);
                getYPPushPageDomainSelectedData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
           }

           // YPPushPageSubmit : user has pushed the submit button on YPPushPage
           else if( strNPState.equals("YPPushPageSubmit") )
           {
                onYPPushPageSubmitAction(request);
                getYPPushPageSubmitData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISGeneral");
           }

           // ChangePasswdPage
           // opens a page for changing the NIS password
           else if( strNPState.equals("ChangePasswdPage") )
           {
                // No merge template is set for the password pages, so the previous value of the
                // merge parameter stays in effect.
                getChangePasswdPageData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");

           }

           // ChangePasswdSubmit
           // user has entered the current and new password
           else if( strNPState.equals("ChangePasswdSubmit") )
           {
                getChangePasswdSubmitData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");

           }


           // DirectoryAccess
           // when the DirectoryAccess button is pressed:
           else if( strNPState.equals("DirectoryAccess") )
           {
                onDirectoryAccessAction(request);
                getDirectoryAccessData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.NISMain");
           }

          // DirectoryAccessSubmit
          else if( strNPState.equals("DirectoryAccessSubmit") )
          {
                onDirectoryAccessSubmitAction(request);
                getDirectoryAccessSubmitData(request, out, null);
                request.setParameter("NPState","");
                request.setParameter("NPAction","");
                request.setParameter("merge", "nfs.xnfsGeneral");
          }

          // Refresh Page
          else if( strNPState.equals("RefreshPage") )
          {
               getRefreshPageData(request, out, null);
               request.setParameter("NPState","");
               request.setParameter("NPAction","");
               request.setParameter("merge", "nfs.xnfsGeneral");
          }

       }
       catch (Exception e)
       {
           NFSDebug.printExceptionStackTrace(e);
       }

        // Flush the buffer, and load it into the request as an
        // attribute called "xml_data".
        try {out.flush();}
        catch(java.io.IOException e) {
            e.printStackTrace();
        }

        request.setAttribute("xml_data", sw.toString());

        return true;
    }


    /**
     * shows the page for a new export
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getExportsNewPageData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strExportsNewData = null;

        strExportsNewData = nfs.buildExportNewPageXML(request,
                                                      getGadgetInstanceID()
                                                     );

        try{
            out.write(strExportsNewData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }


    /**
     * action taken when the Migration button has been pressed
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getMigrationPanelPageData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        ObjectSelector.saveOSState(request,"");
        String strMigrationPanelPageData = null;

        strMigrationPanelPageData = NIS.buildMigrationPanelPageXML(request,
                                                  getGadgetInstanceID()
                                                 );
        try{
            out.write(strMigrationPanelPageData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }

    }


    /**
     * action taken when the advanced migration options page is opened:
     * reads the parameters of the migration main page, sets the
     * defaults of the migration mode and backs up the parameters.
     *
     * @param request HttpServletRequest object
     *
     */
    public void onMigrationAdvancedOptionsPageAction(HttpServletRequest request) {
         // The main page fields are read first and mode defaults applied before the backup. The
         // advanced-options cancel then restores this exact state.
         NIS.populateMigrationParameters(request);
         NIS.migInfo.setMigrationModeDefaults();
         NIS.backupMigrationParameters();
    }


    /**
     * action taken when a migration option has been changed,
     * this method reads the parameters of the migration main page.
     * The configuration file is not updated with the new data yet.
     *
     * @param request HttpServletRequest object
     *
     */
    public void onMigrationMainPageOptionChangedAction(HttpServletRequest request) {
         NIS.populateMigrationParameters(request);
    }




    /**
     * read the migration advanced options
     * if the user clicked on a radio button
     *
     * @param request HttpServletRequest object
     *
     */
    public void onMigrationAdvancedOptionSelectionChangedAction(HttpServletRequest request) {
         NIS.migInfo.takeAvancedOptionPageSnapShot(request);
    }


    /**
     * save all the migration advanced options
     *
     * @param request HttpServletRequest object
     *
     */
    public void onMigrationAdvancedOptionSaveAction(HttpServletRequest request) {
         // The map counters are reset so the iteration below starts from the first standard map.
         // Without the reset an earlier pass would leave the iterator exhausted and nothing would
         // be saved.
         NIS.migInfo.resetMapCounts();
         while(NIS.migInfo.hasMoreStandardMaps() ) {
             NIS.migInfo.nextStandardMap().populateParameters(request);
         }
    }



    /**
     * read the migration advanced options and check for errors
     * if the user clicked on add map
     *
     * @param request HttpServletRequest object
     *
     */
    public void onMigrationAdvancedOptionAddMapAction(HttpServletRequest request) {
         NIS.migInfo.takeAvancedOptionPageSnapShot(request);
         // The status is kept on NIS so getMigrationAdvancedOptionAddMapData, called next in the
         // same request, can choose between the options page and an error page. The map is added
         // only when validation returns 0.
         NIS.iMigrationPageAddMapActionStatus =
                NIS.migInfo.validateNewMap(request);
         if (NIS.iMigrationPageAddMapActionStatus == 0) {
            NIS.migInfo.addNewMap(request);
         }
    }

    /**
     * Close an information page; nothing to do
     *
     * @param request HttpServletRequest object
     *
     */
    public void onMigrationAdvancedOptionErrorOKAction(HttpServletRequest request) {
    }


    /**
     * read the migration advanced options
     * if the user clicked on delete map
     *
     * @param request HttpServletRequest object
     *
     */
    public void onMigrationAdvancedOptionDeleteMapAction(HttpServletRequest request) {
         NIS.migInfo.takeAvancedOptionPageSnapShot(request);
         NIS.migInfo.deleteMap(request);
    }



    /**
     * shows the advanced options page after a map has been added,
     * or an error page if the new map was not valid.
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getMigrationAdvancedOptionAddMapData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strMDATA = "";


        // A non-zero status from validateNewMap selects the error page, whose OK button posts
        // MigrationAdvancedOptionErrorOK.
        if (NIS.iMigrationPageAddMapActionStatus == 0) {
           strMDATA =
             NIS.buildMigrationAdvancedOptionPageXML(request,
                                                  getGadgetInstanceID()
                                                  );
        } else {
           strMDATA =
             NISUtils.displayError(NIS.iMigrationPageAddMapActionStatus,
                                  "MigrationAdvancedOptionErrorOK");
        }

        writeResponse(out, strMDATA);

    }




    /**
     * shows the advanced options page after a map has been deleted.
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getMigrationAdvancedOptionDeleteMapData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strMDATA =
             NIS.buildMigrationAdvancedOptionPageXML(request,
                                                  getGadgetInstanceID()
                                                  );

        writeResponse(out, strMDATA);

    }



    /**
     * called when user has pressed OK on Error Situation
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getMigrationAdvancedOptionErrorOKData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strMDATA =
             NIS.buildMigrationAdvancedOptionPageXML(request,
                                                  getGadgetInstanceID()
                                                  );

        writeResponse(out, strMDATA);

    }




    /**
     * called when user clicks cancel on the migration panel page.
     * All migration settings are reset.
     *
     * @param request HttpServletRequest object
     *
     */
    public void onMigrationCancelPageAction(HttpServletRequest request) {
         // Replacing the Migrate object discards every pending migration setting, including any
         // backup made for the advanced options page.
         NIS.migInfo = new Migrate(NIS);
    }




    /**
     * called when user clicks cancel from the advanced options
     * page.  All the changes which were made are
     * discarded - return to the state when the
     * advanced options page came up.
     *
     *
     * @param request HttpServletRequest object
     *
     */
    public void onMigrationAdvancedOptionCancelAction(HttpServletRequest request) {
         NIS.restoreMigrationParameters();
    }




    /**
     * shows the migration panel page after an option has changed
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getMigrationMainPageOptionChangedData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strMainPage = null;

        strMainPage = NIS.buildMigrationPanelPageXML(request,
                                                  getGadgetInstanceID()
                                                 );

        writeResponse(out, strMainPage);

    }




    /**
     * action taken when a the advanced migration options
     * button has been pressed
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getMigrationAdvancedOptionsPageData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strMainPage = null;

        strMainPage = NIS.buildMigrationAdvancedOptionPageXML(request,
                                                  getGadgetInstanceID()
                                                 );

        writeResponse(out, strMainPage);

    }




    /**
     * action taken when the advanced migration options
     * button has been pressed and the SAVE
     * button has been pressed:
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getMigrationAdvancedOptionSaveData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strMainPage = null;

        strMainPage = NIS.buildMigrationAdvancedOptionSaveXML(request,
                                                  getGadgetInstanceID()
                                                 );

        writeResponse(out, strMainPage);

    }


    /**
     * action taken when the advanced migration options
     * button has been pressed and the CANCEL
     * button has been pressed:
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getMigrationAdvancedOptionCancelData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strMainPage = null;

        strMainPage = NIS.buildMigrationAdvancedOptionCancelXML(request,
                                                  getGadgetInstanceID()
                                                 );

        writeResponse(out, strMainPage);

    }





    /**
     * action taken when a the advanced migration options
     * selection field has been changed.
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getMigrationAdvancedOptionSelectionChangedData(HttpServletRequest request,
                        BufferedWriter out, Document xmldoc)
                        throws GadgetInstanceException {

    String strMainPage = null;

    strMainPage = NIS.buildMigrationAdvancedOptionSelectionChangedXML(request,
                                                                  getGadgetInstanceID()
                                                                 );

    writeResponse(out, strMainPage);

    }






    /**
     * action taken when the user pressed the submit button on the
     * migration panel page; nothing to do
     *
     * @param request HttpServletRequest object
     *
     * @exception GadgetInstanceException
     */
    public void onMigrationPanelPageAction(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {


    }


    /**
     * responsible for displaying the directory access panel
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xmldoc null
     *
     * @exception GadgetInstanceException
     */
    public void getDirectoryAccessData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strDirectoryAccessData = "";
        ObjectSelector.saveOSState(request,"");

        try {
            strDirectoryAccessData = NIS.buildDirectoryAccessPageXML(request,
                                                  getGadgetInstanceID()
                                                 );
        } catch(NISException e)
        {

            strDirectoryAccessData =
               Utils.displayNISError(e.getErrorCode(), "", 1);
        }

        try{
            out.write(strDirectoryAccessData);
        }
        catch(IOException e)
        {
          throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");
        }

    }



    /**
     * action taken user clicks directory access button
     *
     * @param request HttpServletRequest object
     *
     * @exception GadgetInstanceException
     */
    public void onDirectoryAccessAction(HttpServletRequest request)
                                    throws GadgetInstanceException
    {
    }



    /**
     * action taken user clicks save button from migrate panel
     */
    public void onSaveMigrationPageAction(HttpServletRequest request) throws GadgetInstanceException {
    }



    /**
     * action taken user clicks submit button on directory access panel page.
     * The submitted settings are saved in the configuration and, if
     * nisbind.nlm is loaded, the domain is bound to the NIS server.
     *
     * @param request HttpServletRequest object
     */
    public void onDirectoryAccessSubmitAction(HttpServletRequest request)
                                               throws GadgetInstanceException
    {
       // Starts at -1 so that getDirectoryAccessSubmitData can tell "the action never finished"
       // apart from success (0) and from an error code. A runtime exception thrown before the
       // status is set leaves -1 behind, and the display code turns that into error 7.
       NIS.iDirectoryAccessSubmitActionStatus = -1;

       GeneralConfig conf = new GeneralConfig(NIS);

       try {

           boolean NIS_CLIENT_ACCESS = false;
           String NIS_SERVER = "";
           String NIS_DOMAIN = "";


           conf.buildCache();

           // Parameters arrive in no guaranteed order, so each recognised key is handled
           // independently and unknown keys are ignored. An NDSNIS value other than "NDS", or a
           // NDSNIS key with a null value, goes to the else branch or throws.
           Enumeration udEnumeration = request.getParameterNames();
           while(udEnumeration.hasMoreElements()) {
               String key = (String) udEnumeration.nextElement();
               String value = request.getParameter(key);

               if(key.equals("EnableNISClient")) {
                  conf.setParam("NIS_CLIENT_ACCESS",new Integer(1));
                  NIS_CLIENT_ACCESS = true;
               }

               else if(key.equals("NDSNIS")) {
                  if(value.equals("NDS")) {
                     conf.setParam("NDS_ACCESS",new Integer(1));


                  } else {

                     conf.setParam("NDS_ACCESS",new Integer(0));
                  }
               }

               else if ( key.equals("NISServer") ) {
                    NIS_SERVER = value;
                    conf.setParam("NIS_SERVER", value);
               }

               else if ( key.equals("NISDomain") ) {
                    NIS_DOMAIN = value;
                    conf.setParam("NIS_DOMAIN", value);
               }

               else if(key.equals("SearchRoot")) {
                  conf.setParam("SEARCH_ROOT",value);
                  addSearchRootToHistory(value, request);
               }
           }

           // client access is disabled when the checkbox was not submitted
           if ( !NIS_CLIENT_ACCESS ) {
                 conf.setParam("NIS_CLIENT_ACCESS",new Integer(0));
           } else {
                // Binding is attempted only with client access on and a non-empty domain. A failed
                // remote call is only logged; the configuration is still flushed and the status
                // still reports success.
                if (!NIS_DOMAIN.equals("")) {
                   String oNisBind = "";
                   try{
                        // only bind the domain when nisbind.nlm is loaded
                        oNisBind = rvio.doOp(4097, "nisbind.nlm");
                        String strBindDomain = NIS_DOMAIN.trim();
                        String strBindServer = NIS_SERVER.trim();
                        // The domain and server are joined into one console command separated by
                        // spaces, so each must be a single token with no whitespace or control
                        // characters; otherwise a value could add extra arguments or split the
                        // command. Both were trimmed first, so leading or trailing blanks are
                        // accepted and only inner blanks reject the bind.
                        if (oNisBind.equalsIgnoreCase("TRUE") &&
                            isSingleCommandArgument(strBindDomain) &&
                            isSingleCommandArgument(strBindServer)) {
                               String strComand = "ypset " + strBindDomain +
                                                  "   " + strBindServer;
                               rvio.doOp(4100, strComand );
                        }
                   } catch(IOException e) {
                         NFSDebug.printExceptionStackTrace(e);
                   }
                }
           }

           // The parameters are collected in the cache first and written in one flush. An
           // NISException raised by buildCache or setParam skips the flush, so no partial settings
           // are written.
           conf.flushRuntimeCache();
           NIS.iDirectoryAccessSubmitActionStatus = 0;
       } catch (NISException e) {
           NIS.iDirectoryAccessSubmitActionStatus = e.getErrorCode();
        }

    }


    /**
     * saves the migration and shows the result
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getSaveMigrationPageData(HttpServletRequest request,
                              BufferedWriter out, Document xmldoc)
                              throws GadgetInstanceException
    {
         String strSaveMigrationPageData = "";

         try{
             NIS.SaveMigrationPageXML(request,
                                      getGadgetInstanceID()
                                     );
             strSaveMigrationPageData =
                 NISUtils.displayInfo(NISUtils.getString("MIGRATION_OK"),
                                      "");
             // After a successful save the migration state is reset so the next migration starts
             // from defaults. On failure the settings are kept for another attempt.
             NIS.migInfo = new Migrate(NIS);
         }
         catch(NISException e)
         {
           strSaveMigrationPageData =
               Utils.displayNISError(e.getErrorCode(), "");
         }
         try{
             out.write(strSaveMigrationPageData);
         }
         catch(IOException e)
         {
           throw new GadgetInstanceException(
                       "IOException throwing an GadgetInstanceException");
         }

     }


    /**
     * shows the main page after the migration has been cancelled
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getMigrationCancelPageData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

           String strMigrationCancelPageData = null;

           strMigrationCancelPageData = nfs.buildMainPageXML(request);

           writeResponse(out, strMigrationCancelPageData);

    }



    /**
     * shows the result of the Directory Access submit
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getDirectoryAccessSubmitData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

         String strDirectoryAccessSubmitData = "";

         // -1 means the submit action did not reach its end, for example because an unchecked
         // exception escaped it. It is reported as error 7 so the user still sees an error page.
         if (NIS.iDirectoryAccessSubmitActionStatus == -1) {
            NIS.iDirectoryAccessSubmitActionStatus = 7;
         }

         if (NIS.iDirectoryAccessSubmitActionStatus == 0) {
            strDirectoryAccessSubmitData =
               Utils.displayNISStatus(Utils.getString("DIREC_ACCS_OK"),"",
                                  1);
         } else {
           strDirectoryAccessSubmitData =
               Utils.displayNISError(
                             Utils.getString("NISError." +
                             new Integer(NIS.iDirectoryAccessSubmitActionStatus).toString()),
                             "",
                             1);
         }


         try{
             out.write(strDirectoryAccessSubmitData);
         }
         catch(IOException e)
         {
         }

    }






    /**
     * responsible for showing the NIS config page
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getNISConfigPageData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strNISConfigPageData = null;

        try {
            // The missing-parameter flag is cleared each time the config page opens so a warning
            // from an earlier submit does not carry over.
            NIS.isNISParameterMissing = false;
            strNISConfigPageData = NIS.buildNISConfigPageXML(request,
                                                  getGadgetInstanceID()
                                                 );
        } catch(NISException e)
        {
            strNISConfigPageData =
               Utils.displayNISError(e.getErrorCode(), "");
        }

        try{
            out.write(strNISConfigPageData);
        }
        catch(IOException e)
        {
        }

    }


    /**
     * responsible for showing changepasswd page
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getChangePasswdPageData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        try{
            out.write(NIS.buildChangePasswdPageXML(request,
                                                  getGadgetInstanceID(),
                                                  out
                                                  ));
        }
        catch(Throwable e)
        {
          e.printStackTrace();
        }

    }




    /**
     * responsible for showing changepasswdsubmit page
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getChangePasswdSubmitData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strChangePasswdSubmitData = null;

        strChangePasswdSubmitData =
             NIS.buildChangePasswdSubmitPageXML(request,
                                                  getGadgetInstanceID()
                                                 );
        try{
            out.write(strChangePasswdSubmitData);
        }
        catch(IOException e)
        {
        }

    }




    /**
     * responsible for showing yp push page with checkboxes and domain selection
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getYPPushPageData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strYPPushPageData = null;

        ObjectSelector.saveOSState(request,"");

        strYPPushPageData = NIS.buildYPPushPageXML(request,
                                                  getGadgetInstanceID()
                                                 );
        try{
            out.write(strYPPushPageData);
        }
        catch(IOException e)
        {
        }

    }


    /**
     * yppush mapnames in domain specified by domain
     *
     * @param request HttpServletRequest object
     * xml null
     */
    public void onYPPushPageSubmitAction(HttpServletRequest request) {

            String strServerName = request.getParameter("OSserverName");
            String strDomain = request.getParameter("Domain");
            String strMapName = request.getParameter("MapName");
            TaskContext ctx = eMFrameFactory.createTaskContext(request, this);
            ctx.addToHistory("nisMap", strMapName);

            try{
                 NIS.doYPPush(managess, strServerName,
                              strDomain, strMapName);
                 // The outcome is kept on NIS for getYPPushPageSubmitData, called next in the same
                 // request: 0 means success, anything else is the NIS error code.
                 NIS.iYPPushPageSubmitActionStatus = 0;
            }
            catch (NISException e) {
            NIS.iYPPushPageSubmitActionStatus = e.getErrorCode();
            }

    }

    /**
     * is called when the user has selected a new domain and
     * wants to display the mapnames belonging to this domain
     *
     * @param request HttpServletRequest object
     * xml null
     */
    public void onYPPushPageDomainSelectedAction(HttpServletRequest request) {

         String strDomain = request.getParameter("Domain");
         String strMapName = request.getParameter("MapName");
         TaskContext ctx = eMFrameFactory.createTaskContext(request, this);
         ctx.addToHistory("nisDomain", strDomain);
         // Only the domain is stored; buildYPPushPageXML reads it to list that domain's maps.
         NIS.yppushDomainName = strDomain;
    }


    /**
     * brings up the yp push page with maplist and domain list
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getYPPushPageDomainSelectedData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strYPPushPageDomainSelectedData = null;

        ObjectSelector.saveOSState(request,"");

        strYPPushPageDomainSelectedData =
             NIS.buildYPPushPageXML(request,
                                    getGadgetInstanceID()
                                   );
        writeResponse(out, strYPPushPageDomainSelectedData);

    }

    /**
     * checks if the YPPush SUBMIT command was successful
     * and displays an information message
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getYPPushPageSubmitData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

            String strYPPushPageSubmitData = "";
            if (NIS.iYPPushPageSubmitActionStatus == 0) {
              strYPPushPageSubmitData =
                 NISUtils.displayInfo(NISUtils.getString("YPPUSH_OK"), "");
            } else {
               strYPPushPageSubmitData =
                   Utils.displayNISError(NIS.iYPPushPageSubmitActionStatus, "");
            }

            writeResponse(out, strYPPushPageSubmitData);

    }



    /**
     * writes the stored NIS config page
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getNISConfigPageUncompleteData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {
        try{
            out.write(NIS.strStoredNISConfigPage);
        }
        catch(IOException e)
        {
        }

    }




    /**
     * action taken user clicks the force OK button on
     * uncomplete NIS config page
     *
     * @param request HttpServletRequest object
     *
     * @exception GadgetInstanceException
     */
    public void onNISConfigPageForcedSubmitAction(HttpServletRequest request)
                                  throws GadgetInstanceException {
        try {
            NIS.updateNISConfigFile();
        } catch (NISException e) {
             // Only a failure updates the status here. After a successful forced update the status
             // keeps its earlier value, which is 0 when it was reached through a submit with
             // missing parameters.
             NIS.iNISConfigPageSubmitActionStatus = e.getErrorCode();
        }
    }





    /**
     * action taken user clicks submit button on NIS Config page
     *
     * @param request HttpServletRequest object
     *
     * @exception GadgetInstanceException
     */
    public void onNISConfigSubmitPageAction(HttpServletRequest request)
                                  throws GadgetInstanceException {

       try {
           String strMapRefreshFrequency = request.getParameter("MapRefreshFrequency");
           String strLogFilePath =  request.getParameter("LogFilePath");
           String strMaxLogMessages = request.getParameter("MaxLogMessages");
           String strLogFileErrorLevel = request.getParameter("LogFileErrorLevel");
           String strEnableInterDomainResolution =
                     request.getParameter("EnableInterDomainResolution");

           int iLogFileErrorLevel = 0;


           if (strMapRefreshFrequency != null) {
               strMapRefreshFrequency = strMapRefreshFrequency.trim();
           }

           if (strLogFilePath != null) {
               strLogFilePath = strLogFilePath.trim();
               // Only one trailing slash or backslash is removed, so "path//" becomes "path/". A
               // value that is only a separator becomes empty.
               if (strLogFilePath.endsWith("\\") ||
                   strLogFilePath.endsWith("/")
                  ) {
                   strLogFilePath = strLogFilePath.substring(0,strLogFilePath.length()-1);
               }
           }

           if (strMaxLogMessages != null) {
               strMaxLogMessages = strMaxLogMessages.trim();
           }

           if (strLogFileErrorLevel != null) {
               strLogFileErrorLevel = strLogFileErrorLevel.trim();
           }

           if (strEnableInterDomainResolution != null) {
               strEnableInterDomainResolution = strEnableInterDomainResolution.trim();
           }

           int iMapRefreshFrequency = 0;
           int iMaxLogMessages = 0;

           // The checkbox is sent only when checked, so its presence alone means enabled ("1") and
           // its absence disabled ("0"). The submitted value itself is never inspected.
           String strEnableInterDomainResolutionBoolean =
              (strEnableInterDomainResolution == null)?"0":"1";

           NIS.setNISConfigParameters(
                                strMapRefreshFrequency,
                                strLogFilePath,
                                strMaxLogMessages,
                                strLogFileErrorLevel,
                                strEnableInterDomainResolutionBoolean
                               );

           // setNISConfigParameters may set isNISParameterMissing. In that case the file is not
           // written but the status is still set to 0, and getNISConfigSubmitPageData shows the
           // forced-submit warning first.
           if (!NIS.isNISParameterMissing) {
             NIS.updateNISConfigFile(
                                strMapRefreshFrequency,
                                strLogFilePath,
                                strMaxLogMessages,
                                strLogFileErrorLevel,
                                strEnableInterDomainResolutionBoolean
                               );
           }
           NIS.iNISConfigPageSubmitActionStatus = 0;

        } catch (NISException e) {
           NIS.iNISConfigPageSubmitActionStatus = e.getErrorCode();
        }

    }


    /**
     * responsible for showing nis config submit page
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * xml null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getNISConfigSubmitPageData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strMigrationPanelPageData = "";

        // The missing-parameter warning takes precedence over the status code, because the status
        // is 0 even though nothing was saved.
        if (NIS.isNISParameterMissing) {
           strMigrationPanelPageData =
             Utils.displayWarning(NISUtils.getErrorString(18),
                                TEMPLATE_NIS_CONFIG_PAGE_FORCED_SUBMIT, "");

        } else if (NIS.iNISConfigPageSubmitActionStatus == 0) {
            strMigrationPanelPageData =
                 Utils.displayNISStatus(Utils.getString("NIS_CONFIG_MODIFY_OK"),"" );
        } else {
            strMigrationPanelPageData =
               Utils.displayNISError(
                       NISUtils.getErrorString(
                         NIS.iNISConfigPageSubmitActionStatus),
                      ""
                                    );
        }
        try{
            out.write(strMigrationPanelPageData);
        }
        catch(IOException e)
        {
        }

    }


    /**
     * responsible for showing nis config forced submit page
     *
     * @param request HttpServletRequest object
     * @param out BufferedWriter object
     * @param xmldoc null
     *
     * @exception GadgetInstanceException when IOException throws
     */
    public void getNISConfigPageForcedSubmitData(HttpServletRequest request,
                            BufferedWriter out, Document xmldoc)
                            throws GadgetInstanceException {

        String strMigrationPanelPageData = "";

        if (NIS.iNISConfigPageSubmitActionStatus == 0) {
            strMigrationPanelPageData =
                 Utils.displayNISStatus(Utils.getString("NIS_CONFIG_MODIFY_OK"),"" );
        } else {
            strMigrationPanelPageData =
               Utils.displayNISError(
                       NISUtils.getErrorString(NIS.iNISConfigPageSubmitActionStatus),
                            ""
                                    );
        }
        try{
            out.write(strMigrationPanelPageData);
        }
        catch(IOException e)
        {
        }

    }




    public void addSearchRootToHistory(String searchRoot,
                               HttpServletRequest request)
    {
        // A null or empty search root adds nothing to the history.
        if((searchRoot == null) || searchRoot.equals(""))
           return;
        TaskContext ctx = eMFrameFactory.createTaskContext(request, this);
        // A search root may list several containers separated by spaces or commas. Each one
        // becomes its own history entry, and empty tokens are skipped.
        StringTokenizer st = new StringTokenizer(searchRoot, " ,");
        while(st.hasMoreTokens()) {
           ctx.addToHistory("Organization", st.nextToken());
        }
    }


    /**
     * Returns true only when the string holds no whitespace and no ISO control characters. An
     * empty string passes, so callers must check for emptiness themselves; the domain is checked
     * before this, but the server is not and may be empty.
     */
    private static boolean isSingleCommandArgument(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isWhitespace(c) || Character.isISOControl(c)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Common write helper: an IOException becomes a GadgetInstanceException, which execute then
     * swallows.
     */
    public void writeResponse(BufferedWriter out, String strXmlData)
           throws GadgetInstanceException {
        try{
            out.write(strXmlData);
        }catch(IOException e)
        {
          throw new GadgetInstanceException(
             "IOException throwing an GadgetInstanceException");
        }
    }
}
