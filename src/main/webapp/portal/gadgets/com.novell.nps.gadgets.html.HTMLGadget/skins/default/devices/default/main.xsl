<?xml version="1.0" encoding="UTF-8"?>
<!-- The HTML gadget (HTMLGadget.getData, HTMLGadgetUtil.printHTML): the page it read, as it is. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="HTMLDATA|WIZARDRECORD">
    <div class="HTMLGadget" id="{GI_ID}"><xsl:value-of select="THEDATA" disable-output-escaping="yes"/></div>
  </xsl:template>
  <xsl:template match="ERROR_MESSAGE">
    <div class="HTMLGadgetError"><xsl:value-of select="ERROR"/></div>
  </xsl:template>
</xsl:stylesheet>
