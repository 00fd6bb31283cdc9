/*
 * Supplies French texts for the LDAP namespace in a table of string keys. s1 and s2 give the
 * product name and description, the decimal keys 0 through 90 give one message per LDAP result
 * number, and one more key gives the server label. Values are one-element String arrays, and
 * getContents exposes the full table. Result numbers missing from the table, such as 9, 15 or 22,
 * have no entry. getUnknownErrorMessage builds a French sentence around whatever number it
 * receives.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * French variant whose behaviour is entirely the three overrides below plus the static table.
 */
public class LDAPResourceBundle_fr extends MessageLinkResourceBundle {

    /**
     * Returns the static contents array itself rather than a copy. Every instance uses that single
     * table, and edits made through the returned reference reach all later lookups.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Returns the empty string literal on each call, regardless of object state.
     */
    public String getHelpSet() {
        return "";
    }

    /**
     * Concatenates a fixed French prefix, the number, and a fixed suffix that begins with a period
     * and space and ends without one. For "99" the output is "Signification inconnue du n°
     * d'erreur 99. Contactez un centre de support Novell". A null number is appended as the text
     * null, per StringBuffer.append, so the call still succeeds.
     */
    public String getUnknownErrorMessage(String unknownNumber) {
        return new StringBuffer().append("Signification inconnue du n° d'erreur ").append(unknownNumber).append(". Contactez un centre de support Novell").toString();
    }

    /**
     * Rows are {key, String[]} pairs, each key unique, with the same key set as the German,
     * Spanish and Italian tables. The French server label keeps a space before its colon,
     * following French punctuation.
     */
    static private final Object[][] contents = {
        {"s1", new String[]{"LDAP"}}, // product name
        {"s2", new String[]{"Espace de nom LDAP Novell"}}, // product description
        {"0", new String[]{"Réussite de l'opération LDAP."}},

        //---RESOURCES FOR ERROR MESSAGES
        {"1", new String[]{"Le système n'a pas pu effectuer la requête en raison d'une erreur dans les opérations."}},
        {"2", new String[]{"Le système n'a pas pu effectuer la requête en raison d'une erreur de protocole LDAP."}},
        {"3", new String[]{"Le système n'a pas pu effectuer la requête. Il a dépassé le délai imparti."}},
        {"4", new String[]{"Le système n'a pas pu effectuer la requête. Il a dépassé la limite de taille impartie."}},
        {"5", new String[]{"Opération de comparaison LDAP : faux."}},
        {"6", new String[]{"Opération de comparaison LDAP : vrai."}},
        {"7", new String[]{"Le système n'a pas pu effectuer la requête. La méthode d'authentification n'est pas prise en charge."}},
        {"8", new String[]{"Le système n'a pas pu effectuer la requête. Une authentification supérieure est requise."}},
        {"10", new String[]{"Le système ne contient pas l'entrée cible de la requête. Réessayez l'opération. Si elle ne fonctionne toujours pas, contactez votre administrateur réseau."}},
        {"11", new String[]{"Limite Admin dépassée."}},
        {"12", new String[]{"Extension critique non disponible."}},
        {"13", new String[]{"Confidentialité requise"}},
        {"14", new String[]{"Liaison SASL en cours."}},
        {"16", new String[]{"Attribut inexistant."}},
        {"17", new String[]{"Type d'attribut non défini."}},
        {"18", new String[]{"Correspondance inappropriée."}},
        {"19", new String[]{"Violation de contrainte."}},
        {"20", new String[]{"L'attribut ou la valeur existe déjà."}},
        {"21", new String[]{"Syntaxe d'attribut non valide."}},
        {"32", new String[]{"Le système ne contient pas l'objet spécifié."}},
        {"33", new String[]{"Problème d'alias."}},
        {"34", new String[]{"Syntaxe DN non valide."}},
        {"36", new String[]{"Problème de suppression de la référence à l'alias."}},
        {"48", new String[]{"Authentification inappropriée."}},
        {"49", new String[]{"Références non valides."}},
        {"50", new String[]{"Droits d'accès insuffisants."}},
        {"51", new String[]{"Occupé"}},
        {"52", new String[]{"Le système est actuellement indisponible. Réessayez l'opération. Si elle ne fonctionne toujours pas, contactez votre administrateur réseau."}},
        {"53", new String[]{"Refus d'exécution."}},
        {"54", new String[]{"Boucle détectée."}},
        {"64", new String[]{"Une violation d'assignation de nom s'est produite."}},
        {"65", new String[]{"La classe d'objet est introuvable."}},
        {"66", new String[]{"Non autorisé s'il ne s'agit pas d'une feuille."}},
        {"67", new String[]{"Non autorisé sur RDN."}},
        {"68", new String[]{"L'entrée d'annuaire existe déjà."}},
        {"69", new String[]{"Modification de la classe d'objet interdite"}},
        {"71", new String[]{"Affecte plusieurs DSA"}},
        {"80", new String[]{"Le fournisseur de services de l'annuaire a renvoyé une erreur inconnue. Réessayez l'opération ou contactez le service de support de Novell."}},
        {"90", new String[]{"Impossible de lire le schéma ou le préfixe du contexte de départ"}},
        {"LDAP Server Label", new String[]{"Serveur LDAP :"}},
    };
}
