package com.novell.application.console.snapin;

import java.util.NoSuchElementException;

/**
 * The ResultModifiedEnumeration class iterates through a collection of ObjectEntry
 * objects accepting only those that match the filter criteria set by the
 * ResultModifier class.
 */
public class ResultModifiedEnumeration implements ObjectEntryEnumeration
{
  public boolean hasMoreElements()
  {
    return lookAhead();
  }

  public Object nextElement()
  {
    return next();
  }

  /**
   * Clearing the look-ahead makes the next call fetch a fresh entry instead of returning this one
   * again.
   */
  public ObjectEntry next() throws NoSuchElementException
  {
    if (!lookAhead())
    {
      throw new NoSuchElementException();
    }

    ObjectEntry oe = oeLookAhead;
    oeLookAhead = null;
    return oe;
  }

  /**
   * Caches the next accepted entry in oeLookAhead. Repeated calls without next() do not advance
   * the source. Returns false when there is no source, or when the source runs out without an
   * accepted entry.
   */
  boolean lookAhead()
  {
    if (oeLookAhead != null)
    {
      return true;
    }

    if (oeEnum == null)
    {
      return false;
    }

    if (oeEnum.hasMoreElements() == false)
    {
      return false;
    }

    ObjectEntry currentEntry;
    boolean notAccept = false;
    boolean lastOne = false;
    // Pulls entries until one is accepted or the source is exhausted. lastOne marks that the final
    // entry pulled was rejected, so it must not be cached.
    do
    {
      currentEntry = oeEnum.next();
      if (accept(currentEntry) == false)
      {
        notAccept = true;
      }
      else
      {
        notAccept = false;
      }

      if (notAccept)
      {
        if (oeEnum.hasMoreElements() == false)
        {
          lastOne = true;
        }
      }
    } while (notAccept == true && oeEnum.hasMoreElements() == true);

    if (lastOne == true)
    {
      return false;
    }

    oeLookAhead = currentEntry;
    return true;
  }

  /**
   * The accept method checks an ObjectEntry against the filter entries of the
   * modifier. It returns true if the entry matches any of them, or if there
   * are no filters.
   */
  boolean accept(ObjectEntry entry)
  {
    ResultModifierFilterEntry[] filters = null;
    if (modifier != null)
    {
      filters = modifier.getFilters();
    }

    if (filters != null && filters.length != 0)
    {
      for (int i = 0; i < filters.length; i++)
      {
        if (acceptWithThisFilter(entry, filters[i]))
          return true;
      }
      return false;
    }
    return true;
  }
  /**
   * The type check passes when the entry's type name equals any listed type, or when the type list
   * is null or empty. A NullPointerException while reading the type is also treated as a pass.
   */
  boolean acceptWithThisFilter(ObjectEntry entry, ResultModifierFilterEntry filter)
  {
    // Type filter validation
    boolean typeAccept = false;
    try
    {
      String[] typeFilter = filter.getTypeFilter();
      if (typeFilter != null && typeFilter.length != 0)
      {
        for (int i = 0; i < typeFilter.length; i++)
        {
          if (entry.getObjectType().getName().equals(typeFilter[i]))
          {
            typeAccept = true;
            break;
          }
          else
            typeAccept = false;
        }
      }
      else
        typeAccept = true;
    }
    catch (NullPointerException e)
    {
      typeAccept = true;
    }

    // Name filter validation
    String displayName = null;
    try
    {
      Shell shell = MainShell.getInstance();
      displayName = shell.getDisplayName(entry);
    }
    catch (NoClassDefFoundError e)
    {
      // Use object name instead
      displayName = entry.getName();
    }

    char[] intermediary = null;
    String comparator = null;

    String nameMask = null;

    if (modifier != null)
    {
      nameMask = filter.getNameFilter();
    }

    if (nameMask != null)
    {
      nameMask = nameMask.trim();
      if (nameMask.length() == 0)
        nameMask = "*";

      // check to see if the string contains an asterisk
      if (nameMask.lastIndexOf("*") == -1)
      {
        // no wildcard: the mask must match the whole display name
        comparator = displayName;
      }
      else if (nameMask.equals("*"))
      {
        //  nameMask = "*"  Accept all.
        comparator = nameMask;
      }
      else
      {
        // Example: mask "Ad*" with display name "Admin" takes "Ad", appends "*", and the result
        // "Ad*" equals the mask. So a trailing asterisk matches any remaining characters.
        if (nameMask.lastIndexOf("*") == nameMask.length() - 1)
        {
          // ends with asterisk
          if (displayName.length() < nameMask.lastIndexOf("*"))
            return false;
          comparator = displayName.substring(0, nameMask.lastIndexOf("*"));
          comparator = comparator.concat("*");
          intermediary = new char[comparator.length()];

          comparator.getChars(0, comparator.length() - 1, intermediary, 0);
        }
        else
        {
          // Otherwise the display name is copied and each mask asterisk position is overwritten
          // with '*'. An asterisk therefore stands for exactly one character. Mask "A*min" matches
          // "Admin" but not "Axxmin".
          intermediary = new char[displayName.length()];
          displayName.getChars(0, displayName.length(), intermediary, 0);
        }
        int newIndex = 0;
        int wildCardLength = (nameMask.charAt(0) == '*') ? 1 : 0;
        while (newIndex != -1)
        {
          newIndex = nameMask.indexOf("*", newIndex + 1);
          if (newIndex != -1)
            wildCardLength++;
        }

        // Put the mask's wildcards at the same positions in the display
        // name so both can be compared directly.
        int[] wildCards = new int[wildCardLength];
        newIndex = -1;
        for (int i = 0; i < wildCardLength; i++)
        {
          newIndex = nameMask.indexOf("*", newIndex + 1);
          wildCards[i] = newIndex;
        }
        for (int i = 0; i < wildCards.length; i++)
        {
          if (wildCards[i] >= intermediary.length)
            return false;
          intermediary[wildCards[i]] = '*';
        }
        comparator = new String(intermediary);
      }
    }

    // The type check is applied only here, so an entry must pass both the type and the name
    // checks.
    if (typeAccept == false)
      return false;

    // Names are compared ignoring case. A null mask accepts any name.
    if ((nameMask == null) || (nameMask.equalsIgnoreCase(comparator)))
    {
      return true;
    }
    return false;
  }

  private ObjectEntryEnumeration  oeEnum;
  private ResultModifier          modifier;
  private ObjectEntry             oeLookAhead = null;

  public ResultModifiedEnumeration(ObjectEntryEnumeration oeEnum, ResultModifier modifier)
  {
    this.oeEnum = oeEnum;
    this.modifier = modifier;
  }
}
