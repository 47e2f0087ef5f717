package com.cyrinia.app;

/** Raw resource ids. */
public final class AppResourceIds {

    /**
     * Private so the class is never instantiated; it only serves as a holder for static fields.
     */
    private AppResourceIds() {
    }

    /**
     * These fields are public, static and not final, so they are not compile-time constants.
     * Callers read the current value at run time, the fields cannot be used as switch case labels,
     * and an assignment from anywhere changes the id for every reader. Each value has to equal the
     * id it stands for in the built resources, because a stale number refers to a different entry
     * or to none.
     */
    public static int resIdUpperA = 2131951723;
    /**
     * Every value in this class is distinct. Sorted by number, the fields run by suffix first:
     * bare, then 0 through 7. Within each suffix, every lowercase field comes before every
     * uppercase one, and within each case the fields run by letter. Declaration order is
     * different, because the uppercase block is written first but holds the larger numbers of each
     * suffix.
     */
    public static int resIdUpperA0 = 2131951894;
    public static int resIdUpperA1 = 2131952146;
    public static int resIdUpperA2 = 2131952287;
    public static int resIdUpperA3 = 2131952355;
    public static int resIdUpperA4 = 2131952513;
    public static int resIdUpperA5 = 2131952700;
    public static int resIdUpperA6 = 2131952793;
    public static int resIdUpperA7 = 2131952953;
    /**
     * resIdUpperA and resIdUpperB happen to differ by one, but neighbouring letters are not always
     * consecutive. Never work out one id by adding an offset to another.
     */
    public static int resIdUpperB = 2131951724;
    public static int resIdUpperB0 = 2131951919;
    public static int resIdUpperB1 = 2131952211;
    public static int resIdUpperB2 = 2131952289;
    public static int resIdUpperB3 = 2131952356;
    public static int resIdUpperB4 = 2131952514;
    public static int resIdUpperB5 = 2131952701;
    public static int resIdUpperB6 = 2131952797;
    public static int resIdUpperB7 = 2131952954;
    public static int resIdUpperC = 2131951725;
    public static int resIdUpperC0 = 2131951920;
    public static int resIdUpperC1 = 2131952212;
    public static int resIdUpperC2 = 2131952290;
    public static int resIdUpperC3 = 2131952357;
    public static int resIdUpperC4 = 2131952589;
    public static int resIdUpperC5 = 2131952702;
    public static int resIdUpperC6 = 2131952798;
    public static int resIdUpperC7 = 2131952957;
    public static int resIdUpperD = 2131951726;
    public static int resIdUpperD0 = 2131951922;
    public static int resIdUpperD1 = 2131952213;
    public static int resIdUpperD2 = 2131952291;
    public static int resIdUpperD3 = 2131952358;
    public static int resIdUpperD4 = 2131952590;
    public static int resIdUpperD5 = 2131952703;
    public static int resIdUpperD6 = 2131952799;
    public static int resIdUpperD7 = 2131952959;
    public static int resIdUpperE = 2131951727;
    public static int resIdUpperE0 = 2131951930;
    public static int resIdUpperE1 = 2131952214;
    public static int resIdUpperE2 = 2131952293;
    public static int resIdUpperE3 = 2131952359;
    public static int resIdUpperE4 = 2131952591;
    public static int resIdUpperE5 = 2131952704;
    public static int resIdUpperE6 = 2131952800;
    public static int resIdUpperE7 = 2131952960;
    public static int resIdUpperF = 2131951728;
    public static int resIdUpperF0 = 2131951931;
    public static int resIdUpperF1 = 2131952215;
    public static int resIdUpperF2 = 2131952294;
    public static int resIdUpperF3 = 2131952360;
    public static int resIdUpperF4 = 2131952592;
    public static int resIdUpperF5 = 2131952705;
    public static int resIdUpperF6 = 2131952801;
    public static int resIdUpperF7 = 2131952961;
    public static int resIdUpperG = 2131951729;
    public static int resIdUpperG0 = 2131951932;
    public static int resIdUpperG1 = 2131952216;
    public static int resIdUpperG2 = 2131952295;
    public static int resIdUpperG3 = 2131952361;
    public static int resIdUpperG4 = 2131952593;
    public static int resIdUpperG5 = 2131952707;
    public static int resIdUpperG6 = 2131952802;
    public static int resIdUpperG7 = 2131952962;
    /**
     * resIdUpperG is 2131951729 and resIdUpperH is 2131951731, so resIdUpperG + 1 matches no field
     * in this class.
     */
    public static int resIdUpperH = 2131951731;
    public static int resIdUpperH0 = 2131951934;
    public static int resIdUpperH1 = 2131952217;
    public static int resIdUpperH2 = 2131952296;
    public static int resIdUpperH3 = 2131952362;
    public static int resIdUpperH4 = 2131952594;
    public static int resIdUpperH5 = 2131952708;
    public static int resIdUpperH6 = 2131952803;
    public static int resIdUpperH7 = 2131952963;
    public static int resIdUpperI = 2131951735;
    public static int resIdUpperI0 = 2131951936;
    public static int resIdUpperI1 = 2131952218;
    public static int resIdUpperI2 = 2131952297;
    public static int resIdUpperI3 = 2131952363;
    public static int resIdUpperI4 = 2131952595;
    public static int resIdUpperI5 = 2131952709;
    public static int resIdUpperI6 = 2131952808;
    public static int resIdUpperI7 = 2131952965;
    public static int resIdUpperJ = 2131951736;
    public static int resIdUpperJ0 = 2131951937;
    public static int resIdUpperJ1 = 2131952219;
    public static int resIdUpperJ2 = 2131952298;
    public static int resIdUpperJ3 = 2131952364;
    public static int resIdUpperJ4 = 2131952598;
    public static int resIdUpperJ5 = 2131952712;
    public static int resIdUpperJ6 = 2131952809;
    /**
     * resIdUpperJ7 (2131952971) is the largest value in this class.
     */
    public static int resIdUpperJ7 = 2131952971;
    /**
     * Uppercase K through Z stop at suffix 6, and only A through J have a 7 variant. Every
     * lowercase letter has suffixes 0 through 7. Code that expects a full 0 to 7 set for each
     * uppercase letter finds no field from resIdUpperK7 to resIdUpperZ7.
     */
    public static int resIdUpperK = 2131951743;
    public static int resIdUpperK0 = 2131951938;
    public static int resIdUpperK1 = 2131952222;
    public static int resIdUpperK2 = 2131952299;
    public static int resIdUpperK3 = 2131952365;
    public static int resIdUpperK4 = 2131952599;
    public static int resIdUpperK5 = 2131952713;
    public static int resIdUpperK6 = 2131952811;
    public static int resIdUpperL = 2131951744;
    public static int resIdUpperL0 = 2131951939;
    public static int resIdUpperL1 = 2131952223;
    public static int resIdUpperL2 = 2131952300;
    public static int resIdUpperL3 = 2131952366;
    public static int resIdUpperL4 = 2131952601;
    public static int resIdUpperL5 = 2131952714;
    public static int resIdUpperL6 = 2131952812;
    public static int resIdUpperM = 2131951746;
    public static int resIdUpperM0 = 2131951944;
    public static int resIdUpperM1 = 2131952224;
    public static int resIdUpperM2 = 2131952301;
    public static int resIdUpperM3 = 2131952367;
    public static int resIdUpperM4 = 2131952604;
    public static int resIdUpperM5 = 2131952715;
    public static int resIdUpperM6 = 2131952819;
    public static int resIdUpperN = 2131951747;
    public static int resIdUpperN0 = 2131951945;
    public static int resIdUpperN1 = 2131952225;
    public static int resIdUpperN2 = 2131952302;
    public static int resIdUpperN3 = 2131952368;
    public static int resIdUpperN4 = 2131952605;
    public static int resIdUpperN5 = 2131952717;
    public static int resIdUpperN6 = 2131952820;
    public static int resIdUpperO = 2131951749;
    public static int resIdUpperO0 = 2131951946;
    public static int resIdUpperO1 = 2131952226;
    public static int resIdUpperO2 = 2131952303;
    public static int resIdUpperO3 = 2131952369;
    public static int resIdUpperO4 = 2131952611;
    public static int resIdUpperO5 = 2131952718;
    public static int resIdUpperO6 = 2131952823;
    public static int resIdUpperP = 2131951750;
    public static int resIdUpperP0 = 2131951947;
    public static int resIdUpperP1 = 2131952227;
    public static int resIdUpperP2 = 2131952304;
    public static int resIdUpperP3 = 2131952383;
    public static int resIdUpperP4 = 2131952613;
    public static int resIdUpperP5 = 2131952723;
    public static int resIdUpperP6 = 2131952839;
    public static int resIdUpperQ = 2131951751;
    public static int resIdUpperQ0 = 2131951949;
    public static int resIdUpperQ1 = 2131952231;
    public static int resIdUpperQ2 = 2131952305;
    public static int resIdUpperQ3 = 2131952388;
    public static int resIdUpperQ4 = 2131952618;
    public static int resIdUpperQ5 = 2131952724;
    public static int resIdUpperQ6 = 2131952840;
    public static int resIdUpperR = 2131951752;
    public static int resIdUpperR0 = 2131952015;
    public static int resIdUpperR1 = 2131952235;
    public static int resIdUpperR2 = 2131952307;
    public static int resIdUpperR3 = 2131952390;
    public static int resIdUpperR4 = 2131952619;
    public static int resIdUpperR5 = 2131952725;
    public static int resIdUpperR6 = 2131952844;
    public static int resIdUpperS = 2131951765;
    public static int resIdUpperS0 = 2131952017;
    public static int resIdUpperS1 = 2131952236;
    public static int resIdUpperS2 = 2131952308;
    public static int resIdUpperS3 = 2131952394;
    public static int resIdUpperS4 = 2131952632;
    public static int resIdUpperS5 = 2131952726;
    public static int resIdUpperS6 = 2131952845;
    public static int resIdUpperT = 2131951769;
    public static int resIdUpperT0 = 2131952018;
    public static int resIdUpperT1 = 2131952237;
    public static int resIdUpperT2 = 2131952309;
    public static int resIdUpperT3 = 2131952396;
    public static int resIdUpperT4 = 2131952633;
    public static int resIdUpperT5 = 2131952727;
    public static int resIdUpperT6 = 2131952854;
    public static int resIdUpperU = 2131951770;
    public static int resIdUpperU0 = 2131952019;
    public static int resIdUpperU1 = 2131952238;
    public static int resIdUpperU2 = 2131952310;
    public static int resIdUpperU3 = 2131952397;
    public static int resIdUpperU4 = 2131952635;
    public static int resIdUpperU5 = 2131952728;
    public static int resIdUpperU6 = 2131952858;
    public static int resIdUpperV = 2131951771;
    public static int resIdUpperV0 = 2131952020;
    public static int resIdUpperV1 = 2131952240;
    public static int resIdUpperV2 = 2131952311;
    public static int resIdUpperV3 = 2131952432;
    public static int resIdUpperV4 = 2131952636;
    public static int resIdUpperV5 = 2131952729;
    public static int resIdUpperV6 = 2131952859;
    public static int resIdUpperW = 2131951773;
    public static int resIdUpperW0 = 2131952021;
    public static int resIdUpperW1 = 2131952241;
    public static int resIdUpperW2 = 2131952312;
    public static int resIdUpperW3 = 2131952437;
    public static int resIdUpperW4 = 2131952637;
    public static int resIdUpperW5 = 2131952731;
    public static int resIdUpperW6 = 2131952867;
    public static int resIdUpperX = 2131951775;
    public static int resIdUpperX0 = 2131952027;
    public static int resIdUpperX1 = 2131952243;
    public static int resIdUpperX2 = 2131952313;
    public static int resIdUpperX3 = 2131952438;
    public static int resIdUpperX4 = 2131952639;
    public static int resIdUpperX5 = 2131952732;
    public static int resIdUpperX6 = 2131952868;
    public static int resIdUpperY = 2131951777;
    public static int resIdUpperY0 = 2131952028;
    public static int resIdUpperY1 = 2131952244;
    public static int resIdUpperY2 = 2131952314;
    public static int resIdUpperY3 = 2131952439;
    public static int resIdUpperY4 = 2131952640;
    public static int resIdUpperY5 = 2131952734;
    public static int resIdUpperY6 = 2131952869;
    public static int resIdUpperZ = 2131951778;
    public static int resIdUpperZ0 = 2131952029;
    public static int resIdUpperZ1 = 2131952245;
    public static int resIdUpperZ2 = 2131952315;
    public static int resIdUpperZ3 = 2131952440;
    public static int resIdUpperZ4 = 2131952641;
    public static int resIdUpperZ5 = 2131952735;
    public static int resIdUpperZ6 = 2131952870;
    /**
     * The lowercase block starts the numeric order. resIdLowerA (2131951665) is the smallest value
     * in this class and sits below resIdUpperA (2131951723).
     */
    public static int resIdLowerA = 2131951665;
    public static int resIdLowerA0 = 2131951780;
    public static int resIdLowerA1 = 2131952031;
    public static int resIdLowerA2 = 2131952247;
    public static int resIdLowerA3 = 2131952316;
    public static int resIdLowerA4 = 2131952441;
    public static int resIdLowerA5 = 2131952642;
    public static int resIdLowerA6 = 2131952736;
    public static int resIdLowerA7 = 2131952871;
    public static int resIdLowerB = 2131951666;
    public static int resIdLowerB0 = 2131951783;
    public static int resIdLowerB1 = 2131952032;
    public static int resIdLowerB2 = 2131952248;
    public static int resIdLowerB3 = 2131952317;
    public static int resIdLowerB4 = 2131952442;
    public static int resIdLowerB5 = 2131952643;
    public static int resIdLowerB6 = 2131952737;
    public static int resIdLowerB7 = 2131952873;
    public static int resIdLowerC = 2131951674;
    public static int resIdLowerC0 = 2131951784;
    public static int resIdLowerC1 = 2131952033;
    public static int resIdLowerC2 = 2131952249;
    public static int resIdLowerC3 = 2131952318;
    public static int resIdLowerC4 = 2131952443;
    public static int resIdLowerC5 = 2131952644;
    public static int resIdLowerC6 = 2131952740;
    public static int resIdLowerC7 = 2131952874;
    public static int resIdLowerD = 2131951675;
    public static int resIdLowerD0 = 2131951785;
    public static int resIdLowerD1 = 2131952034;
    public static int resIdLowerD2 = 2131952250;
    public static int resIdLowerD3 = 2131952319;
    public static int resIdLowerD4 = 2131952444;
    public static int resIdLowerD5 = 2131952651;
    public static int resIdLowerD6 = 2131952742;
    public static int resIdLowerD7 = 2131952875;
    public static int resIdLowerE = 2131951676;
    public static int resIdLowerE0 = 2131951787;
    public static int resIdLowerE1 = 2131952035;
    public static int resIdLowerE2 = 2131952251;
    public static int resIdLowerE3 = 2131952320;
    public static int resIdLowerE4 = 2131952458;
    public static int resIdLowerE5 = 2131952652;
    public static int resIdLowerE6 = 2131952744;
    public static int resIdLowerE7 = 2131952876;
    public static int resIdLowerF = 2131951677;
    public static int resIdLowerF0 = 2131951789;
    public static int resIdLowerF1 = 2131952036;
    public static int resIdLowerF2 = 2131952252;
    public static int resIdLowerF3 = 2131952321;
    public static int resIdLowerF4 = 2131952459;
    public static int resIdLowerF5 = 2131952658;
    public static int resIdLowerF6 = 2131952745;
    public static int resIdLowerF7 = 2131952886;
    public static int resIdLowerG = 2131951678;
    public static int resIdLowerG0 = 2131951791;
    public static int resIdLowerG1 = 2131952037;
    public static int resIdLowerG2 = 2131952253;
    public static int resIdLowerG3 = 2131952322;
    public static int resIdLowerG4 = 2131952461;
    public static int resIdLowerG5 = 2131952662;
    public static int resIdLowerG6 = 2131952746;
    public static int resIdLowerG7 = 2131952887;
    public static int resIdLowerH = 2131951679;
    public static int resIdLowerH0 = 2131951808;
    public static int resIdLowerH1 = 2131952039;
    public static int resIdLowerH2 = 2131952256;
    public static int resIdLowerH3 = 2131952323;
    public static int resIdLowerH4 = 2131952462;
    public static int resIdLowerH5 = 2131952663;
    public static int resIdLowerH6 = 2131952747;
    public static int resIdLowerH7 = 2131952892;
    public static int resIdLowerI = 2131951699;
    public static int resIdLowerI0 = 2131951809;
    public static int resIdLowerI1 = 2131952040;
    public static int resIdLowerI2 = 2131952257;
    public static int resIdLowerI3 = 2131952324;
    public static int resIdLowerI4 = 2131952463;
    public static int resIdLowerI5 = 2131952664;
    public static int resIdLowerI6 = 2131952764;
    public static int resIdLowerI7 = 2131952893;
    public static int resIdLowerJ = 2131951702;
    public static int resIdLowerJ0 = 2131951810;
    public static int resIdLowerJ1 = 2131952041;
    public static int resIdLowerJ2 = 2131952259;
    public static int resIdLowerJ3 = 2131952325;
    public static int resIdLowerJ4 = 2131952464;
    public static int resIdLowerJ5 = 2131952667;
    public static int resIdLowerJ6 = 2131952765;
    public static int resIdLowerJ7 = 2131952895;
    public static int resIdLowerK = 2131951705;
    public static int resIdLowerK0 = 2131951811;
    public static int resIdLowerK1 = 2131952075;
    public static int resIdLowerK2 = 2131952260;
    public static int resIdLowerK3 = 2131952326;
    public static int resIdLowerK4 = 2131952465;
    public static int resIdLowerK5 = 2131952668;
    public static int resIdLowerK6 = 2131952767;
    public static int resIdLowerK7 = 2131952899;
    public static int resIdLowerL = 2131951706;
    public static int resIdLowerL0 = 2131951814;
    public static int resIdLowerL1 = 2131952077;
    public static int resIdLowerL2 = 2131952262;
    public static int resIdLowerL3 = 2131952327;
    public static int resIdLowerL4 = 2131952466;
    public static int resIdLowerL5 = 2131952669;
    public static int resIdLowerL6 = 2131952768;
    public static int resIdLowerL7 = 2131952901;
    public static int resIdLowerM = 2131951707;
    public static int resIdLowerM0 = 2131951815;
    public static int resIdLowerM1 = 2131952078;
    public static int resIdLowerM2 = 2131952264;
    public static int resIdLowerM3 = 2131952328;
    public static int resIdLowerM4 = 2131952470;
    public static int resIdLowerM5 = 2131952670;
    public static int resIdLowerM6 = 2131952769;
    public static int resIdLowerM7 = 2131952902;
    public static int resIdLowerN = 2131951708;
    public static int resIdLowerN0 = 2131951816;
    public static int resIdLowerN1 = 2131952079;
    public static int resIdLowerN2 = 2131952265;
    public static int resIdLowerN3 = 2131952329;
    public static int resIdLowerN4 = 2131952474;
    public static int resIdLowerN5 = 2131952671;
    public static int resIdLowerN6 = 2131952770;
    public static int resIdLowerN7 = 2131952905;
    public static int resIdLowerO = 2131951709;
    public static int resIdLowerO0 = 2131951817;
    public static int resIdLowerO1 = 2131952099;
    public static int resIdLowerO2 = 2131952269;
    public static int resIdLowerO3 = 2131952330;
    public static int resIdLowerO4 = 2131952480;
    public static int resIdLowerO5 = 2131952672;
    public static int resIdLowerO6 = 2131952771;
    public static int resIdLowerO7 = 2131952906;
    public static int resIdLowerP = 2131951710;
    public static int resIdLowerP0 = 2131951818;
    public static int resIdLowerP1 = 2131952132;
    public static int resIdLowerP2 = 2131952270;
    public static int resIdLowerP3 = 2131952331;
    public static int resIdLowerP4 = 2131952481;
    public static int resIdLowerP5 = 2131952674;
    public static int resIdLowerP6 = 2131952772;
    public static int resIdLowerP7 = 2131952927;
    public static int resIdLowerQ = 2131951711;
    public static int resIdLowerQ0 = 2131951822;
    public static int resIdLowerQ1 = 2131952133;
    public static int resIdLowerQ2 = 2131952271;
    public static int resIdLowerQ3 = 2131952338;
    public static int resIdLowerQ4 = 2131952482;
    public static int resIdLowerQ5 = 2131952678;
    public static int resIdLowerQ6 = 2131952773;
    public static int resIdLowerQ7 = 2131952930;
    public static int resIdLowerR = 2131951712;
    public static int resIdLowerR0 = 2131951823;
    public static int resIdLowerR1 = 2131952134;
    public static int resIdLowerR2 = 2131952273;
    public static int resIdLowerR3 = 2131952343;
    public static int resIdLowerR4 = 2131952485;
    public static int resIdLowerR5 = 2131952679;
    public static int resIdLowerR6 = 2131952774;
    public static int resIdLowerR7 = 2131952931;
    public static int resIdLowerS = 2131951713;
    public static int resIdLowerS0 = 2131951829;
    public static int resIdLowerS1 = 2131952135;
    public static int resIdLowerS2 = 2131952275;
    public static int resIdLowerS3 = 2131952346;
    public static int resIdLowerS4 = 2131952488;
    public static int resIdLowerS5 = 2131952680;
    public static int resIdLowerS6 = 2131952779;
    public static int resIdLowerS7 = 2131952932;
    public static int resIdLowerT = 2131951714;
    public static int resIdLowerT0 = 2131951830;
    public static int resIdLowerT1 = 2131952136;
    public static int resIdLowerT2 = 2131952276;
    public static int resIdLowerT3 = 2131952347;
    public static int resIdLowerT4 = 2131952489;
    public static int resIdLowerT5 = 2131952692;
    public static int resIdLowerT6 = 2131952780;
    public static int resIdLowerT7 = 2131952934;
    public static int resIdLowerU = 2131951715;
    public static int resIdLowerU0 = 2131951831;
    public static int resIdLowerU1 = 2131952138;
    public static int resIdLowerU2 = 2131952277;
    public static int resIdLowerU3 = 2131952349;
    public static int resIdLowerU4 = 2131952490;
    public static int resIdLowerU5 = 2131952693;
    public static int resIdLowerU6 = 2131952781;
    public static int resIdLowerU7 = 2131952947;
    public static int resIdLowerV = 2131951716;
    public static int resIdLowerV0 = 2131951833;
    public static int resIdLowerV1 = 2131952140;
    public static int resIdLowerV2 = 2131952278;
    public static int resIdLowerV3 = 2131952350;
    public static int resIdLowerV4 = 2131952503;
    public static int resIdLowerV5 = 2131952694;
    public static int resIdLowerV6 = 2131952785;
    public static int resIdLowerV7 = 2131952948;
    public static int resIdLowerW = 2131951717;
    public static int resIdLowerW0 = 2131951853;
    public static int resIdLowerW1 = 2131952141;
    public static int resIdLowerW2 = 2131952279;
    public static int resIdLowerW3 = 2131952351;
    public static int resIdLowerW4 = 2131952504;
    public static int resIdLowerW5 = 2131952695;
    public static int resIdLowerW6 = 2131952789;
    public static int resIdLowerW7 = 2131952949;
    public static int resIdLowerX = 2131951718;
    public static int resIdLowerX0 = 2131951859;
    public static int resIdLowerX1 = 2131952142;
    public static int resIdLowerX2 = 2131952282;
    public static int resIdLowerX3 = 2131952352;
    public static int resIdLowerX4 = 2131952505;
    public static int resIdLowerX5 = 2131952696;
    public static int resIdLowerX6 = 2131952790;
    public static int resIdLowerX7 = 2131952950;
    public static int resIdLowerY = 2131951719;
    public static int resIdLowerY0 = 2131951860;
    public static int resIdLowerY1 = 2131952144;
    public static int resIdLowerY2 = 2131952283;
    public static int resIdLowerY3 = 2131952353;
    public static int resIdLowerY4 = 2131952511;
    public static int resIdLowerY5 = 2131952697;
    public static int resIdLowerY6 = 2131952791;
    public static int resIdLowerY7 = 2131952951;
    public static int resIdLowerZ = 2131951720;
    /**
     * resIdLowerZ0 (2131951893) is directly below resIdUpperA0 (2131951894). Every suffix repeats
     * this handoff from lowercase to uppercase.
     */
    public static int resIdLowerZ0 = 2131951893;
    public static int resIdLowerZ1 = 2131952145;
    public static int resIdLowerZ2 = 2131952286;
    public static int resIdLowerZ3 = 2131952354;
    public static int resIdLowerZ4 = 2131952512;
    public static int resIdLowerZ5 = 2131952698;
    public static int resIdLowerZ6 = 2131952792;
    /**
     * resIdLowerZ7 is 2131952952 and resIdUpperA7 is 2131952953, which is the last handoff from
     * lowercase to uppercase in the numeric order.
     */
    public static int resIdLowerZ7 = 2131952952;
}
