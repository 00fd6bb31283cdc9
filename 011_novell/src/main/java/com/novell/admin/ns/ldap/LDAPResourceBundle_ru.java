/*
 * Russian translations for the LDAP namespace: a static table pairs each key with a one-element
 * string array, and getContents hands that table to the parent bundle class. The keys cover the
 * namespace name, LDAP result-code messages and a server label. Codes without a row are worded by
 * getUnknownErrorMessage, which builds its text around the code.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * The russian localized strings
 */
public class LDAPResourceBundle_ru extends MessageLinkResourceBundle {
    
    /**
     * @return The russian Messages
     */
    
    public Object[][] getContents() {
        // Returns the same static array on every call, so any change a caller makes to it would be
        // seen by every later lookup through this bundle.
        return contents;
    }
    
    /**
     * So that Help system can find the correct help set.
     *
     * @return The specific localized helpset to load.
     */
    public String getHelpSet() {
        // Returns an empty string, so this bundle supplies no help set name of its own.
        return "";
    }

    /**
     * Builds the message by string concatenation. For code "99" the number appears between the
     * fixed Russian phrases, and a null code is rendered as the text "null".
     */
    public String getUnknownErrorMessage(final String code) {
        return ("Неизвестное значение номера ошибки " + code + ", обратитесь к поставщику услуг по поддержке продуктов Novell");
    }
    
    /**
     * Each row is a key followed by a one-element String array. The numeric keys are LDAP result
     * codes written in decimal, so result 49 is looked up under "49". Numbers with no row, such as
     * 9, 15 or 22 to 31, are absent, and keys must stay unique.
     */
    private static final Object[][] contents = {
        {"s1", new String[] {"LDAP"}},
        
        {"s2", new String[] {"Пространство имен LDAP Novell "}},
        
        // Message section
        {"0", new String[] {"Завершено."}},
        {"1", new String[] {"Не удалось выполнить запрос из-за ошибки при выполнении."}},
        {"2", new String[] {"Не удалось выполнить запрос из-за ошибки протокола LDAP "}},
        {"3", new String[] {"Не удалось выполнить запрос. Превышено время ожидания."}},
        {"4", new String[] {"Не удалось выполнить запрос. Превышен максимальный размер."}},
        {"5", new String[] {"Сравниваемые LDAP отличаются."}},
        {"6", new String[] {"Сравниваемые LDAP идентичны."}},
        {"7", new String[] {"Не удалось выполнить запрос. Данный метод аутентификации не поддерживается."}},
        {"8", new String[] {"Не удалось выполнить запрос. Требуется строгая аутентификация."}},
        {"10", new String[] {"Не удалось выполнить запрос: отсутствует целевой элемент. Повторите попытку или обратитесь к администратору сети."}},
        {"11", new String[] {"Превышены административные ограничения."}},
        {"12", new String[] {"Недоступное критическое расширение."}},
        {"13", new String[] {"Требуется конфиденциальность"}},
        {"14", new String[] {"Выполняется привязка SASL."}},
        {"16", new String[] {"Данный атрибут отсутствует."}},
        {"17", new String[] {"Неопределенный тип атрибута."}},
        {"18", new String[] {"Несоответствие"}},
        {"19", new String[] {"Нарушение ограничения"}},
        {"20", new String[] {"Данный атрибут или значение уже существует."}},
        {"21", new String[] {"Неверный синтаксис атрибута."}},
        {"32", new String[] {"Указанный объект в системе отсутствует."}},
        {"33", new String[] {"Ошибка псевдонима"}},
        {"34", new String[] {"Неверный синтаксис характерного имени."}},
        {"36", new String[] {"Ошибка переопределения псевдонима"}},
        {"48", new String[] {"Неверная аутентификация"}},
        {"49", new String[] {"Неверные учетные данные"}},
        {"50", new String[] {"Недостаточные права доступа"}},
        {"51", new String[] {"Занят"}},
        {"52", new String[] {"В данный момент система недоступна. Повторите попытку или обратитесь к администратору сети."}},
        {"53", new String[] {"Не готово к выполнению"}},
        {"54", new String[] {"Обнаружен цикл"}},
        {"64", new String[] {"Произошло нарушение именования."}},
        {"65", new String[] {"Данный класс объекта не найден."}},
        {"66", new String[] {"Разрешено только для конечных объектов."}},
        {"67", new String[] {"Не разрешено для имени RDN"}},
        {"68", new String[] {"Данный элемент Каталога уже существует."}},
        {"69", new String[] {"Изменение класса объекта запрещено"}},
        {"71", new String[] {"Влияет на несколько DSA"}},
        {"80", new String[] {"Поставщик сервиса Каталога вернул неизвестную ошибку. Повторите попытку или обратитесь к поставщику услуг по поддержке продуктов Novell."}},
        {"90", new String[] {"Не удается прочитать схему или префикс начального контекста."}},
        // Label section        
        {"LDAP Server Label", new String[] {"Сервер LDAP"}}        
    }; // contents
}
