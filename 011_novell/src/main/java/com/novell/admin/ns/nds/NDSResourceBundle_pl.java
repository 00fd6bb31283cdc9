/*
 * Holds Polish text for the NDS key table (transports, replica states and types, error messages).
 * It also builds a Polish sentence for error numbers the table lacks.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public class NDSResourceBundle_pl extends MessageLinkResourceBundle
{
	/**
	 * The caller receives the static array itself rather than a copy.
	 */
	public Object[][] getContents()
	{ 
		return contents;
	}
	
	public String getUnknownErrorMessage(String msg) 
	{ 
		// msg "-601" gives "Nieznane znaczenie dla numeru błędu -601. Zadzwoń …", and a null msg
		// is appended as "null".
		return new StringBuffer("Nieznane znaczenie dla numeru błędu ")
			.append(msg).append(". Zadzwoń do pomocy technicznej firmy Novell").toString();
	}

	public String getHelpSet()
	{
		return "NOVELL_AUTHERRORS";
	}

	/**
	 * Keys rs14–rs16 come before rs7 in this listing, so check the whole table for an existing key
	 * before adding one. spi11 alone holds a String array.
	 */
	static private final Object[][] contents = {
		{ "s1", "IPX" },
		{ "s2", "IP" },
		{ "s3", "SDLC" },
		{ "s4", "Ethernet/Tokenring" },
		{ "s5", "OSI" },
		{ "s6", "AppleTalk" },
		{ "s7", "UDP" },
		{ "s8", "TCP" },
		
		// Replica State Strings
		{ "rs1", "Łączenie" },
		{ "rs2", "Zablokowano" },
		{ "rs3", "Przenieś" },
		{ "rs4", "Włączone" },
		{ "rs5", "Nowy" },
		{ "rs6", "Podział" },
		{ "rs14", "Uruchomienie Master" },
		{ "rs15", "Master gotowy" },
		{ "rs16", "Skonsolidowane" },
		{ "rs7", "włączenie przejścia" },
		{ "rs8", "Zlikwidowane" },
		{ "rs9", "Rozpocznij dodawanie" },
		{ "rs10", "zanikający" },
		{ "rs11", "Zmiana typu" },
		{ "rs12", "Licznik:" },
		{ "rs13", "nieznane" },

		// Replica Type Strings
		{ "rt1", "Główny" },
		{ "rt2", "Odczyt i zapis" },
		{ "rt3", "Tylko do odczytu" },
		{ "rt4", "Odniesienie podrzędne" },
		{ "rt5", "Filtr odczyt-zapis" },
		{ "rt6", "Filtr tylko do odczytu" },
		{ "rt7", "Nieznane" },

		// Error Messages
		{ "em1", "Uchwyt kontekstu nie jest wystąpieniem oczekiwanego kontekstu." },
		{ "em2", "Nie można znaleźć poziomu głównego partycji." },
		{ "em3", "Kontener nie jest partycją." },

		// SPI level 11
		{ "spi11", new String[] {
				"Tworzenie tokenów anulowane.", ""} }
	};
}
