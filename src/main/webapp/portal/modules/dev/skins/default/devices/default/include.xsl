<?xml version="1.0" encoding="UTF-8"?>
<!-- Pieces of the framework's XSL pages that every task's style sheet set names (the set "dev"): the button row of a
     wizard page. Back asks the task (taskId, its page merge) for its previous page (backState), Next or Finish posts
     the form (the button's name, when given, as a field of its own), Cancel returns from the task as the JSP pages'
     cancel button does (OK on a last page). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template name="dev.WizardButtons">
    <xsl:param name="taskId"/>
    <xsl:param name="merge"/>
    <xsl:param name="back" select="true()"/>
    <xsl:param name="next" select="$dev.Next"/>
    <xsl:param name="nextName"/>
    <xsl:param name="cancel" select="$dev.Cancel"/>
    <hr color="#458ab9" size="2" width="100%" align="left"/>
    <xsl:if test="$back"><a href="webacc?taskId={$taskId}&amp;merge={$merge}&amp;backState=true"><xsl:value-of select="$dev.Back"/></a><xsl:text> </xsl:text></xsl:if>
    <xsl:if test="$next != ''">
      <input type="submit" value="{$next}">
        <xsl:if test="$nextName != ''"><xsl:attribute name="name"><xsl:value-of select="$nextName"/></xsl:attribute></xsl:if>
      </input>
      <xsl:text> </xsl:text>
    </xsl:if>
    <a href="webacc?NPService=fw.LaunchService&amp;NPAction=Return&amp;return=cancel&amp;returnID={$taskId}"><xsl:value-of select="$cancel"/></a>
  </xsl:template>
</xsl:stylesheet>
