// Stand-in (stubs/) for the dojo 0.4 toolkit that the framework's pages load from /nps/dojo/dojo.js (served by the
// context /nps/dojo of src/main/jetty/jetty.xml): only the calls the pages make, dojo.require (the modules are all
// here) and dojo.io.bind, which posts a form (formNode) to url over XMLHttpRequest and hands the answer's text to
// load(type, data, xhr), or the failure to error(type, error, xhr).
var dojo = window.dojo || {};
dojo.lang = dojo.lang || {};
dojo.io = dojo.io || {};

dojo.require = function(moduleName) { };

dojo.io.bind = function(args)
{
   var form = args.formNode;
   var parts = [];
   for (var i = 0; i < form.elements.length; i++)
   {
      var e = form.elements[i];
      if (!e.name || e.disabled || /^(button|submit|reset|image|file)$/i.test(e.type)) continue;
      if (/^(checkbox|radio)$/i.test(e.type) && !e.checked) continue;
      if (e.tagName == "SELECT")
      {
         for (var j = 0; j < e.options.length; j++)
            if (e.options[j].selected) parts.push(encodeURIComponent(e.name) + "=" + encodeURIComponent(e.options[j].value));
      }
      else parts.push(encodeURIComponent(e.name) + "=" + encodeURIComponent(e.value));
   }
   var xhr = new XMLHttpRequest();
   xhr.open("POST", args.url || form.action, true);
   xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
   xhr.onreadystatechange = function()
   {
      if (xhr.readyState != 4) return;
      if (xhr.status >= 200 && xhr.status < 300) { if (args.load) args.load("load", xhr.responseText, xhr); }
      else if (args.error) args.error("error", { message: xhr.status + " " + xhr.statusText, status: xhr.status }, xhr);
   };
   xhr.send(parts.join("&"));
   return xhr;
};

// dojo.addOnLoad, the widget manager, event topics and the tree widgets of Object View's tree
// (fw/OV/TreeResultsSS.jsp): TreeV3 with TreeNodeV3 nodes, TreeRpcControllerV3 (a folder's children are
// asked from RPCUrl with action=getChildren and data={"node":{"widgetId":...}}, answered as a JSON array of
// {widgetId, title, iconUrl, isFolder, ...}), TreeSelectorV3 (a click on a node's title publishes
// "<selector id>/select" with {node}) and iManTreeDocIconExtension (a node's icon is its iconUrl under the
// directory icons, dev/images/dir/). Widgets are made from the page's elements with a dojoType on load.
dojo.widget = dojo.widget || {};
dojo.widget.manager = { widgets: {}, getWidgetById: function(id) { return this.widgets[id]; } };
dojo.event = { topic: { subs: {},
   subscribe: function(topic, obj, method)
   {
      (this.subs[topic] = this.subs[topic] || []).push(method ? function(m) { obj[method](m); } : obj);
   },
   publish: function(topic, message)
   {
      var s = this.subs[topic] || [];
      for (var i = 0; i < s.length; i++) s[i](message);
   } } };
dojo._onLoads = [];
dojo.addOnLoad = function(fn) { dojo._onLoads.push(fn); };
dojo._iconBase = "/nps/portal/modules/dev/images/dir/";

dojo._treeNode = function(props, parent, tree)
{
   var n = { widgetId: props.widgetId, title: props.title || "", isFolder: props.isFolder === true || props.isFolder == "true",
             iconUrl: props.iconUrl, objectTypeDisplayName: props.objectTypeDisplayName, dispAttrs: props.dispAttrs,
             parent: parent, tree: tree, children: [], state: "UNCHECKED", isExpanded: false };
   var d = document;
   n.domNode = d.createElement("div");
   n.domNode.style.cssText = "white-space:nowrap;font:11px Helvetica,Arial;margin-left:" + (parent && parent.parent ? 16 : 0) + "px";
   n.expandNode = d.createElement("span");
   n.expandNode.style.cssText = "display:inline-block;width:12px;cursor:pointer;font-family:monospace";
   n.expandNode.textContent = n.isFolder ? "+" : " ";
   n.iconNode = d.createElement("span");
   n.iconNode.style.cssText = "display:inline-block;width:16px;height:16px;vertical-align:middle;background-repeat:no-repeat";
   if (n.iconUrl) n.iconNode.style.backgroundImage = "url(" + dojo._iconBase + n.iconUrl + ")";
   n.labelNode = d.createElement("a");
   n.labelNode.href = "#";
   n.labelNode.style.cssText = "color:black;text-decoration:none;padding:1px 3px";
   n.labelNode.textContent = n.title;
   n.labelNode.title = n.objectTypeDisplayName || "";
   n.containerNode = d.createElement("div");
   n.containerNode.style.display = "none";
   n.domNode.appendChild(n.expandNode); n.domNode.appendChild(n.iconNode); n.domNode.appendChild(n.labelNode);
   n.domNode.appendChild(n.containerNode);
   n.expandNode.onclick = function() { var c = tree.controller; if (n.isExpanded) c.collapse(n); else c.expand(n); return false; };
   n.labelNode.onclick = function() { if (tree.selector) tree.selector.select(n); return false; };
   if (props.widgetId) dojo.widget.manager.widgets[props.widgetId] = n;
   return n;
};

dojo._widgetTypes = {
   TreeV3: function(e) { return { children: [], eventNames: {}, selectorId: e.getAttribute("selector"), domNode: e }; },
   TreeNodeV3: function(e, tree, parent)
   {
      var n = dojo._treeNode({ widgetId: e.getAttribute("widgetId"), title: e.getAttribute("title"),
                               isFolder: e.getAttribute("isFolder"), iconUrl: e.getAttribute("iconUrl") }, parent, tree);
      e.parentNode.replaceChild(n.domNode, e);
      parent.children.push(n);
      return n;
   },
   TreeSelectorV3: function(e)
   {
      var s = { eventNames: { select: e.getAttribute("widgetId") + "/select" }, selectedNode: null };
      s.select = function(node)
      {
         if (s.selectedNode) s.selectedNode.labelNode.style.background = "";
         s.selectedNode = node;
         node.labelNode.style.background = "#c5d6e6";
         dojo.event.topic.publish(s.eventNames.select, { node: node });
      };
      return s;
   },
   TreeRpcControllerV3: function(e)
   {
      var c = { RPCUrl: e.getAttribute("RPCUrl"), eventNames: {} };
      c.loadChildren = function(node, sync, done)
      {
         var xhr = new XMLHttpRequest();
         xhr.open("POST", c.RPCUrl, !sync);
         xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
         var finish = function()
         {
            var list = [];
            try { list = JSON.parse(xhr.responseText); } catch (ex) {}
            node.children = [];
            node.containerNode.innerHTML = "";
            for (var i = 0; i < list.length; i++)
            {
               var child = dojo._treeNode(list[i], node, node.tree);
               node.children.push(child);
               node.containerNode.appendChild(child.domNode);
            }
            node.state = "LOADED";
            if (done) done();
         };
         if (!sync) xhr.onreadystatechange = function() { if (xhr.readyState == 4) finish(); };
         xhr.send("action=getChildren&data=" + encodeURIComponent(JSON.stringify({ node: { widgetId: node.widgetId,
                  isFolder: node.isFolder }, tree: { widgetId: node.tree.widgetId } })));
         if (sync) finish();
      };
      c.expand = function(node, sync)
      {
         if (!node || !node.isFolder) return;
         var show = function() { node.isExpanded = true; node.expandNode.textContent = "-"; node.containerNode.style.display = ""; };
         if (node.state == "LOADED") show(); else c.loadChildren(node, sync, show);
      };
      c.collapse = function(node)
      {
         node.isExpanded = false; node.expandNode.textContent = "+"; node.containerNode.style.display = "none";
      };
      c.refreshChildren = function(node, sync) { c.loadChildren(node, sync, function() { if (node.isExpanded) c.expand(node); }); };
      return c;
   },
   iManTreeDocIconExtension: function(e) { return { eventNames: {} }; },
   TreeDisableWrapExtension: function(e) { return { eventNames: {} }; }
};

window.addEventListener("load", function()
{
   var elements = document.querySelectorAll("[dojoType]"), tree = null;
   var trees = [];
   for (var i = 0; i < elements.length; i++)
   {
      var e = elements[i], type = e.getAttribute("dojoType"), make = dojo._widgetTypes[type];
      if (!make) continue;
      var w = (type == "TreeNodeV3") ? make(e, tree, tree) : make(e);
      if (type == "TreeV3") { tree = w; trees.push(w); }
      w.widgetId = e.getAttribute("widgetId");
      if (type != "TreeNodeV3" && w.widgetId) dojo.widget.manager.widgets[w.widgetId] = w;
      if (type == "TreeNodeV3") w.tree = tree;
   }
   for (var t = 0; t < trees.length; t++)
   {
      trees[t].selector = dojo.widget.manager.getWidgetById(trees[t].selectorId);
      for (var k in dojo.widget.manager.widgets)
         if (dojo.widget.manager.widgets[k].RPCUrl) trees[t].controller = dojo.widget.manager.widgets[k];
   }
   for (var j = 0; j < dojo._onLoads.length; j++) dojo._onLoads[j]();
});
