<?xml version="1.0" encoding="UTF-8"?>
<!-- The pages of the NFS server task (NFSAdmin, merge templates nfs.xnfsMain, nfs.xnfsGeneral, nfs.xnfsExportPage,
     nfs.NISMain, nfs.NISGeneral): the task's xml_data (element names: NFSStrings' TAG_* values) inside <nfs>. Each form
     posts to the task with the NPState of its action (the pressed button) and the fields that the action reads. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="taskId"/>
  <xsl:param name="disabled"/>
  <xsl:param name="shared"/>

  <xsl:template match="/nfs">
    <xsl:apply-templates select="*"/>
    <xsl:if test="not(*)"><xsl:call-template name="back"/></xsl:if>
  </xsl:template>

  <xsl:template name="task"><input type="hidden" name="taskId" value="{$taskId}"/></xsl:template>
  <xsl:template name="check">
    <xsl:param name="name"/><xsl:param name="on"/>
    <input type="checkbox" name="{$name}"><xsl:if test="$on='1'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>
  </xsl:template>
  <xsl:template name="yes"><xsl:param name="on"/><xsl:choose><xsl:when test="$on='1'">yes</xsl:when><xsl:otherwise>no</xsl:otherwise></xsl:choose></xsl:template>
  <!-- the answer pages lead back to the main page (Cancel: the exports as the task holds them) -->
  <xsl:template name="back">
    <form method="post" action="webacc"><xsl:call-template name="task"/>
      <button type="submit" name="NPState" value="Cancel">OK</button></form>
  </xsl:template>

  <!-- main page: the server, the NFS server's state, the umask, the exports and the selected export's details -->
  <xsl:template match="NFSMainPage">
    <form method="post" action="webacc"><xsl:call-template name="task"/>
      Server: <input type="text" name="OSserverName" value="{NFSServerInfo/@ServerName}"/>
      <button type="submit" name="NPState" value="SelectServer">Show</button>
    </form>
    <xsl:if test="NFSServerInfo/@ServerNameInitialized='1'">
      <form method="post" action="webacc"><xsl:call-template name="task"/>
        <input type="hidden" name="NPState" value="StartOrStopNFSServer"/>
        <p>NFS server: <xsl:choose><xsl:when test="NFSServerInfo='1'">running</xsl:when><xsl:otherwise>stopped</xsl:otherwise></xsl:choose>
          <button type="submit" name="StartOrStopNFSServer" value="StartNFSServer">Start</button>
          <button type="submit" name="StartOrStopNFSServer" value="StopNFSServer">Stop</button></p>
      </form>
      <form method="post" action="webacc"><xsl:call-template name="task"/>
        <input type="hidden" name="NPState" value="UpdateUMask"/>
        <p>Umask: <input type="text" name="UmaskValue" size="4" value="{UMask}"/> <button type="submit">Change</button></p>
      </form>
      <h4>Exports</h4>
      <form method="post" action="webacc"><xsl:call-template name="task"/>
        <xsl:if test="ExportInfo/ExportPathName">
          <select name="SelectedExportOption">
            <xsl:for-each select="ExportInfo/ExportPathName">
              <option><xsl:if test=".=../SelectedNameSpace"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>
                <xsl:if test="@EnableOrDisable='Enable'"><xsl:value-of select="$disabled"/></xsl:if>
                <xsl:if test="@cmdLnShared='shared'"><xsl:value-of select="$shared"/></xsl:if>
                <xsl:value-of select="."/></option>
            </xsl:for-each>
          </select>
          <button type="submit" name="NPState" value="ExpPathDetails">Select</button>
          <button type="submit" name="NPState" value="ViewModifyPath">Properties</button>
          <button type="submit" name="NPState" value="RemovePath">Remove</button>
        </xsl:if>
        <button type="submit" name="NPState" value="ExportsNewPage">New export</button>
        <button type="submit" name="NPState" value="RefreshPage">Refresh</button>
      </form>
      <xsl:apply-templates select="ExpPathDetails[ExportPathName]"/>
      <h4>NIS</h4>
      <form method="post" action="webacc"><xsl:call-template name="task"/>
        <button type="submit" name="NPState" value="NISConfigPage">NIS server settings</button>
        <button type="submit" name="NPState" value="DirectoryAccess">Directory access</button>
        <button type="submit" name="NPState" value="MigrationPanelPage">Migrate to NIS</button>
        <button type="submit" name="NPState" value="YPPushPage">Push NIS maps</button>
        <button type="submit" name="NPState" value="ChangePasswdPage">NIS password</button>
      </form>
    </xsl:if>
  </xsl:template>

  <xsl:template match="ExpPathDetails">
    <p>Selected export: <b><xsl:value-of select="ExportPathName"/></b>
      (<xsl:choose><xsl:when test="PathCommented='1'">disabled</xsl:when><xsl:otherwise>enabled</xsl:otherwise></xsl:choose>)</p>
    <form method="post" action="webacc"><xsl:call-template name="task"/>
      <input type="hidden" name="NPState" value="EnableOrDisable"/>
      <xsl:choose>
        <xsl:when test="PathCommented='1'"><button type="submit" name="EnableOrDisablePath" value="Enable">Enable</button></xsl:when>
        <xsl:otherwise><button type="submit" name="EnableOrDisablePath" value="Disable">Disable</button></xsl:otherwise>
      </xsl:choose>
    </form>
    <table border="1">
      <tr><th>Host</th><th>Read/write</th><th>Read only</th><th>Root</th><th>Anonymous</th><th>Denied</th></tr>
      <tr><td>all hosts (access mode <xsl:value-of select="AccessMode"/>)</td>
        <td><xsl:call-template name="yes"><xsl:with-param name="on" select="RWAccess"/></xsl:call-template></td>
        <td><xsl:call-template name="yes"><xsl:with-param name="on" select="ROAccess"/></xsl:call-template></td>
        <td><xsl:call-template name="yes"><xsl:with-param name="on" select="RootAccess"/></xsl:call-template></td>
        <td><xsl:call-template name="yes"><xsl:with-param name="on" select="AnonAccess"/></xsl:call-template></td><td/></tr>
      <xsl:for-each select="TrusteeList/TrusteeInfo">
        <tr><td><xsl:value-of select="TrusteeName"/></td>
          <td><xsl:call-template name="yes"><xsl:with-param name="on" select="RWAccess"/></xsl:call-template></td>
          <td><xsl:if test="RWAccess='0' and DeniedAccess='0'">yes</xsl:if></td>
          <td><xsl:call-template name="yes"><xsl:with-param name="on" select="RootAccess"/></xsl:call-template></td>
          <td><xsl:call-template name="yes"><xsl:with-param name="on" select="AnonAccess"/></xsl:call-template></td>
          <td><xsl:call-template name="yes"><xsl:with-param name="on" select="DeniedAccess"/></xsl:call-template></td></tr>
      </xsl:for-each>
    </table>
  </xsl:template>

  <!-- an export's options: its path, access mode, the access of all hosts and of each host -->
  <xsl:template match="ExportsPage">
    <p><xsl:for-each select="Breadcrumb|LastBreadcrumb"><xsl:if test="position()>1"> &gt; </xsl:if><xsl:value-of select="DisplayName"/></xsl:for-each></p>
    <xsl:for-each select="ExportedShare">
      <form method="post" action="webacc"><xsl:call-template name="task"/>
        <input type="hidden" name="IDList" value="{IDList}"/>
        <input type="hidden" name="ROCount" value="{ROCount}"/>
        <input type="hidden" name="RWCount" value="{RWCount}"/>
        <input type="hidden" name="RootCount" value="{RootCount}"/>
        <input type="hidden" name="AnonCount" value="{AnonCount}"/>
        <input type="hidden" name="HostNameToDelete" value=""/>
        <p>Path (/VOLUME/folder): <input type="text" name="ExportedPathName" size="40" value="{ExportPathName}"/>
          Access mode: <select name="SelectedAccessMode">
            <option value="Independent">Independent</option>
            <option value="NetWare"><xsl:if test="AccessMode='NetWare'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>NetWare</option>
          </select></p>
        <p>All hosts:
          <xsl:call-template name="check"><xsl:with-param name="name">RWAccessAll</xsl:with-param><xsl:with-param name="on" select="RWAccess"/></xsl:call-template> read/write
          <xsl:call-template name="check"><xsl:with-param name="name">ROAccessAll</xsl:with-param><xsl:with-param name="on" select="ROAccess"/></xsl:call-template> read only
          <xsl:call-template name="check"><xsl:with-param name="name">RootAccessAll</xsl:with-param><xsl:with-param name="on" select="RootAccess"/></xsl:call-template> root
          <xsl:call-template name="check"><xsl:with-param name="name">AnonAccessAll</xsl:with-param><xsl:with-param name="on" select="AnonAccess"/></xsl:call-template> anonymous</p>
        <table border="1">
          <tr><th>Host</th><th>Access</th><th>Root</th><th>Anonymous</th><th>Denied</th><th/></tr>
          <xsl:for-each select="TrusteeList/TrusteeInfo">
            <xsl:variable name="h" select="TrusteeName"/>
            <tr><td><input type="text" name="{$h}HostName" value="{$h}"/></td>
              <td><input type="radio" name="{$h}RWAccess" value="true"><xsl:if test="RWAccess='1'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input> read/write
                <input type="radio" name="{$h}RWAccess" value="false"><xsl:if test="RWAccess='0'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input> read only</td>
              <td><xsl:call-template name="check"><xsl:with-param name="name" select="concat($h,'RootAccess')"/><xsl:with-param name="on" select="RootAccess"/></xsl:call-template></td>
              <td><xsl:call-template name="check"><xsl:with-param name="name" select="concat($h,'AnonAccess')"/><xsl:with-param name="on" select="AnonAccess"/></xsl:call-template></td>
              <td><xsl:call-template name="check"><xsl:with-param name="name" select="concat($h,'DenyAccess')"/><xsl:with-param name="on" select="DeniedAccess"/></xsl:call-template></td>
              <td><button type="submit" name="NPState" value="Delete" onclick="this.form.HostNameToDelete.value=this.parentNode.parentNode.getElementsByTagName('input')[0].defaultValue">Delete</button></td></tr>
          </xsl:for-each>
          <tr><td><input type="text" name="Hostname"/></td>
            <td><input type="radio" name="RWAccess" value="true"/> read/write <input type="radio" name="RWAccess" value="false" checked="checked"/> read only</td>
            <td><input type="checkbox" name="RootAccess"/></td><td><input type="checkbox" name="AnonAccess"/></td>
            <td><input type="checkbox" name="DeniedAccess"/></td>
            <td><button type="submit" name="NPState" value="AddHost">Add host</button></td></tr>
        </table>
        <p><button type="submit" name="NPState" value="Save">Save</button>
          <button type="submit" name="NPState" value="Cancel">Cancel</button></p>
      </form>
    </xsl:for-each>
  </xsl:template>

  <!-- the answers of the actions -->
  <xsl:template match="NFSStatus|NFSInfo|NFSError|NISStatus|NISInfo|NISError">
    <p><xsl:value-of select="Status|Info|Error"/></p>
    <xsl:apply-templates select="SuccessMessage|FailureMessage"/>
    <xsl:call-template name="back"/>
  </xsl:template>
  <xsl:template match="SuccessMessage|FailureMessage">
    <p><xsl:value-of select="."/></p>
    <ul><xsl:for-each select="../PasswdUpdateSuccess[current()/self::SuccessMessage]|../PasswdUpdateFailure[current()/self::FailureMessage]">
      <li><xsl:value-of select="DomainName"/><xsl:if test="Description"> (<xsl:value-of select="Description"/>)</xsl:if></li>
    </xsl:for-each></ul>
  </xsl:template>
  <xsl:template match="NFSWarning|NISWarning">
    <form method="post" action="webacc"><xsl:call-template name="task"/>
      <p><xsl:value-of select="Warning"/></p>
      <button type="submit" name="NPState" value="{ContinueState}">Continue</button>
      <button type="submit" name="NPState" value="Cancel">Cancel</button>
    </form>
  </xsl:template>
  <xsl:template match="InvalidPathInfoForm">
    <p>These exported paths are not folders of the server:</p>
    <ul><xsl:for-each select="InvalidPathInfo"><li><xsl:value-of select="PathName"/></li></xsl:for-each></ul>
    <xsl:call-template name="back"/>
  </xsl:template>

  <!-- NIS server settings of the server's etc/nis.cfg -->
  <xsl:template match="NISConfigPage">
    <xsl:for-each select="NISServerConfigInfo">
      <form method="post" action="webacc"><xsl:call-template name="task"/>
        <table>
          <tr><td>NIS server</td><td><xsl:value-of select="@NISServerName"/></td></tr>
          <tr><td>Context of the NIS server</td><td><xsl:value-of select="@NISServerContext"/></td></tr>
          <tr><td>Log mark after records</td><td><xsl:value-of select="@FileMarkLogFrequency"/></td></tr>
          <tr><td>Map refresh (hours)</td><td><input type="text" name="MapRefreshFrequency" value="{@MapRefreshFrequency}"/></td></tr>
          <tr><td>Log file folder</td><td><input type="text" name="LogFilePath" value="{@LogFilePath}"/></td></tr>
          <tr><td>Log messages kept</td><td><input type="text" name="MaxLogMessages" value="{@MaxLogMessages}"/></td></tr>
          <tr><td>Log level (0 none, 1 errors, 2 warnings, 4 information, 7 all)</td>
            <td><input type="text" name="LogFileErrorLevel" value="{@LogFileErrorLevel}"/></td></tr>
          <tr><td>Inter-domain resolution</td><td><xsl:call-template name="check"><xsl:with-param name="name">EnableInterDomainResolution</xsl:with-param>
            <xsl:with-param name="on" select="@EnableInterDomainResolution"/></xsl:call-template></td></tr>
        </table>
        <button type="submit" name="NPState" value="NISConfigSubmitPage">Save</button>
        <button type="submit" name="NPState" value="Cancel">Cancel</button>
      </form>
    </xsl:for-each>
  </xsl:template>

  <!-- the server's access to the directory or to NIS (etc/nfs.cfg) -->
  <xsl:template match="DirectoryAccessPage">
    <xsl:for-each select="DirectoryAccessInfo">
      <form method="post" action="webacc"><xsl:call-template name="task"/>
        <p>Users and groups from:
          <input type="radio" name="NDSNIS" value="NDS"><xsl:if test="@NDSNIS='1'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input> the directory
          <input type="radio" name="NDSNIS" value="NIS"><xsl:if test="@NDSNIS!='1'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input> NIS</p>
        <table>
          <tr><td>Search containers</td><td><input type="text" name="SearchRoot" size="40" value="{@SearchRoots}"/></td></tr>
          <tr><td>NIS client</td><td><xsl:call-template name="check"><xsl:with-param name="name">EnableNISClient</xsl:with-param>
            <xsl:with-param name="on" select="@ClientEnabled"/></xsl:call-template> enabled</td></tr>
          <tr><td>NIS domain</td><td><input type="text" name="NISDomain" value="{@DomainName}"/></td></tr>
          <tr><td>NIS server</td><td><input type="text" name="NISServer" value="{@ServerName}"/></td></tr>
        </table>
        <button type="submit" name="NPState" value="DirectoryAccessSubmit">Save</button>
        <button type="submit" name="NPState" value="Cancel">Cancel</button>
      </form>
    </xsl:for-each>
  </xsl:template>

  <!-- migration of the server's NIS files into a domain: this server as the master (no master named) or a slave -->
  <xsl:template match="MigrationPanelPage">
    <xsl:for-each select="MigrationInfo">
      <form method="post" action="webacc" onsubmit="if(!this.MasterServ.value)this.MasterServ.disabled=true"><xsl:call-template name="task"/>
        <p>Server: <xsl:value-of select="ServerName"/></p>
        <table>
          <tr><td>NIS domain</td><td><input type="text" name="Domain" value="{DomainName}"/></td></tr>
          <tr><td>Context of the domain</td><td><input type="text" name="Context" value="{DomainContext}"/></td></tr>
          <tr><td>Master server (empty: this server is the master)</td><td><input type="text" name="MasterServ" value="{MasterServerName}"/></td></tr>
          <tr><td>Clear the existing maps</td><td><xsl:call-template name="check"><xsl:with-param name="name">ClrExistMaps</xsl:with-param>
            <xsl:with-param name="on" select="IsClearMapTrue"/></xsl:call-template></td></tr>
          <tr><td>Existing maps</td><td>
            <input type="radio" name="MigInfo" value="replace"><xsl:if test="IsReplaceTrue='1'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input> replace
            <input type="radio" name="MigInfo" value="update"><xsl:if test="IsUpdateTrue='1'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input> update
            <input type="radio" name="MigInfo" value="merge"><xsl:if test="IsMergeTrue='1'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input> merge</td></tr>
        </table>
        <button type="submit" name="NPState" value="SaveMigrationPage">Migrate</button>
        <button type="submit" name="NPState" value="MigrationAdvancedOptionsPage">Maps</button>
        <button type="submit" name="NPState" value="MigrationCancelPage">Cancel</button>
      </form>
    </xsl:for-each>
  </xsl:template>

  <!-- the maps of the migration: the standard ones and the generic maps added here -->
  <xsl:template match="MigrationAdvancedOptionPage">
    <form method="post" action="webacc"><xsl:call-template name="task"/>
      <table border="1">
        <tr><th>Migrate</th><th>Map</th><th>Text file</th><th>Secure</th><th>Mode</th><th>Comment character</th></tr>
        <xsl:for-each select="NISMapInfo|GenericMapInfo">
          <xsl:variable name="m" select="MapName"/>
          <tr><td><xsl:call-template name="check"><xsl:with-param name="name" select="concat($m,'_isSelected')"/><xsl:with-param name="on" select="IsSelected"/></xsl:call-template></td>
            <td><xsl:value-of select="$m"/></td>
            <td><input type="text" name="{$m}_mapFileName" value="{MapFileName}"/></td>
            <td><xsl:call-template name="check"><xsl:with-param name="name" select="concat($m,'_isSecure')"/><xsl:with-param name="on" select="IsSecure"/></xsl:call-template></td>
            <td><select name="{$m}_migrationMode">
              <option value="1"><xsl:if test="IsReplace='1'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>replace</option>
              <option value="2"><xsl:if test="IsUpdate='1'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>update</option>
              <option value="3"><xsl:if test="IsMerge='1'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>merge</option></select></td>
            <td><xsl:if test="CommentChar"><input type="text" name="{$m}_commentChar" size="2" value="{CommentChar}"/></xsl:if></td></tr>
        </xsl:for-each>
        <tr><td/><td><input type="text" name="newGenericMapName"/></td><td><input type="text" name="newGenericMapFilePath"/></td>
          <td><input type="checkbox" name="newGenericMapIsSecure"/></td>
          <td><select name="newGenericMapMigrationMode"><option value="1">replace</option><option value="2" selected="selected">update</option>
            <option value="3">merge</option></select></td>
          <td><input type="text" name="newGenericMapCommentChar" size="2"/>
            <button type="submit" name="NPState" value="MigrationAdvancedOptionAddMap">Add map</button></td></tr>
      </table>
      <button type="submit" name="NPState" value="MigrationAdvancedOptionSave">OK</button>
      <button type="submit" name="NPState" value="MigrationAdvancedOptionCancel">Cancel</button>
    </form>
  </xsl:template>

  <xsl:template match="YPPushPage">
    <form method="post" action="webacc"><xsl:call-template name="task"/>
      <input type="hidden" name="OSserverName" value="{ServerName}"/>
      <table>
        <tr><td>NIS domain</td><td><input type="text" name="Domain" value="{DomainName}"/></td></tr>
        <tr><td>Map (e.g. hosts, passwd.byname)</td><td><input type="text" name="MapName"/></td></tr>
      </table>
      <button type="submit" name="NPState" value="YPPushPageSubmit">Push</button>
      <button type="submit" name="NPState" value="Cancel">Cancel</button>
    </form>
  </xsl:template>

  <xsl:template match="ChangePasswdPage">
    <form method="post" action="webacc"><xsl:call-template name="task"/>
      <input type="hidden" name="merge" value="nfs.NISGeneral"/>
      <table>
        <tr><td>NIS user</td><td><input type="text" name="NISUserName"/></td></tr>
        <tr><td>Old password</td><td><input type="password" name="NISUserOldPasswd"/></td></tr>
        <tr><td>New password</td><td><input type="password" name="NISUserPasswd1"/></td></tr>
        <tr><td>Clear the password instead</td><td><input type="checkbox" name="ClearUserPasswd"/></td></tr>
      </table>
      <button type="submit" name="NPState" value="ChangePasswdSubmit">Change</button>
      <button type="submit" name="NPState" value="Cancel">Cancel</button>
    </form>
  </xsl:template>
</xsl:stylesheet>
