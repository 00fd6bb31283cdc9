<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pSharedNVDS_005fPasswordRestrictions_jsp (web.xml) --%>
