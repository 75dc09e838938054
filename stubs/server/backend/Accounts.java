// Stand-in for the app's backend: account/* and the money paths of user/* (top-up, withdrawal account).
// Money the user still has to pay becomes a Ping++ charge; nothing moves until Store.confirm(chargeId).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Req.*;

class Accounts {
    static Object handle(String path, Req r) {
        final Store s = r.s;
        switch (path) {
            case "account/my": {
                String uid = r.uid();
                JsonObject o = s.acct(uid).deepCopy();
                JsonArray qh = new JsonArray();
                for (JsonObject m : s.members.values())
                    if (uid.equals(s(m, "user_id")))
                        qh.add(o("qiuhui_id", s(m, "qiuhui_id"), "qiuhui_title", s(s.clubs.get(s(m, "qiuhui_id")), "title"),
                                "cash_amount", d(m, "shengyu_jine"), "card", i(m, "shengyu_cishu"), "user_id", uid));
                o.add("qiuhuis", qh);
                o.addProperty("user_id", uid);
                return o;
            }
            case "user/chongzhi": {
                final double amount = r.pd("chongzhi_jine");
                final JsonObject a = s.acct(r.uid());
                need(amount > 0, "请输入充值金额");
                return o("charge", s.charge(amount, new Runnable() {
                    public void run() {
                        add(a, "cash_amount", amount);
                    }
                }));
            }
            case "user/tixian_zhanghao":
            case "user/tixian_zhanghao_reset": {
                JsonObject a = s.acct(r.uid());
                need(!r.p("tixian_name").isEmpty() && !r.p("tixian_zhanghao").isEmpty(), "请填写提现账号和姓名");
                if (path.endsWith("reset")) s.useCode(s(r.me(), "mobile"), r.p("code"));
                else need(s(a, "tixian_zhanghao").isEmpty(), "已设置提现账号，修改请先验证手机");
                a.addProperty("tixian_name", r.p("tixian_name"));
                a.addProperty("tixian_zhanghao", r.p("tixian_zhanghao"));
                return "";
            }
            case "account/chongzhi": {
                final double total = r.pd("chongzhi_jine"), yue = r.pd("shiyong_yue"), pay = r.pd("zhifu_jine");
                final JsonObject a = s.acct(r.uid()), m = s.mem(r.p("qiuhui_id"), r.uid()), c = s.club(r.p("qiuhui_id"));
                need(m != null, "您不是该球会会员");
                need(total > 0 && yue >= 0 && pay >= 0 && Math.abs(yue + pay - total) < 0.01, "充值金额有误");
                need(yue <= d(a, "cash_amount") + 0.001, "账户余额不足");
                return o("charge", s.charge(pay, new Runnable() {
                    public void run() {
                        need(yue <= d(a, "cash_amount") + 0.001, "账户余额不足");
                        add(a, "cash_amount", -yue);
                        add(m, "shengyu_jine", total);
                        Clubs.income(c, total);
                    }
                }));
            }
            case "account/gouka": {
                String n = r.p("card_n");
                final JsonObject m = s.mem(r.p("qiuhui_id"), r.uid()), c = s.club(r.p("qiuhui_id"));
                final int times = i(c, "card_" + n);
                final double yue = r.pd("qiuhui_yue"), pay = r.pd("zhifu_jine");
                need(m != null, "您不是该球会会员");
                need(times > 0, "该次卡不存在");
                need(yue >= 0 && pay >= 0 && Math.abs(yue + pay - d(c, "price_" + n)) < 0.01, "支付金额与次卡价格不符");
                need(yue <= d(m, "shengyu_jine") + 0.001, "球会账户余额不足");
                return o("charge", s.charge(pay, new Runnable() {
                    public void run() {
                        need(yue <= d(m, "shengyu_jine") + 0.001, "球会账户余额不足");
                        add(m, "shengyu_jine", -yue);
                        addI(m, "shengyu_cishu", times);
                        Clubs.income(c, pay);
                    }
                }));
            }
        }
        return null;
    }
}
