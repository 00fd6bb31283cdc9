<%-- compiled page: org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_.DSRepairCommonContent_inc_jsp (web.xml) --%>
