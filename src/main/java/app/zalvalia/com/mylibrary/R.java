package app.zalvalia.com.mylibrary;

public final class R {

    public static final class anim {
        public static final int anim_iosdialog_enter = 2131034122;
        public static final int anim_iosdialog_exit = 2131034123;
        public static final int bottomitem_in = 2131034124;
        public static final int dialog_enter = 2131034129;
        public static final int dialog_exit = 2131034130;
        public static final int dsb_progress_color_list = 2131034131;
        public static final int dsb_ripple_color_list = 2131034132;
        public static final int dsb_track_color_list = 2131034133;
        public static final int frame = 2131034135;
        public static final int push_bottom_in = 2131034141;
        public static final int push_bottom_out = 2131034142;
        public static final int shape_rounded_rectangle_taransparent = 2131034151;
        public static final int svfade_in_center = 2131034157;
        public static final int svfade_out_center = 2131034158;
        public static final int svslide_in_bottom = 2131034159;
        public static final int svslide_in_top = 2131034160;
        public static final int svslide_out_bottom = 2131034161;
        public static final int svslide_out_top = 2131034162;
        public static final int toast_in = 2131034163;
        public static final int toast_out = 2131034164;
        public static final int topitem_in = 2131034165;
    }

    public static final class attr {
        public static final int barColor = 2130772039;
        public static final int barColor1 = 2130772040;
        public static final int barColor2 = 2130772041;
        public static final int barColor3 = 2130772042;
        public static final int barWidth = 2130772045;
        public static final int border_color = 2130772017;
        public static final int border_width = 2130772016;
        public static final int color_checked = 2130772171;
        public static final int color_tick = 2130772170;
        public static final int color_unchecked = 2130772172;
        public static final int color_unchecked_stroke = 2130772173;
        public static final int contourColor = 2130772049;
        public static final int contourSize = 2130772050;
        public static final int direction = 2130771968;
        public static final int discreteSeekBarStyle = 2130772314;
        public static final int dsb_allowTrackClickToDrag = 2130772080;
        public static final int dsb_indicatorColor = 2130772084;
        public static final int dsb_indicatorElevation = 2130772085;
        public static final int dsb_indicatorFormatter = 2130772086;
        public static final int dsb_indicatorPopupEnabled = 2130772088;
        public static final int dsb_indicatorSeparation = 2130772092;
        public static final int dsb_indicatorTextAppearance = 2130772083;
        public static final int dsb_max = 2130772077;
        public static final int dsb_min = 2130772076;
        public static final int dsb_mirrorForRtl = 2130772079;
        public static final int dsb_progressColor = 2130772081;
        public static final int dsb_rippleColor = 2130772087;
        public static final int dsb_scrubberHeight = 2130772090;
        public static final int dsb_thumbSize = 2130772091;
        public static final int dsb_trackColor = 2130772082;
        public static final int dsb_trackHeight = 2130772089;
        public static final int dsb_value = 2130772078;
        public static final int duration = 2130772168;
        public static final int fillColor = 2130772047;
        public static final int max = 2130772151;
        public static final int maxValue = 2130772038;
        public static final int progress = 2130771972;
        public static final int rightPadding = 2130771973;
        public static final int rimColor = 2130772043;
        public static final int rimWidth = 2130772044;
        public static final int roundColor = 2130772148;
        public static final int roundProgressColor = 2130772149;
        public static final int roundWidth = 2130772150;
        public static final int rtv_duration = 2130772147;
        public static final int showUnit = 2130772033;
        public static final int spinBarLength = 2130772048;
        public static final int spinColor = 2130772037;
        public static final int spinSpeed = 2130772046;
        public static final int stroke_width = 2130772169;
        public static final int style = 2130772152;
        public static final int textColor = 2130772034;
        public static final int textScale = 2130772051;
        public static final int textSize = 2130772036;
        public static final int text_change_color = 2130771974;
        public static final int text_name = 2130771975;
        public static final int text_origin_color = 2130771976;
        public static final int text_size = 2130771977;
        public static final int textname = 2130772031;
        public static final int unit = 2130772032;
        public static final int unitColor = 2130772035;
        public static final int unitScale = 2130772052;
    }

    public static final class color {
        public static final int IosDialog_Pressed_False = 2131623936;
        public static final int IosDialog_Pressed_True = 2131623937;
        public static final int IosDialog_Tv_Item = 2131623938;
        public static final int View_line = 2131623939;
        public static final int _while = 2131623940;
        public static final int background = 2131623947;
        public static final int bgColor_overlay = 2131623952;
        public static final int bgColor_overlay_black = 2131623953;
        public static final int bgColor_svprogressdefaultview = 2131623954;
        public static final int color_background = 2131623963;
        public static final int color_bg_gray = 2131623964;
        public static final int color_black = 2131623965;
        public static final int color_edit_hint = 2131623967;
        public static final int color_line = 2131623969;
        public static final int color_main = 2131623970;
        public static final int color_main_dan = 2131623971;
        public static final int color_text_FF333333 = 2131623974;
        public static final int color_text_FF666666 = 2131623975;
        public static final int color_text_FF808080 = 2131623976;
        public static final int color_text_Skyblue = 2131623977;
        public static final int color_while = 2131623978;
        public static final int dsb_disabled_color = 2131624002;
        public static final int dsb_progress_color = 2131624003;
        public static final int dsb_ripple_color_focused = 2131624004;
        public static final int dsb_ripple_color_pressed = 2131624005;
        public static final int dsb_track_color = 2131624006;
        public static final int red = 2131624040;
        public static final int roundColor_svprogresshuddefault = 2131624043;
        public static final int roundProgressColor_svprogresshuddefault = 2131624044;
        public static final int textColor_svprogresshuddefault_msg = 2131624055;
        public static final int title_color = 2131624057;
        public static final int transparent = 2131624058;
    }

    public static final class dimen {
        public static final int IosDialog_Tv_Item_Padding = 2131296282;
        public static final int IosDialog_Tv_Item_Size = 2131296283;
        public static final int activity_horizontal_margin = 2131296281;
        public static final int activity_vertical_margin = 2131296334;
        public static final int margintop_svprogresshuddefault_msg = 2131296366;
        public static final int padding_svprogresshuddefault = 2131296370;
        public static final int radius_svprogresshuddefault = 2131296371;
        public static final int size_image_bigloading = 2131296372;
        public static final int size_image_smallloading = 2131296373;
        public static final int size_minwidth_svprogresshuddefault = 2131296374;
        public static final int textSize_svprogresshuddefault_msg = 2131296379;
    }

    public static final class drawable {
        public static final int app_loading0 = 2130837573;
        public static final int app_loading1 = 2130837574;
        public static final int bg_dialog_selector = 2130837579;
        public static final int bg_overlay_gradient = 2130837586;
        public static final int bg_svprogresshuddefault = 2130837587;
        public static final int checkswitch_bottom = 2130837598;
        public static final int checkswitch_bottom2 = 2130837599;
        public static final int checkswitch_btn_pressed = 2130837600;
        public static final int checkswitch_btn_unpressed = 2130837601;
        public static final int checkswitch_frame = 2130837602;
        public static final int checkswitch_mask = 2130837603;
        public static final int dialog_loading_bg = 2130837608;
        public static final int ic_svstatus_error = 2130837613;
        public static final int ic_svstatus_info = 2130837614;
        public static final int ic_svstatus_loading = 2130837615;
        public static final int ic_svstatus_success = 2130837616;
        public static final int icon_positive = 2130837617;
        public static final int image_failed2 = 2130837618;
        public static final int image_loading = 2130837619;
        public static final int progressbar_h = 2130837637;
        public static final int selector_iosdialog_item = 2130837646;
        public static final int selector_iosdialog_item_bottom = 2130837647;
        public static final int selector_iosdialog_item_middle = 2130837648;
        public static final int selector_iosdialog_item_top = 2130837649;
        public static final int shizi1 = 2130837656;
        public static final int shizi2 = 2130837657;
        public static final int shizi3 = 2130837658;
        public static final int shizi4 = 2130837659;
        public static final int shizi5 = 2130837660;
        public static final int shizi6 = 2130837661;
        public static final int shizi7 = 2130837662;
        public static final int shizi8 = 2130837663;
        public static final int wheel_bg = 2130837690;
        public static final int wheel_val = 2130837691;
    }

    public static final class id {
        public static final int FILL = 2131689533;
        public static final int STROKE = 2131689534;
        public static final int action_settings = 2131690214;
        public static final int bottom = 2131689483;
        public static final int btn_myinfo_cancel = 2131690085;
        public static final int btn_myinfo_sure = 2131690084;
        public static final int circleProgressBar = 2131690211;
        public static final int id_tv_loadingmsg = 2131690070;
        public static final int info = 2131690172;
        public static final int ios_gridView = 2131690146;
        public static final int ios_item = 2131690160;
        public static final int ios_listView = 2131690145;
        public static final int ios_title = 2131690144;
        public static final int ivBigLoading = 2131690209;
        public static final int ivSmallLoading = 2131690210;
        public static final int left = 2131689484;
        public static final int line = 2131689651;
        public static final int list_pop = 2131690175;
        public static final int loadingIv = 2131690079;
        public static final int loadingImageView = 2131690069;
        public static final int loadingTv = 2131690080;
        public static final int ly_myinfo_changeaddress = 2131690081;
        public static final int ly_myinfo_changeaddress_child = 2131690082;
        public static final int ly_myinfo_changebirth = 2131690088;
        public static final int ly_myinfo_changebirth_child = 2131690089;
        public static final int pop_id = 2131690174;
        public static final int right = 2131689485;
        public static final int sv_outmost_container = 2131690147;
        public static final int tempValue = 2131690140;
        public static final int top = 2131689486;
        public static final int tv_share_title = 2131690083;
        public static final int tvMsg = 2131690212;
        public static final int wv_address_city = 2131690087;
        public static final int wv_address_province = 2131690086;
        public static final int wv_birth_day = 2131690092;
        public static final int wv_birth_month = 2131690091;
        public static final int wv_birth_year = 2131690090;
    }

    public static final class integer {
        public static final int svanimation_default_duration = 2131427335;
    }

    public static final class layout {
        public static final int custom_progress_dialog = 2130968704;
        public static final int dialog_loading = 2130968717;
        public static final int dialog_myinfo_changeaddress = 2130968718;
        public static final int dialog_myinfo_changebirth = 2130968719;
        public static final int item_birth_year = 2130968731;
        public static final int layout_iospopupwindow = 2130968733;
        public static final int layout_item_iospopupwindow = 2130968734;
        public static final int layout_svprogresshud = 2130968735;
        public static final int merge_iosdialog = 2130968742;
        public static final int pop_item = 2130968753;
        public static final int pop_list = 2130968754;
        public static final int toast_view = 2130968767;
        public static final int view_svprogressdefault = 2130968770;
    }

    public static final class menu {
        public static final int menu_main = 2131755008;
    }

    public static final class plurals {
        public static final int timespan_days = 2131492864;
        public static final int timespan_days_abbr = 2131492865;
        public static final int timespan_hours = 2131492866;
        public static final int timespan_hours_abbr = 2131492867;
        public static final int timespan_minutes = 2131492868;
        public static final int timespan_minutes_abbr = 2131492869;
        public static final int timespan_months = 2131492870;
        public static final int timespan_months_abbr = 2131492871;
        public static final int timespan_seconds = 2131492872;
        public static final int timespan_seconds_abbr = 2131492873;
        public static final int timespan_weeks = 2131492874;
        public static final int timespan_weeks_abbr = 2131492875;
        public static final int timespan_years = 2131492876;
        public static final int timespan_years_abbr = 2131492877;
    }

    public static final class string {
        public static final int action_settings = 2131165339;
        public static final int app_name = 2131165344;
        public static final int get_code = 2131165367;
        public static final int hello_world = 2131165370;
        public static final int lorem_ipsum = 2131165375;
        public static final int lorem_ipsum_2 = 2131165376;
        public static final int timespan_now = 2131165315;
    }

    public static final class style {
        public static final int ActionSheetDialogStyle = 2131361919;
        public static final int AlertActivity_AlertStyle = 2131361921;
        public static final int AnimBottom = 2131361924;
        public static final int CustomDialog = 2131361974;
        public static final int CustomFloaterTextAppearance = 2131361975;
        public static final int CustomProgressDialog = 2131361976;
        public static final int Ios_Dialog_Animation = 2131361978;
        public static final int Ios_Dialog_Style = 2131361979;
        public static final int View_Line_h = 2131362057;
        public static final int Widget_DiscreteIndicatorTextAppearance = 2131362134;
        public static final int Widget_DiscreteSeekBar = 2131362135;
        public static final int anim_view = 2131362137;
        public static final int dialog = 2131362142;
    }

    public static final class styleable {
        public static final int[] CircleImageView = {R.attr.border_width, R.attr.border_color};
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int[] CircleProgressView = {R.attr.textname, R.attr.unit, R.attr.showUnit, R.attr.textColor, R.attr.unitColor, R.attr.textSize, R.attr.spinColor, R.attr.maxValue, R.attr.barColor, R.attr.barColor1, R.attr.barColor2, R.attr.barColor3, R.attr.rimColor, R.attr.rimWidth, R.attr.barWidth, R.attr.spinSpeed, R.attr.fillColor, R.attr.spinBarLength, R.attr.contourColor, R.attr.contourSize, R.attr.textScale, R.attr.unitScale};
        public static final int CircleProgressView_barColor = 8;
        public static final int CircleProgressView_barColor1 = 9;
        public static final int CircleProgressView_barColor2 = 10;
        public static final int CircleProgressView_barColor3 = 11;
        public static final int CircleProgressView_barWidth = 14;
        public static final int CircleProgressView_contourColor = 18;
        public static final int CircleProgressView_contourSize = 19;
        public static final int CircleProgressView_fillColor = 16;
        public static final int CircleProgressView_maxValue = 7;
        public static final int CircleProgressView_rimColor = 12;
        public static final int CircleProgressView_rimWidth = 13;
        public static final int CircleProgressView_showUnit = 2;
        public static final int CircleProgressView_spinBarLength = 17;
        public static final int CircleProgressView_spinColor = 6;
        public static final int CircleProgressView_spinSpeed = 15;
        public static final int CircleProgressView_textColor = 3;
        public static final int CircleProgressView_textScale = 20;
        public static final int CircleProgressView_textSize = 5;
        public static final int CircleProgressView_textname = 0;
        public static final int CircleProgressView_unit = 1;
        public static final int CircleProgressView_unitColor = 4;
        public static final int CircleProgressView_unitScale = 21;
        public static final int[] ColorTrackView = {R.attr.direction, R.attr.progress, R.attr.text_change_color, R.attr.text_name, R.attr.text_origin_color, R.attr.text_size};
        public static final int ColorTrackView_direction = 0;
        public static final int ColorTrackView_progress = 1;
        public static final int ColorTrackView_text_change_color = 2;
        public static final int ColorTrackView_text_name = 3;
        public static final int ColorTrackView_text_origin_color = 4;
        public static final int ColorTrackView_text_size = 5;
        public static final int[] DiscreteSeekBar = {R.attr.dsb_min, R.attr.dsb_max, R.attr.dsb_value, R.attr.dsb_mirrorForRtl, R.attr.dsb_allowTrackClickToDrag, R.attr.dsb_progressColor, R.attr.dsb_trackColor, R.attr.dsb_indicatorTextAppearance, R.attr.dsb_indicatorColor, R.attr.dsb_indicatorElevation, R.attr.dsb_indicatorFormatter, R.attr.dsb_rippleColor, R.attr.dsb_indicatorPopupEnabled, R.attr.dsb_trackHeight, R.attr.dsb_scrubberHeight, R.attr.dsb_thumbSize, R.attr.dsb_indicatorSeparation};
        public static final int DiscreteSeekBar_dsb_allowTrackClickToDrag = 4;
        public static final int DiscreteSeekBar_dsb_indicatorColor = 8;
        public static final int DiscreteSeekBar_dsb_indicatorElevation = 9;
        public static final int DiscreteSeekBar_dsb_indicatorFormatter = 10;
        public static final int DiscreteSeekBar_dsb_indicatorPopupEnabled = 12;
        public static final int DiscreteSeekBar_dsb_indicatorSeparation = 16;
        public static final int DiscreteSeekBar_dsb_indicatorTextAppearance = 7;
        public static final int DiscreteSeekBar_dsb_max = 1;
        public static final int DiscreteSeekBar_dsb_min = 0;
        public static final int DiscreteSeekBar_dsb_mirrorForRtl = 3;
        public static final int DiscreteSeekBar_dsb_progressColor = 5;
        public static final int DiscreteSeekBar_dsb_rippleColor = 11;
        public static final int DiscreteSeekBar_dsb_scrubberHeight = 14;
        public static final int DiscreteSeekBar_dsb_thumbSize = 15;
        public static final int DiscreteSeekBar_dsb_trackColor = 6;
        public static final int DiscreteSeekBar_dsb_trackHeight = 13;
        public static final int DiscreteSeekBar_dsb_value = 2;
        public static final int[] ListView = {android.R.attr.entries, android.R.attr.divider, android.R.attr.dividerHeight, android.R.attr.headerDividersEnabled, android.R.attr.footerDividersEnabled, android.R.attr.overScrollHeader, android.R.attr.overScrollFooter};
        public static final int ListView_android_divider = 1;
        public static final int ListView_android_dividerHeight = 2;
        public static final int ListView_android_entries = 0;
        public static final int ListView_android_footerDividersEnabled = 4;
        public static final int ListView_android_headerDividersEnabled = 3;
        public static final int ListView_android_overScrollFooter = 6;
        public static final int ListView_android_overScrollHeader = 5;
        public static final int[] RevealTextView = {android.R.attr.text, R.attr.rtv_duration};
        public static final int RevealTextView_android_text = 0;
        public static final int RevealTextView_rtv_duration = 1;
        public static final int[] SVCircleProgressBar = {R.attr.roundColor, R.attr.roundProgressColor, R.attr.roundWidth, R.attr.max, R.attr.style};
        public static final int SVCircleProgressBar_max = 3;
        public static final int SVCircleProgressBar_roundColor = 0;
        public static final int SVCircleProgressBar_roundProgressColor = 1;
        public static final int SVCircleProgressBar_roundWidth = 2;
        public static final int SVCircleProgressBar_style = 4;
        public static final int[] SlidingMenu = {R.attr.rightPadding};
        public static final int SlidingMenu_rightPadding = 0;
        public static final int[] SmoothCheckBox = {R.attr.duration, R.attr.stroke_width, R.attr.color_tick, R.attr.color_checked, R.attr.color_unchecked, R.attr.color_unchecked_stroke};
        public static final int SmoothCheckBox_color_checked = 3;
        public static final int SmoothCheckBox_color_tick = 2;
        public static final int SmoothCheckBox_color_unchecked = 4;
        public static final int SmoothCheckBox_color_unchecked_stroke = 5;
        public static final int SmoothCheckBox_duration = 0;
        public static final int SmoothCheckBox_stroke_width = 1;
        public static final int Theme_discreteSeekBarStyle = 110;
        public static final int[] ZrcAbsListView = {android.R.attr.listSelector, android.R.attr.drawSelectorOnTop, android.R.attr.stackFromBottom, android.R.attr.scrollingCache, android.R.attr.transcriptMode, android.R.attr.cacheColorHint, android.R.attr.choiceMode, android.R.attr.smoothScrollbar};
        public static final int ZrcAbsListView_android_cacheColorHint = 5;
        public static final int ZrcAbsListView_android_choiceMode = 6;
        public static final int ZrcAbsListView_android_drawSelectorOnTop = 1;
        public static final int ZrcAbsListView_android_listSelector = 0;
        public static final int ZrcAbsListView_android_scrollingCache = 3;
        public static final int ZrcAbsListView_android_smoothScrollbar = 7;
        public static final int ZrcAbsListView_android_stackFromBottom = 2;
        public static final int ZrcAbsListView_android_transcriptMode = 4;
        public static final int[] Theme = {16842839, 16842926, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210,
                2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218,
                2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226,
                2130772227, 2130772228, 2130772229, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234,
                2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242,
                2130772243, 2130772244, 2130772245, 2130772246, 2130772247, 2130772248, 2130772249, 2130772250,
                2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256, 2130772257, 2130772258,
                2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 2130772265, 2130772266,
                2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274,
                2130772275, 2130772276, 2130772277, 2130772278, 2130772279, 2130772280, 2130772281, 2130772282,
                2130772283, 2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290,
                2130772291, 2130772292, 2130772293, 2130772294, 2130772295, 2130772296, 2130772297, 2130772298,
                2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306,
                2130772307, 2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313, 2130772314};
    }
}
