<?xml version="1.0" encoding="UTF-8"?>
<!-- The browse page of netstorage.BrowseNetStorage (NetStorage/BrowseFiles.jsp): FILELIST holds the storage server
     (WEBSERVER), the height of the view (HEIGHT) and the session the server gave at the login (SESSION, 0: none).
     The server's own view of the user's storage locations and folders is shown in a frame. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/FILELIST">
    <xsl:choose>
      <xsl:when test="SESSION = '0'">
        <p><b>Network Storage</b>: the storage server <xsl:value-of select="WEBSERVER"/> did not log you in. It is not
        available, or it does not take your name and password.</p>
      </xsl:when>
      <xsl:otherwise>
        <iframe name="NetStorageFiles" width="100%" height="{HEIGHT}" frameborder="0"
                src="{WEBSERVER}/NetStorage/?session={SESSION}"></iframe>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
