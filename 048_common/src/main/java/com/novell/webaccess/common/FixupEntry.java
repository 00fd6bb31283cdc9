/*
 * Holds one fixup record. The id and position are set at construction, while the jump target stays
 * -1 until setJumpTarget assigns it.
 */
package com.novell.webaccess.common;

class FixupEntry {

   int m_iFixupId = -1;
   int m_iPosition = -1;
   int m_iJumpTarget = -1;

   FixupEntry(int iFixupId, int iPosition) {
      m_iFixupId = iFixupId;
      m_iPosition = iPosition;
   }

   int getId() {
      return m_iFixupId;
   }

   int getPosition() {
      return m_iPosition;
   }

   void setJumpTarget(int iJumpTarget) {
      m_iJumpTarget = iJumpTarget;
   }

   int getJumpTarget() {
      return m_iJumpTarget;
   }

}
