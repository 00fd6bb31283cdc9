/*
 * Supplies the Italian display text for the index and predicate management screens as a fixed
 * table of key/value pairs. ResourceBundle.getBundle picks this class for locales whose language
 * is Italian. On the first lookup, the ListResourceBundle base class calls getContents and loads
 * the table into its own map. All later getString or getObject calls are answered from that map.
 * Any key not found here goes to the parent bundle that getBundle linked, if one exists.
 */
package com.novell.snapins.indexmanager;

import java.util.ListResourceBundle;

/**
 * getBundle creates this class by reflection, so it must stay public and keep its implicit
 * no-argument constructor. Its name must also keep the base bundle name followed by the _it
 * suffix, or the Italian locale will not find it.
 */
public class IndexResourceBundle_it
    extends ListResourceBundle
{

    /**
     * Called by the ListResourceBundle machinery, not by screen code. The base class reads the
     * returned rows once to build its lookup map, so edits to the table only show up in a newly
     * loaded bundle.
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself rather than a fresh one. Every instance of
        // this bundle therefore reads the same rows.
        return contents;
    }

    private static final Object[][] contents = {



        {"OK", "OK"},
		{"CANCEL", "Annulla"},
		{"Yes", "S\u00ec"},
		{"No", "No"},

		{"indexSearchSnapinKey", "Pagina Ricerca predicato"},
		{"indexManageSnapinKey", "Pagina Gestione indice"},

		// column name
		{"Name", "Nome"},
		{"LblName", "Nome"},
		{"State", "Stato"},
		{"Type", "Tipo"},

		//*** index rule and attribute
		{"Rule", "Regola"},
		{"Attribute", "Attributo"},

		//*** index state values
		{"New", "Nuovo"},
		{"Deleted", "Cancellato"},
		{"Online", "In linea"},
		{"Offline", "Non in linea"},

		// property dialog caption, {0} is substituted at runtime
		{"Caption_Properties", "Propriet\u00e0 di {0}"},

		{"predicateTimeout", "Aggiorna statistiche:"},
		{"Unit_Seconds", "secondi"},
		{"Other Server List.", "Seleziona gli altri server che possono utilizzare questo indice"},
		{"LblPredicateObject", "Oggetto Predicate:"},
		{"LblPredicateTable", "Dati predicato"},
		{"Predicate Search.", "Dati predicato"},
		{"Predicate State.", "Raccogli statistiche:"},
		{"Predicate Flush.", "Trascrizione:"},
		{"Predicate Value.", "Modalit\u00e0 di visualizzazione:"},
		{"Search Tab in Property Page.", "Ricerca"},

		{"indexPredicateLabel", "Nome predicato:"},
		{"attributeSelectLabel", "Attributi selezionati:"},
		{"partTreeSearchLabel", "Ricerca albero parziale dal container, "},
		{"allTreeSearchLabel", "Ricerca intero albero dalla radice, "},
		{"couldTakeMinutesToLoad", "Se esistono pi\u00f9 statistiche del predicato\n\u00e8 possibile che il caricamento dei dati richieda alcuni minuti.\n\nContinuare?"},
		{"confirmClearPredicateObject", "\u00c8 stata inoltrata una richiesta di cancellazione di tutti i dati da\nquesto predicato.\n\nSi \u00e8 certi di voler effettuare questa operazione?"},

		{"continue to stop creation", "Interrompe la creazione dell'oggetto Index."},
		{"continueornot", "S\u00ec o No"},

		//*** predicate stats
		{"radioValueLabel", "Valore"},
		{"radioSubstringLabel", "Stringa secondaria"},
		{"radioPresenceLabel", "Presenza"},
		{"radioPredicateStateOn", "ATTIVO"},
		{"radioPredicateStateOff", "INATTIVO"},
		{"radioPredicateFlushOn", "Memorizzato"},
		{"radioPredicateFlushOff", "Non memorizzato"},
		{"radioPredicateValueOn", "Mostra valore"},
		{"radioPredicateValueOff", "Non mostrare il valore"},

		// index types
		{"typeUser", "Utente"},
		{"typeAutoAdded", "Aggiunto automaticamente"},
		{"typeOperational", "Operativo"},
		{"typeSystem", "Sistema"},

		{"indexTypeLabel", "Tipo"},
		{"stateOnline", "In linea"},
		{"stateOffline", "Non in linea"},
		{"statePending", "Attivazione in linea"},
		{"indexStateLabel", "Stato"},

		{"ColumnLbl_Server", "Server"},
		{"ColumnLbl_Exists", "Esiste"},
		{"ColumnLbl_Count", "Totale"},
		{"ColumnLbl_Predicates", "Predicati"},
		{"LblServers", "Server"},

		{"indexExist", "esiste sul server."},
		{"indexNotExist", "non esiste sul server."},

		// dialog captions
		{"DlgTtlOtherServerIndexCheck", "Ricerca dell'indice negli altri server \"{0}\""},
		{"addIndexDialog", "Crea indice"},
		{"PredicateStatisticsNewDlgCaption", "Nuovo oggetto delle statistiche del predicato"},
		{"PredicateStatisticsAdvancedDlgCaption", "Opzioni avanzate"},
		{"indexInfoDialog", "Informazioni indice"},
		{"selectAttributesDialog", "Seleziona attributi"},
		{"progressInfoDialog", "Creazione oggetto Index"},
		{"Warning Dialog", "Avvertenza"},
		{"Predicate Table Dialog", "Tabella predicato"},

		{"errorMsg", "Errore"},
		{"warnMsg", "Avvertenza"},

		// messages
		{"deleteMsg", "Cancellare gli indici selezionati?"},
		{"cannotdeleteMsg", "Impossibile cancellare questo indice."},
		{"changesVetoedKey", "changesVetoedKey"},
		{"Err_NameNotDefined", "Nome non definito."},
		{"enterNewNameError", "Immettere un nuovo nome."},
		{"attributeNotDefinedError", "Attributi non definiti."},
		{"enterNewAttributesError", "Assegnare gli attributi."},
		{"indexNameExistError", "Nome gi\u00e0 assegnato."},
		{"indexAttrRuleSameError", "L'indice \"{0}\" ha lo stesso attributo e regola. Non sono consentiti duplicati."},
		{"objectNotExistError", "L'oggetto non esiste o non \u00e8 corretto."},
		{"nonNumberError", "Numero non valido."},
		{"cannotReadBytes", "Impossibile leggere i byte dal flusso."},
		{"cannotStartLimber", "Impossibile riavviare Limber."},
		{"cannotfindserver", "Server non trovato."},
		{"cannotconnecttoobject", "Impossibile connettersi all'oggetto o aprirlo."},
		{"wrongNDSVersion", "Controlla la versione NDS."},
		{"cleanPredicateObject", "Selezionare Cancella tutto prima di modificare la modalit\u00e0 di visualizzazione."},
		{"Err_UpdateIntervalOutOfRange", "Intervallo di aggiornamento non compreso nell'intervallo."},
		{"Err_PredicateExists", "Il predicato \"{0}\" esiste gi\u00e0."},
		{"Err_InvalidTextForObject", "\"{0}\" non \u00e8 un oggetto {1} valido. Ripristino di \"{2}\" in corso."},
		{"Err_ServerNotInTree", "Server \"{0}\" non esistente in questo albero."},
		{"Err_NoRightsToModifyObject", "Non si dispone di alcun diritto per la modifica dell'oggetto."},
		{"Err_NoServerPredStatRights", "Non si dispone di alcun diritto per la modifica di ndsPredicateStatsDN sul server \"{0}\"."},



		{"editAttributesKey", "Attributi"},
		{"partialKey", "&Albero parziale"},
		{"entireKey", "&Albero intero"},
		{"yesKey", "&S\u00ec"},
		{"noKey", "&No"},
		{"deleteKey", "&Cancella..."},
		{"clearKey", "Cancella tutto"},
		{"newKey", "&Aggiungi..."},
		{"addKey", "&Aggiungi"},


		{"BtnHelp", "Guida"},
		{"BtnBrowser", "Sfoglia"},
		{"BtnProperties", "&Propriet\u00e0..."},

		{"indexNameLabel", "Nome indice:"},
		{"attributeLabel", "Attributo: "},
		{"indexRuleLable", "REGOLA"},

		{"NameLabel", "Nome"},
		{"LblServer", "Server"},
		{"LblUpdateInterval", "Intervallo di aggiornamento"},

		// common
		{"Set Index Definition in Property Page.", "Indici"},
		{"Seconds", "Secondi"},
		{"Up", "Su"},
		{"Down", "Gi\u00f9"},

		// buttons
		{"BtnClose", "Chiudi"},
		{"BtnCreateIndex", "Crea indice"},
		{"BtnDeleteIndex", "Cancella indice"},
		{"BtnLoadServers", "Car&ica server..."},
		{"otherServersKey", "&Altri server..."},
		{"BtnLoadAllServers", "Carica &tutti i server"},
		{"refreshKey", "Aggiorna scher&mo"},
		{"BringOnlineKey", "In li&nea"},
		{"TakeOfflineKey", "&Offline"},

		{"copyKey", "Applica"},
		{"saveKey", "Salva"},
		{"viewKey", "&Visualizza..."},
		{"lastStateKey", "Reimposta"},
		{"updateKey", "Aggiorna"},

		// timeout labels
		{"secondsUnit", "secondi"},
		{"minutesUnit", "minuti"},
		{"hoursUnit", "Ore"},
		{"days", "Giorni"},
		{"months", "Mesi"},
		{"years", "Anni"},


		{"DisplayValueText", "Visualizza testo valore"},
		{"WriteToDisk", "Scrivi su disco"},
		{"Advanced", "A&vanzate"},
		{"Enable", "Attiva"},

		// snapin string
		{"Predicate_Snapin-Collection-Name", "Snap-in predicato"},
		{"Predicate_Snapin-Collection-Description", "Visualizza tutti i predicati"},

		{"Snapin-Collection-Name", "Snap-in manager indice"},
		{"Snapin-Collection-Description", "Gestione oggetti Index"},
		{"Snapin-Collection-Copyright", "CoPyRiGhT=(c) 1999 Example Vendor, Inc. Tutti i diritti riservati."},
		{"Snapin-Collection-Vendor-Name", "Example Vendor.Inc"},
		{"Snapin-Collection-Vendor-Address", "100 Example Street, Exampletown, EX  00000"},
		{"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/Netconsole/ConsoleOne"},
		{"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"}
    };
}
