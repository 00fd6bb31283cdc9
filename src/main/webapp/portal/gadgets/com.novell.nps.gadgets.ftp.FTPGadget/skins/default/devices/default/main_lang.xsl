<?xml version="1.0" encoding="UTF-8"?>
<!-- Labels of the FTP server gadget's stylesheet (main.xsl), and of its settings by their tags (FTP.Label). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="FTP.Server">Server</xsl:variable>
  <xsl:variable name="FTP.Instances">FTP server instances</xsl:variable>
  <xsl:variable name="FTP.Path">Configuration file</xsl:variable>
  <xsl:variable name="FTP.Status">Status</xsl:variable>
  <xsl:variable name="FTP.Host">Address</xsl:variable>
  <xsl:variable name="FTP.Port">Port</xsl:variable>
  <xsl:variable name="FTP.Show">Show</xsl:variable>
  <xsl:variable name="FTP.User">User settings</xsl:variable>
  <xsl:variable name="FTP.Security">Security settings</xsl:variable>
  <xsl:variable name="FTP.Save">Save</xsl:variable>
  <xsl:template name="FTP.Label"><xsl:param name="n"/>
    <xsl:choose>
      <xsl:when test="$n='SelectedSetDefaultHome'">Use the default home folder (sys:/apache2/htdocs/ftpwebs)</xsl:when>
      <xsl:when test="$n='DefUsrHomSrv'">Default user home server</xsl:when>
      <xsl:when test="$n='DefUsrHom'">Default user home folder</xsl:when>
      <xsl:when test="$n='DefFtpCtx'">Default FTP context</xsl:when>
      <xsl:when test="$n='SelectedDefUsrHom'">Ignore the users' home folders</xsl:when>
      <xsl:when test="$n='SelectedIgnoreNDSUsrHome'">Ignore the users' remote home folders</xsl:when>
      <xsl:when test="$n='UsrRest'">User restrictions file</xsl:when>
      <xsl:when test="$n='SearchList'">Context search list</xsl:when>
      <xsl:when test="$n='AllowAnonAccs'">Allow anonymous access</xsl:when>
      <xsl:when test="$n='AnonUsrHome'">Anonymous user's home folder</xsl:when>
      <xsl:when test="$n='EmailReq'">Anonymous user needs an e-mail address as password</xsl:when>
      <xsl:when test="$n='chkDisHostIntrDetect'">Host intruder detection</xsl:when>
      <xsl:when test="$n='HostInvalLogAttmpt'">Invalid login attempts per host</xsl:when>
      <xsl:when test="$n='IntrHostLockTime'">Host reset time</xsl:when>
      <xsl:when test="$n='chkDisUsrIntrDetect'">User intruder detection</xsl:when>
      <xsl:when test="$n='UsrInvalidLogAttmpts'">Invalid login attempts per user</xsl:when>
      <xsl:when test="$n='IntrUsrLockTime'">User reset time</xsl:when>
      <xsl:otherwise><xsl:value-of select="$n"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
