/*
 * Provides French labels for the NDS namespace by key: transport names, replica states, replica
 * types and three error texts. It also builds a French sentence around any error number not in the
 * table.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public class NDSResourceBundle_fr extends MessageLinkResourceBundle
{
	/**
	 * Returns the shared static array directly, so an edit made through the result changes it for
	 * all instances.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	public String getUnknownErrorMessage(String msg)
	{
		// msg is appended as given, so "-601" yields "Signification inconnue du n° d'erreur -601.
		// Contactez …".
		return new StringBuffer("Signification inconnue du n° d'erreur ")
			.append(msg).append(". Contactez un centre de support Novell").toString();
	}

	public String getHelpSet()
	{
		return "NOVELL_AUTHERRORS";
	}

	/**
	 * Unlike the other key groups, spi11 holds a two-element String array, so code reading it must
	 * expect String[].
	 */
	static private final Object[][] contents =
	{
		{ "s1", "IPX" },
		{ "s2", "IP" },
		{ "s3", "SDLC" },
		{ "s4", "Ethernet/Token Ring" },
		{ "s5", "OSI" },
		{ "s6", "Appletalk" },
		{ "s7", "UDP" },
		{ "s8", "TCP" },

		{ "rs1", "fusion" },
		{ "rs2", "verrouillé" },
		{ "rs3", "déplacer" },
		{ "rs4", "actif" },
		{ "rs5", "nouveau" },
		{ "rs6", "division" },
		{ "rs14", "maîtresse - démarrage" },
		{ "rs15", "maîtresse - fin" },
		{ "rs16", "fédéré" },
		{ "rs7", "retour à l'état actif" },
		{ "rs8", "suppression terminée" },
		{ "rs9", "début de l'ajout" },
		{ "rs10", "suppression en cours" },
		{ "rs11", "changement de type" },
		{ "rs12", "nombre" },
		{ "rs13", "inconnu" },
		
		{ "rt1", "Maîtresse" },
		{ "rt2", "Lecture-Écriture" },
		{ "rt3", "Lecture seule" },
		{ "rt4", "Sous-référence" },
		{ "rt5", "Filtrer lecture-écriture" },
		{ "rt6", "Filtrer les fichiers en lecture seule" },
		{ "rt7", "Inconnu" },
		
		{ "em1", "L'identificateur de contexte n'est pas une instance du contexte attendu." },
		{ "em2", "Impossible de trouver la racine de la partition." },
		{ "em3", "Le conteneur n'est pas une partition." },

		// SPI level 11
		{ "spi11", new String[] {
				"Création des jetons annulée.", ""} }

	};

}
