/*
 * Holds the resource table as named constants: each category such as string, layout, image, id or
 * font gets a nested holder of int values, and two further holders describe those resources by
 * name. mapping lists each category's resource names as strings, and metadata gives each
 * file-backed category an extension plus an optional list of variant suffixes. For string, id,
 * layout, font and background, the mapping array keeps the declaration order of the matching
 * constants, so a name's array position lines up with its field. Every nested class only groups
 * static final fields and is never instantiated.
 */
package fr.raltafen.crousmobile;

import com.evradex.mad.DoNotObfuscate;

/**
 * Resource identifiers, resource names and file variants, grouped by resource category.
 */
public final class Res implements DoNotObfuscate {

  /**
   * Empty holder: no integer values are declared, and neither mapping nor metadata has an integer
   * array.
   */
  public static final class integer {

  }

  /**
   * Holds one language constant whose name appears as the single entry of mapping.lang; metadata
   * has no lang array.
   */
  public static final class lang {
    /**
     * Negative, like the font and background values, so code that compares or range-checks ids
     * must not assume they are positive. Being a static final int set from a constant, it is
     * inlined into every class that reads it, so changing it means recompiling those readers too.
     */
    public static final int fr = -1627324416;
  }

  /**
   * Empty holder; mapping.style and metadata.style are empty arrays as well.
   */
  public static final class style {

  }

  /**
   * Holds two small values, 0 and 1, unlike the large ids elsewhere, and no mapping or metadata
   * array lists them. Because xml.network_security_config is also 0, a bare int cannot tell which
   * category it came from.
   */
  public static final class info {
    /**
     * Value 0, the same number as xml.network_security_config.
     */
    public static final int locationWhenInUsePermissionUsage = 0x00000000;
    /**
     * Value 1, the next number after the other info constant.
     */
    public static final int locationAlwaysPermissionUsage = 0x00000001;
  }

  /**
   * Each of the 295 field names reappears, case included, at the same position in mapping.string,
   * from localisation first to no_result_matching_research last. Renaming, adding or removing a
   * field without the same change there breaks that pairing. Every value shares the 0x7f0e prefix,
   * but the values rise in case-sensitive character order of the names, not in declaration order.
   * For example AGGLOMERATION is 0x7f0e0000 and AIDES is 0x7f0e0001, while localisation, declared
   * first, is 0x7f0e0146.
   */
  public static final class string {
    /**
     * The only lower-case name at the top of the list. Its value, 0x7f0e0146, falls among the
     * lower-case names' values (0x7f0e00f6 to 0x7f0e01b8) rather than the upper-case ones
     * (0x7f0e0000 to 0x7f0e00da), because upper-case letters sort first.
     */
    public static final int localisation = 0x7f0e0146;
    public static final int HOME = 0x7f0e0044;
    public static final int CHANGE_CROUS = 0x7f0e0017;
    public static final int CREDITS = 0x7f0e001d;
    public static final int NOTIFICATION = 0x7f0e0073;
    public static final int HELP = 0x7f0e003b;
    public static final int NEWS = 0x7f0e0071;
    public static final int RESTO = 0x7f0e00a1;
    public static final int HOUSES = 0x7f0e0047;
    public static final int MON_CROUS = 0x7f0e006e;
    public static final int SCHOLARSHIPS = 0x7f0e00a9;
    public static final int CULTURE = 0x7f0e001e;
    public static final int LOKAVIZ = 0x7f0e0060;
    public static final int JOBAVIZ = 0x7f0e0050;
    public static final int PUBLICATION_CONTENT = 0x7f0e0098;
    public static final int RENT_CONTENT = 0x7f0e009f;
    public static final int COST_CONTENT = 0x7f0e001c;
    public static final int AVAILABILITY_CONTENT = 0x7f0e0005;
    public static final int SERVICES = 0x7f0e00b0;
    public static final int ONLINE_SERVICES = 0x7f0e0084;
    public static final int PROXIMITY = 0x7f0e0096;
    public static final int INFO = 0x7f0e004a;
    public static final int KM = 0x7f0e0055;
    /**
     * Mixed-case name whose value, 0x7f0e0006, comes straight after AVAILABILITY_CONTENT at
     * 0x7f0e0005 because the ordering is case-sensitive and 'l' sorts after 'V'. A
     * case-insensitive order would instead have placed it before ANIMATION_JOB.
     */
    public static final int All = 0x7f0e0006;
    public static final int CHOICE_CROUS = 0x7f0e0018;
    public static final int BUTTON_CLOSE = 0x7f0e0009;
    public static final int LINKED_SHARED = 0x7f0e0059;
    public static final int LINKED_NOT_SHARED = 0x7f0e0058;
    public static final int EMAIL_TITLE = 0x7f0e0029;
    public static final int SEND_EMAIL_SUBJECT = 0x7f0e00ad;
    public static final int EMAIL_CONTENT_ERROR = 0x7f0e0028;
    /**
     * CLOSED, OPEN and the OPEN_THIS_ and OPEN_ALL_DAY names that follow form a group whose names
     * cover each of the seven non-empty combinations of morning, midday and evening. Their values
     * are not consecutive (CLOSED 0x7f0e001a, OPEN 0x7f0e0085), so each must be referenced by
     * name.
     */
    public static final int CLOSED = 0x7f0e001a;
    public static final int OPEN = 0x7f0e0085;
    /**
     * The three single-period and three two-period names sit between 0x7f0e0087 and 0x7f0e008c in
     * name order, not in the order declared here.
     */
    public static final int OPEN_THIS_MORNING = 0x7f0e008a;
    public static final int OPEN_THIS_MIDDAY = 0x7f0e0088;
    public static final int OPEN_THIS_EVENING = 0x7f0e0087;
    public static final int OPEN_THIS_MORNING_AND_MIDDAY = 0x7f0e008c;
    public static final int OPEN_THIS_MIDDAY_AND_EVENING = 0x7f0e0089;
    public static final int OPEN_THIS_MORNING_AND_EVENING = 0x7f0e008b;
    public static final int OPEN_ALL_DAY = 0x7f0e0086;
    public static final int BOURSES = 0x7f0e0008;
    public static final int AIDES = 0x7f0e0001;
    public static final int MENU = 0x7f0e0068;
    public static final int FAVOURITE = 0x7f0e0030;
    public static final int MY_SPACE = 0x7f0e0070;
    public static final int DIRECTION = 0x7f0e0024;
    public static final int MAP = 0x7f0e0062;
    public static final int MENU_AVAILABLE = 0x7f0e0069;
    public static final int MENU_OF_WEEK = 0x7f0e006a;
    public static final int SHARE_TEXT = 0x7f0e00b7;
    public static final int SHARE_RESTO = 0x7f0e00b6;
    public static final int SHARE_ACTU = 0x7f0e00b3;
    public static final int SHARE_EVENT = 0x7f0e00b4;
    public static final int SHARE_HOUSE = 0x7f0e00b5;
    public static final int LOADING = 0x7f0e005b;
    public static final int NOT_COMMUNICATED = 0x7f0e0076;
    public static final int REGION_NOT_AVAILABLE = 0x7f0e009e;
    public static final int OK = 0x7f0e0081;
    public static final int BOOKMARK = 0x7f0e0007;
    public static final int SHARE = 0x7f0e00b2;
    public static final int CANCEL = 0x7f0e0014;
    public static final int RETRY = 0x7f0e00a5;
    public static final int ERROR_TITLE = 0x7f0e002b;
    public static final int ERROR_CONTENT = 0x7f0e002a;
    public static final int LOCATION_ERROR_TITLE = 0x7f0e005d;
    public static final int LOCATION_ERROR_CONTENT = 0x7f0e005c;
    public static final int NO_FAVOURITE = 0x7f0e0078;
    public static final int OFFLINE_MAP = 0x7f0e0080;
    public static final int PROXIMITY_NO_GPS = 0x7f0e0097;
    public static final int HELP_LOCALISATION_CONTENT = 0x7f0e003f;
    public static final int HELP_PUNAISE_CONTENT = 0x7f0e0042;
    public static final int HELP_USER_CONTENT = 0x7f0e0043;
    public static final int HELP_PARTAGE_CONTENT = 0x7f0e0041;
    public static final int HELP_LOCATE_CONTENT = 0x7f0e0040;
    public static final int HELP_DIRECTION_CONTENT = 0x7f0e003d;
    public static final int RECEIVE_NOTIFICATION = 0x7f0e009c;
    public static final int NEWS_NOTIFICATION = 0x7f0e0072;
    public static final int JOB_NOTIFICATION = 0x7f0e0052;
    public static final int HOUSING_NOTIFICATION = 0x7f0e0048;
    public static final int FAVORITE_NOTIFICATION = 0x7f0e002f;
    public static final int ONBUTTON_NOTIFICATION = 0x7f0e0083;
    public static final int OFFBUTTON_NOTIFICATION = 0x7f0e007e;
    /**
     * The weekdays are declared Sunday first, and mapping.string keeps the same order. Their
     * values follow name order instead (SUNDAY 0x7f0e00be, MONDAY 0x7f0e006d), so adding a day
     * offset to a value does not yield the next day's id.
     */
    public static final int SUNDAY = 0x7f0e00be;
    public static final int MONDAY = 0x7f0e006d;
    public static final int TUESDAY = 0x7f0e00ca;
    public static final int WEDNESDAY = 0x7f0e00d6;
    public static final int THURSDAY = 0x7f0e00c9;
    public static final int FRIDAY = 0x7f0e0037;
    public static final int SATURDAY = 0x7f0e00a8;
    /**
     * The months are declared in calendar order, but their values rank by name: APRIL 0x7f0e0003
     * is the lowest and SEPTEMBER 0x7f0e00af the highest, so neither the values nor their
     * differences follow the calendar.
     */
    public static final int JANUARY = 0x7f0e004f;
    public static final int FEBRUARY = 0x7f0e0033;
    public static final int MARCH = 0x7f0e0065;
    public static final int APRIL = 0x7f0e0003;
    public static final int MAY = 0x7f0e0066;
    public static final int JUNE = 0x7f0e0054;
    public static final int JULY = 0x7f0e0053;
    public static final int AUGUST = 0x7f0e0004;
    public static final int SEPTEMBER = 0x7f0e00af;
    public static final int OCTOBER = 0x7f0e007c;
    public static final int NOVEMBER = 0x7f0e0077;
    public static final int DECEMBER = 0x7f0e001f;
    public static final int FAVORITES_ADDED = 0x7f0e002d;
    public static final int FAVORITES_REMOVED = 0x7f0e002e;
    public static final int FAVOURITES_REMOVE_MESSAGE = 0x7f0e0032;
    public static final int FAVOURITES_FULL = 0x7f0e0031;
    /**
     * The five TUTO_ names sort next to each other, so their values run consecutively from
     * 0x7f0e00ce to 0x7f0e00d2, and TUTO_1 + 4 equals TUTO_5. That holds only while no other name
     * sorts between them.
     */
    public static final int TUTO_1 = 0x7f0e00ce;
    public static final int TUTO_2 = 0x7f0e00cf;
    public static final int TUTO_3 = 0x7f0e00d0;
    public static final int TUTO_4 = 0x7f0e00d1;
    public static final int TUTO_5 = 0x7f0e00d2;
    public static final int BUTTON_YES = 0x7f0e0012;
    public static final int BUTTON_NO = 0x7f0e000b;
    public static final int TUTORIAL = 0x7f0e00cb;
    public static final int TUTORIAL_START_MESSAGE = 0x7f0e00cd;
    public static final int BUTTON_TUTORIAL_ACCEPT = 0x7f0e0010;
    public static final int BUTTON_TUTORIAL_CANCEL = 0x7f0e0011;
    public static final int TUTORIAL_END_MESSAGE = 0x7f0e00cc;
    public static final int BUTTON_LATER = 0x7f0e000a;
    public static final int BUTTON_RATE = 0x7f0e000e;
    public static final int BUTTON_NO_THANK = 0x7f0e000c;
    public static final int RATE_DIALOG_TITLE = 0x7f0e009b;
    public static final int RATE_DIALOG = 0x7f0e009a;
    public static final int DOT = 0x7f0e0025;
    public static final int SEARCH = 0x7f0e00aa;
    /**
     * The spelling must match the entry in mapping.string exactly; the two are paired by text and
     * by position.
     */
    public static final int MESSANGE_RESULT = 0x7f0e006b;
    public static final int WITH_ROOM_MATE = 0x7f0e00d8;
    public static final int WITH_AN_OWNER = 0x7f0e00d7;
    public static final int INDEPENDENT = 0x7f0e0049;
    public static final int IN_RESIDENCE_CROUS = 0x7f0e004e;
    /**
     * STUDIO_T1 is 0x7f0e00bd, well away from the T-numbered group below, because its name sorts
     * under S.
     */
    public static final int STUDIO_T1 = 0x7f0e00bd;
    public static final int ROOM = 0x7f0e00a6;
    /**
     * T1_BIS at 0x7f0e00bf is followed by T2 to T8 at 0x7f0e00c0 through 0x7f0e00c6, one apart
     * each, so T2 + 6 equals T8 in the values shown.
     */
    public static final int T1_BIS = 0x7f0e00bf;
    public static final int T2 = 0x7f0e00c0;
    public static final int T3 = 0x7f0e00c1;
    public static final int T4 = 0x7f0e00c2;
    public static final int T5 = 0x7f0e00c3;
    public static final int T6 = 0x7f0e00c4;
    public static final int T7 = 0x7f0e00c5;
    public static final int T8 = 0x7f0e00c6;
    public static final int SPECIFICATIONS = 0x7f0e00ba;
    public static final int PLANNING = 0x7f0e0091;
    public static final int INSIDE = 0x7f0e004c;
    public static final int FURNISHED = 0x7f0e0038;
    public static final int NO_FURNISHED = 0x7f0e007a;
    public static final int PMR = 0x7f0e0092;
    public static final int LABEL_LOKAVIZ = 0x7f0e0057;
    public static final int LABELED_HOUSING = 0x7f0e0056;
    public static final int LOCATION_SEARCH = 0x7f0e005e;
    public static final int SITUATION = 0x7f0e00b9;
    public static final int TYPE_OF_HOUSING = 0x7f0e00d4;
    public static final int LOCATION_TYPE = 0x7f0e005f;
    public static final int AGGLOMERATION = 0x7f0e0000;
    public static final int DEPARTMENT = 0x7f0e0023;
    public static final int REGION = 0x7f0e009d;
    public static final int JOB_FIELD = 0x7f0e0051;
    public static final int FURTHER_INFORMATION = 0x7f0e0039;
    public static final int CONTRACT_TYPE = 0x7f0e001b;
    /**
     * The name is kept exactly as written, and the matching entry in mapping.string uses the same
     * text.
     */
    public static final int TELEWOKING = 0x7f0e00c8;
    public static final int OTHER_FIELD_JOB = 0x7f0e008d;
    public static final int ANIMATION_JOB = 0x7f0e0002;
    public static final int MEDICAL_JOB = 0x7f0e0067;
    public static final int HELP_AT_HOME_JOB = 0x7f0e003c;
    public static final int OFFICE_JOB = 0x7f0e007f;
    public static final int SALE_JOB = 0x7f0e00a7;
    public static final int CDD = 0x7f0e0015;
    public static final int MISSION_OPTION = 0x7f0e006c;
    public static final int CDI = 0x7f0e0016;
    public static final int MY_FAVOURITE = 0x7f0e006f;
    public static final int MAP_NOT_AVAILABLE = 0x7f0e0063;
    public static final int CLOSE = 0x7f0e0019;
    public static final int SEE = 0x7f0e00ab;
    public static final int NOTIFICATION_TITLE = 0x7f0e0075;
    public static final int NOTIFICATION_DIALOG = 0x7f0e0074;
    public static final int BUTTON_OPEN = 0x7f0e000d;
    public static final int BUTTON_SIMULATOR = 0x7f0e000f;
    public static final int SIMULATOR = 0x7f0e00b8;
    public static final int ON = 0x7f0e0082;
    public static final int OFF = 0x7f0e007d;
    public static final int DEFAULT_NOTIF_TITLE = 0x7f0e0020;
    public static final int STUDENT_GUIDE = 0x7f0e00bb;
    public static final int STUDENT_GUIDES_TITLE = 0x7f0e00bc;
    public static final int DOWNLOAD_GUIDE = 0x7f0e0026;
    public static final int POPUP_NOT_SUPPORT_TITLE = 0x7f0e0094;
    public static final int POPUP_NOT_SUPPORT_MESSAGE = 0x7f0e0093;
    public static final int FOOD_TRUCKS = 0x7f0e0035;
    public static final int FOOD_TRUCK = 0x7f0e0034;
    public static final int FOOD_TRUCK_SECTION = 0x7f0e0036;
    public static final int NO_FOOD_TRUCK = 0x7f0e0079;
    public static final int HELP_GUIDE_CONTENT = 0x7f0e003e;
    public static final int SEND_REQUEST_TEXT = 0x7f0e00ae;
    public static final int RESTO_TITLE_REQUEST = 0x7f0e00a4;
    public static final int RESTO_MESSAGE_REQUEST = 0x7f0e00a3;
    public static final int RESTO_EMAIL_REQUEST_ADDRESS = 0x7f0e00a2;
    public static final int EMAIL_CHOOSING_TITLE = 0x7f0e0027;
    public static final int INFORMATIONS_HOUSE_TITLE = 0x7f0e004b;
    public static final int MAIL_HOUSE_TITLE = 0x7f0e0061;
    public static final int TELEPHONE_HOUSE_TITLE = 0x7f0e00c7;
    public static final int HORAIRES_HOUSE_TITLE = 0x7f0e0045;
    public static final int SERVICES_HOUSE_TITLE = 0x7f0e00b1;
    public static final int INTERNET_HOUSE_TITLE = 0x7f0e004d;
    public static final int PRENDRE_HOUSE_TITLE = 0x7f0e0095;
    public static final int VISITE_HOUSE_TITLE = 0x7f0e00d5;
    public static final int DEMANDE_HOUSE_TITLE = 0x7f0e0021;
    public static final int DEPANNAGE_HOUSE_TITLE = 0x7f0e0022;
    /**
     * The field name and its entry in mapping.string share this exact spelling; changing one alone
     * breaks the pairing.
     */
    public static final int QUETION_HOUSE_TITLE = 0x7f0e0099;
    public static final int PDF_ERROR_TITLE = 0x7f0e0090;
    public static final int PDF_ERROR_MSG = 0x7f0e008f;
    public static final int FACEBOOK = 0x7f0e002c;
    public static final int TWITTER = 0x7f0e00d3;
    public static final int WIZIK = 0x7f0e00d9;
    public static final int WIZIKS = 0x7f0e00da;
    public static final int NO_WIZIK_MSG = 0x7f0e007b;
    /**
     * Start of the lower-case block. These values all lie above every upper-case value
     * (share_btn_text is 0x7f0e01a5, WIZIKS is 0x7f0e00da), because lower-case letters sort after
     * upper-case ones.
     */
    public static final int share_btn_text = 0x7f0e01a5;
    public static final int default_text_edit = 0x7f0e0121;
    public static final int share_btn_update = 0x7f0e01a6;
    public static final int share_title_update = 0x7f0e01ae;
    public static final int share_menu_settings = 0x7f0e01ad;
    public static final int share_button_title = 0x7f0e01a7;
    public static final int share_bar_title = 0x7f0e01a4;
    public static final int share_custom_ui_title = 0x7f0e01ac;
    public static final int share_custom_ui_recommentdation = 0x7f0e01ab;
    public static final int share_custom_ui_career = 0x7f0e01a9;
    public static final int share_custom_ui_education = 0x7f0e01aa;
    public static final int sign_in = 0x7f0e01af;
    public static final int sign_out = 0x7f0e01b0;
    public static final int user_profile = 0x7f0e01b7;
    public static final int contacts = 0x7f0e0120;
    public static final int post_message = 0x7f0e0195;
    public static final int post_an_update = 0x7f0e0194;
    public static final int send_tweet = 0x7f0e01a3;
    public static final int friends = 0x7f0e012c;
    public static final int get_feeds = 0x7f0e012e;
    public static final int career = 0x7f0e0102;
    public static final int upload_image = 0x7f0e01b5;
    /**
     * albums is 0x7f0e00f7 and available is 0x7f0e00fb; no field here holds 0x7f0e00f8 to
     * 0x7f0e00fa, so the value range has gaps and its size says nothing about how many strings are
     * declared.
     */
    public static final int albums = 0x7f0e00f7;
    public static final int update_story = 0x7f0e01b4;
    public static final int close_dialog = 0x7f0e010c;
    public static final int choose_options = 0x7f0e0108;
    public static final int share_by = 0x7f0e01a8;
    public static final int go_to = 0x7f0e012f;
    public static final int infos = 0x7f0e013a;
    public static final int menu_list_item = 0x7f0e015c;
    public static final int kilometers = 0x7f0e0144;
    public static final int no_resto_available = 0x7f0e0184;
    public static final int no_house_available = 0x7f0e0183;
    public static final int choose_your_zone = 0x7f0e010a;
    public static final int loading_error = 0x7f0e0145;
    public static final int no_available_zone = 0x7f0e0181;
    public static final int choose_your_region = 0x7f0e0109;
    public static final int catering = 0x7f0e0103;
    public static final int i_take_part = 0x7f0e0138;
    public static final int wizik_card_description = 0x7f0e01b8;
    public static final int jobs_card_description = 0x7f0e0143;
    public static final int jobs_card_button = 0x7f0e0142;
    public static final int restaurants_card_description = 0x7f0e0199;
    public static final int restaurants_card_button = 0x7f0e0198;
    public static final int housing_card_description = 0x7f0e0136;
    public static final int housing_card_button = 0x7f0e0135;
    public static final int lokaviz_card_description = 0x7f0e014c;
    public static final int lokaviz_card_button = 0x7f0e014b;
    public static final int jobaviz_card_description = 0x7f0e0141;
    public static final int jobaviz_card_button = 0x7f0e0140;
    public static final int bourse_card_description = 0x7f0e0100;
    public static final int bourse_card_button = 0x7f0e00ff;
    /**
     * The upper-case names resume here after the lower-case block, yet their values still rank by
     * name. RESTAURANT is 0x7f0e00a0, just before RESTO at 0x7f0e00a1, even though the two are
     * declared far apart.
     */
    public static final int RESTAURANT = 0x7f0e00a0;
    public static final int CAFET = 0x7f0e0013;
    public static final int SEE_ALL = 0x7f0e00ac;
    public static final int MAP_VIEW = 0x7f0e0064;
    public static final int LIST_VIEW = 0x7f0e005a;
    public static final int OUPS = 0x7f0e008e;
    public static final int useful_links = 0x7f0e01b6;
    public static final int follow_my_dse = 0x7f0e012b;
    public static final int other_assistance = 0x7f0e018a;
    public static final int student_guide_singular = 0x7f0e01b2;
    public static final int pay_with_izly = 0x7f0e0190;
    public static final int calculate_your_rights = 0x7f0e0101;
    public static final int i_make_a_simulation = 0x7f0e0137;
    public static final int notifications_settings = 0x7f0e0188;
    public static final int find_us_on_facebook = 0x7f0e0129;
    public static final int terms_and_conditions = 0x7f0e01b3;
    public static final int no_favorite_error = 0x7f0e0182;
    /**
     * Value 0x7f0e003a, between FURTHER_INFORMATION at 0x7f0e0039 and HELP at 0x7f0e003b, which
     * shows that the name, not the position, decides the number.
     */
    public static final int GEOLOCATION_TITLE = 0x7f0e003a;
    public static final int actualites = 0x7f0e00f6;
    public static final int see_on_map = 0x7f0e01a2;
    public static final int open_itinary = 0x7f0e0189;
    public static final int is_open = 0x7f0e013e;
    public static final int is_close = 0x7f0e013d;
    public static final int infos_section_title = 0x7f0e013b;
    public static final int available = 0x7f0e00fb;
    public static final int available_at = 0x7f0e00fc;
    public static final int more_infos = 0x7f0e015d;
    /**
     * Value 0x7f0e0046, between HORAIRES_HOUSE_TITLE at 0x7f0e0045 and HOUSES at 0x7f0e0047.
     */
    public static final int HOUSE = 0x7f0e0046;
    public static final int interior_design = 0x7f0e013c;
    public static final int research = 0x7f0e0197;
    /**
     * The last string field and also the last entry of mapping.string. A new string appended here
     * must also be appended at the end of mapping.string to keep the positions aligned.
     */
    public static final int no_result_matching_research = 0x7f0e0185;
  }

  /**
   * Empty holder with no matching array in mapping or metadata.
   */
  public static final class splash {

  }

  /**
   * Empty holder; both mapping.raw and metadata.raw are empty arrays too.
   */
  public static final class raw {

  }

  /**
   * Empty holder; both mapping.music and metadata.music are empty arrays too.
   */
  public static final class music {

  }

  /**
   * Holds resource names as String arrays, one per category. For image, layout, id, font and
   * background the entries are the lower-cased field names (field tabBarTabBackground appears as
   * "tabbartabbackground"), while string and lang keep their case. The arrays are static final,
   * which fixes only the reference; their elements can still be reassigned at run time by any code
   * that holds them.
   */
  public static final class mapping {

    /**
     * One name, matching background.blue_gradient; index 0 pairs with ".xml" at index 0 of
     * metadata.background.
     */
    public static final String[] background = {
      "blue_gradient",
    };

    /**
     * Eight names in the declaration order of the font constants, which also matches the eight
     * ".ttf" entries of metadata.font. "architectsdaughter" at index 5 is the lower-cased form of
     * ArchitectsDaughter.
     */
    public static final String[] font = {
      "montserrat_regular",
      "montserrat_alternates_semi_bold",
      "montserrat_alternates_bold",
      "montserrat_semi_bold",
      "montserrat_light",
      "architectsdaughter",
      "roboto_regular",
      "montserrat_bold",
    };

    /**
     * Empty, in line with the empty fontXML holder and metadata.fontXML.
     */
    public static final String[] fontXML = {
    };

    /**
     * 228 names, one for each field of the image holder and in its declaration order, all
     * lower-cased: imageManquante becomes "imagemanquante" and logementCles becomes
     * "logementcles". Any lookup that starts from a field name must lower-case it first.
     */
    public static final String[] image = {
      "top_left",
      "ic_back_red",
      "splash_close",
      "bottom_left",
      "ic_icon_notification_black",
      "bottom_right",
      "ic_back_white",
      "top_right",
      "tabbartabbackground",
      "close",
      "fleche_menu_3_inactive",
      "fleche_menu_4_inactive",
      "ic_stat_onesignal_default",
      "ic_map",
      "internet",
      "wizik_icon",
      "fond_degrad_footer",
      "icon_twitter",
      "icon_internet",
      "icon_menu_side",
      "icon_carte_inactive",
      "degrad_menu_proxim_gauche",
      "ombre",
      "soleil",
      "imagemanquante",
      "icon_change_crous",
      "ic_delete_red_24dp",
      "mail",
      "fleche_menu_2_inactive",
      "lokaviz_icon",
      "visite",
      "bouton_slideshow_off",
      "icon_favourite",
      "switch_crous_on",
      "icon_list_active",
      "icon_localisation",
      "fond_degrad_top",
      "logement_icon",
      "degrad_menu_services_droit",
      "icon_direction_inactive",
      "com_facebook_close",
      "icon_retour_active",
      "separateur",
      "logementcles",
      "degrad_menu_actualite_droit",
      "ombre_slideshow_smartphone",
      "icon_favourite_active",
      "bloc_info_inactif",
      "fleche_menu_2_active",
      "home_button_image_off",
      "actu_icon",
      "ico_empty",
      "cta_ouvrir",
      "icon_clock",
      "icon_help",
      "icon_visit",
      "icon_services",
      "icon_facebook_active",
      "soir",
      "degrad_menu_culture_droit",
      "degrad_menu_logem_gauche",
      "resto_icon",
      "midi_icon",
      "icon_student_tutorial",
      "ic_infos",
      "icon_punaise_active",
      "rendezvous",
      "icon_houses",
      "icmap",
      "icon_corbeille_inactive",
      "soleilgris",
      "icon_favourite_active_winphone",
      "icon_notification_active",
      "disable_over_button",
      "icon_direction_active",
      "itineraire",
      "degrad_menu_orange_droit",
      "icmail",
      "icon_partage",
      "icon_list_inactive",
      "ic_closed",
      "fleche_menu_4_active",
      "icon_retour",
      "foodtruck_icon",
      "icon_corbeille_active",
      "degrad_menu_proxim_droit",
      "ic_open",
      "ic_close_red",
      "fond_degrad_footer_carte",
      "icinfos",
      "bloc_info_actif",
      "icon_house",
      "icon_partage_active",
      "fleche_menu_1_active",
      "icon_user",
      "icon_mail_active",
      "horaire",
      "icon_notification_inactive",
      "jobaviz_icon",
      "icon_user_active",
      "phone",
      "icon_schedule",
      "icon_localisation_active",
      "degrad_menu_actualite_gauche",
      "ic_attach_file_black_24dp",
      "home_button_image_on",
      "icon_credits_active",
      "icon_restaurants",
      "icon_credits_inactive",
      "icon_calendrier",
      "culture_icon",
      "telephone",
      "cta_voir_carte",
      "icon_punaise",
      "matin",
      "bourses_icon",
      "degrad_menu_culture_gauche",
      "transparence_photo",
      "icon_help_inactive",
      "icon_mail",
      "fleche_menu_1_inactive",
      "reparations",
      "fleche_blanche",
      "bouton_slideshow_on",
      "degrad_menu_orange_gauche",
      "soirgris",
      "fleche_verte",
      "icon_carte_active",
      "poigne_modal",
      "actionsociale",
      "fleche_menu_3_active",
      "fleche_grise",
      "icon_foodtruck",
      "degrad_menu_logem_droit",
      "icon_help_active",
      "icon_facebook",
      "icon_twitter_active",
      "matingris",
      "switch_crous_off",
      "ombre_slideshow_tablet",
      "icon_service",
      "degrad_menu_services_gauche",
      "ic_tabbar_not_selected_map",
      "ic_tabbar_selected_profil",
      "ic_tabbar_selected_home",
      "ic_tabbar_not_selected_favori",
      "ic_tabbar_selected_map",
      "ic_tabbar_not_selected_home",
      "ic_tabbar_not_selected_profil",
      "ic_tabbar_selected_favori",
      "itinerary",
      "imagecardbtn9milieucentre",
      "notepad",
      "imagecard_imgbourse",
      "imagecardbtn9basgauche",
      "imagecard_imglokaviz",
      "imagecard_imgrestauration",
      "imagecard_pictolokaviz",
      "bottom",
      "imagecard_imglogement",
      "cutlery",
      "imagecardbtn9basdroite",
      "information",
      "imagecardbtn9hautcentre",
      "imagecard_pictojobs",
      "imagecardbtn9hautdroite",
      "imagecardbtn9bascentre",
      "imagecardbtn9milieugauche",
      "twitter",
      "share",
      "profile",
      "imagecard_pictobourse",
      "imagecard_pictorestauration",
      "spinner",
      "contacts",
      "career",
      "albums",
      "imagecard_imgjobs",
      "imagecardbtn9hautgauche",
      "imagecard_pictologement",
      "facebook",
      "imagecardbtn9milieudroite",
      "feeds",
      "notif_icon",
      "image",
      "check",
      "card10hautgauche",
      "dotrouge",
      "logocrous",
      "card10centregauche",
      "card10basgauche",
      "ic_right",
      "notif_red",
      "icback",
      "card10basmilieu",
      "card10centremilieu",
      "card10hautmilieu",
      "mentions_red",
      "ic_france",
      "icnext",
      "card10hautdroite",
      "card10basdroite",
      "card10centredroite",
      "pictofoodtrucks",
      "pictorestauration",
      "favori",
      "ministere",
      "facebook_red",
      "casehautdroite",
      "casemilieudroite",
      "casebasdroite",
      "pictologements",
      "casemilieumilieu",
      "casebasmilieu",
      "raz",
      "casehautmilieu",
      "pictojobetudiant",
      "backgroundlogocrous",
      "bourse_red_border",
      "backgroundcard",
      "pictooffresdelogement",
      "dotgris",
      "casehautgauche",
      "casebasgauche",
      "favorivide",
      "casemilieugauche",
      "tri",
      "pitcowizik",
    };

    /**
     * Twelve names in the same order as the layout constants, whose values rise by one from
     * 2130903040. Position i therefore pairs with 2130903040 + i: "homescreensmartphone" at index
     * 11 gives 2130903051. "wizikitem" is the lower-cased wizikItem.
     */
    public static final String[] layout = {
      "wizikitem",
      "toolbar_no_animation",
      "homescreentablet",
      "image_url_pager_layout",
      "toolbar",
      "advertising_splash",
      "abstractdialog",
      "placeitem",
      "guide_item",
      "house_specific_detail_screen",
      "guide_header",
      "homescreensmartphone",
    };

    /**
     * Empty, like the music holder and metadata.music.
     */
    public static final String[] music = {

    };

    /**
     * Empty, like the raw holder and metadata.raw.
     */
    public static final String[] raw = {

    };

    /**
     * Empty, like the style holder and metadata.style.
     */
    public static final String[] style = {

    };

    /**
     * 36 names giving the lower-cased forms of the id fields in declaration order ("BUTTON_SHARE"
     * becomes "button_share"). The id values rise by one from 2131492864, so "webview" at index 35
     * pairs with 2131492899. metadata has no id array.
     */
    public static final String[] id = {
      "image",
      "title_wizik",
      "zone",
      "distance",
      "separator",
      "button_share",
      "button_mail",
      "button_facebook",
      "button_twitter",
      "button_map",
      "button_direction",
      "button_bookmark",
      "button_credits",
      "button_help",
      "button_notification",
      "button_proximity",
      "news_pager",
      "slideshow_page_number",
      "closed_bar",
      "open_bar",
      "splash_image_label",
      "splash_skip_label",
      "header",
      "colored_rect",
      "title",
      "image_container",
      "id_description",
      "id_title",
      "id_sub_title",
      "id_location",
      "id_optional",
      "id_distance",
      "selection_container",
      "generic_image",
      "file_name",
      "webview",
    };

    /**
     * The single language name; it pairs with lang.fr and has no extension in metadata.
     */
    public static final String[] lang = {
      "fr",
    };

    /**
     * The same 295 names as the string holder, case kept and order kept. Index 0, "localisation",
     * pairs with 0x7f0e0146, and index 22, "KM", with 0x7f0e0055. Because the values are not
     * ordered by position, the number can only be reached through the name or the position, never
     * computed.
     */
    public static final String[] string = {
      "localisation",
      "HOME",
      "CHANGE_CROUS",
      "CREDITS",
      "NOTIFICATION",
      "HELP",
      "NEWS",
      "RESTO",
      "HOUSES",
      "MON_CROUS",
      "SCHOLARSHIPS",
      "CULTURE",
      "LOKAVIZ",
      "JOBAVIZ",
      "PUBLICATION_CONTENT",
      "RENT_CONTENT",
      "COST_CONTENT",
      "AVAILABILITY_CONTENT",
      "SERVICES",
      "ONLINE_SERVICES",
      "PROXIMITY",
      "INFO",
      "KM",
      "All",
      "CHOICE_CROUS",
      "BUTTON_CLOSE",
      "LINKED_SHARED",
      "LINKED_NOT_SHARED",
      "EMAIL_TITLE",
      "SEND_EMAIL_SUBJECT",
      "EMAIL_CONTENT_ERROR",
      "CLOSED",
      "OPEN",
      "OPEN_THIS_MORNING",
      "OPEN_THIS_MIDDAY",
      "OPEN_THIS_EVENING",
      "OPEN_THIS_MORNING_AND_MIDDAY",
      "OPEN_THIS_MIDDAY_AND_EVENING",
      "OPEN_THIS_MORNING_AND_EVENING",
      "OPEN_ALL_DAY",
      "BOURSES",
      "AIDES",
      "MENU",
      "FAVOURITE",
      "MY_SPACE",
      "DIRECTION",
      "MAP",
      "MENU_AVAILABLE",
      "MENU_OF_WEEK",
      "SHARE_TEXT",
      "SHARE_RESTO",
      "SHARE_ACTU",
      "SHARE_EVENT",
      "SHARE_HOUSE",
      "LOADING",
      "NOT_COMMUNICATED",
      "REGION_NOT_AVAILABLE",
      "OK",
      "BOOKMARK",
      "SHARE",
      "CANCEL",
      "RETRY",
      "ERROR_TITLE",
      "ERROR_CONTENT",
      "LOCATION_ERROR_TITLE",
      "LOCATION_ERROR_CONTENT",
      "NO_FAVOURITE",
      "OFFLINE_MAP",
      "PROXIMITY_NO_GPS",
      "HELP_LOCALISATION_CONTENT",
      "HELP_PUNAISE_CONTENT",
      "HELP_USER_CONTENT",
      "HELP_PARTAGE_CONTENT",
      "HELP_LOCATE_CONTENT",
      "HELP_DIRECTION_CONTENT",
      "RECEIVE_NOTIFICATION",
      "NEWS_NOTIFICATION",
      "JOB_NOTIFICATION",
      "HOUSING_NOTIFICATION",
      "FAVORITE_NOTIFICATION",
      "ONBUTTON_NOTIFICATION",
      "OFFBUTTON_NOTIFICATION",
      "SUNDAY",
      "MONDAY",
      "TUESDAY",
      "WEDNESDAY",
      "THURSDAY",
      "FRIDAY",
      "SATURDAY",
      "JANUARY",
      "FEBRUARY",
      "MARCH",
      "APRIL",
      "MAY",
      "JUNE",
      "JULY",
      "AUGUST",
      "SEPTEMBER",
      "OCTOBER",
      "NOVEMBER",
      "DECEMBER",
      "FAVORITES_ADDED",
      "FAVORITES_REMOVED",
      "FAVOURITES_REMOVE_MESSAGE",
      "FAVOURITES_FULL",
      "TUTO_1",
      "TUTO_2",
      "TUTO_3",
      "TUTO_4",
      "TUTO_5",
      "BUTTON_YES",
      "BUTTON_NO",
      "TUTORIAL",
      "TUTORIAL_START_MESSAGE",
      "BUTTON_TUTORIAL_ACCEPT",
      "BUTTON_TUTORIAL_CANCEL",
      "TUTORIAL_END_MESSAGE",
      "BUTTON_LATER",
      "BUTTON_RATE",
      "BUTTON_NO_THANK",
      "RATE_DIALOG_TITLE",
      "RATE_DIALOG",
      "DOT",
      "SEARCH",
      "MESSANGE_RESULT",
      "WITH_ROOM_MATE",
      "WITH_AN_OWNER",
      "INDEPENDENT",
      "IN_RESIDENCE_CROUS",
      "STUDIO_T1",
      "ROOM",
      "T1_BIS",
      "T2",
      "T3",
      "T4",
      "T5",
      "T6",
      "T7",
      "T8",
      "SPECIFICATIONS",
      "PLANNING",
      "INSIDE",
      "FURNISHED",
      "NO_FURNISHED",
      "PMR",
      "LABEL_LOKAVIZ",
      "LABELED_HOUSING",
      "LOCATION_SEARCH",
      "SITUATION",
      "TYPE_OF_HOUSING",
      "LOCATION_TYPE",
      "AGGLOMERATION",
      "DEPARTMENT",
      "REGION",
      "JOB_FIELD",
      "FURTHER_INFORMATION",
      "CONTRACT_TYPE",
      "TELEWOKING",
      "OTHER_FIELD_JOB",
      "ANIMATION_JOB",
      "MEDICAL_JOB",
      "HELP_AT_HOME_JOB",
      "OFFICE_JOB",
      "SALE_JOB",
      "CDD",
      "MISSION_OPTION",
      "CDI",
      "MY_FAVOURITE",
      "MAP_NOT_AVAILABLE",
      "CLOSE",
      "SEE",
      "NOTIFICATION_TITLE",
      "NOTIFICATION_DIALOG",
      "BUTTON_OPEN",
      "BUTTON_SIMULATOR",
      "SIMULATOR",
      "ON",
      "OFF",
      "DEFAULT_NOTIF_TITLE",
      "STUDENT_GUIDE",
      "STUDENT_GUIDES_TITLE",
      "DOWNLOAD_GUIDE",
      "POPUP_NOT_SUPPORT_TITLE",
      "POPUP_NOT_SUPPORT_MESSAGE",
      "FOOD_TRUCKS",
      "FOOD_TRUCK",
      "FOOD_TRUCK_SECTION",
      "NO_FOOD_TRUCK",
      "HELP_GUIDE_CONTENT",
      "SEND_REQUEST_TEXT",
      "RESTO_TITLE_REQUEST",
      "RESTO_MESSAGE_REQUEST",
      "RESTO_EMAIL_REQUEST_ADDRESS",
      "EMAIL_CHOOSING_TITLE",
      "INFORMATIONS_HOUSE_TITLE",
      "MAIL_HOUSE_TITLE",
      "TELEPHONE_HOUSE_TITLE",
      "HORAIRES_HOUSE_TITLE",
      "SERVICES_HOUSE_TITLE",
      "INTERNET_HOUSE_TITLE",
      "PRENDRE_HOUSE_TITLE",
      "VISITE_HOUSE_TITLE",
      "DEMANDE_HOUSE_TITLE",
      "DEPANNAGE_HOUSE_TITLE",
      "QUETION_HOUSE_TITLE",
      "PDF_ERROR_TITLE",
      "PDF_ERROR_MSG",
      "FACEBOOK",
      "TWITTER",
      "WIZIK",
      "WIZIKS",
      "NO_WIZIK_MSG",
      "share_btn_text",
      "default_text_edit",
      "share_btn_update",
      "share_title_update",
      "share_menu_settings",
      "share_button_title",
      "share_bar_title",
      "share_custom_ui_title",
      "share_custom_ui_recommentdation",
      "share_custom_ui_career",
      "share_custom_ui_education",
      "sign_in",
      "sign_out",
      "user_profile",
      "contacts",
      "post_message",
      "post_an_update",
      "send_tweet",
      "friends",
      "get_feeds",
      "career",
      "upload_image",
      "albums",
      "update_story",
      "close_dialog",
      "choose_options",
      "share_by",
      "go_to",
      "infos",
      "menu_list_item",
      "kilometers",
      "no_resto_available",
      "no_house_available",
      "choose_your_zone", 
      "loading_error",
      "no_available_zone",
      "choose_your_region",
      "catering",
      "i_take_part",
      "wizik_card_description",
      "jobs_card_description",
      "jobs_card_button",
      "restaurants_card_description",
      "restaurants_card_button",
      "housing_card_description",
      "housing_card_button",
      "lokaviz_card_description",
      "lokaviz_card_button",
      "jobaviz_card_description",
      "jobaviz_card_button",
      "bourse_card_description",
      "bourse_card_button",
      "RESTAURANT",
      "CAFET",
      "SEE_ALL",
      "MAP_VIEW",
      "LIST_VIEW",
      "OUPS",
      "useful_links",
      "follow_my_dse",
      "other_assistance",
      "student_guide_singular",
      "pay_with_izly",
      "calculate_your_rights",
      "i_make_a_simulation",
      "notifications_settings",
      "find_us_on_facebook",
      "terms_and_conditions",
      "no_favorite_error",
      "GEOLOCATION_TITLE",
      "actualites",
      "see_on_map",
      "open_itinary",
      "is_open",
      "is_close",
      "infos_section_title",
      "available",
      "available_at",
      "more_infos",
      "HOUSE",
      "interior_design",
      "research",
      "no_result_matching_research"
    };

  }

  /**
   * Describes file-backed categories only, with one string per resource giving its extension and,
   * after a '|', a comma-separated list of variant suffixes. It has no id, lang or string arrays,
   * since those resources carry no file.
   */
  public static final class metadata {

    /**
     * A single ".xml", aligned with "blue_gradient" at index 0 of mapping.background.
     */
    public static final String[] background = {
      ".xml",
    };

    /**
     * Eight ".ttf" entries, one for each name in mapping.font, with no variant list after a '|'.
     */
    public static final String[] font = {
      ".ttf",
      ".ttf",
      ".ttf",
      ".ttf",
      ".ttf",
      ".ttf",
      ".ttf",
      ".ttf",
    };

    /**
     * Empty, matching mapping.fontXML.
     */
    public static final String[] fontXML = {
    };

    /**
     * Each entry here begins with ".png". Splitting at '|' and then at ',' yields the suffix list,
     * so ".png|-xxhdpi,-xhdpi" gives the extension plus two suffixes, while a bare ".png" lists
     * none. The longest lists hold seven suffixes, and every list keeps the order -xlarge-hdpi,
     * -xlarge-mdpi, -xxxhdpi, -xxhdpi, -xhdpi, -hdpi, -mdpi, leaving out the ones absent.
     */
    public static final String[] image = {
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxxhdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xhdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xlarge-mdpi,-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xxhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xxhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xxhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xxhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xxhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xxhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xxhdpi,-hdpi,-mdpi",
      ".png|-xlarge-hdpi,-xxhdpi,-hdpi,-mdpi",
      ".png",
      ".png|-xxhdpi,-xhdpi",
      ".png",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png",
      ".png|-xxhdpi,-xhdpi",
      ".png",
      ".png|-xxhdpi,-xhdpi",
      ".png",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png",
      ".png",
      ".png",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi",
      ".png",
      ".png",
      ".png",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png|-xxhdpi,-xhdpi",
      ".png",
      ".png|-xxhdpi,-xhdpi",
      ".png",
      ".png",
      ".png",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
      ".png|-xxhdpi,-xhdpi,-hdpi,-mdpi",
    };

    /**
     * Twelve ".xml" entries, one for each name in mapping.layout and in the same order.
     */
    public static final String[] layout = {
      ".xml",
      ".xml",
      ".xml",
      ".xml",
      ".xml",
      ".xml",
      ".xml",
      ".xml",
      ".xml",
      ".xml",
      ".xml",
      ".xml",
    };

    /**
     * Empty, matching mapping.music.
     */
    public static final String[] music = {

    };

    /**
     * Empty, matching mapping.raw.
     */
    public static final String[] raw = {

    };

    /**
     * Empty, matching mapping.style.
     */
    public static final String[] style = {

    };

  }

  /**
   * Values rise by one in declaration order, from 2130903040 for wizikItem to 2130903051 for
   * homescreensmartphone. A new layout must therefore keep both this sequence and mapping.layout
   * in step.
   */
  public static final class layout {
    /**
     * Camel-case field whose mapping.layout entry is "wizikitem"; the first position, index 0.
     */
    public static final int wizikItem = 2130903040;
    public static final int toolbar_no_animation = 2130903041;
    public static final int homescreentablet = 2130903042;
    public static final int image_url_pager_layout = 2130903043;
    public static final int toolbar = 2130903044;
    public static final int advertising_splash = 2130903045;
    public static final int abstractdialog = 2130903046;
    public static final int placeitem = 2130903047;
    public static final int guide_item = 2130903048;
    public static final int house_specific_detail_screen = 2130903049;
    public static final int guide_header = 2130903050;
    public static final int homescreensmartphone = 2130903051;
  }

  /**
   * The values rise with the lower-cased name, the form kept in mapping.image, rather than with
   * declaration order. actionSociale 2131165276, actu_icon 2131165277 and albums 2131165278 are
   * the three lowest, and no field holds 2131165279 or 2131165280. top_left is declared first but
   * holds 2131165581.
   */
  public static final class image {
    public static final int top_left = 2131165581;
    public static final int ic_back_red = 2131165394;
    public static final int splash_close = 2131165573;
    public static final int bottom_left = 2131165286;
    public static final int ic_icon_notification_black = 2131165402;
    public static final int bottom_right = 2131165287;
    public static final int ic_back_white = 2131165395;
    public static final int top_right = 2131165582;
    /**
     * Value 2131165576, between switch_crous_on at 2131165575 and telephone at 2131165577, because
     * "tabbartabbackground" sorts between those names.
     */
    public static final int tabBarTabBackground = 2131165576;
    public static final int close = 2131165320;
    public static final int fleche_menu_3_inactive = 2131165380;
    public static final int fleche_menu_4_inactive = 2131165382;
    public static final int ic_stat_onesignal_default = 2131165414;
    public static final int ic_map = 2131165405;
    public static final int internet = 2131165500;
    public static final int wizik_icon = 2131165587;
    public static final int fond_degrad_footer = 2131165384;
    public static final int icon_twitter = 2131165473;
    public static final int icon_internet = 2131165452;
    public static final int icon_menu_side = 2131165459;
    public static final int icon_carte_inactive = 2131165432;
    public static final int degrad_menu_proxim_gauche = 2131165355;
    public static final int ombre = 2131165549;
    public static final int soleil = 2131165570;
    /**
     * Value 2131165498 sits between imagecardBtn9MilieuGauche at 2131165497 and information at
     * 2131165499. That fits only a case-insensitive order: compared as "imagemanquante", 'm'
     * follows 'c'.
     */
    public static final int imageManquante = 2131165498;
    public static final int icon_change_crous = 2131165433;
    public static final int ic_delete_red_24dp = 2131165399;
    public static final int mail = 2131165508;
    public static final int fleche_menu_2_inactive = 2131165378;
    public static final int lokaviz_icon = 2131165507;
    public static final int visite = 2131165586;
    public static final int bouton_slideshow_off = 2131165290;
    public static final int icon_favourite = 2131165443;
    public static final int switch_crous_on = 2131165575;
    public static final int icon_list_active = 2131165453;
    public static final int icon_localisation = 2131165455;
    public static final int fond_degrad_top = 2131165386;
    public static final int logement_icon = 2131165504;
    public static final int degrad_menu_services_droit = 2131165356;
    public static final int icon_direction_inactive = 2131165440;
    public static final int com_facebook_close = 2131165321;
    public static final int icon_retour_active = 2131165468;
    public static final int separateur = 2131165566;
    /**
     * Value 2131165505, after logement_icon at 2131165504, because '_' sorts before 'c' in
     * "logementcles"; logoCrous follows at 2131165506.
     */
    public static final int logementCles = 2131165505;
    public static final int degrad_menu_actualite_droit = 2131165346;
    public static final int ombre_slideshow_smartphone = 2131165550;
    public static final int icon_favourite_active = 2131165444;
    public static final int bloc_info_inactif = 2131165284;
    public static final int fleche_menu_2_active = 2131165377;
    public static final int home_button_image_off = 2131165390;
    public static final int actu_icon = 2131165277;
    public static final int ico_empty = 2131165428;
    public static final int cta_ouvrir = 2131165342;
    public static final int icon_clock = 2131165434;
    public static final int icon_help = 2131165447;
    public static final int icon_visit = 2131165477;
    public static final int icon_services = 2131165471;
    public static final int icon_facebook_active = 2131165442;
    public static final int soir = 2131165568;
    public static final int degrad_menu_culture_droit = 2131165348;
    public static final int degrad_menu_logem_gauche = 2131165351;
    public static final int resto_icon = 2131165565;
    public static final int midi_icon = 2131165522;
    public static final int icon_student_tutorial = 2131165472;
    public static final int ic_infos = 2131165403;
    public static final int icon_punaise_active = 2131165465;
    public static final int rendezVous = 2131165563;
    public static final int icon_houses = 2131165451;
    public static final int icMap = 2131165426;
    public static final int icon_corbeille_inactive = 2131165436;
    public static final int soleilgris = 2131165571;
    public static final int icon_favourite_active_winphone = 2131165445;
    public static final int icon_notification_active = 2131165460;
    public static final int disable_over_button = 2131165364;
    public static final int icon_direction_active = 2131165439;
    public static final int itineraire = 2131165501;
    public static final int degrad_menu_orange_droit = 2131165352;
    public static final int icMail = 2131165425;
    public static final int icon_partage = 2131165462;
    public static final int icon_list_inactive = 2131165454;
    public static final int ic_closed = 2131165398;
    public static final int fleche_menu_4_active = 2131165381;
    public static final int icon_retour = 2131165467;
    public static final int foodtruck_icon = 2131165387;
    public static final int icon_corbeille_active = 2131165435;
    public static final int degrad_menu_proxim_droit = 2131165354;
    public static final int ic_open = 2131165410;
    public static final int ic_close_red = 2131165397;
    public static final int fond_degrad_footer_carte = 2131165385;
    public static final int icInfos = 2131165424;
    public static final int bloc_info_actif = 2131165283;
    public static final int icon_house = 2131165450;
    public static final int icon_partage_active = 2131165463;
    public static final int fleche_menu_1_active = 2131165375;
    public static final int icon_user = 2131165475;
    public static final int icon_mail_active = 2131165458;
    public static final int horaire = 2131165392;
    public static final int icon_notification_inactive = 2131165461;
    public static final int jobaviz_icon = 2131165503;
    public static final int icon_user_active = 2131165476;
    public static final int phone = 2131165552;
    public static final int icon_schedule = 2131165469;
    public static final int icon_localisation_active = 2131165456;
    public static final int degrad_menu_actualite_gauche = 2131165347;
    public static final int ic_attach_file_black_24dp = 2131165393;
    public static final int home_button_image_on = 2131165391;
    public static final int icon_credits_active = 2131165437;
    public static final int icon_restaurants = 2131165466;
    public static final int icon_credits_inactive = 2131165438;
    public static final int icon_calendrier = 2131165430;
    public static final int culture_icon = 2131165344;
    public static final int telephone = 2131165577;
    public static final int cta_voir_carte = 2131165343;
    public static final int icon_punaise = 2131165464;
    public static final int matin = 2131165519;
    public static final int bourses_icon = 2131165289;
    public static final int degrad_menu_culture_gauche = 2131165349;
    public static final int transparence_photo = 2131165583;
    public static final int icon_help_inactive = 2131165449;
    public static final int icon_mail = 2131165457;
    public static final int fleche_menu_1_inactive = 2131165376;
    public static final int reparations = 2131165564;
    public static final int fleche_blanche = 2131165373;
    public static final int bouton_slideshow_on = 2131165291;
    public static final int degrad_menu_orange_gauche = 2131165353;
    public static final int soirgris = 2131165569;
    public static final int fleche_verte = 2131165383;
    public static final int icon_carte_active = 2131165431;
    public static final int poigne_modal = 2131165559;
    public static final int actionSociale = 2131165276;
    public static final int fleche_menu_3_active = 2131165379;
    public static final int fleche_grise = 2131165374;
    public static final int icon_foodtruck = 2131165446;
    public static final int degrad_menu_logem_droit = 2131165350;
    public static final int icon_help_active = 2131165448;
    public static final int icon_facebook = 2131165441;
    public static final int icon_twitter_active = 2131165474;
    public static final int matingris = 2131165520;
    public static final int switch_crous_off = 2131165574;
    public static final int ombre_slideshow_tablet = 2131165551;
    public static final int icon_service = 2131165470;
    public static final int degrad_menu_services_gauche = 2131165357;
    public static final int ic_tabbar_not_selected_map = 2131165417;
    public static final int ic_tabbar_selected_profil = 2131165422;
    public static final int ic_tabbar_selected_home = 2131165420;
    public static final int ic_tabbar_not_selected_favori = 2131165415;
    public static final int ic_tabbar_selected_map = 2131165421;
    public static final int ic_tabbar_not_selected_home = 2131165416;
    public static final int ic_tabbar_not_selected_profil = 2131165418;
    public static final int ic_tabbar_selected_favori = 2131165419;
    public static final int itinerary = 2131165502;
    /**
     * One of nine imagecardBtn9 fields holding the consecutive values 2131165489 (BasCentre) to
     * 2131165497 (MilieuGauche), in name order, although they are declared scattered through the
     * list.
     */
    public static final int imagecardBtn9MilieuCentre = 2131165495;
    public static final int notepad = 2131165534;
    public static final int imagecard_imgBourse = 2131165479;
    public static final int imagecardBtn9BasGauche = 2131165491;
    public static final int imagecard_imgLokaviz = 2131165482;
    public static final int imagecard_imgRestauration = 2131165483;
    public static final int imagecard_pictoLokaviz = 2131165487;
    public static final int bottom = 2131165285;
    public static final int imagecard_imgLogement = 2131165481;
    public static final int cutlery = 2131165345;
    public static final int imagecardBtn9BasDroite = 2131165490;
    public static final int information = 2131165499;
    public static final int imagecardBtn9HautCentre = 2131165492;
    public static final int imagecard_pictoJobs = 2131165485;
    public static final int imagecardBtn9HautDroite = 2131165493;
    public static final int imagecardBtn9BasCentre = 2131165489;
    public static final int imagecardBtn9MilieuGauche = 2131165497;
    public static final int twitter = 2131165585;
    public static final int share = 2131165567;
    public static final int profile = 2131165560;
    public static final int imagecard_pictoBourse = 2131165484;
    public static final int imagecard_pictoRestauration = 2131165488;
    public static final int spinner = 2131165572;
    public static final int contacts = 2131165341;
    public static final int career = 2131165309;
    public static final int albums = 2131165278;
    public static final int imagecard_imgJobs = 2131165480;
    public static final int imagecardBtn9HautGauche = 2131165494;
    public static final int imagecard_pictoLogement = 2131165486;
    public static final int facebook = 2131165368;
    public static final int imagecardBtn9MilieuDroite = 2131165496;
    public static final int feeds = 2131165372;
    public static final int notif_icon = 2131165535;
    public static final int image = 2131165478;
    public static final int check = 2131165319;
    /**
     * One of nine card10 fields holding 2131165300 (BasDroite) to 2131165308 (HautMilieu) in name
     * order. The nine case fields likewise hold 2131165310 to 2131165318.
     */
    public static final int card10HautGauche = 2131165307;
    public static final int dotRouge = 2131165366;
    public static final int logoCrous = 2131165506;
    public static final int card10CentreGauche = 2131165304;
    public static final int card10BasGauche = 2131165301;
    public static final int ic_right = 2131165413;
    public static final int notif_red = 2131165536;
    public static final int icBack = 2131165423;
    public static final int card10BasMilieu = 2131165302;
    public static final int card10CentreMilieu = 2131165305;
    public static final int card10HautMilieu = 2131165308;
    public static final int mentions_red = 2131165521;
    public static final int ic_france = 2131165401;
    public static final int icNext = 2131165427;
    public static final int card10HautDroite = 2131165306;
    public static final int card10BasDroite = 2131165300;
    public static final int card10CentreDroite = 2131165303;
    public static final int pictoFoodtrucks = 2131165553;
    public static final int pictoRestauration = 2131165557;
    public static final int favori = 2131165370;
    public static final int ministere = 2131165523;
    public static final int facebook_red = 2131165369;
    public static final int caseHautDroite = 2131165313;
    public static final int caseMilieuDroite = 2131165316;
    public static final int caseBasDroite = 2131165310;
    public static final int pictoLogements = 2131165555;
    public static final int caseMilieuMilieu = 2131165318;
    public static final int caseBasMilieu = 2131165312;
    public static final int raz = 2131165562;
    public static final int caseHautMilieu = 2131165315;
    public static final int pictoJobEtudiant = 2131165554;
    public static final int backgroundlogoCrous = 2131165282;
    public static final int bourse_red_border = 2131165288;
    public static final int backgroundCard = 2131165281;
    public static final int pictoOffresDeLogement = 2131165556;
    public static final int dotGris = 2131165365;
    public static final int caseHautGauche = 2131165314;
    public static final int caseBasGauche = 2131165311;
    public static final int favoriVide = 2131165371;
    public static final int caseMilieuGauche = 2131165317;
    public static final int tri = 2131165584;
    /**
     * Declared last, but its value 2131165558 ranks by the name "pitcowizik", between
     * pictoRestauration at 2131165557 and poigne_modal at 2131165559. wizik_icon holds the largest
     * image value, 2131165587.
     */
    public static final int pitcoWizik = 2131165558;
  }

  /**
   * Values rise by one in declaration order, from 2131492864 to 2131492899, matching the 36
   * entries of mapping.id position for position. The first five names are lower-case and the rest
   * upper-case, while mapping.id lower-cases all of them.
   */
  public static final class id {
    /**
     * Same name as the image holder and as image.image, but a separate number: 2131492864 here
     * against 2131165478 there, so the category must be known before a value is interpreted.
     */
    public static final int image = 2131492864;
    public static final int title_wizik = 2131492865;
    public static final int zone = 2131492866;
    public static final int distance = 2131492867;
    public static final int separator = 2131492868;
    public static final int BUTTON_SHARE = 2131492869;
    public static final int BUTTON_MAIL = 2131492870;
    public static final int BUTTON_FACEBOOK = 2131492871;
    public static final int BUTTON_TWITTER = 2131492872;
    public static final int BUTTON_MAP = 2131492873;
    public static final int BUTTON_DIRECTION = 2131492874;
    public static final int BUTTON_BOOKMARK = 2131492875;
    public static final int BUTTON_CREDITS = 2131492876;
    public static final int BUTTON_HELP = 2131492877;
    public static final int BUTTON_NOTIFICATION = 2131492878;
    public static final int BUTTON_PROXIMITY = 2131492879;
    public static final int NEWS_PAGER = 2131492880;
    public static final int SLIDESHOW_PAGE_NUMBER = 2131492881;
    public static final int CLOSED_BAR = 2131492882;
    public static final int OPEN_BAR = 2131492883;
    public static final int SPLASH_IMAGE_LABEL = 2131492884;
    public static final int SPLASH_SKIP_LABEL = 2131492885;
    public static final int HEADER = 2131492886;
    public static final int COLORED_RECT = 2131492887;
    public static final int TITLE = 2131492888;
    public static final int IMAGE_CONTAINER = 2131492889;
    public static final int ID_DESCRIPTION = 2131492890;
    public static final int ID_TITLE = 2131492891;
    public static final int ID_SUB_TITLE = 2131492892;
    public static final int ID_LOCATION = 2131492893;
    public static final int ID_OPTIONAL = 2131492894;
    public static final int ID_DISTANCE = 2131492895;
    public static final int SELECTION_CONTAINER = 2131492896;
    public static final int GENERIC_IMAGE = 2131492897;
    public static final int FILE_NAME = 2131492898;
    /**
     * The last id, at index 35 of mapping.id, where its name is "webview".
     */
    public static final int WEBVIEW = 2131492899;
  }

  /**
   * Its value, 2131165429, falls inside the image range, in the gap between ico_empty at
   * 2131165428 and icon_calendrier at 2131165430. No mapping or metadata array lists it.
   */
  public static final class icon {
    public static final int icon = 2131165429;
  }

  /**
   * Empty holder, matching the empty fontXML arrays in mapping and metadata.
   */
  public static final class fontXML {

  }

  /**
   * Negative values rising by one in declaration order, from -1895694336 to -1895694329, matching
   * mapping.font by position. Index 7, montserrat_bold, gives -1895694336 + 7 = -1895694329.
   */
  public static final class font {
    public static final int montserrat_regular = -1895694336;
    public static final int montserrat_alternates_semi_bold = -1895694335;
    public static final int montserrat_alternates_bold = -1895694334;
    public static final int montserrat_semi_bold = -1895694333;
    public static final int montserrat_light = -1895694332;
    /**
     * Mixed-case field at index 5; mapping.font stores it as "architectsdaughter", and -1895694336
     * + 5 gives its value -1895694331.
     */
    public static final int ArchitectsDaughter = -1895694331;
    public static final int roboto_regular = -1895694330;
    public static final int montserrat_bold = -1895694329;
  }

  /**
   * Empty holder with no matching array in mapping or metadata.
   */
  public static final class dimen {

  }

  /**
   * Empty holder with no matching array in mapping or metadata.
   */
  public static final class color {

  }

  /**
   * Empty holder with no matching array in mapping or metadata.
   */
  public static final class bool {

  }

  /**
   * A single negative value paired by name with mapping.background[0] and by position with the
   * ".xml" in metadata.background[0].
   */
  public static final class background {
    public static final int blue_gradient = -1895759872;
  }

  /**
   * Empty holder with no matching array in mapping or metadata.
   */
  public static final class values {

  }

  /**
   * Appears in neither mapping nor metadata, so nothing links this value to a name or an
   * extension.
   */
  public static final class xml {
    /**
     * Value 0, shared with info.locationWhenInUsePermissionUsage, so the number is meaningful only
     * together with its category.
     */
    public static final int network_security_config = 0;
  }

}
