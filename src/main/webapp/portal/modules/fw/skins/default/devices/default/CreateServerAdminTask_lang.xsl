<?xml version="1.0" encoding="UTF-8"?>
<!-- Strings of the pages of "Server Administration Links" (CreateServerAdminTask.xsl). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:variable name="CSA.Title">Server Administration Links</xsl:variable>
  <xsl:variable name="CSA.ChooseService">Choose the service whose administration page the new task opens.</xsl:variable>
  <xsl:variable name="CSA.Other">Another page (give its address)</xsl:variable>
  <xsl:variable name="CSA.About">About</xsl:variable>
  <xsl:variable name="CSA.ServerPrompt">Address of the server that runs the service (name or IP address, with its port if not the default):</xsl:variable>
  <xsl:variable name="CSA.UrlPrompt">Address (URL) of the page:</xsl:variable>
  <xsl:variable name="CSA.PagePrompt">The page at this address reads:</xsl:variable>
  <xsl:variable name="CSA.SummaryPrompt">The new task opens this page with these values:</xsl:variable>
  <xsl:variable name="CSA.Params">Form values (name=value, joined by &amp;):</xsl:variable>
  <xsl:variable name="CSA.Basic">The page takes the user's name and password (basic authentication)</xsl:variable>
  <xsl:variable name="CSA.TaskPrompt">Name the new task and the collection it goes into; a role of that collection lists it.</xsl:variable>
  <xsl:variable name="CSA.TaskName">Task name:</xsl:variable>
  <xsl:variable name="CSA.Collection">Collection (for example Role Based Service 2.example):</xsl:variable>
  <xsl:variable name="CSA.Role">Role (optional, a role of the collection, for example Admin Links.Role Based Service 2.example):</xsl:variable>
</xsl:stylesheet>
