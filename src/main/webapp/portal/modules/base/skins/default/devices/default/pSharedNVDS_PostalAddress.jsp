<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pSharedNVDS_005fPostalAddress_jsp (web.xml) --%>
