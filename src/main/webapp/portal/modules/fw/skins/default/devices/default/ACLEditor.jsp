<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ACLEditor_jsp (web.xml) --%>
