<?xml version="1.0" encoding="UTF-8"?>
<!-- The page of the debug task com.novell.emframe.debug.XSLTask (getData): its data (my-data) and a form that posts a value back to the task (nextState=write, field myData). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="debug.XSLTask">
    <h3>XSL Task</h3>
    <ul><xsl:for-each select="my-data"><li><xsl:value-of select="."/></li></xsl:for-each></ul>
    <form method="post" action="webacc">
      <input type="hidden" name="taskId" value="debug.XSLTask"/>
      <input type="hidden" name="nextState" value="write"/>
      <p>Value: <input type="text" name="myData" value="Hello world"/> <input type="submit" value="Write"/></p>
    </form>
  </xsl:template>
</xsl:stylesheet>
