/*
 * Empty DirPropertyBookPage subclass with no members of its own; all its behavior is inherited.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.DirPropertyBookPage;

public class SecurityPolicyDefineSecrecyPage extends DirPropertyBookPage
{
}
