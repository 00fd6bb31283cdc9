<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.SetSimplePasswordExchanger_jsp (web.xml) --%>
