// xmlEncode / xmlDecode of the object selector's query pages (loaded by dev/XmlScripts_inc.jsp).
function xmlEncode(s)
{
   return String(s == null ? "" : s).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;")
                                    .replace(/"/g, "&quot;").replace(/'/g, "&apos;");
}
function xmlDecode(s)
{
   return String(s == null ? "" : s).replace(/&lt;/g, "<").replace(/&gt;/g, ">").replace(/&quot;/g, "\"")
                                    .replace(/&apos;/g, "'").replace(/&amp;/g, "&");
}
