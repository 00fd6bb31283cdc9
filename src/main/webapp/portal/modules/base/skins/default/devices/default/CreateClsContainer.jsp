<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateClsContainer_jsp (web.xml) --%>
