package com.obvenex.shengqi.volute;

public final class R {
    public static final class anim {
        public static final int dcloud_slide_in_from_top=0x7f040000;
        public static final int dcloud_slide_out_to_top=0x7f040001;
        public static final int loading_animation=0x7f040002;
        public static final int rotating=0x7f040003;
    }
    public static final class array {
        public static final int near_address=0x7f080000;
        public static final int near_address_value=0x7f080001;
        public static final int near_distance=0x7f080002;
        public static final int near_distance_value=0x7f080003;
    }
    public static final class attr {
        public static final int border_color=0x7f010001;
        public static final int border_width=0x7f010000;
        public static final int mode=0x7f010002;
        public static final int viewAbove=0x7f010003;
        public static final int viewBehind=0x7f010004;
        public static final int behindOffset=0x7f010005;
        public static final int behindScrollScale=0x7f010007;
        public static final int behindWidth=0x7f010006;
        public static final int touchModeAbove=0x7f010008;
        public static final int touchModeBehind=0x7f010009;
        public static final int shadowDrawable=0x7f01000a;
        public static final int shadowWidth=0x7f01000b;
        public static final int fadeEnabled=0x7f01000c;
        public static final int fadeDegree=0x7f01000d;
        public static final int selectorEnabled=0x7f01000e;
        public static final int selectorDrawable=0x7f01000f;
        public static final int buttonBarStyle=0x7f010010;
        public static final int buttonBarButtonStyle=0x7f010011;
        public static final int drawableSize=0x7f010012;
        public static final int drawableLeft=0x7f010014;
        public static final int drawableTop=0x7f010013;
        public static final int drawableRight=0x7f010015;
        public static final int drawableBottom=0x7f010016;
        public static final int mMargingX=0x7f010017;
        public static final int mMargingY=0x7f010018;
        public static final int scanWidth=0x7f010019;
        public static final int scanHeight=0x7f01001a;
        public static final int scanPaddingBottom=0x7f01001b;
        public static final int redTipsVisibility=0x7f01001c;
        public static final int rightDistance=0x7f01001d;
    }
    public static final class color {
        public static final int aliceblue=0x7f09002e;
        public static final int antiquewhite=0x7f090024;
        public static final int aqua=0x7f090085;
        public static final int aquamarine=0x7f090066;
        public static final int azure=0x7f09002c;
        public static final int beige=0x7f090029;
        public static final int bisque=0x7f09000f;
        public static final int black=0x7f090094;
        public static final int black_bg_light=0x7f09009a;
        public static final int black_light=0x7f090095;
        public static final int black_overlay=0x7f0900a9;
        public static final int black_overlay_dark=0x7f0900aa;
        public static final int black_word=0x7f090097;
        public static final int blacknumber=0x7f0900a7;
        public static final int blackword=0x7f090098;
        public static final int blackword1=0x7f090096;
        public static final int blackword_light=0x7f090099;
        public static final int blanchedalmond=0x7f09000d;
        public static final int blue=0x7f090090;
        public static final int blueviolet=0x7f09005e;
        public static final int brown=0x7f090053;
        public static final int bt_color=0x7f0900ad;
        public static final int bt_color2=0x7f0900b0;
        public static final int bt_nocolor=0x7f0900af;
        public static final int bt_overlay_dark=0x7f0900b2;
        public static final int bt_pres_color=0x7f0900ae;
        public static final int bt_pres_color2=0x7f0900b1;
        public static final int bt_yello=0x7f0900bf;
        public static final int bt_yello_pres=0x7f0900c0;
        public static final int btt_red_normal=0x7f0900c1;
        public static final int btt_red_press=0x7f0900c2;
        public static final int burlywood=0x7f090036;
        public static final int cadetblue=0x7f090074;
        public static final int casebtt_bg_data=0x7f0900ba;
        public static final int casebtt_bg_nodata=0x7f0900b6;
        public static final int casebtt_bg_press=0x7f0900b7;
        public static final int chartreuse=0x7f090067;
        public static final int chatgray=0x7f09003f;
        public static final int chocolate=0x7f090042;
        public static final int coral=0x7f090019;
        public static final int cornflowerblue=0x7f090073;
        public static final int cornsilk=0x7f090009;
        public static final int crimson=0x7f090039;
        public static final int cyan=0x7f090086;
        public static final int darkblue=0x7f090092;
        public static final int darkcyan=0x7f09008c;
        public static final int darkgoldenrod=0x7f09004a;
        public static final int darkgray=0x7f090051;
        public static final int darkgreen=0x7f09008f;
        public static final int darkgrey=0x7f090052;
        public static final int darkkhaki=0x7f090047;
        public static final int darkmagenta=0x7f09005c;
        public static final int darkolivegreen=0x7f090075;
        public static final int darkorange=0x7f090018;
        public static final int darkorchid=0x7f090055;
        public static final int darkred=0x7f09005d;
        public static final int darksalmon=0x7f090033;
        public static final int darkseagreen=0x7f09005a;
        public static final int darkslateblue=0x7f090078;
        public static final int darkslategray=0x7f09007e;
        public static final int darkslategrey=0x7f09007f;
        public static final int darkturquoise=0x7f09008a;
        public static final int darkviolet=0x7f090057;
        public static final int deeppink=0x7f09001d;
        public static final int deepskyblue=0x7f09008b;
        public static final int dimgray=0x7f090070;
        public static final int dimgrey=0x7f090071;
        public static final int dodgerblue=0x7f090083;
        public static final int finder_mask=0x7f090000;
        public static final int firebrick=0x7f09004b;
        public static final int floralwhite=0x7f090007;
        public static final int forestgreen=0x7f090081;
        public static final int fuchsia=0x7f09001e;
        public static final int gainsboro=0x7f090038;
        public static final int ghostwhite=0x7f090026;
        public static final int gold=0x7f090013;
        public static final int goldenrod=0x7f09003b;
        public static final int gray=0x7f090061;
        public static final int gray_thin=0x7f0900b8;
        public static final int gray_thin2=0x7f0900b9;
        public static final int graybg=0x7f09009b;
        public static final int grayword=0x7f0900a8;
        public static final int green=0x7f09008e;
        public static final int greenyellow=0x7f09004f;
        public static final int grey=0x7f090062;
        public static final int hint_color=0x7f0900bb;
        public static final int honeydew=0x7f09002d;
        public static final int hotpink=0x7f09001a;
        public static final int hyaline=0x7f0900a3;
        public static final int indianred=0x7f090044;
        public static final int indigo=0x7f090076;
        public static final int ivory=0x7f090003;
        public static final int khaki=0x7f09002f;
        public static final int lavender=0x7f090034;
        public static final int lavenderblush=0x7f09000b;
        public static final int lawngreen=0x7f090068;
        public static final int lemonchiffon=0x7f090008;
        public static final int lightblue=0x7f090050;
        public static final int lightcoral=0x7f090030;
        public static final int lightcyan=0x7f090035;
        public static final int lightgoldenrodyellow=0x7f090022;
        public static final int lightgray=0x7f09003e;
        public static final int lightgreen=0x7f090059;
        public static final int lightgrey=0x7f090040;
        public static final int lightpink=0x7f090015;
        public static final int lightsalmon=0x7f090017;
        public static final int lightseagreen=0x7f090082;
        public static final int lightskyblue=0x7f09005f;
        public static final int lightslategray=0x7f09006a;
        public static final int lightslategrey=0x7f09006b;
        public static final int lightsteelblue=0x7f09004d;
        public static final int lightyellow=0x7f090004;
        public static final int lime=0x7f090088;
        public static final int limegreen=0x7f09007d;
        public static final int linen=0x7f090023;
        public static final int magenta=0x7f09001f;
        public static final int maroon=0x7f090065;
        public static final int mediumaquamarine=0x7f090072;
        public static final int mediumblue=0x7f090091;
        public static final int mediumorchid=0x7f090049;
        public static final int mediumpurple=0x7f090058;
        public static final int mediumseagreen=0x7f09007c;
        public static final int mediumslateblue=0x7f090069;
        public static final int mediumspringgreen=0x7f090089;
        public static final int mediumturquoise=0x7f090077;
        public static final int mediumvioletred=0x7f090045;
        public static final int midnightblue=0x7f090084;
        public static final int mintcream=0x7f090027;
        public static final int mistyrose=0x7f09000e;
        public static final int moccasin=0x7f090010;
        public static final int multi_select_bg=0x7f0900a4;
        public static final int nav_bg_color=0x7f0900bc;
        public static final int nav_sel_color=0x7f0900bd;
        public static final int navajowhite=0x7f090011;
        public static final int navy=0x7f090093;
        public static final int oldlace=0x7f090021;
        public static final int olive=0x7f090063;
        public static final int olivedrab=0x7f09006e;
        public static final int orange=0x7f090016;
        public static final int orangered=0x7f09001c;
        public static final int orchid=0x7f09003c;
        public static final int palegoldenrod=0x7f090031;
        public static final int palegreen=0x7f090056;
        public static final int paleturquoise=0x7f09004e;
        public static final int palevioletred=0x7f09003a;
        public static final int papayawhip=0x7f09000c;
        public static final int pausebg_color=0x7f0900ac;
        public static final int peachpuff=0x7f090012;
        public static final int peru=0x7f090043;
        public static final int pink=0x7f090014;
        public static final int plum=0x7f090037;
        public static final int powderblue=0x7f09004c;
        public static final int purple=0x7f090064;
        public static final int rea=0x7f090001;
        public static final int red=0x7f090020;
        public static final int red_word=0x7f0900b5;
        public static final int rosybrown=0x7f090048;
        public static final int royalblue=0x7f09007a;
        public static final int saddlebrown=0x7f09005b;
        public static final int salmon=0x7f090025;
        public static final int sandybrown=0x7f09002b;
        public static final int seagreen=0x7f090080;
        public static final int seashell=0x7f09000a;
        public static final int sienna=0x7f090054;
        public static final int silver=0x7f090046;
        public static final int skyblue=0x7f090060;
        public static final int slateblue=0x7f09006f;
        public static final int slategray=0x7f09006c;
        public static final int slategrey=0x7f09006d;
        public static final int snow=0x7f090006;
        public static final int splash_color=0x7f0900ab;
        public static final int springgreen=0x7f090087;
        public static final int steelblue=0x7f090079;
        public static final int tan=0x7f090041;
        public static final int teal=0x7f09008d;
        public static final int thistle=0x7f09003d;
        public static final int tomato=0x7f09001b;
        public static final int turquoise=0x7f09007b;
        public static final int violet=0x7f090032;
        public static final int obvenex_font_content=0x7f0900be;
        public static final int wheat=0x7f09002a;
        public static final int white=0x7f090002;
        public static final int white_blur=0x7f09009d;
        public static final int whitegray=0x7f0900a2;
        public static final int whitesmoke=0x7f090028;
        public static final int whiteword=0x7f09009c;
        public static final int whiteword1=0x7f0900a0;
        public static final int whiteword_light=0x7f0900a1;
        public static final int yellow=0x7f090005;
        public static final int yellow_blur=0x7f09009e;
        public static final int yellow_brite=0x7f0900b4;
        public static final int yellow_dark=0x7f0900b3;
        public static final int yellow_word=0x7f09009f;
        public static final int yellowiamond=0x7f0900a6;
        public static final int yellowword=0x7f0900a5;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
        public static final int answerW=0x7f0a0008;
        public static final int bar_img_padding=0x7f0a0015;
        public static final int bar_img_size=0x7f0a0014;
        public static final int bttonHeight=0x7f0a0007;
        public static final int casebutton_h2=0x7f0a0016;
        public static final int circle_normal=0x7f0a001c;
        public static final int circle_normal_text=0x7f0a001d;
        public static final int fsize_H1=0x7f0a000e;
        public static final int fsize_H3=0x7f0a000f;
        public static final int fsize_H5=0x7f0a0010;
        public static final int fsize_detail=0x7f0a000b;
        public static final int fsize_redirect=0x7f0a000c;
        public static final int fsize_suggestion=0x7f0a000d;
        public static final int fsize_title=0x7f0a0009;
        public static final int fsize_title_m=0x7f0a000a;
        public static final int list_item_divention=0x7f0a0017;
        public static final int list_padding=0x7f0a0012;
        public static final int mathday_text_pleft=0x7f0a0005;
        public static final int minibttpadding=0x7f0a0004;
        public static final int minradius=0x7f0a0003;
        public static final int normal_parding=0x7f0a0006;
        public static final int radius=0x7f0a0002;
        public static final int regist_list_item_paddings=0x7f0a0018;
        public static final int regist_list_item_paddings_horizontal=0x7f0a001a;
        public static final int regist_list_item_size=0x7f0a0019;
        public static final int selcection_item_size=0x7f0a001b;
        public static final int shadow_width=0x7f0a0013;
        public static final int slidingmenu_offset=0x7f0a0011;
    }
    public static final class drawable {
        public static final int alert=0x7f020006;
        public static final int answerbutton=0x7f020007;
        public static final int answerbutton_normal=0x7f020008;
        public static final int answerbutton_press=0x7f020009;
        public static final int back_button=0x7f02000a;
        public static final int back_button_normal=0x7f02000b;
        public static final int back_button_pressed=0x7f02000c;
        public static final int backspace=0x7f02000d;
        public static final int bar_chat_128=0x7f02000e;
        public static final int bar_close128=0x7f02000f;
        public static final int bar_garbage128=0x7f020010;
        public static final int bar_home128=0x7f020011;
        public static final int bar_redo128=0x7f020012;
        public static final int bar_undo128=0x7f020013;
        public static final int bar_user_group_128=0x7f020014;
        public static final int bar_user_profile_128=0x7f020015;
        public static final int bar_view_small_icons_128=0x7f020016;
        public static final int bigboder=0x7f020017;
        public static final int bigboder_normal=0x7f020018;
        public static final int bigboder_press=0x7f020019;
        public static final int boder=0x7f02001a;
        public static final int bodergray=0x7f02001b;
        public static final int book_detail_button=0x7f02001c;
        public static final int book_detail_normal=0x7f02001d;
        public static final int book_detail_press=0x7f02001e;
        public static final int booktag_button=0x7f020024;
        public static final int booktag_normal=0x7f020025;
        public static final int booktag_press=0x7f020026;
        public static final int btn_background=0x7f020027;
        public static final int btn_background_focus=0x7f020028;
        public static final int btn_background_normal=0x7f020029;
        public static final int btn_background_pressed=0x7f02002a;
        public static final int button=0x7f02002b;
        public static final int camera=0x7f02002c;
        public static final int chat_send_btn=0x7f02002d;
        public static final int circle_button_press=0x7f02002e;
        public static final int circle_share_button=0x7f02002f;
        public static final int circle_share_button_normal=0x7f020030;
        public static final int defaultbook=0x7f020031;
        public static final int defaultuser=0x7f020032;
        public static final int defuser=0x7f020033;
        public static final int ic_launcher=0x7f020035;
        public static final int icon_gcoding=0x7f020036;
        public static final int input_button=0x7f020037;
        public static final int input_normal=0x7f020038;
        public static final int input_normal_boder=0x7f020039;
        public static final int layout_bg=0x7f02003a;
        public static final int left=0x7f02003b;
        public static final int left_curse_button=0x7f02003c;
        public static final int left_curse_button_normal=0x7f02003d;
        public static final int left_curse_button_pressed=0x7f02003e;
        public static final int lena=0x7f02003f;
        public static final int letterbutton=0x7f020040;
        public static final int letterbutton_normal=0x7f020041;
        public static final int loading_bg=0x7f020042;
        public static final int login_edit_normal=0x7f020043;
        public static final int logoutbutton=0x7f020044;
        public static final int logoutbutton_normal=0x7f020045;
        public static final int logoutbutton_press=0x7f020046;
        public static final int mainbgpic=0x7f020047;
        public static final int minearth_dark=0x7f020048;
        public static final int nav_top_button=0x7f020049;
        public static final int nav_top_button_normal=0x7f02004a;
        public static final int nav_top_button_press=0x7f02004b;
        public static final int normalbutton=0x7f02004c;
        public static final int normalbutton_normal=0x7f02004d;
        public static final int normalbutton_normal_tiny=0x7f02004e;
        public static final int normalbutton_press=0x7f02004f;
        public static final int normalbutton_press_tiny=0x7f020050;
        public static final int normalbutton_tiny=0x7f020051;
        public static final int numberbutton=0x7f020052;
        public static final int numberbutton_gray=0x7f020053;
        public static final int numberbutton_normal=0x7f020054;
        public static final int numberbutton_selected=0x7f020055;
        public static final int numberbuttongray=0x7f020056;
        public static final int rect_boader=0x7f020057;
        public static final int rect_boader_gray=0x7f020058;
        public static final int rect_boader_gray2=0x7f020059;
        public static final int rect_boader_gray2_normal=0x7f02005a;
        public static final int rect_boader_gray2_press=0x7f02005b;
        public static final int rect_boader_gray3=0x7f02005c;
        public static final int rect_boader_gray3_normal=0x7f02005d;
        public static final int right_curse_button=0x7f02005e;
        public static final int right_curse_button_normal=0x7f02005f;
        public static final int right_curse_button_pressed=0x7f020060;
        public static final int share_logo_message=0x7f020062;
        public static final int share_logo_qq=0x7f020063;
        public static final int share_logo_qqspace=0x7f020064;
        public static final int share_logo_weixin=0x7f020065;
        public static final int share_logo_weixinfriend=0x7f020066;
        public static final int tightbutton=0x7f020067;
        public static final int tightbutton_mirror_normal=0x7f020068;
        public static final int tightbutton_mirror_normal2=0x7f020069;
        public static final int tightbutton_mirror_press=0x7f02006a;
        public static final int tightbutton_mirrow=0x7f02006b;
        public static final int tightbutton_mirrow2=0x7f02006c;
        public static final int tightbutton_normal=0x7f02006d;
        public static final int tightbutton_press=0x7f02006e;
        public static final int topbar_button=0x7f02006f;
        public static final int topbar_button_normal=0x7f020070;
        public static final int topbar_button_press=0x7f020071;
        public static final int voice_rcd_btn_pressed=0x7f020074;
        public static final int waiting=0x7f020075;
        public static final int zx_code_kuang=0x7f020076;
        public static final int zx_code_line=0x7f020077;
    }
    public static final class id {
        public static final int GridView1=0x7f0700b9;
        public static final int ItemImage=0x7f0700be;
        public static final int ItemText=0x7f0700bf;
        public static final int action_settings=0x7f070106;
        public static final int b_cir_found=0x7f0700dc;
        public static final int b_cir_message=0x7f0700d9;
        public static final int b_cir_myprofile=0x7f0700da;
        public static final int b_cir_shared=0x7f0700db;
        public static final int barClassmat=0x7f0700ce;
        public static final int barFindout=0x7f0700d1;
        public static final int barHome=0x7f0700d0;
        public static final int barMsg=0x7f0700cf;
        public static final int barMyprofile=0x7f0700d2;
        public static final int barclear=0x7f07007a;
        public static final int barclose=0x7f070079;
        public static final int barredo=0x7f07007c;
        public static final int barundo=0x7f07007b;
        public static final int bmapView=0x7f070071;
        public static final int button_login=0x7f07005b;
        public static final int city=0x7f07000c;
        public static final int config_parent=0x7f070014;
        public static final int config_parent_adr=0x7f070037;
        public static final int config_parent_adr_value=0x7f070038;
        public static final int config_parent_auth=0x7f07003b;
        public static final int config_parent_time=0x7f07003a;
        public static final int confirm_content=0x7f07003e;
        public static final int confirm_submit=0x7f070040;
        public static final int confirm_submit_cansel=0x7f07001d;
        public static final int confirm_submit_ok=0x7f07001c;
        public static final int confirm_submit_ok_alone=0x7f070041;
        public static final int confirm_submit_ok_only=0x7f07003f;
        public static final int confirm_warn_image=0x7f07003d;
        public static final int country=0x7f07000b;
        public static final int desc_message=0x7f07000a;
        public static final int dialog_view=0x7f0700e4;
        public static final int edit1=0x7f070059;
        public static final int existapp=0x7f0700b2;
        public static final int finder_view=0x7f070009;
        public static final int fullscreen=0x7f070003;
        public static final int geocode=0x7f07006e;
        public static final int geocodekey=0x7f07006d;
        public static final int gloable_forget=0x7f07007e;
        public static final int gone=0x7f070006;
        public static final int gridview=0x7f0700bc;
        public static final int homebar=0x7f070067;
        public static final int img=0x7f0700e5;
        public static final int include_top_back=0x7f0700df;
        public static final int include_top_title1=0x7f0700e0;
        public static final int include_top_title2=0x7f0700e1;
        public static final int input_pwd_regist=0x7f07005c;
        public static final int invisible=0x7f070004;
        public static final int keyboard_view=0x7f07005d;
        public static final int left=0x7f070000;
        public static final int lvCenter=0x7f0700c9;
        public static final int lvLeft=0x7f0700c8;
        public static final int lvRight=0x7f0700ca;
        public static final int main1=0x7f07001f;
        public static final int map_name=0x7f07006f;
        public static final int map_reversegeocode=0x7f070070;
        public static final int margin=0x7f070002;
        public static final int msg_close=0x7f0700cd;
        public static final int msg_msg=0x7f0700cb;
        public static final int multifold_submit=0x7f0700bd;
        public static final int multifold_yard1=0x7f0700c7;
        public static final int multifold_yard2=0x7f070042;
        public static final int my_coin_msg=0x7f070073;
        public static final int my_shares_sub_img=0x7f070075;
        public static final int my_shares_sub_name=0x7f070076;
        public static final int my_shares_sub_schools=0x7f070077;
        public static final int my_shares_sub_subnums=0x7f070078;
        public static final int myshare_main_num=0x7f070074;
        public static final int nav_back_top=0x7f070008;
        public static final int outlink=0x7f0700cc;
        public static final int paint_layout=0x7f07007d;
        public static final int personal_main_menu_img=0x7f0700a5;
        public static final int pg=0x7f0700b6;
        public static final int pwd_forget=0x7f07005a;
        public static final int pwd_glb=0x7f070047;
        public static final int pwd_glb_0=0x7f070054;
        public static final int pwd_glb_1=0x7f07004b;
        public static final int pwd_glb_10=0x7f070048;
        public static final int pwd_glb_11=0x7f070049;
        public static final int pwd_glb_12=0x7f07004a;
        public static final int pwd_glb_13=0x7f07004c;
        public static final int pwd_glb_14=0x7f07004d;
        public static final int pwd_glb_15=0x7f070050;
        public static final int pwd_glb_2=0x7f07004e;
        public static final int pwd_glb_3=0x7f07004f;
        public static final int pwd_glb_4=0x7f070051;
        public static final int pwd_glb_5=0x7f070052;
        public static final int pwd_glb_6=0x7f070053;
        public static final int pwd_glb_7=0x7f070055;
        public static final int pwd_glb_8=0x7f070056;
        public static final int pwd_glb_9=0x7f070057;
        public static final int pwd_glb_msg=0x7f070046;
        public static final int pwd_glb_showfield=0x7f070045;
        public static final int pwd_glb_skip=0x7f070043;
        public static final int pwd_glb_title=0x7f070044;
        public static final int regist_class=0x7f07000f;
        public static final int regist_class_bg=0x7f070082;
        public static final int regist_class_cansel=0x7f070083;
        public static final int regist_class_cities_commit=0x7f07000d;
        public static final int regist_class_classes_commit=0x7f070010;
        public static final int regist_class_schools_commit=0x7f070013;
        public static final int regist_class_submit=0x7f070085;
        public static final int regist_clsss_used=0x7f070087;
        public static final int regist_crc=0x7f0700af;
        public static final int regist_getcrc=0x7f0700b0;
        public static final int regist_grade=0x7f07000e;
        public static final int regist_id=0x7f07008e;
        public static final int regist_id_class=0x7f07008d;
        public static final int regist_id_grade=0x7f07008c;
        public static final int regist_id_submit=0x7f070090;
        public static final int regist_id_title=0x7f07008a;
        public static final int regist_id_used=0x7f07008b;
        public static final int regist_identity_id=0x7f070091;
        public static final int regist_identity_submit=0x7f070092;
        public static final int regist_listview_info=0x7f070089;
        public static final int regist_listview_title=0x7f070088;
        public static final int regist_login=0x7f0700ad;
        public static final int regist_main_menu_school=0x7f070096;
        public static final int regist_main_mine=0x7f070072;
        public static final int regist_main_name=0x7f070094;
        public static final int regist_main_parent=0x7f070098;
        public static final int regist_main_sex=0x7f070095;
        public static final int regist_menu_item_tag=0x7f07009b;
        public static final int regist_menu_item_title=0x7f070099;
        public static final int regist_menu_item_value=0x7f07009a;
        public static final int regist_msg=0x7f0700b1;
        public static final int regist_name_camera=0x7f07009f;
        public static final int regist_name_msg=0x7f07009d;
        public static final int regist_name_pwd_forget=0x7f07008f;
        public static final int regist_name_submit=0x7f0700a0;
        public static final int regist_name_used=0x7f07009c;
        public static final int regist_name_value=0x7f07009e;
        public static final int regist_parent_time_line=0x7f070039;
        public static final int regist_parent_wide=0x7f07003c;
        public static final int regist_phone=0x7f0700a3;
        public static final int regist_phoneno=0x7f0700ae;
        public static final int regist_pw_id=0x7f0700a1;
        public static final int regist_pw_repeate=0x7f0700a2;
        public static final int regist_pw_submit=0x7f0700a4;
        public static final int regist_pwd1=0x7f0700ab;
        public static final int regist_pwd2=0x7f0700ac;
        public static final int regist_school_bg=0x7f0700a7;
        public static final int regist_school_cansel=0x7f0700a8;
        public static final int regist_school_cityswift=0x7f0700aa;
        public static final int regist_school_submit=0x7f0700a9;
        public static final int regist_selected_school=0x7f070086;
        public static final int report_top_back=0x7f07007f;
        public static final int report_top_show=0x7f070080;
        public static final int right=0x7f070001;
        public static final int school=0x7f070012;
        public static final int search_end_more=0x7f0700b7;
        public static final int search_info_1=0x7f0700b8;
        public static final int search_list=0x7f0700b5;
        public static final int search_view=0x7f0700b4;
        public static final int share_canel=0x7f0700ba;
        public static final int share_yard=0x7f0700bb;
        public static final int single_edit_submit=0x7f0700c1;
        public static final int single_edit_value=0x7f0700c2;
        public static final int single_edit_yard=0x7f0700c0;
        public static final int single_input=0x7f0700c5;
        public static final int single_input_submit=0x7f0700c6;
        public static final int single_subtitle=0x7f0700c4;
        public static final int single_title=0x7f0700c3;
        public static final int social_img=0x7f070093;
        public static final int social_info_1=0x7f070097;
        public static final int social_linear=0x7f0700b3;
        public static final int surface_view=0x7f070007;
        public static final int switchuser=0x7f0700a6;
        public static final int textView1=0x7f0700e3;
        public static final int textView2=0x7f070058;
        public static final int tipTextView=0x7f0700e6;
        public static final int toast_center_msg=0x7f070105;
        public static final int toast_layout_root=0x7f070104;
        public static final int visible=0x7f070005;
        public static final int vpTest=0x7f070084;
        public static final int wv1=0x7f070081;
        public static final int zone=0x7f070011;
    }

    public static final class integer {
        public static final int num_cols=0x7f0b0000;
    }
    public static final class layout {
        public static final int ac_zbar_finder=0x7f030000;
        public static final int acrivity_regist_class_cities=0x7f030001;
        public static final int acrivity_regist_class_classes=0x7f030002;
        public static final int acrivity_regist_class_schools=0x7f030003;
        public static final int activity_authorize=0x7f030004;
        public static final int activity_config_parent_main=0x7f03000a;
        public static final int activity_confirm=0x7f03000b;
        public static final int activity_invide=0x7f03000d;
        public static final int activity_login=0x7f03000e;
        public static final int activity_main=0x7f03000f;
        public static final int activity_map=0x7f030011;
        public static final int activity_mycoin_list_item=0x7f030013;
        public static final int activity_myshares_list=0x7f030014;
        public static final int activity_myshares_list_item=0x7f030015;
        public static final int activity_opposite_draw=0x7f030017;
        public static final int activity_password_gloable=0x7f030018;
        public static final int activity_readme_detail=0x7f030019;
        public static final int activity_regist_class=0x7f03001a;
        public static final int activity_regist_class_bg=0x7f03001b;
        public static final int activity_regist_class_item=0x7f03001c;
        public static final int activity_regist_id=0x7f03001d;
        public static final int activity_regist_identity=0x7f03001e;
        public static final int activity_regist_main_menu=0x7f03001f;
        public static final int activity_regist_main_menu_item=0x7f030020;
        public static final int activity_regist_name=0x7f030021;
        public static final int activity_regist_password=0x7f030022;
        public static final int activity_regist_personal_main_menu=0x7f030023;
        public static final int activity_regist_school=0x7f030024;
        public static final int activity_regist_school_bg=0x7f030025;
        public static final int activity_regist_second=0x7f030026;
        public static final int activity_regist_start=0x7f030027;
        public static final int activity_search=0x7f03002a;
        public static final int activity_search_bar=0x7f03002b;
        public static final int activity_search_item=0x7f03002c;
        public static final int activity_share=0x7f03002d;
        public static final int activity_share_main=0x7f03002e;
        public static final int activity_share_main_item=0x7f03002f;
        public static final int activity_single_edit=0x7f030030;
        public static final int activity_single_input=0x7f030031;
        public static final int custom_multifold_listview=0x7f030032;
        public static final int custom_twofold_listview=0x7f030033;
        public static final int dialog_msg=0x7f030034;
        public static final int include_bottom_bar=0x7f030035;
        public static final int include_bottom_circle=0x7f030039;
        public static final int include_top_button=0x7f03003c;
        public static final int list_item_card_number=0x7f03003e;
        public static final int loading=0x7f03003f;
        public static final int loading_dialog=0x7f030040;
        public static final int toast_xml=0x7f030047;
    }
    public static final class menu {
        public static final int book_message=0x7f0e0001;
        public static final int hello=0x7f0e0005;
        public static final int main=0x7f0e0006;
    }
    public static final class raw {
        public static final int database=0x7f060000;
        public static final int name=0x7f060001;
        public static final int navbar=0x7f060002;
        public static final int o_city=0x7f060003;
        public static final int resource_path=0x7f060004;
    }
    public static final class string {
        public static final int action_settings=0x7f0c0001;
        public static final int app_name=0x7f0c0000;
        public static final int bar_classmates=0x7f0c005c;
        public static final int bar_found=0x7f0c005d;
        public static final int bar_home=0x7f0c005a;
        public static final int bar_msg=0x7f0c0059;
        public static final int bar_myprofile=0x7f0c005e;
        public static final int home_useapp_message=0x7f0c005f;
        public static final int home_today_wea=0x7f0c0055;
        public static final int home_today_case=0x7f0c0057;
        public static final int home_nextday_wea=0x7f0c0056;
        public static final int home_nextday_case=0x7f0c0058;
        public static final int home_case_nodata=0x7f0c0060;
        public static final int spacemsg=0x7f0c0062;
        public static final int config_parent_title=0x7f0c0061;
        public static final int title_activity_hello_beauty_main=0x7f0c0063;
        public static final int welcom_index=0x7f0c0064;
        public static final int title_activity_map=0x7f0c0065;
        public static final int title_activity_nearby_main=0x7f0c0066;
        public static final int title_nearby=0x7f0c0067;
        public static final int title_activity_near_classmats=0x7f0c0068;
        public static final int result_nearbyclassmats=0x7f0c0069;
        public static final int title_activity_nearby_classmats_main=0x7f0c006c;
        public static final int title_activity_hello=0x7f0c006d;
        public static final int scanner_desc=0x7f0c006e;
        public static final int title_message=0x7f0c006f;
        public static final int title_myprofile=0x7f0c0070;
        public static final int title_share=0x7f0c0071;
        public static final int title_activity_book_message=0x7f0c0072;
        public static final int bar_orders=0x7f0c005b;
        public static final int company=0x7f0c0003;
        public static final int hello_world=0x7f0c0002;
        public static final int splash_title=0x7f0c0004;
        public static final int mathday_title=0x7f0c0005;
        public static final int exeroneday_title=0x7f0c0007;
        public static final int mathday_detail=0x7f0c0006;
        public static final int exeroneday_detail=0x7f0c000b;
        public static final int scorereport_title=0x7f0c0008;
        public static final int social_title=0x7f0c0009;
        public static final int scorereport_detail=0x7f0c000a;
        public static final int accumulate_detail=0x7f0c0018;
        public static final int accumulate_title=0x7f0c0017;
        public static final int draw_title=0x7f0c000d;
        public static final int curriculum_title=0x7f0c000c;
        public static final int curriculum_detail=0x7f0c000e;
        public static final int selftest_title=0x7f0c000f;
        public static final int selftest_detail=0x7f0c0010;
        public static final int famousteacher_title=0x7f0c0011;
        public static final int famousteacher_detail=0x7f0c0012;
        public static final int teacherone2one_title=0x7f0c0013;
        public static final int teacherone2one_detail=0x7f0c0014;
        public static final int outerclass_title=0x7f0c0015;
        public static final int outerclass_detail=0x7f0c0016;
        public static final int mathday_caption=0x7f0c0019;
        public static final int mathday_start_enddec=0x7f0c001c;
        public static final int mathday_start_ready=0x7f0c001e;
        public static final int mathday_start_exenum=0x7f0c001b;
        public static final int mathday_start_start=0x7f0c001f;
        public static final int mathday_start_top=0x7f0c001d;
        public static final int mathday_start_title=0x7f0c001a;
        public static final int title_activity_math_day=0x7f0c0026;
        public static final int title_activity_pager_viewr=0x7f0c0027;
        public static final int mathday_result_title=0x7f0c0020;
        public static final int mathday_result_success=0x7f0c0021;
        public static final int mathday_result_success2=0x7f0c0022;
        public static final int mathday_result_success3=0x7f0c0023;
        public static final int mathday_result_button_title=0x7f0c0024;
        public static final int mathday_result_button_desc=0x7f0c0025;
        public static final int title_activity_math_day_start=0x7f0c0028;
        public static final int title_activity_math_day_exer=0x7f0c0029;
        public static final int title_activity_pause=0x7f0c002a;
        public static final int mathday_pause=0x7f0c002b;
        public static final int mathday_submit=0x7f0c002c;
        public static final int mathday_pause_bottom=0x7f0c0033;
        public static final int title_activity_math_day_result=0x7f0c0034;
        public static final int title_activity_classic_math_main=0x7f0c0035;
        public static final int math_classic_famouseteacher=0x7f0c002d;
        public static final int famous_teacher_math=0x7f0c0036;
        public static final int title_activity_famous_teacher_main=0x7f0c0037;
        public static final int curriculum_table_monday=0x7f0c0038;
        public static final int curriculum_table_tuesday=0x7f0c0039;
        public static final int curriculum_table_wednesday=0x7f0c003a;
        public static final int curriculum_table_thursday=0x7f0c003b;
        public static final int curriculum_table_friday=0x7f0c003c;
        public static final int curriculum_table_saturday=0x7f0c003d;
        public static final int curriculum_table_sunday=0x7f0c003e;
        public static final int curriculum_table_add=0x7f0c003f;
        public static final int math_classic_exer1=0x7f0c002e;
        public static final int math_classic_exer1_a=0x7f0c002f;
        public static final int math_classic_exer1_b=0x7f0c0030;
        public static final int math_classic_exer1_c=0x7f0c0031;
        public static final int math_classic_exer1_d=0x7f0c0032;
        public static final int title_activity_page_view2=0x7f0c0052;
        public static final int regist_personal=0x7f0c0051;
        public static final int regist_regist_class_index=0x7f0c0050;
        public static final int regist_login_index=0x7f0c0040;
        public static final int regist_login_registfree=0x7f0c0041;
        public static final int regist_login_regist=0x7f0c0043;
        public static final int regist_login_regist_phone=0x7f0c0044;
        public static final int regist_login_regist_classname=0x7f0c0045;
        public static final int regist_login_regist_cities=0x7f0c0046;
        public static final int regist_login_regist_schools=0x7f0c0047;
        public static final int regist_login_regist_classes=0x7f0c0048;
        public static final int regist_login_regist_cities_title=0x7f0c0049;
        public static final int regist_login_regist_schools_title=0x7f0c004a;
        public static final int regist_login_pwd=0x7f0c004b;
        public static final int regist_login_registface=0x7f0c004c;
        public static final int regist_login_registname=0x7f0c004d;
        public static final int regist_login_registschool=0x7f0c004e;
        public static final int regist_login_registid=0x7f0c004f;
        public static final int regist_login=0x7f0c0042;
        public static final int nearby_menu_home=0x7f0c006a;
        public static final int nearby_menu_currr=0x7f0c006b;
        public static final int dummy_content=0x7f0c0054;
        public static final int dummy_button=0x7f0c0053;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0d0000;
        public static final int AppTheme=0x7f0d0001;
        public static final int OctopusActionBarTittle=0x7f0d0003;
        public static final int myActionBar=0x7f0d0002;
        public static final int curriculumLinearLayout=0x7f0d0004;
        public static final int FullscreenTheme=0x7f0d0005;
        public static final int ButtonBar=0x7f0d0006;
        public static final int ButtonBarButton=0x7f0d0007;
        public static final int blurbgscreenimg=0x7f0d0008;
        public static final int loading_dialog=0x7f0d0009;
        public static final int nearbyItemStyle=0x7f0d000a;
        public static final int nearbyUsersStyle=0x7f0d000b;
        public static final int nearbyDistanceStyle=0x7f0d000c;
        public static final int nearbyItemDirStyle=0x7f0d000d;
        public static final int Theme_PopupMenu=0x7f0d000e;
        public static final int Theme_nearbyActivity=0x7f0d000f;
        public static final int chat_text_date_style=0x7f0d0010;
        public static final int chat_content_date_style=0x7f0d0011;
        public static final int chat_text_name_style=0x7f0d0012;
        public static final int dialog_msg=0x7f0d0013;
        public static final int circle_normal=0x7f0d0014;
        public static final int navbar_normal=0x7f0d0015;
        public static final int LoadingStyle=0x7f0d0016;
        public static final int booktagstyle=0x7f0d0017;
        public static final int bookdetail_btt_style=0x7f0d0018;
        public static final int book_msg_action=0x7f0d0019;
    }
    public static final class styleable {
        /** Attributes that can be used with a BarRadioButton.
           @see #BarRadioButton_drawableBottom
           @see #BarRadioButton_drawableLeft
           @see #BarRadioButton_drawableRight
           @see #BarRadioButton_drawableSize
           @see #BarRadioButton_drawableTop
         */
        public static final int[] BarRadioButton = {
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016
        };
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#drawableBottom}
          attribute's value can be found in the {@link #BarRadioButton} array.

          @attr name com.obvenex.shengqi.volute:drawableBottom
        */
        public static final int BarRadioButton_drawableBottom = 4;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#drawableLeft}
          attribute's value can be found in the {@link #BarRadioButton} array.

          @attr name com.obvenex.shengqi.volute:drawableLeft
        */
        public static final int BarRadioButton_drawableLeft = 2;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#drawableRight}
          attribute's value can be found in the {@link #BarRadioButton} array.

          @attr name com.obvenex.shengqi.volute:drawableRight
        */
        public static final int BarRadioButton_drawableRight = 3;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#drawableSize}
          attribute's value can be found in the {@link #BarRadioButton} array.

          @attr name com.obvenex.shengqi.volute:drawableSize
        */
        public static final int BarRadioButton_drawableSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#drawableTop}
          attribute's value can be found in the {@link #BarRadioButton} array.

          @attr name com.obvenex.shengqi.volute:drawableTop
        */
        public static final int BarRadioButton_drawableTop = 1;
        /** Attributes that can be used with a ButtonBarContainerTheme.
           @see #ButtonBarContainerTheme_buttonBarButtonStyle
           @see #ButtonBarContainerTheme_buttonBarStyle
         */
        public static final int[] ButtonBarContainerTheme = {
            0x7f010010, 0x7f010011
        };
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#buttonBarButtonStyle}
          attribute's value can be found in the {@link #ButtonBarContainerTheme} array.

          @attr name com.obvenex.shengqi.volute:buttonBarButtonStyle
        */
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#buttonBarStyle}
          attribute's value can be found in the {@link #ButtonBarContainerTheme} array.

          @attr name com.obvenex.shengqi.volute:buttonBarStyle
        */
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
        /** Attributes that can be used with a CircleImageView.
           @see #CircleImageView_border_color
           @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.

          @attr name com.obvenex.shengqi.volute:border_color
        */
        public static final int CircleImageView_border_color = 1;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#border_width}
          attribute's value can be found in the {@link #CircleImageView} array.

          @attr name com.obvenex.shengqi.volute:border_width
        */
        public static final int CircleImageView_border_width = 0;
        /** Attributes that can be used with a FlowViewGroup.
           @see #FlowViewGroup_mMargingX
           @see #FlowViewGroup_mMargingY
         */
        public static final int[] FlowViewGroup = {
            0x7f010017, 0x7f010018
        };
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#mMargingX}
          attribute's value can be found in the {@link #FlowViewGroup} array.

          @attr name com.obvenex.shengqi.volute:mMargingX
        */
        public static final int FlowViewGroup_mMargingX = 0;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#mMargingY}
          attribute's value can be found in the {@link #FlowViewGroup} array.

          @attr name com.obvenex.shengqi.volute:mMargingY
        */
        public static final int FlowViewGroup_mMargingY = 1;
        /** Attributes that can be used with a RedTipButton.
           @see #RedTipButton_redTipsVisibility
           @see #RedTipButton_rightDistance
         */
        public static final int[] RedTipButton = {
            0x7f01001c, 0x7f01001d
        };
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#redTipsVisibility}
          attribute's value can be found in the {@link #RedTipButton} array.

          @attr name com.obvenex.shengqi.volute:redTipsVisibility
        */
        public static final int RedTipButton_redTipsVisibility = 0;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#rightDistance}
          attribute's value can be found in the {@link #RedTipButton} array.

          @attr name com.obvenex.shengqi.volute:rightDistance
        */
        public static final int RedTipButton_rightDistance = 1;
        /** Attributes that can be used with a SlidingMenu.
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_mode
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#behindOffset}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:behindOffset
        */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#behindScrollScale}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:behindScrollScale
        */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#behindWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:behindWidth
        */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#fadeDegree}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:fadeDegree
        */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#fadeEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:fadeEnabled
        */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#mode}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:mode
        */
        public static final int SlidingMenu_mode = 0;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#selectorDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:selectorDrawable
        */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#selectorEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:selectorEnabled
        */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#shadowDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:shadowDrawable
        */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#shadowWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:shadowWidth
        */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#touchModeAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:touchModeAbove
        */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#touchModeBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:touchModeBehind
        */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#viewAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:viewAbove
        */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#viewBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.

          @attr name com.obvenex.shengqi.volute:viewBehind
        */
        public static final int SlidingMenu_viewBehind = 2;
        /** Attributes that can be used with a scannerrec.
           @see #scannerrec_scanHeight
           @see #scannerrec_scanPaddingBottom
           @see #scannerrec_scanWidth
         */
        public static final int[] scannerrec = {
            0x7f010019, 0x7f01001a, 0x7f01001b
        };
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#scanHeight}
          attribute's value can be found in the {@link #scannerrec} array.

          @attr name com.obvenex.shengqi.volute:scanHeight
        */
        public static final int scannerrec_scanHeight = 1;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#scanPaddingBottom}
          attribute's value can be found in the {@link #scannerrec} array.

          @attr name com.obvenex.shengqi.volute:scanPaddingBottom
        */
        public static final int scannerrec_scanPaddingBottom = 2;
        /**
          <p>This symbol is the offset where the {@link com.obvenex.shengqi.volute.R.attr#scanWidth}
          attribute's value can be found in the {@link #scannerrec} array.

          @attr name com.obvenex.shengqi.volute:scanWidth
        */
        public static final int scannerrec_scanWidth = 0;
    }
    public static final class xml {
        public static final int qwerty=0x7f050000;
        public static final int symbols=0x7f050001;
    }
}
