/*
 * Holds only constants: 94 int arrays named STYLEABLE_01 to STYLEABLE_94, and 264 int constants
 * whose names, STYLEABLE_N_INDEX_k, pair a position k with the array STYLEABLE_N. There are no
 * methods and no state beyond these fields, so every use is a plain read: a caller picks an array,
 * then reads one element at the matching INDEX position. Every INDEX constant's value equals the
 * number after INDEX in its name and is below the length of its same-numbered array. The INDEX
 * fields are compile-time constants, which javac copies into calling code, so reading one does not
 * initialize this class. The arrays are built in the static initializer the first time any array
 * field is touched.
 */
package app.resources;

/**
 * Attribute id arrays for styled resources, with the positions of single attributes within them.
 */
public final class ResourceIds {
    /**
     * STYLEABLE_13 has two entries, so the constants 0 and 1 cover every position, and
     * STYLEABLE_13[STYLEABLE_13_INDEX_1] yields 2130969104. These are constant variables, so javac
     * copies the literal into each caller. Changing a value here does not change already compiled
     * classes until they are rebuilt.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    /**
     * Seven constants, 0 through 6, for the seven entries of STYLEABLE_19; the last one,
     * STYLEABLE_19_INDEX_6, selects 2130969523. Inserting an entry ahead of an existing one would
     * shift every later element, so each later constant would have to grow by one to keep reading
     * the same id.
     */
    public static final int STYLEABLE_19_INDEX_0 = 0;
    public static final int STYLEABLE_19_INDEX_1 = 1;
    public static final int STYLEABLE_19_INDEX_2 = 2;
    public static final int STYLEABLE_19_INDEX_3 = 3;
    public static final int STYLEABLE_19_INDEX_4 = 4;
    public static final int STYLEABLE_19_INDEX_5 = 5;
    public static final int STYLEABLE_19_INDEX_6 = 6;
    /**
     * STYLEABLE_21 holds twelve entries and gets one constant for each position from 0 to 11.
     * Index 0 gives 2130968648 and index 11 gives 2130969161.
     */
    public static final int STYLEABLE_21_INDEX_0 = 0;
    public static final int STYLEABLE_21_INDEX_1 = 1;
    public static final int STYLEABLE_21_INDEX_2 = 2;
    public static final int STYLEABLE_21_INDEX_3 = 3;
    public static final int STYLEABLE_21_INDEX_4 = 4;
    public static final int STYLEABLE_21_INDEX_5 = 5;
    public static final int STYLEABLE_21_INDEX_6 = 6;
    public static final int STYLEABLE_21_INDEX_7 = 7;
    public static final int STYLEABLE_21_INDEX_8 = 8;
    public static final int STYLEABLE_21_INDEX_9 = 9;
    public static final int STYLEABLE_21_INDEX_10 = 10;
    public static final int STYLEABLE_21_INDEX_11 = 11;
    /**
     * STYLEABLE_22 holds thirteen entries, but these constants stop at 11. Position 12, which
     * holds 2130969293, has no name and can only be reached with a literal 12. Index 11 gives
     * 2130969290.
     */
    public static final int STYLEABLE_22_INDEX_0 = 0;
    public static final int STYLEABLE_22_INDEX_1 = 1;
    public static final int STYLEABLE_22_INDEX_2 = 2;
    public static final int STYLEABLE_22_INDEX_3 = 3;
    public static final int STYLEABLE_22_INDEX_4 = 4;
    public static final int STYLEABLE_22_INDEX_5 = 5;
    public static final int STYLEABLE_22_INDEX_6 = 6;
    public static final int STYLEABLE_22_INDEX_7 = 7;
    public static final int STYLEABLE_22_INDEX_8 = 8;
    public static final int STYLEABLE_22_INDEX_9 = 9;
    public static final int STYLEABLE_22_INDEX_10 = 10;
    public static final int STYLEABLE_22_INDEX_11 = 11;
    /**
     * STYLEABLE_25 has 41 entries, at positions 0 to 40, and no constant names position 1 or
     * position 37. As a worked case, STYLEABLE_25_INDEX_36 reads 2130969290, while the same id
     * sits at 11 in STYLEABLE_22 and at 0 in STYLEABLE_58. An index therefore only has meaning
     * against the array with the same number.
     */
    public static final int STYLEABLE_25_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_3 = 3;
    public static final int STYLEABLE_25_INDEX_4 = 4;
    public static final int STYLEABLE_25_INDEX_5 = 5;
    public static final int STYLEABLE_25_INDEX_6 = 6;
    public static final int STYLEABLE_25_INDEX_7 = 7;
    public static final int STYLEABLE_25_INDEX_8 = 8;
    public static final int STYLEABLE_25_INDEX_9 = 9;
    public static final int STYLEABLE_25_INDEX_10 = 10;
    public static final int STYLEABLE_25_INDEX_11 = 11;
    public static final int STYLEABLE_25_INDEX_12 = 12;
    public static final int STYLEABLE_25_INDEX_13 = 13;
    public static final int STYLEABLE_25_INDEX_14 = 14;
    public static final int STYLEABLE_25_INDEX_15 = 15;
    public static final int STYLEABLE_25_INDEX_16 = 16;
    public static final int STYLEABLE_25_INDEX_17 = 17;
    public static final int STYLEABLE_25_INDEX_18 = 18;
    public static final int STYLEABLE_25_INDEX_19 = 19;
    public static final int STYLEABLE_25_INDEX_20 = 20;
    public static final int STYLEABLE_25_INDEX_21 = 21;
    public static final int STYLEABLE_25_INDEX_22 = 22;
    public static final int STYLEABLE_25_INDEX_23 = 23;
    public static final int STYLEABLE_25_INDEX_24 = 24;
    public static final int STYLEABLE_25_INDEX_25 = 25;
    public static final int STYLEABLE_25_INDEX_26 = 26;
    public static final int STYLEABLE_25_INDEX_27 = 27;
    public static final int STYLEABLE_25_INDEX_28 = 28;
    public static final int STYLEABLE_25_INDEX_29 = 29;
    public static final int STYLEABLE_25_INDEX_30 = 30;
    public static final int STYLEABLE_25_INDEX_31 = 31;
    public static final int STYLEABLE_25_INDEX_32 = 32;
    public static final int STYLEABLE_25_INDEX_33 = 33;
    public static final int STYLEABLE_25_INDEX_34 = 34;
    public static final int STYLEABLE_25_INDEX_35 = 35;
    public static final int STYLEABLE_25_INDEX_36 = 36;
    public static final int STYLEABLE_25_INDEX_38 = 38;
    public static final int STYLEABLE_25_INDEX_39 = 39;
    public static final int STYLEABLE_25_INDEX_40 = 40;
    /**
     * The seven constants 0 to 6 match the seven entries of STYLEABLE_26 one for one; index 4
     * reads 2130969289, the first value past the run 2130968746 to 2130968748.
     */
    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_4 = 4;
    public static final int STYLEABLE_26_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_6 = 6;
    /**
     * STYLEABLE_35 holds 2130968657 and 2130968658 at these two positions. Its first id is also
     * the only entry of STYLEABLE_37, so index 0 reads the same value from both, yet they remain
     * separate arrays.
     */
    public static final int STYLEABLE_35_INDEX_0 = 0;
    public static final int STYLEABLE_35_INDEX_1 = 1;
    /**
     * STYLEABLE_37 has a single element, so INDEX_0 is its only valid position; an index of 1 or
     * more throws ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_37_INDEX_0 = 0;
    /**
     * Both entries of STYLEABLE_38 are named: index 0 gives 2130969025 and index 1 gives
     * 2130969111.
     */
    public static final int STYLEABLE_38_INDEX_0 = 0;
    public static final int STYLEABLE_38_INDEX_1 = 1;
    /**
     * STYLEABLE_41 has three entries. Indices 0 and 1 give 16843017 and 16843264, and index 2
     * gives 2130968968.
     */
    public static final int STYLEABLE_41_INDEX_0 = 0;
    public static final int STYLEABLE_41_INDEX_1 = 1;
    public static final int STYLEABLE_41_INDEX_2 = 2;
    /**
     * STYLEABLE_48 is the consecutive run 2130968641 to 2130968644, so in this array the value at
     * index k is 2130968641 plus k; index 3 gives 2130968644. That arithmetic holds for this array
     * alone.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    public static final int STYLEABLE_48_INDEX_2 = 2;
    public static final int STYLEABLE_48_INDEX_3 = 3;
    /**
     * STYLEABLE_50 has the single entry 16843296. The same id also appears at position 2 of
     * STYLEABLE_72, which has no constants of its own.
     */
    public static final int STYLEABLE_50_INDEX_0 = 0;
    /**
     * STYLEABLE_51 has 21 entries. Its constants cover positions 0 to 16, then jump to 19 and 20.
     * Positions 17 and 18, holding 2130969290 and 2130969293, have no name, and INDEX_20 reads the
     * last value, 2130969383.
     */
    public static final int STYLEABLE_51_INDEX_0 = 0;
    public static final int STYLEABLE_51_INDEX_1 = 1;
    public static final int STYLEABLE_51_INDEX_2 = 2;
    public static final int STYLEABLE_51_INDEX_3 = 3;
    public static final int STYLEABLE_51_INDEX_4 = 4;
    public static final int STYLEABLE_51_INDEX_5 = 5;
    public static final int STYLEABLE_51_INDEX_6 = 6;
    public static final int STYLEABLE_51_INDEX_7 = 7;
    public static final int STYLEABLE_51_INDEX_8 = 8;
    public static final int STYLEABLE_51_INDEX_9 = 9;
    public static final int STYLEABLE_51_INDEX_10 = 10;
    public static final int STYLEABLE_51_INDEX_11 = 11;
    public static final int STYLEABLE_51_INDEX_12 = 12;
    public static final int STYLEABLE_51_INDEX_13 = 13;
    public static final int STYLEABLE_51_INDEX_14 = 14;
    public static final int STYLEABLE_51_INDEX_15 = 15;
    public static final int STYLEABLE_51_INDEX_16 = 16;
    public static final int STYLEABLE_51_INDEX_19 = 19;
    public static final int STYLEABLE_51_INDEX_20 = 20;
    /**
     * Constants for STYLEABLE_53 start at 1. Position 0, holding 16843277, has no name. INDEX_8
     * reads the ninth and last entry, 2130969555.
     */
    public static final int STYLEABLE_53_INDEX_1 = 1;
    public static final int STYLEABLE_53_INDEX_2 = 2;
    public static final int STYLEABLE_53_INDEX_3 = 3;
    public static final int STYLEABLE_53_INDEX_4 = 4;
    public static final int STYLEABLE_53_INDEX_5 = 5;
    public static final int STYLEABLE_53_INDEX_6 = 6;
    public static final int STYLEABLE_53_INDEX_7 = 7;
    public static final int STYLEABLE_53_INDEX_8 = 8;
    /**
     * STYLEABLE_54 has ten entries, named 0 to 9. Its first four values, 16843191 to 16843194, sit
     * one position lower than in STYLEABLE_51, where an extra entry comes first. INDEX_1 here and
     * INDEX_2 there read the same id.
     */
    public static final int STYLEABLE_54_INDEX_0 = 0;
    public static final int STYLEABLE_54_INDEX_1 = 1;
    public static final int STYLEABLE_54_INDEX_2 = 2;
    public static final int STYLEABLE_54_INDEX_3 = 3;
    public static final int STYLEABLE_54_INDEX_4 = 4;
    public static final int STYLEABLE_54_INDEX_5 = 5;
    public static final int STYLEABLE_54_INDEX_6 = 6;
    public static final int STYLEABLE_54_INDEX_7 = 7;
    public static final int STYLEABLE_54_INDEX_8 = 8;
    public static final int STYLEABLE_54_INDEX_9 = 9;
    /**
     * STYLEABLE_56 and STYLEABLE_57 hold identical contents, {2130968698, 2130969521}, and both
     * get constants 0 and 1. They are still distinct objects: == between them is false,
     * Arrays.equals is true, and writing into one leaves the other unchanged.
     */
    public static final int STYLEABLE_56_INDEX_0 = 0;
    public static final int STYLEABLE_56_INDEX_1 = 1;
    public static final int STYLEABLE_57_INDEX_0 = 0;
    public static final int STYLEABLE_57_INDEX_1 = 1;
    /**
     * STYLEABLE_58 is {2130969290, 2130969293}. Those same two ids sit at 36 and 37 in
     * STYLEABLE_25 and at 52 and 53 in STYLEABLE_87.
     */
    public static final int STYLEABLE_58_INDEX_0 = 0;
    public static final int STYLEABLE_58_INDEX_1 = 1;
    /**
     * STYLEABLE_60 equals STYLEABLE_59 with 16842804 put in front. So 16844159 is at index 0 in
     * STYLEABLE_59 but at index 1 in STYLEABLE_60, and the INDEX_1 names of the two arrays read
     * different ids.
     */
    public static final int STYLEABLE_59_INDEX_0 = 0;
    public static final int STYLEABLE_59_INDEX_1 = 1;
    public static final int STYLEABLE_60_INDEX_0 = 0;
    public static final int STYLEABLE_60_INDEX_1 = 1;
    public static final int STYLEABLE_60_INDEX_2 = 2;
    /**
     * STYLEABLE_71 holds only 2130968664, so INDEX_0 is the one valid read.
     */
    public static final int STYLEABLE_71_INDEX_0 = 0;
    /**
     * STYLEABLE_73 runs 2130968818 to 2130968822 and then resumes at 2130968824. So index 4 gives
     * 2130968822, index 5 gives 2130968824, and index 9 gives the last value, 2130968828.
     */
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    public static final int STYLEABLE_73_INDEX_6 = 6;
    public static final int STYLEABLE_73_INDEX_7 = 7;
    public static final int STYLEABLE_73_INDEX_8 = 8;
    public static final int STYLEABLE_73_INDEX_9 = 9;
    /**
     * The eight constants 0 to 7 cover every entry of STYLEABLE_77; index 0 reads 16843039 and
     * index 7 reads 2130969152.
     */
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_77_INDEX_2 = 2;
    public static final int STYLEABLE_77_INDEX_3 = 3;
    public static final int STYLEABLE_77_INDEX_4 = 4;
    public static final int STYLEABLE_77_INDEX_5 = 5;
    public static final int STYLEABLE_77_INDEX_6 = 6;
    public static final int STYLEABLE_77_INDEX_7 = 7;
    /**
     * STYLEABLE_83 has three entries, 16842754, 16842994 and 16843087, and all three positions are
     * named.
     */
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_83_INDEX_1 = 1;
    public static final int STYLEABLE_83_INDEX_2 = 2;
    /**
     * STYLEABLE_84 has 25 entries, named 0 to 24. Its values rise by one from 2130969399 at index
     * 0 to 2130969420 at index 21, then skip 2130969421. Index 22 reads 2130969422 and index 24
     * reads 2130969424.
     */
    public static final int STYLEABLE_84_INDEX_0 = 0;
    public static final int STYLEABLE_84_INDEX_1 = 1;
    public static final int STYLEABLE_84_INDEX_2 = 2;
    public static final int STYLEABLE_84_INDEX_3 = 3;
    public static final int STYLEABLE_84_INDEX_4 = 4;
    public static final int STYLEABLE_84_INDEX_5 = 5;
    public static final int STYLEABLE_84_INDEX_6 = 6;
    public static final int STYLEABLE_84_INDEX_7 = 7;
    public static final int STYLEABLE_84_INDEX_8 = 8;
    public static final int STYLEABLE_84_INDEX_9 = 9;
    public static final int STYLEABLE_84_INDEX_10 = 10;
    public static final int STYLEABLE_84_INDEX_11 = 11;
    public static final int STYLEABLE_84_INDEX_12 = 12;
    public static final int STYLEABLE_84_INDEX_13 = 13;
    public static final int STYLEABLE_84_INDEX_14 = 14;
    public static final int STYLEABLE_84_INDEX_15 = 15;
    public static final int STYLEABLE_84_INDEX_16 = 16;
    public static final int STYLEABLE_84_INDEX_17 = 17;
    public static final int STYLEABLE_84_INDEX_18 = 18;
    public static final int STYLEABLE_84_INDEX_19 = 19;
    public static final int STYLEABLE_84_INDEX_20 = 20;
    public static final int STYLEABLE_84_INDEX_21 = 21;
    public static final int STYLEABLE_84_INDEX_22 = 22;
    public static final int STYLEABLE_84_INDEX_23 = 23;
    public static final int STYLEABLE_84_INDEX_24 = 24;
    /**
     * STYLEABLE_85 has 16 entries. Constants name positions 0 to 10, 12 and 14. Positions 11, 13
     * and 15, holding 16844165, 2130968966 and 2130969458, have no name.
     */
    public static final int STYLEABLE_85_INDEX_0 = 0;
    public static final int STYLEABLE_85_INDEX_1 = 1;
    public static final int STYLEABLE_85_INDEX_2 = 2;
    public static final int STYLEABLE_85_INDEX_3 = 3;
    public static final int STYLEABLE_85_INDEX_4 = 4;
    public static final int STYLEABLE_85_INDEX_5 = 5;
    public static final int STYLEABLE_85_INDEX_6 = 6;
    public static final int STYLEABLE_85_INDEX_7 = 7;
    public static final int STYLEABLE_85_INDEX_8 = 8;
    public static final int STYLEABLE_85_INDEX_9 = 9;
    public static final int STYLEABLE_85_INDEX_10 = 10;
    public static final int STYLEABLE_85_INDEX_12 = 12;
    public static final int STYLEABLE_85_INDEX_14 = 14;
    /**
     * STYLEABLE_86 holds the single id 2130969456.
     */
    public static final int STYLEABLE_86_INDEX_0 = 0;
    /**
     * STYLEABLE_87 has 62 entries. Constants name positions 0 to 51 and 54 to 61. Positions 52 and
     * 53, holding 2130969290 and 2130969293, have no name, and INDEX_61 reads the last value,
     * 2130969392.
     */
    public static final int STYLEABLE_87_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_3 = 3;
    public static final int STYLEABLE_87_INDEX_4 = 4;
    public static final int STYLEABLE_87_INDEX_5 = 5;
    public static final int STYLEABLE_87_INDEX_6 = 6;
    public static final int STYLEABLE_87_INDEX_7 = 7;
    public static final int STYLEABLE_87_INDEX_8 = 8;
    public static final int STYLEABLE_87_INDEX_9 = 9;
    public static final int STYLEABLE_87_INDEX_10 = 10;
    public static final int STYLEABLE_87_INDEX_11 = 11;
    public static final int STYLEABLE_87_INDEX_12 = 12;
    public static final int STYLEABLE_87_INDEX_13 = 13;
    public static final int STYLEABLE_87_INDEX_14 = 14;
    public static final int STYLEABLE_87_INDEX_15 = 15;
    public static final int STYLEABLE_87_INDEX_16 = 16;
    public static final int STYLEABLE_87_INDEX_17 = 17;
    public static final int STYLEABLE_87_INDEX_18 = 18;
    public static final int STYLEABLE_87_INDEX_19 = 19;
    public static final int STYLEABLE_87_INDEX_20 = 20;
    public static final int STYLEABLE_87_INDEX_21 = 21;
    public static final int STYLEABLE_87_INDEX_22 = 22;
    public static final int STYLEABLE_87_INDEX_23 = 23;
    public static final int STYLEABLE_87_INDEX_24 = 24;
    public static final int STYLEABLE_87_INDEX_25 = 25;
    public static final int STYLEABLE_87_INDEX_26 = 26;
    public static final int STYLEABLE_87_INDEX_27 = 27;
    public static final int STYLEABLE_87_INDEX_28 = 28;
    public static final int STYLEABLE_87_INDEX_29 = 29;
    public static final int STYLEABLE_87_INDEX_30 = 30;
    public static final int STYLEABLE_87_INDEX_31 = 31;
    public static final int STYLEABLE_87_INDEX_32 = 32;
    public static final int STYLEABLE_87_INDEX_33 = 33;
    public static final int STYLEABLE_87_INDEX_34 = 34;
    public static final int STYLEABLE_87_INDEX_35 = 35;
    public static final int STYLEABLE_87_INDEX_36 = 36;
    public static final int STYLEABLE_87_INDEX_37 = 37;
    public static final int STYLEABLE_87_INDEX_38 = 38;
    public static final int STYLEABLE_87_INDEX_39 = 39;
    public static final int STYLEABLE_87_INDEX_40 = 40;
    public static final int STYLEABLE_87_INDEX_41 = 41;
    public static final int STYLEABLE_87_INDEX_42 = 42;
    public static final int STYLEABLE_87_INDEX_43 = 43;
    public static final int STYLEABLE_87_INDEX_44 = 44;
    public static final int STYLEABLE_87_INDEX_45 = 45;
    public static final int STYLEABLE_87_INDEX_46 = 46;
    public static final int STYLEABLE_87_INDEX_47 = 47;
    public static final int STYLEABLE_87_INDEX_48 = 48;
    public static final int STYLEABLE_87_INDEX_49 = 49;
    public static final int STYLEABLE_87_INDEX_50 = 50;
    public static final int STYLEABLE_87_INDEX_51 = 51;
    public static final int STYLEABLE_87_INDEX_54 = 54;
    public static final int STYLEABLE_87_INDEX_55 = 55;
    public static final int STYLEABLE_87_INDEX_56 = 56;
    public static final int STYLEABLE_87_INDEX_57 = 57;
    public static final int STYLEABLE_87_INDEX_58 = 58;
    public static final int STYLEABLE_87_INDEX_59 = 59;
    public static final int STYLEABLE_87_INDEX_60 = 60;
    public static final int STYLEABLE_87_INDEX_61 = 61;
    /**
     * STYLEABLE_88 has three entries, named 0 to 2. Index 0 gives 16842804, which is also the
     * first entry of STYLEABLE_17, STYLEABLE_60 and STYLEABLE_90.
     */
    public static final int STYLEABLE_88_INDEX_0 = 0;
    public static final int STYLEABLE_88_INDEX_1 = 1;
    public static final int STYLEABLE_88_INDEX_2 = 2;
    /**
     * Within every array the values rise strictly from first to last, with no repeats inside one
     * array. The final modifier fixes only each field's reference, not the elements. Every reader
     * shares the one instance, so callers must treat the contents as read-only. STYLEABLE_01 has
     * 29 entries and no INDEX constants.
     */
    public static final int[] STYLEABLE_01 = {2130968639, 2130968646, 2130968647, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968844, 2130968864, 2130968865, 2130968890, 2130968977, 2130968983, 2130968989, 2130968990, 2130968993, 2130969003, 2130969016, 2130969127, 2130969185, 2130969234, 2130969242, 2130969243, 2130969386, 2130969389, 2130969479, 2130969489};
    /**
     * STYLEABLE_02 holds only 16842931, which is also the first entry of STYLEABLE_32 and
     * STYLEABLE_46.
     */
    public static final int[] STYLEABLE_02 = {16842931};
    public static final int[] STYLEABLE_03 = {16843071};
    /**
     * STYLEABLE_04 has length 0. No index is valid, any element read throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static final int[] STYLEABLE_04 = {};
    public static final int[] STYLEABLE_05 = {2130968639, 2130968646, 2130968768, 2130968977, 2130969389, 2130969489};
    public static final int[] STYLEABLE_06 = {2130968912, 2130969004};
    public static final int[] STYLEABLE_07 = {16842994, 2130968694, 2130968695, 2130969116, 2130969117, 2130969181, 2130969301, 2130969303};
    /**
     * STYLEABLE_08 has the same six values, in the same order, as STYLEABLE_79, but the two are
     * separate array objects.
     */
    public static final int[] STYLEABLE_08 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_09 = {16842960, 16843161};
    public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130968890, 2130968913, 2130969107, 2130969108, 2130969380};
    public static final int[] STYLEABLE_12 = {2130969374, 2130969375, 2130969377, 2130969378};
    public static final int[] STYLEABLE_13 = {2130969103, 2130969104};
    public static final int[] STYLEABLE_14 = {16843033, 2130969316, 2130969477, 2130969478};
    public static final int[] STYLEABLE_15 = {16843074, 2130969474, 2130969475, 2130969476};
    public static final int[] STYLEABLE_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_17 = {16842804, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968873, 2130968874, 2130968875, 2130968876, 2130968878, 2130968879, 2130968880, 2130968881, 2130968893, 2130968935, 2130968957, 2130968966, 2130969038, 2130969110, 2130969430, 2130969458};
    /**
     * STYLEABLE_18 is the longest array here, well over a hundred entries, and no INDEX constant
     * names any of its positions.
     */
    public static final int[] STYLEABLE_18 = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968632, 2130968670, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968696, 2130968697, 2130968727, 2130968734, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968787, 2130968788, 2130968794, 2130968816, 2130968861, 2130968862, 2130968863, 2130968866, 2130968868, 2130968884, 2130968885, 2130968887, 2130968888, 2130968889, 2130968989, 2130969002, 2130969112, 2130969113, 2130969114, 2130969115, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969208, 2130969209, 2130969210, 2130969233, 2130969235, 2130969255, 2130969257, 2130969258, 2130969259, 2130969285, 2130969286, 2130969287, 2130969288, 2130969313, 2130969314, 2130969397, 2130969441, 2130969443, 2130969444, 2130969445, 2130969447, 2130969448, 2130969449, 2130969450, 2130969453, 2130969454, 2130969494, 2130969495, 2130969496, 2130969497, 2130969524, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552};
    public static final int[] STYLEABLE_19 = {2130968640, 2130968650, 2130968652, 2130968991, 2130969154, 2130969190, 2130969523};
    public static final int[] STYLEABLE_20 = {2130968648, 2130968890, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968984, 2130969202, 2130969204, 2130969205};
    public static final int[] STYLEABLE_21 = {2130968648, 2130968890, 2130969008, 2130969011, 2130969013, 2130969014, 2130969017, 2130969029, 2130969030, 2130969031, 2130969037, 2130969161};
    public static final int[] STYLEABLE_22 = {16843840, 2130968648, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968665, 2130968666, 2130968667, 2130968971, 2130969290, 2130969293};
    public static final int[] STYLEABLE_23 = {2130968618};
    public static final int[] STYLEABLE_24 = {16843071, 16843072, 2130968715, 2130968716, 2130968717, 2130968719, 2130968720, 2130968721, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813};
    /**
     * The positions in this array are the ones the STYLEABLE_25_INDEX constants point to;
     * inserting a value here shifts every constant above the insertion point.
     */
    public static final int[] STYLEABLE_25 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968730, 2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968750, 2130968751, 2130968752, 2130968754, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968902, 2130968982, 2130968994, 2130968998, 2130969266, 2130969290, 2130969293, 2130969298, 2130969455, 2130969459};
    public static final int[] STYLEABLE_26 = {2130968729, 2130968746, 2130968747, 2130968748, 2130969289, 2130969304, 2130969305};
    public static final int[] STYLEABLE_27 = {2130968771, 2130968772, 2130968814, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130969157, 2130969280, 2130969282, 2130969381, 2130969479, 2130969480, 2130969493};
    public static final int[] STYLEABLE_28 = {2130969047, 2130969048};
    public static final int[] STYLEABLE_29 = {16843173, 16843551, 16844359, 2130968619, 2130969034};
    public static final int[] STYLEABLE_30 = {16843015, 2130968692, 2130968698, 2130968699};
    public static final int[] STYLEABLE_31 = {2130969033, 2130969379};
    public static final int[] STYLEABLE_32 = {16842931, 2130969044, 2130969045, 2130969046, 2130969091, 2130969100, 2130969101};
    public static final int[] STYLEABLE_33 = {2130968629, 2130968630, 2130968653, 2130968773, 2130968877, 2130968970, 2130969312, 2130969464};
    public static final int[] STYLEABLE_34 = {2130968890, 2130968921, 2130968982, 2130969298, 2130969302};
    public static final int[] STYLEABLE_35 = {2130968657, 2130968658};
    public static final int[] STYLEABLE_36 = {16842766, 2130968648, 2130968649, 2130968668, 2130968890, 2130968902, 2130968928, 2130968929, 2130968982, 2130968992, 2130969156, 2130969240, 2130969266, 2130969290, 2130969293, 2130969298, 2130969520};
    public static final int[] STYLEABLE_37 = {2130968657};
    public static final int[] STYLEABLE_38 = {2130969025, 2130969111};
    public static final int[] STYLEABLE_39 = {2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964};
    public static final int[] STYLEABLE_40 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968956, 2130968965, 2130968966, 2130968967, 2130969518};
    public static final int[] STYLEABLE_41 = {16843017, 16843264, 2130968968};
    public static final int[] STYLEABLE_42 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_43 = {16843173, 16844052};
    public static final int[] STYLEABLE_44 = {2130969202, 2130969204, 2130969205};
    public static final int[] STYLEABLE_45 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968865, 2130968867, 2130969160, 2130969297};
    public static final int[] STYLEABLE_46 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_47 = {16843436, 16843437};
    public static final int[] STYLEABLE_48 = {2130968641, 2130968642, 2130968643, 2130968644};
    public static final int[] STYLEABLE_49 = {2130969130, 2130969131, 2130969132, 2130969133, 2130969134};
    public static final int[] STYLEABLE_50 = {16843296};
    public static final int[] STYLEABLE_51 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968648, 2130968649, 2130968823, 2130968890, 2130968993, 2130968995, 2130968996, 2130968997, 2130968999, 2130969000, 2130969266, 2130969290, 2130969293, 2130969382, 2130969383};
    public static final int[] STYLEABLE_52 = {2130968728, 2130969289, 2130969305};
    public static final int[] STYLEABLE_53 = {16843277, 2130968849, 2130968850, 2130968851, 2130968852, 2130969256, 2130969553, 2130969554, 2130969555};
    public static final int[] STYLEABLE_54 = {16843191, 16843192, 16843193, 16843194, 2130969009, 2130969018, 2130969019, 2130969026, 2130969027, 2130969031};
    public static final int[] STYLEABLE_55 = {16843237, 2130968718, 2130968730, 2130968732, 2130969266, 2130969290, 2130969293, 2130969376, 2130969382, 2130969383};
    public static final int[] STYLEABLE_56 = {2130968698, 2130969521};
    /**
     * Equal in content to STYLEABLE_56 but allocated separately, so identity checks between the
     * two fail.
     */
    public static final int[] STYLEABLE_57 = {2130968698, 2130969521};
    /**
     * These two ids appear together in several other arrays, at a different index in each.
     */
    public static final int[] STYLEABLE_58 = {2130969290, 2130969293};
    public static final int[] STYLEABLE_59 = {16844159, 2130969110};
    public static final int[] STYLEABLE_60 = {16842804, 16844159, 2130969110};
    public static final int[] STYLEABLE_61 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_62 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968620, 2130968802, 2130968999, 2130969000, 2130969192, 2130969296, 2130969499};
    public static final int[] STYLEABLE_63 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969239, 2130969384};
    public static final int[] STYLEABLE_64 = {16842964, 16842973, 16843039, 2130968890, 2130968976, 2130969008, 2130969010, 2130969012, 2130969013, 2130969014, 2130969015, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969028, 2130969031, 2130969161};
    public static final int[] STYLEABLE_65 = {16843126, 16843465, 2130969199};
    public static final int[] STYLEABLE_66 = {2130969373};
    public static final int[] STYLEABLE_67 = {2130969522};
    public static final int[] STYLEABLE_68 = {2130969201, 2130969207};
    public static final int[] STYLEABLE_69 = {16842948, 16842987, 16842993, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130969043, 2130969265, 2130969311, 2130969365};
    public static final int[] STYLEABLE_70 = {2130969005};
    public static final int[] STYLEABLE_71 = {2130968664};
    public static final int[] STYLEABLE_72 = {16842970, 16843039, 16843296, 16843364, 2130968761, 2130968795, 2130968855, 2130968972, 2130969001, 2130969040, 2130969252, 2130969253, 2130969283, 2130969284, 2130969385, 2130969393, 2130969526};
    public static final int[] STYLEABLE_73 = {2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828};
    public static final int[] STYLEABLE_74 = {2130969290, 2130969293, 2130969382, 2130969383};
    public static final int[] STYLEABLE_75 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130968974, 2130968975, 2130969035, 2130969036, 2130969465, 2130969466, 2130969467, 2130969471, 2130969472, 2130969473, 2130969504, 2130969505, 2130969506, 2130969507};
    public static final int[] STYLEABLE_76 = {2130969308, 2130969309, 2130969310};
    public static final int[] STYLEABLE_77 = {16843039, 2130968611, 2130968623, 2130968645, 2130968648, 2130968649, 2130968890, 2130969152};
    public static final int[] STYLEABLE_78 = {16842930, 16843126, 16843131, 16843362, 2130969234};
    /**
     * Same contents as STYLEABLE_08; keeping the two in step is up to whoever edits them, since
     * nothing links them.
     */
    public static final int[] STYLEABLE_79 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_80 = {16843161};
    public static final int[] STYLEABLE_81 = {16843044, 16843045, 16843074, 2130969300, 2130969315, 2130969395, 2130969396, 2130969398, 2130969468, 2130969469, 2130969470, 2130969503, 2130969508, 2130969509};
    public static final int[] STYLEABLE_82 = {2130969521};
    public static final int[] STYLEABLE_83 = {16842754, 16842994, 16843087};
    public static final int[] STYLEABLE_84 = {2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969422, 2130969423, 2130969424};
    public static final int[] STYLEABLE_85 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968957, 2130968966, 2130969430, 2130969458};
    public static final int[] STYLEABLE_86 = {2130969456};
    /**
     * Positions 52 and 53 of this array are the two entries with no STYLEABLE_87_INDEX constant.
     */
    public static final int[] STYLEABLE_87 = {16842766, 16842906, 16843088, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968978, 2130968979, 2130968980, 2130968981, 2130968985, 2130968986, 2130968987, 2130968988, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969224, 2130969225, 2130969226, 2130969236, 2130969237, 2130969238, 2130969290, 2130969293, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969390, 2130969391, 2130969392};
    public static final int[] STYLEABLE_88 = {16842804, 2130968900, 2130968901};
    public static final int[] STYLEABLE_89 = {16842927, 16843072, 2130968693, 2130968769, 2130968770, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130969127, 2130969128, 2130969153, 2130969161, 2130969183, 2130969184, 2130969234, 2130969386, 2130969387, 2130969388, 2130969479, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488};
    /**
     * STYLEABLE_90 ends with 2130968648. That id is also at position 1 of STYLEABLE_22 and
     * position 0 of STYLEABLE_21, each reached through that array's own INDEX constant.
     */
    public static final int[] STYLEABLE_90 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968648};
    public static final int[] STYLEABLE_91 = {16842752, 16842970, 2130969203, 2130969206, 2130969462};
    public static final int[] STYLEABLE_92 = {16842964, 2130968648, 2130968649};
    public static final int[] STYLEABLE_93 = {16842948};
    /**
     * STYLEABLE_94 closes the list with three entries. Arrays STYLEABLE_89 to STYLEABLE_94 have no
     * INDEX constants, so they are read by literal position.
     */
    public static final int[] STYLEABLE_94 = {16842960, 16842994, 16842995};
}
