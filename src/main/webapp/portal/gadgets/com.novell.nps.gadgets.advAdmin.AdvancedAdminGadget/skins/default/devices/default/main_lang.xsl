<?xml version="1.0" encoding="UTF-8"?>
<!-- Labels of the advanced administration gadget's stylesheet (main.xsl), and of its pages by their names (AA.Label). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="AA.Search">Find a portal object</xsl:variable>
  <xsl:variable name="AA.Class">Class</xsl:variable>
  <xsl:variable name="AA.Name">Name</xsl:variable>
  <xsl:variable name="AA.Base">Search from</xsl:variable>
  <xsl:variable name="AA.Subtree">Search the subtree</xsl:variable>
  <xsl:variable name="AA.SearchButton">Search</xsl:variable>
  <xsl:variable name="AA.Advanced">Basic / advanced search</xsl:variable>
  <xsl:variable name="AA.Browse">Browse</xsl:variable>
  <xsl:variable name="AA.BrowseInto">Open</xsl:variable>
  <xsl:variable name="AA.BrowseSave">Use this container</xsl:variable>
  <xsl:variable name="AA.Cancel">Cancel</xsl:variable>
  <xsl:variable name="AA.Object">Object</xsl:variable>
  <xsl:variable name="AA.Edit">Edit</xsl:variable>
  <xsl:variable name="AA.Close">Close</xsl:variable>
  <xsl:variable name="AA.Type">Type</xsl:variable>
  <xsl:variable name="AA.Portal">Portal</xsl:variable>
  <xsl:variable name="AA.Gadget">Gadget</xsl:variable>
  <xsl:variable name="AA.Scheme">Scheme</xsl:variable>
  <xsl:template name="AA.Label"><xsl:param name="n"/>
    <xsl:choose>
      <xsl:when test="$n='EditDirectoryFlags'">Directory settings</xsl:when>
      <xsl:when test="$n='DeleteDirectoryFlags'">Delete directory settings</xsl:when>
      <xsl:when test="$n='EditCustomizationsReport'">Customizations report</xsl:when>
      <xsl:when test="$n='EditInheritanceReport'">Inheritance report</xsl:when>
      <xsl:when test="$n='EditRawConfig'">Configuration records</xsl:when>
      <xsl:when test="$n='EditRWRawConfig'">Users' configuration records</xsl:when>
      <xsl:when test="$n='EditCompactSettings'">Compact settings</xsl:when>
      <xsl:otherwise><xsl:value-of select="$n"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
