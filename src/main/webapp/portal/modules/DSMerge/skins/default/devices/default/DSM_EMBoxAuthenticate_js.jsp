<%-- compiled page: org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_.DSM_EMBoxAuthenticate_js_jsp (web.xml) --%>
