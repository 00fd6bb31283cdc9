/*
 * Supplies the French texts for the error keys of the base-name bundle class, plus a French
 * unknown-error message and an empty help-set name. Its static table carries the base keys "spi1"
 * to "spi27" in the same order, each with a two-element String array. Every getContents call
 * returns that single table, filled once when the class is initialized, so instances share it and
 * no call order matters. Accented letters, apostrophes inside double-quoted literals and the
 * degree-like sign in "n°" require the source to be read in its saved encoding.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * Relies on Java's implicit public no-argument constructor. The "_fr" suffix on the base name
 * marks the locale.
 */
public class NSResourceBundle_fr extends MessageLinkResourceBundle
{

    /**
     * Returns the shared French table by reference. Its rows keep the base shape, {key, {message,
     * second value}}.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * French form of the base method. The number sits between "Signification inconnue du n°
     * d'erreur " and a suffix beginning with a full stop, so errno "7" yields "Signification
     * inconnue du n° d'erreur 7. Contactez ...". A null errno is written as "null".
     */
    public String getUnknownErrorMessage(String errno) {
            return new StringBuffer().append("Signification inconnue du n° d'erreur ").append(errno).append(". Contactez un centre de support Novell").toString();
    }

    /**
     * Empty help-set name, the same in every class of this family.
     */
    public String getHelpSet() {
        return "";
    }

    /**
     * Rows match the base keys one for one, "spi1" to "spi27". The "spi1" second element is
     * translated to "exception_assignation_nom", so it differs from both the base class and the
     * German class, which keep "naming_exception". The "spi15" message keeps its \n escape, and
     * its sample paths use the French words for tree and server. The messages use "login" and
     * "logout" as loanwords, and the other locale tables do not.
     */
    private static final Object contents[][] = {
        {
            "spi1", new String[] {
                "Le fournisseur de services de l'annuaire a renvoyé une erreur inconnue. Réessayez l'opération ou contactez un centre de support de Novell.", "exception_assignation_nom"
            }
        }, {
            "spi2", new String[] {
                "Le système ne peut pas vous authentifier dans l'arborescence. Vérifiez que le nom utilisateur, le contexte et le mot de passe sont corrects, puis réessayez. Si le problème persiste, contactez l'administrateur réseau.", ""
            }
        }, {
            "spi3", new String[] {
                "Échec du logout. Les serveurs de l'arborescence sont peut-être arrêtés ou vous avez peut-être perdu votre connexion à l'un de ces périphériques.", ""
            }
        }, {
            "spi4", new String[] {
                "Le système ne peut pas modifier le secret d'authentification. Vérifiez que le nom utilisateur, le contexte, ainsi que les ancien et nouveau mots de passe sont corrects, puis réessayez. Si le problème persiste, contactez l'administrateur réseau.", ""
            }
        }, {
            "spi5", new String[] {
            		"Le système ne peut pas créer le secret d'authentification. Vérifiez que le nom utilisateur, le contexte et le mot de passe sont corrects, puis réessayez. Si le problème persiste, contactez l'administrateur réseau.", ""
            }
        }, {
            "spi6", new String[] {
                "Une erreur inconnue s'est produite. Réessayez ou contactez un centre de support Novell.", ""
            }
        }, {
            "spi7", new String[] {
            		"Login annulé.", ""
            }
        }, {
            "spi8", new String[] {
                 "Logout annulé.", ""
            }
        }, {
            "spi9", new String[] {
                 "La modification des secrets d'authentification a été annulée.", ""
            }
        }, {
            "spi10", new String[] {
                "La création des secrets d'authentification a été annulée.", ""
            }
        }, {
            "spi11", new String[] {
                "Serveur introuvable.", ""
            }
        }, {
            "spi12", new String[] {
                "Utilisateur introuvable.", ""
            }
        }, {
            "spi13", new String[] {
                "Cet objet n'est pas un conteneur.", ""
            }
        }, {
            "spi14", new String[] {
                "Ce type d'objet n'existe pas.", ""
            }
        }, {
        	"spi15", new String[] {
        		"Le système ne peut pas vous authentifier à cette adresse. Assurez-vous que vos nom d'utilisateur, contexte et mot de passe sont corrects, puis réessayez. \nVous pouvez également essayer d'utiliser le format \"arborescence/xxx.xxx.xxx.xxx\" ou \"serveur/xxx.xxx.xxx.xxx\" pour définir votre adresse plus précisément. Si le problème persiste, contactez l'administrateur réseau.", ""
            }
        }, {
        	"spi16", new String[] {
        			"Échec de modification du mot de passe. Les dépendances requises sont introuvables. Réinstallez ce logiciel à partir de sa distribution originale pour garantir la disponibilité des composants. Reportez-vous à la documentation Novell pour vérifier la configuration requise.", ""
            }
        }, {
        	"spi17", new String[] {
        			"Échec du login. Une version plus récente des bibliothèques client Novell est requise. Reportez-vous à la documentation Novell pour vérifier la configuration requise.", ""
            }
        }, {
        	"spi18", new String[] {
        			"Échec de modification du mot de passe. Une version plus récente des bibliothèques client Novell est requise. Reportez-vous à la documentation Novell pour vérifier la configuration requise.", ""
            }
        }, {
        	"spi19", new String[] {
        		"Échec de la définition du mot de passe. Voir les détails ci-dessous. L'utilisateur a été créé, mais ne peut pas se loguer tant qu'un mot de passe valide ou vide n'a pas été défini. Utilisez la fonction Définir le mot de passe pour configurer celui-ci.", ""
    	    }
    	},
    	 {
	 	   "spi20",new String[]{"ObjetAttribut non valide ou ObjetAttribut ne correspond pas à la syntaxe attendue.",""}
	     },
    	 {
    		 "spi21", new String[] { "Objet Droits non valide ou Objet Droits ne correspond pas à l'implémentation correcte.", "" }
	     }, {
    		"spi22",new String[]{"Objet non valide.",""}
	    }, 
	    {
	   	   "spi23",new String[]{"Type d'objet non valide.",""}
	    },
		 {
		   "spi24",new String[]{"Échec du login. Les dépendances requises sont introuvables. Réinstallez ce logiciel à partir de sa distribution originale pour garantir la disponibilité des composants. Reportez-vous à la documentation Novell pour vérifier la configuration requise.",""}
	    },
		 {
		   "spi25",new String[]{"Impossible de créer l'espacedenomAdmin.",""}
	    },
		 {
		   "spi26",new String[]{"L'opération demandée n'est pas prise en charge.",""}
	    },	    
		 {
			  "spi27",new String[]{"La communication sécurisée n'est pas disponible.",""}
		}				 	    
    };


}
