/*
 * Supplies Portuguese message text under string keys: two namespace names, one message per listed
 * LDAP result code, and a server label. getContents returns one static table whose rows pair a key
 * with a one-element String array, and every instance shares that table. getUnknownErrorMessage
 * stands apart from the table and embeds the code string it is given in a fixed Portuguese
 * sentence. The key set matches the Japanese and Polish bundles in this package, so keeping the
 * locales aligned means adding or removing a key in all three together.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class LDAPResourceBundle_pt extends MessageLinkResourceBundle
{
    /**
     * Returns the static array itself rather than a copy, so rows are shared by all instances and
     * callers; changing a returned row or its String array would change the text for every
     * subsequent read in the process.
     */
    public Object[][] getContents() { return contents; }
    
    /**
     * Each row is {key, String[]}, the key in column 0 and a single message string in the array.
     * Numeric keys are LDAP result codes in decimal, for example "49" for invalid credentials and
     * "68" for an entry that already exists. The codes are not contiguous: 9, 15, 22 to 31 and
     * others have no row. "s1" is the short namespace name, "s2" the longer one, and "LDAP Server
     * Label" the label text, written here without a colon.
     */
    private static final Object[][] contents =
    {
            {"s1",
                new String[] {"LDAP"}
            },                 
            {"s2",
                new String[] {"Namespace LDAP da Novell"}
            },
            {"0", 
                new String[] { "Êxito de LDAP."}
            },
            {"1", 
                new String[] { "O sistema não pôde concluir a solicitação devido a um erro de operação."}
            },
            {"2", 
                new String[] { "O sistema não pôde concluir a solicitação devido a um erro de protocolo LDAP."}
            },
            {"3", 
                new String[] { "O sistema não pôde concluir a solicitação. O sistema excedeu a limitação de tempo."}
            },
            {"4", 
                new String[] { "O sistema não pôde concluir a solicitação. O sistema excedeu a limitação de tamanho."}
            },
            {"5", 
                new String[] { "Comparação de LDAP falsa."}
            },
            {"6", 
                new String[] { "Comparação de LDAP verdadeira."}
            },
            {"7", 
                new String[] { "O sistema não pôde concluir a solicitação. O método de autenticação não é suportado."}
            },
            {"8", 
                new String[] { "O sistema não pôde concluir a solicitação. É necessária uma autenticação avançada."}
            },
            {"10", 
                new String[] { "O sistema não pôde concluir a solicitação. Tente novamente a operação. Se isso não funcionar, entre em contato com o administrador da rede."}
            },
            {"11", 
                new String[] { "Limite de admin excedido."}
            },
            {"12", 
                new String[] { "Extensão crítica não disponível."}
            },
            {"13", 
                new String[] { "Solicitado confidencialmente"}
            },
            {"14", 
                new String[] { "Vinculação SASL em andamento."}
            },
            {"16", 
                new String[] { "Atributo inexistente."}
            },
            {"17", 
                new String[] { "Tipo de atributo indefinido"}
            },
            {"18", 
                new String[] { "Correspondência imprópria."}
            },
            {"19", 
                new String[] { "Violação de restrição."}
            },
            {"20", 
                new String[] { "O atributo ou o valor já existem."}
            },
            {"21", 
                new String[] { "Sintaxe de atributo inválida."}
            },
            {"32", 
                new String[] { "O sistema não contém o objeto especificado."}
            },
            {"33", 
                new String[] { "Problema de álias."}
            },
            {"34", 
                new String[] { "Sintaxe de DN inválida."}
            },
            {"36", 
                new String[] { "Problema de não referência de álias."}
            },
            {"48", 
                new String[] { "Autenticação imprópria."}
            },
            {"49", 
                new String[] { "Credenciais inválidas."}
            },
            {"50", 
                new String[] { "Direitos de acesso insuficientes."}
            },
            {"51", 
                new String[] { "Ocupado"}
            },
            {"52", 
                new String[] { "O sistema está atualmente indisponível. Tente novamente a operação. Se isso não funcionar, entre em contato com o administrador da rede."}
            },
            {"53", 
                new String[] { "Não é possível a execução."}
            },
            {"54", 
                new String[] { "Loop detectado."}
            },
            {"64", 
                new String[] { "Ocorreu uma violação de nomeação."}
            },
            {"65", 
                new String[] { "A classe de objeto não foi encontrada."}
            },
            {"66", 
                new String[] { "Não permitido em não-folha."}
            },
            {"67", 
                new String[] { "Não permitido em RDN."}
            },
            {"68", 
                new String[] { "A entrada de diretório já existe."}
            },
            {"69", 
                new String[] { "Modificação de classe de objeto não permitida"}
            },
            {"71", 
                new String[] { "Afeta várias DSAs"}
            },
            {"80", 
                new String[] { "O provedor do serviço de diretório retornou um erro desconhecido. Tente novamente a operação ou entre em contado com um provedor de suporte Novell."}
            },
            {"90", 
                new String[] { "Não é possível ler o esquema ou o prefixo de contexto inicial."}
            },
            {"LDAP Server Label", 
                new String[] { "Servidor LDAP"}
            }
           
    };

	/**
	 * Returns the empty string literal and touches no state.
	 */
	public String getHelpSet()
	{
		return "";
	}

	/**
	 * Forms the result by concatenating err between two fixed Portuguese phrases, with a semicolon
	 * and space right after the code. For err "9" the output names error number 9, then "; " and
	 * the support sentence; a null err is rendered as "null" by string concatenation. No row of
	 * the table is consulted, so even a code with its own message gets this generic text when
	 * passed here.
	 */
	public String getUnknownErrorMessage(String err)
	{
		return "Significado desconhecido para número de erro " + err + "; Chame o provedor de suporte da Novell"; //$NON-NLS-1$
	}
}
