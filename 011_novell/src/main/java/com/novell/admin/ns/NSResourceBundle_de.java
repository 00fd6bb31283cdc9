/*
 * Supplies the German texts for the same error keys as the base-name bundle class, together with a
 * German unknown-error message and an empty help-set name. Its static table has the same 27 keys,
 * "spi1" to "spi27", in the same order, each mapped to a two-element String array. Nothing here
 * depends on instance state or call order: getContents always returns the one table built at class
 * initialization. The literals contain umlauts and ß, so the build must read this source in the
 * encoding it was saved in, or those characters will be garbled.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * Declares no constructor, so it gets Java's implicit public no-argument one. Its name is the base
 * name plus the "_de" locale suffix.
 */
public class NSResourceBundle_de extends MessageLinkResourceBundle
{

    /**
     * Hands out the static German table directly. Every call returns the same reference, and its
     * row shape matches the base class, {key, {message, second value}}.
     */
    public Object[][] getContents() {
        return contents;
    }

	/**
	 * German counterpart of the base method. The number goes between a prefix ending in a space
	 * and a suffix that begins with a full stop: errno "7" gives "Unbekannte Ursache für
	 * Fehlernummer 7. Wenden Sie sich an ...". As in the base class, a null argument is written as
	 * "null" by StringBuffer.
	 */
	public String getUnknownErrorMessage(String errno) {
		return new StringBuffer().append("Unbekannte Ursache für Fehlernummer ").append(errno).append(". Wenden Sie sich an Ihren Novell-Support-Anbieter.").toString();
    }

    /**
     * Same empty help-set name as the base class, so switching to German does not change it.
     */
    public String getHelpSet() {
        return "";
    }

    /**
     * Rows follow the base table one for one, keyed "spi1" through "spi27". Here the "spi1" second
     * element stays the English "naming_exception", while the Spanish and French tables translate
     * it; code that looks up entries by that value would see the same string in English and
     * German. The "spi15" message keeps the \n escape, and its sample paths use the German words
     * for tree and server in front of the slash.
     */
    private static final Object contents[][] = {
        {
            "spi1", new String[] {
                "Der Directory Service-Anbieter hat einen unbekannten Fehler zurückgegeben. Wiederholen Sie die Aktion oder wenden Sie sich an den Novell Support-Anbieter.", "naming_exception"
            }
        }, {
            "spi2", new String[] {
                "Das System kann Sie beim Baum nicht authentifizieren. Vergewissern Sie sich, dass Benutzername, Kontext und Passwort richtig sind, und wiederholen Sie den Vorgang. Sollten die Probleme weiterhin bestehen, wenden Sie sich an den Netzwerkadministrator.", ""
            }
        }, {
            "spi3", new String[] {
                "Abmeldungsfehler. Die Server des Baums sind möglicherweise heruntergefahren oder Ihre Verbindung zu einem Server des Baums wurde unterbrochen.", ""
            }
        }, {
            "spi4", new String[] {
                "Das System kann die Geheimauthentifizierung nicht bearbeiten. Vergewissern Sie sich, dass Benutzername, Kontext, altes und neues Passwort richtig sind, und wiederholen Sie den Vorgang. Sollten die Probleme weiterhin bestehen, wenden Sie sich an den Netzwerkadministrator.", ""
            }
        }, {
            "spi5", new String[] {
                "Das System kann die Geheimauthentifizierung nicht erstellen. Vergewissern Sie sich, dass Benutzername, Kontext und Passwort richtig sind, und wiederholen Sie den Vorgang. Sollten die Probleme weiterhin bestehen, wenden Sie sich an den Netzwerkadministrator.", ""
            }
        }, {
            "spi6", new String[] {
                "Unbekannter Fehler. Wiederholen Sie den Vorgang oder wenden Sie sich an einen Novell-Support-Anbieter.", ""
            }
        }, {
            "spi7", new String[] {
                "Anmeldung abgebrochen.", ""
            }
        }, {
            "spi8", new String[] {
                "Abmeldung abgebrochen.", ""
            }
        }, {
            "spi9", new String[] {
                "Bearbeiten von Geheimauthentifizierungen abgebrochen.", ""
            }
        }, {
            "spi10", new String[] {
                "Erstellen von Geheimauthentifizierungen abgebrochen.", ""
            }
        }, {
            "spi11", new String[] {
                "Server nicht gefunden.", ""
            }
        }, {
            "spi12", new String[] {
                "Benutzer nicht gefunden.", ""
            }
        }, {
            "spi13", new String[] {
                "Dieses Objekt ist kein Container.", ""
            }
        }, {
            "spi14", new String[] {
            		"Ein solches Objekt existiert nicht.", ""
            }
        }, {
        	"spi15", new String[] {
        		"Sie können bei dieser Adresse nicht authentifiziert werden. Stellen Sie sicher, dass Benutzername, Kontext und Passwort richtig sind, und wiederholen Sie den Vorgang. \nSie können die Adresse auch in der Form \"Baum/xxx.xxx.xxx.xxx\" oder \"Server/xxx.xxx.xxx.xxx\" genauer angeben. Wenn das Problem weiterhin besteht, wenden Sie sich an den Netzwerkadministrator.", ""
            }
        }, {
        	"spi16", new String[] {
        		"Das Passwort konnte nicht geändert werden. Die erforderlichen Voraussetzungen sind nicht gegeben. Bitte installieren Sie die Software über die Ausgangsverteilung, um sicherzustellen, dass die Komponenten verfügbar sind. Hinweise zu den erforderlichen Voraussetzungen entnehmen Sie bitte der Novell Dokumentation.", ""
            }
        }, {
        	"spi17", new String[] {
        		"Anmeldung nicht erfolgt. Eine neuere Version der Novell Client-Bibliotheken ist erforderlich. Hinweise zu den erforderlichen Voraussetzungen entnehmen Sie bitte der Novell Dokumentation.", ""
            }
        }, {
        	"spi18", new String[] {
        		"Das Passwort konnte nicht geändert werden. Eine neuere Version der Novell Client-Bibliotheken ist erforderlich. Hinweise zu den erforderlichen Voraussetzungen entnehmen Sie bitte der Novell Dokumentation.", ""
            }
        }, {
        	"spi19", new String[] {
        		"Fehler beim Festlegen des Passworts. Die Details sind unten aufgeführt. Der Benutzer ist erstellt, kann sich jedoch erst anmelden, wenn ein gültiges Passwort bzw. ein leeres Passwort festgelegt wurde. Legen Sie das Passwort über die Funktion 'Passwort festlegen\" fest.", ""
            }
        },  {
            "spi20", new String[] {
                "ObjectAttribute ungültig oder ObjectAttribute hat nicht die erwartete Syntax.", ""
            }
        },
        {
            "spi21", new String[] { "Rechteobjekt ungültig oder Rechteobjekt weist nicht die korrekte Implementierung auf.", "" }
        }, {
            "spi22", new String[] {
                "Ungültiges Objekt", ""
            }
        },
        {
            "spi23", new String[] {
                "Ungültiger Objekttyp.", ""
            }
        }, {
            "spi24", new String[] {
                "Anmeldung nicht möglich. Die erforderlichen Abhängigkeiten wurden nicht gefunden. Installieren Sie die Software erneut von der ursprünglichen Verteilung, um sicherzustellen, dass alle Komponenten verfügbar sind. Die erforderlichen Vorraussetzungen entnehmen Sie der Novell-Dokumentation.", ""
            }
        }, {
            "spi25", new String[] {
                "AdminNamespace konnte nicht erstellt werden.", ""
            }
        },{
            "spi26", new String[] {
                "Die angeforderte Aktion wird nicht unterstützt.", ""
            }
        },{
            "spi27", new String[] {
                "Sichere Kommunikation ist nicht möglich.", ""
            }
        }
   };
}
