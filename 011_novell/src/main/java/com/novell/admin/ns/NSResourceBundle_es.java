/*
 * Supplies the Spanish texts for the error keys of the base-name bundle class, plus a Spanish
 * unknown-error message and an empty help-set name. The static table repeats the base keys "spi1"
 * to "spi27" in order, each paired with a two-element String array holding the message and a
 * second value. getContents returns that one shared table on every call, so there is no
 * per-instance state and no call order. Accented letters such as á, é and ñ appear in the
 * literals, so the source must be compiled with the encoding it was written in.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * No constructor is declared, so Java's implicit public no-argument one applies. The "_es" suffix
 * on the base name marks the locale.
 */
public class NSResourceBundle_es extends MessageLinkResourceBundle
{

    /**
     * Returns the shared Spanish table itself, not a copy. Row shape is the same as in the base
     * class, so the same key yields a translated message at the same position.
     */
    public Object[][] getContents() {
        return contents;
    }

	/**
	 * Spanish form of the base method. The prefix ends in a space and the suffix starts with a
	 * semicolon, so errno "7" gives "Significado desconocido para el número de error 7; llame
	 * ...". The blank line before the closing brace has no effect. A null errno becomes the text
	 * "null".
	 */
	public String getUnknownErrorMessage(String errno) {
    return new StringBuffer().append("Significado desconocido para el número de error ").append(errno).append("; llame la asistencia técnica de Novell").toString();

    }

    /**
     * Empty help-set name, identical to the base class and the other locales.
     */
    public String getHelpSet() {
        return "";
    }

    /**
     * Same 27 keys as the base table, with nothing missing or added. The "spi1" second element is
     * translated to "excepción_de_nombrado", so it no longer equals the base class value
     * "naming_exception"; code that compares that element across locales would see different
     * strings. The "spi15" message keeps its \n escape and its sample path forms, with the Spanish
     * words for tree and server in front of the slash.
     */
    private static final Object contents[][] = {
        {
            "spi1", new String[] {
                "El proveedor de servicios de directorio devolvió un error desconocido. Reintente la operación o póngase en contacto con el proveedor de asistencia técnica de Novell.", "excepción_de_nombrado"
            }
        }, {
            "spi2", new String[] {
                 "El sistema no puede autenticarle al árbol. Compruebe que el nombre de usuario, el contexto y la contraseña son correctos y, a continuación, vuelva a intentar la operación. Si aún así no funciona, póngase en contacto con el administrador de red.", ""
            }
        }, {
            "spi3", new String[] {
                "Error al salir. Los servidores del árbol pueden estar desactivados o es posible que haya perdido su conexión al servidor del árbol.", ""
            }
        }, {
            "spi4", new String[] {
                "El sistema no puede modificar el secreto de autenticación. Compruebe que el nombre de usuario, el contexto, la contraseña anterior y la actual son correctos y, a continuación, vuelva a intentar la operación. Si aún así no funciona, póngase en contacto con el administrador de red.", ""
            }
        }, {
            "spi5", new String[] {
            		"El sistema no puede crear el secreto de autenticación. Compruebe que el nombre de usuario, el contexto y la contraseña son correctos y, a continuación, vuelva a intentar la operación. Si aún así no funciona, póngase en contacto con el administrador de red.", ""
            }
        }, {
            "spi6", new String[] {
            		"Se ha producido un error desconocido. Vuelva a intentar la operación o póngase en contacto con el proveedor de asistencia técnica de Novell.", ""
            }
        }, {
            "spi7", new String[] {
            		"Se canceló la entrada.", ""
            }
        }, {
            "spi8", new String[] {
                 "Se canceló la salida.", ""
            }
        }, {
            "spi9", new String[] {
                 "Se ha cancelado la modificación de los secretos de autenticación.", ""
            }
        }, {
            "spi10", new String[] {
                "Se ha cancelado la creación de secretos de autenticación.", ""
            }
        }, {
            "spi11", new String[] {
                "No se halló el servidor.", ""
            }
        }, {
            "spi12", new String[] {
                "Usuario no encontrado.", ""
            }
        }, {
            "spi13", new String[] {
                "Este objeto no es un contenedor.", ""
            }
        }, {
            "spi14", new String[] {
                "No existe el objeto.", ""
            }
        }, {
        	"spi15", new String[] {
        		"El sistema no puede autenticarle a esta dirección. Asegúrese que el nombre de usuario, el contexto y la contraseña son correctos y vuelva a intentar la operación. \nTambién puede intentar la forma \"árbol/xxx.xxx.xxx.xxx\" o \"servidor/xxx.xxx.xxx.xxx\" para especificar más correctamente la dirección. Si aún así no funciona, póngase en contacto con el administrador de red.", ""
            }
        }, {
        	"spi16", new String[] {
        			"Error al modificar la contraseña. No se pudieron encontrar las dependencias solicitadas. Vuelva a instalar el software desde la distribución original para asegurar que los componentes están disponibles. Para conocer los requisitos previos para ello, consulte la documentación de Novell.", ""
            }
        }, {
        	"spi17", new String[] {
        			"Error de entrada. Se necesita una versión más nueva de las bibliotecas de clientes de Novell. Para conocer los requisitos previos para ello, consulte la documentación de Novell.", ""
            }
        }, {
        	"spi18", new String[] {
        			"Error al modificar la contraseña. Se necesita una versión más nueva de las bibliotecas de clientes de Novell. Para conocer los requisitos previos para ello, consulte la documentación de Novell.", ""
            }
        }, {
        	"spi19", new String[] {
        		"Fallo al definir la contraseña.  Consulte la información que aparece a continuación.  El usuario se ha creado pero no puede entrar hasta que se haya definido una contraseña válida o una contraseña vacía. Utilice la funcionalidad Definir contraseña para definir la contraseña.", ""
    	    }
    	}, {
            "spi20", new String[] {
                "La sintaxis esperada no es ni un Atributo_de_objeto no válido ni un Atributo_de_objeto.", ""
            }
        },
        {
            "spi21", new String[] { "El objeto-derechos y el objeto-derechos no válido no es de implementación correcta.", "" }
        }, {
            "spi22", new String[] {
                "Objeto no válido.", ""
            }
        },
        {
            "spi23", new String[] {
                "Tipo de objeto no válido.", ""
            }
        }, {
            "spi24", new String[] {
                "Error de entrada. No se pudieron encontrar las dependencias solicitadas. Vuelva a instalar el software desde la distribución original para asegurar que los componentes están disponibles. Para conocer los requisitos previos para ello, consulte la documentación de Novell.", ""
            }
        }, {
            "spi25", new String[] {
                "No es posible crear el espacio de nombre_administración.", ""
            }
        },{
            "spi26", new String[] {
                "La operación solicitada no se admite.", ""
            }
        },{
            "spi27", new String[] {
                "La comunicación segura no está disponible.", ""
            }
        }
   };
}
