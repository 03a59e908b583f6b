/*
 * Pairs int arrays with named positions inside them, so code can read one entry of an array by
 * name instead of by a bare offset. Each constant is valid only for the array its name points to;
 * the same value can sit at different positions in different arrays, so an index from one array
 * does not carry over to another. The index constants are compile-time constants inlined into
 * callers, while the arrays are built when the class is initialised.
 */
package app.resources;

// Attribute id arrays; each styleableNNIndexK is the position of an attribute in array styleableNN.
public abstract class StyleableResourceIds {

  /**
   * styleable01 holds 29 values, so its valid positions are 0 to 28 and Index28 names the last
   * one; positions 4 to 6, 8, 11, 12, 14, 16, 18, 19, 21, 23 and 24 have no constant.
   */
  public static final int styleable01Index0 = 0;
  public static final int styleable01Index1 = 1;
  public static final int styleable01Index2 = 2;
  /**
   * Positions 3 to 8 of styleable01 repeat at positions 5 to 10 of styleable31, so
   * styleable01Index3 and styleable31Index5 read the same value, yet each works only with its own
   * array.
   */
  public static final int styleable01Index3 = 3;
  public static final int styleable01Index7 = 7;
  public static final int styleable01Index9 = 9;
  public static final int styleable01Index10 = 10;
  public static final int styleable01Index13 = 13;
  public static final int styleable01Index15 = 15;
  public static final int styleable01Index17 = 17;
  public static final int styleable01Index20 = 20;
  public static final int styleable01Index22 = 22;
  public static final int styleable01Index25 = 25;
  public static final int styleable01Index26 = 26;
  public static final int styleable01Index27 = 27;
  public static final int styleable01Index28 = 28;
  /**
   * styleable02 and styleable03 each hold exactly one value, so 0 is their only valid position.
   */
  public static final int styleable02Index0 = 0;
  public static final int styleable03Index0 = 0;
  /**
   * styleable05 has six values at positions 0 to 5; position 1 has no constant, and Index5 reads
   * the last entry.
   */
  public static final int styleable05Index0 = 0;
  public static final int styleable05Index2 = 2;
  public static final int styleable05Index3 = 3;
  public static final int styleable05Index4 = 4;
  public static final int styleable05Index5 = 5;
  /**
   * styleable09 has four values; its constants start at 1, leaving position 0 unnamed, and Index3
   * reads the last.
   */
  public static final int styleable09Index1 = 1;
  public static final int styleable09Index2 = 2;
  public static final int styleable09Index3 = 3;
  /**
   * styleable11 has seven values, and every position from 0 to 6 has a constant.
   */
  public static final int styleable11Index0 = 0;
  public static final int styleable11Index1 = 1;
  public static final int styleable11Index2 = 2;
  public static final int styleable11Index3 = 3;
  public static final int styleable11Index4 = 4;
  public static final int styleable11Index5 = 5;
  public static final int styleable11Index6 = 6;
  /**
   * styleable12 has 22 values at positions 0 to 21; constants cover 1 to 15, 18 and 19, while 0,
   * 16, 17, 20 and 21 are unnamed.
   */
  public static final int styleable12Index1 = 1;
  public static final int styleable12Index2 = 2;
  public static final int styleable12Index3 = 3;
  public static final int styleable12Index4 = 4;
  public static final int styleable12Index5 = 5;
  public static final int styleable12Index6 = 6;
  public static final int styleable12Index7 = 7;
  public static final int styleable12Index8 = 8;
  public static final int styleable12Index9 = 9;
  public static final int styleable12Index10 = 10;
  public static final int styleable12Index11 = 11;
  public static final int styleable12Index12 = 12;
  public static final int styleable12Index13 = 13;
  public static final int styleable12Index14 = 14;
  public static final int styleable12Index15 = 15;
  /**
   * The values at styleable12 positions 16 and 17 reappear at styleable30 positions 12 and 13, so
   * styleable30Index12 read against styleable12 would land on a different value.
   */
  public static final int styleable12Index18 = 18;
  public static final int styleable12Index19 = 19;
  /**
   * styleable13 holds 127 values and only position 117 is named; any index of 127 or more would
   * throw ArrayIndexOutOfBoundsException.
   */
  public static final int styleable13Index117 = 117;
  /**
   * styleable14 holds a single value.
   */
  public static final int styleable14Index0 = 0;
  /**
   * styleable16 has four values, all named 0 to 3.
   */
  public static final int styleable16Index0 = 0;
  public static final int styleable16Index1 = 1;
  public static final int styleable16Index2 = 2;
  public static final int styleable16Index3 = 3;
  /**
   * styleable18 has nine values, and each of positions 0 to 8 has a constant.
   */
  public static final int styleable18Index0 = 0;
  public static final int styleable18Index1 = 1;
  public static final int styleable18Index2 = 2;
  public static final int styleable18Index3 = 3;
  public static final int styleable18Index4 = 4;
  public static final int styleable18Index5 = 5;
  public static final int styleable18Index6 = 6;
  public static final int styleable18Index7 = 7;
  public static final int styleable18Index8 = 8;
  /**
   * styleable20 has two values and styleable21 six, with every position of both named.
   */
  public static final int styleable20Index0 = 0;
  public static final int styleable20Index1 = 1;
  public static final int styleable21Index0 = 0;
  public static final int styleable21Index1 = 1;
  public static final int styleable21Index2 = 2;
  public static final int styleable21Index3 = 3;
  public static final int styleable21Index4 = 4;
  public static final int styleable21Index5 = 5;
  /**
   * styleable22 has 23 values with constants for every position from 0 to 22; its second value is
   * the first value of styleable21, so styleable21Index0 and styleable22Index1 read the same value
   * from different arrays.
   */
  public static final int styleable22Index0 = 0;
  public static final int styleable22Index1 = 1;
  public static final int styleable22Index2 = 2;
  public static final int styleable22Index3 = 3;
  public static final int styleable22Index4 = 4;
  public static final int styleable22Index5 = 5;
  public static final int styleable22Index6 = 6;
  public static final int styleable22Index7 = 7;
  public static final int styleable22Index8 = 8;
  public static final int styleable22Index9 = 9;
  public static final int styleable22Index10 = 10;
  public static final int styleable22Index11 = 11;
  public static final int styleable22Index12 = 12;
  public static final int styleable22Index13 = 13;
  public static final int styleable22Index14 = 14;
  public static final int styleable22Index15 = 15;
  public static final int styleable22Index16 = 16;
  public static final int styleable22Index17 = 17;
  public static final int styleable22Index18 = 18;
  public static final int styleable22Index19 = 19;
  public static final int styleable22Index20 = 20;
  public static final int styleable22Index21 = 21;
  public static final int styleable22Index22 = 22;
  /**
   * styleable23 has nine values; only positions 1, 5, 7 and 8 are named, 8 being the last.
   */
  public static final int styleable23Index1 = 1;
  public static final int styleable23Index5 = 5;
  public static final int styleable23Index7 = 7;
  public static final int styleable23Index8 = 8;
  /**
   * styleable24 has three values; position 1 is skipped, so Index2 reads the last.
   */
  public static final int styleable24Index0 = 0;
  public static final int styleable24Index2 = 2;
  /**
   * styleable26 has two values, both named.
   */
  public static final int styleable26Index0 = 0;
  public static final int styleable26Index1 = 1;
  /**
   * styleable30 has 16 values at positions 0 to 15; positions 6 to 9 are unnamed, so the constants
   * jump from Index5 to Index10.
   */
  public static final int styleable30Index0 = 0;
  public static final int styleable30Index1 = 1;
  public static final int styleable30Index2 = 2;
  public static final int styleable30Index3 = 3;
  public static final int styleable30Index4 = 4;
  public static final int styleable30Index5 = 5;
  public static final int styleable30Index10 = 10;
  public static final int styleable30Index11 = 11;
  public static final int styleable30Index12 = 12;
  public static final int styleable30Index13 = 13;
  public static final int styleable30Index14 = 14;
  public static final int styleable30Index15 = 15;
  /**
   * styleable31 has 30 values at positions 0 to 29, and every position except 1 is named.
   */
  public static final int styleable31Index0 = 0;
  public static final int styleable31Index2 = 2;
  public static final int styleable31Index3 = 3;
  public static final int styleable31Index4 = 4;
  public static final int styleable31Index5 = 5;
  public static final int styleable31Index6 = 6;
  public static final int styleable31Index7 = 7;
  public static final int styleable31Index8 = 8;
  public static final int styleable31Index9 = 9;
  public static final int styleable31Index10 = 10;
  public static final int styleable31Index11 = 11;
  public static final int styleable31Index12 = 12;
  public static final int styleable31Index13 = 13;
  public static final int styleable31Index14 = 14;
  public static final int styleable31Index15 = 15;
  public static final int styleable31Index16 = 16;
  public static final int styleable31Index17 = 17;
  public static final int styleable31Index18 = 18;
  public static final int styleable31Index19 = 19;
  public static final int styleable31Index20 = 20;
  public static final int styleable31Index21 = 21;
  public static final int styleable31Index22 = 22;
  public static final int styleable31Index23 = 23;
  public static final int styleable31Index24 = 24;
  public static final int styleable31Index25 = 25;
  public static final int styleable31Index26 = 26;
  public static final int styleable31Index27 = 27;
  public static final int styleable31Index28 = 28;
  public static final int styleable31Index29 = 29;
  /**
   * styleable33 and styleable34 each have three values, all named 0 to 2.
   */
  public static final int styleable33Index0 = 0;
  public static final int styleable33Index1 = 1;
  public static final int styleable33Index2 = 2;
  public static final int styleable34Index0 = 0;
  public static final int styleable34Index1 = 1;
  public static final int styleable34Index2 = 2;
  /**
   * Every array lists its values in ascending numeric order, and each index constant is tied to a
   * position, so inserting or removing a value shifts every later position: adding one value
   * anywhere before position 10 of styleable30 would make styleable30Index10 read what used to sit
   * at position 9. styleable04 and styleable08 are empty, so no index is valid for them, and
   * arrays 06, 07, 10, 15, 17, 19, 25, 27, 28, 29 and 32 have no index constants. final fixes only
   * each array reference; the elements stay writable, and every reader shares the same instance.
   */
  public static final int[] styleable01 = new int[] {
  2130903112, 2130903119, 2130903120, 2130903338, 2130903339, 2130903340, 2130903341, 2130903342,
  2130903343, 2130903384, 2130903405, 2130903406, 2130903438, 2130903561, 2130903569, 2130903575,
  2130903576, 2130903580, 2130903593, 2130903616, 2130903735, 2130903859, 2130903914, 2130903922,
  2130903923, 2130904037, 2130904041, 2130904164, 2130904178},
  styleable02 = new int[] {
  16842931},
  styleable03 = new int[] {
  16843071},
  styleable04 = new int[0],
  styleable05 = new int[] {
  2130903112, 2130903119, 2130903255, 2130903561, 2130904041, 2130904178},
  styleable06 = new int[] {
  2130903467, 2130903600},
  styleable07 = new int[] {
  16842994, 2130903184, 2130903187, 2130903724, 2130903725, 2130903854, 2130903981, 2130903989},
  styleable08 = new int[0],
  styleable09 = new int[] {
  16843033, 2130904006, 2130904161, 2130904162},
  styleable10 = new int[] {
  16843074, 2130904155, 2130904156, 2130904157},
  styleable11 = new int[] {
  16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667},
  styleable12 = new int[] {
  16842804, 2130903105, 2130903106, 2130903107, 2130903108, 2130903109, 2130903418, 2130903419,
  2130903420, 2130903421, 2130903423, 2130903424, 2130903425, 2130903426, 2130903442, 2130903502,
  2130903538, 2130903548, 2130903644, 2130903717, 2130904084, 2130904133},
  styleable13 = new int[] {
  16842839, 16842926, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046,
  2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903055,
  2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063,
  2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071,
  2130903072, 2130903073, 2130903079, 2130903082, 2130903083, 2130903084, 2130903085, 2130903103,
  2130903157, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903189, 2130903190,
  2130903207, 2130903218, 2130903268, 2130903269, 2130903270, 2130903272, 2130903273, 2130903274,
  2130903275, 2130903300, 2130903302, 2130903324, 2130903353, 2130903402, 2130903403, 2130903404,
  2130903408, 2130903413, 2130903431, 2130903432, 2130903435, 2130903436, 2130903437, 2130903575,
  2130903591, 2130903720, 2130903721, 2130903722, 2130903723, 2130903726, 2130903727, 2130903728,
  2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903886, 2130903887,
  2130903888, 2130903913, 2130903915, 2130903927, 2130903929, 2130903930, 2130903931, 2130903952,
  2130903955, 2130903956, 2130903957, 2130903999, 2130904000, 2130904048, 2130904107, 2130904109,
  2130904110, 2130904111, 2130904113, 2130904114, 2130904115, 2130904116, 2130904122, 2130904123,
  2130904181, 2130904182, 2130904184, 2130904185, 2130904222, 2130904231, 2130904232, 2130904233,
  2130904234, 2130904235, 2130904236, 2130904237, 2130904238, 2130904239, 2130904240},
  styleable14 = new int[] {
  2130903086},
  styleable15 = new int[] {
  16843016, 2130903204, 2130903205, 2130903206},
  styleable16 = new int[] {
  16843015, 2130903181, 2130903191, 2130903192},
  styleable17 = new int[] {
  2130903099, 2130903100, 2130903140, 2130903267, 2130903422, 2130903554, 2130903998, 2130904136},
  styleable18 = new int[] {
  16842927, 16842948, 16843046, 16843047, 16843048, 2130903406, 2130903411, 2130903800, 2130903976},
  styleable19 = new int[] {
  16842931, 16842996, 16842997, 16843137},
  styleable20 = new int[] {
  16843436, 16843437},
  styleable21 = new int[] {
  16842766, 16842960, 16843156, 16843230, 16843231, 16843232},
  styleable22 = new int[] {
  16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
  16843235, 16843236, 16843237, 16843375, 2130903054, 2130903074, 2130903076, 2130903088, 2130903337,
  2130903586, 2130903587, 2130903867, 2130903974, 2130904187},
  styleable23 = new int[] {
  16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903919, 2130904031},
  styleable24 = new int[] {
  16843126, 16843465, 2130903875},
  styleable25 = new int[] {
  2130904017},
  styleable26 = new int[] {
  2130903877, 2130903884},
  styleable27 = new int[] {
  16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903091, 2130903092,
  2130903104, 2130903111, 2130903121, 2130903248, 2130903329, 2130903395, 2130903556, 2130903560,
  2130903568, 2130903588, 2130903647, 2130903924, 2130903925, 2130903949, 2130903950, 2130903951,
  2130904036, 2130904045, 2130904217, 2130904224},
  styleable28 = new int[] {
  16842930, 16843126, 16843131, 16843362, 2130903914},
  styleable29 = new int[] {
  16843044, 16843045, 16843074, 2130903980, 2130904005, 2130904046, 2130904047, 2130904049,
  2130904147, 2130904148, 2130904149, 2130904192, 2130904204, 2130904205},
  styleable30 = new int[] {
  16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
  16843108, 16843692, 16844165, 2130903538, 2130903548, 2130904084, 2130904133},
  styleable31 = new int[] {
  16842927, 16843072, 2130903182, 2130903256, 2130903257, 2130903338, 2130903339, 2130903340,
  2130903341, 2130903342, 2130903343, 2130903735, 2130903737, 2130903792, 2130903801, 2130903856,
  2130903857, 2130903914, 2130904037, 2130904039, 2130904040, 2130904164, 2130904168, 2130904169,
  2130904170, 2130904171, 2130904172, 2130904173, 2130904175, 2130904176},
  styleable32 = new int[] {
  16842752, 16842970, 2130903879, 2130903882, 2130904135},
  styleable33 = new int[] {
  16842964, 2130903121, 2130903122},
  styleable34 = new int[] {
  16842960, 16842994, 16842995};
}
