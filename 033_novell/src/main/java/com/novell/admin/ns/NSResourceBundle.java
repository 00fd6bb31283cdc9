/*
 * Supplies the namespace layer's message table and its fallback text to the
 * MessageLinkResourceBundle base. Each row pairs a lookup key, spi1 through spi24, with a
 * two-element String array. The first element is the text shown to the user. The second element is
 * a further string that is empty in every row except spi1. A number with no row gets its text from
 * getUnknownErrorMessage instead. The table is static, so every instance of the bundle shares it.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 *   Resource bundle with the error messages of the namespace layer.
 */
public class NSResourceBundle extends MessageLinkResourceBundle {

    /**
     * Returns the shared static table itself on each call, not a new copy of it.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Builds fallback text by putting the given number into a fixed sentence. For example, num
     * "99" gives "Unknown meaning for error number 99" followed by the advice to call support. The
     * value is inserted exactly as passed, so a null argument shows up as the word null.
     */
    public String getUnknownErrorMessage( String num ) {
        return "Unknown meaning for error number " + num + "; Please call a Novell support provider";
    }

    /**
     * Always returns an empty string, whatever state the bundle is in.
     */
    public String getHelpSet() {
        return "";
    }

    /**
     * The table is static and final, so it is built once when the class loads. getContents can use
     * it even though it is declared after the methods. To add a message, give the new row a key
     * that no other row already uses, plus a two-element array in the same order as the rows
     * above. The spi15 text contains a newline escape, so it shows on two lines.
     */
    private static final Object[][] contents = {
        {
            "spi1",
            new String[]{
                "The directory service provider returned an unknown error. " +
                "Retry the operation or contact a Novell support provider.",
                "naming_exception" } },
        {
            "spi2",
            new String[]{
                "The system can't authenticate you to the tree. " +
                "Make sure the username, context, and password are " +
                "correct, and then retry the operation. If it still " +
                "doesn't work, contact your network administrator.",
                "" } },
        {
            "spi3",
            new String[]{
                "Logout failed. The servers in the tree might be down, " +
                "or you might have lost your connection to a server in " +
                "the tree.",
                "" } },
        {
            "spi4",
            new String[]{
                "The system can't modify the authenticate secret. " +
                "Make sure the username, context, old password, and new " +
                "password are correct, and then retry the operation. If it " +
                "still doesn't work, contact your network administrator.",
                "" } },
        {
            "spi5",
            new String[]{
                "The system can't create the authenticate secret. Make sure the username, " +
                "context, and password are correct, and then retry the operation. If it " +
                "still doesn't work, contact your network administrator.",
                "" } },
        {
            "spi6",
            new String[]{
                "An unknown error occured. Retry the operation or contact a Novell support provider.",
                "" } },
        {
            "spi7",
            new String[]{
                "Login cancelled.",
                "" } },
        {
            "spi8",
            new String[]{
                "Logout cancelled.",
                "" } },
        {
            "spi9",
            new String[]{
                "Modify Authentication Secrets cancelled.",
                "" } },
        {
            "spi10",
            new String[]{
                "Create Authentication Secrets cancelled.",
                "" } },
        {
            "spi11",
            new String[]{
                "Server not found.",
                "" } },
        {
            "spi12",
            new String[]{
                "User not found.",
                "" } },
        {
            "spi13",
            new String[]{
                "This object is not a container.",
                "" } },
        {
            "spi14",
            new String[]{
                "No such object exists.",
                "" } },
        {
            "spi15",
            new String[]{
                "The system cannot authenticate you to this address. " +
                "Make sure the username, context, and password are " +
                "correct, and then retry the operation. \nYou may also try the form " +
                "\"tree/xxx.xxx.xxx.xxx\" or \"server/xxx.xxx.xxx.xxx\" to " +
                "more fully specify the address.  If it still " +
                "doesn't work, contact your network administrator.",
                "" } },
        {
            "spi16",
            new String[]{
                "Password modification failed.  The required dependencies were not " +
                "found.  Please reinstall this software from the original distribution " +
                "to ensure the components are available.  Refer to Novell documentation " +
                "for the required prerequisites.",
                "" } },
        {
            "spi17",
            new String[]{
                "Login failed.  A newer version of the Novell Client libraries are " +
                "required.  Please refer to Novell documentation " +
                "for the required prerequisites.",
                "" } },
        {
            "spi18",
            new String[]{
                "Password modification failed.  A newer version of the Novell Client libraries are " +
                "required.  Please refer to Novell documentation " +
                "for the required prerequisites.",
                "" } },
        {
            "spi19",
            new String[]{
                "Setting the password failed.  See the details below.  " +
                "The user is created but cannot login until a valid password " +
                "or an empty password has been set.  Use the Set Password " +
                "functionality to set the password.",
                "" } },
        {
            "spi20",
            new String[]{
                "Invalid ObjectAttribute or ObjectAttribute is not of the expected Syntax.",
                "" } },
        {
            "spi21",
            new String[]{
                "Invalid Rights Object or Rights Object is not of the correct implementation.",
                "" } },
        {
            "spi22",
            new String[]{
                "Invalid Object.",
                "" } },
        {
            "spi23",
            new String[]{
                "Invalid Object Type.",
                "" } },
        {
            "spi24",
            new String[]{
                "Login failed.  The required dependencies were not " +
                "found.  Please reinstall this software from the original distribution " +
                "to ensure the components are available.  Refer to Novell documentation " +
                "for the required prerequisites.",
                "" } }
    };

}
