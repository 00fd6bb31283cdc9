<?xml version="1.0" encoding="UTF-8"?>
<!-- The shortcut gadget (ShortcutGadget.displayLinks, Link.getLinkXML): its links, a web link to its address,
     a gadget link through the gadget (LINKNUMBER). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="SHORTCUT">
    <ul class="ShortcutGadget">
      <xsl:for-each select="LINK">
        <li>
          <xsl:choose>
            <xsl:when test="HREF"><a href="{HREF}"><xsl:value-of select="NAME"/></a></xsl:when>
            <xsl:otherwise><a href="?{../GADGET_ID}&amp;LINKNUMBER={LINKNUMBER}"><xsl:value-of select="NAME"/></a></xsl:otherwise>
          </xsl:choose>
        </li>
      </xsl:for-each>
    </ul>
  </xsl:template>
  <xsl:template match="SHORTCUT_ERROR">
    <div class="ShortcutGadgetError"><xsl:value-of select="ERROR"/></div>
  </xsl:template>
</xsl:stylesheet>
