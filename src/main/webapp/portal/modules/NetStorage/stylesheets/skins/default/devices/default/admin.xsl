<?xml version="1.0" encoding="UTF-8"?>
<!-- The information pages of netstorage.NetStorage (NetStorage/Information.jsp): the storage server's answer, or the
     error element that the task writes when the server can't be reached or refuses it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/error">
    <p><b>Error</b>: <xsl:value-of select="text"/></p>
  </xsl:template>
  <xsl:template match="/xsrv">
    <table>
      <tr><td>Root folder</td><td><xsl:value-of select="root"/></td></tr>
      <tr><td valign="top">Storage locations</td>
          <td><xsl:for-each select="location"><xsl:value-of select="@name"/><br/></xsl:for-each></td></tr>
    </table>
  </xsl:template>
</xsl:stylesheet>
