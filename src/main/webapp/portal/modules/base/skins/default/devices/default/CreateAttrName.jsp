<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateAttrName_jsp (web.xml) --%>
