/*
 * Maps the volume copy upgrade screens' keys to Portuguese texts. ResourceBundle.getBundle picks
 * this class for Portuguese locales by its _pt suffix, so a pt_BR request first tries
 * VCUStrings_pt_BR and, finding none, uses this one. It then creates the bundle through the public
 * no-argument constructor and calls getContents once on the first lookup. After that it answers
 * keys from a cached map and falls back to the parent VCUStrings for any key not present here.
 */
package welrafen;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle for storing Portuguese strings.
 *
 */
public class VCUStrings_pt  extends ListResourceBundle {

  /**
   * Constructor
   */
  public VCUStrings_pt()  {}


  /**
   * Return a list of strings.
   */
  public Object[][] getContents ()  {
    // The shared static array is returned without copying, so every instance sees the same rows.
    // Each row is {key, text}: a null key or value makes the first lookup throw
    // NullPointerException, a repeated key keeps the later text, and the "\\" in createLogTip
    // shows as a single backslash, volume:\errors.out.
    return contents;
  }

  /**
   * List of strings
   */
  static final private Object[][] contents = {
      {"vcuTitle", "Upgrade de Cópia de Volume"},
      {"chooseAction", "Escolher ação VCU"},

      {"sourceVolume", "Volume de Origem:"},
      {"targetPool",         "Pool de Destino:"},
      {"volumeState",           "Estado de Volume:"},
      {"volStateTip",         "Se o volume for montado"},
      {"volUsedSpace",        "Espaço Utilizado:"},
      {"volUsedSpaceTip",        "Espaço usado do volume (não incluindo espaço recuperável)"},
      {"poolState",           "Estado do Pool:"},
      {"poolStateTip",        "Estado do Pool"},
      {"poolFreeSpace",        "Espaço Livre:"},
      {"poolFreeSpaceTip",        "Espaço livre do pool (incluindo espaço recuperável)"},
      {"createLogString",        "Criar arquivo de registro de erros"},
      {"createLogTip",        "Registrar erros no volume:\\errors.out"},
      {"modifyDSString",        "Renomear objeto eDirectory do volume"},
      {"modifyDSTip",        "Tentar renomear objeto eDirectory padrão do volume"},
      {"deleteVolString",        "Apagar o volume antigo quando a cópia for terminada"},
      {"deleteVolTip",        "Apagar o volume antigo automaticamente quando a cópia for terminada"},
      {"volumeType",           "Tipo de Volume:"},
      {"volumeTypeTip",         "Tipo de volume"},

      {"copy",                "Copiar"},
      {"copyTip",            "Copiar dados do volume de origem para um novo volume NSS no pool de destino"},

      {"newVolName",           "Apagar volume:"},            // new volume's name
      {"newVolNameTip",        "Os arquivos copiados e criados do VCU do volume para"},

      {"oldVolName",           "Restaurar Volume:"},            // old volume's name
      {"oldVolNameTip",        "Os arquivos copiados do VCU do volume de (xxx_old)"},

      {"restore",            "Restaurar"},
      {"restoreTip",          "Apagar o volume selecionado e restaurar um outro volume para receber o nome do volume apagado"},

      {"adminRoot",        "Diretório Raiz do Volume Admin:"},
      {"time",        "Horário:"},
      {"start",        "Início"},
      {"stop",        "Parar"},

      {"refresh",        "Atualizar"},
      {"refreshTip","Atualizar volume e lista de pools"},

      {"selectString"     ,"Selecione"},
      {"vcuError"        , "Erro de VCU"},
      {"invalidXMLMsg"     ,"Mensagem XML inválida"},
      {"upgradeStatus"   , "Copiar   Status   de   Upgrade"},
      {"name"            , "Nome:"},
      {"directory"       , "Diretório Raiz:"},
      {"dirDepth"        , "Profundidade do Diretório:"},
      {"size"            , "Tamanho (bytes):"},
      {"numDirs"         , "Diretórios Movidos:"},
      {"numFiles"        , "Arquivos Movidos:"},
      {"totalErrors"      , "Total de erros:"},
      {"byteString"      , "Bytes"}
  };
}
