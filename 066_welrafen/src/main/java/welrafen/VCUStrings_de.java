/*
 * Supplies German texts for the volume copy upgrade screens' keys, loaded by ResourceBundle for
 * German locales and backed by the base VCUStrings table for any key not listed here.
 */
package welrafen;

import java.util.ListResourceBundle;

/**
 * The _de suffix ties this class to German: for a request such as de_DE, getBundle tries
 * VCUStrings_de_DE, then VCUStrings_de, and sets VCUStrings as this bundle's parent.
 */
public class VCUStrings_de extends ListResourceBundle {

  /**
   * Kept public and argument-free because the bundle loader creates the instance by reflection.
   */
  public VCUStrings_de()  {}
  /**
   * Returns the table that ListResourceBundle turns into its lookup map on first use.
   */
  public Object[][] getContents ()  {
    // Hands back the single static array itself rather than a copy, so every instance reads the
    // same rows.
    return contents;
  }

  /**
   * Keys must match the base bundle's spelling exactly, because a misspelled key here leaves
   * lookups of the right key falling through to the English text in VCUStrings. Values are shown
   * as written, spacing included: byteString is "Byte" with no leading space, while the base
   * bundle has " Bytes".
   */
  static final private Object[][] contents = {
      {"vcuTitle", "Aufrüstung der Volume-Kopie"},
      {"chooseAction", "VCU-Aktion auswählen"},

      {"sourceVolume", "Ursprungs-Volume:"},
      {"targetPool",         "Ziel-Pool:"},
      {"volumeState",           "Volume-Zustand:"},
      {"volStateTip",         "Wenn Volume nicht gemountet ist"},
      {"volUsedSpace",        "Verwendet:"},
      {"volUsedSpaceTip",        "Verwendeter Speicherplatz des Volumes (ausschließlich zurückholbarer Speicherplatz)"},
      {"poolState",           "Pool-Zustand:"},
      {"poolStateTip",        "Zustand des Pools"},
      {"poolFreeSpace",        "Freier Platz:"},
      {"poolFreeSpaceTip",        "Freier Speicherplatz des Pools (einschließlich zurückholbarer Speicherplatz)"},
      {"createLogString",        "Fehlerprotokolldatei erstellen"},
      {"createLogTip",        "Fehler in Volume:\\errors.out aufzeichnen"},
      {"modifyDSString",        "eDirectory-Objekt des Volume umbenennen"},
      {"modifyDSTip",        "Versuch, das standardmäßige eDirectory-Objekt des Volumes umzubenennen"},
      {"deleteVolString",        "Altes Volume nach Abschluss des Kopiervorgangs löschen"},
      {"deleteVolTip",        "Altes Volume nach Abschluss des Kopiervorgangs automatisch löschen"},

      {"volumeType",           "Volume-Typ:"},
      {"volumeTypeTip",         "Typ des Volume"},

      {"copy",                "Kopieren"},
      {"copyTip",            "Daten vom Ursprungs-Volume auf ein neues NSS-Volume im Ziel-Pool kopieren"},

      {"newVolName",           "Volume löschen:"},            // new volume's name
      {"newVolNameTip",        "Volume-VCU wurde erstellt und Dateien kopiert in"},

      {"oldVolName",           "Volume wiederherstellen:"},            // old volume's name
      {"oldVolNameTip",        "Das Volume-VCU kopierte Dateien von (xxx_alt)"},

      {"restore",            "Wiederherstellen"},
      {"restoreTip",          "Ausgewähltes Volume löschen und ein anderes Volume mit dem Namen des gelöschten Volumes wiederherstellen"},

      {"adminRoot",        "Admin-Volume-Stammverzeichnis:"},
      {"time",        "Uhrzeit:"},
      {"start",        "Start"},
      {"stop",        "Stoppen"},

      {"refresh",        "Aktualisieren"},
      {"refreshTip","Volume und Pool-Liste aktualisieren"},
      {"selectString"     ,"Bitte auswählen"},
      {"vcuError"        , "VCU-Fehler"},
      {"invalidXMLMsg"     ,"Ungültige XML-Nachricht"},
      {"upgradeStatus"   , "Aufrüstungsstatus kopieren"},
      {"name"            , "Name:"},
      {"directory"       , "Übergeordnetes Verzeichnis:"},
      {"dirDepth"        , "Verzeichnistiefe:"},
      {"size"            , "Größe (Byte):"},
      {"numDirs"         , "Verschobene Verzeichnisse:"},
      {"numFiles"        , "Verschobene Dateien:"},
      {"totalErrors"      , "Fehler insgesamt:"},
      {"byteString"      , "Byte"}
   };
}
