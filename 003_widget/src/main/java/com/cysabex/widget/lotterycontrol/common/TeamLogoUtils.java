/*
 * Maps football club and national-side names, written in Chinese, to Android drawable resource IDs
 * for team logos. The one static method builds a shared HashMap on its first call with a non-null
 * name. Every call then strips the "(中)" marker from the name and looks it up by exact key. The
 * map refuses to overwrite keys, so when a name is entered twice the earlier icon is kept. The
 * result is -1 for a null name, 0 for a name with no entry, and the drawable ID otherwise.
 */
package com.cysabex.widget.lotterycontrol.common;

import com.cysabex.widget.scorelive.R;

import java.util.HashMap;

public class TeamLogoUtils {
    /**
     * Shared lookup table, null until the first getZqTeamLogoId call with a non-null name fills
     * it. The field is public and non-final, so if another map is assigned here before that call,
     * it is used as is and the built-in entries are never added.
     */
    public static HashMap<String, Integer> WorldCupTeamImg = null;

    /**
     * The suppressed warning comes from the anonymous HashMap subclass below: HashMap makes it
     * Serializable, but it declares no serialVersionUID. Android never assigns 0 as a resource ID,
     * so callers can treat the 0 result as "no logo" and -1 as "no name given".
     */
    @SuppressWarnings("serial")
    public static int getZqTeamLogoId(String name) {
        // Holds the null-name result; every path that gets past the null check replaces it before
        // returning.
        int id = -1;
        // Checked before contains and replace, which would throw NullPointerException on a null
        // reference.
        if (name == null) {
            return id;
        }
        // 去掉名称中的"(中)"标记
        if (name.contains("(中)")) {
            // replace removes every occurrence of the marker, so "北京国安(中)" becomes "北京国安" and
            // matches its entry below.
            name = name.replace("(中)", "");
        }

        // Built only once; calls after the first go straight to the lookup. A null name returns
        // before reaching this point, so it never triggers the build.
        if (WorldCupTeamImg == null) {
            // 已存在的键不会被覆盖，先放入的图标优先
            WorldCupTeamImg = new HashMap<String, Integer>() {
                @Override
                public Integer put(String key, Integer value) {
                    if (this.containsKey(key)) {
                        return -1;
                    } else {
                        return super.put(key, value);
                    }
                }
            };
            // Keys are compared with String.equals, so each spelling a caller may pass needs its
            // own entry. Several names therefore share one drawable, as "西悉尼" and "西悉尼流浪者" do just
            // below.
            WorldCupTeamImg.put("北京国安", R.drawable.control_team_icon_beijingguoan);
            WorldCupTeamImg.put("山东鲁能", R.drawable.control_team_icon_shandongluneng);
            WorldCupTeamImg.put("广州富力", R.drawable.control_team_icon_guangzhoufuli);
            WorldCupTeamImg.put("广州恒大", R.drawable.control_team_icon_guangzhouhengda);
            WorldCupTeamImg.put("西悉尼", R.drawable.control_team_icon_xixiniliulangzhe);
            WorldCupTeamImg.put("西悉尼流浪者", R.drawable.control_team_icon_xixiniliulangzhe);
            WorldCupTeamImg.put("首尔FC", R.drawable.control_team_icon_shouerfc);
            WorldCupTeamImg.put("中国", R.drawable.control_team_icon_zhongguo);
            WorldCupTeamImg.put("乌兹别克", R.drawable.control_team_icon_wuzibiekesitan);
            WorldCupTeamImg.put("乌兹别克斯坦", R.drawable.control_team_icon_wuzibiekesitan);
            // This entry comes before the second "伊朗" put in the national-side block, so the
            // guarded put keeps it. As a result, get("伊朗") returns control_team_icon_yilang, not
            // control_world_cup_team_iran.
            WorldCupTeamImg.put("伊朗", R.drawable.control_team_icon_yilang);
            WorldCupTeamImg.put("巴勒斯坦", R.drawable.control_team_icon_balesitan);
            WorldCupTeamImg.put("日本", R.drawable.control_team_icon_riben);
            WorldCupTeamImg.put("朝鲜", R.drawable.control_team_icon_chaoxian);
            WorldCupTeamImg.put("沙特", R.drawable.control_team_icon_shate);
            // "澳大利亚" is entered again later with the world-cup drawable; that later put is
            // ignored, so this icon is the one returned.
            WorldCupTeamImg.put("澳大利亚", R.drawable.control_team_icon_aodaliya);
            WorldCupTeamImg.put("科威特", R.drawable.control_team_icon_keweite);
            WorldCupTeamImg.put("阿曼", R.drawable.control_team_icon_aman);
            WorldCupTeamImg.put("韩国", R.drawable.control_team_icon_hanguo);
            WorldCupTeamImg.put("不莱梅", R.drawable.control_team_icon_bulaimei);
            WorldCupTeamImg.put("云达不莱梅", R.drawable.control_team_icon_bulaimei);
            WorldCupTeamImg.put("勒沃库森", R.drawable.control_team_icon_lewokusen);
            WorldCupTeamImg.put("多特蒙德", R.drawable.control_team_icon_duotemengde);
            WorldCupTeamImg.put("奥格斯堡", R.drawable.control_team_icon_aogesibao);
            WorldCupTeamImg.put("帕德博恩", R.drawable.control_team_icon_padeboen);
            WorldCupTeamImg.put("弗赖堡", R.drawable.control_team_icon_fulaibao);
            WorldCupTeamImg.put("拜仁", R.drawable.control_team_icon_bairen);
            WorldCupTeamImg.put("斯图加特", R.drawable.control_team_icon_situjiate);
            WorldCupTeamImg.put("柏林赫塔", R.drawable.control_team_icon_bolinheta);
            WorldCupTeamImg.put("汉堡", R.drawable.control_team_icon_hanbao);
            WorldCupTeamImg.put("汉诺威96", R.drawable.control_team_icon_hannuowei96);
            WorldCupTeamImg.put("沃尔夫斯堡", R.drawable.control_team_icon_woerfusibao);
            WorldCupTeamImg.put("沙尔克", R.drawable.control_team_icon_shaerke04);
            WorldCupTeamImg.put("沙尔克04", R.drawable.control_team_icon_shaerke04);
            WorldCupTeamImg.put("法兰克福", R.drawable.control_team_icon_falankefu);
            WorldCupTeamImg.put("科隆", R.drawable.control_team_icon_kelong);
            WorldCupTeamImg.put("美因茨", R.drawable.control_team_icon_meiyinci);
            WorldCupTeamImg.put("门兴", R.drawable.control_team_icon_menxing);
            WorldCupTeamImg.put("霍芬海姆", R.drawable.control_team_icon_huofenhaimu);
            WorldCupTeamImg.put("AC米兰", R.drawable.control_team_icon_acmilan);
            WorldCupTeamImg.put("乌迪内斯", R.drawable.control_team_icon_wudineisi);
            WorldCupTeamImg.put("亚特兰大", R.drawable.control_team_icon_yatelanda);
            WorldCupTeamImg.put("佛罗伦萨", R.drawable.control_team_icon_foluolunsa);
            WorldCupTeamImg.put("切塞纳", R.drawable.control_team_icon_qiesaina);
            WorldCupTeamImg.put("切沃", R.drawable.control_team_icon_qiewo);
            WorldCupTeamImg.put("卡利亚里", R.drawable.control_team_icon_kaliyali);
            WorldCupTeamImg.put("国际米兰", R.drawable.control_team_icon_guojimilan);
            WorldCupTeamImg.put("尤文图斯", R.drawable.control_team_icon_youwentusi);
            WorldCupTeamImg.put("巴勒莫", R.drawable.control_team_icon_balemo);
            WorldCupTeamImg.put("帕尔马", R.drawable.control_team_icon_paerma);
            WorldCupTeamImg.put("恩波利", R.drawable.control_team_icon_enboli);
            WorldCupTeamImg.put("拉齐奥", R.drawable.control_team_icon_laqiao);
            WorldCupTeamImg.put("桑普", R.drawable.control_team_icon_sangpuduoliya);
            WorldCupTeamImg.put("桑普多利亚", R.drawable.control_team_icon_sangpuduoliya);
            WorldCupTeamImg.put("热那亚", R.drawable.control_team_icon_reneiya);
            WorldCupTeamImg.put("维罗纳", R.drawable.control_team_icon_weiluona);
            WorldCupTeamImg.put("罗马", R.drawable.control_team_icon_luoma);
            WorldCupTeamImg.put("萨索洛", R.drawable.control_team_icon_sasuoluo);
            WorldCupTeamImg.put("那不勒斯", R.drawable.control_team_icon_neibulesi);
            WorldCupTeamImg.put("都灵", R.drawable.control_team_icon_douling);
            WorldCupTeamImg.put("巴塞尔", R.drawable.control_team_icon_basaier);
            WorldCupTeamImg.put("本菲卡", R.drawable.control_team_icon_benfeika);
            WorldCupTeamImg.put("波尔图", R.drawable.control_team_icon_boertu);
            // The short form "矿工" and the full name both point to one drawable, because the lookup
            // matches no partial names.
            WorldCupTeamImg.put("矿工", R.drawable.control_team_icon_dunliecikekuanggong);
            WorldCupTeamImg.put("顿列茨克矿工", R.drawable.control_team_icon_dunliecikekuanggong);
            WorldCupTeamImg.put("巴黎圣日耳曼", R.drawable.control_team_icon_balishengrierman);
            WorldCupTeamImg.put("摩纳哥", R.drawable.control_team_icon_monage);
            WorldCupTeamImg.put("伯恩利", R.drawable.control_team_icon_boenli);
            WorldCupTeamImg.put("切尔西", R.drawable.control_team_icon_qieerxi);
            WorldCupTeamImg.put("利物浦", R.drawable.control_team_icon_liwupu);
            WorldCupTeamImg.put("南安普顿", R.drawable.control_team_icon_nananpudun);
            WorldCupTeamImg.put("埃弗顿", R.drawable.control_team_icon_aifudun);
            WorldCupTeamImg.put("女王公园", R.drawable.control_team_icon_nvwanggongyuan);
            WorldCupTeamImg.put("女王公园巡游者", R.drawable.control_team_icon_nvwanggongyuan);
            WorldCupTeamImg.put("斯托克城", R.drawable.control_team_icon_situokecheng);
            WorldCupTeamImg.put("斯旺西", R.drawable.control_team_icon_siwangxi);
            WorldCupTeamImg.put("曼城", R.drawable.control_team_icon_mancheng);
            WorldCupTeamImg.put("曼联", R.drawable.control_team_icon_manlian);
            WorldCupTeamImg.put("桑德兰", R.drawable.control_team_icon_sangdelan);
            WorldCupTeamImg.put("水晶宫", R.drawable.control_team_icon_shuijinggong);
            WorldCupTeamImg.put("热刺", R.drawable.control_team_icon_reci);
            WorldCupTeamImg.put("纽卡斯尔", R.drawable.control_team_icon_niukasier);
            WorldCupTeamImg.put("胡尔城", R.drawable.control_team_icon_huercheng);
            WorldCupTeamImg.put("莱斯特", R.drawable.control_team_icon_laisite);
            WorldCupTeamImg.put("西布朗", R.drawable.control_team_icon_xibulang);
            WorldCupTeamImg.put("西布罗", R.drawable.control_team_icon_xibulang);
            WorldCupTeamImg.put("西汉姆联", R.drawable.control_team_icon_xihanmulian);
            // Lookup does no prefix or substring matching, so "阿斯顿维拉" and the shorter forms "维拉",
            // "阿斯顿" and "阿斯顿维" each need their own entry. All four resolve to
            // control_team_icon_asidunweila.
            WorldCupTeamImg.put("维拉", R.drawable.control_team_icon_asidunweila);
            WorldCupTeamImg.put("阿斯顿", R.drawable.control_team_icon_asidunweila);
            WorldCupTeamImg.put("阿斯顿维", R.drawable.control_team_icon_asidunweila);
            WorldCupTeamImg.put("阿斯顿维拉", R.drawable.control_team_icon_asidunweila);
            WorldCupTeamImg.put("阿森纳", R.drawable.control_team_icon_asenna);
            WorldCupTeamImg.put("埃尔切", R.drawable.control_team_icon_aierqie);
            WorldCupTeamImg.put("埃瓦尔", R.drawable.control_team_icon_aiwaer);
            WorldCupTeamImg.put("塞维利亚", R.drawable.control_team_icon_saiweiliya);
            WorldCupTeamImg.put("巴列卡洛", R.drawable.control_team_icon_baliekaluo);
            WorldCupTeamImg.put("巴塞罗那", R.drawable.control_team_icon_basailuonei);
            WorldCupTeamImg.put("拉科", R.drawable.control_team_icon_lakeluniya);
            WorldCupTeamImg.put("拉科鲁尼亚", R.drawable.control_team_icon_lakeluniya);
            WorldCupTeamImg.put("格拉纳达", R.drawable.control_team_icon_gelanada);
            WorldCupTeamImg.put("比利亚雷", R.drawable.control_team_icon_biliyaleiyaer);
            WorldCupTeamImg.put("比利亚雷亚尔", R.drawable.control_team_icon_biliyaleiyaer);
            WorldCupTeamImg.put("毕尔巴鄂", R.drawable.control_team_icon_bierbae);
            WorldCupTeamImg.put("毕尔巴鄂竞技", R.drawable.control_team_icon_bierbae);
            WorldCupTeamImg.put("瓦伦西亚", R.drawable.control_team_icon_walunxiya);
            WorldCupTeamImg.put("皇家社会", R.drawable.control_team_icon_huangjiashehui);
            // "皇马" and "皇家马德里" both map to control_team_icon_huangjiamadeli; a name passed in any
            // other form falls through to 0.
            WorldCupTeamImg.put("皇马", R.drawable.control_team_icon_huangjiamadeli);
            WorldCupTeamImg.put("皇家马德里", R.drawable.control_team_icon_huangjiamadeli);
            WorldCupTeamImg.put("科尔多瓦", R.drawable.control_team_icon_keerduowa);
            WorldCupTeamImg.put("塞尔塔", R.drawable.control_team_icon_weigesaierta);
            WorldCupTeamImg.put("维戈塞尔塔", R.drawable.control_team_icon_weigesaierta);
            WorldCupTeamImg.put("莱万特", R.drawable.control_team_icon_laiwante);
            WorldCupTeamImg.put("西班牙人", R.drawable.control_team_icon_xibanyaren);
            WorldCupTeamImg.put("赫塔菲", R.drawable.control_team_icon_hetafei);
            WorldCupTeamImg.put("阿尔梅里亚", R.drawable.control_team_icon_aermeiliya);
            // Three spellings of the same side, "马德里竞技", "马竞技" and "马竞", share a single drawable.
            WorldCupTeamImg.put("马德里竞技", R.drawable.control_team_icon_madelijingji);
            WorldCupTeamImg.put("马竞技", R.drawable.control_team_icon_madelijingji);
            WorldCupTeamImg.put("马竞", R.drawable.control_team_icon_madelijingji);
            WorldCupTeamImg.put("马拉加", R.drawable.control_team_icon_malajia);
            // 世界杯国家
            // 欧洲
            WorldCupTeamImg.put("比利时", R.drawable.control_world_cup_team_belgium);
            // National-side icons come from a separate control_world_cup_team drawable set. Any
            // name here that was already entered above keeps its earlier icon, because put does
            // not overwrite.
            WorldCupTeamImg.put("荷兰", R.drawable.control_world_cup_team_netherlands);
            WorldCupTeamImg.put("瑞士", R.drawable.control_world_cup_team_switzerland);
            WorldCupTeamImg.put("法国", R.drawable.control_world_cup_team_france);
            WorldCupTeamImg.put("德国", R.drawable.control_world_cup_team_germany);
            WorldCupTeamImg.put("英格兰", R.drawable.control_world_cup_team_england);
            WorldCupTeamImg.put("俄罗斯", R.drawable.control_world_cup_team_russia);
            WorldCupTeamImg.put("希腊", R.drawable.control_world_cup_team_greece);
            WorldCupTeamImg.put("葡萄牙", R.drawable.control_world_cup_team_portugal);
            // 南美
            WorldCupTeamImg.put("阿根廷", R.drawable.control_world_cup_team_argentina);
            WorldCupTeamImg.put("乌拉圭", R.drawable.control_world_cup_team_uruguay);
            WorldCupTeamImg.put("克罗地亚", R.drawable.control_world_cup_team_croatia);
            WorldCupTeamImg.put("意大利", R.drawable.control_world_cup_team_italy);
            WorldCupTeamImg.put("西班牙", R.drawable.control_world_cup_team_spain);
            WorldCupTeamImg.put("哥伦比亚", R.drawable.control_world_cup_team_columbia);
            WorldCupTeamImg.put("巴西", R.drawable.control_world_cup_team_brazil);
            WorldCupTeamImg.put("厄瓜多尔", R.drawable.control_world_cup_team_ecuador);
            WorldCupTeamImg.put("智利", R.drawable.control_world_cup_team_chile);
            WorldCupTeamImg.put("波黑", R.drawable.control_world_cup_team_bosnia);
            // 亚洲
            WorldCupTeamImg.put("伊朗", R.drawable.control_world_cup_team_iran);
            // 非洲
            WorldCupTeamImg.put("尼日利亚", R.drawable.control_world_cup_team_nigeria);
            WorldCupTeamImg.put("喀麦隆", R.drawable.control_world_cup_team_cameroon);
            WorldCupTeamImg.put("洪都拉斯", R.drawable.control_world_cup_team_honduras);
            WorldCupTeamImg.put("美国", R.drawable.control_world_cup_team_america);
            WorldCupTeamImg.put("科特迪瓦", R.drawable.control_world_cup_team_cote_divoire);
            WorldCupTeamImg.put("加纳", R.drawable.control_world_cup_team_ghana);
            // 北美
            WorldCupTeamImg.put("墨西哥", R.drawable.control_world_cup_team_mexico);
            // "韩国" and "日本" were already entered earlier in the table, so these two puts return -1
            // and change nothing. Lookups for those names still return control_team_icon_hanguo
            // and control_team_icon_riben.
            WorldCupTeamImg.put("韩国", R.drawable.control_world_cup_team_korea);
            WorldCupTeamImg.put("日本", R.drawable.control_world_cup_team_japan);
            // 澳大利亚
            WorldCupTeamImg.put("澳大利亚", R.drawable.control_world_cup_team_australian);
            WorldCupTeamImg.put("哥斯达黎加", R.drawable.control_world_cup_team_costa_rica);
            // Truncated forms such as "哥斯达" and "阿尔及利" are listed next to the full names, because
            // get needs an exact key match.
            WorldCupTeamImg.put("哥斯达", R.drawable.control_world_cup_team_costa_rica);
            WorldCupTeamImg.put("阿尔及利亚", R.drawable.control_world_cup_team_algeria);
            WorldCupTeamImg.put("阿尔及利", R.drawable.control_world_cup_team_algeria);
        }
        // Runs on the cleaned name with no trimming or case folding. For example, "曼联 " with a
        // trailing space, or "ac米兰" in lower case, finds no entry and yields 0.
        Integer resourceId = WorldCupTeamImg.get(name);
        // Every put supplies a non-null resource ID, so a null from get can only mean the name has
        // no entry.
        if (resourceId != null) {
            id = resourceId;
        } else {
            // Returns 0 rather than -1, so callers can tell an unknown team (0) from a missing
            // name (-1).
            id = 0;
        }
        // Returns the unboxed drawable ID, or one of the two sentinel values 0 and -1.
        return id;
    }
}
