<%-- compiled page: org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_.DSM_EMBoxServer_jsp (web.xml) --%>
