package com.solteto.commonlib;

public final class R {

    private R() {}
	
	public static final class color {
        public static final int sapi_tab_pressed_color = 2131099930;

        private color() {}
	}
	
    public static final class dimen {
        public static final int topleft_num_margin_right = 2131165885;
        public static final int topleft_num_margin_top = 2131165886;
        public static final int fontsizec1 = 2131165577;
        public static final int fontsizec2 = 2131165578;
        public static final int fontsizec3 = 2131165579;
        public static final int fontsizec4 = 2131165580;
        public static final int fontsizec5 = 2131165581;
        public static final int fontsizec6 = 2131165582;
        public static final int fontsizec7 = 2131165583;
        public static final int fontsize10 = 2131165549;
        public static final int fontsize15 = 2131165550;
        public static final int fontsize16 = 2131165551;
        public static final int fontsize18 = 2131165552;
        public static final int fontsize20 = 2131165553;
        public static final int fontsize22 = 2131165554;
        public static final int fontsize23 = 2131165555;
        public static final int fontsize24 = 2131165556;
        public static final int fontsize26 = 2131165557;
        public static final int fontsize27 = 2131165558;
        public static final int fontsize28 = 2131165559;
        public static final int fontsize30 = 2131165560;
        public static final int fontsize32 = 2131165561;
        public static final int fontsize34 = 2131165562;
        public static final int fontsize36 = 2131165563;
        public static final int fontsize38 = 2131165564;
        public static final int fontsize40 = 2131165565;
        public static final int fontsize42 = 2131165566;
        public static final int fontsize44 = 2131165567;
        public static final int fontsize48 = 2131165568;
        public static final int fontsize50 = 2131165569;
        public static final int fontsize52 = 2131165570;
        public static final int fontsize54 = 2131165571;
        public static final int fontsize60 = 2131165572;
        public static final int fontsize68 = 2131165573;
        public static final int fontsize80 = 2131165574;
        public static final int fontsize84 = 2131165575;
        public static final int fontsize96 = 2131165576;
    
        public static final int theme_setting_divider = 2131165875;
        public static final int list_item_padding = 2131165595;
        public static final int user_center_bord_text_size = 2131165887;
       
        public static final int page_indicator_focused_radius = 2131165857;

        public static final int rank_welcome_width = 2131165864;

        public static final int ds_6 = 2131165540;

        public static final int ds05 = 2131165337;

        public static final int ds1 = 2131165338;

        public static final int ds2 = 2131165395;

        public static final int ds3 = 2131165428;

        public static final int ds4 = 2131165453;

        public static final int ds5 = 2131165476;

        public static final int ds6 = 2131165495;

        public static final int ds7 = 2131165504;

        public static final int ds8 = 2131165514;

        public static final int ds9 = 2131165522;

        public static final int ds10 = 2131165339;

        public static final int ds_10 = 2131165528;

        public static final int ds11 = 2131165345;

        public static final int ds12 = 2131165351;

        public static final int ds13 = 2131165359;

        public static final int ds14 = 2131165366;

        public static final int ds16 = 2131165378;

        public static final int ds18 = 2131165387;

        public static final int ds19 = 2131165391;

        public static final int ds_20 = 2131165532;

        public static final int ds20 = 2131165396;

        public static final int ds21 = 2131165401;

        public static final int ds22 = 2131165403;

        public static final int ds24 = 2131165408;

        public static final int ds26 = 2131165413;

        public static final int ds27 = 2131165417;

        public static final int ds28 = 2131165421;

        public static final int ds_30 = 2131165535;

        public static final int ds30 = 2131165429;

        public static final int ds31 = 2131165431;

        public static final int ds32 = 2131165434;

        public static final int ds33 = 2131165437;

        public static final int ds34 = 2131165440;

        public static final int ds35 = 2131165442;

        public static final int ds36 = 2131165445;

        public static final int ds38 = 2131165448;

        public static final int ds39 = 2131165451;

        public static final int ds_40 = 2131165538;

        public static final int ds40 = 2131165454;

        public static final int ds42 = 2131165458;

        public static final int ds44 = 2131165463;

        public static final int ds46 = 2131165469;

        public static final int ds48 = 2131165472;

        public static final int ds_50 = 2131165539;

        public static final int ds50 = 2131165477;

        public static final int ds52 = 2131165481;

        public static final int ds54 = 2131165484;

        public static final int ds56 = 2131165488;

        public static final int ds58 = 2131165491;

        public static final int ds59 = 2131165493;

        public static final int ds_60 = 2131165541;

        public static final int ds60 = 2131165496;

        public static final int ds62 = 2131165499;

        public static final int ds64 = 2131165500;

        public static final int ds66 = 2131165501;

        public static final int ds68 = 2131165503;

        public static final int ds_70 = 2131165542;

        public static final int ds70 = 2131165505;

        public static final int ds72 = 2131165507;

        public static final int ds74 = 2131165510;

        public static final int ds76 = 2131165511;

        public static final int ds78 = 2131165513;

        public static final int ds_80 = 2131165544;

        public static final int ds80 = 2131165515;

        public static final int ds82 = 2131165517;

        public static final int ds84 = 2131165519;

        public static final int ds86 = 2131165520;

        public static final int ds88 = 2131165521;

        public static final int ds_90 = 2131165545;

        public static final int ds90 = 2131165523;

        public static final int ds92 = 2131165524;

        public static final int ds94 = 2131165525;

        public static final int ds96 = 2131165526;

        public static final int ds98 = 2131165527;

        public static final int ds_100 = 2131165529;

        public static final int ds100 = 2131165340;

        public static final int ds102 = 2131165341;

        public static final int ds104 = 2131165342;

        public static final int ds106 = 2131165343;

        public static final int ds108 = 2131165344;

        public static final int ds110 = 2131165346;

        public static final int ds112 = 2131165347;

        public static final int ds114 = 2131165348;

        public static final int ds116 = 2131165349;

        public static final int ds118 = 2131165350;

        public static final int ds_124 = 2131165530;

        public static final int ds120 = 2131165352;

        public static final int ds122 = 2131165354;

        public static final int ds124 = 2131165355;

        public static final int ds126 = 2131165356;

        public static final int ds128 = 2131165357;

        public static final int ds129 = 2131165358;

        public static final int ds130 = 2131165360;

        public static final int ds132 = 2131165361;

        public static final int ds134 = 2131165362;

        public static final int ds135 = 2131165363;

        public static final int ds136 = 2131165364;

        public static final int ds138 = 2131165365;

        public static final int ds_150 = 2131165531;

        public static final int ds140 = 2131165367;

        public static final int ds142 = 2131165368;

        public static final int ds144 = 2131165369;

        public static final int ds146 = 2131165371;

        public static final int ds148 = 2131165372;

        public static final int ds150 = 2131165373;

        public static final int ds152 = 2131165374;

        public static final int ds154 = 2131165375;

        public static final int ds156 = 2131165376;

        public static final int ds158 = 2131165377;

        public static final int ds160 = 2131165379;

        public static final int ds162 = 2131165380;

        public static final int ds164 = 2131165381;

        public static final int ds166 = 2131165382;

        public static final int ds168 = 2131165383;

        public static final int ds170 = 2131165384;

        public static final int ds_200 = 2131165533;

        public static final int ds172 = 2131165385;

        public static final int ds176 = 2131165386;

        public static final int ds180 = 2131165388;

        public static final int ds182 = 2131165389;

        public static final int ds184 = 2131165390;

        public static final int ds190 = 2131165392;

        public static final int ds194 = 2131165393;

        public static final int ds196 = 2131165394;

        public static final int ds200 = 2131165397;

        public static final int ds204 = 2131165398;

        public static final int ds208 = 2131165399;

        public static final int ds209 = 2131165400;

        public static final int ds_250 = 2131165534;

        public static final int ds210 = 2131165402;

        public static final int ds220 = 2131165404;

        public static final int ds_300 = 2131165536;

        public static final int ds226 = 2131165405;

        public static final int ds230 = 2131165406;

        public static final int ds236 = 2131165407;

        public static final int ds240 = 2131165409;

        public static final int ds_350 = 2131165537;

        public static final int ds_8 = 2131165543;

        public static final int ds244 = 2131165410;

        public static final int ds247 = 2131165411;

        public static final int ds250 = 2131165412;

        public static final int ds260 = 2131165414;

        public static final int ds262 = 2131165415;

        public static final int ds266 = 2131165416;

        public static final int ds272 = 2131165418;

        public static final int ds275 = 2131165419;

        public static final int ds276 = 2131165420;

        public static final int ds280 = 2131165422;

        public static final int ds286 = 2131165423;

        public static final int ds290 = 2131165424;

        public static final int ds292 = 2131165425;

        public static final int ds294 = 2131165426;

        public static final int ds295 = 2131165427;

        public static final int ds300 = 2131165430;

        public static final int ds310 = 2131165432;

        public static final int ds312 = 2131165433;

        public static final int ds320 = 2131165435;

        public static final int ds325 = 2131165436;

        public static final int ds330 = 2131165438;

        public static final int ds334 = 2131165439;

        public static final int ds340 = 2131165441;

        public static final int ds350 = 2131165443;

        public static final int ds356 = 2131165444;

        public static final int ds360 = 2131165446;

        public static final int ds370 = 2131165447;

        public static final int ds382 = 2131165449;

        public static final int ds386 = 2131165450;

        public static final int ds390 = 2131165452;

        public static final int ds400 = 2131165455;

        public static final int ds410 = 2131165456;

        public static final int ds416 = 2131165457;

        public static final int ds420 = 2131165459;

        public static final int ds424 = 2131165460;

        public static final int ds434 = 2131165461;

        public static final int ds438 = 2131165462;

        public static final int ds440 = 2131165464;

        public static final int ds444 = 2131165465;

        public static final int ds446 = 2131165466;

        public static final int ds450 = 2131165467;

        public static final int ds454 = 2131165468;

        public static final int ds470 = 2131165470;

        public static final int ds478 = 2131165471;

        public static final int ds480 = 2131165473;

        public static final int ds482 = 2131165474;

        public static final int ds490 = 2131165475;

        public static final int ds500 = 2131165478;

        public static final int ds508 = 2131165479;

        public static final int ds516 = 2131165480;

        public static final int ds520 = 2131165482;

        public static final int ds530 = 2131165483;

        public static final int ds540 = 2131165485;

        public static final int ds545 = 2131165486;

        public static final int ds546 = 2131165487;

        public static final int ds560 = 2131165489;

        public static final int ds570 = 2131165490;

        public static final int ds580 = 2131165492;

        public static final int ds590 = 2131165494;

        public static final int ds614 = 2131165498;

        public static final int ds600 = 2131165497;

        public static final int ds660 = 2131165502;

        public static final int ds700 = 2131165506;

        public static final int ds720 = 2131165508;

        public static final int ds733 = 2131165509;

        public static final int ds760 = 2131165512;

        public static final int ds800 = 2131165516;

        public static final int ds820 = 2131165518;

        public static final int ds1200 = 2131165353;

        public static final int ds1440 = 2131165370;

        private dimen() {}
    }
}
