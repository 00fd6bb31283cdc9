<?xml version="1.0" encoding="UTF-8"?>
<!-- Labels of the storage management gadgets' stylesheets (tsamain.xsl, smdrmain.xsl). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="SMS.TSATitle">Backup target service settings</xsl:variable>
  <xsl:variable name="SMS.SMDRTitle">Backup device resource settings</xsl:variable>
  <xsl:variable name="SMS.Server">Server</xsl:variable>
  <xsl:variable name="SMS.Show">Show</xsl:variable>
  <xsl:variable name="SMS.Save">Save</xsl:variable>
  <xsl:variable name="SMS.Back">Back</xsl:variable>
  <xsl:variable name="SMS.OtherIP">Other IP address</xsl:variable>
</xsl:stylesheet>
