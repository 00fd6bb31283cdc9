<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateDynamicGroupInfoForm_jsp (web.xml) --%>
