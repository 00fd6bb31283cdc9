/*
 * Supplies Italian texts for the LDAP namespace as a table keyed by strings. s1 and s2 hold the
 * product name and description, the decimal keys 0 to 90 hold one message per LDAP result number,
 * and a last key holds the server label. Each value sits in a one-element String array, and
 * getContents exposes the whole table. Numbers not listed, such as 9, 15 or 22, have no row here.
 * getUnknownErrorMessage builds an Italian sentence around any number it is handed.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * Italian variant consisting only of the three overrides below and its static table.
 */
public class LDAPResourceBundle_it extends MessageLinkResourceBundle {

    /**
     * Gives out the static contents array itself, not a copy. All instances read the same table,
     * and a change written through the returned array is visible to every later lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Returns the empty string literal every time, with no dependence on object state.
     */
    public String getHelpSet() {
        return "";
    }

    /**
     * Places the number in the middle of the Italian sentence, between "numero" and "sconosciuto",
     * unlike the other bundles, which put it right after their prefix. For "99" it yields
     * "Significato dell'errore numero 99 sconosciuto. Contattare il supporto tecnico Novell". A
     * null argument is appended as the text null by StringBuffer.append, so nothing is thrown.
     */
    public String getUnknownErrorMessage(String unknownNumber) {
        return new StringBuffer().append("Significato dell'errore numero ").append(unknownNumber).append(" sconosciuto. Contattare il supporto tecnico Novell").toString();
    }

    /**
     * Each row is a {key, String[]} pair with a unique key, and the key set equals that of the
     * German, Spanish and French tables. The Italian server label has no trailing colon, like the
     * Spanish one.
     */
    static private final Object[][] contents = {
        {"s1", new String[]{"LDAP"}}, // product name
        {"s2", new String[]{"Spazio dei nomi LDAP Novell"}}, // product description
        {"0", new String[]{"LDAP riuscito."}},
        //---RESOURCES FOR ERROR MESSAGES
        {"1", new String[]{"Impossibile completare la richiesta. Errore delle operazioni."}},
        {"2", new String[]{"Impossibile completare la richiesta. Errore del protocollo LDAP."}},
        {"3", new String[]{"Impossibile completare la richiesta. Il sistema ha superato il limite di tempo massimo."}},
        {"4", new String[]{"Impossibile completare la richiesta. Il sistema ha superato il limite di dimensione massimo."}},
        {"5", new String[]{"Il confronto LDAP ha restituito false."}},
        {"6", new String[]{"Il confronto LDAP ha restituito true."}},
        {"7", new String[]{"Impossibile completare la richiesta. Il metodo di autenticazione non è supportato."}},
        {"8", new String[]{"Impossibile completare la richiesta. È obbligatoria l'autenticazione avanzata."}},
        {"10", new String[]{"Il sistema non contiene la voce di destinazione della richiesta. Riprovare a eseguire l'operazione. Se il problema persiste, contattare l'amministratore di rete."}},
        {"11", new String[]{"Limite Admin superato."}},
        {"12", new String[]{"Estensione critica non disponibile."}},
        {"13", new String[]{"Riservatezza richiesta"}},
        {"14", new String[]{"Esecuzione dell'associazione SASL in corso."}},
        {"16", new String[]{"Attributo inesistente."}},
        {"17", new String[]{"Tipo di attributo non definito."}},
        {"18", new String[]{"Corrispondenza non appropriata."}},
        {"19", new String[]{"Violazione di vincolo."}},
        {"20", new String[]{"Attributo o valore già esistente."}},
        {"21", new String[]{"Sintassi di attributo non valida."}},
        {"32", new String[]{"Il sistema non contiene l'oggetto specificato."}},
        {"33", new String[]{"Problema di alias."}},
        {"34", new String[]{"Sintassi DN non valida."}},
        {"36", new String[]{"Problema di risoluzione dei riferimenti alias."}},
        {"48", new String[]{"Autenticazione non appropriata."}},
        {"49", new String[]{"Credenziali non valide."}},
        {"50", new String[]{"Diritti di accesso insufficienti."}},
        {"51", new String[]{"Occupato"}},
        {"52", new String[]{"Il sistema non è attualmente disponibile. Riprovare a eseguire l'operazione. Se il problema persiste, contattare l'amministratore di rete."}},
        {"53", new String[]{"Non disponibile per l'esecuzione."}},
        {"54", new String[]{"È stato rilevato un ciclo."}},
        {"64", new String[]{"Si è verificata una violazione di denominazione."}},
        {"65", new String[]{"Impossibile trovare la classe di oggetti."}},
        {"66", new String[]{"Non consentito su non foglia."}},
        {"67", new String[]{"Non consentito su RDN."}},
        {"68", new String[]{"La voce di directory esiste già."}},
        {"69", new String[]{"Non è ammessa la modifica della classe di oggetti"}},
        {"71", new String[]{"Incide su più DSA"}},
        {"80", new String[]{"Il provider di Directory Service ha restituito un errore sconosciuto. Riprovare a eseguire l'operazione o contattare il supporto tecnico Novell."}},
        {"90", new String[]{"Impossibile leggere lo schema o il prefisso di contesto iniziale."}},
        {"LDAP Server Label", new String[]{"Server LDAP"}},
    };
}
