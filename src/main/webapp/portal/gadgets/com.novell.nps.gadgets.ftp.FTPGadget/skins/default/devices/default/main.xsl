<?xml version="1.0" encoding="UTF-8"?>
<!-- The FTP server gadget (FTPGadget.getData): the server's instances (Instance: Status, Path, Host, Port; the one shown
     has Selected), the user settings (User: the tags of ftp.User) and security settings (Security: the tags of
     ftp.Security) of that instance, posted back with NPAction=Save; Message. Labels: main_lang.xsl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="FTPGadget">
    <div class="FTPGadget">
      <form method="get" action="">
        <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
        <input type="hidden" name="GI_ID" value="{GI_ID}"/>
        <xsl:value-of select="$FTP.Server"/>: <input type="text" name="ServerName" value="{ServerName}"/>
        <h3><xsl:value-of select="$FTP.Instances"/></h3>
        <table>
          <tr><th/><th><xsl:value-of select="$FTP.Path"/></th><th><xsl:value-of select="$FTP.Status"/></th>
            <th><xsl:value-of select="$FTP.Host"/></th><th><xsl:value-of select="$FTP.Port"/></th></tr>
          <xsl:for-each select="Instance">
            <tr><td><input type="radio" name="Instance" value="{Path}"><xsl:if test="@Selected='true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input></td>
              <td><xsl:value-of select="Path"/></td><td><xsl:value-of select="Status"/></td>
              <td><xsl:value-of select="Host"/></td><td><xsl:value-of select="Port"/></td></tr>
          </xsl:for-each>
        </table>
        <input type="submit" value="{$FTP.Show}"/>
      </form>
      <xsl:if test="User">
        <form method="post" action="webacc">
          <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
          <input type="hidden" name="GI_ID" value="{GI_ID}"/>
          <input type="hidden" name="NPAction" value="Save"/>
          <input type="hidden" name="ServerName" value="{ServerName}"/>
          <input type="hidden" name="Instance" value="{Instance[@Selected='true']/Path}"/>
          <h3><xsl:value-of select="$FTP.User"/>: <xsl:value-of select="Instance[@Selected='true']/Path"/></h3>
          <table>
            <xsl:for-each select="User/*|Security/*">
              <tr><td><xsl:call-template name="FTP.Label"><xsl:with-param name="n" select="name()"/></xsl:call-template></td><td>
                <xsl:choose>
                  <xsl:when test="starts-with(name(), 'chkDis')"><xsl:value-of select="."/></xsl:when>
                  <xsl:when test=".='true' or .='false'">
                    <input type="checkbox" name="{name()}" value="on"><xsl:if test=".='true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>
                  </xsl:when>
                  <xsl:otherwise><input type="text" size="40" name="{name()}" value="{.}"/></xsl:otherwise>
                </xsl:choose>
              </td></tr>
              <xsl:if test="position() = count(../../User/*)"><tr><td colspan="2"><h3><xsl:value-of select="$FTP.Security"/></h3></td></tr></xsl:if>
            </xsl:for-each>
          </table>
          <input type="submit" value="{$FTP.Save}"/>
        </form>
      </xsl:if>
      <p class="FTPGadgetMessage"><xsl:value-of select="Message"/></p>
    </div>
  </xsl:template>
</xsl:stylesheet>
