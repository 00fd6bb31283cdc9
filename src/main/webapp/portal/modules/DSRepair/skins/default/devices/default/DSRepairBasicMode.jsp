<%-- compiled page: org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_.DSRepairBasicMode_jsp (web.xml) --%>
