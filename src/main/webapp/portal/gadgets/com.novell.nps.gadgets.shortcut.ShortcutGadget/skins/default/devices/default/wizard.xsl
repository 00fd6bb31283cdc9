<?xml version="1.0" encoding="UTF-8"?>
<!-- The shortcut gadget's wizard (ShortcutWizard): the list of links (CONFIGURE) with Finish, a new web link's
     address, and the edit form of one link (EDITLINK). The forms post back to the gadget (NPAction=ShowUserConfig). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="CONFIGURE">
    <form method="get" action="">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <input type="hidden" name="NPAction" value="ShowUserConfig"/>
      <table class="ShortcutWizard">
        <xsl:for-each select="LINK">
          <tr><td><input type="checkbox" name="SHOW{LINKNUMBER}"><xsl:if test="SHOW='true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input></td>
              <td><xsl:value-of select="NAME"/></td><td><xsl:value-of select="HREF"/></td>
              <td><input type="submit" name="edit{LINKNUMBER}" value="Edit"/><input type="submit" name="remove{LINKNUMBER}" value="Remove"/></td></tr>
        </xsl:for-each>
      </table>
      <input type="hidden" name="doAction" value="1"/>
      <input type="submit" name="SHORTCUTFINISH" value="Finish"/>
    </form>
    <form method="get" action="">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <input type="hidden" name="NPAction" value="ShowUserConfig"/>
      <input type="hidden" name="WIZARD_STATE" value="RECORD"/>
      New web link: <input type="text" name="URL" size="40"/> <input type="submit" name="SKIPWIZARD" value="Add"/>
    </form>
  </xsl:template>
  <xsl:template match="EDITLINK">
    <xsl:for-each select="EDITLINK">
      <form method="get" action="">
        <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
        <input type="hidden" name="NPAction" value="ShowUserConfig"/>
        <input type="hidden" name="WIZARD_STATE" value="EDIT"/>
        <input type="hidden" name="LINKNUMBER" value="{LINKNUMBER}"/>
        Name: <input type="text" name="NAME" value="{NAME}"/> Address: <input type="text" name="HREF" value="{HREF}" size="40"/>
        <input type="submit" value="OK"/>
      </form>
    </xsl:for-each>
  </xsl:template>
  <xsl:template match="SHORTCUT_ERROR">
    <div class="ShortcutWizardError"><xsl:value-of select="ERROR"/></div>
  </xsl:template>
</xsl:stylesheet>
