/*
 * Provides Spanish texts for the volume copy upgrade screens, found by ResourceBundle for Spanish
 * locales, with the base VCUStrings table answering any key not defined here.
 */
package welrafen;

import java.util.ListResourceBundle;

/**
 * The _es suffix in the class name is what links it to Spanish. Renaming the class or moving it
 * out of package welrafen stops getBundle from finding it, and Spanish users then get the parent's
 * English texts.
 */
public class VCUStrings_es extends ListResourceBundle {

  /**
   * Must remain public with no parameters, since the bundle is created reflectively.
   */
  public VCUStrings_es()  {}
  /**
   * ListResourceBundle reads this table once, on the first lookup, and keeps the resulting map for
   * later getString calls.
   */
  public Object[][] getContents ()  {
    // The returned array is the shared static one, not a copy.
    return contents;
  }

  /**
   * Rows are {key, text} pairs whose keys are compared case-sensitively. The doubled backslash in
   * createLogTip is a Java escape, so the user sees volumen:\errors.out. A null value in any row
   * would make the first lookup throw NullPointerException.
   */
  static final private Object[][] contents = {
      {"vcuTitle", "Actualizar copia de volúmenes"},
      {"chooseAction", "Elegir acción de VCU"},

      {"sourceVolume", "Volumen de origen:"},
      {"targetPool",         "Repositorio de destino:"},
      {"volumeState",           "Estado del volumen:"},
      {"volStateTip",         "Si el volumen está montado"},
      {"volUsedSpace",        "Espacio utilizado:"},
      {"volUsedSpaceTip",        "Espacio utilizado del volumen (sin incluir el espacio recuperable)"},
      {"poolState",           "Estado del repositorio:"},
      {"poolStateTip",        "Estado del repositorio"},
      {"poolFreeSpace",        "Espacio libre:"},
      {"poolFreeSpaceTip",        "Espacio libre del repositorio (incluido el espacio recuperable)"},
      {"createLogString",        "Crear archivo de registro de errores"},
      {"createLogTip",        "Registrar errores en volumen:\\errors.out"},
      {"modifyDSString",        "Renombrar el objeto eDirectory del volumen"},
      {"modifyDSTip",        "Intentar renombrar el objeto eDirectory por defecto del volumen"},
      {"deleteVolString",        "Suprimir el volumen antiguo cuando se termine la copia"},
      {"deleteVolTip",        "Suprimir automáticamente el volumen antiguo cuando se termine la copia"},
      {"volumeType",           "Tipo de volumen:"},
      {"volumeTypeTip",         "Tipo de volumen"},

      {"copy",                "Copiar"},
      {"copyTip",            "Copiar datos del volumen de origen a un volumen nuevo de NSS en el repositorio de destino"},

      {"newVolName",           "Desea suprimir el volumen:"},            // new volume's name
      {"newVolNameTip",        "El VCU del volumen ha creado y copiado archivos en"},

      {"oldVolName",           "Restaurar volumen:"},            // old volume's name
      {"oldVolNameTip",        "El VCU del volumen ha copiado archivos de (xxx_antiguo)"},

      {"restore",            "Restauración"},
      {"restoreTip",          "Suprimir el volumen seleccionado y restaurar otro para asignarle el nombre del volumen suprimido"},

      {"adminRoot",        "Directorio raíz del volumen de administrador:"},
      {"time",        "Hora:"},
      {"start",        "Iniciar"},
      {"stop",        "Detener"},

      {"refresh",        "Act."},
      {"refreshTip","Renovar lista de volúmenes y repositorios"},
      {"selectString"     ,"Seleccione"},
      {"vcuError"        , "Error de VCU"},
      {"invalidXMLMsg"     ,"Mensaje XML no válido"},
      {"upgradeStatus"   , "Copiar  Actualizar  Estado"},
      {"name"            , "Nombre:"},
      {"directory"       , "Directorio padre:"},
      {"dirDepth"        , "Alcance del directorio:"},
      {"size"            , "Tamaño (bytes):"},
      {"numDirs"         , "Directorios movidos:"},
      {"numFiles"        , "Archivos movidos:"},
      {"totalErrors"      , "Total de errores:"},
      {"byteString"      , "Bytes"}

  };
}
