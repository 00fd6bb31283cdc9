<?xml version="1.0" encoding="UTF-8"?>
<!-- The page of the debug task com.novell.emframe.debug.FrameTask (getData): two frames, each a request to the same task instance with ParentFrame FrameTop or FrameBottom; the bottom frame ends the task in code (FrameTaskReturnInCode; processRequest). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="com.novell.emframe.debug.FrameTask/GetData">
    <h3>Frame Task</h3>
    <iframe name="FrameTop" width="100%" height="150" src="webacc?taskId={GI_ID}&amp;GI_ID={GI_ID}&amp;ParentFrame=FrameTop"><xsl:text> </xsl:text></iframe>
    <iframe name="FrameBottom" width="100%" height="150" src="webacc?taskId={GI_ID}&amp;GI_ID={GI_ID}&amp;ParentFrame=FrameBottom"><xsl:text> </xsl:text></iframe>
  </xsl:template>
  <xsl:template match="com.novell.emframe.debug.FrameTask/FrameTop">
    <p>Top frame of <xsl:value-of select="GI_ID"/></p>
  </xsl:template>
  <xsl:template match="com.novell.emframe.debug.FrameTask/FrameBottom">
    <p>Bottom frame of <xsl:value-of select="GI_ID"/></p>
    <p><a href="webacc?taskId={GI_ID}&amp;GI_ID={GI_ID}&amp;FrameTaskReturnInCode=true" target="_parent">Return (the task ends in code)</a></p>
  </xsl:template>
</xsl:stylesheet>
