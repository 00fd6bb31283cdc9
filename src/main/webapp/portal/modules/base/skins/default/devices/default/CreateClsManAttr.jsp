<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateClsManAttr_jsp (web.xml) --%>
