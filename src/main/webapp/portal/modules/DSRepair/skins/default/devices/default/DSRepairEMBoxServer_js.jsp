<%-- compiled page: org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_.DSRepairEMBoxServer_js_jsp (web.xml) --%>
