/*
 * Computes a 16-byte MD2 digest incrementally. update gathers input in a 16-byte buffer and runs
 * MD2Transform on every full block, which mixes that block into the running state and checksum
 * through the PI_SUBST table. computeCurrent pads the partial block, hashes the checksum as one
 * last block and copies the state into digestBits. All running data sits in per-instance arrays
 * that init replaces, so a new digest needs init first.
 */
package com.novell.service.security.net.ssl;

class MD2
    extends MessageDigest
{
    /**
     * Scratch for MD2Transform, laid out as state, then block, then their XOR, 16 bytes each, and
     * cleared after each transform.
     */
    private byte[] x = new byte[48];
    byte[] pad;
    /**
     * These four must keep no field initializer: init() assigns them from the superclass
     * constructor, before initializers in this class run, so an initializer would replace those
     * arrays. buffer holds the 0 to 15 bytes of an unfinished block, and count says how many.
     */
    private byte[] buffer;
    private int count;
    /**
     * Running checksum, updated from every block in MD2Transform.
     */
    private byte[] checksum;
    private byte[] state;
    public static final int A_MD2_DIGEST_LEN = 16;

    /**
     * 256-entry table indexed by a byte masked to 0..255, filled once when the class loads and
     * shared by all instances.
     */
    static short[] PI_SUBST;
    static
    {
        PI_SUBST = new short[256];
        PI_SUBST[0] = 41; PI_SUBST[1] = 46; PI_SUBST[2] = 67; PI_SUBST[3] = 201; PI_SUBST[4] = 162;
        PI_SUBST[5] = 216; PI_SUBST[6] = 124; PI_SUBST[7] = 1; PI_SUBST[8] = 61; PI_SUBST[9] = 54;
        PI_SUBST[10] = 84; PI_SUBST[11] = 161; PI_SUBST[12] = 236; PI_SUBST[13] = 240; PI_SUBST[14] = 6;
        PI_SUBST[15] = 19; PI_SUBST[16] = 98; PI_SUBST[17] = 167; PI_SUBST[18] = 5; PI_SUBST[19] = 243;
        PI_SUBST[20] = 192; PI_SUBST[21] = 199; PI_SUBST[22] = 115; PI_SUBST[23] = 140; PI_SUBST[24] = 152;
        PI_SUBST[25] = 147; PI_SUBST[26] = 43; PI_SUBST[27] = 217; PI_SUBST[28] = 188; PI_SUBST[29] = 76;
        PI_SUBST[30] = 130; PI_SUBST[31] = 202; PI_SUBST[32] = 30; PI_SUBST[33] = 155; PI_SUBST[34] = 87;
        PI_SUBST[35] = 60; PI_SUBST[36] = 253; PI_SUBST[37] = 212; PI_SUBST[38] = 224; PI_SUBST[39] = 22;
        PI_SUBST[40] = 103; PI_SUBST[41] = 66; PI_SUBST[42] = 111; PI_SUBST[43] = 24; PI_SUBST[44] = 138;
        PI_SUBST[45] = 23; PI_SUBST[46] = 229; PI_SUBST[47] = 18; PI_SUBST[48] = 190; PI_SUBST[49] = 78;
        PI_SUBST[50] = 196; PI_SUBST[51] = 214; PI_SUBST[52] = 218; PI_SUBST[53] = 158; PI_SUBST[54] = 222;
        PI_SUBST[55] = 73; PI_SUBST[56] = 160; PI_SUBST[57] = 251; PI_SUBST[58] = 245; PI_SUBST[59] = 142;
        PI_SUBST[60] = 187; PI_SUBST[61] = 47; PI_SUBST[62] = 238; PI_SUBST[63] = 122; PI_SUBST[64] = 169;
        PI_SUBST[65] = 104; PI_SUBST[66] = 121; PI_SUBST[67] = 145; PI_SUBST[68] = 21; PI_SUBST[69] = 178;
        PI_SUBST[70] = 7; PI_SUBST[71] = 63; PI_SUBST[72] = 148; PI_SUBST[73] = 194; PI_SUBST[74] = 16;
        PI_SUBST[75] = 137; PI_SUBST[76] = 11; PI_SUBST[77] = 34; PI_SUBST[78] = 95; PI_SUBST[79] = 33;
        PI_SUBST[80] = 128; PI_SUBST[81] = 127; PI_SUBST[82] = 93; PI_SUBST[83] = 154; PI_SUBST[84] = 90;
        PI_SUBST[85] = 144; PI_SUBST[86] = 50; PI_SUBST[87] = 39; PI_SUBST[88] = 53; PI_SUBST[89] = 62;
        PI_SUBST[90] = 204; PI_SUBST[91] = 231; PI_SUBST[92] = 191; PI_SUBST[93] = 247; PI_SUBST[94] = 151;
        PI_SUBST[95] = 3; PI_SUBST[96] = 255; PI_SUBST[97] = 25; PI_SUBST[98] = 48; PI_SUBST[99] = 179;
        PI_SUBST[100] = 72; PI_SUBST[101] = 165; PI_SUBST[102] = 181; PI_SUBST[103] = 209; PI_SUBST[104] = 215;
        PI_SUBST[105] = 94; PI_SUBST[106] = 146; PI_SUBST[107] = 42; PI_SUBST[108] = 172; PI_SUBST[109] = 86;
        PI_SUBST[110] = 170; PI_SUBST[111] = 198; PI_SUBST[112] = 79; PI_SUBST[113] = 184; PI_SUBST[114] = 56;
        PI_SUBST[115] = 210; PI_SUBST[116] = 150; PI_SUBST[117] = 164; PI_SUBST[118] = 125; PI_SUBST[119] = 182;
        PI_SUBST[120] = 118; PI_SUBST[121] = 252; PI_SUBST[122] = 107; PI_SUBST[123] = 226; PI_SUBST[124] = 156;
        PI_SUBST[125] = 116; PI_SUBST[126] = 4; PI_SUBST[127] = 241; PI_SUBST[128] = 69; PI_SUBST[129] = 157;
        PI_SUBST[130] = 112; PI_SUBST[131] = 89; PI_SUBST[132] = 100; PI_SUBST[133] = 113; PI_SUBST[134] = 135;
        PI_SUBST[135] = 32; PI_SUBST[136] = 134; PI_SUBST[137] = 91; PI_SUBST[138] = 207; PI_SUBST[139] = 101;
        PI_SUBST[140] = 230; PI_SUBST[141] = 45; PI_SUBST[142] = 168; PI_SUBST[143] = 2; PI_SUBST[144] = 27;
        PI_SUBST[145] = 96; PI_SUBST[146] = 37; PI_SUBST[147] = 173; PI_SUBST[148] = 174; PI_SUBST[149] = 176;
        PI_SUBST[150] = 185; PI_SUBST[151] = 246; PI_SUBST[152] = 28; PI_SUBST[153] = 70; PI_SUBST[154] = 97;
        PI_SUBST[155] = 105; PI_SUBST[156] = 52; PI_SUBST[157] = 64; PI_SUBST[158] = 126; PI_SUBST[159] = 15;
        PI_SUBST[160] = 85; PI_SUBST[161] = 71; PI_SUBST[162] = 163; PI_SUBST[163] = 35; PI_SUBST[164] = 221;
        PI_SUBST[165] = 81; PI_SUBST[166] = 175; PI_SUBST[167] = 58; PI_SUBST[168] = 195; PI_SUBST[169] = 92;
        PI_SUBST[170] = 249; PI_SUBST[171] = 206; PI_SUBST[172] = 186; PI_SUBST[173] = 197; PI_SUBST[174] = 234;
        PI_SUBST[175] = 38; PI_SUBST[176] = 44; PI_SUBST[177] = 83; PI_SUBST[178] = 13; PI_SUBST[179] = 110;
        PI_SUBST[180] = 133; PI_SUBST[181] = 40; PI_SUBST[182] = 132; PI_SUBST[183] = 9; PI_SUBST[184] = 211;
        PI_SUBST[185] = 223; PI_SUBST[186] = 205; PI_SUBST[187] = 244; PI_SUBST[188] = 65; PI_SUBST[189] = 129;
        PI_SUBST[190] = 77; PI_SUBST[191] = 82; PI_SUBST[192] = 106; PI_SUBST[193] = 220; PI_SUBST[194] = 55;
        PI_SUBST[195] = 200; PI_SUBST[196] = 108; PI_SUBST[197] = 193; PI_SUBST[198] = 171; PI_SUBST[199] = 250;
        PI_SUBST[200] = 36; PI_SUBST[201] = 225; PI_SUBST[202] = 123; PI_SUBST[203] = 8; PI_SUBST[204] = 12;
        PI_SUBST[205] = 189; PI_SUBST[206] = 177; PI_SUBST[207] = 74; PI_SUBST[208] = 120; PI_SUBST[209] = 136;
        PI_SUBST[210] = 149; PI_SUBST[211] = 139; PI_SUBST[212] = 227; PI_SUBST[213] = 99; PI_SUBST[214] = 232;
        PI_SUBST[215] = 109; PI_SUBST[216] = 233; PI_SUBST[217] = 203; PI_SUBST[218] = 213; PI_SUBST[219] = 254;
        PI_SUBST[220] = 59; PI_SUBST[222] = 29; PI_SUBST[223] = 57; PI_SUBST[224] = 242; PI_SUBST[225] = 239;
        PI_SUBST[226] = 183; PI_SUBST[227] = 14; PI_SUBST[228] = 102; PI_SUBST[229] = 88; PI_SUBST[230] = 208;
        PI_SUBST[231] = 228; PI_SUBST[232] = 166; PI_SUBST[233] = 119; PI_SUBST[234] = 114; PI_SUBST[235] = 248;
        PI_SUBST[236] = 235; PI_SUBST[237] = 117; PI_SUBST[238] = 75; PI_SUBST[239] = 10; PI_SUBST[240] = 49;
        PI_SUBST[241] = 68; PI_SUBST[242] = 80; PI_SUBST[243] = 180; PI_SUBST[244] = 143; PI_SUBST[245] = 237;
        PI_SUBST[246] = 31; PI_SUBST[247] = 26; PI_SUBST[248] = 219; PI_SUBST[249] = 153; PI_SUBST[250] = 141;
        PI_SUBST[251] = 51; PI_SUBST[252] = 159; PI_SUBST[253] = 17; PI_SUBST[254] = 131; PI_SUBST[255] = 20;
    }

    /**
     * Example: with count 10 and j 30, the first 6 bytes complete the buffer and are transformed,
     * input bytes 6 to 21 are transformed straight from input, and the last 8 go to buffer[0..7],
     * leaving count 8.
     */
    public synchronized void update(byte input[], int i, int j)
    {
        digestValid = false;
        if(j == 0)
            return;
        int k = count;
        // Parsed as (count + j) & 0xf, which is the fill level after this call because whole
        // blocks are always consumed.
        count = count + j & 0xf;
        // l is the room left in buffer.
        int l = 16 - k;
        int i1 = 0;
        if(j >= l)
        {
            System.arraycopy(input, i, buffer, k, l);
            MD2Transform(state, checksum, buffer, 0);
            // i1 + 15 < j holds while a whole 16-byte block remains from offset i1.
            for(i1 = l; i1 + 15 < j; i1 += 16)
                MD2Transform(state, checksum, input, i + i1);

            k = 0;
        }
        // When j < l nothing was transformed, so i1 stays 0 and k stays count, and all j bytes are
        // appended after the buffered ones.
        System.arraycopy(input, i + i1, buffer, k, j - i1);
    }

    public void update(byte b)
    {
        byte single[] = {
            b
        };
        update(single, 0, 1);
    }

    public void init()
    {
        state = new byte[16];
        checksum = new byte[16];
        buffer = new byte[16];
        digestBits = new byte[16];
        count = 0;
    }

    /**
     * Each padding byte equals the padding length: count 13 gives three bytes of 3, and an empty
     * buffer gives sixteen bytes of 16, so padding always fills the block exactly.
     */
    public synchronized void computeCurrent()
    {
        int i = 16 - count;
        for(int j = 0; j < i; j++)
            pad[j] = (byte)i;

        update(pad, 0, i);
        // After padding count is 0, so update copies the checksum into buffer before the transform
        // that also changes it; the block hashed is the checksum as it stood.
        update(checksum, 0, 16);
        // The running state is not reset, so later updates continue after the padding; init starts
        // a new digest.
        System.arraycopy(state, 0, digestBits, 0, 16);
    }

    public Object clone()
    {
        // The new instance already has fresh arrays from init via the MessageDigest constructor,
        // so only their contents are copied.
        MD2 md2 = new MD2();
        System.arraycopy(state, 0, md2.state, 0, state.length);
        System.arraycopy(checksum, 0, md2.checksum, 0, checksum.length);
        System.arraycopy(buffer, 0, md2.buffer, 0, buffer.length);
        System.arraycopy(digestBits, 0, md2.digestBits, 0, digestBits.length);
        md2.count = count;
        return md2;
    }

    public String algName()
    {
        return "MD2";
    }

    /**
     * Processes the 16-byte block at block[i]: 18 rounds over the 48-byte x yield the new state,
     * then the block alone updates the checksum.
     */
    private void MD2Transform(byte stateBuf[], byte checksumBuf[], byte block[], int i)
    {
        System.arraycopy(stateBuf, 0, x, 0, 16);
        System.arraycopy(block, i, x, 16, 16);
        for(int j = 0; j < 16; j++)
            x[j + 32] = (byte)(stateBuf[j] ^ block[j + i]);

        short t = 0;
        for(int k = 0; k < 18; k++)
        {
            for(int i1 = 0; i1 < 48; i1++)
                t = x[i1] ^= PI_SUBST[t & 0xff];

            // Between rounds t becomes (t + k) & 0xff, with k the round just finished.
            t = (short)(t + k & 0xff);
        }

        System.arraycopy(x, 0, stateBuf, 0, 16);
        // The checksum chain starts from its own last byte, and each new byte feeds the next
        // lookup.
        byte last = checksumBuf[15];
        for(int i2 = 0; i2 < 16; i2++)
            last = checksumBuf[i2] ^= PI_SUBST[(block[i2 + i] ^ last) & 0xff];

        for(int j2 = 0; j2 < x.length; j2++)
            x[j2] = 0;

    }

    MD2()
    {
        // init() has already run from the MessageDigest constructor; only pad is set here.
        pad = new byte[16];
    }
}
