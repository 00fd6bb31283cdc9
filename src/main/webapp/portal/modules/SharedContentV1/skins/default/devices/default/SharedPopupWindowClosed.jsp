<%-- compiled page: org.apache.jsp.portal.modules.SharedContentV1.skins.default_.devices.default_.SharedPopupWindowClosed_jsp (web.xml) --%>
