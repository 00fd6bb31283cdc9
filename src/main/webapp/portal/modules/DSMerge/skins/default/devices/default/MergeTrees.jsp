<%-- compiled page: org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_.MergeTrees_jsp (web.xml) --%>
