/*
 * Supplies the Italian text for the name-service messages, keyed by the short ids spi1 to spi27.
 * One static table pairs each id with a two-string array. The first string is the message shown to
 * the user. The second string is "naming_exception" for spi1 and empty for every other entry.
 * getContents returns that table, getUnknownErrorMessage builds a sentence for an error number
 * whose meaning is unknown, and getHelpSet names no help set. The class holds no instance state,
 * so every instance serves the same data.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * The _it suffix follows the Java resource-bundle convention of appending a locale code to a base
 * name. The _ja class lists the same ids, spi1 to spi27, with the same second strings, so the two
 * tables stay in step entry for entry.
 */
public class NSResourceBundle_it extends MessageLinkResourceBundle {
    /**
     * Each row has the form {id, String[]{message text, second string}}, and every row carries
     * exactly two strings. The inline headings mark spi1 to spi6 as errors and spi7 to spi27 as
     * normal messages. spi15 embeds a \n line break and escaped quotes, so the two quoted address
     * patterns appear on their own line. The field is final but the arrays inside it are not, so
     * the contents stay fixed only while no caller writes into them.
     */
    static private final Object[][] contents={
                               // SPI messages (errors)
                               {"spi1",new String[]{"Il provider di Directory Service ha restituito un errore sconosciuto." +
                                                    " Riprovare a eseguire l'operazione o contattare il supporto tecnico Novell.","naming_exception"}},
                               {"spi2",new String[]{"Il sistema non è in grado di autenticare l'utente per l'albero." +
                                                    " Verificare che il nome utente, il contesto e la password siano corretti" +
        		                    " e riprovare. Se il problema persiste, rivolgersi all'amministratore di rete.",""}},
                               {"spi3",new String[]{"Logout non riuscito. È possibile che i server nell'albero non " +
                                                    "siano attivi o che non sia più disponibile la connessione a un server nell'albero.",""}},
                               {"spi4",new String[]{"Il sistema non è in grado di modificare il segreto di autenticazione." +
                                                    " Verificare che il nome utente, il contesto, la password " +
                                                    "precedente e quella nuova siano corretti, quindi riprovare. Se il problema " +
                                                    "persiste, rivolgersi all'amministratore di rete.",""}},
                               {"spi5",new String[]{"Il sistema non è in grado di creare il segreto di autenticazione." +
                                                    " Verificare che il nome utente, il contesto e la password " +
                                                    "siano corretti, quindi riprovare. Se il problema persiste, rivolgersi all'amministratore di rete.",""}},
                               {"spi6",new String[]{"Si è verificato un errore sconosciuto. Riprovare l'operazione o " +
                                                    "contattare il supporto tecnico Novell.",""}},

                               // SPI messages (normal)
                               {"spi7",new String[]{"Login annullato.",""}},
                               {"spi8",new String[]{"Logout annullato.",""}},
                               {"spi9",new String[]{"Modifica dei segreti di autenticazione annullata.",""}},
                               {"spi10",new String[]{"Creazione dei segreti di autenticazione annullata.",""}},
                               {"spi11",new String[]{"Server non trovato.",""}},
                               {"spi12",new String[]{"Utente non trovato.",""}},
                               {"spi13",new String[]{"Questo oggetto non è un container.",""}},
                               {"spi14",new String[]{"Non esiste alcun oggetto di questo tipo.",""}},
                               {"spi15",new String[]{"Il sistema non è in grado di autenticare l'utente per questo indirizzo. " +
                                                     "Verificare che il nome utente, il contesto e la password siano corretti" +
                                                     ", quindi riprovare. \nPer specificare l'indirizzo in modo più completo, è " +
                                                     "possibile usare il formato \"albero/xxx.xxx.xxx.xxx\" o " +
                                                     "\"server/xxx.xxx.xxx.xxx\". Se il problema persiste, rivolgersi all'amministratore di rete.",""}},
                               {"spi16", new String[]{"Modifica della password non riuscita. Impossibile trovare le dipendenze necessarie. " +
                                                      "Reinstallare questo software dalla distribuzione originale per assicurare la disponibilità " +
                                                      "dei componenti. Per i prerequisitit necessari, consultare la documentazione Novell.",""}},
                               {"spi17", new String[]{"Login non riuscito. È necessaria una versione più recente delle librerie Novell Client. " +
                                                      "Per i prerequisiti necessari, consultare la documentazione Novell.",""}},
                               {"spi18", new String[]{"Modifica della password non riuscita. È necessaria una versione più recente delle librerie Novell Client. " +
                                                      "Per i prerequisiti necessari, consultare la documentazione Novell.",""}},
                               {"spi19", new String[]{"Impostazione della password non riuscita. Vedere i dettagli seguenti.L'utente è stato creato ma non potrà eseguire il login fino a quando non verrà impostata una password valida o vuota. A tale scopo, utilizzare la funzionalità Imposta password.",""}},
                               {"spi20", new String[]{"ObjectAttribute non valido o la sintassi non è quella attesa.",""}},
                               {"spi21", new String[]{"L'oggetto Rights non è valido o l'implementazione non è quella attesa.",""}},
                               {"spi22", new String[]{"Oggetto non valido",""}},
                               {"spi23", new String[]{"Tipo di oggetto non valido.",""}},
                               {"spi24", new String[]{"Login non riuscito. Impossibile trovare le dipendenze necessarie. " +
                                  "Reinstallare questo software dalla distribuzione originale per assicurare la disponibilità " +
                                  "dei componenti. Per i prerequisitit necessari, consultare la documentazione Novell.",""}},
                                {"spi25", new String[]{"Impossibile creare lo spazio dei nomi Admin.",""}},
                                {"spi26", new String[]{"Operazione richiesta non supportata.",""}},
                                {"spi27", new String[]{"La comunicazione sicura non è disponibile.",""}}
                                                 
                    };

    /**
     * Empty public no-argument constructor; all message data lives in the static table, so there
     * is nothing to set up per instance.
     */
    public NSResourceBundle_it(){
    }
    public Object[][] getContents(){
	// Returns the shared static array itself rather than a copy, so every instance and every
	// caller sees the same table, and a change made through one caller would be visible to all.
	return contents;
    }
    /**
     * Concatenates the given code into a fixed Italian sentence that says the meaning of that
     * error number is unknown and points to technical support. For code "42", the result starts
     * "Significato dell'errore numero 42 sconosciuto.". A null code is rendered as the text null
     * by string concatenation, and nothing checks that the code is numeric.
     */
    public String getUnknownErrorMessage(String code){
	return "Significato dell'errore numero "+code+" sconosciuto. Contattare il supporto tecnico Novell.";
    }
    /**
     * Returns an empty string, so this bundle names no help set; the Japanese bundle does the
     * same.
     */
    public String getHelpSet(){
	return "";
    }
};
