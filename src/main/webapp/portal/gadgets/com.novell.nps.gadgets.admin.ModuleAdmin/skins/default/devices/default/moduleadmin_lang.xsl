<?xml version="1.0" encoding="UTF-8"?>
<!-- Labels of the module administration gadget's stylesheet (moduleadmin.xsl). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="ModuleAdmin.Modules">Modules</xsl:variable>
  <xsl:variable name="ModuleAdmin.Edit">Edit</xsl:variable>
  <xsl:variable name="ModuleAdmin.Delete">Delete</xsl:variable>
  <xsl:variable name="ModuleAdmin.Update">Update</xsl:variable>
  <xsl:variable name="ModuleAdmin.Create">Install</xsl:variable>
  <xsl:variable name="ModuleAdmin.Cancel">Cancel</xsl:variable>
</xsl:stylesheet>
