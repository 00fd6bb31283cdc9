// The browser flags the framework's pages test (loaded by iman:eMFrameScripts and the object selector's result lists):
// this browser has the standard (Mozilla style) document model, neither the old Internet Explorer nor Netscape 4 one.
var IE = false;                     // document.all
var NS4 = false;                    // document.layers
var NN6 = true;                     // document.getElementById, standard events
var MS55 = false;                   // old Internet Explorer layout
