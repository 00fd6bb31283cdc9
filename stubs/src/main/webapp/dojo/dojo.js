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
