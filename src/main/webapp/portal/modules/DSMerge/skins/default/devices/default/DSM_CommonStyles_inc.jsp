<%-- compiled page: org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_.DSM_CommonStyles_inc_jsp (web.xml) --%>
