package com.belvalin.paracorder;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ctr_ghost_pic=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int ScrollView01=0x7f090011;
        public static final int TEXT_VIEW=0x7f090012;
        public static final int TextView01=0x7f090013;
        public static final int TextView02=0x7f090005;
        public static final int TextView3=0x7f090003;
        public static final int action_settings=0x7f090019;
        public static final int bFtype=0x7f090001;
        public static final int evpspeak=0x7f090006;
        public static final int evpwri=0x7f090007;
        public static final int menuac=0x7f09001a;
        public static final int menuft=0x7f09001d;
        public static final int menuhtu=0x7f09001b;
        public static final int menuwi=0x7f09001c;
        public static final int noAl=0x7f090018;
        public static final int rAnd=0x7f09000b;
        public static final int rAndWN=0x7f09000d;
        public static final int rMp4=0x7f09000a;
        public static final int rMp4WN=0x7f09000c;
        public static final int rgAnswers=0x7f090009;
        public static final int ses1text=0x7f090004;
        public static final int textView1=0x7f090000;
        public static final int textView100=0x7f09000f;
        public static final int textView101=0x7f090010;
        public static final int textView1not=0x7f090015;
        public static final int textView2=0x7f090002;
        public static final int textView4=0x7f090014;
        public static final int tvCodec=0x7f090008;
        public static final int tvCurrentCodec=0x7f09000e;
        public static final int webal=0x7f090016;
        public static final int yesAl=0x7f090017;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int audio_check=0x7f030001;
        public static final int continuous_evp=0x7f030002;
        public static final int evp_write=0x7f030003;
        public static final int file_search=0x7f030004;
        public static final int howtouse=0x7f030005;
        public static final int intense_evp=0x7f030006;
        public static final int sacred_sound=0x7f030007;
        public static final int splash=0x7f030008;
        public static final int standard_evp=0x7f030009;
        public static final int web_info=0x7f03000a;
        public static final int yesno=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f080000;
        public static final int mymenu=0x7f080001;
    }
    public static final class raw {
        public static final int askquestion=0x7f040000;
        public static final int ays=0x7f040001;
        public static final int closer=0x7f040002;
        public static final int comeclose=0x7f040003;
        public static final int end=0x7f040004;
        public static final int fearbox=0x7f040005;
        public static final int hdyd=0x7f040006;
        public static final int mof=0x7f040007;
        public static final int no=0x7f040008;
        public static final int sacred2=0x7f040009;
        public static final int sacredsnd=0x7f04000a;
        public static final int splashsound=0x7f04000b;
        public static final int start=0x7f04000c;
        public static final int testing=0x7f04000d;
        public static final int tmtc=0x7f04000e;
        public static final int touchface=0x7f04000f;
        public static final int wcaye=0x7f040010;
        public static final int wciyh=0x7f040011;
        public static final int wiyn=0x7f040012;
        public static final int wn=0x7f040013;
        public static final int wwyb=0x7f040014;
        public static final int yayh=0x7f040015;
        public static final int yes=0x7f040016;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
