/*
 * Carries Italian texts for the volume copy upgrade screens in a ListResourceBundle chosen for
 * Italian locales, with VCUStrings supplying any key this table lacks.
 */
package welrafen;

import java.util.ListResourceBundle;

/**
 * getBundle links this class to Italian purely through the _it suffix and sets the suffix-free
 * VCUStrings as its parent bundle.
 */
public class VCUStrings_it extends ListResourceBundle {

  /**
   * Bundle loading creates the object through this public no-argument constructor, so it must keep
   * that signature.
   */
  public VCUStrings_it()  {}
  /**
   * ListResourceBundle calls this the first time any key is requested; a row whose key is not a
   * String would fail there with ClassCastException.
   */
  public Object[][] getContents ()  {
    // The static table is returned as is; no per-instance copy exists.
    return contents;
  }

  /**
   * Each {key, text} row overrides the parent's entry for the same key, and only for Italian
   * lookups. Whitespace is kept: byteString " Byte" begins with a space, like the base " Bytes",
   * whereas the German "Byte" does not. The "\\" in createLogTip shows as a single backslash on
   * screen.
   */
  static final private Object[][] contents = {
      {"vcuTitle", "Upgrade copia volumi"},
      {"chooseAction", "Seleziona azione"},

      {"sourceVolume", "Volume di origine:"},
      {"targetPool",         "Pool di destinazione:"},
      {"volumeState",           "Stato del volume:"},
      {"volStateTip",         "Se il volume è montato"},
      {"volUsedSpace",        "Spazio in uso:"},
      {"volUsedSpaceTip",        "Spazio in uso sul volume (escluso lo spazio dei file recuperabili)"},
      {"poolState",           "Stato del pool:"},
      {"poolStateTip",        "Stato del pool"},
      {"poolFreeSpace",        "Spazio libero:"},
      {"poolFreeSpaceTip",        "Spazio libero del pool (incluso lo spazio dei file recuperabili)"},
      {"createLogString",        "Crea file log errori"},
      {"createLogTip",        "Registra gli errori nel volume:\\errors.out"},
      {"modifyDSString",        "Rinomina oggetto eDirectory del volume"},
      {"modifyDSTip",        "Prova a rinominare l'oggetto eDirectory di default del volume"},
      {"deleteVolString",        "Cancella volume precedente al termine della copia"},
      {"deleteVolTip",        "Cancella automaticamente il volume precedente al termine della copia"},

      {"volumeType",           "Tipo di volume:"},
      {"volumeTypeTip",         "Tipo di volume"},

      {"copy",                "Copia"},
      {"copyTip",            "Copia i dati dal volume di origine in un nuovo volume NSS nel pool di destinazione"},

      {"newVolName",           "Cancella volume:"},            // new volume's name
      {"newVolNameTip",        "L'utility VCU ha creato e copiato i file in"},

      {"oldVolName",           "Ripristina volume:"},            // old volume's name
      {"oldVolNameTip",        "L'utility VCU ha copiato i file da (xxx_old)"},

      {"restore",            "Ripristina"},
      {"restoreTip",          "Cancella il volume selezionato e ripristina un altro volume con il nome di quello cancellato"},

      {"adminRoot",        "Directory radice volume Admin:"},
      {"time",        "Ora:"},
      {"start",        "Avvia"},
      {"stop",        "Interrompi"},

      {"refresh",        "Aggiorna"},
      {"refreshTip","Aggiorna l'elenco dei volumi e dei pool"},
      {"selectString"     ,"Eseguire la selezione"},
      {"vcuError"        , "Errore VCU"},
      {"invalidXMLMsg"     ,"Messaggio XML non valido"},
      {"upgradeStatus"   , "Copia   Upgrade   Stato"},
      {"name"            , "Nome:"},
      {"directory"       , "Directory superiore:"},
      {"dirDepth"        , "Profondità directory:"},
      {"size"            , "Dimensione (byte):"},
      {"numDirs"         , "Directory spostate:"},
      {"numFiles"        , "File spostati:"},
      {"totalErrors"      , "Totale errori:"},
      {"byteString"      , " Byte"}

  };
}
