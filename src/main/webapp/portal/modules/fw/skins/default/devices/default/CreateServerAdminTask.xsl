<?xml version="1.0" encoding="UTF-8"?>
<!-- The pages of "Server Administration Links" (com.novell.emframe.fw.CreateServerAdminTask, task fw.CreateServerAdmin),
     one for each state its getData writes: the services (NetWareService; the last one, type "other", is any page by
     its address: serviceKey 123456), the server's address (FindServerLocation), a page's address (FindServiceUrl), the
     page read from it (wizardURLData; its form values are given on the summary), its summary (CustomSettingsSummary), the new task's name, collection and role
     (getTaskName; Finish posts createServiceTask) and the result (createSummary). Each form posts nextState, the next
     state, with the task's page as merge; the task keeps what it was given. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="CSA.taskId">fw.CreateServerAdmin</xsl:variable>
  <xsl:variable name="CSA.merge">fw.CreateServerAdminTask.xsl</xsl:variable>

  <xsl:template match="com.novell.emframe.fw.CreateServerAdminTask">
    <h3><xsl:value-of select="$CSA.Title"/></h3>
    <xsl:choose>
      <xsl:when test="NetWareService">
        <form name="CSAForm" method="post" action="webacc">
          <xsl:call-template name="CSA.Hidden"><xsl:with-param name="nextState">findServer</xsl:with-param></xsl:call-template>
          <p><xsl:value-of select="$CSA.ChooseService"/></p>
          <table>
            <xsl:for-each select="NetWareService">
              <tr><td>
                <input type="radio" name="serviceKey">
                  <xsl:attribute name="value"><xsl:choose><xsl:when test="@type='other'">123456</xsl:when><xsl:otherwise><xsl:value-of select="NWServiceIndex"/></xsl:otherwise></xsl:choose></xsl:attribute>
                  <xsl:if test="position()=1"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if>
                </input>
              </td><td>
                <xsl:if test="NWServiceIcon != ''"><img src="{NWServiceIcon}" alt=""/><xsl:text> </xsl:text></xsl:if>
                <xsl:choose>
                  <xsl:when test="@type='other'"><xsl:value-of select="$CSA.Other"/></xsl:when>
                  <xsl:otherwise><b><xsl:value-of select="NWServiceProductName"/></b>: <xsl:value-of select="WebLinkDesc"/></xsl:otherwise>
                </xsl:choose>
                <xsl:if test="NWServiceInfoLink != ''"><xsl:text> </xsl:text>(<a href="{NWServiceInfoLink}" target="_blank"><xsl:value-of select="$CSA.About"/></a>)</xsl:if>
              </td></tr>
            </xsl:for-each>
          </table>
          <xsl:call-template name="dev.WizardButtons">
            <xsl:with-param name="taskId" select="$CSA.taskId"/><xsl:with-param name="merge" select="$CSA.merge"/>
            <xsl:with-param name="back" select="false()"/>
          </xsl:call-template>
        </form>
      </xsl:when>
      <xsl:when test="FindServerLocation">
        <form name="CSAForm" method="post" action="webacc">
          <xsl:call-template name="CSA.Hidden"><xsl:with-param name="nextState">getTaskName</xsl:with-param></xsl:call-template>
          <p><xsl:value-of select="$CSA.ServerPrompt"/><br/><input type="text" name="serviceLoc" size="40"/></p>
          <xsl:call-template name="dev.WizardButtons">
            <xsl:with-param name="taskId" select="$CSA.taskId"/><xsl:with-param name="merge" select="$CSA.merge"/>
          </xsl:call-template>
        </form>
      </xsl:when>
      <xsl:when test="FindServiceUrl">
        <form name="CSAForm" method="post" action="webacc">
          <xsl:call-template name="CSA.Hidden"><xsl:with-param name="nextState">customGetParams</xsl:with-param></xsl:call-template>
          <p><xsl:value-of select="$CSA.UrlPrompt"/><br/>
            <input type="text" name="URL" size="60">
              <xsl:attribute name="value"><xsl:choose><xsl:when test="URL != ''"><xsl:value-of select="URL"/></xsl:when><xsl:otherwise>http://</xsl:otherwise></xsl:choose></xsl:attribute>
            </input></p>
          <xsl:call-template name="dev.WizardButtons">
            <xsl:with-param name="taskId" select="$CSA.taskId"/><xsl:with-param name="merge" select="$CSA.merge"/>
          </xsl:call-template>
        </form>
      </xsl:when>
      <xsl:when test="wizardURLData">
        <p><xsl:value-of select="$CSA.PagePrompt"/></p>
        <div style="border:1px solid #458ab9; padding:4px"><xsl:value-of select="wizardURLData" disable-output-escaping="yes"/></div>
        <form name="CSAForm" method="post" action="webacc">
          <xsl:call-template name="CSA.Hidden"><xsl:with-param name="nextState">CustomSettingsSummary</xsl:with-param></xsl:call-template>
          <xsl:call-template name="dev.WizardButtons">
            <xsl:with-param name="taskId" select="$CSA.taskId"/><xsl:with-param name="merge" select="$CSA.merge"/>
          </xsl:call-template>
        </form>
      </xsl:when>
      <xsl:when test="CustomSettingsSummary">
        <form name="CSAForm" method="post" action="webacc">
          <xsl:call-template name="CSA.Hidden"><xsl:with-param name="nextState">getTaskName</xsl:with-param></xsl:call-template>
          <p><xsl:value-of select="$CSA.SummaryPrompt"/></p>
          <p><xsl:value-of select="$CSA.UrlPrompt"/><br/><input type="text" name="URL" size="60" value="{CustomSettingsSummary/URL}"/></p>
          <p><xsl:value-of select="$CSA.Params"/><br/><input type="text" name="PARAMS" size="60" value="{CustomSettingsSummary/PARAMS}"/></p>
          <p><input type="checkbox" name="IsBasicAuthentication">
               <xsl:if test="CustomSettingsSummary/IsBasicAuthentication='true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if>
             </input><xsl:value-of select="$CSA.Basic"/>
             <input type="hidden" name="IsBasicAuthentication" value="off"/></p>
          <xsl:call-template name="dev.WizardButtons">
            <xsl:with-param name="taskId" select="$CSA.taskId"/><xsl:with-param name="merge" select="$CSA.merge"/>
          </xsl:call-template>
        </form>
      </xsl:when>
      <xsl:when test="getTaskName">
        <form name="CSAForm" method="post" action="webacc">
          <xsl:call-template name="CSA.Hidden"><xsl:with-param name="nextState">createSummary</xsl:with-param></xsl:call-template>
          <xsl:if test="taskCreateError != ''"><p style="color:red"><xsl:value-of select="taskCreateError"/></p></xsl:if>
          <p><xsl:value-of select="$CSA.TaskPrompt"/></p>
          <p><xsl:value-of select="$CSA.TaskName"/><br/><input type="text" name="taskName" size="40" value="{taskName}"/></p>
          <p><xsl:value-of select="$CSA.Collection"/><br/><input type="text" name="taskCollection" size="40" value="{taskCollection}"/></p>
          <p><xsl:value-of select="$CSA.Role"/><br/><input type="text" name="taskRole" size="40" value="{taskRole}"/></p>
          <xsl:call-template name="dev.WizardButtons">
            <xsl:with-param name="taskId" select="$CSA.taskId"/><xsl:with-param name="merge" select="$CSA.merge"/>
            <xsl:with-param name="next" select="$dev.Finish"/><xsl:with-param name="nextName">createServiceTask</xsl:with-param>
          </xsl:call-template>
        </form>
      </xsl:when>
      <xsl:when test="createSummary">
        <p><b><xsl:value-of select="createSummary/ResultHeader"/></b></p>
        <p><xsl:value-of select="createSummary/ResultBody"/></p>
        <xsl:call-template name="dev.WizardButtons">
          <xsl:with-param name="taskId" select="$CSA.taskId"/><xsl:with-param name="back" select="false()"/>
          <xsl:with-param name="next"/><xsl:with-param name="cancel" select="$dev.OK"/>
        </xsl:call-template>
      </xsl:when>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="CSA.Hidden">
    <xsl:param name="nextState"/>
    <input type="hidden" name="taskId" value="{$CSA.taskId}"/>
    <input type="hidden" name="merge" value="{$CSA.merge}"/>
    <input type="hidden" name="nextState" value="{$nextState}"/>
  </xsl:template>
</xsl:stylesheet>
