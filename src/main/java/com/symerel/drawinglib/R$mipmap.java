package com.symerel.drawinglib;

/**
 * Holds the Android resource ids of the library's mipmap images, one constant per image, named
 * after the image. Because every field is a static final int with a constant initializer, Java
 * copies the number into each class that reads it at compile time. Changing a value here therefore
 * has no effect on already compiled callers until they are rebuilt. Code should pass these ids to
 * resource lookups rather than save the numbers, since an id is only valid for the build that
 * assigned it.
 */
public final class R$mipmap {
    /**
     * Resource ids use the 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
     * 2131623936 is 0x7F0E0000, so package 0x7F, type 0x0E, entry 0. Every constant in this class
     * shares the 0x7F0E prefix. The highest entry is 0x0207 (519), at stickerthumb99.
     */
    public static final int all_back_black = 2131623936;
    public static final int all_back_gray = 2131623937;
    public static final int all_back_white = 2131623938;
    public static final int all_enter_black = 2131623939;
    public static final int all_enter_gray = 2131623940;
    public static final int all_enter_white = 2131623941;
    /**
     * The bigpaper ids run without a gap from 2131623942 to 2131623988: 47 ids for suffixes 0 to
     * 46. They rise in the order the names sort as text, not by number: bigpaper1, then bigpaper10
     * to bigpaper19, then bigpaper2. So bigpaper0 + n equals bigpaper<n> only for n = 0 and n = 1.
     * Index-based lookups need the name or an explicit table, not arithmetic on the id.
     */
    public static final int bigpaper0 = 2131623942;
    public static final int bigpaper1 = 2131623943;
    public static final int bigpaper10 = 2131623944;
    public static final int bigpaper11 = 2131623945;
    public static final int bigpaper12 = 2131623946;
    public static final int bigpaper13 = 2131623947;
    public static final int bigpaper14 = 2131623948;
    public static final int bigpaper15 = 2131623949;
    public static final int bigpaper16 = 2131623950;
    public static final int bigpaper17 = 2131623951;
    public static final int bigpaper18 = 2131623952;
    public static final int bigpaper19 = 2131623953;
    /**
     * bigpaper2 is 2131623954, eleven past bigpaper1 (2131623943), because the ten names
     * bigpaper10 to bigpaper19 sort between them.
     */
    public static final int bigpaper2 = 2131623954;
    public static final int bigpaper20 = 2131623955;
    public static final int bigpaper21 = 2131623956;
    public static final int bigpaper22 = 2131623957;
    public static final int bigpaper23 = 2131623958;
    public static final int bigpaper24 = 2131623959;
    public static final int bigpaper25 = 2131623960;
    public static final int bigpaper26 = 2131623961;
    public static final int bigpaper27 = 2131623962;
    public static final int bigpaper28 = 2131623963;
    public static final int bigpaper29 = 2131623964;
    public static final int bigpaper3 = 2131623965;
    public static final int bigpaper30 = 2131623966;
    public static final int bigpaper31 = 2131623967;
    public static final int bigpaper32 = 2131623968;
    public static final int bigpaper33 = 2131623969;
    public static final int bigpaper34 = 2131623970;
    public static final int bigpaper35 = 2131623971;
    public static final int bigpaper36 = 2131623972;
    public static final int bigpaper37 = 2131623973;
    public static final int bigpaper38 = 2131623974;
    public static final int bigpaper39 = 2131623975;
    public static final int bigpaper4 = 2131623976;
    public static final int bigpaper40 = 2131623977;
    public static final int bigpaper41 = 2131623978;
    public static final int bigpaper42 = 2131623979;
    public static final int bigpaper43 = 2131623980;
    public static final int bigpaper44 = 2131623981;
    public static final int bigpaper45 = 2131623982;
    public static final int bigpaper46 = 2131623983;
    public static final int bigpaper5 = 2131623984;
    public static final int bigpaper6 = 2131623985;
    public static final int bigpaper7 = 2131623986;
    public static final int bigpaper8 = 2131623987;
    public static final int bigpaper9 = 2131623988;
    /**
     * The di_ ids continue directly after bigpaper9 (2131623988 + 1). Within these lines, the name
     * order still decides which id each image gets.
     */
    public static final int di_drawing2_bg = 2131623989;
    public static final int di_drawing2_eraser = 2131623990;
    public static final int di_drawing2_func = 2131623991;
    public static final int di_drawing2_image = 2131623992;
    public static final int di_drawing2_item_bg_color_transparency = 2131623993;
    public static final int di_drawing2_item_layer_add = 2131623994;
    public static final int di_drawing2_item_layer_alpha = 2131623995;
    public static final int di_drawing2_item_layer_delete = 2131623996;
    public static final int di_drawing2_item_layer_invisible = 2131623997;
    public static final int di_drawing2_item_layer_lock = 2131623998;
    public static final int di_drawing2_item_layer_unlock = 2131623999;
    public static final int di_drawing2_item_layer_visible = 2131624000;
    public static final int di_drawing2_layer = 2131624001;
    public static final int di_drawing2_paint_type = 2131624002;
    public static final int di_drawing2_paint_type_brush = 2131624003;
    public static final int di_drawing2_paint_type_dot = 2131624004;
    public static final int di_drawing2_paint_type_filter_0 = 2131624005;
    public static final int di_drawing2_paint_type_filter_1 = 2131624006;
    public static final int di_drawing2_paint_type_mao = 2131624007;
    public static final int di_drawing2_paint_type_normal = 2131624008;
    public static final int di_drawing2_paint_type_pen = 2131624009;
    public static final int di_drawing2_paint_type_rect = 2131624010;
    public static final int di_drawing2_paint_type_star = 2131624011;
    public static final int di_drawing2_paint_type_triangle = 2131624012;
    public static final int di_drawing2_save = 2131624013;
    public static final int di_drawing2_tool_up = 2131624014;
    /**
     * Every di_drawing_ name comes after every di_drawing2_ name because '2' has a lower character
     * code than '_'. Adding a di_drawing2_ image shifts all the di_drawing_ ids that follow it.
     */
    public static final int di_drawing_bg_color = 2131624015;
    public static final int di_drawing_paint_color = 2131624016;
    public static final int di_drawing_paint_type = 2131624017;
    public static final int di_drawing_paint_type_dot = 2131624018;
    public static final int di_drawing_paint_type_eraser = 2131624019;
    public static final int di_drawing_paint_type_pen = 2131624020;
    public static final int di_drawing_paint_type_rect = 2131624021;
    public static final int di_drawing_paint_type_star = 2131624022;
    public static final int di_drawing_paint_type_triangle = 2131624023;
    public static final int di_drawing_sb_add = 2131624024;
    public static final int di_drawing_sb_sub = 2131624025;
    public static final int di_drawing_tag = 2131624026;
    public static final int di_stick_view_delete = 2131624027;
    public static final int di_stick_view_rotate = 2131624028;
    /**
     * The values jump from 2131624028 (di_stick_view_rotate) to 2131624043 here. Fourteen values
     * in between belong to no constant in this class. Ids from different name groups cannot be
     * reached by stepping from one to another.
     */
    public static final int icon_add_emoji = 2131624043;
    public static final int icon_add_image = 2131624044;
    public static final int icon_arrow_right = 2131624045;
    public static final int icon_art = 2131624046;
    public static final int icon_carbon_pencil = 2131624047;
    public static final int icon_change_background = 2131624048;
    public static final int icon_close = 2131624049;
    public static final int icon_concrete = 2131624050;
    public static final int icon_crayon = 2131624051;
    public static final int icon_dialog_back = 2131624052;
    public static final int icon_facsimile = 2131624053;
    public static final int icon_fire = 2131624054;
    public static final int icon_folder_sel = 2131624055;
    public static final int icon_folder_unsel = 2131624056;
    public static final int icon_ganshua = 2131624057;
    public static final int icon_gouache = 2131624058;
    public static final int icon_ink = 2131624059;
    /**
     * icon_ink_paint follows icon_ink because a name that is a prefix of another sorts first.
     */
    public static final int icon_ink_paint = 2131624060;
    public static final int icon_jihao_pen = 2131624061;
    public static final int icon_layers = 2131624062;
    public static final int icon_leaf = 2131624063;
    public static final int icon_magic = 2131624064;
    public static final int icon_mark = 2131624065;
    public static final int icon_minus = 2131624066;
    public static final int icon_paints = 2131624067;
    public static final int icon_pen = 2131624068;
    public static final int icon_pencil = 2131624069;
    public static final int icon_plant = 2131624070;
    public static final int icon_plus = 2131624071;
    public static final int icon_rect = 2131624072;
    public static final int icon_redo = 2131624073;
    public static final int icon_round = 2131624074;
    public static final int icon_rubber = 2131624075;
    public static final int icon_save = 2131624076;
    public static final int icon_select_color = 2131624077;
    public static final int icon_shape = 2131624078;
    public static final int icon_star = 2131624079;
    public static final int icon_thick_pencil = 2131624080;
    public static final int icon_triangle = 2131624081;
    public static final int icon_undo = 2131624082;
    /**
     * The smallpaper ids run without a gap from 2131624112 to 2131624158. They start 29 values
     * after icon_undo (2131624082). The set has the same 47 suffixes (0 to 46) and the same text
     * ordering as bigpaper. As a result, smallpaperN - bigpaperN is 170 for every N, for example
     * smallpaper9 2131624158 - bigpaper9 2131623988 = 170. That pairing holds only while both sets
     * keep identical suffixes and no name sorts between them.
     */
    public static final int smallpaper0 = 2131624112;
    public static final int smallpaper1 = 2131624113;
    /**
     * smallpaper10 is smallpaper0 + 2, mirroring bigpaper10 = bigpaper0 + 2.
     */
    public static final int smallpaper10 = 2131624114;
    public static final int smallpaper11 = 2131624115;
    public static final int smallpaper12 = 2131624116;
    public static final int smallpaper13 = 2131624117;
    public static final int smallpaper14 = 2131624118;
    public static final int smallpaper15 = 2131624119;
    public static final int smallpaper16 = 2131624120;
    public static final int smallpaper17 = 2131624121;
    public static final int smallpaper18 = 2131624122;
    public static final int smallpaper19 = 2131624123;
    public static final int smallpaper2 = 2131624124;
    public static final int smallpaper20 = 2131624125;
    public static final int smallpaper21 = 2131624126;
    public static final int smallpaper22 = 2131624127;
    public static final int smallpaper23 = 2131624128;
    public static final int smallpaper24 = 2131624129;
    public static final int smallpaper25 = 2131624130;
    public static final int smallpaper26 = 2131624131;
    public static final int smallpaper27 = 2131624132;
    public static final int smallpaper28 = 2131624133;
    public static final int smallpaper29 = 2131624134;
    public static final int smallpaper3 = 2131624135;
    public static final int smallpaper30 = 2131624136;
    public static final int smallpaper31 = 2131624137;
    public static final int smallpaper32 = 2131624138;
    public static final int smallpaper33 = 2131624139;
    public static final int smallpaper34 = 2131624140;
    public static final int smallpaper35 = 2131624141;
    public static final int smallpaper36 = 2131624142;
    public static final int smallpaper37 = 2131624143;
    public static final int smallpaper38 = 2131624144;
    public static final int smallpaper39 = 2131624145;
    public static final int smallpaper4 = 2131624146;
    public static final int smallpaper40 = 2131624147;
    public static final int smallpaper41 = 2131624148;
    public static final int smallpaper42 = 2131624149;
    public static final int smallpaper43 = 2131624150;
    public static final int smallpaper44 = 2131624151;
    public static final int smallpaper45 = 2131624152;
    public static final int smallpaper46 = 2131624153;
    public static final int smallpaper5 = 2131624154;
    public static final int smallpaper6 = 2131624155;
    public static final int smallpaper7 = 2131624156;
    public static final int smallpaper8 = 2131624157;
    public static final int smallpaper9 = 2131624158;
    /**
     * The sticker ids start at 2131624160, skipping 2131624159, and run without a gap to
     * 2131624307. That gives 148 ids for suffixes 1 to 148; there is no sticker0, so a zero-based
     * index has no match. Text ordering places sticker1, sticker10, then sticker100 to sticker109
     * before sticker11. So sticker100 is 2131624162, only two past sticker1.
     */
    public static final int sticker1 = 2131624160;
    public static final int sticker10 = 2131624161;
    /**
     * sticker100 sorts ahead of sticker11 because the third character '0' comes before '1'.
     */
    public static final int sticker100 = 2131624162;
    public static final int sticker101 = 2131624163;
    public static final int sticker102 = 2131624164;
    public static final int sticker103 = 2131624165;
    public static final int sticker104 = 2131624166;
    public static final int sticker105 = 2131624167;
    public static final int sticker106 = 2131624168;
    public static final int sticker107 = 2131624169;
    public static final int sticker108 = 2131624170;
    public static final int sticker109 = 2131624171;
    public static final int sticker11 = 2131624172;
    public static final int sticker110 = 2131624173;
    public static final int sticker111 = 2131624174;
    public static final int sticker112 = 2131624175;
    public static final int sticker113 = 2131624176;
    public static final int sticker114 = 2131624177;
    public static final int sticker115 = 2131624178;
    public static final int sticker116 = 2131624179;
    public static final int sticker117 = 2131624180;
    public static final int sticker118 = 2131624181;
    public static final int sticker119 = 2131624182;
    public static final int sticker12 = 2131624183;
    public static final int sticker120 = 2131624184;
    public static final int sticker121 = 2131624185;
    public static final int sticker122 = 2131624186;
    public static final int sticker123 = 2131624187;
    public static final int sticker124 = 2131624188;
    public static final int sticker125 = 2131624189;
    public static final int sticker126 = 2131624190;
    public static final int sticker127 = 2131624191;
    public static final int sticker128 = 2131624192;
    public static final int sticker129 = 2131624193;
    public static final int sticker13 = 2131624194;
    public static final int sticker130 = 2131624195;
    public static final int sticker131 = 2131624196;
    public static final int sticker132 = 2131624197;
    public static final int sticker133 = 2131624198;
    public static final int sticker134 = 2131624199;
    public static final int sticker135 = 2131624200;
    public static final int sticker136 = 2131624201;
    public static final int sticker137 = 2131624202;
    public static final int sticker138 = 2131624203;
    public static final int sticker139 = 2131624204;
    public static final int sticker14 = 2131624205;
    public static final int sticker140 = 2131624206;
    public static final int sticker141 = 2131624207;
    public static final int sticker142 = 2131624208;
    public static final int sticker143 = 2131624209;
    public static final int sticker144 = 2131624210;
    public static final int sticker145 = 2131624211;
    public static final int sticker146 = 2131624212;
    public static final int sticker147 = 2131624213;
    public static final int sticker148 = 2131624214;
    public static final int sticker15 = 2131624215;
    public static final int sticker16 = 2131624216;
    public static final int sticker17 = 2131624217;
    public static final int sticker18 = 2131624218;
    public static final int sticker19 = 2131624219;
    /**
     * sticker2 is 2131624220, sixty past sticker1. Between them sort sticker10 to sticker19 and
     * the 100 to 148 names, minus none: 10 two-digit names, 49 three-digit names, plus sticker1
     * itself.
     */
    public static final int sticker2 = 2131624220;
    public static final int sticker20 = 2131624221;
    public static final int sticker21 = 2131624222;
    public static final int sticker22 = 2131624223;
    public static final int sticker23 = 2131624224;
    public static final int sticker24 = 2131624225;
    public static final int sticker25 = 2131624226;
    public static final int sticker26 = 2131624227;
    public static final int sticker27 = 2131624228;
    public static final int sticker28 = 2131624229;
    public static final int sticker29 = 2131624230;
    public static final int sticker3 = 2131624231;
    public static final int sticker30 = 2131624232;
    public static final int sticker31 = 2131624233;
    public static final int sticker32 = 2131624234;
    public static final int sticker33 = 2131624235;
    public static final int sticker34 = 2131624236;
    public static final int sticker35 = 2131624237;
    public static final int sticker36 = 2131624238;
    public static final int sticker37 = 2131624239;
    public static final int sticker38 = 2131624240;
    public static final int sticker39 = 2131624241;
    public static final int sticker4 = 2131624242;
    public static final int sticker40 = 2131624243;
    public static final int sticker41 = 2131624244;
    public static final int sticker42 = 2131624245;
    public static final int sticker43 = 2131624246;
    public static final int sticker44 = 2131624247;
    public static final int sticker45 = 2131624248;
    public static final int sticker46 = 2131624249;
    public static final int sticker47 = 2131624250;
    public static final int sticker48 = 2131624251;
    public static final int sticker49 = 2131624252;
    public static final int sticker5 = 2131624253;
    public static final int sticker50 = 2131624254;
    public static final int sticker51 = 2131624255;
    public static final int sticker52 = 2131624256;
    public static final int sticker53 = 2131624257;
    public static final int sticker54 = 2131624258;
    public static final int sticker55 = 2131624259;
    public static final int sticker56 = 2131624260;
    public static final int sticker57 = 2131624261;
    public static final int sticker58 = 2131624262;
    public static final int sticker59 = 2131624263;
    public static final int sticker6 = 2131624264;
    public static final int sticker60 = 2131624265;
    public static final int sticker61 = 2131624266;
    public static final int sticker62 = 2131624267;
    public static final int sticker63 = 2131624268;
    public static final int sticker64 = 2131624269;
    public static final int sticker65 = 2131624270;
    public static final int sticker66 = 2131624271;
    public static final int sticker67 = 2131624272;
    public static final int sticker68 = 2131624273;
    public static final int sticker69 = 2131624274;
    public static final int sticker7 = 2131624275;
    public static final int sticker70 = 2131624276;
    public static final int sticker71 = 2131624277;
    public static final int sticker72 = 2131624278;
    public static final int sticker73 = 2131624279;
    public static final int sticker74 = 2131624280;
    public static final int sticker75 = 2131624281;
    public static final int sticker76 = 2131624282;
    public static final int sticker77 = 2131624283;
    public static final int sticker78 = 2131624284;
    public static final int sticker79 = 2131624285;
    public static final int sticker8 = 2131624286;
    public static final int sticker80 = 2131624287;
    public static final int sticker81 = 2131624288;
    public static final int sticker82 = 2131624289;
    public static final int sticker83 = 2131624290;
    public static final int sticker84 = 2131624291;
    public static final int sticker85 = 2131624292;
    public static final int sticker86 = 2131624293;
    public static final int sticker87 = 2131624294;
    public static final int sticker88 = 2131624295;
    public static final int sticker89 = 2131624296;
    public static final int sticker9 = 2131624297;
    public static final int sticker90 = 2131624298;
    public static final int sticker91 = 2131624299;
    public static final int sticker92 = 2131624300;
    public static final int sticker93 = 2131624301;
    public static final int sticker94 = 2131624302;
    public static final int sticker95 = 2131624303;
    public static final int sticker96 = 2131624304;
    public static final int sticker97 = 2131624305;
    public static final int sticker98 = 2131624306;
    public static final int sticker99 = 2131624307;
    /**
     * stickerthumbN is always stickerN + 148 here. For example, sticker5 (2131624253) pairs with
     * stickerthumb5 (2131624401). The 148 thumbnail ids follow the sticker ids directly and share
     * the same suffixes and text order. Adding, removing or renaming an image in only one of the
     * two sets breaks this offset for every id after the change.
     */
    public static final int stickerthumb1 = 2131624308;
    public static final int stickerthumb10 = 2131624309;
    /**
     * stickerthumb100 is 2131624310, two past stickerthumb1, the same gap as sticker100 has from
     * sticker1.
     */
    public static final int stickerthumb100 = 2131624310;
    public static final int stickerthumb101 = 2131624311;
    public static final int stickerthumb102 = 2131624312;
    public static final int stickerthumb103 = 2131624313;
    public static final int stickerthumb104 = 2131624314;
    public static final int stickerthumb105 = 2131624315;
    public static final int stickerthumb106 = 2131624316;
    public static final int stickerthumb107 = 2131624317;
    public static final int stickerthumb108 = 2131624318;
    public static final int stickerthumb109 = 2131624319;
    public static final int stickerthumb11 = 2131624320;
    public static final int stickerthumb110 = 2131624321;
    public static final int stickerthumb111 = 2131624322;
    public static final int stickerthumb112 = 2131624323;
    public static final int stickerthumb113 = 2131624324;
    public static final int stickerthumb114 = 2131624325;
    public static final int stickerthumb115 = 2131624326;
    public static final int stickerthumb116 = 2131624327;
    public static final int stickerthumb117 = 2131624328;
    public static final int stickerthumb118 = 2131624329;
    public static final int stickerthumb119 = 2131624330;
    public static final int stickerthumb12 = 2131624331;
    public static final int stickerthumb120 = 2131624332;
    public static final int stickerthumb121 = 2131624333;
    public static final int stickerthumb122 = 2131624334;
    public static final int stickerthumb123 = 2131624335;
    public static final int stickerthumb124 = 2131624336;
    public static final int stickerthumb125 = 2131624337;
    public static final int stickerthumb126 = 2131624338;
    public static final int stickerthumb127 = 2131624339;
    public static final int stickerthumb128 = 2131624340;
    public static final int stickerthumb129 = 2131624341;
    public static final int stickerthumb13 = 2131624342;
    public static final int stickerthumb130 = 2131624343;
    public static final int stickerthumb131 = 2131624344;
    public static final int stickerthumb132 = 2131624345;
    public static final int stickerthumb133 = 2131624346;
    public static final int stickerthumb134 = 2131624347;
    public static final int stickerthumb135 = 2131624348;
    public static final int stickerthumb136 = 2131624349;
    public static final int stickerthumb137 = 2131624350;
    public static final int stickerthumb138 = 2131624351;
    public static final int stickerthumb139 = 2131624352;
    public static final int stickerthumb14 = 2131624353;
    public static final int stickerthumb140 = 2131624354;
    public static final int stickerthumb141 = 2131624355;
    public static final int stickerthumb142 = 2131624356;
    public static final int stickerthumb143 = 2131624357;
    public static final int stickerthumb144 = 2131624358;
    public static final int stickerthumb145 = 2131624359;
    public static final int stickerthumb146 = 2131624360;
    public static final int stickerthumb147 = 2131624361;
    public static final int stickerthumb148 = 2131624362;
    public static final int stickerthumb15 = 2131624363;
    public static final int stickerthumb16 = 2131624364;
    public static final int stickerthumb17 = 2131624365;
    public static final int stickerthumb18 = 2131624366;
    public static final int stickerthumb19 = 2131624367;
    public static final int stickerthumb2 = 2131624368;
    public static final int stickerthumb20 = 2131624369;
    public static final int stickerthumb21 = 2131624370;
    public static final int stickerthumb22 = 2131624371;
    public static final int stickerthumb23 = 2131624372;
    public static final int stickerthumb24 = 2131624373;
    public static final int stickerthumb25 = 2131624374;
    public static final int stickerthumb26 = 2131624375;
    public static final int stickerthumb27 = 2131624376;
    public static final int stickerthumb28 = 2131624377;
    public static final int stickerthumb29 = 2131624378;
    public static final int stickerthumb3 = 2131624379;
    public static final int stickerthumb30 = 2131624380;
    public static final int stickerthumb31 = 2131624381;
    public static final int stickerthumb32 = 2131624382;
    public static final int stickerthumb33 = 2131624383;
    public static final int stickerthumb34 = 2131624384;
    public static final int stickerthumb35 = 2131624385;
    public static final int stickerthumb36 = 2131624386;
    public static final int stickerthumb37 = 2131624387;
    public static final int stickerthumb38 = 2131624388;
    public static final int stickerthumb39 = 2131624389;
    public static final int stickerthumb4 = 2131624390;
    public static final int stickerthumb40 = 2131624391;
    public static final int stickerthumb41 = 2131624392;
    public static final int stickerthumb42 = 2131624393;
    public static final int stickerthumb43 = 2131624394;
    public static final int stickerthumb44 = 2131624395;
    public static final int stickerthumb45 = 2131624396;
    public static final int stickerthumb46 = 2131624397;
    public static final int stickerthumb47 = 2131624398;
    public static final int stickerthumb48 = 2131624399;
    public static final int stickerthumb49 = 2131624400;
    public static final int stickerthumb5 = 2131624401;
    public static final int stickerthumb50 = 2131624402;
    public static final int stickerthumb51 = 2131624403;
    public static final int stickerthumb52 = 2131624404;
    public static final int stickerthumb53 = 2131624405;
    public static final int stickerthumb54 = 2131624406;
    public static final int stickerthumb55 = 2131624407;
    public static final int stickerthumb56 = 2131624408;
    public static final int stickerthumb57 = 2131624409;
    public static final int stickerthumb58 = 2131624410;
    public static final int stickerthumb59 = 2131624411;
    public static final int stickerthumb6 = 2131624412;
    public static final int stickerthumb60 = 2131624413;
    public static final int stickerthumb61 = 2131624414;
    public static final int stickerthumb62 = 2131624415;
    public static final int stickerthumb63 = 2131624416;
    public static final int stickerthumb64 = 2131624417;
    public static final int stickerthumb65 = 2131624418;
    public static final int stickerthumb66 = 2131624419;
    public static final int stickerthumb67 = 2131624420;
    public static final int stickerthumb68 = 2131624421;
    public static final int stickerthumb69 = 2131624422;
    public static final int stickerthumb7 = 2131624423;
    public static final int stickerthumb70 = 2131624424;
    public static final int stickerthumb71 = 2131624425;
    public static final int stickerthumb72 = 2131624426;
    public static final int stickerthumb73 = 2131624427;
    public static final int stickerthumb74 = 2131624428;
    public static final int stickerthumb75 = 2131624429;
    public static final int stickerthumb76 = 2131624430;
    public static final int stickerthumb77 = 2131624431;
    public static final int stickerthumb78 = 2131624432;
    public static final int stickerthumb79 = 2131624433;
    public static final int stickerthumb8 = 2131624434;
    public static final int stickerthumb80 = 2131624435;
    public static final int stickerthumb81 = 2131624436;
    public static final int stickerthumb82 = 2131624437;
    public static final int stickerthumb83 = 2131624438;
    public static final int stickerthumb84 = 2131624439;
    public static final int stickerthumb85 = 2131624440;
    public static final int stickerthumb86 = 2131624441;
    public static final int stickerthumb87 = 2131624442;
    public static final int stickerthumb88 = 2131624443;
    public static final int stickerthumb89 = 2131624444;
    public static final int stickerthumb9 = 2131624445;
    public static final int stickerthumb90 = 2131624446;
    public static final int stickerthumb91 = 2131624447;
    public static final int stickerthumb92 = 2131624448;
    public static final int stickerthumb93 = 2131624449;
    public static final int stickerthumb94 = 2131624450;
    public static final int stickerthumb95 = 2131624451;
    public static final int stickerthumb96 = 2131624452;
    public static final int stickerthumb97 = 2131624453;
    public static final int stickerthumb98 = 2131624454;
    /**
     * stickerthumb99 is the last and highest id in the class, 2131624455. That is entry 0x0207
     * under the 0x7F0E prefix, well inside the 16-bit entry range.
     */
    public static final int stickerthumb99 = 2131624455;
    
    /**
     * The private constructor blocks instances, so the fields can only be read statically. The
     * explicit super() only runs Object's constructor and adds no behaviour.
     */
    private R$mipmap() {
        super();
    }
}
