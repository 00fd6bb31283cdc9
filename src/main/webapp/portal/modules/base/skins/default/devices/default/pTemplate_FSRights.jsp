<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pTemplate_005fFSRights_jsp (web.xml) --%>
