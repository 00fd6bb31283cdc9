/*
 * Supplies Spanish texts for the LDAP namespace, keyed by strings. The keys s1 and s2 carry the
 * product name and description, the decimal keys 0 to 90 carry one message per LDAP result number,
 * and a final key carries the server label. Every value is wrapped in a one-element String array,
 * and getContents exposes the table as a whole. Numbers left out of the table, for example 9, 15
 * or 22, have no row. getUnknownErrorMessage builds a Spanish sentence around any number passed to
 * it.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * Spanish variant defined only by the three overrides below and its static table.
 */
public class LDAPResourceBundle_es extends MessageLinkResourceBundle {

    /**
     * Hands back the static contents array directly instead of a copy. All instances share that
     * one table, and anything written into the returned array shows up in later lookups.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Always yields the empty string literal, independent of any object state.
     */
    public String getHelpSet() {
        return "";
    }

    /**
     * Joins a fixed Spanish prefix, the number and a fixed suffix. The parts are separated by a
     * semicolon, and the result has no final period. For "99" it gives "Significado desconocido
     * para el número de error 99; llame a un proveedor de asistencia técnica de Novell". A null
     * number becomes the text null through StringBuffer.append, so no exception is raised.
     */
    public String getUnknownErrorMessage(String unknownNumber) {
        return new StringBuffer().append("Significado desconocido para el número de error ").append(unknownNumber).append("; llame a un proveedor de asistencia técnica de Novell").toString();
    }

    /**
     * Each row pairs a key with a String[], and no key repeats. The key set matches the German,
     * French and Italian tables row for row. The server label here has no trailing colon, unlike
     * the German and French labels.
     */
    static private final Object[][] contents = {
        {"s1", new String[]{"LDAP"}}, // product name
        {"s2", new String[]{"Espacio de nombre LDAP de Novell"}}, // product description
        {"0", new String[]{"LDAP Correcto."}},
        //---RESOURCES FOR ERROR MESSAGES
        {"1", new String[]{"El sistema no pudo completar la solicitud debido a un error en la operación."}},
        {"2", new String[]{"El sistema no pudo completar la solicitud debido a un error en el protocolo LDAP."}},
        {"3", new String[]{"El sistema no pudo completar la solicitud.  El sistema ha superado el límite de tiempo."}},
        {"4", new String[]{"El sistema no pudo completar la solicitud.  El sistema ha superado el límite de tamaño."}},
        {"5", new String[]{"LDAP comparar falso."}},
        {"6", new String[]{"LDAP comparar verdadero."}},
        {"7", new String[]{"El sistema no pudo completar la solicitud.  El método de autenticación no es compatible."}},
        {"8", new String[]{"El sistema no pudo completar la solicitud.  Es necesaria la autenticación robusta."}},
        {"10", new String[]{"El sistema no retiene la entrada de destino de la solicitud. Reintente la operación. Si incluso así no funciona, póngase en contacto con el administrador de red."}},
        {"11", new String[]{"Se ha superado el límite de administración."}},
        {"12", new String[]{"Extensión crítica no disponible."}},
        {"13", new String[]{"Confidencialidad necesaria"}},
        {"14", new String[]{"Asociación de SASL en curso."}},
        {"16", new String[]{"Este atributo no existe."}},
        {"17", new String[]{"Tipo de atributo no definido."}},
        {"18", new String[]{"Coincidencia inapropiada."}},
        {"19", new String[]{"Violación de restricción."}},
        {"20", new String[]{"El valor o el atributo ya existe."}},
        {"21", new String[]{"Sintaxis de atributo no válida."}},
        {"32", new String[]{"El sistema no contiene el objeto especificado."}},
        {"33", new String[]{"Problema de alias."}},
        {"34", new String[]{"Sintaxis de DN no válida"}},
        {"36", new String[]{"Problema de anulación de referencia de alias."}},
        {"48", new String[]{"Autenticación inapropiada."}},
        {"49", new String[]{"Credenciales no válidas."}},
        {"50", new String[]{"Derechos de acceso insuficientes."}},
        {"51", new String[]{"Ocupado"}},
        {"52", new String[]{"El sistema no está disponible en este momento. Reintente la operación. Si incluso así no funciona, póngase en contacto con el administrador de red."}},
        {"53", new String[]{"Sin intención de ejecutar."}},
        {"54", new String[]{"Bucle detectado."}},
        {"64", new String[]{"Se ha producido una violación de nombrado."}},
        {"65", new String[]{"No se pudo encontrar la clase de objeto."}},
        {"66", new String[]{"No está permitido en el objeto del tipo non-leaf."}},
        {"67", new String[]{"No permitido en RDN."}},
        {"68", new String[]{"La entrada de directorio ya existe."}},
        {"69", new String[]{"No está permitida la modificación de la clase de objeto"}},
        {"71", new String[]{"afecta a varios dsas"}},
        {"80", new String[]{"El proveedor de servicios de directorio devolvió un error desconocido. Reintente la operación o póngase en contacto con el proveedor de asistencia técnica de Novell."}},
        {"90", new String[]{"No es posible leer el esquema ni el prefijo inicial del contexto."}},
        {"LDAP Server Label", new String[]{"Servidor LDAP"}},

    };
}
