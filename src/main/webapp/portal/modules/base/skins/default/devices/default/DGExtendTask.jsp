<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.DGExtendTask_jsp (web.xml) --%>
