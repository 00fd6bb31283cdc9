/*
 * Supplies German texts for the LDAP namespace through a table of string keys. The keys s1 and s2
 * hold the product name and description, the decimal keys from 0 to 90 hold one message per LDAP
 * result number, and one last key holds the server label. Each value is a one-element String
 * array, and getContents exposes the whole table. Numbers without a row, such as 9, 15 or 22, get
 * no text from the table. getUnknownErrorMessage separately builds a German sentence around
 * whatever number it is given.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * German variant whose behaviour comes only from the three overrides below and the shared static
 * table.
 */
public class LDAPResourceBundle_de extends MessageLinkResourceBundle {

    /**
     * Returns the static contents array itself, not a copy. Every instance therefore shares one
     * table, and a change made through the returned array would be seen by every later lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Returns the same empty string literal on every call, whatever the object's state.
     */
    public String getHelpSet() {
        return "";
    }

    /**
     * Puts the given number between two fixed German phrases in one StringBuffer chain. For "99"
     * the result is "Unbekannte Ursache für Fehlernummer 99. Wenden Sie sich an Ihren
     * Novell-Support-Anbieter." A null argument is appended as the text null, because
     * StringBuffer.append renders a null String that way, so the method does not throw.
     */
    public String getUnknownErrorMessage(String unknownNumber) {
        return new StringBuffer().append("Unbekannte Ursache für Fehlernummer ").append(unknownNumber).
                append(". Wenden Sie sich an Ihren Novell-Support-Anbieter.").toString();
    }

    /**
     * Rows are {key, String[]} pairs with unique keys, and the set of keys is the same as in the
     * Spanish, French and Italian tables. The German server label ends with a colon, unlike the
     * Spanish and Italian labels.
     */
    static private final Object[][] contents = {

    {"s1", new String[] {"LDAP"}},                   // product name
    {"s2", new String[] {"Novell LDAP Namespace"}},  // product description

    {"0",  new String[] {"LDAP-Erfolg."}},

//---RESOURCES FOR ERROR MESSAGES

    {"1",  new String[] {"Die Anforderung konnte vom System nicht abgeschlossen werden, da bei einer Aktion ein Fehler aufgetreten ist."}},
    {"2",  new String[] {"Die Anforderung konnte vom System nicht abgeschlossen werden, da ein Fehler im LDAP-Protokoll aufgetreten ist."}},
    {"3",  new String[] {"Die Anforderung konnte vom System nicht abgeschlossen werden. Die Zeitbegrenzung wurde überschritten."}},
    {"4",  new String[] {"Die Anforderung konnte vom System nicht abgeschlossen werden. Die Größenbegrenzung wurde überschritten."}},
    {"5",  new String[] {"LDAP-Vergleich falsch."}},
    {"6",  new String[] {"LDAP-Vergleich wahr."}},
    {"7",  new String[] {"Die Anforderung konnte vom System nicht abgeschlossen werden. Die Authentifizierungsmethode wird nicht unterstützt."}},
    {"8",  new String[] {"Die Anforderung konnte vom System nicht abgeschlossen werden. Starke Authentifizierung erforderlich."}},
    {"10", new String[] {"Die Anforderung konnte vom System nicht abgeschlossen werden. Wiederholen Sie die Aktion. Sollte der Fehler weiterhin auftreten, wenden Sie sich an Ihren Netzwerkadministrator."}},
    {"11", new String[] {"Admin-Begrenzung überschritten."}},
    {"12", new String[] {"Nicht verfügbare kritische Erweiterung"}},
    {"13", new String[] {"Vertraulichkeit erforderlich"}},
    {"14", new String[] {"SASL-Verbindung ist aktiv"}},
    {"16", new String[] {"Kein solches Attribut"}},
    {"17", new String[] {"Nichtdefinierter Attributtyp"}},
    {"18", new String[] {"Keine Übereinstimmung"}},
    {"19", new String[] {"Verletzung einer Beschränkung"}},
    {"20", new String[] {"Das Attribut oder der Wert existieren bereits."}},
    {"21", new String[] {"Ungültige Attributsyntax."}},
    {"32", new String[] {"Das angegebene Objekt ist im System nicht enthalten."}},
    {"33", new String[] {"Alias-Problem"}},
    {"34", new String[] {"Ungültige DN-Syntax"}},
    {"36", new String[] {"Alias-Dereferenzierungsproblem"}},
    {"48", new String[] {"Authentifizierung nicht geeignet"}},
    {"49", new String[] {"Ungültiger Berechtigungsnachweis"}},
    {"50", new String[] {"Unzureichende Zugriffsrechte"}},
    {"51", new String[] {"Beschäftigt"}},
    {"52", new String[] {"Das System ist zurzeit nicht verfügbar. Wiederholen Sie die Aktion. Sollte der Fehler weiterhin auftreten, wenden Sie sich an Ihren Netzwerkadministrator."}},
    {"53", new String[] {"Will nicht aktiv werden"}},
    {"54", new String[] {"Schleife gefunden"}},
    {"64", new String[] {"Es ist eine Namensverletzung aufgetreten."}},
    {"65", new String[] {"Objektklasse nicht gefunden."}},
    {"66", new String[] {"Nicht möglich auf Nichtblatt."}},
    {"67", new String[] {"Nicht zulässig auf RDN"}},
    {"68", new String[] {"Der Verzeichniseintrag exisitert bereits."}},
    {"69", new String[] {"Eine Modifikation der Objektklasse ist nicht möglich"}},
    {"71", new String[] {"Betrifft mehrere DSAs"}},
    {"80", new String[] {"Der Directory Service-Anbieter hat einen unbekannten Fehler zurückgegeben. Wiederholen Sie die Aktion oder wenden Sie sich an den Novell Support-Anbieter."}},
    {"90", new String[] {"Schema oder Präfix des Ausgangskontexts kann nicht gelesen werden."}},

    {"LDAP Server Label", new String[] {"LDAP-Server:"}},

};
}
