<?xml version="1.0" encoding="UTF-8"?>
<!-- The page of the debug task com.novell.emframe.debug.ConfigurationTask (getData): its two configuration settings (Config1, Config2), which the form writes back (WriteConfig; processRequest). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="com.novell.emframe.debug.ConfigurationTask">
    <h3>Configuration Task</h3>
    <form method="post" action="webacc">
      <input type="hidden" name="taskId" value="{GI_ID}"/>
      <input type="hidden" name="GI_ID" value="{GI_ID}"/>
      <input type="hidden" name="WriteConfig" value="true"/>
      <p>Config1: <input type="text" name="Config1" value="{Config1}"/></p>
      <p>Config2: <input type="text" name="Config2" value="{Config2}"/></p>
      <input type="submit" value="Save"/>
    </form>
  </xsl:template>
</xsl:stylesheet>
