<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookFrameSet_jsp (web.xml) --%>
