<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CrtUserAcct_jsp (web.xml) --%>
