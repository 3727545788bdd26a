package calvalio.com;

public final class R {
    public static final class color {
        public static final int colorAccent=0x7f010000;
        public static final int colorControlHighlight=0x7f010001;
        public static final int colorControlNormal=0x7f010002;
        public static final int colorPrimary=0x7f010003;
        public static final int colorPrimaryDark=0x7f010004;
    }
    public static final class drawable {
        public static final int calvalio=0x7f020000;
        public static final int apknusam=0x7f020001;
        public static final int default_image=0x7f020002;
        public static final int mebn=0x7f020003;
        public static final int nuss=0x7f020004;
        public static final int wall_1=0x7f020005;
        public static final int wall_2=0x7f020006;
        public static final int zxddc=0x7f020007;
    }
    public static final class id {
        public static final int button1=0x7f030000;
        public static final int content=0x7f030001;
        public static final int digitalclock1=0x7f030002;
        public static final int edittext1=0x7f030003;
        public static final int holder=0x7f030004;
        public static final int hscroll1=0x7f030005;
        public static final int hscroll2=0x7f030006;
        public static final int linear1=0x7f030007;
        public static final int linear10=0x7f030008;
        public static final int linear2=0x7f030009;
        public static final int linear3=0x7f03000a;
        public static final int linear4=0x7f03000b;
        public static final int linear5=0x7f03000c;
        public static final int linear6=0x7f03000d;
        public static final int linear7=0x7f03000e;
        public static final int linear8=0x7f03000f;
        public static final int switch1=0x7f030010;
        public static final int switch10=0x7f030011;
        public static final int switch11=0x7f030012;
        public static final int switch13=0x7f030013;
        public static final int switch14=0x7f030014;
        public static final int switch15=0x7f030015;
        public static final int switch17=0x7f030016;
        public static final int switch18=0x7f030017;
        public static final int switch19=0x7f030018;
        public static final int switch20=0x7f030019;
        public static final int switch6=0x7f03001a;
        public static final int switch7=0x7f03001b;
        public static final int switch8=0x7f03001c;
        public static final int switch9=0x7f03001d;
        public static final int textview1=0x7f03001e;
        public static final int textview10=0x7f03001f;
        public static final int textview11=0x7f030020;
        public static final int textview12=0x7f030021;
        public static final int textview13=0x7f030022;
        public static final int textview14=0x7f030023;
        public static final int textview15=0x7f030024;
        public static final int textview16=0x7f030025;
        public static final int textview17=0x7f030026;
        public static final int textview2=0x7f030027;
        public static final int textview7=0x7f030028;
        public static final int textview8=0x7f030029;
        public static final int textview9=0x7f03002a;
        public static final int vscroll2=0x7f03002b;
    }
    public static final class layout {
        public static final int floating=0x7f040000;
        public static final int main=0x7f040001;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
        public static final int AppTheme_DebugActivity=0x7f070001;
        public static final int FullScreen=0x7f070002;
        public static final int NoActionBar=0x7f070003;
        public static final int NoStatusBar=0x7f070004;
    }
}
