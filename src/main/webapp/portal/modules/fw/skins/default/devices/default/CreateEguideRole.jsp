<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CreateEguideRole_jsp (web.xml) --%>
