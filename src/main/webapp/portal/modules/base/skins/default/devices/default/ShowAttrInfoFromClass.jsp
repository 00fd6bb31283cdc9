<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ShowAttrInfoFromClass_jsp (web.xml) --%>
