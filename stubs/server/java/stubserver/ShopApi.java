// Stand-in for the merchant backend (api.php, not available here): account, shop settings, licences, album,
// money and bank, messages and order chat, SMS and picture codes, cloud printers, addresses, online payment orders
// (never paid here), live list and other small calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Call.obj;
import static stubserver.Call.ok;
import static stubserver.Call.s;

class ShopApi {
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** 短信验证码多少秒内算新鲜 */
    private static final long SMS_FRESH = 60;
    /** 0-9 的七段：位 0-6 为上、右上、右下、下、左下、左上、中 */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    /** 各段的起止点（x 取 0-1，y 取 0-2） */
    private static final int[][] SEGMENT_LINES = {{0, 0, 1, 0}, {1, 0, 1, 1}, {1, 1, 1, 2}, {0, 2, 1, 2}, {0, 1, 0, 2}, {0, 0, 0, 1}, {0, 1, 1, 1}};
    private final State state;
    private KeyPair payKey;
    /** 手机号 -> 上次发短信验证码的时间 */
    private final Map<String, Long> smsSent = new HashMap<>();
    /** 最近一张图形验证码图片上的码，用过或输错后作废 */
    private String imageCode;

    ShopApi(State state) {
        this.state = state;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("biz/app/info", c -> ok(state.obj("app")));
        routes.put("magic/privacy", c -> ok(state.obj("privacy")));
        routes.put("magic/sendsms", this::sendSms);
        routes.put("biz/account/login", this::login);
        routes.put("biz/account/setmobile", this::register);
        routes.put("biz/account/forgot", this::forgot);
        routes.put("biz/bind/bind", this::bind);

        routes.put("biz/shop/shop/index", this::shopIndex);
        routes.put("biz/shop/shop/edit", this::shopEdit);
        routes.put("biz/shop/shop/info", this::shopInfo);
        routes.put("biz/shop/info/info", this::settingInfo);
        routes.put("biz/shop/shop/update_info", c -> {
            state.obj("shop").addProperty("info", c.str("info"));
            return ok("保存成功", null);
        });
        routes.put("biz/shop/shop/get_business", this::getBusiness);
        routes.put("biz/shop/shop/update_yuyue_day", this::updateYuyueDay);
        routes.put("biz/shop/shop/update_yy_peitime", this::updateBusinessHours);
        routes.put("biz/shop/shop/update_ps_time", this::updateDeliveryTime);
        routes.put("biz/waimai/update/yytime", this::updateSendTime);
        routes.put("biz/common/getTime", this::timeOptions);

        routes.put("bizshop/info/dianzhu", c -> verify(c, "提交成功，等待审核", "id_name", "id_number", "id_photo", "shop_photo"));
        routes.put("biz/shop/info/yyzy", c -> verify(c, "提交成功，等待审核", "yz_number", "company_name", "yz_photo"));
        routes.put("biz/shop/info/cyzy", c -> verify(c, "提交成功，等待审核", "cy_number", "cy_photo"));

        routes.put("biz/shop/album/items", this::albumItems);
        routes.put("biz/shop/album/upload", this::albumUpload);
        routes.put("biz/shop/album/delete", this::albumDelete);

        routes.put("biz/shop/money/log", this::moneyLog);
        routes.put("biz/shop/money/log_detail", this::moneyLogDetail);
        routes.put("biz/shop/money/reg_cash", this::withdraw);
        routes.put("biz/shop/info/my_bank", c -> ok(obj("my_bank", state.obj("bank"))));
        routes.put("biz/shop/info/bank_list", c -> ok(obj("bank_list", state.list("bank_list"))));
        routes.put("biz/shop/shop/account", this::setBank);

        routes.put("biz/shop/msg/items", this::msgItems);
        routes.put("biz/shop/msg/read", this::msgRead);
        routes.put("biz/waimai/msg/getmsgstatic", this::chatList);
        routes.put("biz/waimai/msg/getmsgdetail", this::chatPersons);
        routes.put("biz/waimai/msg/getmsgitems", this::chatItems);
        routes.put("biz/waimai/msg/sendtextmsg", c -> sendChat(c, "1", c.need("content", "请输入内容"), ""));
        routes.put("biz/waimai/msg/sendimgmsg", c -> sendChat(c, "2", state.keep(firstFile(c, "请选择图片")), ""));
        routes.put("biz/waimai/msg/sendvoicemsg", c -> sendChat(c, "3", state.keep(firstFile(c, "请录制语音")), c.str("voice_length")));
        routes.put("biz/waimai/phrase/items", this::phrases);
        routes.put("biz/waimai/phrase/create", this::phraseCreate);

        routes.put("biz/printer/items", c -> ok(obj("items", state.list("printers"))));
        routes.put("biz/printer/setstatus", this::printerStatus);
        routes.put("biz/printer/printorder", this::printOrder);

        routes.put("biz/shop/addr/items", c -> Call.okTop("操作成功", "items", Call.page(Call.rows(state.list("shop_addrs")), c.page())));
        routes.put("biz/shop/addr/create", c -> addressSave(c, "shop_addrs", false));
        routes.put("biz/shop/addr/edit", c -> addressSave(c, "shop_addrs", true));
        routes.put("biz/shop/addr/del", c -> addressDelete(c, "shop_addrs"));
        routes.put("biz/waimai/addr/items", c -> Call.okTop("操作成功", "items", state.list("ziti_addrs")));
        routes.put("biz/waimai/addr/create", c -> addressSave(c, "ziti_addrs", false));
        routes.put("biz/waimai/addr/edit", c -> addressSave(c, "ziti_addrs", true));
        routes.put("biz/waimai/addr/del", c -> addressDelete(c, "ziti_addrs"));

        routes.put("biz/live/index/index", this::lives);
        routes.put("biz/member/fans", c -> ok(obj("items", Call.page(Call.rows(state.list("fans")), c.page()))));
        routes.put("biz/member/order", this::memberOrders);
        routes.put("magic/upload_by_file", c -> ok("上传成功", new JsonPrimitive(state.keep(firstFile(c, "请选择图片")))));
        routes.put("biz/payment/deliver", this::payment);
    }

    // ---- 账号 ----

    /**
     * 同一号码的上一条验证码还新鲜（SMS_FRESH 秒内）时再要，须先输入图形验证码：回复 sms_code "1"，
     * app 显示 magic/imgcode 的图片；img_code 与最近一张图片的码相同才发短信，一张图片只用一次。
     */
    private JsonObject sendSms(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Call.Refused("1", "手机号格式不正确");
        }
        Long last = smsSent.get(mobile);
        if (last != null && State.now() - last < SMS_FRESH) {
            String kept = imageCode;
            if (c.str("img_code").trim().isEmpty() || kept == null) {
                return ok("请输入图形验证码", obj("sms_code", "1"));
            }
            imageCode = null;
            if (!kept.equalsIgnoreCase(c.str("img_code").trim())) {
                throw new Call.Refused("1", "图形验证码错误");
            }
        }
        smsSent.put(mobile, State.now());
        // 没有短信网关：验证码固定为种子里的 sms_code
        System.out.println("[stub] 验证码 " + s(state.root, "sms_code") + " -> " + mobile);
        return ok("验证码已发送", obj("sms_code", "0"));
    }

    /** magic/imgcode 的图片：种子里的 img_code（没有验证码服务），画成七段数字的 PNG，并记下它 */
    byte[] imageCode() throws IOException {
        imageCode = s(state.root, "img_code");
        BufferedImage image = new BufferedImage(24 * imageCode.length() + 16, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        g.setStroke(new BasicStroke(3));
        for (int i = 0; i < imageCode.length(); i++) {
            int digit = Character.digit(imageCode.charAt(i), 10);
            for (int seg = 0; seg < 7; seg++) {
                if ((SEGMENTS[digit] >> seg & 1) == 1) {
                    int[] line = SEGMENT_LINES[seg];
                    g.drawLine(12 + 24 * i + 14 * line[0], 8 + 16 * line[1], 12 + 24 * i + 14 * line[2], 8 + 16 * line[3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private void checkSms(String code) {
        if (!s(state.root, "sms_code").equals(code)) {
            throw new Call.Refused("1", "验证码错误");
        }
    }

    private JsonObject login(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        String passwd = c.need("passwd", "请输入密码");
        JsonObject account = state.account(mobile);
        if (account == null) {
            throw new Call.Refused("1", "账号不存在");
        }
        if (!s(account, "passwd").equals(passwd)) {
            throw new Call.Refused("1", "密码错误");
        }
        if (!c.str("register_id").isEmpty()) {
            account.addProperty("register_id", c.str("register_id"));
        }
        String token = issueToken(mobile);
        JsonObject shop = state.obj("shop");
        return ok("登录成功", obj("token", token, "mobile", mobile, "contact", s(account, "contact"),
                "title", s(shop, "title"), "logo", s(shop, "logo"), "is_verify", s(account, "is_verify")));
    }

    private String issueToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, mobile);
        return token;
    }

    private JsonObject register(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        String passwd = c.need("passwd", "请输入密码");
        checkSms(c.need("sms", "请输入验证码"));
        if (state.account(mobile) != null) {
            throw new Call.Refused("1", "该手机号已注册");
        }
        if (passwd.length() < 6) {
            throw new Call.Refused("1", "密码不小于6位");
        }
        state.list("accounts").add(obj("mobile", mobile, "passwd", passwd, "contact", "", "is_verify", "0"));
        return ok("注册成功", obj("token", issueToken(mobile), "is_verify", "0"));
    }

    private JsonObject forgot(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        checkSms(c.need("sms_code", "请输入验证码"));
        String passwd = c.need("new_passwd", "请输入新密码");
        JsonObject account = state.account(mobile);
        if (account == null) {
            throw new Call.Refused("1", "账号不存在");
        }
        account.addProperty("passwd", passwd);
        state.tokens.values().removeIf(mobile::equals);
        return ok("密码已重置，请重新登录", null);
    }

    private JsonObject bind(Call c) {
        String id = c.form.get("REGISTER_ID");
        c.account.addProperty("register_id", id == null ? "" : id);
        return ok("绑定成功", null);
    }

    // ---- 店铺 ----

    private JsonObject shopIndex(Call c) {
        JsonObject shop = state.obj("shop");
        JsonObject data = obj("is_verify", s(c.account, "is_verify"));
        for (String key : new String[]{"title", "logo", "phone", "addr", "lat", "lng", "cate_id", "cate_str", "tmpl_type",
                "pei_type", "open_daofu", "online_pay", "is_daofu", "yuyue_day", "is_ziti", "zero_ziti", "delcare"}) {
            data.add(key, shop.get(key));
        }
        data.add("yy_peitime", peiTimes(shop));
        return ok(data);
    }

    private JsonArray peiTimes(JsonObject shop) {
        JsonArray out = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("yy_peitime")) {
            JsonObject t = e.getAsJsonObject();
            out.add(obj("stime", s(t, "stime"), "ltime", s(t, "ltime"),
                    "stime_time", minutes(s(t, "stime")), "ltime_time", minutes(s(t, "ltime"))));
        }
        return out;
    }

    private JsonObject shopEdit(Call c) {
        JsonObject shop = state.obj("shop");
        String title = c.need("title", "请填写店铺名称");
        String phone = c.need("phone", "请填写客服电话");
        String cateId = c.need("cate_id", "请选择店铺分类");
        JsonObject cate = state.find("shop_cates", "cate_id", cateId, "店铺分类不存在");
        String onlinePay = c.str("online_pay");
        String daofu = c.str("is_daofu");
        if ("0".equals(onlinePay) && "0".equals(daofu)) {
            throw new Call.Refused("1", "至少支持一种支付方式");
        }
        if ("1".equals(c.str("zero_ziti")) && !"1".equals(c.str("is_ziti"))) {
            throw new Call.Refused("1", "请先开启自提");
        }
        shop.addProperty("title", title);
        shop.addProperty("phone", phone);
        shop.addProperty("cate_id", cateId);
        shop.addProperty("cate_str", s(cate, "title"));
        for (String key : new String[]{"online_pay", "is_daofu", "yuyue_day", "delcare", "is_ziti", "zero_ziti"}) {
            if (c.data.has(key)) {
                shop.addProperty(key, c.str(key));
            }
        }
        Form.Upload logo = c.form.files.get("logo");
        if (logo != null) {
            shop.addProperty("logo", state.keep(logo));
        }
        return ok("保存成功", null);
    }

    private JsonObject shopInfo(Call c) {
        JsonObject shop = state.obj("shop");
        long today = startOfToday();
        int count = 0;
        double amount = 0;
        for (JsonElement e : state.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (Long.parseLong(s(order, "dateline")) >= today && !"-1".equals(s(order, "order_status"))) {
                count++;
                amount += Call.num(order, "amount");
            }
        }
        JsonObject data = obj("today_order", count, "today_amount", Call.money(amount));
        for (String key : new String[]{"title", "logo", "qiang_order_url", "qiang_bills_url", "qiang_product_url",
                "wxapp_appid", "have_live", "dine_intro_link", "have_dinein"}) {
            data.add(key, shop.get(key));
        }
        return ok(data);
    }

    static long startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    private JsonObject settingInfo(Call c) {
        JsonObject shop = state.obj("shop");
        return ok(obj("verify", shop.get("verify"), "info", s(shop, "info"), "is_push", s(shop, "is_push"), "url", s(shop, "push_url")));
    }

    private JsonObject verify(Call c, String message, String... keys) {
        JsonObject verify = state.obj("shop").getAsJsonObject("verify");
        if (verify == null) {
            // 从未提交过资质
            verify = new JsonObject();
            state.obj("shop").add("verify", verify);
        }
        if ("1".equals(s(verify, "verify"))) {
            throw new Call.Refused("1", "资质已认证，无需重复提交");
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (String key : keys) {
            Form.Upload photo = c.form.files.get(key);
            if (photo != null) {
                values.put(key, state.keep(photo));
            } else if (key.endsWith("photo")) {
                if (s(verify, key).isEmpty()) {
                    throw new Call.Refused("1", "请上传照片");
                }
            } else {
                values.put(key, c.need(key, "请将信息填写完整"));
            }
        }
        values.forEach(verify::addProperty);
        verify.addProperty("verify", "0");
        return ok(message, null);
    }

    // ---- 营业时间 / 配送时间 ----

    private JsonObject getBusiness(Call c) {
        JsonObject shop = state.obj("shop");
        StringBuilder weekStr = new StringBuilder();
        for (JsonElement w : shop.getAsJsonArray("yy_weeks")) {
            weekStr.append(weekStr.length() > 0 ? "," : "").append(WEEK_NAMES[Integer.parseInt(w.getAsString())]);
        }
        weekStr.append(' ');
        for (JsonElement e : peiTimes(shop)) {
            weekStr.append(s(e.getAsJsonObject(), "stime")).append('-').append(s(e.getAsJsonObject(), "ltime")).append(',');
        }
        StringBuilder psStr = new StringBuilder();
        JsonArray psTimes = timesOf(shop.getAsJsonArray("ps_time"));
        if ("1".equals(s(shop, "pstime_type"))) {
            psStr.append("同营业时间,");
        } else {
            for (JsonElement e : psTimes) {
                psStr.append(s(e.getAsJsonObject(), "stime")).append('-').append(s(e.getAsJsonObject(), "ltime")).append(',');
            }
        }
        return ok(obj("yuyue_day", s(shop, "yuyue_day"), "week_str", weekStr.toString(), "ps_str", psStr.toString(),
                "pstime_type", s(shop, "pstime_type"), "yy_weeks", shop.get("yy_weeks"),
                "ps_time", psTimes, "yy_peitime", peiTimes(shop)));
    }

    private JsonArray timesOf(JsonArray times) {
        JsonArray out = new JsonArray();
        for (JsonElement e : times) {
            JsonObject t = e.getAsJsonObject();
            out.add(obj("stime", s(t, "stime"), "ltime", s(t, "ltime"),
                    "stime_time", minutes(s(t, "stime")), "ltime_time", minutes(s(t, "ltime"))));
        }
        return out;
    }

    private JsonObject updateYuyueDay(Call c) {
        int days = c.integer("yuyue_day", -1);
        if (days < 0 || days > 7) {
            throw new Call.Refused("1", "预订天数须在0到7天之间");
        }
        state.obj("shop").addProperty("yuyue_day", String.valueOf(days));
        return ok("设置成功", null);
    }

    private JsonObject updateBusinessHours(Call c) {
        List<String> weeks = c.ids("yy_weeks");
        if (weeks.isEmpty()) {
            throw new Call.Refused("1", "请选择营业日");
        }
        for (String w : weeks) {
            if (!w.matches("[0-6]")) {
                throw new Call.Refused("1", "营业日不正确");
            }
        }
        JsonArray periods = periods(c.str("yy_peitime"), "请添加营业时间段");
        JsonObject shop = state.obj("shop");
        shop.add("yy_weeks", Call.strings(weeks));
        shop.add("yy_peitime", periods);
        return ok("设置成功", null);
    }

    private JsonObject updateDeliveryTime(Call c) {
        String type = c.str("pstime_type");
        JsonObject shop = state.obj("shop");
        if ("0".equals(type)) {
            shop.add("ps_time", periods(c.str("ps_time"), "请添加配送时间段"));
        } else if (!"1".equals(type)) {
            throw new Call.Refused("1", "配送时间类型不正确");
        }
        shop.addProperty("pstime_type", type);
        return ok("设置成功", null);
    }

    private JsonObject updateSendTime(Call c) {
        state.obj("shop").add("yy_peitime", periods(c.str("yy_peitime"), "请至少保留一个时间段"));
        return ok("设置成功", null);
    }

    /** "08:00-12:00,14:00-20:00" -> [{stime, ltime}]，开始须早于结束 */
    private static JsonArray periods(String text, String emptyMessage) {
        JsonArray out = new JsonArray();
        for (String part : text.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            String[] se = part.trim().split("-");
            if (se.length != 2 || minutes(se[0]) < 0 || minutes(se[1]) < 0) {
                throw new Call.Refused("1", "时间段格式不正确：" + part);
            }
            if (minutes(se[0]) >= minutes(se[1])) {
                throw new Call.Refused("1", "开始时间须早于结束时间");
            }
            out.add(obj("stime", se[0], "ltime", se[1]));
        }
        if (out.size() == 0) {
            throw new Call.Refused("1", emptyMessage);
        }
        return out;
    }

    /** "08:30" -> 510，格式不对时为 -1 */
    static int minutes(String hhmm) {
        if (hhmm == null || !hhmm.matches("\\d{1,2}:\\d{2}")) {
            return -1;
        }
        String[] p = hhmm.split(":");
        int h = Integer.parseInt(p[0]);
        int m = Integer.parseInt(p[1]);
        return h > 24 || m > 59 || (h == 24 && m > 0) ? -1 : h * 60 + m;
    }

    /** 半小时一档的时间选项；传 stime 时只列其后的，传 ltime 时只列其前的 */
    private JsonObject timeOptions(Call c) {
        int after = c.str("stime").isEmpty() ? -1 : c.integer("stime", -1);
        int before = c.str("ltime").isEmpty() ? 24 * 60 + 1 : c.integer("ltime", 24 * 60 + 1);
        JsonArray out = new JsonArray();
        for (int m = 0; m <= 24 * 60; m += 30) {
            if (m > after && m < before) {
                out.add(obj("time", m, "strtime", String.format("%02d:%02d", m / 60, m % 60)));
            }
        }
        return ok(out);
    }

    // ---- 相册 ----

    private JsonObject albumItems(Call c) {
        String type = c.need("type", "相册类型不能为空");
        JsonArray items = new JsonArray();
        for (JsonElement e : state.list("album")) {
            if (type.equals(s(e.getAsJsonObject(), "type"))) {
                items.add(e);
            }
        }
        return ok(obj("items", items));
    }

    private JsonObject albumUpload(Call c) {
        String type = c.need("type", "相册类型不能为空");
        Form.Upload photo = firstFile(c, "请选择照片");
        JsonObject row = obj("photo_id", state.nextId("photo_id", "album"), "type", type, "photo", state.keep(photo),
                "dateline", State.now());
        state.list("album").add(row);
        return ok("上传成功", row);
    }

    private JsonObject albumDelete(Call c) {
        List<String> ids = c.ids("photo_id");
        if (ids.isEmpty()) {
            throw new Call.Refused("1", "没有选中需要删除的照片");
        }
        for (String id : ids) {
            state.remove("album", "photo_id", id);
        }
        return ok("删除成功", null);
    }

    private static Form.Upload firstFile(Call c, String missing) {
        if (c.form.files.isEmpty()) {
            throw new Call.Refused("1", missing);
        }
        return c.form.files.values().iterator().next();
    }

    // ---- 资金 ----

    private JsonObject moneyLog(Call c) {
        List<JsonObject> logs = Call.rows(state.list("money_logs"));
        logs.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "dateline"))).reversed());
        return ok(obj("money", s(state.obj("money"), "balance"), "items", Call.page(logs, c.page()), "total_count", logs.size()));
    }

    private JsonObject moneyLogDetail(Call c) {
        JsonObject log = state.find("money_logs", "log_id", c.need("log_id", "缺少流水编号"), "流水不存在");
        return ok(obj("log", log));
    }

    /** 大于 0 的金额参数 */
    private static double amount(Call c, String key, String missing, String wrong) {
        double amount;
        try {
            amount = Double.parseDouble(c.need(key, missing));
        } catch (NumberFormatException e) {
            throw new Call.Refused("1", wrong);
        }
        if (amount <= 0) {
            throw new Call.Refused("1", wrong);
        }
        return amount;
    }

    private JsonObject withdraw(Call c) {
        double amount = amount(c, "money", "请输入提现金额", "请输入正确的提现金额");
        JsonObject bank = state.obj("bank");
        if (s(bank, "account_number").isEmpty()) {
            throw new Call.Refused("1", "请先设置提现账户");
        }
        if (!s(c.account, "passwd").equals(c.need("passwd", "请输入密码"))) {
            throw new Call.Refused("1", "密码错误");
        }
        JsonObject money = state.obj("money");
        double balance = Call.num(money, "balance");
        if (amount > balance) {
            throw new Call.Refused("1", "余额不足");
        }
        money.addProperty("balance", Call.money(balance - amount));
        String number = s(bank, "account_number");
        state.list("money_logs").add(obj("log_id", state.nextId("log_id", "money_logs"), "money", Call.money(-amount),
                "intro", "提现到" + s(bank, "account_type") + "(" + number.substring(Math.max(0, number.length() - 4)) + ")",
                "dateline", State.now()));
        return ok("提现申请已提交", null);
    }

    private JsonObject setBank(Call c) {
        String type = c.need("account_type", "请选择银行");
        String name = c.need("account_name", "请填写开户名");
        String number = c.need("account_number", "请填写账号");
        if (!number.matches("\\d{8,30}")) {
            throw new Call.Refused("1", "账号格式不正确");
        }
        boolean known = false;
        for (JsonElement e : state.list("bank_list")) {
            known |= e.getAsString().equals(type);
        }
        if (!known) {
            throw new Call.Refused("1", "不支持的银行");
        }
        state.root.add("bank", obj("account_type", type, "account_name", name, "account_number", number));
        return ok("设置成功", null);
    }

    // ---- 消息 ----

    private JsonObject msgItems(Call c) {
        String type = c.need("type", "缺少消息类型");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Call.rows(state.list("messages"))) {
            if (type.equals(s(m, "type"))) {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "dateline"))).reversed());
        JsonObject data = unreadCounts();
        data.add("items", Call.page(rows, c.page()));
        return ok(data);
    }

    private JsonObject unreadCounts() {
        int[] counts = new int[5];
        for (JsonObject m : Call.rows(state.list("messages"))) {
            if ("0".equals(s(m, "is_read"))) {
                counts[Integer.parseInt(s(m, "type"))]++;
            }
        }
        return obj("odrmsg_count", counts[1], "pijmsg_count", counts[2], "tsumsg_count", counts[3], "sysmsg_count", counts[4]);
    }

    private JsonObject msgRead(Call c) {
        if ("1".equals(c.str("is_all"))) {
            String type = c.need("type", "缺少消息类型");
            for (JsonObject m : Call.rows(state.list("messages"))) {
                if (type.equals(s(m, "type"))) {
                    m.addProperty("is_read", "1");
                }
            }
        } else {
            state.find("messages", "msg_id", c.need("msg_id", "缺少消息编号"), "消息不存在").addProperty("is_read", "1");
        }
        return ok("已读", unreadCounts());
    }

    private JsonObject chatList(Call c) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject m : Call.rows(state.list("chats"))) {
            if (!"0".equals(s(m, "type"))) {
                latest.put(s(m, "order_id"), m);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : latest.values()) {
            JsonObject order = state.findOrNull("orders", "order_id", s(m, "order_id"));
            JsonObject content = m.getAsJsonObject("content");
            String text = "2".equals(s(content, "msg_type")) ? "[图片]" : "3".equals(s(content, "msg_type")) ? "[语音]" : s(content, "content");
            rows.add(obj("order_id", s(m, "order_id"), "shop_title", order == null ? "顾客" : "#" + s(order, "day_num") + " " + s(order, "contact"),
                    "shop_logo", order == null ? "" : s(order, "face"), "content_format", text,
                    "dateline", s(m, "dateline"), "dateline_label", timeLabel(s(m, "dateline"))));
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "dateline"))).reversed());
        return ok(obj("total_count", rows.size(), "items", Call.page(rows, c.page())));
    }

    private JsonObject chatOrder(Call c) {
        return state.find("orders", "order_id", c.need("order_id", "缺少订单号"), "订单不存在");
    }

    private JsonObject chatPersons(Call c) {
        JsonObject order = chatOrder(c);
        JsonObject staff = order.getAsJsonObject("staff");
        return ok(obj("items", obj("kefu_mobile", s(state.obj("shop"), "kefu_phone"),
                "staff", obj("staff_id", staff == null ? "0" : s(staff, "staff_id"), "face", staff == null ? "" : s(staff, "face")),
                "member", obj("face", s(order, "face")))));
    }

    private JsonObject chatItems(Call c) {
        String orderId = chatOrder(c).get("order_id").getAsString();
        int limit = Math.max(1, c.integer("limit", 10));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Call.rows(state.list("chats"))) {
            if (orderId.equals(s(m, "order_id"))) {
                JsonObject row = m.deepCopy();
                row.addProperty("dateline_label", timeLabel(s(m, "dateline")));
                rows.add(row);
            }
        }
        // 第 1 页是最新的 limit 条，按时间先后排列
        int end = Math.max(0, rows.size() - (c.page() - 1) * limit);
        int start = Math.max(0, end - limit);
        JsonArray items = new JsonArray();
        for (JsonObject row : rows.subList(start, end)) {
            items.add(row);
        }
        return ok(obj("items", items));
    }

    private JsonObject sendChat(Call c, String msgType, String content, String voiceLength) {
        JsonObject order = chatOrder(c);
        if ("-1".equals(s(order, "order_status")) || "8".equals(s(order, "order_status"))) {
            throw new Call.Refused("1", "订单已结束，不能再发送消息");
        }
        JsonObject msg = obj("msg_id", state.nextId("msg_id", "chats"), "order_id", s(order, "order_id"), "type", "1",
                "headimg", s(state.obj("shop"), "logo"), "dateline", State.now(), "order_from", "waimai",
                "content", obj("msg_type", msgType, "content", content, "voice_length", voiceLength));
        state.list("chats").add(msg);
        return ok("发送成功", null);
    }

    private JsonObject phrases(Call c) {
        JsonArray items = new JsonArray();
        for (JsonObject p : Call.rows(state.list("phrases"))) {
            JsonObject row = p.deepCopy();
            row.addProperty("dateline_label", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(s(p, "dateline")) * 1000)));
            items.add(row);
        }
        return ok(obj("items", items));
    }

    private JsonObject phraseCreate(Call c) {
        String content = c.need("content", "请输入快捷回复内容");
        if (content.length() > 50) {
            throw new Call.Refused("1", "快捷回复不能超过50字");
        }
        state.list("phrases").add(obj("phrase_id", state.nextId("phrase_id", "phrases"), "content", content, "dateline", State.now()));
        return ok("添加成功", null);
    }

    static String timeLabel(String dateline) {
        long t = Long.parseLong(dateline);
        String pattern = t >= startOfToday() ? "HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern).format(new Date(t * 1000));
    }

    // ---- 云打印 ----

    private JsonObject printerStatus(Call c) {
        JsonObject printer = state.find("printers", "plat_id", c.need("plat_id", "缺少打印机编号"), "打印机不存在");
        String status = c.str("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new Call.Refused("1", "状态不正确");
        }
        printer.addProperty("status", status);
        if (!c.str("num").isEmpty()) {
            int num = c.integer("num", 0);
            if (num < 1 || num > 5) {
                throw new Call.Refused("1", "打印份数须在1到5之间");
            }
            printer.addProperty("num", String.valueOf(num));
        }
        return ok("设置成功", null);
    }

    private JsonObject printOrder(Call c) {
        JsonObject printer = state.find("printers", "plat_id", c.need("plat_id", "缺少打印机编号"), "打印机不存在");
        String orderId = c.need("order_id", "缺少订单号");
        if (state.findOrNull("orders", "order_id", orderId) == null && state.findOrNull("dinein_orders", "order_id", orderId) == null) {
            throw new Call.Refused("1", "订单不存在");
        }
        if (!"1".equals(s(printer, "status"))) {
            throw new Call.Refused("1", "打印机未开启");
        }
        int num = Math.max(1, c.integer("num", 1));
        state.list("print_jobs").add(obj("plat_id", s(printer, "plat_id"), "order_id", orderId, "num", num, "dateline", State.now()));
        return ok("已发送到" + s(printer, "title"), null);
    }

    // ---- 地址 ----

    private JsonObject addressSave(Call c, String listName, boolean edit) {
        JsonObject row = edit ? state.find(listName, "addr_id", c.need("addr_id", "缺少地址编号"), "地址不存在") : new JsonObject();
        String contact = c.need("contact", "请填写联系人");
        // 自提地址的编辑行没有电话一栏（SetAddressViewModel 也不要求电话）
        String mobile = "ziti_addrs".equals(listName) ? c.str("mobile") : c.need("mobile", "请填写联系电话");
        if (!mobile.isEmpty() && !mobile.matches("[0-9-]{7,13}")) {
            throw new Call.Refused("1", "联系电话格式不正确");
        }
        String addr = c.need("addr", "请选择地址");
        if (!edit) {
            row.addProperty("addr_id", state.nextId("addr_id", listName));
            state.list(listName).add(row);
        }
        row.addProperty("contact", contact);
        row.addProperty("mobile", mobile);
        row.addProperty("addr", addr);
        row.addProperty("house", c.str("house"));
        row.addProperty("lat", c.str("lat"));
        row.addProperty("lng", c.str("lng"));
        return ok(edit ? "修改成功" : "添加成功", row);
    }

    private JsonObject addressDelete(Call c, String listName) {
        if (!state.remove(listName, "addr_id", c.need("addr_id", "缺少地址编号"))) {
            throw new Call.Refused("1", "地址不存在");
        }
        return ok("删除成功", null);
    }

    // ---- 在线支付 ----

    /**
     * 网页发起的支付：按 code 与 amount 记一笔未付的订单，回复签好名的支付宝订单串，由 app 调起支付宝。
     * 付款成功要由支付宝通知服务端，这里收不到，订单一直未付。
     */
    private JsonObject payment(Call c) {
        String code = c.need("code", "缺少支付项目");
        double amount = amount(c, "amount", "请输入支付金额", "支付金额不正确");
        String tradeNo = state.nextId("trade_no", "payments");
        state.list("payments").add(obj("trade_no", tradeNo, "code", code, "amount", Call.money(amount), "paid", "0", "dateline", State.now()));
        JsonObject alipay = state.obj("alipay");
        String signstr = "partner=\"" + s(alipay, "partner") + "\"&seller_id=\"" + s(alipay, "seller_id") + "\"&out_trade_no=\"" + tradeNo
                + "\"&subject=\"" + code + "\"&body=\"" + s(state.obj("shop"), "title") + "\"&total_fee=\"" + Call.money(amount)
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        return ok(obj("signstr", signstr, "sign", sign(signstr)));
    }

    /** 用本服务自己的 RSA 密钥（启动后第一次支付时生成）签名，URL 编码的 Base64 */
    private String sign(String text) {
        try {
            if (payKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                payKey = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(payKey.getPrivate());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), "UTF-8");
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- 其他 ----

    private JsonObject lives(Call c) {
        JsonObject reply = Call.okTop("操作成功", "items", Call.page(Call.rows(state.list("lives")), c.page()));
        reply.addProperty("kefu_phone", s(state.obj("shop"), "kefu_phone"));
        return reply;
    }

    private JsonObject memberOrders(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fan : Call.rows(state.list("fans"))) {
            if (Call.num(fan, "count_order") > 0) {
                rows.add(fan);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> Call.num(o, "count_order")).reversed());
        return ok(obj("items", Call.page(rows, c.page())));
    }
}
