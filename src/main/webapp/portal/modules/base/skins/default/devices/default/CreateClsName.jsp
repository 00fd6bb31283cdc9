<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateClsName_jsp (web.xml) --%>
