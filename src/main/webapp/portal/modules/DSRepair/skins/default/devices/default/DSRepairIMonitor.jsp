<%-- compiled page: org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_.DSRepairIMonitor_jsp (web.xml) --%>
