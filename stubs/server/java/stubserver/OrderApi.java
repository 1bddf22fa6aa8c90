// Stand-in for the merchant backend (api.php, not available here): takeaway orders and their actions
// (accept, cancel, deliver, meal ready, refunds, reminders, pickup codes), reservations, dine-in orders,
// self-dispatched ("own") orders, order history and customer reviews.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.Call.money;
import static stubserver.Call.num;
import static stubserver.Call.obj;
import static stubserver.Call.ok;
import static stubserver.Call.s;

class OrderApi {
    /** 平台服务费比例（预计收入 = 实付 - 服务费） */
    private static final double SERVICE_RATE = 0.08;
    private static final String GREY = "#333333";
    private static final String RED = "#FF4D4F";
    private final State state;

    OrderApi(State state) {
        this.state = state;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("biz/waimai/order/items", this::orderItems);
        routes.put("biz/waimai/order/yuding", this::reservations);
        routes.put("biz/waimai/order/detail", c -> ok(orderDetail(order(c))));
        routes.put("biz/waimai/order/jiedan", this::accept);
        routes.put("biz/waimai/order/cancel", this::cancel);
        routes.put("biz/waimai/order/pei", this::startDelivery);
        routes.put("biz/v3/waimai/order/qiang", this::startDelivery);
        routes.put("biz/waimai/order/delivered", this::delivered);
        routes.put("biz/waimai/order/apply_delivery", this::applyDelivery);
        routes.put("biz/waimai/order/chucan", this::mealReady);
        routes.put("biz/waimai/order/refund", this::refundAgree);
        routes.put("biz/waimai/order/refund_refused", this::refundRefuse);
        routes.put("biz/waimai/order/part_refund", this::partRefund);
        routes.put("biz/waimai/order/cui_reply", this::replyReminder);
        routes.put("biz/waimai/app/config", c -> ok(obj("refuse", state.list("refuse_reasons"))));
        routes.put("biz/quan/get", this::codeLookup);
        routes.put("biz/quan/set", this::codeConfirm);

        routes.put("biz/dinein/order/items", this::dineinItems);
        routes.put("biz/dinein/order/detail", c -> ok(dinein(dineinOrder(c))));
        routes.put("biz/dinein/order/jiedan", this::dineinAccept);
        routes.put("biz/dinein/order/setpay", this::dineinPaid);
        routes.put("biz/dinein/order/cancel", this::dineinCancel);

        routes.put("biz/other/order/items", this::otherItems);
        routes.put("biz/other/order/detail", c -> ok(other(otherOrder(c))));
        routes.put("biz/other/order/intro", c -> Call.okTop("操作成功", "items", state.list("marks")));
        routes.put("biz/other/order/get_minpei", c -> ok(obj("min_pei", s(state.obj("shop"), "min_pei"))));
        routes.put("biz/other/order/fadan", this::dispatchCreate);
        routes.put("biz/other/order/jiedan", c -> otherStep(c, "0", "2", "接单成功"));
        routes.put("biz/other/order/cancel", this::otherCancel);
        routes.put("biz/other/order/setpei", this::otherApplyDelivery);
        routes.put("biz/other/order/cancelpei", this::otherCancelDelivery);
        routes.put("biz/other/order/setconfirm", this::otherConfirm);
        routes.put("biz/other/order/addtip", this::otherAddTip);
        routes.put("biz/other/order/agree", this::otherRefundAgree);
        routes.put("biz/other/order/refuse", this::otherRefundRefuse);

        routes.put("biz/order/items", this::history);

        routes.put("biz/waimai/comment/items", this::comments);
        routes.put("biz/waimai/comment/detail", c -> ok(comment(c)));
        routes.put("biz/waimai/comment/reply", this::commentReply);
    }

    // ---- 外卖订单：查询 ----

    private JsonObject order(Call c) {
        return state.find("orders", "order_id", c.need("order_id", "缺少订单号"), "订单不存在");
    }

    private static String status(JsonObject o) {
        return s(o, "order_status");
    }

    private static boolean ziti(JsonObject o) {
        return "3".equals(s(o, "pei_type"));
    }

    private static boolean refundAsked(JsonObject o) {
        return "1".equals(s(o, "refund_status"));
    }

    private static boolean reminded(JsonObject o) {
        return num(o, "cui_count") > 0 && ("2".equals(status(o)) || "3".equals(status(o)));
    }

    private static boolean reservation(JsonObject o) {
        return !"0".equals(s(o, "pei_time")) && !s(o, "pei_time").isEmpty();
    }

    /** 列表页签：1 待接单 2 待配送 3 待自提 4 催单 5 退款中 6 进行中 7 已完成 8 已取消 */
    private static boolean inTab(JsonObject o, int tab) {
        String st = status(o);
        switch (tab) {
            case 1:
                return "0".equals(st);
            case 2:
                return !ziti(o) && ("2".equals(st) || "3".equals(st)) && !refundAsked(o);
            case 3:
                return ziti(o) && "2".equals(st) && !refundAsked(o);
            case 4:
                return reminded(o);
            case 5:
                return refundAsked(o);
            case 6:
                return "2".equals(st) || "3".equals(st);
            case 7:
                return "8".equals(st);
            case 8:
                return "-1".equals(st);
            default:
                return false;
        }
    }

    private JsonObject countObj() {
        int[] n = new int[6];
        int yuding = 0;
        for (JsonObject o : Call.rows(state.list("orders"))) {
            for (int tab = 1; tab <= 5; tab++) {
                if (inTab(o, tab)) {
                    n[tab]++;
                }
            }
            if (reservation(o) && ("0".equals(status(o)) || "2".equals(status(o)))) {
                yuding++;
            }
        }
        return obj("wait_jiedan", n[1], "wait_pei", n[2], "wait_ziti", n[3], "cui", n[4], "refund", n[5], "yuding", yuding);
    }

    private JsonObject orderItems(Call c) {
        int tab = c.integer("status", 1);
        String date = c.str("date");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Call.rows(state.list("orders"))) {
            if (inTab(o, tab) && (date.isEmpty() || sameDay(s(o, "dateline"), date))) {
                rows.add(orderRow(o));
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "dateline"))).reversed());
        return ok(obj("items", Call.page(rows, c.page()), "count_obj", countObj(), "total_count", rows.size()));
    }

    /** 预订单：status 1 为一小时内即将到时；date 为送达日期 */
    private JsonObject reservations(Call c) {
        boolean soon = c.integer("status", 0) == 1;
        String date = c.str("date");
        long now = State.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Call.rows(state.list("orders"))) {
            if (!reservation(o) || !("0".equals(status(o)) || "2".equals(status(o)) || "3".equals(status(o)))) {
                continue;
            }
            long peiTime = Long.parseLong(s(o, "pei_time"));
            if (soon && peiTime - now > 3600) {
                continue;
            }
            if (!date.isEmpty() && !sameDay(s(o, "pei_time"), date)) {
                continue;
            }
            rows.add(orderRow(o));
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "pei_time"))));
        return ok(obj("items", Call.page(rows, c.page()), "count_obj", countObj(), "total_count", rows.size()));
    }

    private static boolean sameDay(String dateline, String date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(dateline) * 1000)).equals(date);
    }

    private static String label(JsonObject o) {
        if (refundAsked(o)) {
            return "用户申请退款";
        }
        switch (status(o)) {
            case "0":
                return "待接单";
            case "2":
                if (ziti(o)) {
                    return "待自提";
                }
                if ("0".equals(s(o, "pei_type"))) {
                    return "1".equals(s(o, "chucan")) ? "已出餐，待配送" : "已接单，待配送";
                }
                return "1".equals(s(o, "apply_delivery")) ? "骑手已接单，待出餐" : "已接单";
            case "3":
                return "配送中";
            case "8":
                return "已完成";
            case "-1":
                return "2".equals(s(o, "refund_status")) ? "已退款" : "已取消";
            default:
                return "";
        }
    }

    private static JsonObject buttons(JsonObject o, boolean commentReplied) {
        JsonObject b = new JsonObject();
        if (refundAsked(o)) {
            b.addProperty("agree", "1");
            b.addProperty("refuse", "1");
            return b;
        }
        String st = status(o);
        if ("0".equals(st)) {
            b.addProperty("jiedan", "1");
            b.addProperty("cancel", "1");
        } else if ("2".equals(st)) {
            if (ziti(o)) {
                b.addProperty("setSpend", "1");
            } else if ("0".equals(s(o, "pei_type"))) {
                if (!"1".equals(s(o, "chucan"))) {
                    b.addProperty("chucan", "1");
                }
                b.addProperty("setpei", "1");
            } else if (!"1".equals(s(o, "apply_delivery"))) {
                b.addProperty("makeProduct", "1");
            } else {
                b.addProperty("chucan", "1");
            }
        } else if ("3".equals(st)) {
            b.addProperty("delivered", "1");
        } else if ("8".equals(st) && !s(o, "comment_id").isEmpty()) {
            b.addProperty(commentReplied ? "seeComment" : "replyComment", "1");
        }
        if (reminded(o)) {
            b.addProperty("replyCui", "1");
        }
        return b;
    }

    /** 列表一行：原样字段加上状态文字、按钮、收入等算出来的字段 */
    private JsonObject orderRow(JsonObject o) {
        JsonObject row = o.deepCopy();
        row.addProperty("from", "waimai");
        row.addProperty("order_status_label", label(o));
        JsonObject comment = state.findOrNull("comments", "comment_id", s(o, "comment_id"));
        row.add("show_btn", buttons(o, comment != null && !s(comment, "reply").isEmpty()));
        row.addProperty("pei_time_label", peiTimeLabel(o));
        row.addProperty("product_number", String.valueOf(productCount(o)));
        if (!("2".equals(status(o)) || "3".equals(status(o)) || "8".equals(status(o)))) {
            // 与 partRefund 的校验一致：未接单、已取消的订单不能单品退款
            for (JsonObject p : products(row)) {
                p.addProperty("part_refund", "0");
            }
        }
        if (!row.has("staff")) {
            row.add("staff", obj("staff_id", "0", "name", "", "mobile", ""));
        }
        // 回复催单的时间，未回复为 0（旧版订单列表按它显示“已回复”）
        row.addProperty("reply_time", o.has("reply_time") ? s(o, "reply_time") : "0");
        if (refundAsked(o)) {
            row.add("refund_info", obj("reflect", s(o, "refund_reason"), "dateline", s(o, "refund_time")));
        }
        if (!s(o, "comment_id").isEmpty()) {
            row.add("comment_info", obj("comment_id", s(o, "comment_id")));
        }
        double goods = goodsTotal(o);
        double discount = 0;
        for (JsonElement e : list(o, "youhui")) {
            discount += num(e.getAsJsonObject(), "amount");
        }
        double paid = num(o, "amount");
        double fee = Math.round(goods * SERVICE_RATE * 100) / 100.0;
        double income = paid - fee;
        row.addProperty("yuji_price", money(income));
        JsonArray info = new JsonArray();
        info.add(group(item("商品小计", money(goods), GREY), item("包装费", money(num(o, "package_price")), GREY),
                item("配送费", money(num(o, "freight")), GREY)));
        info.add(group(item("商家优惠", "-" + money(discount), RED)));
        info.add(group(item("用户实付", money(paid), GREY), item("平台服务费", "-" + money(fee), RED),
                item("预计收入", money(income), GREY)));
        row.add("yuji_info", info);
        row.add("infos", info);
        // 小票打印用
        row.addProperty("shop_title", s(state.obj("shop"), "title"));
        row.addProperty("order_youhui", money(discount));
        row.addProperty("first_youhui", "0.00");
        row.addProperty("hongbao", "0.00");
        row.addProperty("coupon", "0.00");
        row.addProperty("log_link", Call.BASE + "/webview/order/log?order_id=" + s(o, "order_id"));
        return row;
    }

    private JsonObject orderDetail(JsonObject o) {
        JsonObject row = orderRow(o);
        row.add("logs", logs(o));
        return row;
    }

    /** 订单日志：用户下单，及其后的每一步 */
    private static JsonArray logs(JsonObject o) {
        JsonArray logs = new JsonArray();
        logs.add(obj("log", "用户下单", "dateline", s(o, "dateline")));
        if (o.has("logs")) {
            logs.addAll(o.getAsJsonArray("logs"));
        }
        return logs;
    }

    /** 订单日志网页（log_link）的各行“时间 内容”，外卖或堂食订单；没有这个订单时为 null */
    List<String> logLines(String orderId) {
        JsonObject o = state.findOrNull("orders", "order_id", orderId);
        o = o != null ? o : state.findOrNull("dinein_orders", "order_id", orderId);
        if (o == null) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        for (JsonObject log : Call.rows(logs(o))) {
            lines.add(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(s(log, "dateline")) * 1000)) + " " + s(log, "log"));
        }
        return lines;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray group(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) {
            a.add(i);
        }
        return a;
    }

    private static JsonObject item(String key, String val, String color) {
        return obj("key", key, "val", val, "colorStr", color);
    }

    private static double goodsTotal(JsonObject o) {
        double total = 0;
        for (JsonObject p : products(o)) {
            total += num(p, "product_prices");
        }
        return total;
    }

    private static int productCount(JsonObject o) {
        int n = 0;
        for (JsonObject p : products(o)) {
            n += (int) num(p, "product_number");
        }
        return n;
    }

    private static List<JsonObject> products(JsonObject o) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray baskets = o.getAsJsonArray("products");
        if (baskets != null) {
            for (JsonElement b : baskets) {
                list.addAll(Call.rows(b.getAsJsonObject().getAsJsonArray("product")));
            }
        }
        return list;
    }

    private static String peiTimeLabel(JsonObject o) {
        if (ziti(o)) {
            return reservation(o) ? new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong(s(o, "pei_time")) * 1000)) + " 自提" : "尽快自提";
        }
        if (!reservation(o)) {
            return "立即送达";
        }
        return "预计" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong(s(o, "pei_time")) * 1000)) + "送达";
    }

    private static void log(JsonObject o, String text) {
        if (!o.has("logs")) {
            o.add("logs", new JsonArray());
        }
        o.getAsJsonArray("logs").add(obj("log", text, "dateline", State.now()));
    }

    // ---- 外卖订单：操作 ----

    private static void require(boolean ok, String message) {
        if (!ok) {
            throw new Call.Refused("1", message);
        }
    }

    private JsonObject accept(Call c) {
        JsonObject o = order(c);
        require("0".equals(status(o)), "订单当前状态不能接单");
        o.addProperty("order_status", "2");
        log(o, "商家已接单");
        return ok("接单成功", null);
    }

    private JsonObject cancel(Call c) {
        JsonObject o = order(c);
        require(!refundAsked(o), "用户已申请退款，请先处理退款");
        require("0".equals(status(o)) || ("2".equals(status(o)) && !"1".equals(s(o, "apply_delivery"))), "订单当前状态不能取消");
        o.addProperty("order_status", "-1");
        o.addProperty("cancel_reason", c.str("reason"));
        log(o, "商家取消订单" + (c.str("reason").isEmpty() ? "" : "：" + c.str("reason")));
        return ok("订单已取消", null);
    }

    private JsonObject startDelivery(Call c) {
        JsonObject o = order(c);
        require("2".equals(status(o)) && "0".equals(s(o, "pei_type")) && !refundAsked(o), "订单当前状态不能开始配送");
        o.addProperty("order_status", "3");
        o.add("staff", state.obj("shop").getAsJsonObject("courier").deepCopy());
        log(o, "商家开始配送");
        return ok("开始配送", null);
    }

    private JsonObject delivered(Call c) {
        JsonObject o = order(c);
        require("3".equals(status(o)) && !refundAsked(o), "订单当前状态不能确认送达");
        o.addProperty("order_status", "8");
        log(o, "订单已送达");
        return ok("配送完成", null);
    }

    private JsonObject applyDelivery(Call c) {
        JsonObject o = order(c);
        require("2".equals(status(o)) && !ziti(o) && !"0".equals(s(o, "pei_type")), "该订单不需要申请骑手");
        require(!"1".equals(s(o, "apply_delivery")), "已申请骑手，请勿重复申请");
        o.addProperty("apply_delivery", "1");
        o.add("staff", state.list("riders").get(0).deepCopy());
        log(o, "骑手已接单");
        return ok("已通知骑手", null);
    }

    private JsonObject mealReady(Call c) {
        JsonObject o = order(c);
        require("2".equals(status(o)) && !ziti(o) && !refundAsked(o), "订单当前状态不能出餐");
        require(!"1".equals(s(o, "chucan")), "已出餐，请勿重复提交");
        String photo = c.str("photo");
        require(!"1".equals(s(o, "is_chucan_photo")) || !photo.isEmpty(), "请上传出餐照片");
        boolean platform = !"0".equals(s(o, "pei_type"));
        require(!platform || "1".equals(s(o, "apply_delivery")), "请先申请骑手");
        o.addProperty("chucan", "1");
        o.addProperty("chucan_photo", photo);
        if (platform) {
            o.addProperty("order_status", "3");
        }
        log(o, "商家已出餐");
        return ok("出餐成功", null);
    }

    private JsonObject refundAgree(Call c) {
        JsonObject o = order(c);
        require(refundAsked(o), "该订单没有待处理的退款申请");
        o.addProperty("refund_status", "2");
        o.addProperty("order_status", "-1");
        o.addProperty("refund_reply", c.str("reply"));
        log(o, "商家同意退款");
        return ok("退款成功", null);
    }

    private JsonObject refundRefuse(Call c) {
        JsonObject o = order(c);
        require(refundAsked(o), "该订单没有待处理的退款申请");
        String reply = c.need("reply", "请填写拒绝理由");
        o.addProperty("refund_status", "-1");
        o.addProperty("refund_reply", reply);
        log(o, "商家拒绝退款：" + reply);
        return ok("已拒绝退款", null);
    }

    private JsonObject partRefund(Call c) {
        JsonObject o = order(c);
        require("2".equals(status(o)) || "3".equals(status(o)) || "8".equals(status(o)), "订单当前状态不能退款");
        String pid = c.need("pid", "请选择退款商品");
        int n = c.integer("num", 0);
        for (JsonObject p : products(o)) {
            if (pid.equals(s(p, "pid"))) {
                require("0".equals(s(p, "refund_status")) && "1".equals(s(p, "part_refund")), "该商品不能退款");
                int number = (int) num(p, "product_number");
                require(n >= 1 && n <= number, "退款数量须在1到" + number + "之间");
                double amount = num(p, "product_prices") / number * n;
                p.addProperty("refund_status", "1");
                p.addProperty("refund_number", String.valueOf(n));
                p.addProperty("refund_amount", money(amount));
                o.addProperty("amount", money(num(o, "amount") - amount));
                log(o, "商品" + s(p, "product_name") + "退款" + n + s(p, "unit"));
                return ok("退款成功", null);
            }
        }
        throw new Call.Refused("1", "商品不存在");
    }

    private JsonObject replyReminder(Call c) {
        JsonObject o = order(c);
        require(reminded(o), "该订单没有催单");
        String reply = c.need("reply", "请输入回复内容");
        o.addProperty("cui_count", "0");
        o.addProperty("cui_reply", reply);
        o.addProperty("reply_time", String.valueOf(State.now()));
        log(o, "商家回复催单：" + reply);
        return ok("回复成功", null);
    }

    private JsonObject codeOrder(Call c) {
        String code = c.need("code", "核销码不能为空");
        for (JsonObject o : Call.rows(state.list("orders"))) {
            if (code.equals(s(o, "spend_number")) && ziti(o)) {
                require(!"8".equals(status(o)), "该核销码已使用");
                require("2".equals(status(o)) && !refundAsked(o), "订单当前状态不能核销");
                return o;
            }
        }
        throw new Call.Refused("1", "核销码不存在");
    }

    private JsonObject codeLookup(Call c) {
        JsonObject o = codeOrder(c);
        JsonArray freight = new JsonArray();
        freight.add(obj("title", "包装费", "amount", s(o, "package_price")));
        for (JsonElement e : list(o, "youhui")) {
            freight.add(obj("title", s(e.getAsJsonObject(), "title"), "amount", "-" + s(e.getAsJsonObject(), "amount")));
        }
        JsonObject order = obj("order_id", s(o, "order_id"), "dateline", s(o, "dateline"), "spend_number", s(o, "spend_number"),
                "contact", s(o, "contact"), "mobile", s(o, "mobile"), "intro", s(o, "intro"), "freightInfo", freight,
                "total_price", money(goodsTotal(o) + num(o, "package_price")), "amount", s(o, "amount"));
        return ok(obj("order", order, "products", o.get("products")));
    }

    private JsonObject codeConfirm(Call c) {
        JsonObject o = codeOrder(c);
        o.addProperty("order_status", "8");
        log(o, "自提核销");
        return ok("核销成功", null);
    }

    // ---- 堂食 ----

    private JsonObject dineinOrder(Call c) {
        return state.find("dinein_orders", "order_id", c.need("order_id", "缺少订单号"), "订单不存在");
    }

    private static String dineinLabel(JsonObject o) {
        switch (status(o)) {
            case "0":
                return "待接单";
            case "1":
                return "待支付";
            case "8":
                return "已完成";
            default:
                return "已取消";
        }
    }

    private JsonObject dinein(JsonObject o) {
        JsonObject row = o.deepCopy();
        row.addProperty("from", "dinein");
        row.addProperty("order_status_label", dineinLabel(o));
        JsonObject btn = new JsonObject();
        if ("0".equals(status(o))) {
            btn.addProperty("jie", "1");
            btn.addProperty("cancel", "1");
        } else if ("1".equals(status(o)) && "0".equals(s(o, "pay_status"))) {
            btn.addProperty("pay", "1");
            btn.addProperty("cancel", "1");
        }
        row.add("show_btn", btn);
        double paid = num(o, "amount");
        double fee = Math.round(paid * SERVICE_RATE * 100) / 100.0;
        row.addProperty("yuji_price", money(paid - fee));
        JsonArray info = new JsonArray();
        info.add(group(item("商品小计", money(goodsTotal(o)), GREY)));
        info.add(group(item("用户实付", money(paid), GREY), item("平台服务费", "-" + money(fee), RED),
                item("预计收入", money(paid - fee), GREY)));
        row.add("yuji_info", info);
        row.addProperty("log_link", Call.BASE + "/webview/order/log?order_id=" + s(o, "order_id"));
        return row;
    }

    /** 1 待接单 2 待支付 3 已支付 */
    private JsonObject dineinItems(Call c) {
        int tab = c.integer("status", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Call.rows(state.list("dinein_orders"))) {
            boolean in = tab == 1 ? "0".equals(status(o))
                    : tab == 2 ? "1".equals(status(o)) && "0".equals(s(o, "pay_status"))
                    : "1".equals(s(o, "pay_status")) && !"-1".equals(status(o));
            if (in) {
                rows.add(dinein(o));
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "dateline"))).reversed());
        return ok(obj("items", Call.page(rows, c.page())));
    }

    private JsonObject dineinAccept(Call c) {
        JsonObject o = dineinOrder(c);
        require("0".equals(status(o)), "订单当前状态不能接单");
        o.addProperty("order_status", "1");
        return ok("接单成功", null);
    }

    private JsonObject dineinPaid(Call c) {
        JsonObject o = dineinOrder(c);
        require("1".equals(status(o)) && "0".equals(s(o, "pay_status")), "订单当前状态不能确认支付");
        o.addProperty("pay_status", "1");
        o.addProperty("order_status", "8");
        return ok("已确认支付", null);
    }

    private JsonObject dineinCancel(Call c) {
        JsonObject o = dineinOrder(c);
        require("0".equals(status(o)) || ("1".equals(status(o)) && "0".equals(s(o, "pay_status"))), "订单当前状态不能取消");
        o.addProperty("order_status", "-1");
        return ok("订单已取消", null);
    }

    // ---- 发单（自配送订单交给配送平台） ----

    private JsonObject otherOrder(Call c) {
        return state.find("other_orders", "order_id", c.need("order_id", "缺少订单号"), "订单不存在");
    }

    private static String staffId(JsonObject o) {
        JsonObject staff = o.getAsJsonObject("staff");
        return staff == null ? "0" : s(staff, "staff_id");
    }

    private static String otherLabel(JsonObject o) {
        if (refundAsked(o)) {
            return "用户申请退款";
        }
        switch (status(o)) {
            case "0":
                return "待接单";
            case "2":
                if ("0".equals(s(o, "p_order_id"))) {
                    return "已接单";
                }
                return "0".equals(staffId(o)) ? "待骑手接单" : "骑手已接单";
            case "3":
                return "配送中";
            case "4":
            case "8":
                return "已完成";
            default:
                return "2".equals(s(o, "refund_status")) ? "已退款" : "已取消";
        }
    }

    private JsonObject other(JsonObject o) {
        JsonObject row = o.deepCopy();
        row.addProperty("from", "own");
        row.addProperty("order_status_label", otherLabel(o));
        row.add("products", group(obj("basket_title", "1号口袋", "product", o.getAsJsonArray("product"))));
        row.addProperty("shop_title", s(state.obj("shop"), "title"));
        for (String key : new String[]{"package_price", "order_youhui", "first_youhui", "hongbao", "coupon"}) {
            row.addProperty(key, "0.00");
        }
        if (!row.has("staff")) {
            row.add("staff", obj("staff_id", "0"));
        }
        if (refundAsked(o)) {
            row.add("refund_info", obj("reflect", s(o, "refund_reason"), "dateline", s(o, "refund_time")));
        }
        row.add("show_btn", otherButtons(o));
        return row;
    }

    /** 各状态下可做的操作（SanfangOrderStatusHolder 按它生成按钮；条件与下面各操作的校验一致） */
    private static JsonObject otherButtons(JsonObject o) {
        JsonObject b = new JsonObject();
        String st = status(o);
        boolean dispatched = !"0".equals(s(o, "p_order_id"));
        if (refundAsked(o)) {
            b.addProperty("agree", "1");
            b.addProperty("refuse", "1");
        } else if ("0".equals(st)) {
            b.addProperty("cancel", "1");
            b.addProperty("jiedan", "1");
        } else if ("2".equals(st) && !dispatched) {
            b.addProperty("cancel", "1");
            if ("1".equals(s(o, "online_pay"))) {
                b.addProperty("setpei", "1");
            }
            b.addProperty("setconfirm", "1");
        } else if ("2".equals(st) && "0".equals(staffId(o))) {
            b.addProperty("cancel", "1");
            b.addProperty("cancelpei", "1");
            b.addProperty("addtip", "1");
        } else if ("3".equals(st)) {
            b.addProperty("setconfirm", "1");
        }
        return b;
    }

    /** 1 待接单（商家未接单） 2 配送中（已接单，含发出待骑手接单的） 3 已结束 */
    private JsonObject otherItems(Call c) {
        int tab = c.integer("status", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Call.rows(state.list("other_orders"))) {
            String st = status(o);
            boolean open = "0".equals(st);
            boolean moving = "2".equals(st) || "3".equals(st);
            boolean in = tab == 1 ? open : tab == 2 ? moving : !open && !moving;
            if (in) {
                rows.add(other(o));
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "dateline"))).reversed());
        return ok(obj("items", Call.page(rows, c.page())));
    }

    private JsonObject dispatchCreate(Call c) {
        String contact = c.need("contact", "请填写收货人");
        String mobile = c.need("mobile", "请填写收货人电话");
        require(mobile.matches("1\\d{10}"), "收货人电话格式不正确");
        String addr = c.need("addr", "请选择收货地址");
        String lat = c.need("lat", "请选择收货地址");
        String lng = c.need("lng", "请选择收货地址");
        double tip;
        try {
            tip = Double.parseDouble(c.str("tip").isEmpty() ? "0" : c.str("tip"));
        } catch (NumberFormatException e) {
            throw new Call.Refused("1", "小费金额不正确");
        }
        require(tip >= 0, "小费金额不正确");
        String id = state.nextId("order_id", "orders", "other_orders", "dinein_orders");
        JsonObject o = obj("order_id", id, "day_num", String.valueOf(state.list("other_orders").size() + 1),
                "contact", contact, "mobile", mobile, "addr", addr, "house", "", "lat", lat, "lng", lng,
                "pei_time_label", "立即送达", "online_pay", "1", "product", new JsonArray(),
                "pei_amount", s(state.obj("shop"), "min_pei"), "tip", money(tip), "dateline", State.now(),
                "intro", c.str("intro"), "order_status", "2", "p_order_id", "9" + id, "refund_status", "0", "amount", "0.00",
                "staff", obj("staff_id", "0"));
        state.list("other_orders").add(o);
        return ok("发单成功", obj("order_id", id));
    }

    private JsonObject otherStep(Call c, String from, String to, String message) {
        JsonObject o = otherOrder(c);
        require(from.equals(status(o)) && !refundAsked(o), "订单当前状态不能执行该操作");
        o.addProperty("order_status", to);
        return ok(message, null);
    }

    private JsonObject otherCancel(Call c) {
        JsonObject o = otherOrder(c);
        require(("0".equals(status(o)) || ("2".equals(status(o)) && "0".equals(staffId(o)))) && !refundAsked(o), "订单当前状态不能取消");
        o.addProperty("order_status", "-1");
        o.addProperty("p_order_id", "0");
        return ok("订单已取消", null);
    }

    private JsonObject otherApplyDelivery(Call c) {
        JsonObject o = otherOrder(c);
        require("2".equals(status(o)) && "0".equals(s(o, "p_order_id")) && !refundAsked(o), "订单当前状态不能申请配送");
        double tip = num(c.data, "tip");
        require(tip >= 0, "小费金额不正确");
        o.addProperty("tip", money(num(o, "tip") + tip));
        o.addProperty("p_order_id", "9" + s(o, "order_id"));
        o.add("staff", obj("staff_id", "0"));
        return ok("已申请配送", null);
    }

    private JsonObject otherCancelDelivery(Call c) {
        JsonObject o = otherOrder(c);
        require("2".equals(status(o)) && !"0".equals(s(o, "p_order_id")), "订单没有进行中的配送");
        o.addProperty("p_order_id", "0");
        o.add("staff", obj("staff_id", "0"));
        return ok("已取消配送", null);
    }

    private JsonObject otherConfirm(Call c) {
        JsonObject o = otherOrder(c);
        require(("2".equals(status(o)) || "3".equals(status(o))) && !refundAsked(o), "订单当前状态不能确认送达");
        o.addProperty("order_status", "8");
        return ok("已确认送达", null);
    }

    private JsonObject otherAddTip(Call c) {
        JsonObject o = otherOrder(c);
        require("2".equals(status(o)) && "0".equals(staffId(o)) && !"0".equals(s(o, "p_order_id")), "骑手接单前才能加小费");
        double tip;
        try {
            tip = Double.parseDouble(c.need("tip", "请输入小费金额"));
        } catch (NumberFormatException e) {
            throw new Call.Refused("1", "小费金额不正确");
        }
        require(tip > 0, "小费金额不正确");
        o.addProperty("tip", money(num(o, "tip") + tip));
        return ok("已加小费", null);
    }

    private JsonObject otherRefundAgree(Call c) {
        JsonObject o = otherOrder(c);
        require(refundAsked(o), "该订单没有待处理的退款申请");
        o.addProperty("refund_status", "2");
        o.addProperty("order_status", "-1");
        return ok("已同意退款", null);
    }

    private JsonObject otherRefundRefuse(Call c) {
        JsonObject o = otherOrder(c);
        require(refundAsked(o), "该订单没有待处理的退款申请");
        o.addProperty("refund_status", "-1");
        return ok("已拒绝退款", null);
    }

    // ---- 历史订单 ----

    /** status 1 已完成 2 已退款 3 已取消；from 订单类型；dateline [开始, 结束]；search 订单号 */
    private JsonObject history(Call c) {
        int tab = c.integer("status", 0);
        String from = c.str("from");
        List<String> range = c.ids("dateline");
        long start = range.size() == 2 ? time(range.get(0), false) : Long.MIN_VALUE;
        long end = range.size() == 2 ? time(range.get(1), true) : Long.MAX_VALUE;
        String search = c.str("search");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Call.rows(state.list("orders"))) {
            rows.add(orderRow(o));
        }
        for (JsonObject o : Call.rows(state.list("other_orders"))) {
            rows.add(other(o));
        }
        for (JsonObject o : Call.rows(state.list("dinein_orders"))) {
            rows.add(dinein(o));
        }
        Predicate<JsonObject> finished = o -> {
            String st = status(o);
            boolean refunded = "2".equals(s(o, "refund_status"));
            switch (tab) {
                case 1:
                    return "8".equals(st) || "4".equals(st);
                case 2:
                    return refunded;
                case 3:
                    return "-1".equals(st) && !refunded;
                default:
                    return "8".equals(st) || "4".equals(st) || "-1".equals(st);
            }
        };
        rows.removeIf(o -> !finished.test(o)
                || (!from.isEmpty() && !from.equals(s(o, "from")))
                || (!search.isEmpty() && !s(o, "order_id").contains(search))
                || Long.parseLong(s(o, "dateline")) < start || Long.parseLong(s(o, "dateline")) > end);
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "dateline"))).reversed());
        return ok(obj("items", Call.page(rows, c.page()), "total_count", rows.size()));
    }

    /** "yyyy-MM-dd"（结束日取当天最后一秒）、"yyyy-MM-dd HH:mm" 或秒数 */
    private static long time(String text, boolean endOfDay) {
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        try {
            if (text.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime() / 1000 + (endOfDay ? 86399 : 0);
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime() / 1000;
        } catch (ParseException e) {
            throw new Call.Refused("1", "时间格式不正确");
        }
    }

    // ---- 评价 ----

    /** content 1 全部 2 有内容；type 1 全部 2 满意 3 不满意 4 一般；reply 1 全部 2 已回复 3 未回复 */
    private JsonObject comments(Call c) {
        int content = c.integer("content", 1);
        int type = c.integer("type", 1);
        int reply = c.integer("reply", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Call.rows(state.list("comments"))) {
            double score = num(m, "score");
            boolean replied = !s(m, "reply").isEmpty();
            if (content == 2 && s(m, "content").isEmpty()
                    || type == 2 && score < 4 || type == 3 && score > 2 || type == 4 && score != 3
                    || reply == 2 && !replied || reply == 3 && replied) {
                continue;
            }
            rows.add(m);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "dateline"))).reversed());
        return ok(obj("items", Call.page(rows, c.page()), "total_count", rows.size()));
    }

    private JsonObject comment(Call c) {
        return state.find("comments", "comment_id", c.need("comment_id", "缺少评价编号"), "评价不存在");
    }

    private JsonObject commentReply(Call c) {
        JsonObject m = comment(c);
        require(s(m, "reply").isEmpty(), "该评价已回复");
        String reply = c.need("reply", "请输入回复内容");
        require(reply.length() <= 200, "回复不能超过200字");
        m.addProperty("reply", reply);
        m.addProperty("reply_time", String.valueOf(State.now()));
        return ok("回复成功", m);
    }
}
