<?xml version="1.0" encoding="UTF-8"?>
<!-- The module administration gadget (ModuleAdmin.getData): the portal's modules (ConfigureModules: AvailableModule FDN,
     Name, Description) with the actions it offers (posted back as module_action=ConfigureModules), one module's name
     and description (the other states), and its error (com.novell.nps.ErrorMessage). Labels: moduleadmin_lang.xsl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="ConfigureModules">
    <form method="get" action="" class="ModuleAdmin">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <input type="hidden" name="GI_ID" value="{GI_ID}"/>
      <input type="hidden" name="module_action" value="ConfigureModules"/>
      <h3><xsl:value-of select="$ModuleAdmin.Modules"/></h3>
      <ul>
        <xsl:for-each select="AvailableModule">
          <li><input type="radio" name="SelectedModule" value="{FDN}"><xsl:if test="@Selected='true'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>
            <span class="ModuleName"><xsl:value-of select="Name"/></span>
            <xsl:if test="Description"> - <xsl:value-of select="Description"/></xsl:if></li>
        </xsl:for-each>
      </ul>
      <input type="submit" name="Edit" value="{$ModuleAdmin.Edit}"/>
      <input type="submit" name="Delete" value="{$ModuleAdmin.Delete}"/>
      <input type="submit" name="Update" value="{$ModuleAdmin.Update}"/>
      <input type="submit" name="Create" value="{$ModuleAdmin.Create}"/>
    </form>
  </xsl:template>
  <!-- install (CreateModuleObject) or update (UpdateModuleObject): the module package is posted as a file -->
  <xsl:template match="CreateModuleObject|UpdateModuleObject" priority="1">
    <xsl:variable name="cmd"><xsl:choose><xsl:when test="self::CreateModuleObject">Create</xsl:when><xsl:otherwise>Update</xsl:otherwise></xsl:choose></xsl:variable>
    <form method="post" enctype="multipart/form-data" class="ModuleAdmin"
          action="webacc?taskId={/PortalData/Gadget/@id}&amp;GI_ID={GI_ID}&amp;module_action={name()}">
      <h3><xsl:value-of select="name()"/></h3><xsl:if test="Name"><p><xsl:value-of select="Name"/></p></xsl:if>
      <input type="file" name="ModulePackage"/>
      <input type="submit" name="{$cmd}" value="{$cmd}"/>
      <a href="webacc?taskId={/PortalData/Gadget/@id}&amp;GI_ID={GI_ID}&amp;module_action={name()}&amp;Cancel=Cancel"><xsl:value-of select="$ModuleAdmin.Cancel"/></a>
    </form>
  </xsl:template>
  <!-- a question (delete: the module's users) or a result, answered by the buttons back to the same state -->
  <xsl:template match="DeleteModuleObject|ModuleObjectDeleted|SavedCreatedModuleObject|SavedUpdatedModuleObject" priority="1">
    <form method="get" action="" class="ModuleAdmin">
      <input type="hidden" name="taskId" value="{/PortalData/Gadget/@id}"/>
      <input type="hidden" name="GI_ID" value="{GI_ID}"/>
      <input type="hidden" name="module_action" value="{name()}"/>
      <h3><xsl:value-of select="name()"/></h3><xsl:if test="Name"><p><xsl:value-of select="Name"/></p></xsl:if>
      <xsl:if test="ModuleUserDN"><ul><xsl:for-each select="ModuleUserDN"><li><xsl:value-of select="."/></li></xsl:for-each></ul></xsl:if>
      <xsl:choose>
        <xsl:when test="self::DeleteModuleObject">
          <input type="submit" name="Delete" value="{$ModuleAdmin.Delete}"/>
          <input type="submit" name="Cancel" value="{$ModuleAdmin.Cancel}"/>
        </xsl:when>
        <xsl:otherwise><input type="submit" name="OK" value="OK"/></xsl:otherwise>
      </xsl:choose>
    </form>
  </xsl:template>
  <xsl:template match="*[GI_ID and not(self::ConfigureModules)]">
    <div class="ModuleAdmin"><h3><xsl:value-of select="name()"/></h3>
      <p><xsl:value-of select="Name"/></p><p><xsl:value-of select="Description"/></p></div>
  </xsl:template>
  <xsl:template match="com.novell.nps.ErrorMessage">
    <div class="ModuleAdminError"><xsl:value-of select="SystemMessage"/></div>
  </xsl:template>
  <xsl:template match="Breadcrumb|LastBreadcrumb" priority="1"/>
</xsl:stylesheet>
