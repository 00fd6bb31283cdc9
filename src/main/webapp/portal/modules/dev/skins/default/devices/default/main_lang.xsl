<?xml version="1.0" encoding="UTF-8"?>
<!-- Strings of the framework's XSL pages that every task's style sheet set names (the set "dev": main_lang.xsl and
     include.xsl, beside the module's own page): the wizard buttons of include.xsl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="dev.Back">&lt; Back</xsl:variable>
  <xsl:variable name="dev.Next">Next &gt;</xsl:variable>
  <xsl:variable name="dev.Finish">Finish</xsl:variable>
  <xsl:variable name="dev.Cancel">Cancel</xsl:variable>
  <xsl:variable name="dev.OK">OK</xsl:variable>
</xsl:stylesheet>
