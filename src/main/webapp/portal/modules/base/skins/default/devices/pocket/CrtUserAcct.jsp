<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.pocket.CrtUserAcct_jsp (web.xml) --%>
