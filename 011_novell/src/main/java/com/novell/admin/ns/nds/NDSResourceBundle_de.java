/*
 * Supplies the German strings for the NDS messages by key through getContents, plus a German
 * fallback sentence for error numbers the table lacks. Keys fall into transport names (s1–s8),
 * replica states (rs1–rs16), replica types (rt1–rt7), error texts (em1–em3) and spi11, whose value
 * is a two-element String array rather than a String.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public class NDSResourceBundle_de extends MessageLinkResourceBundle
{
   /**
    * Hands out the static array itself, not a copy, so a change made through the result affects
    * every instance.
    */
   public Object[][] getContents()
   { 
      return contents;

   }
   
   /**
    * Places msg unchanged between a fixed prefix and suffix, so msg "-601" gives "Unbekannte
    * Ursache für Fehlernummer -601. Wenden Sie sich …". A null msg is appended as "null".
    */
   public String getUnknownErrorMessage(String msg) 
   { 
      return new StringBuffer("Unbekannte Ursache für Fehlernummer ")
   		    .append(msg).append(". Wenden Sie sich an Ihren Novell-Support-Anbieter.").toString();

   }
   
   public String getHelpSet()
   {
      return "NOVELL_AUTHERRORS";
   }
   
   //
   // Contents that the get method requires.  This info is string tables that
   // define many things like labels, titles, and simaler things.
   //
   static private final Object[][] contents = {
         { "s1", "IPX" },
         { "s2", "IP" },
         { "s3", "SDLC" },
         { "s4", "Ethernet/Token-Ring" },
         { "s5", "OSI" },
         { "s6", "AppleTalk" },
         { "s7", "UDP" },
         { "s8", "TCP" },

         // Replica State Strings
         { "rs1", "verbinden" },
         { "rs2", "gesperrt" },
         { "rs3", "verschieben" },
         { "rs4", "Ein" },
         { "rs5", "Neu" },
         { "rs6", "geteilt" },
         { "rs14", "Master-Start" },
         { "rs15", "Master fertig" },
         { "rs16", "Verbund" },
         { "rs7", "Übergang ein" },
         { "rs8", "inaktiv" },
         { "rs9", "Hinzufügen beginnen" },
         { "rs10", "läuft ab" },
         { "rs11", "Typ wechseln" },
         { "rs12", "Anzahl" },
         { "rs13", "Unbekannt" },

         // Replica Type Strings
         { "rt1", "Master" },
         { "rt2", "Schreib-/Lesezugriff" },
         { "rt3", "Nur Lesen" },
         { "rt4", "Untergeord. Referenz" },
         { "rt5", "Lesen/Schreiben filtern" },
         { "rt6", "Nur-Lesen filtern" },
         { "rt7", "Unbekannt" },

         // Error Messages
         { "em1", "Die Kontextkennung ist keine Kopie des erwarteten Kontexts." },
         { "em2", "Partitionsstamm nicht gefunden." },
         { "em3", "Der Container ist keine Partition." },
         
         // SPI level 11
 		{ "spi11", new String[] {
 				"Erstellen der Token abgebrochen.", ""} }
   };
}
