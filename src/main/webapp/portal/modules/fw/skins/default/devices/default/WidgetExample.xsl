<?xml version="1.0" encoding="UTF-8"?>
<!-- The page of the widget example (com.novell.emframe.fw.WidgetExampleTaskGadget, task fw.WidgetExample): the items
     of its document fw.WidgetExample, in a list and in a drop-down list. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="items">
    <h3>Widget Example</h3>
    <ul><xsl:for-each select="item"><li><xsl:value-of select="."/></li></xsl:for-each></ul>
    <select name="item"><xsl:for-each select="item"><option value="{.}"><xsl:value-of select="."/></option></xsl:for-each></select>
  </xsl:template>
</xsl:stylesheet>
