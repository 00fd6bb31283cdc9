<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ParticipantWizardFrameSet_jsp (web.xml) --%>
