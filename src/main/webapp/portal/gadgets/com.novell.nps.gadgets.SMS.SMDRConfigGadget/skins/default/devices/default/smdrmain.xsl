<?xml version="1.0" encoding="UTF-8"?>
<!-- The backup device resource's settings of a server (SMDRConfigGadget): without a server its name is asked for
     (NPState=SMDRMainFormSelectServer with smsServerName); the settings of the server's SYS:ETC/SMS/smdr.cfg
     (SMDRConfigGadget: the protocols SPX/IPX and TCP/IP, the IP addresses, the discovery by SLP, SAP and the hosts
     file, the discovery order), posted back under the names the gadget reads with NPState=SMDRMainFormSubmit; the
     answer (SMDRConfigGadget1) or the error (SMDRConfigGadget2). Labels: sms_lang.xsl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template name="flag"><xsl:param name="name"/><xsl:param name="label"/><xsl:param name="value"/>
    <div><input type="checkbox" name="{$name}" value="true"><xsl:if test="$value='yes'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>
      <xsl:value-of select="$label"/></div>
  </xsl:template>
  <xsl:template match="SMDRConfigGadget">
    <xsl:variable name="p" select="ConfigParams/ConfigParam"/>
    <form method="post" action="webacc" class="SMDRConfigGadget">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <h3><xsl:value-of select="$SMS.SMDRTitle"/></h3>
      <xsl:value-of select="$SMS.Server"/>: <input type="text" name="smsServerName" value="{MISCINPUTPARAMS/Value}"/>
      <xsl:choose>
        <xsl:when test="$p">
          <input type="hidden" name="NPState" value="SMDRMainFormSubmit"/>
          <h4><xsl:value-of select="$p/Protocol"/></h4>
          <xsl:call-template name="flag"><xsl:with-param name="name">SPX/IPX: </xsl:with-param><xsl:with-param name="label" select="$p/NameIpx"/><xsl:with-param name="value" select="$p/ValueIpx"/></xsl:call-template>
          <xsl:call-template name="flag"><xsl:with-param name="name">TCP/IP: </xsl:with-param><xsl:with-param name="label" select="$p/NameTcp"/><xsl:with-param name="value" select="$p/ValueTcp"/></xsl:call-template>
          <div><xsl:value-of select="$p/NameIpAdd"/>: <input type="text" name="IP Address:" value="{$p/ValueIpAdd[1]}"/></div>
          <xsl:for-each select="$p/ValueIpAdd[position() &gt; 1]"><div><input type="text" name="IpList" value="{.}"/></div></xsl:for-each>
          <div><xsl:value-of select="$SMS.OtherIP"/>: <input type="text" name="IpList" value=""/></div>
          <h4><xsl:value-of select="$p/Discovery"/></h4>
          <xsl:call-template name="flag"><xsl:with-param name="name">SLP: </xsl:with-param><xsl:with-param name="label" select="$p/NameSlp"/><xsl:with-param name="value" select="$p/ValueSlp"/></xsl:call-template>
          <xsl:call-template name="flag"><xsl:with-param name="name">SAP: </xsl:with-param><xsl:with-param name="label" select="$p/NameSap"/><xsl:with-param name="value" select="$p/ValueSap"/></xsl:call-template>
          <xsl:call-template name="flag"><xsl:with-param name="name">HOSTS: </xsl:with-param><xsl:with-param name="label" select="$p/NameHost"/><xsl:with-param name="value" select="$p/ValueHost"/></xsl:call-template>
          <h4><xsl:value-of select="$p/NamePriority"/></h4>
          <xsl:for-each select="$p/ValuePriority">
            <div><xsl:value-of select="position()"/>. <input type="text" name="Priority" value="{.}"/></div>
          </xsl:for-each>
          <input type="submit" value="{$SMS.Save}"/>
        </xsl:when>
        <xsl:otherwise>
          <input type="hidden" name="NPState" value="SMDRMainFormSelectServer"/>
          <input type="submit" value="{$SMS.Show}"/>
        </xsl:otherwise>
      </xsl:choose>
    </form>
  </xsl:template>
  <xsl:template match="SMDRConfigGadget1|SMDRConfigGadget2">
    <div class="SMDRConfigGadget"><p><xsl:value-of select=".//Update|.//Error"/></p>
      <a href="webacc?taskId={/PortalData/Gadget/@id}&amp;NPState=SMDRMainFormSelectServer"><xsl:value-of select="$SMS.Back"/></a></div>
  </xsl:template>
</xsl:stylesheet>
