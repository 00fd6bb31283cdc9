<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OctetStringExchanger_jsp (web.xml) --%>
