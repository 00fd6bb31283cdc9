<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AuthFailBodyL_jsp (web.xml) --%>
