<?xml version="1.0" encoding="UTF-8"?>
<!-- The HTML gadget in the "blue" skin: the page it read, in a blue frame. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="HTMLDATA|WIZARDRECORD">
    <div class="HTMLGadget" id="{GI_ID}" style="border:4px solid #2050A0;background:#E8EEF8;padding:6px"><xsl:value-of select="THEDATA" disable-output-escaping="yes"/></div>
  </xsl:template>
  <xsl:template match="ERROR_MESSAGE">
    <div class="HTMLGadgetError" style="border:4px solid #2050A0;background:#E8EEF8"><xsl:value-of select="ERROR"/></div>
  </xsl:template>
</xsl:stylesheet>
