<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition.PartitionInformation_jsp (web.xml) --%>
