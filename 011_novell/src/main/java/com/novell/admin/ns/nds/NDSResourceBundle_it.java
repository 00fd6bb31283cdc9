/*
 * Gives the Italian version of the NDS key table and of the fallback message for unmapped error
 * numbers. getHelpSet returns the same help set name as the other locales.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public class NDSResourceBundle_it extends MessageLinkResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * The number sits mid-sentence here, so msg "-601" yields "Significato dell'errore numero -601
	 * sconosciuto. Contattare …", and a null msg prints as "null".
	 */
	public String getUnknownErrorMessage(String msg)
	{
		return new StringBuffer("Significato dell'errore numero ")
			.append(msg).append(" sconosciuto. Contattare il supporto tecnico Novell.").toString();
	}

	public String getHelpSet()
	{
		return "NOVELL_AUTHERRORS";
	}

	/**
	 * rs14–rs16 are listed between rs6 and rs7, so scan every key before adding one. spi11 is the
	 * only entry whose value is an array rather than a String.
	 */
	static private final Object[][] contents =
	{

		{ "s1", "IPX" },
		{ "s2", "IP" },
		{ "s3", "SDLC" },
		{ "s4", "Ethernet/Tokenring" },
		{ "s5", "OSI" },
		{ "s6", "AppleTalk" },
		{ "s7", "UDP" },
		{ "s8", "TCP" },
		
        // Replica State Strings
        { "rs1", "unisci" },
		{ "rs2", "bloccato" },
		{ "rs3", "sposta" },
		{ "rs4", "attivo" },
		{ "rs5", "Nuovo" },
		{ "rs6", "dividi" },
		{ "rs14", "avvio master" },
		{ "rs15", "master eseguito" },
		{ "rs16", "federato" },
		{ "rs7", "transizione attiva" },
		{ "rs8", "cessato" },
		{ "rs9", "inizio aggiunta" },
		{ "rs10", "cessazione in corso" },
		{ "rs11", "cambia tipo" },
		{ "rs12", "totale" },
		{ "rs13", "sconosciuto" },

		// Replica Type Strings
        { "rt1", "Master" },
		{ "rt2", "Lettura-Scrittura" },
		{ "rt3", "Sola lettura" },
		{ "rt4", "Riferimento subordinato" },
		{ "rt5", "Filtra Lettura-Scrittura" },
		{ "rt6", "Filtra Sola lettura" },
		{ "rt7", "Sconosciuto" },

        // Error Messages
        { "em1", "L'handle del contesto non è un'istanza del contesto atteso." },
		{ "em2", "Impossibile trovare la radice della partizione." },
		{ "em3", "Il container non è una partizione." },
		
		// SPI level 11
		{ "spi11", new String[] {
			"Creazione dei token annullata.", ""} }	
	};
}
