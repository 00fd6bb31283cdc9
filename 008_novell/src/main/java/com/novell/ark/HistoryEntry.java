/*
 * Holds one history record: a type character plus date, sequence and name strings. It supports
 * copying, ordering by date then sequence, and a concatenated text form.
 */
package com.novell.ark;

class HistoryEntry
{
  char type;
  String date;
  String sequence;
  String name;
  
  HistoryEntry()
  {
  }
  
  HistoryEntry(char eType, String eDate, String eSeq, String eName)
  {
    type = eType;
    date = eDate;
    sequence = eSeq;
    name = eName;
  }
  
  HistoryEntry(HistoryEntry rhs)
  {
    copyEntry(rhs);
  }
  
  void copyEntry(HistoryEntry rhs)
  {
    type = rhs.type;
    date = rhs.date;
    sequence = rhs.sequence;
    name = rhs.name;
  }
  
  int compareTime(HistoryEntry rhs)
  {
    int thisGTOrEQ;
    
    // Date, then sequence, are compared as strings, not numbers. With equal dates, sequences 2 and
    // 10 return 1, because 2 sorts after 1. The method returns 0 only when both fields match.
    thisGTOrEQ = ((date.compareTo(rhs.date) > 0) ?  1 :
                  ((date.compareTo(rhs.date) == 0 ) && (sequence.compareTo(rhs.sequence) > 0))
                  ? 1 : 0);
    
    if ((date.equals(rhs.date)) && (sequence.compareTo(rhs.sequence) == 0))
    {
      return 0;
    }
    else
    {
      return ((thisGTOrEQ != 0) ? 1 : -1);
    }
  }

  public String toString()
  {
    // Because date is a String, type is joined as a character rather than added as a number; no
    // separators are inserted.
    return type + date + sequence + name;
  }
}
