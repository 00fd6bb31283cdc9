<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.UpdateCollectionOwnerRights_jsp (web.xml) --%>
