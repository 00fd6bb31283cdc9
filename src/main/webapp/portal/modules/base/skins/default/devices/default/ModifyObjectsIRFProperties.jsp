<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ModifyObjectsIRFProperties_jsp (web.xml) --%>
