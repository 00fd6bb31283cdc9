/*
 * Provides Portuguese strings for the NDS namespace by key via getContents, plus a Portuguese
 * message for error numbers the table lacks. It returns the same help set name as the other locale
 * bundles.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public class NDSResourceBundle_pt extends MessageLinkResourceBundle
{ 
	/**
	 * Returns the static contents array directly. It holds transport names, replica state and type
	 * labels, three error texts and spi11, whose value is a String array rather than a String.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	public String getUnknownErrorMessage(String msg) 
	{
		// The number is inserted as given, so msg "-601" yields "Significado desconhecido para
		// número de erro -601; Chame …".
		return new StringBuffer("Significado desconhecido para número de erro ")
			.append(msg).append("; Chame o provedor de suporte da Novell").toString();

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
		{ "s4", "Ethernet/TokenRing" },
		{ "s5", "OSI" },
		{ "s6", "AppleTalk" },
		{ "s7", "UDP" },
		{ "s8", "TCP" },

		// Replica State Strings
		{ "rs1", "unir" },
		{ "rs2", "bloqueado" },
		{ "rs3", "mover" },
		{ "rs4", "em" },
		{ "rs5", "Novo" },
		{ "rs6", "dividir" },
		{ "rs14", "início do master" },
		{ "rs15", "master concluído" },
		{ "rs16", "associado" },
		{ "rs7", "transição ativa" },
		{ "rs8", "inativa" },
		{ "rs9", "começar a adicionar" },
		{ "rs10", "expirando" },
		{ "rs11", "mudar tipo" },
		{ "rs12", "contagem" },
		{ "rs13", "desconhecido" },

		// Replica Type Strings
		{ "rt1", "Master" },
		{ "rt2", "Leitura/Gravação" },
		{ "rt3", "Apenas Leitura" },
		{ "rt4", "Sub-Referência" },
		{ "rt5", "Filtro Leitura/Gravação" },
		{ "rt6", "Filtro Apenas Leitura" },
		{ "rt7", "Desconhecido" },

		// Error Messages
		{ "em1", "O handle de contexto não é uma instância do contexto esperado." },
		{ "em2", "Impossível encontrar raiz da partição." },
		{ "em3", "O container não é uma partição." },

		//SPI level 11
		{ "spi11", new String[] {
			"Criação de símbolos cancelada.", ""} }
	};
}
