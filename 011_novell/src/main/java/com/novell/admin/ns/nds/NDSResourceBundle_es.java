/*
 * Holds the Spanish form of the NDS message table, returned by getContents. It also builds a
 * Spanish sentence for unknown error numbers and returns the same help set name as the other
 * locale bundles.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public class NDSResourceBundle_es extends MessageLinkResourceBundle{
	
	public Object[][] getContents() {
		return contents;
	}
	
   	public String getUnknownErrorMessage(String msg)
   	{ 
      // The number goes in unchanged, so msg "-601" yields "Significado desconocido para el número
      // de error -601; llame …", and a null msg shows as "null".
      return new StringBuffer("Significado desconocido para el número de error ")
   		    .append(msg).append("; llame la asistencia técnica de Novell").toString(); 
   	}
   
	public String getHelpSet() {
		return "NOVELL_AUTHERRORS";
	}
	
   	/**
   	 * Keys are not in numeric order (rs14–rs16 sit after rs6), so a new key must be checked
   	 * against the whole table for clashes. spi11 maps to a String array, not a String.
   	 */
   	static private final Object[][] contents = {
   		{ "s1", "IPX" },
		{ "s2", "IP" },
		{ "s3", "SDLC" },
		{ "s4", "Ethernet/Token Ring" },
		{ "s5", "OSI" },
		{ "s6", "AppleTalk" },
		{ "s7", "UDP" },
		{ "s8", "TCP" },
			
        // Replica State Strings
        { "rs1", "unir" },
		{ "rs2", "bloqueado" },
		{ "rs3", "mover" },
		{ "rs4", "en" },
		{ "rs5", "Nuevo" },
		{ "rs6", "dividir" },
		{ "rs14", "inicio del principal" },
		{ "rs15", "principal finalizado" },
		{ "rs16", "federado" },
		{ "rs7", "transición activa" },
		{ "rs8", "muerta" },
		{ "rs9", "empezar adición" },
		{ "rs10", "expirando" },
		{ "rs11", "cambiar el tipo" },
		{ "rs12", "total" },
		{ "rs13", "desconocido" },

        // Replica Type Strings
        { "rt1", "Principal" },
		{ "rt2", "Lectura-Escritura" },
		{ "rt3", "Sólo lectura" },
		{ "rt4", "Subreferencia" },
		{ "rt5", "Filtro Lectura-Escritura" },
		{ "rt6", "Filtro Sólo lectura" },
		{ "rt7", "Desconocido" },

        // Error Messages
        { "em1", "La referencia del contexto no es una instancia del contexto esperado." },
		{ "em2", "No se puede encontrar la raíz de la partición." },
		{ "em3", "El contenedor no es una partición." },
		
		//SPI level 11
		{ "spi11", new String[] {
			"Se canceló la creación de testigos.", ""} }	
	};
}
