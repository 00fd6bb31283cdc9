<?xml version="1.0" encoding="UTF-8"?>
<!-- The page of the debug task com.novell.emframe.debug.LaunchTask (getData): it launches another task through the launch service (NPAction=Launch) as its secondary. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="com.novell.emframe.debug.LaunchTask/GetData">
    <h3>Launch Task</h3>
    <p><a href="frameservice?NPService=fw.LaunchService&amp;NPAction=Launch&amp;launch=debug.StateTask&amp;launcher={GI_ID}">Launch the state task</a></p>
  </xsl:template>
</xsl:stylesheet>
