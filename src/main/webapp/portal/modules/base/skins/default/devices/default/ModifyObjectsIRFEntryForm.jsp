<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ModifyObjectsIRFEntryForm_jsp (web.xml) --%>
