<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.DGFilterPage_jsp (web.xml) --%>
