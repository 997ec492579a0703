/*
 * Defines a fixed table of telephone carriers, where each constant ties a numeric code to a
 * display label, a line category and a drawable resource used as its logo. Code elsewhere turns a
 * numeric code into a constant through the static lookup, then reads the four attributes through
 * the getters. Besides named carriers, the table holds four generic line-category entries and two
 * error entries whose label is the full message text. The lookup covers only codes 1 to 124, so
 * the generic and error constants can only be reached by naming them directly.
 */
package br.delon.operadora.carrier;

import br.delon.operadora.R;

/**
 * Each constant's numeric code is separate from its ordinal. Declaration order decides ordinal()
 * and the order of values(), while the code is what fromCode matches on. A change to one does not
 * change the other, so any code that stores or compares ordinals does not line up with the codes.
 */
public enum CarrierCode {

    /**
     * The display name is not unique: a movel and a fixo constant for the same carrier, such as
     * CTBC_MOVEL and CTBC_FIXO, share a label. Telling them apart takes the code or the line type.
     * Entries without a dedicated image fall back to R.drawable.ic_launcher for the logo.
     */
    CTBC_MOVEL(1, "CTBC", PhoneType.MOVEL, R.drawable.ic_launcher),
    CTBC_FIXO(2, "CTBC", PhoneType.FIXA, R.drawable.ic_launcher),
    /**
     * The logo here is R.drawable.ic_logo_oi, the same resource used by OI_MOVEL and OI_FIXO. A
     * screen showing only the logo renders these three constants identically.
     */
    BRASIL_TELECOM_MOVEL(3, "Brasil Telecom", PhoneType.MOVEL, R.drawable.ic_logo_oi),
    VIVO_MOVEL(4, "Vivo", PhoneType.MOVEL, R.drawable.ic_logo_vivo),
    VIVO_FIXO(5, "Vivo", PhoneType.FIXA, R.drawable.ic_logo_vivo),
    CLARO_MOVEL(6, "Claro", PhoneType.MOVEL, R.drawable.ic_logo_claro),
    CLARO_FIXO(7, "Claro", PhoneType.FIXA, R.drawable.ic_logo_claro),
    TELEMIG_MOVEL(8, "Telemig", PhoneType.MOVEL, R.drawable.ic_launcher),
    AMAZON_MOVEL(9, "Amazon", PhoneType.MOVEL, R.drawable.ic_launcher),
    OI_MOVEL(10, "Oi", PhoneType.MOVEL, R.drawable.ic_logo_oi),
    OI_FIXO(11, "Oi", PhoneType.FIXA, R.drawable.ic_logo_oi),
    UNICEL_MOVEL(12, "Unicel", PhoneType.MOVEL, R.drawable.ic_launcher),
    TIM_MOVEL(13, "Tim", PhoneType.MOVEL, R.drawable.ic_logo_tim),
    TIM_FIXO(14, "Tim", PhoneType.FIXA, R.drawable.ic_logo_tim),
    SERCOMTEL_MOVEL(15, "Sercomtel", PhoneType.MOVEL, R.drawable.ic_launcher),
    SERCOMTEL_FIXO(16, "Sercomtel", PhoneType.FIXA, R.drawable.ic_launcher),
    /**
     * The line type here is PhoneType.RADIO, not MOVEL, so callers that branch on getLineType()
     * treat this constant like NEXTEL_RADIO. Its display name still differs from NEXTEL_RADIO's.
     */
    E_NEXTEL_MOVEL(17, "Nextel Especializado", PhoneType.RADIO, R.drawable.ic_logo_nextel),
    NEXTEL_MOVEL(18, "Nextel", PhoneType.MOVEL, R.drawable.ic_logo_nextel),
    /**
     * The constant name spells out the number, but the display label keeps the digits as "51
     * Brasil". Lookups by name and by label therefore use different spellings.
     */
    NEXTEL_RADIO(19, "Nextel", PhoneType.RADIO, R.drawable.ic_logo_nextel),
    DATORA_MOVEL(20, "Datora", PhoneType.MOVEL, R.drawable.ic_launcher),
    DATORA_FIXO(21, "Datora", PhoneType.FIXA, R.drawable.ic_launcher),
    PORTO_CONECTA_MOVEL(22, "Porto Conecta", PhoneType.MOVEL, R.drawable.ic_launcher),
    IPCORP_TELECOM_RADIO(23, "Ipcorp Telecom", PhoneType.RADIO, R.drawable.ic_launcher),
    SUPERCHIP_TELECOM_RADIO(24, "Superchip Telecom", PhoneType.RADIO, R.drawable.ic_launcher),
    TELEMACOMEX_RADIO(25, "Telemacomex", PhoneType.RADIO, R.drawable.ic_launcher),
    CINQUENTA_UM_BRASIL_FIXO(26, "51 Brasil", PhoneType.FIXA, R.drawable.ic_launcher),
    AEROTECH_FIXO(27, "Aerotech", PhoneType.FIXA, R.drawable.ic_launcher),
    ALPAMAYO_FIXO(28, "Alpamayo", PhoneType.FIXA, R.drawable.ic_launcher),
    AMERICA_NET_FIXO(29, "America Net", PhoneType.FIXA, R.drawable.ic_launcher),
    AMIGO_TELECOM_FIXO(30, "Amigo Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    AVA_FIXO(31, "Ava", PhoneType.FIXA, R.drawable.ic_launcher),
    BAYDENET_FIXO(32, "BaydeNET", PhoneType.FIXA, R.drawable.ic_launcher),
    BBS_OPTIONS_FIXO(33, "BBS Options", PhoneType.FIXA, R.drawable.ic_launcher),
    /**
     * This entry sits between codes 33 and 34 in declaration order even though its code is 124,
     * the highest in the carrier range. Its ordinal falls in the middle of values(), and any
     * iteration over values() sees it right after BBS_OPTIONS_FIXO rather than at the end.
     */
    BBS_OPTIONS_MOVEL(124, "BBS Options", PhoneType.MOVEL, R.drawable.ic_launcher),
    BR_GROUP_FIXO(34, "BR Group", PhoneType.FIXA, R.drawable.ic_launcher),
    BRASTEL_FIXO(35, "Brastel", PhoneType.FIXA, R.drawable.ic_launcher),
    BRITISH_TELECOM_FIXO(36, "British Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    CABO_TELECOM_FIXO(37, "Cabo Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    CAMBRIDGE_FIXO(38, "Cambridge", PhoneType.FIXA, R.drawable.ic_launcher),
    CIA_ITABIRANA_FIXO(39, "Cia Itabirana", PhoneType.FIXA, R.drawable.ic_launcher),
    CONECTA_FIXO(40, "Coneta", PhoneType.FIXA, R.drawable.ic_launcher),
    CONVERGIA_FIXO(41, "Convergia", PhoneType.FIXA, R.drawable.ic_launcher),
    DESKTOP_FIXO(42, "Desktop", PhoneType.FIXA, R.drawable.ic_launcher),
    DIALDATA_TELECOMUNIC_FIXO(43, "Dialdata Telecomunic", PhoneType.FIXA, R.drawable.ic_launcher),
    DIGI_SOLUCOES_FIXO(44, "Digi Soluções", PhoneType.FIXA, R.drawable.ic_launcher),
    DIPELNET_FIXO(45, "Dipelnet", PhoneType.FIXA, R.drawable.ic_launcher),
    DIRECTCALL_FIXO(46, "Directcall Brasil", PhoneType.FIXA, R.drawable.ic_launcher),
    DOLLARPHONE_SOLUCOES_FIXO(47, "Dollarphone", PhoneType.FIXA, R.drawable.ic_launcher),
    DSLI_FIXO(48, "Dsli", PhoneType.FIXA, R.drawable.ic_launcher),
    EAD_FIXO(49, "EAD", PhoneType.FIXA, R.drawable.ic_launcher),
    EASYTONE_FIXO(50, "Easytone", PhoneType.FIXA, R.drawable.ic_launcher),
    ENCANTO_FIXO(51, "Encanto", PhoneType.FIXA, R.drawable.ic_launcher),
    ENGEVOX_FIXO(52, "Engevox", PhoneType.FIXA, R.drawable.ic_launcher),
    ENSITE_TELECOM_FIXO(53, "Ensite Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    EPSILON_FIXO(54, "EPSILON", PhoneType.FIXA, R.drawable.ic_launcher),
    ETML_FIXO(55, "ETML", PhoneType.FIXA, R.drawable.ic_launcher),
    FIDELITY_FIXO(56, "Fidelity", PhoneType.FIXA, R.drawable.ic_launcher),
    FONAR_FIXO(57, "Fonar", PhoneType.FIXA, R.drawable.ic_launcher),
    G30_FIXO(58, "G30", PhoneType.FIXA, R.drawable.ic_launcher),
    GLOBAL_CROSSING_FIXO(59, "Global Crossing", PhoneType.FIXA, R.drawable.ic_launcher),
    GOIAS_TELECOM_FIXO(60, "Goiás Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    GOLDEN_LINE_TELECOM_FIXO(61, "GOLDEN LINE TELECOM", PhoneType.FIXA, R.drawable.ic_launcher),
    GROUP_G1_FIXO(62, "Grupo G1", PhoneType.FIXA, R.drawable.ic_launcher),
    GT_GROUP_FIXO(63, "GT Group", PhoneType.FIXA, R.drawable.ic_launcher),
    GTI_TELECOM_FIXO(64, "GTI Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    /**
     * This entry and the Vivo, Claro, Oi, Tim, Nextel and Brasil Telecom entries have their own
     * logo drawables. Every other carrier constant uses R.drawable.ic_launcher.
     */
    GVT_FIXO(65, "GVT", PhoneType.FIXA, R.drawable.ic_logo_gvt),
    HELLO_BRAZIL_FIXO(66, "Hello Brazil", PhoneType.FIXA, R.drawable.ic_launcher),
    HIT_TELECOM_FIXO(67, "Hit Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    HOJE_PARTICIPACOES_FIXO(68, "Hoje Participações", PhoneType.FIXA, R.drawable.ic_launcher),
    IDT_BRASIL_FIXO(69, "IDT Brasil", PhoneType.FIXA, R.drawable.ic_launcher),
    INTELIG_TELECOM_FIXO(70, "Intelig Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    IPCORP_TELECOM_FIXO(71, "IPCORP TELECOM", PhoneType.FIXA, R.drawable.ic_launcher),
    ITAVOICE_FIXO(72, "Itavoice", PhoneType.FIXA, R.drawable.ic_launcher),
    IVATI_FIXO(73, "iVATi", PhoneType.FIXA, R.drawable.ic_launcher),
    LIFE_TELECOM_FIXO(74, "LIFE TELECOM", PhoneType.FIXA, R.drawable.ic_launcher),
    LIGUE_TELECOM_FIXO(75, "Ligue Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    LOCAL_FIXO(76, "Local", PhoneType.FIXA, R.drawable.ic_launcher),
    LOCAWEB_TELECOM_FIXO(77, "Locaweb Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    MAHA_TEL_TELECOM_FIXO(78, "Maha-Tel Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    METROWEB_FIXO(79, "Metroweb", PhoneType.FIXA, R.drawable.ic_launcher),
    MUNDIVOX_FIXO(80, "Mundivox", PhoneType.FIXA, R.drawable.ic_launcher),
    NE_BALESTRA_FIXO(81, "NE BALESTRA", PhoneType.FIXA, R.drawable.ic_launcher),
    NEO_TELECOM_FIXO(82, "Neo Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    NETGLOBALIS_FIXO(83, "NETGLOBALIS", PhoneType.FIXA, R.drawable.ic_launcher),
    NEXUS_FIXO(84, "NEXUS", PhoneType.FIXA, R.drawable.ic_launcher),
    NORTELPA_SA_FIXO(85, "NORTELPA S.A.", PhoneType.FIXA, R.drawable.ic_launcher),
    NWI_FIXO(86, "NWI", PhoneType.FIXA, R.drawable.ic_launcher),
    OPCAONET_FIXO(87, "OpçãoNet", PhoneType.FIXA, R.drawable.ic_launcher),
    OPTION_TELECOM_FIXO(88, "OPTION TELECOM", PhoneType.FIXA, R.drawable.ic_launcher),
    OSI_TELECOM_FIXO(89, "Osi Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    OSTARA_TELECOM_FIXO(90, "Ostara Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    PLUMIUM_FIXO(91, "Plumium", PhoneType.FIXA, R.drawable.ic_launcher),
    PORTO_VELHO_TELECOM_FIXO(92, "Porto Velho Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    REDE_NETWORKS_FIXO(93, "Rede Networks", PhoneType.FIXA, R.drawable.ic_launcher),
    REMOTA_COMUNICACAO_FIXO(94, "Remota Comunicação", PhoneType.FIXA, R.drawable.ic_launcher),
    RSTSUL_FIXO(95, "RSTSUL", PhoneType.FIXA, R.drawable.ic_launcher),
    SISTEER_FIXO(96, "SISTEER", PhoneType.FIXA, R.drawable.ic_launcher),
    SMART_TELECOM_FIXO(97, "Smart Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    SPIN_TELECOM_FIXO(98, "Spin Telecom", PhoneType.FIXA, R.drawable.ic_launcher),
    SUL_INTERNET_FIXO(99, "Sul Internet", PhoneType.FIXA, R.drawable.ic_launcher),
    SUPERTV_FIXO(100, "SuperTV", PhoneType.FIXA, R.drawable.ic_launcher),
    SUPORTE_TECNOLOGIA_FIXO(101, "Suporte Tecnologia", PhoneType.FIXA, R.drawable.ic_launcher),
    T_LESTE_TELECOM_FIXO(102, "T-LESTE TELECOM", PhoneType.FIXA, R.drawable.ic_launcher),
    TPA_FIXO(103, "T.P.A", PhoneType.FIXA, R.drawable.ic_launcher),
    TELECALL_FIXO(104, "Telecall", PhoneType.FIXA, R.drawable.ic_launcher),
    TELECOM_65_FIXO(105, "TELECOM 65", PhoneType.FIXA, R.drawable.ic_launcher),
    TELECOMDADOS_FIXO(106, "TELECOMDADOS", PhoneType.FIXA, R.drawable.ic_launcher),
    TELEFREE_FIXO(107, "Telefree", PhoneType.FIXA, R.drawable.ic_launcher),
    TELETEL_CALLIP_FIXO(108, "Teletel Callip", PhoneType.FIXA, R.drawable.ic_launcher),
    TESA_FIXO(109, "TESA", PhoneType.FIXA, R.drawable.ic_launcher),
    TINERHIR_FIXO(110, "Tinerhir", PhoneType.FIXA, R.drawable.ic_launcher),
    TMAIS_FIXO(111, "Tmais", PhoneType.FIXA, R.drawable.ic_launcher),
    TRANSIT_FIXO(112, "Transit", PhoneType.FIXA, R.drawable.ic_launcher),
    ULTRANET_TELECMUNIC_FIXO(113, "Ultranet Telecmunic", PhoneType.FIXA, R.drawable.ic_launcher),
    VIA_REAL_TELECOM_FIXO(114, "VIA REAL TELECOM", PhoneType.FIXA, R.drawable.ic_launcher),
    VIACOM_FIXO(115, "Viacom", PhoneType.FIXA, R.drawable.ic_launcher),
    VIPNET_FIXO(116, "Vipnet", PhoneType.FIXA, R.drawable.ic_launcher),
    VIPWAY_FIXO(117, "Vipway", PhoneType.FIXA, R.drawable.ic_launcher),
    VISAONET_FIXO(118, "Visãonet", PhoneType.FIXA, R.drawable.ic_launcher),
    VOITEL_FIXO(119, "Voitel", PhoneType.FIXA, R.drawable.ic_launcher),
    VOX_FIXO(120, "VOX", PhoneType.FIXA, R.drawable.ic_launcher),
    VOXBRAS_FIXO(121, "VOXBRAS", PhoneType.FIXA, R.drawable.ic_launcher),
    TVN_FIXO(122, "TVN", PhoneType.FIXA, R.drawable.ic_launcher),
    /**
     * PhoneType.SATELITE appears only here and on the generic SATELITE constant. Code 123 is the
     * last one in the contiguous run 1 to 123; 124 is declared earlier in the list.
     */
    GLOBALSTAR_SATELITE(123, "GLOBALSTAR", PhoneType.SATELITE, R.drawable.ic_launcher),

    // Generic
    FIXO(9000, "Fixo", PhoneType.FIXA, R.drawable.ic_launcher),
    /**
     * The generic constants use codes 9000 to 9003, well above the carrier range, so they cannot
     * clash with a carrier code. fromCode has no case for them: fromCode(9001) reaches the default
     * branch and returns null rather than MOVEL.
     */
    MOVEL(9001, "Móvel", PhoneType.MOVEL, R.drawable.ic_launcher),
    RADIO(9002, "Rádio", PhoneType.RADIO, R.drawable.ic_launcher),
    SATELITE(9003, "Satélite", PhoneType.SATELITE, R.drawable.ic_launcher),

    // Erros
    ERRO(10000, "Número não encontrado.", PhoneType.ERRO, R.drawable.ic_launcher),
    /**
     * The error constants share PhoneType.ERRO, so callers can detect a failed lookup by line type
     * alone. For these entries the display name is the message meant for the user rather than a
     * carrier name. Their codes 10000 and 10001 are also absent from fromCode, so fromCode(10000)
     * returns null rather than ERRO.
     */
    LIMITE_EXCEDIDO(10001, "Limite de consultas atingido. Tente novamente daqui 30 minutos.", PhoneType.ERRO, R.drawable.ic_launcher);

    /**
     * This is the numeric key that fromCode switches on. It is set only in the constructor, and no
     * member shown reassigns it or the other three fields, so each constant's values stay as
     * declared.
     */
    private int code;
    /**
     * This is the text shown to the user. For carriers it is a brand label and for errors a
     * complete message. It is not unique across constants.
     */
    private String displayName;
    /**
     * This is the category of the line, taken from PhoneType. Callers group or branch on this
     * rather than on the code, since several codes share each category.
     */
    private PhoneType lineType;
    /**
     * This holds an Android resource ID from the generated R class, not an image. It must be
     * resolved through the app's resources to get a drawable.
     */
    private int logoResId;

    /**
     * Enum constructors are implicitly private, so the constant list above is the only place new
     * entries can be created. Its arguments run in field order: code, display name, line type,
     * logo resource.
     */
    CarrierCode(int code, String displayName, PhoneType lineType, int logoResId) {
        this.code = code;
        this.displayName = displayName;
        this.lineType = lineType;
        this.logoResId = logoResId;
    }

    /**
     * Returns null rather than throwing when no constant matches. That covers codes 0, negative
     * values, anything above 124, and the generic and error codes. Callers must check for null, or
     * map a null result onto ERRO themselves, before calling any getter on the result. For codes 1
     * to 124, fromCode(c.getCode()) returns c itself: for example, fromCode(65) yields GVT_FIXO,
     * and GVT_FIXO.getCode() is 65.
     */
    public static CarrierCode fromCode(int code) {
        // Each case is written out by hand instead of scanning values(), so a new constant is not
        // found by this lookup until a matching case is added. The mapping must also be kept in
        // step with the code passed to the constructor. A case pointing at the wrong constant
        // would return an entry whose getCode() differs from the argument.
        return switch (code) {
            case 1 -> CTBC_MOVEL;
            case 2 -> CTBC_FIXO;
            case 3 -> BRASIL_TELECOM_MOVEL;
            case 4 -> VIVO_MOVEL;
            case 5 -> VIVO_FIXO;
            case 6 -> CLARO_MOVEL;
            case 7 -> CLARO_FIXO;
            case 8 -> TELEMIG_MOVEL;
            case 9 -> AMAZON_MOVEL;
            case 10 -> OI_MOVEL;
            case 11 -> OI_FIXO;
            case 12 -> UNICEL_MOVEL;
            case 13 -> TIM_MOVEL;
            case 14 -> TIM_FIXO;
            case 15 -> SERCOMTEL_MOVEL;
            case 16 -> SERCOMTEL_FIXO;
            case 17 -> E_NEXTEL_MOVEL;
            case 18 -> NEXTEL_MOVEL;
            case 19 -> NEXTEL_RADIO;
            case 20 -> DATORA_MOVEL;
            case 21 -> DATORA_FIXO;
            case 22 -> PORTO_CONECTA_MOVEL;
            case 23 -> IPCORP_TELECOM_RADIO;
            case 24 -> SUPERCHIP_TELECOM_RADIO;
            case 25 -> TELEMACOMEX_RADIO;
            case 26 -> CINQUENTA_UM_BRASIL_FIXO;
            case 27 -> AEROTECH_FIXO;
            case 28 -> ALPAMAYO_FIXO;
            case 29 -> AMERICA_NET_FIXO;
            case 30 -> AMIGO_TELECOM_FIXO;
            case 31 -> AVA_FIXO;
            case 32 -> BAYDENET_FIXO;
            case 33 -> BBS_OPTIONS_FIXO;
            case 34 -> BR_GROUP_FIXO;
            case 35 -> BRASTEL_FIXO;
            case 36 -> BRITISH_TELECOM_FIXO;
            case 37 -> CABO_TELECOM_FIXO;
            case 38 -> CAMBRIDGE_FIXO;
            case 39 -> CIA_ITABIRANA_FIXO;
            case 40 -> CONECTA_FIXO;
            case 41 -> CONVERGIA_FIXO;
            case 42 -> DESKTOP_FIXO;
            case 43 -> DIALDATA_TELECOMUNIC_FIXO;
            case 44 -> DIGI_SOLUCOES_FIXO;
            case 45 -> DIPELNET_FIXO;
            case 46 -> DIRECTCALL_FIXO;
            case 47 -> DOLLARPHONE_SOLUCOES_FIXO;
            case 48 -> DSLI_FIXO;
            case 49 -> EAD_FIXO;
            case 50 -> EASYTONE_FIXO;
            case 51 -> ENCANTO_FIXO;
            case 52 -> ENGEVOX_FIXO;
            case 53 -> ENSITE_TELECOM_FIXO;
            case 54 -> EPSILON_FIXO;
            case 55 -> ETML_FIXO;
            case 56 -> FIDELITY_FIXO;
            case 57 -> FONAR_FIXO;
            case 58 -> G30_FIXO;
            case 59 -> GLOBAL_CROSSING_FIXO;
            case 60 -> GOIAS_TELECOM_FIXO;
            case 61 -> GOLDEN_LINE_TELECOM_FIXO;
            case 62 -> GROUP_G1_FIXO;
            case 63 -> GT_GROUP_FIXO;
            case 64 -> GTI_TELECOM_FIXO;
            case 65 -> GVT_FIXO;
            case 66 -> HELLO_BRAZIL_FIXO;
            case 67 -> HIT_TELECOM_FIXO;
            case 68 -> HOJE_PARTICIPACOES_FIXO;
            case 69 -> IDT_BRASIL_FIXO;
            case 70 -> INTELIG_TELECOM_FIXO;
            case 71 -> IPCORP_TELECOM_FIXO;
            case 72 -> ITAVOICE_FIXO;
            case 73 -> IVATI_FIXO;
            case 74 -> LIFE_TELECOM_FIXO;
            case 75 -> LIGUE_TELECOM_FIXO;
            case 76 -> LOCAL_FIXO;
            case 77 -> LOCAWEB_TELECOM_FIXO;
            case 78 -> MAHA_TEL_TELECOM_FIXO;
            case 79 -> METROWEB_FIXO;
            case 80 -> MUNDIVOX_FIXO;
            case 81 -> NE_BALESTRA_FIXO;
            case 82 -> NEO_TELECOM_FIXO;
            case 83 -> NETGLOBALIS_FIXO;
            case 84 -> NEXUS_FIXO;
            case 85 -> NORTELPA_SA_FIXO;
            case 86 -> NWI_FIXO;
            case 87 -> OPCAONET_FIXO;
            case 88 -> OPTION_TELECOM_FIXO;
            case 89 -> OSI_TELECOM_FIXO;
            case 90 -> OSTARA_TELECOM_FIXO;
            case 91 -> PLUMIUM_FIXO;
            case 92 -> PORTO_VELHO_TELECOM_FIXO;
            case 93 -> REDE_NETWORKS_FIXO;
            case 94 -> REMOTA_COMUNICACAO_FIXO;
            case 95 -> RSTSUL_FIXO;
            case 96 -> SISTEER_FIXO;
            case 97 -> SMART_TELECOM_FIXO;
            case 98 -> SPIN_TELECOM_FIXO;
            case 99 -> SUL_INTERNET_FIXO;
            case 100 -> SUPERTV_FIXO;
            case 101 -> SUPORTE_TECNOLOGIA_FIXO;
            case 102 -> T_LESTE_TELECOM_FIXO;
            case 103 -> TPA_FIXO;
            case 104 -> TELECALL_FIXO;
            case 105 -> TELECOM_65_FIXO;
            case 106 -> TELECOMDADOS_FIXO;
            case 107 -> TELEFREE_FIXO;
            case 108 -> TELETEL_CALLIP_FIXO;
            case 109 -> TESA_FIXO;
            case 110 -> TINERHIR_FIXO;
            case 111 -> TMAIS_FIXO;
            case 112 -> TRANSIT_FIXO;
            case 113 -> ULTRANET_TELECMUNIC_FIXO;
            case 114 -> VIA_REAL_TELECOM_FIXO;
            case 115 -> VIACOM_FIXO;
            case 116 -> VIPNET_FIXO;
            case 117 -> VIPWAY_FIXO;
            case 118 -> VISAONET_FIXO;
            case 119 -> VOITEL_FIXO;
            case 120 -> VOX_FIXO;
            case 121 -> VOXBRAS_FIXO;
            case 122 -> TVN_FIXO;
            case 123 -> GLOBALSTAR_SATELITE;
            case 124 -> BBS_OPTIONS_MOVEL;
            // Any int without a case lands here, including the codes of FIXO, MOVEL, RADIO,
            // SATELITE, ERRO and LIMITE_EXCEDIDO.
            default -> null;
        };
    }

    /**
     * Returns the numeric key, which differs from ordinal(). For example, BBS_OPTIONS_MOVEL
     * returns 124 even though it is declared 34th.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the label exactly as declared, with its accents and mixed case unchanged. For ERRO
     * and LIMITE_EXCEDIDO this is the message to show the user.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns PhoneType.ERRO for the two error constants. Checking this value is a way to separate
     * a real carrier result from a failure.
     */
    public PhoneType getLineType() {
        return lineType;
    }

    /**
     * Returns an R.drawable ID, which is R.drawable.ic_launcher for most entries. Callers pass it
     * to the resource APIs to load the logo image.
     */
    public int getLogoResId() {
        return logoResId;
    }
}
