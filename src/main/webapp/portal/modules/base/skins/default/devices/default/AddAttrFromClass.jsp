<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.AddAttrFromClass_jsp (web.xml) --%>
