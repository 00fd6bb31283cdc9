/*
 * A single yes-or-no query telling whether the gadget keeps credentials in the store.
 */
package com.novell.nps.authentication;

/**
 * A gadget instance that can keep credentials in the user's secret store; GadgetManager marks
 * the gadget's tag (ssGad="y") when it does.
 */
public interface SecretStoreGadget
{
    public boolean usesSecretStore();
}
