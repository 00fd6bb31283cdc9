<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition.ReplicaInformation_jsp (web.xml) --%>
