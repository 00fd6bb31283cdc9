/*
 * Supplies Portuguese text for directory-service errors as a static table of 27 entries, keyed
 * "spi1" to "spi27", plus a fixed fallback sentence for unmatched error numbers. Apart from the
 * language, it mirrors the Polish bundle in structure and behaviour: the same keys, the same
 * second-element tags, and the same empty help-set name. All three methods are stateless and
 * independent of call order.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * Portuguese locale variant of MessageLinkResourceBundle. Any key added to the Polish table needs
 * a matching row here for the two to stay aligned.
 */
public class NSResourceBundle_pt extends MessageLinkResourceBundle {


	/**
	 * Hands back the static table directly. It is fully initialised before any instance exists
	 * because class initialisation runs first.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Puts the caller's error text between a fixed prefix and a fixed support sentence, separated
	 * by a semicolon. For example, error "1234" produces "Significado desconhecido para número de
	 * erro 1234; Chame o provedor de suporte da Novell".
	 */
	public String getUnknownErrorMessage(String error) {
		return "Significado desconhecido para número de erro "+error+"; Chame o provedor de suporte da Novell";
	}

	/**
	 * Returns an empty string, meaning no help set is associated with this bundle.
	 */
	public String getHelpSet() {
		return "";
	};

	/**
	 * Rows pair a key with {message, link tag}. Only spi1 carries the tag "naming_exception", and
	 * every other tag is empty. The long messages for spi15 and spi19 are split into literals
	 * joined with "+". Because these are constant expressions, the compiler folds each into one
	 * string, so the split does not change the stored text.
	 */
	private static final Object[][] contents = {

		{"spi1", new String[] {
		"O provedor do serviço de diretório retornou um erro desconhecido. Tente novamente a operação ou entre em contado com um provedor de suporte Novell.", "naming_exception"} },
		{"spi2", new String[] {
		"O sistema não conseguiu autenticar você na árvore. Verifique se as informações de nome do usuário,  contexto e senha estão corretas e tente a operação novamente. Se ainda não funcionar, entre em contato com o administrador da rede.", ""} },
		{"spi3", new String[] {
		"Falha no logout. Os servidores na árvore podem estar desativados ou você pode ter perdido a conexão com o servidor na árvore.", ""} },
		{"spi4", new String[] {
		"Os sistema não pode mudar o segredo de autenticação. Verifique se o nome do usuário, o contexto, as senhas nova e antiga estão corretos e tente a operação novamente. Se ainda não funcionar, entre em contato com o administrador da rede.", ""} },
		{"spi5", new String[] {
		"O sistema não pode criar o segredo de autenticação. Verifique se o nome do usuário, o contexto e a senha estão corretos e tente a operação novamente. Se ainda não funcionar, entre em contato com o administrador da rede.", ""} },
		{"spi6", new String[] {
		"Erro desconhecido. Tente a operação novamente ou entre em contato com o provedor de suporte da Novell.", ""} },
		{"spi7", new String[] {
		"Login cancelado.", ""} },
		{"spi8", new String[] {
		"Logout cancelado.", ""} },
		{"spi9", new String[] {
		"Modificação dos Segredos de Autenticação cancelada.", ""} },
		{"spi10", new String[] {
		"A criação de segredos de autenticação foi cancelada.", ""} },
		{"spi11", new String[] {
		"Servidor não encontrado.", ""} },
		{"spi12", new String[] {
		"Usuário não encontrado.", ""} },
		{"spi13", new String[] {
		"Este objeto não é um container.", ""} },
		{"spi14", new String[] {
		"Não existem objetos desse tipo.", ""} },
		{"spi15", new String[] {
		 "O sistema não pode autenticar neste endereço. Verifique se o nome de usuário, o contexto e a senha estão corretos e, em seguida, tente a operação novamente. "+
		 "\nVocê também pode tentar a forma \"tree/xxx.xxx.xxx.xxx\" ou \"server/xxx.xxx.xxx.xxx\" para especificar o endereço mais completo.  Se ainda assim não funcionar, entre em contato com o administrador da rede.", ""} },
		{"spi16", new String[] {
		"Falha na modificação de senha. As dependências necessárias não foram encontradas. Reinstale esse software a partir da distribuição original para garantir que os componentes estarão disponíveis. Consulte a documentação da Novell para saber sobre os pré-requisitos necessários.", ""} },
		{"spi17", new String[] {
		"Falha de login. É necessária uma versão mais recente das bibliotecas do Novell Client. Consulte a documentação da Novell para saber sobre os pré-requisitos necessários.", ""} },
		{"spi18", new String[] {
		"Falha na modificação de senha. É necessária uma versão mais recente das bibliotecas do Novell Client. Consulte a documentação da Novell para saber sobre os pré-requisitos necessários.", ""} },
		{"spi19", new String[] {
		 "Falha na definição da senha. Veja os detalhes abaixo. "+
		 "O usuário foi criado mas não pode efetuar login até que seja definida uma senha válida ou uma senha vazia."+
		 "Use a funcionalidade Configurar Senha para definir a senha.", ""} },
		{"spi20", new String[] {
		"ObjectAttribute inválido ou o ObjectAttribute não é da Sintaxe esperada.", ""} },
		{"spi21", new String[] {
		"Objeto Direitos inválido ou o Objeto Direitos não está na implementação correta.", ""} },
		{"spi22", new String[] {
		"Objeto Inválido", ""} },
		{"spi23", new String[] {
		"Tipo de Oobjeto Inválido.", ""} },
		{"spi24", new String[] {
		"Falha de login. As dependências necessárias não foram encontradas. Reinstale esse software a partir da distribuição original para garantir que os componentes estarão disponíveis. Consulte a documentação da Novell para saber sobre os pré-requisitos necessários.", ""} },
		{"spi25", new String[] {
		"Não é possível criar o AdminNamespace.", ""} },
		{"spi26", new String[] {
		"A Operação solicitada não é suportada.", ""} },
		{"spi27", new String[] {
		"Não há comunicação segura disponível.", ""} }
	};
}
