<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateClsParent_jsp (web.xml) --%>
