<?xml version="1.0" encoding="UTF-8"?>
<!-- The backup target service's settings of a server (TSAConfigGadget): without a server its name is asked for
     (NPState=TSAMainFormSelectServer with smsServerName); the settings of the server's SYS:ETC/SMS/tsa.cfg
     (TSAConfigGadget: ConfigParams/ConfigParam, each a Name.. and Value.. pair), posted back by their file names with
     NPState=TSAMainFormSubmit; the answer (TSAConfigGadget1) or the error (TSAConfigGadget2). Labels: sms_lang.xsl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="TSAConfigGadget">
    <form method="post" action="webacc" class="TSAConfigGadget">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <h3><xsl:value-of select="$SMS.TSATitle"/></h3>
      <xsl:value-of select="$SMS.Server"/>: <input type="text" name="smsServerName" value="{MISCINPUTPARAMS/Value}"/>
      <xsl:choose>
        <xsl:when test="ConfigParams/ConfigParam">
          <input type="hidden" name="NPState" value="TSAMainFormSubmit"/>
          <table>
            <xsl:for-each select="ConfigParams/ConfigParam">
              <xsl:variable name="file">
                <xsl:choose>
                  <xsl:when test="NameBufSize">Read Buffer Size:</xsl:when><xsl:when test="NameWtdCount">Read Threads Per Job:</xsl:when>
                  <xsl:when test="NameThreadAllocation">Read Thread Allocation:</xsl:when><xsl:when test="NameAheadThrottle">Read Ahead Throttle:</xsl:when>
                  <xsl:when test="NameCacheMemory">Cache Memory Threshold:</xsl:when><xsl:otherwise>Disable Cluster</xsl:otherwise>
                </xsl:choose>
              </xsl:variable>
              <tr><td><xsl:value-of select="*[1]"/></td><td>
                <xsl:choose>
                  <xsl:when test="Name1"><input type="checkbox" name="{$file}" value="true"><xsl:if test="Value1='yes'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input></xsl:when>
                  <xsl:otherwise><input type="text" name="{$file}" value="{*[2]}"/></xsl:otherwise>
                </xsl:choose>
              </td></tr>
            </xsl:for-each>
          </table>
          <input type="submit" value="{$SMS.Save}"/>
        </xsl:when>
        <xsl:otherwise>
          <input type="hidden" name="NPState" value="TSAMainFormSelectServer"/>
          <input type="submit" value="{$SMS.Show}"/>
        </xsl:otherwise>
      </xsl:choose>
    </form>
  </xsl:template>
  <xsl:template match="TSAConfigGadget1|TSAConfigGadget2">
    <div class="TSAConfigGadget"><p><xsl:value-of select=".//Update|.//Error"/></p>
      <a href="webacc?taskId={/PortalData/Gadget/@id}&amp;NPState=TSAMainFormSelectServer"><xsl:value-of select="$SMS.Back"/></a></div>
  </xsl:template>
</xsl:stylesheet>
