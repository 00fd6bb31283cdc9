/*
 * Russian-locale text for directory-service display, served as a fixed key/value table plus two
 * extra lookups. getContents hands out the static table of transport names, replica states,
 * replica types and error messages. getUnknownErrorMessage builds the fallback text shown for an
 * error number that has no entry, and getHelpSet names the help set. All state is static and
 * final, so no call order is required.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public class NDSResourceBundle_ru extends MessageLinkResourceBundle
{
    public Object [][] getContents()
    {
        // Returns the shared static array itself, not a copy, so every caller sees the same rows.
        return contents;
    }

    /* Сообщение об ошибке номера ошибки даст графический интерфейс
     * пользователя, если не удастся обнаружить местоположение, где прис-вое-но значение ошибке
     */
    public String getUnknownErrorMessage(String errorString){

        // Joins a fixed Russian prefix ending in a space, the caller's errorString, and a suffix
        // starting with "; ". For "-601", the number sits between the two fixed parts. A null
        // errorString becomes the text "null" through StringBuffer.append.
        return new StringBuffer().append(
            "Неизвестное значение номера ошибки ").append(
                errorString).append(
                    "; Обратитесь к поставщику услуг по поддержке продуктов Novell").toString();
    }

    public String getHelpSet()
    {
        return hsName;
    }

    /**
     * The same help-set name appears in every locale class shown, so switching locale keeps the
     * same help target.
     */
    private static final String hsName= "NOVELL_AUTHERRORS";

    /**
     * Each row pairs a key with its display value, and the keys match the other locale tables.
     * Rows are placed by key rather than numbering, so rs14 to rs16 come before rs7. The spi11
     * value is a two-element String array whose second element is empty, unlike the plain String
     * values elsewhere.
     */
    private static final Object[][] contents =
    {
        {"s1",     "IPX"                   },
        {"s2",     "IP"                    },
        {"s3",     "SDLC"                  },
        {"s4",     "Ethernet/Tokenring"    },
        {"s5",     "OSI"                   },
        {"s6",     "AppleTalk"             },
        {"s7",     "UDP"                   },
        {"s8",     "TCP"                   },

        // Strings for Replicas
        {"rs1",    "слияние"                  },
        {"rs2",    "Заблокирована"                 },
        {"rs3",    "Переместить"           },
        {"rs4",    "Вкл"                  },
        {"rs5",    "Создать"           },
        {"rs6",    "разделение"          },
        {"rs14",   "Начало обработки главной реплики"     },
        {"rs15",   "Конец обработки главной реплики"       },
        {"rs16",   "Интегрированная"  },
        {"rs7",    "Переход к вкл."          },
        {"rs8",    "Мертвая"             },
        {"rs9",    "Начало добавления"      },
        {"rs10",   "Умирает"     },
        {"rs11",   "Изменить тип"       },
        {"rs12",   "используемых"             },
        {"rs13",   "Неизвестно"            },

        {"rt1",    "Главная"              },
        {"rt2",    "Для чтения/записи"      },
        {"rt3",    "Только для чтения"     },
        {"rt4",    "Подчиненная ссылка" },
        {"rt5",    "Фильтрованная для чтения/записи"},
        {"rt6",    "Фильтрованная только для чтения" },
        {"rt7",    "Неизвестно"          },

        {"em1",    "Описатель контекста не является экземпляром ожидаемого контекста."},
        {"em2",    "Невозможно найти корень раздела."},
        {"em3",    "Контейнер не является разделом."},
        {"spi11",  new String [] {"Создание маркеров отменено.", "" }},
    };

}
