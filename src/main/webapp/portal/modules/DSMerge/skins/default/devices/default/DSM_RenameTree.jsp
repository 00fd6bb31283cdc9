<%-- compiled page: org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_.DSM_RenameTree_jsp (web.xml) --%>
