/*
 * Holds fixed tables of int identifiers as public static arrays, filled once by the static
 * initializer when the class is first used. The class is abstract and has no instance members, so
 * it is used only through these static fields. Each final field must be assigned exactly once in
 * the static block or the class does not compile. The only structure defined here is which values
 * each array holds and in what position.
 */
package com.selvolor.reminder.clock;

public abstract class StyleableAttrs {
    public final static int[] attrsUpperR;
    public final static int[] attrsUpperA;
    public final static int[] attrsUpperB;
    public final static int[] attrsUpperC;
    public final static int[] attrsUpperD;
    public final static int[] attrsUpperE;
    public final static int[] attrsUpperF;
    public final static int[] attrsUpperG;
    public final static int[] attrsUpperH;
    public final static int[] attrsUpperI;
    public final static int[] attrsUpperJ;
    public final static int[] attrsUpperK;
    public final static int[] attrsUpperL;
    public final static int[] attrsUpperM;
    public final static int[] attrsUpperN;
    public final static int[] attrsUpperO;
    public final static int[] attrsUpperP;
    public final static int[] attrsUpperQ;
    public final static int[] attrsLowerA;
    public final static int[] attrsLowerB;
    public final static int[] attrsLowerC;
    public final static int[] attrsLowerD;
    public final static int[] attrsLowerE;
    public final static int[] attrsLowerF;
    public final static int[] attrsLowerG;
    public final static int[] attrsLowerH;
    public final static int[] attrsLowerI;
    public final static int[] attrsLowerJ;
    public final static int[] attrsLowerK;
    public final static int[] attrsLowerL;
    public final static int[] attrsLowerM;
    public final static int[] attrsLowerN;
    public final static int[] attrsLowerO;
    public final static int[] attrsLowerQ;
    public final static int[] attrsLowerR;
    public final static int[] attrsLowerS;
    public final static int[] attrsLowerT;
    public final static int[] attrsLowerU;
    public final static int[] attrsLowerV;
    public final static int[] attrsLowerW;
    public final static int[] attrsLowerX;
    public final static int[] attrsLowerY;
    public final static int[] attrsLowerZ;
    public final static int[] attrsLowerP;

    static {
        // attrsUpperR has 3 entries and starts with 16842804, the same first value as attrsUpperE
        // and attrsLowerH.
        attrsUpperR = new int[]{16842804, 2130903475, 2130903476};
        attrsUpperA = new int[]{2130903429, 2130903431, 2130903432, 2130903434, 2130903681};
        // Both entries of attrsUpperB also occur in attrsLowerZ, at indices 5 and 10 of its 11
        // entries.
        attrsUpperB = new int[]{2130903197, 2130904367};
        // attrsUpperC is exactly the pair 2130904072, 2130904080. The same pair appears back to
        // back in attrsUpperK, L, M and Q and in attrsLowerE, H, P, U and Y.
        attrsUpperC = new int[]{2130904072, 2130904080};
        // attrsUpperD and attrsUpperE differ only in element 0; their last two entries match.
        attrsUpperD = new int[]{16843958, 16844159, 2130903759};
        attrsUpperE = new int[]{16842804, 16844159, 2130903759};
        attrsUpperF = new int[]{2130903124, 2130903267, 2130903673};
        attrsUpperG = new int[]{2130903778, 2130903780, 2130903931, 2130904171, 2130904313};
        // attrsUpperH's single entry equals element 1 of attrsLowerK.
        attrsUpperH = new int[]{2130903837};
        // attrsUpperI's single entry is absent from attrsLowerE, whose run from 2130903149 to
        // 2130903158 skips only that value.
        attrsUpperI = new int[]{2130903154};
        attrsUpperJ = new int[]{2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903385, 2130903386, 2130903387, 2130903389, 2130903390};
        // attrsUpperK has 11 entries, and its first seven run from 2130903367 to 2130903373.
        // attrsLowerF holds five of those seven, omitting 2130903369 and 2130903372.
        attrsUpperK = new int[]{2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130904072, 2130904080, 2130904162, 2130904163};
        // attrsUpperL has 8 entries and shares its first five, in the same order, with
        // attrsLowerE.
        attrsUpperL = new int[]{16843039, 16843040, 16843840, 2130903124, 2130903149, 2130903378, 2130904072, 2130904080};
        attrsUpperM = new int[]{16843039, 2130903076, 2130903096, 2130903121, 2130903124, 2130903125, 2130903461, 2130903857, 2130904072, 2130904080};
        // attrsUpperN has 27 entries rising from 2130904183 to 2130904211, with 2130904205 and
        // 2130904208 left out.
        attrsUpperN = new int[]{2130904183, 2130904184, 2130904185, 2130904186, 2130904187, 2130904188, 2130904189, 2130904190, 2130904191, 2130904192, 2130904193, 2130904194, 2130904195, 2130904196, 2130904197, 2130904198, 2130904199, 2130904200, 2130904201, 2130904202, 2130904203, 2130904204, 2130904206, 2130904207, 2130904209, 2130904210, 2130904211};
        attrsUpperO = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903557, 2130903567, 2130904216, 2130904272};
        attrsUpperP = new int[]{2130904267};
        // attrsUpperQ is the largest table, with 74 entries. It starts with 16842766, as do
        // attrsLowerP and attrsLowerV.
        attrsUpperQ = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903391, 2130903392, 2130903393, 2130903394, 2130903395, 2130903396, 2130903399, 2130903400, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484, 2130903486, 2130903487, 2130903490, 2130903592, 2130903593, 2130903594, 2130903595, 2130903601, 2130903602, 2130903603, 2130903604, 2130904000, 2130904001, 2130904002, 2130904003, 2130904004, 2130904013, 2130904014, 2130904015, 2130904022, 2130904023, 2130904024, 2130904072, 2130904080, 2130904142, 2130904143, 2130904144, 2130904145, 2130904146, 2130904147, 2130904148, 2130904175, 2130904176, 2130904177};
        attrsLowerA = new int[]{16842964, 16843919, 16844096, 2130903461, 2130903489, 2130903755, 2130903756, 2130903757, 2130904160};
        attrsLowerB = new int[]{2130903751, 2130903752, 2130903753};
        attrsLowerC = new int[]{2130903103, 2130903115, 2130903126, 2130903127, 2130903128, 2130903129, 2130903130, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903607, 2130903608, 2130903679, 2130903859, 2130903863, 2130903974, 2130903977, 2130904369, 2130904370};
        attrsLowerD = new int[]{16843065, 2130903596, 2130903630, 2130903635, 2130903872, 2130904105, 2130904107, 2130904341, 2130904344, 2130904351};
        attrsLowerE = new int[]{16843039, 16843040, 16843840, 2130903124, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903155, 2130903156, 2130903157, 2130903158, 2130903574, 2130903806, 2130903807, 2130903808, 2130903988, 2130903991, 2130903992, 2130903996, 2130904072, 2130904080, 2130904104};
        attrsLowerF = new int[]{16843071, 16843072, 2130903199, 2130903200, 2130903201, 2130903203, 2130903204, 2130903205, 2130903367, 2130903368, 2130903370, 2130903371, 2130903373};
        attrsLowerG = new int[]{2130903207, 2130903208, 2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217};
        attrsLowerH = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903226, 2130903227, 2130903231, 2130903232, 2130903235, 2130903236, 2130903237, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903245, 2130903250, 2130903251, 2130903252, 2130903254, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903477, 2130903597, 2130903611, 2130903615, 2130904052, 2130904072, 2130904080, 2130904110, 2130904262, 2130904278};
        attrsLowerI = new int[]{2130903631, 2130903633, 2130903634};
        attrsLowerJ = new int[]{2130903265, 2130903268};
        attrsLowerK = new int[]{2130903266, 2130903837, 2130904070};
        // attrsLowerL has 24 entries in ascending order.
        attrsLowerL = new int[]{2130903280, 2130903281, 2130903282, 2130903374, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903506, 2130903569, 2130903862, 2130904059, 2130904061, 2130904161, 2130904312, 2130904314, 2130904315, 2130904322, 2130904325, 2130904328};
        attrsLowerM = new int[]{2130903689, 2130903690};
        attrsLowerN = new int[]{2130903279, 2130903461, 2130903499, 2130903500, 2130903597, 2130904110, 2130904114};
        attrsLowerO = new int[]{2130903147, 2130903148};
        // attrsLowerP is assigned between attrsLowerO and attrsLowerQ although declared last. The
        // order does not matter, because no array refers to another.
        attrsLowerP = new int[]{16842766, 2130903124, 2130903125, 2130903162, 2130903461, 2130903477, 2130903514, 2130903515, 2130903597, 2130903609, 2130903861, 2130904026, 2130904052, 2130904072, 2130904080, 2130904110, 2130904365};
        // attrsLowerQ's single value is element 0 of attrsLowerO.
        attrsLowerQ = new int[]{2130903147};
        attrsLowerR = new int[]{16843017, 16843264, 2130903571};
        attrsLowerS = new int[]{2130903117, 2130903118, 2130903119, 2130903120, 2130903124};
        attrsLowerT = new int[]{16843296, 16843916, 2130903452, 2130904117, 2130904118, 2130904119, 2130904120};
        attrsLowerU = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903124, 2130903125, 2130903384, 2130903461, 2130903610, 2130903612, 2130903613, 2130903614, 2130903616, 2130903617, 2130904052, 2130904072, 2130904080, 2130904162, 2130904163, 2130904327};
        attrsLowerV = new int[]{16842766, 2130903224, 2130904069, 2130904123};
        attrsLowerW = new int[]{16843277, 2130903124, 2130903412, 2130903413, 2130903414, 2130903415, 2130903937, 2130904036, 2130904395, 2130904396, 2130904397};
        // attrsLowerX starts with the same four values that sit at positions 1 to 4 of
        // attrsLowerU.
        attrsLowerX = new int[]{16843191, 16843192, 16843193, 16843194, 2130903644, 2130903656, 2130903657, 2130903664, 2130903665, 2130903670};
        attrsLowerY = new int[]{16843237, 2130903202, 2130903226, 2130903228, 2130903229, 2130903230, 2130903231, 2130904052, 2130904072, 2130904080, 2130904153, 2130904162, 2130904163};
        attrsLowerZ = new int[]{16843015, 2130903187, 2130903189, 2130903191, 2130903192, 2130903197, 2130903218, 2130903233, 2130903478, 2130903485, 2130904367};
    }
}
