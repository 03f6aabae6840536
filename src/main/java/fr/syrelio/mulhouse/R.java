package fr.syrelio.mulhouse;

public final class R {
    public static final class color {
        public static final int background = 0x7f010000;
        public static final int background_logo = 0x7f010001;
        public static final int bg_bouton = 0x7f010002;
        public static final int bg_numero = 0x7f010003;
        public static final int icon_bouton = 0x7f010004;
        public static final int txt_bouton = 0x7f010005;
        public static final int txt_infos_contenu = 0x7f010006;
        public static final int txt_infos_titre = 0x7f010007;
        public static final int txt_numero = 0x7f010008;
        public static final int txt_titre = 0x7f010009;
    }
    public static final class dimen {
        public static final int padding_bottom_logo = 0x7f020000;
        public static final int titre_accueil = 0x7f020001;
    }
    public static final class drawable {
        public static final int bande_photo = 0x7f030001;
        public static final int car = 0x7f030002;
        public static final int ic_launcher_background = 0x7f030003;
        public static final int ic_launcher_foreground = 0x7f030004;
        public static final int info = 0x7f030005;
        public static final int logo = 0x7f030006;
        public static final int map = 0x7f030007;
        public static final int phone = 0x7f030008;
        public static final int rounded_corners = 0x7f030009;
        public static final int www = 0x7f03000a;
    }
    public static final class id {
        public static final int img_bande = 0x7f040000;
        public static final int img_car = 0x7f040001;
        public static final int img_info = 0x7f040002;
        public static final int img_logo = 0x7f040003;
        public static final int img_map = 0x7f040004;
        public static final int img_nos_services = 0x7f040005;
        public static final int img_phone = 0x7f040006;
        public static final int layout_car = 0x7f040007;
        public static final int layout_info = 0x7f040008;
        public static final int layout_map = 0x7f040009;
        public static final int layout_phone = 0x7f04000a;
        public static final int layout_services = 0x7f04000b;
        public static final int layout_titre1 = 0x7f04000c;
        public static final int layout_titre2 = 0x7f04000d;
        public static final int txt_1 = 0x7f04000e;
        public static final int txt_2 = 0x7f04000f;
        public static final int txt_numero = 0x7f040010;
        public static final int txt_title = 0x7f040011;
    }
    public static final class layout {
        public static final int infos = 0x7f050000;
        public static final int main = 0x7f050001;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f060000;
        public static final int ic_launcher_background = 0x7f060001;
        public static final int ic_launcher_foreground = 0x7f060002;
        public static final int ic_launcher_round = 0x7f060003;
    }
    public static final class string {
        public static final int app_name = 0x7f070000;
        public static final int bouton_infos = 0x7f070001;
        public static final int bouton_map = 0x7f070002;
        public static final int bouton_reserver = 0x7f070003;
        public static final int bouton_telephoner = 0x7f070004;
        public static final int info_texte_1 = 0x7f070005;
        public static final int info_texte_2 = 0x7f070006;
        public static final int info_titre_1 = 0x7f070007;
        public static final int info_titre_2 = 0x7f070008;
        public static final int nos_services = 0x7f070009;
        public static final int numero_accueil = 0x7f07000a;
        public static final int numero_appel_direct = 0x7f07000b;
        public static final int titre_accueil = 0x7f07000c;
        public static final int url_google_map = 0x7f07000d;
        public static final int url_page_reservation = 0x7f07000e;
        public static final int url_site_internet = 0x7f07000f;
    }
    public static final class style {
        public static final int AppTheme = 0x7f080000;
    }
}
