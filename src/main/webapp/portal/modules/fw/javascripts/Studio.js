// The plug-in studio pages' script (Studio_overview, Studio_import, Studio_pageOrder, Studio_params and the query and
// target chooser pages load it). Each of those pages defines the functions that its buttons and menus call, and the
// lists are packed by pack() of dev/javascripts/eMFrameScripts.js, so this file adds none.
