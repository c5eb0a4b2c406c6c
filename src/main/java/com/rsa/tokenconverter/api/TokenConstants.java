/*
 * Describes a fixed binary layout as twenty field lengths held in FIELD_LENGTHS, with index
 * constants naming positions and helpers deriving offsets and span lengths. With the listed sizes,
 * the header span (indices 0 to 5) is 83 bytes, the tail span (indices 6 to 18) is 160 bytes, and
 * the total length is 176 + 83 + 32 = 291. The last field is placed right after BASE_LENGTH plus
 * the header, so its offset is 259 rather than the sum of the fields before it.
 */
package com.rsa.tokenconverter.api;

public class TokenConstants
{
    public static final int VERSION_LENGTH = 3;
    public static final int KEY_LENGTH = 16;
    public static final int BASE_LENGTH = 176;
    /**
     * Several names share an index: E and K are 0, J and L are 5, M and Z are 6, Y and A are 18, B
     * and C are 19.
     */
    public static final int FIELD_INDEX_E = 0;
    public static final int FIELD_INDEX_F = 1;
    public static final int FIELD_INDEX_G = 2;
    public static final int FIELD_INDEX_H = 3;
    public static final int FIELD_INDEX_I = 4;
    public static final int FIELD_INDEX_J = 5;
    public static final int FIELD_INDEX_K = 0;
    public static final int FIELD_INDEX_L = 5;
    public static final int FIELD_INDEX_M = 6;
    public static final int FIELD_INDEX_N = 7;
    public static final int FIELD_INDEX_O = 8;
    public static final int FIELD_INDEX_P = 9;
    public static final int FIELD_INDEX_Q = 10;
    public static final int FIELD_INDEX_R = 11;
    public static final int FIELD_INDEX_S = 12;
    public static final int FIELD_INDEX_T = 13;
    public static final int FIELD_INDEX_U = 14;
    public static final int FIELD_INDEX_V = 15;
    public static final int FIELD_INDEX_W = 16;
    public static final int FIELD_INDEX_X = 17;
    public static final int FIELD_INDEX_Y = 18;
    public static final int FIELD_INDEX_Z = 6;
    public static final int FIELD_INDEX_A = 18;
    public static final int FIELD_INDEX_B = 19;
    public static final int FIELD_INDEX_C = 19;
    private static final int PART_D_SIZE = 1;
    private static final int PART_E_SIZE = 1;
    private static final int PART_F_SIZE = 1;
    private static final int PART_G_SIZE = 32;
    private static final int PART_H_SIZE = 32;
    private static final int PART_I_SIZE = 16;
    private static final int PART_J_SIZE = 16;
    private static final int PART_K_SIZE = 16;
    private static final int PART_L_SIZE = 1;
    private static final int PART_M_SIZE = 1;
    private static final int PART_N_SIZE = 1;
    private static final int PART_O_SIZE = 1;
    private static final int PART_P_SIZE = 1;
    private static final int PART_Q_SIZE = 1;
    private static final int PART_R_SIZE = 8;
    private static final int PART_S_SIZE = 8;
    private static final int PART_T_SIZE = 8;
    private static final int PART_U_SIZE = 2;
    private static final int PART_V_SIZE = 96;
    private static final int PART_W_SIZE = 32;
    /**
     * Entry i holds the byte length of field i, in the order fixed by the static initializer.
     */
    public static final int[] FIELD_LENGTHS;
    public static final String LABEL;
    
    /**
     * Indices above 19 return -1, and a negative index skips the loop and returns 0; for example,
     * getOffset(5) = 1+1+1+32+32 = 83.
     */
    public static final int getOffset(final int partIndex) {
        if (partIndex > TokenConstants.FIELD_INDEX_C) {
            return -1;
        }
        int offset = 0;
        if (partIndex == TokenConstants.FIELD_INDEX_C) {
            // For index 19 the offset is 176 + 83 = 259, not the running sum of 243.
            offset = BASE_LENGTH + getHeaderLength();
        }
        else {
            for (int i = 0; i < partIndex; ++i) {
                offset += TokenConstants.FIELD_LENGTHS[i];
            }
        }
        return offset;
    }
    
    public static final int getTailLength() {
        int length = 0;
        // Sums indices 6 through 18 inclusive: 16+16, plus six 1s, plus 8+8+8, plus 2 and 96,
        // giving 160.
        for (int i = TokenConstants.FIELD_INDEX_Z; i <= TokenConstants.FIELD_INDEX_A; ++i) {
            length += TokenConstants.FIELD_LENGTHS[i];
        }
        return length;
    }
    
    public static final int getHeaderLength() {
        int length = 0;
        // Sums indices 0 through 5 inclusive: 1+1+1+32+32+16 = 83.
        for (int i = TokenConstants.FIELD_INDEX_E; i <= TokenConstants.FIELD_INDEX_L; ++i) {
            length += TokenConstants.FIELD_LENGTHS[i];
        }
        return length;
    }
    
    public static final int getTotalLength() {
        // Gives 176 + 83 + 32 = 291, which is getOffset(19) plus the length of field 19.
        return BASE_LENGTH + getHeaderLength() + TokenConstants.FIELD_LENGTHS[TokenConstants.FIELD_INDEX_C];
    }
    
    // Reverses the XOR masking applied to the string constants.
    private static String decode(final String value) {
        // Masks cycle by index modulo 5 through 78, 64, 101, 9 and 125.
        final char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 64;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 9;
                    break;
                default:
                    mask = 125;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    static {
        LABEL = decode("");
        // Array order defines the layout; reordering it shifts every offset and length the helpers
        // compute.
        FIELD_LENGTHS = new int[] { PART_D_SIZE, PART_E_SIZE, PART_F_SIZE, PART_G_SIZE, PART_H_SIZE,
                PART_I_SIZE, PART_J_SIZE, PART_K_SIZE, PART_L_SIZE, PART_M_SIZE, PART_N_SIZE, PART_O_SIZE,
                PART_P_SIZE, PART_Q_SIZE, PART_R_SIZE, PART_S_SIZE, PART_T_SIZE, PART_U_SIZE, PART_V_SIZE,
                PART_W_SIZE };
    }
}
