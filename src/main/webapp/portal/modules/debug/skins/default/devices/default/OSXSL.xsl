<?xml version="1.0" encoding="UTF-8"?>
<!-- The page of the debug task com.novell.emframe.debug.OSXSL (getData, after ObjectSelector.saveOSState): the object selector opened from an XSL page (fw.ObjectSelector in its own window). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="com.novell.emframe.debug.OSXSL">
    <h3>Object Selector (XSL)</h3>
    <form name="OSXSLForm" method="post" action="webacc">
      <input type="hidden" name="taskId" value="{GI_ID}"/>
      <p>Object: <input type="text" name="OSXSLObject" size="40"/>
        <a href="#" onclick="window.open('webacc?taskId=fw.ObjectSelector&amp;OS.Control=OSXSLObject&amp;OS.Mode=Browse', 'OSXSL', 'width=500,height=600,resizable,scrollbars'); return false;">Browse</a></p>
    </form>
  </xsl:template>
</xsl:stylesheet>
