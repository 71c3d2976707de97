package com.tortetro.app;

/** Classe que mapeia os recursos da app. */
public final class R {

    public static final class color {
        public static int purple_200=2131100406;
        public static int purple_500=2131100407;
        public static int purple_700=2131100408;
        public static int teal_200=2131100427;
        public static int teal_700=2131100428;
        public static int black=2131099685;
        public static int white=2131100436;
        public static int background_light=2131099680;
        public static int surface_light=2131100420;
        public static int card_light=2131099703;
        public static int primary_light=2131100399;
        public static int secondary_light=2131100412;
        public static int text_light=2131100430;
        public static int text_muted_light=2131100432;
        public static int icon_light=2131099769;
        public static int border_light=2131099687;
        public static int success_light=2131100418;
        public static int warning_light=2131100435;
        public static int error_light=2131099763;
        public static int info_light=2131099770;

        // Cores do dark_mode
        public static int background_dark=2131099677;
        public static int surface_dark=2131100419;
        public static int card_dark=2131099702;
        public static int primary_dark=2131100396;
        public static int secondary_dark=2131100411;
        public static int success_dark=2131100417;
        public static int text_dark=2131100429;
        public static int text_muted_dark=2131100431;
        public static int icon_dark=2131099768;
        public static int border_dark=2131099686;
        public static int background_purple=2131099683;
        public static int text_primary=2131100437;
        private color() {}
    }

    public static final class dimen {
        // Tamanhos de letra
        public static int font_caption=2131165335;
        public static int font_body=2131165334;
        public static int font_subtitle=2131165339;
        public static int font_heading3=2131165338;
        public static int font_heading2=2131165337;
        public static int font_heading1=2131165336;
        // Espaçamento de elementos
        public static int spacing_xs=2131165969;
        public static int spacing_xxs=2131165971;
        public static int spacing_md=2131165966;
        public static int spacing_sm=2131165967;
        public static int spacing_lg=2131165965;
        public static int spacing_xl =2131165968;
        public static int spacing_xxl=2131165970;

        // Raio da borda dos elementos
        public static int radius_sm=2131165962;
        public static int radius_md=2131165961;
        public static int radius_lg=2131165960;
        public static int radius_xl=2131165963;
        private dimen() {}

    }

    public static final class drawable {

        public static int circle_bg=2131230852;
        public static int circle_dashed_bg=2131230853;
        public static int dark_card_bg=2131230873;
        public static int edit_text_bg=2131230879;
        public static int ic_back=2131230885;
        public static int ic_launcher_background=2131230895;
        public static int ic_launcher_foreground=2131230896;
        public static int ic_nav_home=2131230904;
        public static int ic_nav_profile=2131230905;
        public static int ic_settings=2131230907;
        public static int rounded_timer_bg=2131230980;
        private drawable() {}

    }

    public static final class layout {
        public static int activity_login=2131492893;
        public static int activity_main=2131492894;
        public static int activity_modal=2131492895;
        public static int activity_register=2131492896;
        public static int activity_forgot_password=2131492892;
        public static int activity_settings=2131492897;
        public static int fragment_inicio=2131492917;
        public static int fragment_profile=2131492918;
        public static int activity_streak=2131492919;
        public static int item_calendar_day=2131492920;
        private layout() {}
    }

    public static final class id {
        public static int nav_host_fragment=2131296593;
        public static int bottom_navigation=2131296354;
        public static int nav_inicio = 2131296595;
        public static int nav_profile = 2131296596;

        //IDs Tela Principal
        public static int tvTitle = 2131296785;
        public static int btnSettings = 2131296372;
        public static int timerBlock = 2131296763;
        public static int tvTimer = 2131296784;
        public static int tasksContainer = 2131296745;
        public static int btnAddTasks = 2131296364;

        //IDs Modal
        public static int btnBack = 2131296365;
        public static int tvEmail = 2131296780;
        public static int btnChangePassword = 2131296366;
        public static int btnLogout = 2131296368;
        public static int switchNotifications = 2131296729;
        public static int switchPrivacy = 2131296730;
        public static int switchDarkMode = 2131296728;
        public static int spinnerLanguage = 2131296706;
        public static int btnModalBack = 2131296369;

        //IDs Register
        public static int etRegUsername = 2131296462;
        public static int etRegEmail = 2131296459;
        public static int etRegPhone = 2131296461;
        public static int etRegPassword = 2131296460;
        public static int etRegConfirmPassword = 2131296458;
        public static int btnRegister = 2131296370;
        public static int tvBackToLogin = 2131296779;
        public static int pbRegister = 2131296630;

        //ID Login
        public static int etEmail = 2131296455;
        public static int etPassword = 2131296457;
        public static int btnLogin = 2131296367;
        public static int tvForgotPassword = 2131296782;
        public static int tvGoToRegister = 2131296783;

        // IDs Reset Password
        public static int etForgotEmail = 2131296456;
        public static int btnSendReset = 2131296371;
        public static int tvForgotBack = 2131296781;

        // IDs Streak
        public static int rvCalendar = 2131296786;
        public static int tvStreakCount = 2131296787;
        public static int btnClose = 2131296788;
        public static int tabLayout = 2131296789;
        public static int tvDayNumber = 2131296790;
        public static int dayBackground = 2131296791;
        public static int streakConnector = 2131296792;
        public static int dayIndicator = 2131296793;
        private id() {}

    }

    public static final class menu {
        public static int bottom_nav_menu=2131623936;
        private menu() {}

    }

    public static final class string{
        public static int app_name=2131886112;

        public static int subtitle=2131886316;

        public static int email = 2131886158;

        public static int phone_hint = 2131886301;

        public static int username_hint = 2131886318;

        public static int confirm_password_hint = 2131886153;

        public static int email_hint = 2131886159;

        public static int password_hint = 2131886295;

        public static int forgot_password = 2131886175;

        public static int login_button = 2131886189;

        public static int login_subtitle = 2131886190;

        public static int register_button = 2131886306;

        public static int register_title = 2131886307;

        public static int already_have_account = 2131886108;

        public static int no_account_register = 2131886293;

        public static int logout = 2131886191;

        public static int back = 2131886115;

        public static int account = 2131886107;

        public static int change_password = 2131886129;

        public static int private_account = 2131886304;

        public static int settings = 2131886312;

        public static int app_section = 2131886113;

        public static int notifications = 2131886294;

        public static int privacy = 2131886303;

        public static int dark_mode = 2131886155;

        public static int language = 2131886188;

        public static int preferences = 2131886302;

        public static int username = 2131886317;

        // IDs gerados pelo plugin do Google Service
        public static int gcm_defaultSenderId = 2131886176;
        public static int google_api_key = 2131886180;
        public static int google_crash_reporting_api_key = 2131886182;
        public static int project_id = 2131886305;
        public static int google_storage_bucket = 2131886183;
        public static int google_app_id = 2131886181;
        
        public static int greeting = 2131886184;
        private string() {}

    }
    private R() {}
    public static final class style{

        // Text styles
        public static int ThemedText=2131952348;
        public static int ThemedText_Heading1=2131952350;
        public static int ThemedText_Heading2=2131952351;
        public static int ThemedText_Body=2131952349;

        // Button styles
        public static int TortetroButton=2131951900;

        // Input styles
        public static int TortetroInput=2131951901;

        // Theme
        public static int Theme_Tortetro=2131952160;
        private style() {}
    }

    public static final class mipmap{
        public static int ic_launcher=2131689472;
        public static int ic_launcher_round=2131689473;
        private mipmap() {}
    }
}
