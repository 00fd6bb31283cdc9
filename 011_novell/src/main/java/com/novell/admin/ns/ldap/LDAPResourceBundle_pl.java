/*
 * Supplies Polish message text for a string-keyed bundle: a short and a longer namespace name, one
 * message for each listed LDAP result code, and a server label. getContents hands out one static
 * table of rows, each pairing a key with a one-element String array. getUnknownErrorMessage is
 * independent of that table and wraps whatever code string it receives in a fixed Polish sentence.
 * The same keys appear in the Japanese and Portuguese bundles of this package, so a key added here
 * needs a matching row there to stay consistent across locales.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class LDAPResourceBundle_pl extends MessageLinkResourceBundle
{
    /**
     * Hands back the shared static array by reference; all instances see the same rows, and any
     * write into the returned array or one of its inner String arrays would alter the text for
     * every later reader.
     */
    public Object[][] getContents() { return contents; }
    
    /**
     * Rows have the form {key, String[]} with exactly one message per array. Keys other than "s1",
     * "s2" and "LDAP Server Label" are decimal LDAP result codes, for example "32" for a missing
     * object and "50" for insufficient access rights. Only the listed codes have rows; numbers
     * such as 9, 15 or 22 to 31 are absent. Unlike the Japanese bundle, the "LDAP Server Label"
     * text here carries no trailing colon.
     */
    private static final Object[][] contents =
    {
            {"s1",
                new String[] {"LDAP"}
            },                 
            {"s2",
                new String[] {"Przestrzeń nazw LDAP firmy Novell"}
            },
            {"0", 
                new String[] { "Powodzenie LDAP."}
            },
            {"1", 
                new String[] { "System nie może ukończyć żądania z powodu błędu operacji."}
            },
            {"2", 
                new String[] { "System nie może ukończyć żądania z powodu błędu protokołu LDAP."}
            },
            {"3", 
                new String[] { "System nie może ukończyć żądania. System przekroczył limit czasu."}
            },
            {"4", 
                new String[] { "System nie może ukończyć żądania. System przekroczył limit rozmiaru."}
            },
            {"5", 
                new String[] { "Porównanie LDAP — fałsz."}
            },
            {"6", 
                new String[] { "Porównanie LDAP — prawda."}
            },
            {"7", 
                new String[] { "System nie może ukończyć żądania. Metoda uwierzytelniania nie jest obsługiwana."}
            },
            {"8", 
                new String[] { "System nie może ukończyć żądania. Wymagane jest silne uwierzytelnianie."}
            },
            {"10", 
                new String[] { "System nie zawiera pozycji docelowej żądania. Ponów próbę operacji. Jeśli nadal nie można jej wykonać, skontaktuj się z administratorem sieci."}
            },
            {"11", 
                new String[] { "Przekroczono limit administracyjny."}
            },
            {"12", 
                new String[] { "Niedostępne rozszerzenie krytyczne."}
            },
            {"13", 
                new String[] { "Wymagana poufność"}
            },
            {"14", 
                new String[] { "Wiązanie SASL w toku"}
            },
            {"16", 
                new String[] { "nie ma takiego atrybutu"}
            },
            {"17", 
                new String[] { "Niezdefiniowany typ atrybutu"}
            },
            {"18", 
                new String[] { "Nieodpowiednie dopasowanie"}
            },
            {"19", 
                new String[] { "Naruszenie ograniczenia"}
            },
            {"20", 
                new String[] { "Atrybut lub wartość już istnieje."}
            },
            {"21", 
                new String[] { "Nieprawidłowa składnia atrybutu."}
            },
            {"32", 
                new String[] { "System nie zawiera określonego obiektu."}
            },
            {"33", 
                new String[] { "Problem aliasu"}
            },
            {"34", 
                new String[] { "Nieprawidłowa składnia DN"}
            },
            {"36", 
                new String[] { "Problem anulowania odniesienia aliasu"}
            },
            {"48", 
                new String[] { "Nieodpowiednie uwierzytelnienie"}
            },
            {"49", 
                new String[] { "Nieprawidłowe poświadczenia"}
            },
            {"50", 
                new String[] { "Niewystarczające prawa dostępu"}
            },
            {"51", 
                new String[] { "Zajęty"}
            },
            {"52", 
                new String[] { "System jest aktualnie niedostępny. Ponów próbę operacji. Jeśli nadal nie można jej wykonać, skontaktuj się z administratorem sieci."}
            },
            {"53", 
                new String[] { "Brak woli wykonania."}
            },
            {"54", 
                new String[] { "Wykryto pętlę"}
            },
            {"64", 
                new String[] { "Nastąpiło naruszenie nazewnictwa."}
            },
            {"65", 
                new String[] { "Nie odnaleziono klasy obiektu."}
            },
            {"66", 
                new String[] { "Niedozwolone dla pozycji niebędącej liściem."}
            },
            {"67", 
                new String[] { "Niedozwolone dla nazwy względnej."}
            },
            {"68", 
                new String[] { "Pozycja katalogu już istnieje."}
            },
            {"69", 
                new String[] { "Modyfikacja klasy obiektu zabroniona"}
            },
            {"71", 
                new String[] { "Wpływa na wielu agentów DSA"}
            },
            {"80", 
                new String[] { "Dostawca usługi katalogowej zwrócił nieznany błąd. Ponów próbę operacji lub skontaktuj się z pomocą techniczną firmy Novell."}
            },
            {"90", 
                new String[] { "Nie można odczytać schematu lub prefiksu kontekstu początkowego."}
            },
            {"LDAP Server Label", 
                new String[] { "Serwer LDAP"}
            }
           
    };

	/**
	 * Returns the empty string literal; it depends on no field and no argument.
	 */
	public String getHelpSet()
	{
		return "";
	}

	/**
	 * Builds the message by concatenating the fixed Polish phrases around err, with a full stop
	 * placed directly after the code. For err "9" the text reads as an unknown meaning for error
	 * number 9 followed by a period and the support sentence; a null err appears as "null", since
	 * Java string concatenation renders null that way. The table is never searched here, so a code
	 * that does have a row still gets this generic sentence if passed in.
	 */
	public String getUnknownErrorMessage(String err)
	{
		return "Nieznane znaczenie dla numeru błędu " + err + ". Zadzwoń do pomocy technicznej firmy Novell"; //$NON-NLS-1$
	}
}
