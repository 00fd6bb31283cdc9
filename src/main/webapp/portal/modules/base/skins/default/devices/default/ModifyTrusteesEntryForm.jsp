<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ModifyTrusteesEntryForm_jsp (web.xml) --%>
