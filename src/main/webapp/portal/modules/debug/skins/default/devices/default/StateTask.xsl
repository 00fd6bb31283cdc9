<?xml version="1.0" encoding="UTF-8"?>
<!-- The page of the debug task com.novell.emframe.debug.StateTask (getData): its actions Create and Delete (NPAction) and the return in code (ReturnInCode; processRequest), which goes back to the task that delegated to it or launched it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="com.novell.emframe.debug.StateTask/*">
    <h3>State Task: <xsl:value-of select="name()"/></h3>
    <p><a href="webacc?taskId={GI_ID}&amp;GI_ID={GI_ID}&amp;NPAction=Create">Create</a> |
       <a href="webacc?taskId={GI_ID}&amp;GI_ID={GI_ID}&amp;NPAction=Delete">Delete</a></p>
    <p><a href="webacc?taskId={GI_ID}&amp;GI_ID={GI_ID}&amp;ReturnInCode=true">Return (the task ends in code)</a></p>
  </xsl:template>
</xsl:stylesheet>
