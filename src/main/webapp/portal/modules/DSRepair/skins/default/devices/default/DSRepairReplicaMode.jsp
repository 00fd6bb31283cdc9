<%-- compiled page: org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_.DSRepairReplicaMode_jsp (web.xml) --%>
