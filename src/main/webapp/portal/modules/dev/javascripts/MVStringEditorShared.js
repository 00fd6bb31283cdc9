// Shared part of the multi-valued string editor's modes (loaded by iman:mvedScripts after MVStringEditor.js,
// MVStringEditorIE.js or MVStringEditorTxt.js). The editor's own functions come with each editor
// (dev/MVStringEditor_inc.jsp), so no page calls a function of this file.
