/*
 * Gives French wording for the volume copy upgrade interface as a ResourceBundle table selected
 * for French locales, whose missing keys resolve in the parent VCUStrings.
 */
package welrafen;

import java.util.ListResourceBundle;

/**
 * For a request such as fr_CA, getBundle tries VCUStrings_fr_CA, finds none, and settles on this
 * class, so that variant uses these texts.
 */
public class VCUStrings_fr extends ListResourceBundle {

  /**
   * The reflective bundle loader needs this public no-argument constructor.
   */
  public VCUStrings_fr()  {}
  /**
   * ListResourceBundle invokes this lazily on the first key lookup and puts its rows into a map
   * that it keeps for the life of the bundle.
   */
  public Object[][] getContents ()  {
    // Returns the class-wide static array directly, with no copy made.
    return contents;
  }

  /**
   * Texts are displayed exactly as written, including the space before each colon, as in "Volume
   * source :", so that space appears on screen. The "\\" in createLogTip yields one backslash,
   * volume:\errors.out. Keys must match those in VCUStrings exactly, or the English text shows
   * instead.
   */
  static final private Object[][] contents = {
      {"vcuTitle", "Mise à niveau de la copie de volume (VCU)"},
      {"chooseAction", "Choisissez une opération de mise à niveau de copie de volume (VCU)"},

      {"sourceVolume", "Volume source :"},
      {"targetPool",         "Réserve cible :"},
      {"volumeState",           "État du volume :"},
      {"volStateTip",         "Si un volume est monté"},
      {"volUsedSpace",        "Espace utilisé :"},
      {"volUsedSpaceTip",        "Espace utilisé par le volume (non compris l'espace recouvrable)"},
      {"poolState",           "État de la réserve :"},
      {"poolStateTip",        "État de la réserve"},
      {"poolFreeSpace",        "Espace disponible :"},
      {"poolFreeSpaceTip",        "Espace disponible de la réserve (y compris l'espace recouvrable)"},
      {"createLogString",        "Créez un fichier journal d'erreurs"},
      {"createLogTip",        "Enregistrez les erreurs dans volume:\\errors.out"},
      {"modifyDSString",        "Renommez l'objet eDirectory du volume"},
      {"modifyDSTip",        "Essayez de renommer l'objet eDirectory par défaut du volume"},
      {"deleteVolString",        "Supprimez l'ancien volume une fois la copie effectuée"},
      {"deleteVolTip",        "Supprimez automatiquement l'ancien volume une fois la copie effectuée"},

      {"volumeType",           "Type de volume :"},
      {"volumeTypeTip",         "Type du volume"},

      {"copy",                "Copier"},
      {"copyTip",            "Copiez les données depuis le volume source vers un nouveau volume NSS de la réserve cible"},

      {"newVolName",           "Supprimer le volume :"},            // new volume's name
      {"newVolNameTip",        "Le volume VCU a créé et copié les fichiers dans"},

      {"oldVolName",           "Restaurer le volume :"},            // old volume's name
      {"oldVolNameTip",        "Le volume VCU a copié les fichiers à partir de (xxx_old)"},

      {"restore",            "Restaurer"},
      {"restoreTip",          "Supprimez le volume sélectionné et restaurez un autre volume avec le nom du volume supprimé"},

      {"adminRoot",        "Répertoire racine du volume Admin :"},
      {"time",        "Heure :"},
      {"start",        "Début"},
      {"stop",        "Arrêter"},

      {"refresh",        "Rafraîchir"},
      {"refreshTip","Rafraîchissez la liste de réserves et de volumes"},
      {"selectString"     ,"Sélectionnez"},
      {"vcuError"        , "Erreur VCU"},
      {"invalidXMLMsg"     ,"Message XML incorrect"},
      {"upgradeStatus"   , "Copie   Mise à niveau   État"},
      {"name"            , "Nom :"},
      {"directory"       , "Répertoire parent :"},
      {"dirDepth"        , "Profondeur du répertoire :"},
      {"size"            , "Taille (octets) :"},
      {"numDirs"         , "Répertoires déplacés :"},
      {"numFiles"        , "Fichiers déplacés :"},
      {"totalErrors"      , "Nbre Total d'erreurs :"},
      {"byteString"      , "Octets"}
  };
}
