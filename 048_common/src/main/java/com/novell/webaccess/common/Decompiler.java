/*
 * Turns a compiled template byte stream into a readable listing, writing one text row per
 * instruction to the output stream. The constructor does all the work. It reads a four-byte
 * opcode, matches it against integer tags made from TemplateCompiler's opcode constants, and calls
 * the matching op_ method. That method reads any operands and emits the row. Each row is built by
 * calling writeHex, writeStringOpcode, writeStringParam and writeComment in that order, after the
 * constructor has written the offset. All reads go through readBytes, so m_iTotalRead stays the
 * byte offset printed at the start of each row. Symbol-table operands are resolved against the
 * Vector the caller passes in.
 */
package com.novell.webaccess.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Has no public entry point besides construction, so a caller creates an instance only for what it
 * writes to the output stream.
 */
class Decompiler {

   /**
    * Source of compiled bytes; read only through readBytes so the offset count stays correct.
    */
   InputStream m_is = null;
   /**
    * Destination of the listing; every string is written with getBytes, so text uses the platform
    * default charset.
    */
   OutputStream m_os = null;
   /**
    * Entries are cast to SymbolTableEntry and looked up by the index operand of PUSH and IDXV.
    */
   Vector m_vSymTab = null;
   /**
    * Running count of bytes consumed, opcodes and operands alike; writeOffset prints it before
    * each opcode.
    */
   int m_iTotalRead = 0;

   /**
    * The whole disassembly runs inside this constructor. It returns when the stream ends or when
    * an IOException from a read or write ends the loop, since that exception is caught and
    * dropped. Other runtime exceptions, such as a bad symbol index, leave the constructor.
    */
   Decompiler(InputStream is, OutputStream os, Vector vSymTab) {

      m_is = is;
      m_os = os;
      m_vSymTab = vSymTab;

      // One buffer is reused for every opcode read in the loop.
      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iOpcode = 0;
      String sOpcode;

      try {

         // Create tagged constants as integer values for easy comparison
         int iTagNop = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_NOP);
         int iTagOut = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_OUT);
         int iTagPush = TemplateCompiler.fourByteToInt(
             TemplateCompiler.OP_PUSH);
         int iTagAdd = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_ADD);
         int iTagSub = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_SUB);
         int iTagMult = TemplateCompiler.fourByteToInt(
             TemplateCompiler.OP_MULT);
         int iTagDiv = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_DIV);
         int iTagMod = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_MOD);
         int iTagSet = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_SET);
         int iTagSetg = TemplateCompiler.fourByteToInt(
             TemplateCompiler.OP_SETG);
         int iTagPrn = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_PRN);
         int iTagCat = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_CAT);
         int iTagLine = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_LINE);
         int iTagIncl = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_INCL);
         int iTagEoin = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_EOIN);
         int iTagQuit = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_QUIT);
         int iTagFlsh = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_FLSH);
         int iTagDump = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_DUMP);
         int iTagRepl = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_REPL);
         int iTagInc = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_INC);
         int iTagDec = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_DEC);
         int iTagStab = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_STAB);
         int iTagDef = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_DEF);
         int iTagJz = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_JZ);
         int iTagJnz = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_JNZ);
         int iTagJmp = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_JMP);
         int iTagCmp = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_CMP);
         int iTagBand = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_BAND);
         int iTagBor = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_BOR);
         int iTagFnc = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_FNC);
         int iTagIdxv = TemplateCompiler.fourByteToInt(
             TemplateCompiler.OP_IDXV);
         int iTagNot = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_NOT);
         int iTagTst = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_TST);
         int iTagDref = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_DREF);
         int iTagHdr = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_HDR);
         int iTagCook = TemplateCompiler.fourByteToInt(TemplateCompiler.OP_COOK);

         // Each pass emits one row, plus the extra source text for LINE. The loop ends only
         // through the break below or an exception.
         do {

            // Written before the read, so the offset shows where the opcode starts. When the
            // stream is exhausted this still writes one last offset, with nothing after it on that
            // row.
            writeOffset(m_iTotalRead);

            // Read next opcode
            iBytesRead = readBytes(baFourBuf);
            // Stops on end of stream, where read returns -1, and also when only zero or one byte
            // arrives.
            if (iBytesRead < 2) break;
            // Converted the same way as the tags above, so a plain int comparison finds the
            // opcode.
            iOpcode = TemplateCompiler.fourByteToInt(baFourBuf);

            // For example, the value 0x1a2b gives "1a2b", which writeHex then zero-pads to eight
            // digits.
            sOpcode = Integer.toHexString(iOpcode);

            // The first tag that equals the opcode wins. Any value that matches no tag falls
            // through to op_UNKNOWN.
            if (iOpcode == iTagNop)
               op_NOP(sOpcode);
            else if (iOpcode == iTagOut)
               op_OUT(sOpcode);
            else if (iOpcode == iTagPush)
               op_PUSH(sOpcode);
            else if (iOpcode == iTagAdd)
               op_ADD(sOpcode);
            else if (iOpcode == iTagSub)
               op_SUB(sOpcode);
            else if (iOpcode == iTagMult)
               op_MULT(sOpcode);
            else if (iOpcode == iTagDiv)
               op_DIV(sOpcode);
            else if (iOpcode == iTagMod)
               op_MOD(sOpcode);
            else if (iOpcode == iTagSet)
               op_SET(sOpcode);
            else if (iOpcode == iTagSetg)
               op_SETG(sOpcode);
            else if (iOpcode == iTagPrn)
               op_PRN(sOpcode);
            else if (iOpcode == iTagCat)
               op_CAT(sOpcode);
            else if (iOpcode == iTagQuit)
               op_QUIT(sOpcode);
            else if (iOpcode == iTagFlsh)
               op_FLSH(sOpcode);
            else if (iOpcode == iTagDump)
               op_DUMP(sOpcode);
            else if (iOpcode == iTagRepl)
               op_REPL(sOpcode);
            else if (iOpcode == iTagInc)
               op_INC(sOpcode);
            else if (iOpcode == iTagDec)
               op_DEC(sOpcode);
            else if (iOpcode == iTagStab)
               op_STAB(sOpcode);
            else if (iOpcode == iTagDef)
               op_DEF(sOpcode);
            else if (iOpcode == iTagJz)
               op_JZ(sOpcode);
            else if (iOpcode == iTagJnz)
               op_JNZ(sOpcode);
            else if (iOpcode == iTagJmp)
               op_JMP(sOpcode);
            else if (iOpcode == iTagCmp)
               op_CMP(sOpcode);
            else if (iOpcode == iTagBand)
               op_BAND(sOpcode);
            else if (iOpcode == iTagBor)
               op_BOR(sOpcode);
            else if (iOpcode == iTagFnc)
               op_FNC(sOpcode);
            else if (iOpcode == iTagIdxv)
               op_IDXV(sOpcode);
            else if (iOpcode == iTagNot)
               op_NOT(sOpcode);
            else if (iOpcode == iTagTst)
               op_TST(sOpcode);
            else if (iOpcode == iTagDref)
               op_DREF(sOpcode);
            else if (iOpcode == iTagHdr)
               op_HDR(sOpcode);
            else if (iOpcode == iTagCook)
               op_COOK(sOpcode);
            else if (iOpcode == iTagLine)
               op_LINE(sOpcode);
            else if (iOpcode == iTagIncl)
               op_INCL(sOpcode);
            else if (iOpcode == iTagEoin)
               op_EOIN(sOpcode);
            else
               op_UNKNOWN(sOpcode);

         } while (true);

      } catch (IOException e) {}

   }

   /**
    * Uses a single read call, which may fill less than the whole array. Callers decode the buffer
    * whatever count comes back, and the count is added to the running offset.
    */
   int readBytes(byte[] ba) throws IOException {
      int iBytes = 0;
      iBytes = m_is.read(ba);
      m_iTotalRead += iBytes;
      return iBytes;
   }

   /**
    * Rows for opcodes without operands pass null to writeHex, which pads the operand column with
    * spaces so later columns line up with operand rows.
    */
   void op_NOP(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("NOP");
      writeStringParam(null);
      writeComment(null);
   }

   /**
    * Reads a four-byte symbol-table index. It prints the index in hex, the entry's name in the
    * param column and its value in the comment column.
    */
   void op_PUSH(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iSymTabIndex = 0;
      SymbolTableEntry st;
      String sParam;
      String sComment;

      iBytesRead = readBytes(baFourBuf);
      iSymTabIndex = TemplateCompiler.fourByteToInt(baFourBuf);

      sParam = Integer.toHexString(iSymTabIndex);
      // An index outside the Vector throws ArrayIndexOutOfBoundsException. That is not an
      // IOException, so it escapes the constructor.
      st = (SymbolTableEntry) m_vSymTab.elementAt(iSymTabIndex);
      writeHex(sOpcode, sParam);
      writeStringOpcode("PUSH");
      writeStringParam(st.getName().toString());

      sComment = st.getValue().toString();
      writeComment(sComment);

   }

   /**
    * Reads a four-byte length, then consumes that many payload bytes so the next opcode is read
    * from the right place. The payload itself is not printed.
    */
   void op_OUT(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytes = 0;
      int iBytesRead = 0;
      String sParam;
      String sComment;

      iBytesRead = readBytes(baFourBuf);
      iBytes = TemplateCompiler.fourByteToInt(baFourBuf);

      // The param column shows the length in hex and the comment shows it in decimal. For example,
      // a length of 0x20 gives "20" and "Output 32 bytes".
      sParam = Integer.toHexString(iBytes);
      sComment = Integer.toHexString(iBytes);
      byte[] baByteBuf = new byte[iBytes];
      iBytesRead = readBytes(baByteBuf);

      writeHex(sOpcode, sParam);
      writeStringOpcode("OUT");
      writeStringParam(sComment);
      writeComment("Output " + iBytes + " bytes");

   }

   /**
    * ADD through DUMP, INC, DEC, STAB, DEF, CMP, BAND, BOR and NOT read no operands and differ
    * only in their mnemonic.
    */
   void op_ADD(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("ADD");
      writeStringParam(null);
      writeComment(null);
   }

   void op_SUB(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("SUB");
      writeStringParam(null);
      writeComment(null);
   }

   void op_MULT(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("MULT");
      writeStringParam(null);
      writeComment(null);
   }

   void op_DIV(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("DIV");
      writeStringParam(null);
      writeComment(null);
   }

   void op_MOD(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("MOD");
      writeStringParam(null);
      writeComment(null);
   }

   void op_SET(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("SET");
      writeStringParam(null);
      writeComment(null);
   }

   void op_SETG(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("SETG");
      writeStringParam(null);
      writeComment(null);
   }

   void op_PRN(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("PRN");
      writeStringParam(null);
      writeComment(null);
   }

   void op_CAT(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("CAT");
      writeStringParam(null);
      writeComment(null);
   }

   void op_QUIT(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("QUIT");
      writeStringParam(null);
      writeComment(null);
   }

   void op_FLSH(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("FLSH");
      writeStringParam(null);
      writeComment(null); 
   }
   
   void op_DUMP(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("DUMP");
      writeStringParam(null);
      writeComment(null);
   }

   /**
    * Reads one four-byte count and shows it in hex in both the hex column and the param column.
    */
   void op_REPL(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iCount = 0;
      String sParam;

      iBytesRead = readBytes(baFourBuf); // get replace count
      iCount = TemplateCompiler.fourByteToInt(baFourBuf);

      sParam = Integer.toHexString(iCount);
      writeHex(sOpcode, sParam);
      writeStringOpcode("REPL");
      writeStringParam(sParam);
      writeComment(null);

   }

   void op_INC(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("INC");
      writeStringParam(null);
      writeComment(null);
   }

   void op_DEC(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("DEC");
      writeStringParam(null);
      writeComment(null);
   }

   void op_STAB(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("STAB");
      writeStringParam(null);
      writeComment(null);
   }

   void op_DEF(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("DEF");
      writeStringParam(null);
      writeComment(null);
   }

   /**
    * Reads one four-byte operand and prints it in hex twice. JNZ and JMP below follow the same
    * steps and differ only in their mnemonic.
    */
   void op_JZ(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iAddress = 0;
      String sParam;

      iBytesRead = readBytes(baFourBuf); //get address to jump to
      iAddress = TemplateCompiler.fourByteToInt(baFourBuf);

      sParam = Integer.toHexString(iAddress);
      writeHex(sOpcode, sParam);
      writeStringOpcode("JZ");
      writeStringParam(sParam);
      writeComment(null);

   }

   void op_JNZ(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iAddress = 0;
      String sParam;

      iBytesRead = readBytes(baFourBuf); //get address to jump to
      iAddress = TemplateCompiler.fourByteToInt(baFourBuf);

      sParam = Integer.toHexString(iAddress);
      writeHex(sOpcode, sParam);
      writeStringOpcode("JNZ");
      writeStringParam(sParam);
      writeComment(null);

   }

   void op_JMP(String sOpcode) throws IOException{

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iAddress = 0;
      String sParam;

      iBytesRead = readBytes(baFourBuf); //get address to jump to
      iAddress = TemplateCompiler.fourByteToInt(baFourBuf);

      sParam = Integer.toHexString(iAddress);
      writeHex(sOpcode, sParam);
      writeStringOpcode("JMP");
      writeStringParam(sParam);
      writeComment(null);

   }

   void op_CMP(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("CMP");
      writeStringParam(null);
      writeComment(null);
   }

   void op_BAND(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("BAND");
      writeStringParam(null);
      writeComment(null);
   }

   void op_BOR(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("BOR");
      writeStringParam(null);
      writeComment(null);
   }

   /**
    * The comment column gets whatever TemplateCompiler.getFunctionName returns for the four-byte
    * id.
    */
   void op_FNC(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iFunctionId = 0;
      String sParam;

      iBytesRead = readBytes(baFourBuf); // get function id
      iFunctionId = TemplateCompiler.fourByteToInt(baFourBuf);

      sParam = Integer.toHexString(iFunctionId);
      writeHex(sOpcode, sParam);
      writeStringOpcode("FNC");
      writeStringParam(sParam);
      writeComment(TemplateCompiler.getFunctionName(iFunctionId));

   }

   /**
    * Decoded exactly like PUSH: an index into m_vSymTab, with the entry's name and value printed.
    */
   void op_IDXV(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iSymTabIndex = 0;
      SymbolTableEntry st;
      String sParam;
      String sComment;

      iBytesRead = readBytes(baFourBuf);
      iSymTabIndex = TemplateCompiler.fourByteToInt(baFourBuf);

      sParam = Integer.toHexString(iSymTabIndex);
      st = (SymbolTableEntry) m_vSymTab.elementAt(iSymTabIndex);
      writeHex(sOpcode, sParam);
      writeStringOpcode("IDXV");
      writeStringParam(st.getName().toString());

      sComment = st.getValue().toString();
      writeComment(sComment);

   }

   void op_NOT(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("NOT");
      writeStringParam(null);
      writeComment(null);
   }

   /**
    * The four-byte count appears in hex in the param column and again in the comment.
    */
   void op_TST(String sOpcode) throws IOException{

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iPopCount = 0;
      String sParam;

      iBytesRead = readBytes(baFourBuf); // get pop count
      iPopCount = TemplateCompiler.fourByteToInt(baFourBuf);

      sParam = Integer.toHexString(iPopCount);
      writeHex(sOpcode, sParam);
      writeStringOpcode("TST");
      writeStringParam(sParam);
      writeComment("Test top of stack for " + sParam);

   }

   /**
    * Reads a four-byte mode. Only a mode of 0 is labelled VAR; any other value is labelled STRING.
    */
   void op_DREF(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iDrefMode = 0;

      iBytesRead = readBytes(baFourBuf); // get mode
      iDrefMode = TemplateCompiler.fourByteToInt(baFourBuf);

      String sParam = Integer.toHexString(iDrefMode);
      writeHex(sOpcode, sParam);
      writeStringOpcode("DREF");
      writeStringParam(sParam);
      if (iDrefMode == 0) writeComment("VAR lookup of var on stack");
      else writeComment("STRING lookup of var on stack");

   }

   /**
    * HDR and COOK read no operands and differ only in their fixed comment text.
    */
   void op_HDR(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("HDR");
      writeStringParam(null);
      writeComment("Set header for transaction back to browser");
   }

   void op_COOK(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("COOK");
      writeStringParam(null);
      writeComment("Set cookie for browser");
   }

   /**
    * Reads a line number, then a byte length, then that many bytes of source text. It prints a
    * normal row followed by the text on its own line.
    */
   void op_LINE(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iLineNumber = 0;
      int iBytes = 0;
      String sParam;
      String sComment;

      iBytesRead = readBytes(baFourBuf);
      iLineNumber = TemplateCompiler.fourByteToInt(baFourBuf);

      // The shared buffer is refilled here, so the line number must already have been converted
      // above.
      iBytesRead = readBytes(baFourBuf);
      iBytes = TemplateCompiler.fourByteToInt(baFourBuf);
      byte[] baByteBuf = new byte[iBytes];

      sParam = Integer.toHexString(iBytes);
      iBytesRead = readBytes(baByteBuf);

      writeHex(sOpcode, sParam);
      writeStringOpcode("LINE");
      writeStringParam(sParam);
      writeComment(null);

      sComment = " <<<<< Line: " + iLineNumber + ": ";
      m_os.write(sComment.getBytes());
      // Source bytes are copied as is, with no charset conversion.
      m_os.write(baByteBuf);
      sComment = " >>>>>\n\n";
      m_os.write(sComment.getBytes());

   }

   /**
    * Reads a four-byte length and then that many bytes, which are printed in the param column as
    * the include name.
    */
   void op_INCL(String sOpcode) throws IOException {

      byte[] baFourBuf = new byte[4];
      int iBytesRead = 0;
      int iBytes = 0;
      String sParam;
      String sComment;

      iBytesRead = readBytes(baFourBuf);
      iBytes = TemplateCompiler.fourByteToInt(baFourBuf);
      byte[] baByteBuf = new byte[iBytes];

      sParam = Integer.toHexString(iBytes);
      iBytesRead = readBytes(baByteBuf);

      writeHex(sOpcode, sParam);
      writeStringOpcode("INCL");
      // Decoded with the platform default charset. A long name is not cut off, so it pushes the
      // comment column to the right.
      writeStringParam(new String(baByteBuf));
      sComment = "Include file";
      writeComment(sComment);

   }

   void op_EOIN(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("EOIN");
      writeStringParam(null);
      writeComment("End of include file");
   }

   /**
    * Reads no operand bytes, so the next four bytes in the stream are treated as the next opcode.
    */
   void op_UNKNOWN(String sOpcode) throws IOException {
      writeHex(sOpcode, null);
      writeStringOpcode("UNKN");
      writeStringParam(null);
      writeComment(null);
   }

   /**
    * Writes the offset as eight zero-padded hex digits. For example, 28 becomes "1c", the padding
    * is cut to six zeros, and the output is "0x0000001c  ".
    */
   void writeOffset(int iOffset) throws IOException {

      String sBuffer = "00000000";
      String sOffset = Integer.toHexString(iOffset);
      StringBuffer sb = new StringBuffer(sBuffer);
      // An int never exceeds eight hex digits, so the new length never drops below zero; negative
      // values print all eight digits.
      sb.setLength(sb.length() - sOffset.length());
      sBuffer = "0x" + sb.toString() + sOffset + "  ";
      m_os.write(sBuffer.getBytes());

   }

   /**
    * Pads the opcode to eight hex digits and the operand to eight digits, or to eight spaces when
    * there is none. For example, "1a2b" with "10" gives "0x00001a2b 00000010  ".
    */
   void writeHex(String sOpcode, String sParam) throws IOException {

      String sOpcodeBuffer = "00000000";
      String sParamBuffer = null;
      // A missing operand becomes an empty string padded to eight spaces, which keeps the column
      // width the same as for eight digits.
      if (sParam == null) {
         sParam = "";
         sParamBuffer = "        ";
      } else {
         sParamBuffer = "00000000";
      }
      StringBuffer sb = new StringBuffer(sOpcodeBuffer);
      sb.setLength(sb.length() - sOpcode.length());
      sOpcodeBuffer = sb.toString();
      sb = new StringBuffer(sParamBuffer);
      // Callers pass only hex forms of ints, at most eight characters, so the padding length stays
      // non-negative.
      sb.setLength(sb.length() - sParam.length());
      sParamBuffer = sb.toString();
      sOpcodeBuffer = "0x" + sOpcodeBuffer + sOpcode + " " + sParamBuffer +
                      sParam + "  ";
      m_os.write(sOpcodeBuffer.getBytes());

   }

   /**
    * Left-justifies the mnemonic in four characters and adds two spaces. For example, "JZ" becomes
    * "JZ" followed by four spaces. Longer text is not truncated.
    */
   void writeStringOpcode(String sOpcode) throws IOException {

      int iMax = 4;
      int iJ;
      StringBuffer sb = new StringBuffer();
      sb.append(sOpcode);
      iJ = sb.length();
      while (iJ < iMax) {
         sb.append(' ');
         iJ = sb.length();
      }
      sOpcode = sb.toString() + "  ";
      m_os.write(sOpcode.getBytes());

   }

   /**
    * Left-justifies the parameter in fifteen characters plus one separating space, with null
    * treated as empty. Longer symbol names or include names are kept whole, which shifts that
    * row's comment.
    */
   void writeStringParam(String sParam) throws IOException {

      int iMax = 15;
      int iJ;
      if (sParam == null)
         sParam = "";
      StringBuffer sb = new StringBuffer();
      sb.append(sParam);
      iJ = sb.length();
      while (iJ < iMax) {
         sb.append(' ');
         iJ = sb.length();
      }
      sb.append(' ');
      sParam = sb.toString();
      m_os.write(sParam.getBytes());

   }

   /**
    * Ends every row. It writes "; ", the text (empty when null) and a newline.
    */
   void writeComment(String sComment) throws IOException {
      if (sComment == null)
         sComment = "";
      sComment = "; " + sComment + "\n";
      m_os.write(sComment.getBytes());
   }



}
