/*
 * Supplies Polish text for directory-service errors as a fixed table of entries keyed "spi1" to
 * "spi27", plus a fallback sentence for error numbers that have no entry. The table is a private
 * static constant, and getContents hands it out as it stands. getUnknownErrorMessage builds its
 * text from the caller's error value alone, and getHelpSet reports no help set. None of these
 * methods keeps state between calls, so they can be called in any order.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * Locale-specific subclass that fills in the content, fallback message and help-set hooks of
 * MessageLinkResourceBundle with Polish text; its layout matches the sibling bundle in the same
 * package key for key.
 */
public class NSResourceBundle_pl extends MessageLinkResourceBundle {


	/**
	 * Returns the shared static table itself rather than a copy. Static fields are initialised
	 * when the class is initialised, before any instance method runs, so the table is already
	 * built here even though it is declared below.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Concatenates the given error text unchanged between two fixed Polish sentences. For example,
	 * an error of "1234" yields "Nieznane znaczenie dla numeru błędu 1234. Zadzwoń do pomocy
	 * technicznej firmy Novell". A null argument appears as "null" because of Java string
	 * concatenation.
	 */
	public String getUnknownErrorMessage(String error) {
		return "Nieznane znaczenie dla numeru błędu "+error+". Zadzwoń do pomocy technicznej firmy Novell";
	}

	/**
	 * Always returns the empty string, so this bundle names no help set.
	 */
	public String getHelpSet() {
		return "";
	};

	/**
	 * Each row is a key and a two-element String array. The first element is the Polish message,
	 * and the second is a link tag, which is "naming_exception" for spi1 and empty for every other
	 * key. Keys run without gaps from spi1 to spi27. A message may contain a "\n" line break
	 * (spi15) or escaped quotes around address patterns.
	 */
	private static final Object[][] contents = {

		{"spi1", new String[] {
		"Dostawca usługi katalogowej zwrócił nieznany błąd. Ponów próbę operacji lub skontaktuj się z pomocą techniczną firmy Novell.", "naming_exception"} },
		{"spi2", new String[] {
		"Próba zweryfikowania użytkownika w drzewie się nie powiodła. Należy sprawdzić, czy nazwa użytkownika, kontekst oraz hasło są właściwe, a następnie ponowić operację. Jeżeli nie rozwiąże to problemu, należy skontaktować się z administratorem sieci.", ""} },
		{"spi3", new String[] {
		"Wylogowanie się nie powiodło. Serwery znajdujące się w strukturze drzewa mogły zostać wyłączone lub połączenie z serwerem w strukturze drzewa zostało zerwane.", ""} },
		{"spi4", new String[] {
		"Modyfikowanie utajnionego obiektu weryfikacji przez system nie jest możliwe. Należy sprawdzić, czy nazwa użytkownika, kontekst oraz stare i nowe hasła są właściwe, a następnie ponowić operację. Jeżeli nie rozwiąże to problemu, należy skontaktować się z administratorem sieci.", ""} },
		{"spi5", new String[] {
		"Utworzenie utajnionego obiektu weryfikacji w systemie się nie powiodło. Należy sprawdzić, czy nazwa użytkownika, kontekst oraz hasło są właściwe, a następnie ponowić operację. Jeżeli nie rozwiąże to problemu, należy skontaktować się z administratorem sieci.", ""} },
		{"spi6", new String[] {
		"Wystąpił nieznany błąd. Należy ponowić operację lub skontaktować się przedstawicielem pomocy technicznej firmy Novell.", ""} },
		{"spi7", new String[] {
		"Logowanie anulowane.", ""} },
		{"spi8", new String[] {
		"Wylogowanie zostało anulowane.", ""} },
		{"spi9", new String[] {
		"Modyfikowanie utajnionych obiektów weryfikacji zostało anulowane.", ""} },
		{"spi10", new String[] {
		"Utworzenie utajnionych obiektów weryfikacji zostało anulowane.", ""} },
		{"spi11", new String[] {
		"Nie znaleziono serwera.", ""} },
		{"spi12", new String[] {
		"Nie znaleziono użytkownika", ""} },
		{"spi13", new String[] {
		"Ten obiekt nie jest kontenerem.", ""} },
		{"spi14", new String[] {
		"Brak obiektów tego typu.", ""} },
		{"spi15", new String[] {
		  "System nie może dokonać uwierzytelnienia w tym adresie. Upewnij się, co do poprawności nazwy użytkownika, kontekstu i hasła, a następnie ponów operację. \nMożesz też spróbować użyć formatu \"tree/xxx.xxx.xxx.xxx\" lub \"server/xxx.xxx.xxx.xxx\", aby dokładniej opisać adres. Jeśli to nie pomoże, skontaktuj się z administratorem sieci.",
	  ""} },
		{"spi16", new String[] {
		   "Modyfikacja hasła nie powiodła się. Nie odnaleziono wymaganych zależności. Zainstaluj ponownie to oprogramowanie z oryginalnej dystrybucji, aby upewnić się, że komponenty są dostępne. Wymagane warunki wstępne znajdziesz w dokumentacji firmy Novell.",
	   ""} },
		{"spi17", new String[] {
		  "Logowanie nie powiodło się. Wymagana jest nowsza wersja bibliotek klienta Novell. Wymagane warunki wstępne znajdziesz w dokumentacji firmy Novell.",
	  ""} },
		{"spi18", new String[] {
		"Modyfikacja hasła nie powiodła się. Wymagana jest nowsza wersja bibliotek klienta Novell. Wymagane warunki wstępne znajdziesz w dokumentacji firmy Novell.", ""} },
		{"spi19", new String[] {
		  "Ustawienie hasła nie powiodło się. Szczegóły podano poniżej.Użytkownik został utworzony, ale nie będzie mógł się zalogować, dopóki nie zostanie utworzone poprawne lub puste hasło. W celu ustawienia hasła należy użyć funkcji Utwórz hasło.",
	  ""} },
		{"spi20", new String[] {
		"Nieprawidłowy atrybut obiektu lub atrybut obiektu nie ma oczekiwanej składni.", ""} },
		{"spi21", new String[] {
		"Nieprawidłowy obiekt praw lub obiekt praw nie ma poprawnej implementacji.", ""} },
		{"spi22", new String[] {
		"Niewłaściwy obiekt", ""} },
		{"spi23", new String[] {
		"Nieprawidłowy typ obiektu.", ""} },
		{"spi24", new String[] {
		"Logowanie nie powiodło się. Nie odnaleziono wymaganych zależności. Zainstaluj ponownie to oprogramowanie z oryginalnej dystrybucji, aby upewnić się, że komponenty są dostępne. Wymagane warunki wstępne znajdziesz w dokumentacji firmy Novell.", ""} },
		{"spi25", new String[] {
		"Nie można utworzyć przestrzeni nazw administratora.", ""} },
		{"spi26", new String[] {
		  "Żądana operacja nie jest obsługiwana.",
	  ""} },
		{"spi27", new String[] {
		"Bezpieczna komunikacja jest niedostępna.", ""} }
	};
}
