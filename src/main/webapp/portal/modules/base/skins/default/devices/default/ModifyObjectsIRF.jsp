<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ModifyObjectsIRF_jsp (web.xml) --%>
