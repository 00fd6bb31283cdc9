<?xml version="1.0" encoding="UTF-8"?>
<!-- The portal's advanced administration gadget (AdvancedAdminGadget.getData; portal administrators only): the search of
     the portal's objects (Search: SearchClass, SearchFilter, SearchBase, SearchScope, SearchResult/Name; posted back as
     page=Search with Class, NameFilter, Base, Scope, nameList or ObjectName and the button pressed), the object chosen
     (Edit: Object, ObjectType and the pages it offers, each posted as page=Edit&goto=<page>), its configuration records
     (EditRawConfig) and the error (com.novell.nps.ErrorMessage). Labels: main_lang.xsl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="Search">
    <form method="post" action="webacc" class="AdvancedAdmin">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <input type="hidden" name="page" value="Search"/>
      <h3><xsl:value-of select="$AA.Search"/></h3>
      <xsl:choose>
        <xsl:when test="SearchMode='Browse'">
          <p><xsl:value-of select="$AA.Base"/>: <xsl:value-of select="BrowseBase"/></p>
          <xsl:apply-templates select="SearchResult"/>
          <input type="submit" name="BrowseInto" value="{$AA.BrowseInto}"/>
          <input type="submit" name="BrowseSave" value="{$AA.BrowseSave}"/>
          <input type="submit" name="BrowseCancel" value="{$AA.Cancel}"/>
        </xsl:when>
        <xsl:otherwise>
          <xsl:value-of select="$AA.Class"/>: <select name="Class">
            <xsl:for-each select="SearchClass"><option value="{.}"><xsl:if test="@Selected='true'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="."/></option></xsl:for-each>
          </select>
          <xsl:text> </xsl:text><xsl:value-of select="$AA.Name"/>: <input type="text" name="NameFilter" value="{SearchFilter}"/>
          <xsl:if test="SearchMode='Advanced'">
            <br/><xsl:value-of select="$AA.Base"/>: <input type="text" name="Base" value="{SearchBase}"/>
            <input type="submit" name="Browse" value="{$AA.Browse}"/>
            <input type="checkbox" name="Scope" value="true"><xsl:if test="SearchScope='true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>
            <xsl:value-of select="$AA.Subtree"/>
          </xsl:if>
          <br/><input type="submit" name="Search" value="{$AA.SearchButton}"/>
          <input type="submit" name="SearchAdvanced" value="{$AA.Advanced}"/>
          <xsl:apply-templates select="SearchResult"/>
          <p><xsl:value-of select="$AA.Object"/>: <input type="text" name="ObjectName" value="{Object}"/>
            <input type="submit" name="select" value="{$AA.Edit}"/></p>
        </xsl:otherwise>
      </xsl:choose>
    </form>
  </xsl:template>
  <xsl:template match="SearchResult">
    <div><input type="radio" name="nameList" value="{Name}"/><xsl:value-of select="Name"/></div>
  </xsl:template>
  <xsl:template match="Edit">
    <form method="post" action="webacc" class="AdvancedAdmin">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <input type="hidden" name="page" value="Edit"/>
      <h3><xsl:value-of select="Object"/> (<xsl:value-of select="ObjectType"/>)</h3>
      <xsl:for-each select="*[.='true' and name() != 'HasFlags']">
        <div><button type="submit" name="goto" value="{name()}"><xsl:call-template name="AA.Label"><xsl:with-param name="n" select="name()"/></xsl:call-template></button></div>
      </xsl:for-each>
      <input type="submit" name="close" value="{$AA.Close}"/>
    </form>
  </xsl:template>
  <xsl:template match="EditRawConfig">
    <form method="post" action="webacc" class="AdvancedAdmin">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <input type="hidden" name="page" value="{name()}"/>
      <h3><xsl:value-of select="Object"/>: <xsl:value-of select="Attribute"/></h3>
      <table>
        <tr><th>#</th><th><xsl:value-of select="$AA.Type"/></th><th><xsl:value-of select="$AA.Portal"/></th>
          <th><xsl:value-of select="$AA.Object"/></th><th><xsl:value-of select="$AA.Gadget"/></th><th><xsl:value-of select="$AA.Scheme"/></th></tr>
        <xsl:for-each select="ConfigRecord">
          <tr><td><xsl:value-of select="Index"/></td><td><xsl:value-of select="Type"/></td>
            <td><xsl:value-of select="PortalGUID_DN"/> <xsl:value-of select="PortalGUID"/></td>
            <td><xsl:value-of select="ObjectGUID_DN"/> <xsl:value-of select="ObjectGUID"/></td>
            <td><xsl:value-of select="GadgetID"/></td><td><xsl:value-of select="SchemeID"/></td></tr>
        </xsl:for-each>
      </table>
      <input type="submit" name="cancel" value="{$AA.Close}"/>
    </form>
  </xsl:template>
  <!-- the other pages (reports, settings): their values as they come, and back to the object -->
  <xsl:template match="*[parent::com.novell.nps.gadgets.advAdmin.AdvancedAdminGadget and * and not(self::com.novell.nps.ErrorMessage)]" priority="-1">
    <form method="post" action="webacc" class="AdvancedAdmin">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <input type="hidden" name="page" value="{name()}"/>
      <h3><xsl:call-template name="AA.Label"><xsl:with-param name="n" select="name()"/></xsl:call-template></h3>
      <ul><xsl:for-each select=".//*[not(*)]"><li><xsl:value-of select="name()"/>: <xsl:value-of select="."/></li></xsl:for-each></ul>
      <input type="submit" name="cancel" value="{$AA.Close}"/>
    </form>
  </xsl:template>
  <xsl:template match="com.novell.nps.ErrorMessage">
    <div class="AdvancedAdminError"><xsl:value-of select="SystemMessage"/><xsl:text> </xsl:text><xsl:value-of select="UserMessage"/></div>
  </xsl:template>
  <xsl:template match="Breadcrumb|LastBreadcrumb" priority="1"/>
</xsl:stylesheet>
