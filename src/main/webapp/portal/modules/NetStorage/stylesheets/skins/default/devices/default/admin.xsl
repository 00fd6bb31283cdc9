<?xml version="1.0" encoding="UTF-8"?>
<!-- The pages of netstorage.NetStorage that show the storage server's answer (NetStorage/Information.jsp, AuthDomains.jsp,
     AddDomain.jsp, AddContext.jsp, AddHost.jsp, ChangePriority.jsp, Sessions.jsp, ResourceUsage.jsp, Statistics.jsp): the
     answer, or the error element that the task writes when the server can't be reached or refuses it. The forms of the
     authentication domain pages go to the task that shows them (parameter taskId) with the action the task hands on. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="taskId"/>
  <xsl:template match="/error">
    <p><b>Error</b>: <xsl:value-of select="text"/></p>
  </xsl:template>
  <xsl:template match="/xsrv">
    <table>
      <tr><td>Root folder</td><td><xsl:value-of select="root"/></td></tr>
      <tr><td valign="top">Storage locations</td>
          <td><xsl:for-each select="location"><xsl:value-of select="@name"/><br/></xsl:for-each></td></tr>
    </table>
    <p><a href="webacc?taskId=NetStorage.authentication_domains">Authentication domains</a> |
       <a href="webacc?taskId=NetStorage.sessions">Sessions</a> |
       <a href="webacc?taskId=NetStorage.resource_usage">Resource usage</a> |
       <a href="webacc?taskId=NetStorage.statistics">Statistics</a></p>
  </xsl:template>
  <xsl:template match="/authdomains">
    <xsl:variable name="t" select="concat('webacc?taskId=', $taskId, '&amp;action=')"/>
    <xsl:if test="message"><p><b>Error</b>: <xsl:value-of select="message"/></p></xsl:if>
    <table border="1" cellspacing="0">
      <tr><th>Domain</th><th>Type</th><th>Hosts</th><th>Contexts (by priority)</th><th>Universal password</th><th>E-mail addresses</th><th>Dotted names</th><th></th></tr>
      <xsl:for-each select="domain">
        <xsl:variable name="d" select="concat('&amp;domain=', @name)"/>
        <tr valign="top">
          <td><xsl:value-of select="@name"/><xsl:if test="@primary = 'true'"> (primary)</xsl:if></td>
          <td><xsl:value-of select="@type"/></td>
          <td><xsl:for-each select="host"><xsl:value-of select="."/><br/></xsl:for-each>
              <a href="{$t}AddHostPrompt{$d}">Add host</a></td>
          <td><xsl:for-each select="context"><xsl:value-of select="@priority"/>. <xsl:value-of select="."/>
                <xsl:text> </xsl:text><a href="{$t}ChangePriorityPrompt{$d}&amp;context={.}">Priority</a>
                <xsl:text> </xsl:text><a href="{$t}DelContext{$d}&amp;context={.}">Delete</a><br/></xsl:for-each>
              <a href="{$t}AddContextPrompt{$d}">Add context</a></td>
          <td><xsl:value-of select="@universalpassword"/><xsl:text> </xsl:text>
              <xsl:choose><xsl:when test="@universalpassword = 'true'"><a href="{$t}DelUniversalPWD{$d}">Off</a></xsl:when>
                          <xsl:otherwise><a href="{$t}SetUniversalPWD{$d}">On</a></xsl:otherwise></xsl:choose></td>
          <td><xsl:value-of select="@emailaddresses"/><xsl:text> </xsl:text>
              <a href="{$t}SeteMailAddrs{$d}&amp;value={substring('onoff', 1 + 2 * (@emailaddresses = 'true'), 2 + (@emailaddresses = 'true'))}">Change</a></td>
          <td><xsl:value-of select="@dottednames"/><xsl:text> </xsl:text>
              <a href="{$t}SetDottedNames{$d}&amp;value={substring('onoff', 1 + 2 * (@dottednames = 'true'), 2 + (@dottednames = 'true'))}">Change</a></td>
          <td><xsl:if test="@primary != 'true'"><a href="{$t}SetPrimary{$d}">Make primary</a><br/>
              <a href="{$t}DelDomain{$d}">Delete</a></xsl:if></td>
        </tr>
      </xsl:for-each>
    </table>
    <p><a href="{$t}AddDomainPrompt">Add domain</a></p>
  </xsl:template>
  <xsl:template name="form">
    <xsl:param name="action"/>
    <xsl:param name="fields"/>
    <form method="get" action="webacc">
      <input type="hidden" name="taskId" value="{$taskId}"/>
      <input type="hidden" name="action" value="{$action}"/>
      <table><xsl:copy-of select="$fields"/></table>
      <p><input type="submit" value="OK"/><xsl:text> </xsl:text><a href="webacc?taskId={$taskId}">Cancel</a></p>
    </form>
  </xsl:template>
  <xsl:template match="/adddomain">
    <xsl:call-template name="form">
      <xsl:with-param name="action">AddDomain</xsl:with-param>
      <xsl:with-param name="fields">
        <tr><td>Name</td><td><input type="text" name="domain"/></td></tr>
        <tr><td>Type</td><td><select name="type"><option>eDirectory</option><option>LDAP</option></select></td></tr>
        <tr><td>Host (address:port)</td><td><input type="text" name="host"/></td></tr>
        <tr><td>Context</td><td><input type="text" name="context"/></td></tr>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
  <xsl:template match="/addcontext|/addhost">
    <xsl:variable name="context" select="name() = 'addcontext'"/>
    <xsl:call-template name="form">
      <xsl:with-param name="action"><xsl:choose><xsl:when test="$context">AddContext</xsl:when><xsl:otherwise>AddHost</xsl:otherwise></xsl:choose></xsl:with-param>
      <xsl:with-param name="fields">
        <tr><td>Domain</td><td><xsl:value-of select="@domain"/><input type="hidden" name="domain" value="{@domain}"/></td></tr>
        <xsl:choose>
          <xsl:when test="$context"><tr><td>Context</td><td><input type="text" name="context"/></td></tr></xsl:when>
          <xsl:otherwise><tr><td>Host (address:port)</td><td><input type="text" name="host"/></td></tr></xsl:otherwise>
        </xsl:choose>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
  <xsl:template match="/changepriority">
    <xsl:variable name="p" select="@priority"/>
    <xsl:call-template name="form">
      <xsl:with-param name="action">ChangePriority</xsl:with-param>
      <xsl:with-param name="fields">
        <tr><td>Domain</td><td><xsl:value-of select="@domain"/><input type="hidden" name="domain" value="{@domain}"/></td></tr>
        <tr><td>Context</td><td><xsl:value-of select="@context"/><input type="hidden" name="context" value="{@context}"/></td></tr>
        <tr><td>Priority (1 to <xsl:value-of select="@count"/>)</td><td><input type="text" name="priority" size="3" value="{$p}"/></td></tr>
      </xsl:with-param>
    </xsl:call-template>
  </xsl:template>
  <xsl:template match="/sessions">
    <table border="1" cellspacing="0">
      <tr><th>User</th><th>Logged in</th></tr>
      <xsl:for-each select="session"><tr><td><xsl:value-of select="@user"/></td><td><xsl:value-of select="@login"/></td></tr></xsl:for-each>
    </table>
  </xsl:template>
  <xsl:template match="/resources">
    <table border="1" cellspacing="0">
      <tr><th>Storage location</th><th>Folders</th><th>Files</th><th>Bytes</th></tr>
      <xsl:for-each select="location">
        <tr><td><xsl:value-of select="@name"/></td><td><xsl:value-of select="@folders"/></td><td><xsl:value-of select="@files"/></td>
            <td><xsl:value-of select="@bytes"/></td></tr>
      </xsl:for-each>
    </table>
  </xsl:template>
  <xsl:template match="/stats">
    <table>
      <tr><td>Requests</td><td><xsl:value-of select="@requests"/></td></tr>
      <tr><td>Logins</td><td><xsl:value-of select="@logins"/></td></tr>
      <tr><td>Failed logins</td><td><xsl:value-of select="@failedlogins"/></td></tr>
      <tr><td>Sessions</td><td><xsl:value-of select="@sessions"/></td></tr>
      <tr><td>Seconds up</td><td><xsl:value-of select="@uptime"/></td></tr>
    </table>
  </xsl:template>
</xsl:stylesheet>
