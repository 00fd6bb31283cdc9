<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Header_jsp (web.xml) --%>
