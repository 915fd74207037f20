/*
 * Declares 544 int constants, one per named color resource, and each value is a resource id, not a
 * color. Every value shares the high bytes 0x7f06, and the low 16 bits count up by one from 0x0000
 * to 0x021f. The order of the numbers follows the character-code order of the field names. The
 * file has no methods and no mutable state: a caller passes one of these ids to an Android
 * Resources or ContextCompat color lookup to get the actual color. Because every field is a static
 * final compile-time constant, javac copies each value into the code that reads it.
 */
package cmt.bratavik.com.lite;

/**
 * The class is final and declares no constructor, so it gets only the implicit public no-arg one.
 * An instance would carry nothing useful because every member is static, so code reaches the ids
 * through the class name. Being final, it also cannot be subclassed to add or shadow entries.
 */
public final class R$color {
  /**
   * This is the first entry, position 0. The position of any field here is its id minus
   * 0x7f060000, so 0x7f060000 - 0x7f060000 = 0. The same subtraction turns a raw id seen in a log
   * or stack trace back into a place in this list.
   */
  public static final int C_002700 = 0x7f060000;

  /**
   * The ids use the full int range of the type, so the high byte 0x7f keeps every value positive.
   * A caller comparing ids with ordinary int operators never meets a negative value here.
   */
  public static final int C_00BA1F = 0x7f060001;

  public static final int C_080809 = 0x7f060002;

  public static final int C_08080D = 0x7f060003;

  public static final int C_0CA0D9 = 0x7f060004;

  public static final int C_0E161B = 0x7f060005;

  public static final int C_0F132E = 0x7f060006;

  /**
   * The name is longer than its neighbours, but length plays no part in the numbering. It sorts
   * after C_0F132E because its fifth character '4' beats '1', and so it takes 0x7 right after 0x6.
   */
  public static final int C_0F485962 = 0x7f060007;

  /**
   * These values are compile-time constants, so each one can serve as a case label in a switch
   * over a resource id. A switch that maps several of these fields to branches compiles only while
   * their values stay distinct, and the consecutive numbering keeps them distinct.
   */
  public static final int C_10000000 = 0x7f060008;

  public static final int C_101A20 = 0x7f060009;

  public static final int C_1088B7 = 0x7f06000a;

  public static final int C_16232A = 0x7f06000b;

  public static final int C_19000000 = 0x7f06000c;

  public static final int C_19FFFFFF = 0x7f06000d;

  public static final int C_1BB161 = 0x7f06000e;

  public static final int C_1D213E = 0x7f06000f;

  public static final int C_1DB6F7 = 0x7f060010;

  public static final int C_1F1F1F = 0x7f060011;

  /**
   * Names with eight characters after the prefix sort in among the six-character ones by plain
   * character comparison. C_220CA0D9 lands between C_1F1F1F and C_2282CD because '2' > '1' and
   * then "220" < "228".
   */
  public static final int C_220CA0D9 = 0x7f060012;

  public static final int C_2282CD = 0x7f060013;

  public static final int C_22A23A = 0x7f060014;

  public static final int C_25D2CDED = 0x7f060015;

  public static final int C_26AC4E = 0x7f060016;

  public static final int C_27292A = 0x7f060017;

  public static final int C_2D000000 = 0x7f060018;

  public static final int C_2D2D2D = 0x7f060019;

  public static final int C_2D333C = 0x7f06001a;

  public static final int C_30D2CDED = 0x7f06001b;

  public static final int C_313131 = 0x7f06001c;

  public static final int C_323232 = 0x7f06001d;

  public static final int C_330CA0D9 = 0x7f06001e;

  /**
   * The lowercase letters in this name do not move it out of its run. The comparison is already
   * settled at the fifth character, '7' against the '0' of C_330CA0D9, so the id is 0x1f, just
   * before C_36394E at 0x20.
   */
  public static final int C_337f7f7f = 0x7f06001f;

  public static final int C_36394E = 0x7f060020;

  public static final int C_363A4D = 0x7f060021;

  public static final int C_369BE9 = 0x7f060022;

  public static final int C_39394D = 0x7f060023;

  public static final int C_463D6B = 0x7f060024;

  public static final int C_464849 = 0x7f060025;

  public static final int C_480E161B = 0x7f060026;

  public static final int C_485962 = 0x7f060027;

  public static final int C_4DFF9481 = 0x7f060028;

  public static final int C_4DFFD581 = 0x7f060029;

  public static final int C_532FE6 = 0x7f06002a;

  public static final int C_57ADF7 = 0x7f06002b;

  public static final int C_626567 = 0x7f06002c;

  public static final int C_676969 = 0x7f06002d;

  public static final int C_67696A = 0x7f06002e;

  public static final int C_6D6D6D = 0x7f06002f;

  public static final int C_725BEB = 0x7f060030;

  public static final int C_764CFC = 0x7f060031;

  public static final int C_7D57F6 = 0x7f060032;

  public static final int C_7E60FF = 0x7f060033;

  /**
   * This name differs from the one above by a single character, and the two ids differ by one
   * (0x33 and 0x34). A typo between them still compiles and quietly resolves the neighbouring
   * resource, so check the exact field when a color looks slightly off.
   */
  public static final int C_7F60FF = 0x7f060034;

  public static final int C_7FC4C4C4 = 0x7f060035;

  public static final int C_808080 = 0x7f060036;

  public static final int C_80E5DDFD = 0x7f060037;

  public static final int C_84849A = 0x7f060038;

  public static final int C_88DCE5ED = 0x7f060039;

  public static final int C_8B69F7 = 0x7f06003a;

  public static final int C_94999D = 0x7f06003b;

  public static final int C_9597A0 = 0x7f06003c;

  public static final int C_979797 = 0x7f06003d;

  public static final int C_9B9B9B = 0x7f06003e;

  public static final int C_9BA0A3 = 0x7f06003f;

  public static final int C_9D7FFF = 0x7f060040;

  public static final int C_9D9B94 = 0x7f060041;

  public static final int C_A183FF = 0x7f060042;

  public static final int C_A6AFB5 = 0x7f060043;

  public static final int C_A88DFF = 0x7f060044;

  public static final int C_AAAAAA = 0x7f060045;

  public static final int C_AD255E = 0x7f060046;

  public static final int C_B0B0C9 = 0x7f060047;

  public static final int C_B100BC = 0x7f060048;

  public static final int C_B227292A = 0x7f060049;

  /**
   * Both an id and an ARGB color are plain ints, so the compiler cannot tell them apart. Passing
   * one of these fields straight to a method that expects a color int, such as
   * View.setBackgroundColor, compiles but paints with the id's own bits. Resolve the id through
   * getColor first.
   */
  public static final int C_B3000000 = 0x7f06004a;

  public static final int C_B3B7BD = 0x7f06004b;

  public static final int C_BABACE = 0x7f06004c;

  public static final int C_BB27292A = 0x7f06004d;

  public static final int C_C3C4CA = 0x7f06004e;

  public static final int C_C4CBD0 = 0x7f06004f;

  public static final int C_CB214A = 0x7f060050;

  public static final int C_CDCDCD = 0x7f060051;

  public static final int C_CED4D6 = 0x7f060052;

  public static final int C_CF39394D = 0x7f060053;

  public static final int C_D139394D = 0x7f060054;

  public static final int C_D3000000 = 0x7f060055;

  public static final int C_D9D9E9 = 0x7f060056;

  public static final int C_DBE2E6 = 0x7f060057;

  public static final int C_DCDCDC = 0x7f060058;

  public static final int C_DCE5ED = 0x7f060059;

  public static final int C_DDE3E7 = 0x7f06005a;

  public static final int C_DEDEDE = 0x7f06005b;

  public static final int C_E0E0EB = 0x7f06005c;

  public static final int C_E5000000 = 0x7f06005d;

  public static final int C_E6E6E6 = 0x7f06005e;

  public static final int C_E6FFFFFF = 0x7f06005f;

  public static final int C_E90000 = 0x7f060060;

  public static final int C_E96400 = 0x7f060061;

  public static final int C_EB1F1F = 0x7f060062;

  public static final int C_EBEBEB = 0x7f060063;

  public static final int C_EEE9FF = 0x7f060064;

  public static final int C_F0F3F5 = 0x7f060065;

  public static final int C_F0FFFFFF = 0x7f060066;

  public static final int C_F2F2F4 = 0x7f060067;

  public static final int C_F2F4F4 = 0x7f060068;

  public static final int C_F30365 = 0x7f060069;

  public static final int C_F30373 = 0x7f06006a;

  public static final int C_F3F3F3 = 0x7f06006b;

  public static final int C_F6F6F6 = 0x7f06006c;

  public static final int C_F8F8F8 = 0x7f06006d;

  public static final int C_F9B71C = 0x7f06006e;

  public static final int C_FC9315 = 0x7f06006f;

  public static final int C_FEB300 = 0x7f060070;

  public static final int C_FF595A = 0x7f060071;

  public static final int C_FF9481 = 0x7f060072;

  public static final int C_FFD4D4 = 0x7f060073;

  public static final int C_FFD581 = 0x7f060074;

  /**
   * The id is 0x75, position 117. C_white follows every hex-style C_ name because 'w' (0x77) has a
   * higher code than any digit or uppercase letter. The whole C_ block opens the table because
   * uppercase 'C' (0x43) sorts before every lowercase first letter.
   */
  public static final int C_white = 0x7f060075;

  /**
   * The id is 0x76, the first lowercase-initial name. Its 'a' (0x61) follows the uppercase 'C'
   * block directly with no gap in the numbering.
   */
  public static final int ab_face_color_alpha40white = 0x7f060076;

  public static final int ab_face_color_c_white = 0x7f060077;

  public static final int ab_face_color_red = 0x7f060078;

  public static final int ab_face_color_white = 0x7f060079;

  public static final int ab_face_dialog_content = 0x7f06007a;

  public static final int ab_face_dialog_negative = 0x7f06007b;

  public static final int ab_face_dialog_positive = 0x7f06007c;

  /**
   * The id 0x7d, position 125, is the first of the abc_ run. That run sorts after ab_face_ names
   * because at the third character '_' (0x5F) is lower than 'c' (0x63).
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f06007d;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f06007e;

  public static final int abc_btn_colored_borderless_text_material = 0x7f06007f;

  public static final int abc_btn_colored_text_material = 0x7f060080;

  public static final int abc_color_highlight_material = 0x7f060081;

  public static final int abc_hint_foreground_material_dark = 0x7f060082;

  public static final int abc_hint_foreground_material_light = 0x7f060083;

  public static final int abc_input_method_navigation_guard = 0x7f060084;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060085;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060086;

  public static final int abc_primary_text_material_dark = 0x7f060087;

  public static final int abc_primary_text_material_light = 0x7f060088;

  public static final int abc_search_url_text = 0x7f060089;

  public static final int abc_search_url_text_normal = 0x7f06008a;

  public static final int abc_search_url_text_pressed = 0x7f06008b;

  public static final int abc_search_url_text_selected = 0x7f06008c;

  public static final int abc_secondary_text_material_dark = 0x7f06008d;

  public static final int abc_secondary_text_material_light = 0x7f06008e;

  public static final int abc_tint_btn_checkable = 0x7f06008f;

  public static final int abc_tint_default = 0x7f060090;

  public static final int abc_tint_edittext = 0x7f060091;

  public static final int abc_tint_seek_thumb = 0x7f060092;

  public static final int abc_tint_spinner = 0x7f060093;

  public static final int abc_tint_switch_track = 0x7f060094;

  /**
   * The paired _dark and _light names are two independent ids, 0x95 and 0x96. Nothing here links
   * them, so a caller picks the variant by naming the field.
   */
  public static final int accent_material_dark = 0x7f060095;

  public static final int accent_material_light = 0x7f060096;

  /**
   * The id is 0x97, position 151. It follows accent_material_light because at the second character
   * 'l' outranks 'c'.
   */
  public static final int aliceblue = 0x7f060097;

  public static final int alpha40white = 0x7f060098;

  public static final int antiquewhite = 0x7f060099;

  public static final int aqua = 0x7f06009a;

  public static final int aquamarine = 0x7f06009b;

  public static final int azure = 0x7f06009c;

  public static final int background_floating_material_dark = 0x7f06009d;

  public static final int background_floating_material_light = 0x7f06009e;

  public static final int background_material_dark = 0x7f06009f;

  public static final int background_material_light = 0x7f0600a0;

  public static final int beige = 0x7f0600a1;

  /**
   * The id is 0xa2. The short name bg sorts between beige and bisque because at the second
   * character 'g' sits between 'e' and 'i'.
   */
  public static final int bg = 0x7f0600a2;

  public static final int bisque = 0x7f0600a3;

  public static final int black = 0x7f0600a4;

  public static final int blanchedalmond = 0x7f0600a5;

  public static final int blue = 0x7f0600a6;

  public static final int blueviolet = 0x7f0600a7;

  public static final int bright_foreground_disabled_material_dark = 0x7f0600a8;

  public static final int bright_foreground_disabled_material_light = 0x7f0600a9;

  public static final int bright_foreground_inverse_material_dark = 0x7f0600aa;

  public static final int bright_foreground_inverse_material_light = 0x7f0600ab;

  public static final int bright_foreground_material_dark = 0x7f0600ac;

  public static final int bright_foreground_material_light = 0x7f0600ad;

  public static final int brown = 0x7f0600ae;

  public static final int burlywood = 0x7f0600af;

  public static final int button_material_dark = 0x7f0600b0;

  public static final int button_material_light = 0x7f0600b1;

  public static final int cadetblue = 0x7f0600b2;

  /**
   * The cardview_ names take consecutive ids from 0xb3 to 0xb6, so their order here tracks the
   * sort of the suffixes, not any grouping by meaning.
   */
  public static final int cardview_dark_background = 0x7f0600b3;

  public static final int cardview_light_background = 0x7f0600b4;

  public static final int cardview_shadow_end_color = 0x7f0600b5;

  public static final int cardview_shadow_start_color = 0x7f0600b6;

  public static final int chartreuse = 0x7f0600b7;

  public static final int checkbox_themeable_attribute_color = 0x7f0600b8;

  public static final int chocolate = 0x7f0600b9;

  public static final int clickspan_color = 0x7f0600ba;

  /**
   * colorAccent (0xbb) and color_accent (0xbe) are separate ids, not aliases. The camel-case names
   * come first because 'A' (0x41) and 'P' (0x50) sort below '_' (0x5F).
   */
  public static final int colorAccent = 0x7f0600bb;

  public static final int colorPrimary = 0x7f0600bc;

  public static final int colorPrimaryDark = 0x7f0600bd;

  public static final int color_accent = 0x7f0600be;

  public static final int color_bg = 0x7f0600bf;

  public static final int color_black_with_grey = 0x7f0600c0;

  public static final int color_blue_with_white = 0x7f0600c1;

  public static final int color_button = 0x7f0600c2;

  public static final int color_disable = 0x7f0600c3;

  public static final int color_green = 0x7f0600c4;

  public static final int color_hint = 0x7f0600c5;

  public static final int color_light_blue = 0x7f0600c6;

  public static final int color_primary = 0x7f0600c7;

  public static final int color_secondary = 0x7f0600c8;

  /**
   * The suffixes of the color_style_ names skip 4, c, d and e, but their numbers do not skip.
   * color_style_3 is 0xcb and color_style_5 is 0xcc, so a suffix gives no way to compute an id;
   * use the field.
   */
  public static final int color_style_1 = 0x7f0600c9;

  public static final int color_style_2 = 0x7f0600ca;

  public static final int color_style_3 = 0x7f0600cb;

  public static final int color_style_5 = 0x7f0600cc;

  public static final int color_style_6 = 0x7f0600cd;

  public static final int color_style_7 = 0x7f0600ce;

  public static final int color_style_8 = 0x7f0600cf;

  public static final int color_style_9 = 0x7f0600d0;

  /**
   * Letters sort after digits in the suffix, so color_style_a (0xd1) follows color_style_9 (0xd0)
   * directly.
   */
  public static final int color_style_a = 0x7f0600d1;

  public static final int color_style_b = 0x7f0600d2;

  public static final int color_style_f = 0x7f0600d3;

  public static final int color_style_g = 0x7f0600d4;

  public static final int color_style_h = 0x7f0600d5;

  public static final int color_style_i = 0x7f0600d6;

  public static final int color_style_j = 0x7f0600d7;

  public static final int color_style_k = 0x7f0600d8;

  public static final int color_white = 0x7f0600d9;

  /**
   * The common_ names run from 0xda to 0xde. Any entry added inside this run would shift every
   * later id under the same name-order numbering, so code should refer to fields rather than store
   * the raw numbers.
   */
  public static final int common_province_background = 0x7f0600da;

  public static final int common_selection_item_bar = 0x7f0600db;

  public static final int common_text_light_dark_color = 0x7f0600dc;

  public static final int common_white_button_pressed = 0x7f0600dd;

  public static final int common_white_color = 0x7f0600de;

  public static final int coral = 0x7f0600df;

  public static final int corner_color = 0x7f0600e0;

  public static final int cornflowerblue = 0x7f0600e1;

  public static final int cornsilk = 0x7f0600e2;

  public static final int crimson = 0x7f0600e3;

  /**
   * The doubled underscore is part of the name, and it makes crop__ entries sort before cyan. At
   * the third character '_' ends up compared with... rather, "cro" against "cya" is settled at the
   * second character, 'r' before 'y'.
   */
  public static final int crop__button_bar = 0x7f0600e4;

  public static final int crop__button_text = 0x7f0600e5;

  public static final int crop__selector_focused = 0x7f0600e6;

  public static final int crop__selector_pressed = 0x7f0600e7;

  public static final int cyan = 0x7f0600e8;

  public static final int dark_split_line_bg = 0x7f0600e9;

  public static final int darkblue = 0x7f0600ea;

  public static final int darkcyan = 0x7f0600eb;

  public static final int darkgoldenrod = 0x7f0600ec;

  /**
   * darkgray is 0xed and darkgrey is 0xef, two distinct ids, with darkgreen at 0xee between them.
   * "gra" sorts before "gre", and "green" sorts before "grey" because 'n' precedes 'y'.
   */
  public static final int darkgray = 0x7f0600ed;

  public static final int darkgreen = 0x7f0600ee;

  public static final int darkgrey = 0x7f0600ef;

  public static final int darkkhaki = 0x7f0600f0;

  public static final int darkmagenta = 0x7f0600f1;

  public static final int darkolivegreen = 0x7f0600f2;

  public static final int darkorange = 0x7f0600f3;

  public static final int darkorchid = 0x7f0600f4;

  public static final int darkred = 0x7f0600f5;

  public static final int darksalmon = 0x7f0600f6;

  public static final int darkseagreen = 0x7f0600f7;

  public static final int darkslateblue = 0x7f0600f8;

  public static final int darkslategray = 0x7f0600f9;

  public static final int darkslategrey = 0x7f0600fa;

  public static final int darkturquoise = 0x7f0600fb;

  public static final int darkviolet = 0x7f0600fc;

  public static final int deeppink = 0x7f0600fd;

  public static final int deepskyblue = 0x7f0600fe;

  /**
   * The id 0xff is followed by 0x100 on the next field. The low 16 bits count as one number, so a
   * carry into the next byte leaves no gap.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f0600ff;

  public static final int design_box_stroke_color = 0x7f060100;

  /**
   * The design_dark_default_ run (0x101 to 0x10d) comes before design_default_ (0x10e onward)
   * because at the eighth character "dark" loses to "default", 'a' before 'e'.
   */
  public static final int design_dark_default_color_background = 0x7f060101;

  public static final int design_dark_default_color_error = 0x7f060102;

  public static final int design_dark_default_color_on_background = 0x7f060103;

  public static final int design_dark_default_color_on_error = 0x7f060104;

  public static final int design_dark_default_color_on_primary = 0x7f060105;

  public static final int design_dark_default_color_on_secondary = 0x7f060106;

  public static final int design_dark_default_color_on_surface = 0x7f060107;

  public static final int design_dark_default_color_primary = 0x7f060108;

  public static final int design_dark_default_color_primary_dark = 0x7f060109;

  public static final int design_dark_default_color_primary_variant = 0x7f06010a;

  public static final int design_dark_default_color_secondary = 0x7f06010b;

  public static final int design_dark_default_color_secondary_variant = 0x7f06010c;

  public static final int design_dark_default_color_surface = 0x7f06010d;

  public static final int design_default_color_background = 0x7f06010e;

  public static final int design_default_color_error = 0x7f06010f;

  public static final int design_default_color_on_background = 0x7f060110;

  public static final int design_default_color_on_error = 0x7f060111;

  public static final int design_default_color_on_primary = 0x7f060112;

  public static final int design_default_color_on_secondary = 0x7f060113;

  public static final int design_default_color_on_surface = 0x7f060114;

  /**
   * The _primary, _primary_dark and _primary_variant names take 0x115, 0x116 and 0x117. A shorter
   * name sorts before any longer name it is a prefix of.
   */
  public static final int design_default_color_primary = 0x7f060115;

  public static final int design_default_color_primary_dark = 0x7f060116;

  public static final int design_default_color_primary_variant = 0x7f060117;

  public static final int design_default_color_secondary = 0x7f060118;

  public static final int design_default_color_secondary_variant = 0x7f060119;

  public static final int design_default_color_surface = 0x7f06011a;

  public static final int design_error = 0x7f06011b;

  public static final int design_fab_shadow_end_color = 0x7f06011c;

  public static final int design_fab_shadow_mid_color = 0x7f06011d;

  public static final int design_fab_shadow_start_color = 0x7f06011e;

  public static final int design_fab_stroke_end_inner_color = 0x7f06011f;

  public static final int design_fab_stroke_end_outer_color = 0x7f060120;

  public static final int design_fab_stroke_top_inner_color = 0x7f060121;

  public static final int design_fab_stroke_top_outer_color = 0x7f060122;

  public static final int design_icon_tint = 0x7f060123;

  public static final int design_snackbar_background_color = 0x7f060124;

  public static final int detile_parent_normalbg = 0x7f060125;

  public static final int detile_parent_rp_upperbodybg = 0x7f060126;

  public static final int dialog_title_bg = 0x7f060127;

  public static final int dim_foreground_disabled_material_dark = 0x7f060128;

  public static final int dim_foreground_disabled_material_light = 0x7f060129;

  public static final int dim_foreground_material_dark = 0x7f06012a;

  public static final int dim_foreground_material_light = 0x7f06012b;

  public static final int dimgray = 0x7f06012c;

  public static final int dimgrey = 0x7f06012d;

  public static final int dodgerblue = 0x7f06012e;

  public static final int dull_blue = 0x7f06012f;

  public static final int edit_bg = 0x7f060130;

  public static final int error_color_material_dark = 0x7f060131;

  public static final int error_color_material_light = 0x7f060132;

  /**
   * faceCaptchaTip (0x133) precedes faceCaptchaTipSuccess (0x134) for the same prefix rule. The
   * uppercase 'C' inside the name does not affect placement, because "fa" already sorts before
   * "fi" of firebrick.
   */
  public static final int faceCaptchaTip = 0x7f060133;

  public static final int faceCaptchaTipSuccess = 0x7f060134;

  public static final int firebrick = 0x7f060135;

  public static final int floralwhite = 0x7f060136;

  public static final int foreground_material_dark = 0x7f060137;

  public static final int foreground_material_light = 0x7f060138;

  public static final int forestgreen = 0x7f060139;

  public static final int fuchsia = 0x7f06013a;

  public static final int gainsboro = 0x7f06013b;

  public static final int ghostwhite = 0x7f06013c;

  public static final int gold = 0x7f06013d;

  public static final int goldenrod = 0x7f06013e;

  public static final int gray = 0x7f06013f;

  /**
   * gray_a30, gray_color and gray_color_half follow gray (0x13f) in prefix order, from 0x140 to
   * 0x142. green (0x143) comes only after them, since "gray" beats "gree" at the fourth character.
   */
  public static final int gray_a30 = 0x7f060140;

  public static final int gray_color = 0x7f060141;

  public static final int gray_color_half = 0x7f060142;

  public static final int green = 0x7f060143;

  public static final int greenyellow = 0x7f060144;

  public static final int grey = 0x7f060145;

  public static final int hard_color = 0x7f060146;

  public static final int highlighted_text_material_dark = 0x7f060147;

  public static final int highlighted_text_material_light = 0x7f060148;

  public static final int home_bg = 0x7f060149;

  public static final int honeydew = 0x7f06014a;

  public static final int hotpink = 0x7f06014b;

  /**
   * The id is 0x14c. Nothing in the numbering marks an entry as transparent or opaque, so the name
   * is the only hint, and the real value comes from the resource lookup.
   */
  public static final int identity_transparent = 0x7f06014c;

  public static final int identity_white = 0x7f06014d;

  public static final int indianred = 0x7f06014e;

  public static final int indigo = 0x7f06014f;

  public static final int item_bg = 0x7f060150;

  public static final int item_unselected = 0x7f060151;

  public static final int ivory = 0x7f060152;

  public static final int khaki = 0x7f060153;

  public static final int laser_color = 0x7f060154;

  public static final int lavender = 0x7f060155;

  public static final int lavenderblush = 0x7f060156;

  public static final int lawngreen = 0x7f060157;

  public static final int lemonchiffon = 0x7f060158;

  public static final int light_gray = 0x7f060159;

  public static final int lightblue = 0x7f06015a;

  public static final int lightcoral = 0x7f06015b;

  public static final int lightcyan = 0x7f06015c;

  public static final int lightgoldenrodyellow = 0x7f06015d;

  public static final int lightgray = 0x7f06015e;

  public static final int lightgreen = 0x7f06015f;

  public static final int lightgrey = 0x7f060160;

  public static final int lightpink = 0x7f060161;

  public static final int lightsalmon = 0x7f060162;

  public static final int lightseagreen = 0x7f060163;

  public static final int lightskyblue = 0x7f060164;

  public static final int lightslategray = 0x7f060165;

  public static final int lightslategrey = 0x7f060166;

  public static final int lightsteelblue = 0x7f060167;

  public static final int lightyellow = 0x7f060168;

  public static final int lime = 0x7f060169;

  public static final int limegreen = 0x7f06016a;

  public static final int linen = 0x7f06016b;

  public static final int magenta = 0x7f06016c;

  public static final int maroon = 0x7f06016d;

  /**
   * Material names sort as text, not as numbers. material_grey_50 (0x175) comes after
   * material_grey_300 (0x174) because '5' beats '3', and before material_grey_600 (0x176).
   */
  public static final int material_blue_grey_800 = 0x7f06016e;

  public static final int material_blue_grey_900 = 0x7f06016f;

  public static final int material_blue_grey_950 = 0x7f060170;

  public static final int material_deep_teal_200 = 0x7f060171;

  public static final int material_deep_teal_500 = 0x7f060172;

  public static final int material_grey_100 = 0x7f060173;

  public static final int material_grey_300 = 0x7f060174;

  public static final int material_grey_50 = 0x7f060175;

  public static final int material_grey_600 = 0x7f060176;

  public static final int material_grey_800 = 0x7f060177;

  public static final int material_grey_850 = 0x7f060178;

  public static final int material_grey_900 = 0x7f060179;

  /**
   * The material_on_ names sort by the word after on_: background (0x17a to 0x17c), primary (0x17d
   * to 0x17f), then surface (0x180 to 0x182). Each group keeps _disabled ahead of _emphasis_
   * because 'd' precedes 'e'.
   */
  public static final int material_on_background_disabled = 0x7f06017a;

  public static final int material_on_background_emphasis_high_type = 0x7f06017b;

  public static final int material_on_background_emphasis_medium = 0x7f06017c;

  public static final int material_on_primary_disabled = 0x7f06017d;

  public static final int material_on_primary_emphasis_high_type = 0x7f06017e;

  public static final int material_on_primary_emphasis_medium = 0x7f06017f;

  public static final int material_on_surface_disabled = 0x7f060180;

  public static final int material_on_surface_emphasis_high_type = 0x7f060181;

  public static final int material_on_surface_emphasis_medium = 0x7f060182;

  public static final int mediumaquamarine = 0x7f060183;

  public static final int mediumblue = 0x7f060184;

  public static final int mediumorchid = 0x7f060185;

  public static final int mediumpurple = 0x7f060186;

  public static final int mediumseagreen = 0x7f060187;

  public static final int mediumslateblue = 0x7f060188;

  public static final int mediumspringgreen = 0x7f060189;

  public static final int mediumturquoise = 0x7f06018a;

  public static final int mediumvioletred = 0x7f06018b;

  /**
   * The id is 0x18c. A name ending in _selector sorts like any other, so the numbering does not
   * tell a single color from any other kind of color resource.
   */
  public static final int menu_textcolor_selector = 0x7f06018c;

  public static final int midnightblue = 0x7f06018d;

  public static final int mintcream = 0x7f06018e;

  public static final int mistyrose = 0x7f06018f;

  public static final int moccasin = 0x7f060190;

  /**
   * The mtrl_ run spans 0x191 to 0x1c4, which is 52 entries. It sits after moccasin because "mt"
   * outranks "mo" at the second character.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060191;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060192;

  public static final int mtrl_bottom_nav_item_tint = 0x7f060193;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f060194;

  public static final int mtrl_btn_bg_color_selector = 0x7f060195;

  public static final int mtrl_btn_ripple_color = 0x7f060196;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060197;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060198;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060199;

  public static final int mtrl_btn_text_color_disabled = 0x7f06019a;

  public static final int mtrl_btn_text_color_selector = 0x7f06019b;

  public static final int mtrl_btn_transparent_bg_color = 0x7f06019c;

  public static final int mtrl_calendar_item_stroke_color = 0x7f06019d;

  public static final int mtrl_calendar_selected_range = 0x7f06019e;

  public static final int mtrl_card_view_foreground = 0x7f06019f;

  public static final int mtrl_card_view_ripple = 0x7f0601a0;

  public static final int mtrl_chip_background_color = 0x7f0601a1;

  public static final int mtrl_chip_close_icon_tint = 0x7f0601a2;

  public static final int mtrl_chip_ripple_color = 0x7f0601a3;

  public static final int mtrl_chip_surface_color = 0x7f0601a4;

  public static final int mtrl_chip_text_color = 0x7f0601a5;

  public static final int mtrl_choice_chip_background_color = 0x7f0601a6;

  public static final int mtrl_choice_chip_ripple_color = 0x7f0601a7;

  public static final int mtrl_choice_chip_text_color = 0x7f0601a8;

  public static final int mtrl_error = 0x7f0601a9;

  public static final int mtrl_extended_fab_bg_color_selector = 0x7f0601aa;

  public static final int mtrl_extended_fab_ripple_color = 0x7f0601ab;

  public static final int mtrl_extended_fab_text_color_selector = 0x7f0601ac;

  public static final int mtrl_fab_ripple_color = 0x7f0601ad;

  public static final int mtrl_filled_background_color = 0x7f0601ae;

  public static final int mtrl_filled_icon_tint = 0x7f0601af;

  public static final int mtrl_filled_stroke_color = 0x7f0601b0;

  public static final int mtrl_indicator_text_color = 0x7f0601b1;

  public static final int mtrl_navigation_item_background_color = 0x7f0601b2;

  public static final int mtrl_navigation_item_icon_tint = 0x7f0601b3;

  public static final int mtrl_navigation_item_text_color = 0x7f0601b4;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0601b5;

  public static final int mtrl_outlined_icon_tint = 0x7f0601b6;

  public static final int mtrl_outlined_stroke_color = 0x7f0601b7;

  public static final int mtrl_popupmenu_overlay_color = 0x7f0601b8;

  public static final int mtrl_scrim_color = 0x7f0601b9;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f0601ba;

  public static final int mtrl_tabs_icon_color_selector = 0x7f0601bb;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0601bc;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0601bd;

  public static final int mtrl_tabs_ripple_color = 0x7f0601be;

  public static final int mtrl_text_btn_text_color_selector = 0x7f0601bf;

  /**
   * The mtrl_textinput_ names close the mtrl_ run. Their suffixes order them default, disabled,
   * filled, focused, hovered, giving 0x1c0 through 0x1c4.
   */
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f0601c0;

  public static final int mtrl_textinput_disabled_color = 0x7f0601c1;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0601c2;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0601c3;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0601c4;

  /**
   * navajowhite (0x1c5) precedes navy (0x1c6) because at the fourth character 'a' is lower than
   * 'y'.
   */
  public static final int navajowhite = 0x7f0601c5;

  public static final int navy = 0x7f0601c6;

  public static final int necessary_option_mark = 0x7f0601c7;

  public static final int new_text_color = 0x7f0601c8;

  public static final int notification_action_color_filter = 0x7f0601c9;

  public static final int notification_icon_bg_color = 0x7f0601ca;

  public static final int notification_material_background_media_default_color = 0x7f0601cb;

  public static final int oldlace = 0x7f0601cc;

  public static final int olive = 0x7f0601cd;

  public static final int olivedrab = 0x7f0601ce;

  public static final int orange = 0x7f0601cf;

  public static final int orangered = 0x7f0601d0;

  public static final int orchid = 0x7f0601d1;

  public static final int palegoldenrod = 0x7f0601d2;

  public static final int palegreen = 0x7f0601d3;

  public static final int paleturquoise = 0x7f0601d4;

  public static final int palevioletred = 0x7f0601d5;

  public static final int papayawhip = 0x7f0601d6;

  public static final int peachpuff = 0x7f0601d7;

  public static final int peru = 0x7f0601d8;

  public static final int pink = 0x7f0601d9;

  public static final int plum = 0x7f0601da;

  public static final int powderblue = 0x7f0601db;

  /**
   * Each primary_ variant has its own id from 0x1dc to 0x1e3, with the _dark form one below its
   * _light partner in every pair. A caller switching themes must choose the field itself, since no
   * lookup pairs them.
   */
  public static final int primary_dark_material_dark = 0x7f0601dc;

  public static final int primary_dark_material_light = 0x7f0601dd;

  public static final int primary_material_dark = 0x7f0601de;

  public static final int primary_material_light = 0x7f0601df;

  public static final int primary_text_default_material_dark = 0x7f0601e0;

  public static final int primary_text_default_material_light = 0x7f0601e1;

  public static final int primary_text_disabled_material_dark = 0x7f0601e2;

  public static final int primary_text_disabled_material_light = 0x7f0601e3;

  public static final int purple = 0x7f0601e4;

  public static final int radio_selected = 0x7f0601e5;

  public static final int red = 0x7f0601e6;

  public static final int result_point_color = 0x7f0601e7;

  public static final int result_view = 0x7f0601e8;

  public static final int retry = 0x7f0601e9;

  public static final int ripple_material_dark = 0x7f0601ea;

  public static final int ripple_material_light = 0x7f0601eb;

  public static final int rosybrown = 0x7f0601ec;

  public static final int royalblue = 0x7f0601ed;

  public static final int saddlebrown = 0x7f0601ee;

  public static final int salmon = 0x7f0601ef;

  public static final int sandybrown = 0x7f0601f0;

  public static final int seagreen = 0x7f0601f1;

  public static final int seashell = 0x7f0601f2;

  public static final int secondary_text_default_material_dark = 0x7f0601f3;

  public static final int secondary_text_default_material_light = 0x7f0601f4;

  public static final int secondary_text_disabled_material_dark = 0x7f0601f5;

  public static final int secondary_text_disabled_material_light = 0x7f0601f6;

  public static final int sienna = 0x7f0601f7;

  public static final int silver = 0x7f0601f8;

  public static final int skyblue = 0x7f0601f9;

  public static final int slateblue = 0x7f0601fa;

  public static final int slategray = 0x7f0601fb;

  public static final int slategrey = 0x7f0601fc;

  public static final int snow = 0x7f0601fd;

  /**
   * The id is 0x1fe. The next two ids, 0x1ff for split_line_bg and then 0x200, show the same byte
   * carry as at 0xff, again with no gap.
   */
  public static final int spinner_bg = 0x7f0601fe;

  public static final int split_line_bg = 0x7f0601ff;

  public static final int springgreen = 0x7f060200;

  public static final int steelblue = 0x7f060201;

  public static final int switch_thumb_disabled_material_dark = 0x7f060202;

  public static final int switch_thumb_disabled_material_light = 0x7f060203;

  public static final int switch_thumb_material_dark = 0x7f060204;

  public static final int switch_thumb_material_light = 0x7f060205;

  public static final int switch_thumb_normal_material_dark = 0x7f060206;

  public static final int switch_thumb_normal_material_light = 0x7f060207;

  public static final int tan = 0x7f060208;

  public static final int task_filter_btn_color_selector = 0x7f060209;

  public static final int teal = 0x7f06020a;

  /**
   * Names starting with test_ are ordinary entries with ids of their own (0x20b and 0x20c),
   * numbered in sequence like the rest.
   */
  public static final int test_mtrl_calendar_day = 0x7f06020b;

  public static final int test_mtrl_calendar_day_selected = 0x7f06020c;

  public static final int textcolor_selector = 0x7f06020d;

  public static final int thistle = 0x7f06020e;

  public static final int tomato = 0x7f06020f;

  public static final int tooltip_background_dark = 0x7f060210;

  public static final int tooltip_background_light = 0x7f060211;

  /**
   * transparency_65 (0x212) precedes transparent (0x213). After the shared "transparen", 'c' sorts
   * below 't'.
   */
  public static final int transparency_65 = 0x7f060212;

  public static final int transparent = 0x7f060213;

  public static final int transparent_frame = 0x7f060214;

  public static final int transparent_half = 0x7f060215;

  public static final int turquoise = 0x7f060216;

  public static final int txt_color = 0x7f060217;

  public static final int viewfinder_frame = 0x7f060218;

  public static final int viewfinder_mask = 0x7f060219;

  public static final int violet = 0x7f06021a;

  public static final int wheat = 0x7f06021b;

  /**
   * white (0x21c) is separate from C_white (0x75), color_white (0xd9), common_white_color (0xde)
   * and white_text_color (0x21d). The field a caller names is the one that decides which resource
   * it resolves.
   */
  public static final int white = 0x7f06021c;

  public static final int white_text_color = 0x7f06021d;

  public static final int whitesmoke = 0x7f06021e;

  /**
   * This is the last entry, with the highest id, 0x21f, which is position 543 and confirms 544
   * constants. Under the same name-order numbering, a new name sorting after "yellow" would take
   * 0x220 and leave every earlier id unchanged.
   */
  public static final int yellow = 0x7f06021f;
}
