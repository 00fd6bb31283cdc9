<?xml version="1.0" encoding="UTF-8"?>
<!-- The page of the debug task com.novell.emframe.debug.DelegateTask (getData): it delegates to another task through the launch service (NPAction=Delegate), which comes back here when that task returns. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="com.novell.emframe.debug.DelegateTask/GetData">
    <h3>Delegate Task</h3>
    <p><a href="frameservice?NPService=fw.LaunchService&amp;NPAction=Delegate&amp;delegate=debug.StateTask&amp;launcher={GI_ID}">Delegate to the state task</a></p>
  </xsl:template>
</xsl:stylesheet>
