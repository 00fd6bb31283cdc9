<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateAttrSyntax_jsp (web.xml) --%>
