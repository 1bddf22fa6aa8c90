// Stand-in for the merchant backend (api.php, not available here): takeaway and dine-in products and
// categories (lists, detail, create, edit, delete, shelf status, stock, sort, sold out, photo upload,
// units and prep times), and the older takeaway product-management calls (specs, attributes, sub-categories).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Call.num;
import static stubserver.Call.obj;
import static stubserver.Call.ok;
import static stubserver.Call.s;

class ProductApi {
    private final State state;

    ProductApi(State state) {
        this.state = state;
    }

    /** 外卖与堂食各用一套商品与分类 */
    private static final class Kind {
        final String products;
        final String cates;

        Kind(String products, String cates) {
            this.products = products;
            this.cates = cates;
        }
    }

    private static final Kind WAIMAI = new Kind("products", "cates");
    private static final Kind DINEIN = new Kind("dinein_products", "dinein_cates");

    void register(Map<String, StubServer.Handler> routes) {
        for (String prefix : new String[]{"biz/product", "biz/dinein"}) {
            Kind k = prefix.equals("biz/product") ? WAIMAI : DINEIN;
            routes.put(prefix + "/product/get_product_cate", c -> ok(obj("items", goodsByCate(k))));
            routes.put(prefix + "/product/items", c -> search(c, k));
            routes.put(prefix + "/product/detail", c -> ok(goods(k, product(c, k, "product_id"))));
            routes.put(prefix + "/product/create", c -> save(c, k, false));
            routes.put(prefix + "/product/edit", c -> save(c, k, true));
            routes.put(prefix + "/product/batch_status", c -> batchStatus(c, k, "product_ids"));
            routes.put(prefix + "/product/batch_stock", c -> batchStock(c, k));
            routes.put(prefix + "/cate/items", c -> ok(obj("items", cates(k))));
            routes.put(prefix + "/cate/create", c -> saveCate(c, k, false));
            routes.put(prefix + "/cate/edit", c -> saveCate(c, k, true));
            routes.put(prefix + "/cate/delete", c -> deleteCates(c, k, "cate_id"));
            routes.put(prefix + "/cate/sort", c -> sortCates(c, k));
        }
        routes.put("biz/product/product/delete", this::delete);
        routes.put("biz/product/product/sort", this::sort);
        routes.put("biz/waimai/product/product/reset", c -> soldOut(c, WAIMAI));
        routes.put("biz/dinein/product/batch_reset", c -> soldOut(c, DINEIN));
        routes.put("biz/product/product/upload_product_img", this::uploadPhoto);
        routes.put("biz/common/get_unit_and_stetime", c -> Call.okTop("操作成功", "items", obj("unit", state.list("units"),
                "chucan_time", state.list("chucan_times"), "settime", state.list("reset_times"))));

        // 旧版外卖商品管理
        routes.put("biz/waimai/product/product/items", this::legacyItems);
        routes.put("biz/waimai/product/product/batch_status", c -> batchStatus(c, WAIMAI, "ids"));
        routes.put("biz/waimai/product/product/create", c -> legacySave(c, false));
        routes.put("biz/waimai/product/product/update", c -> legacySave(c, true));
        routes.put("biz/waimai/product/product/get_unit", c -> Call.okTop("操作成功", "datas", state.list("units")));
        routes.put("biz/waimai/cate/system", c -> ok(obj("items", state.list("shop_cates"))));
        routes.put("biz/waimai/product/cate/all", c -> ok(obj("items", legacyCates(cates(WAIMAI)))));
        routes.put("biz/waimai/product/cate/items", this::legacySubCates);
        routes.put("biz/waimai/product/cate/create", this::legacyCateCreate);
        routes.put("biz/waimai/product/cate/update", this::legacyCateUpdate);
        routes.put("biz/v4/waimai/product/cate/update", this::legacyCateUpdate);
        routes.put("biz/v4/waimai/product/cate/delete", c -> deleteCates(c, WAIMAI, "cate_id"));
        routes.put("biz/waimai/product/product/spec/items", this::specItems);
        routes.put("biz/waimai/product/product/spec/create", c -> specSave(c, false));
        routes.put("biz/waimai/product/product/spec/update", c -> specSave(c, true));
        routes.put("biz/waimai/product/product/spec/delete", this::specDelete);
        routes.put("biz/waimai/product/product/get_specification", c ->
                Call.okTop("操作成功", "items", product(c, WAIMAI, "product_id").getAsJsonArray("specification")));
        routes.put("biz/waimai/product/product/set_specification", this::setAttribute);
    }

    private static void require(boolean ok, String message) {
        if (!ok) {
            throw new Call.Refused("1", message);
        }
    }

    private JsonObject product(Call c, Kind k, String key) {
        return state.find(k.products, "product_id", c.need(key, "缺少商品编号"), "商品不存在");
    }

    // ---- 分类 ----

    private List<JsonObject> cates(Kind k) {
        List<JsonObject> rows = Call.rows(state.list(k.cates));
        rows.sort(Comparator.comparingDouble(o -> num(o, "orderby")));
        return rows;
    }

    /** 分类及其子分类（包括子分类）里是否有这个编号 */
    private JsonObject cateById(Kind k, String id) {
        for (JsonObject cate : Call.rows(state.list(k.cates))) {
            if (id.equals(s(cate, "cate_id"))) {
                return cate;
            }
            for (JsonObject sub : Call.rows(cate.getAsJsonArray("childrens"))) {
                if (id.equals(s(sub, "cate_id"))) {
                    return sub;
                }
            }
        }
        return null;
    }

    private String nextCateId(Kind k) {
        long max = 0;
        for (JsonObject cate : Call.rows(state.list(k.cates))) {
            max = Math.max(max, Long.parseLong(s(cate, "cate_id")));
            for (JsonObject sub : Call.rows(cate.getAsJsonArray("childrens"))) {
                max = Math.max(max, Long.parseLong(s(sub, "cate_id")));
            }
        }
        return String.valueOf(max + 1);
    }

    private JsonObject saveCate(Call c, Kind k, boolean edit) {
        JsonObject cate = edit ? state.find(k.cates, "cate_id", c.need("cate_id", "缺少分类编号"), "分类不存在") : new JsonObject();
        String title = c.need("title", "请填写分类名称");
        for (JsonObject other : Call.rows(state.list(k.cates))) {
            require(other == cate || !title.equals(s(other, "title")), "分类名称已存在");
        }
        String showType = c.str("show_type").isEmpty() ? "0" : c.str("show_type");
        require(showType.matches("0|1|-1"), "展示方式不正确");
        JsonArray times = new JsonArray();
        if ("1".equals(showType)) {
            JsonElement t = c.data.get("time");
            require(t != null && t.isJsonArray() && t.getAsJsonArray().size() > 0, "请设置展示时间");
            for (JsonElement e : t.getAsJsonArray()) {
                String st = s(e.getAsJsonObject(), "stime");
                String lt = s(e.getAsJsonObject(), "ltime");
                require(ShopApi.minutes(st) >= 0 && ShopApi.minutes(lt) > ShopApi.minutes(st), "展示时间不正确");
                times.add(obj("stime", st, "ltime", lt));
            }
        }
        String cateId = edit ? s(cate, "cate_id") : nextCateId(k);
        JsonArray kept = null;
        JsonElement children = c.data.get("childrens");
        if (children != null && children.isJsonArray()) {
            kept = new JsonArray();
            // 新分类自己占用 nextCateId，子分类从下一个编号开始
            long next = Long.parseLong(nextCateId(k)) + (edit ? 0 : 1);
            for (JsonElement e : children.getAsJsonArray()) {
                JsonObject given = e.getAsJsonObject();
                String subTitle = s(given, "title").trim();
                require(!subTitle.isEmpty(), "请填写子分类名称");
                // 修改分类时新加的子分类 cate_id 为 "0"
                String subId = s(given, "cate_id").matches("0?") ? String.valueOf(next++) : s(given, "cate_id");
                kept.add(obj("cate_id", subId, "parent_id", cateId, "title", subTitle));
            }
            // 去掉的子分类下不能还有商品
            if (edit) {
                for (JsonObject sub : Call.rows(cate.getAsJsonArray("childrens"))) {
                    boolean stays = false;
                    for (JsonObject k2 : Call.rows(kept)) {
                        stays |= s(k2, "cate_id").equals(s(sub, "cate_id"));
                    }
                    require(stays || !hasGoods(k, s(sub, "cate_id")), "子分类“" + s(sub, "title") + "”下还有商品，不能删除");
                }
            }
        }
        if (!edit) {
            cate.addProperty("cate_id", cateId);
            cate.addProperty("parent_id", "0");
            cate.add("childrens", new JsonArray());
            state.list(k.cates).add(cate);
        }
        cate.addProperty("title", title);
        cate.addProperty("orderby", c.str("orderby").isEmpty() ? "0" : c.str("orderby"));
        cate.addProperty("show_type", showType);
        cate.add("settime", times);
        if (kept != null) {
            cate.add("childrens", kept);
        }
        return ok(edit ? "修改成功" : "添加成功", obj("cate_id", s(cate, "cate_id")));
    }

    private boolean hasGoods(Kind k, String cateId) {
        for (JsonObject p : Call.rows(state.list(k.products))) {
            for (JsonElement id : p.getAsJsonArray("cate_ids")) {
                if (id.getAsString().equals(cateId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject deleteCates(Call c, Kind k, String key) {
        List<String> ids = c.ids(key);
        require(!ids.isEmpty(), "请选择分类");
        for (String id : ids) {
            JsonObject cate = cateById(k, id);
            require(cate != null, "分类不存在");
            require(!hasGoods(k, id), "分类“" + s(cate, "title") + "”下还有商品，不能删除");
            if (cate.has("childrens")) {
                for (JsonObject sub : Call.rows(cate.getAsJsonArray("childrens"))) {
                    require(!hasGoods(k, s(sub, "cate_id")), "分类“" + s(cate, "title") + "”下还有商品，不能删除");
                }
            }
        }
        for (String id : ids) {
            if (!state.remove(k.cates, "cate_id", id)) {
                for (JsonObject cate : Call.rows(state.list(k.cates))) {
                    JsonArray subs = cate.getAsJsonArray("childrens");
                    for (int i = 0; i < subs.size(); i++) {
                        if (id.equals(s(subs.get(i).getAsJsonObject(), "cate_id"))) {
                            subs.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        return ok("删除成功", null);
    }

    private JsonObject sortCates(Call c, Kind k) {
        List<String> ids = c.ids("cate_ids");
        require(!ids.isEmpty(), "请选择分类");
        for (int i = 0; i < ids.size(); i++) {
            state.find(k.cates, "cate_id", ids.get(i), "分类不存在").addProperty("orderby", String.valueOf(i + 1));
        }
        return ok("排序成功", null);
    }

    // ---- 商品 ----

    /** 回复用的商品：加上分类串、分类列表、是否多规格、出餐时间文字 */
    private JsonObject goods(Kind k, JsonObject p) {
        JsonObject row = p.deepCopy();
        row.remove("cate_ids");
        StringBuilder ids = new StringBuilder();
        JsonArray cateData = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("cate_ids")) {
            JsonObject cate = cateById(k, id.getAsString());
            if (cate != null) {
                ids.append(ids.length() > 0 ? "," : "").append(id.getAsString());
                cateData.add(obj("cate_id", s(cate, "cate_id"), "parent_id", s(cate, "parent_id"), "title", s(cate, "title")));
            }
        }
        row.addProperty("cate_id", ids.toString());
        row.add("cate_data", cateData);
        row.addProperty("is_spec", p.getAsJsonArray("spec_data").size() > 0 ? "1" : "0");
        row.addProperty("chucan_time_label", chucanLabel(s(p, "chucan_time")));
        row.addProperty("reset_time_format", s(p, "reset_time"));
        return row;
    }

    private String chucanLabel(String time) {
        for (JsonObject t : Call.rows(state.list("chucan_times"))) {
            if (time.equals(s(t, "time"))) {
                return s(t, "label");
            }
        }
        return "";
    }

    private static boolean inCate(JsonObject p, String cateId) {
        for (JsonElement id : p.getAsJsonArray("cate_ids")) {
            if (id.getAsString().equals(cateId)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> sortedGoods(Kind k) {
        List<JsonObject> rows = Call.rows(state.list(k.products));
        rows.sort(Comparator.comparingDouble(o -> num(o, "orderby")));
        return rows;
    }

    private JsonArray goodsByCate(Kind k) {
        JsonArray out = new JsonArray();
        for (JsonObject cate : cates(k)) {
            JsonArray goods = new JsonArray();
            for (JsonObject p : sortedGoods(k)) {
                if (inCate(p, s(cate, "cate_id"))) {
                    goods.add(goods(k, p));
                }
            }
            JsonArray subs = new JsonArray();
            for (JsonObject sub : Call.rows(cate.getAsJsonArray("childrens"))) {
                JsonArray subGoods = new JsonArray();
                for (JsonObject p : sortedGoods(k)) {
                    if (inCate(p, s(sub, "cate_id"))) {
                        subGoods.add(goods(k, p));
                    }
                }
                subs.add(obj("cate_id", s(sub, "cate_id"), "parent_id", s(cate, "cate_id"), "title", s(sub, "title"), "product", subGoods));
            }
            out.add(obj("cate_id", s(cate, "cate_id"), "title", s(cate, "title"), "product", goods, "childrens", subs));
        }
        return out;
    }

    private JsonObject search(Call c, Kind k) {
        String title = c.str("title").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : sortedGoods(k)) {
            if (title.isEmpty() || s(p, "title").contains(title)) {
                rows.add(goods(k, p));
            }
        }
        return ok(obj("items", Call.page(rows, c.page()), "total_count", rows.size()));
    }

    private static String amount(String value, String message) {
        try {
            double v = Double.parseDouble(value);
            require(v >= 0, message);
            return Call.money(v);
        } catch (NumberFormatException e) {
            throw new Call.Refused("1", message);
        }
    }

    private static String count(String value, String message) {
        try {
            int v = Integer.parseInt(value.isEmpty() ? "0" : value);
            require(v >= 0, message);
            return String.valueOf(v);
        } catch (NumberFormatException e) {
            throw new Call.Refused("1", message);
        }
    }

    private JsonObject save(Call c, Kind k, boolean edit) {
        JsonObject p = edit ? product(c, k, "product_id") : new JsonObject();
        String title = c.need("title", "请填写商品名称");
        List<String> cateIds = c.ids("cate_id");
        require(!cateIds.isEmpty(), "请选择商品分类");
        for (String id : cateIds) {
            require(cateById(k, id) != null, "商品分类不存在");
        }
        String photo = c.need("photo", "请上传商品图片");
        JsonArray specs = new JsonArray();
        JsonElement given = c.data.get("spec");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject spec = e.isJsonObject() ? e.getAsJsonObject() : JsonParser.parseString(e.getAsString()).getAsJsonObject();
                specs.add(spec(spec, s(p, "product_id")));
            }
        }
        String price = specs.size() > 0 ? s(specs.get(0).getAsJsonObject(), "price") : amount(c.str("price"), "请填写正确的价格");
        // 多规格商品的库存是各规格库存之和
        String saleSku = specs.size() > 0 ? specSum(specs, "sale_sku") : count(c.str("sale_sku"), "库存须为整数");
        String maxSku = specs.size() > 0 ? specSum(specs, "max_sku")
                : c.str("max_sku").isEmpty() ? saleSku : count(c.str("max_sku"), "最大库存须为整数");
        require(Integer.parseInt(saleSku) <= Integer.parseInt(maxSku), "库存不能大于最大库存");
        String chucan = c.str("chucan_time");
        require(chucan.isEmpty() || !chucanLabel(chucan).isEmpty(), "出餐时间不正确");
        boolean reset = "1".equals(c.str("is_reset"));
        require(!reset || !c.str("reset_time").isEmpty(), "请选择自动置满时间");
        if (!edit) {
            p.addProperty("product_id", state.nextId("product_id", "products", "dinein_products"));
            p.addProperty("sales", "0");
            p.addProperty("sale_count", "0");
            p.addProperty("is_onsale", "1");
            p.addProperty("dateline", String.valueOf(State.now()));
            state.list(k.products).add(p);
            for (JsonObject spec : Call.rows(specs)) {
                spec.addProperty("product_id", s(p, "product_id"));
            }
        }
        p.addProperty("title", title);
        p.addProperty("unit", c.str("unit").isEmpty() ? "份" : c.str("unit"));
        p.add("cate_ids", Call.strings(cateIds));
        p.addProperty("photo", photo);
        p.addProperty("photo_img", photo);
        p.addProperty("price", price);
        p.addProperty("package_price", c.str("package_price").isEmpty() ? "0.00" : amount(c.str("package_price"), "请填写正确的包装费"));
        p.addProperty("sale_type", "1");
        p.addProperty("sale_sku", saleSku);
        p.addProperty("max_sku", maxSku);
        p.addProperty("orderby", c.str("orderby").isEmpty() ? "0" : c.str("orderby"));
        for (String flag : new String[]{"is_hot", "is_must", "is_tuijian"}) {
            p.addProperty(flag, "1".equals(c.str(flag)) ? "1" : "0");
        }
        p.addProperty("is_reset", reset ? "1" : "0");
        p.addProperty("reset_time", reset ? c.str("reset_time") : "");
        p.addProperty("chucan_time", chucan);
        p.add("spec_data", specs);
        JsonArray attrs = new JsonArray();
        JsonElement attrGiven = c.data.get("specification");
        if (attrGiven != null && attrGiven.isJsonArray()) {
            for (JsonElement e : attrGiven.getAsJsonArray()) {
                attrs.add(e.isJsonObject() ? e : JsonParser.parseString(e.getAsString()));
            }
        }
        p.add("specification", attrs);
        return ok(edit ? "修改成功" : "添加成功", obj("product_id", s(p, "product_id")));
    }

    private static String specSum(JsonArray specs, String key) {
        int sum = 0;
        for (JsonObject spec : Call.rows(specs)) {
            sum += Integer.parseInt(s(spec, key));
        }
        return String.valueOf(sum);
    }

    private JsonObject spec(JsonObject given, String productId) {
        String name = s(given, "spec_name").trim();
        require(!name.isEmpty(), "请填写规格名称");
        String saleSku = count(s(given, "sale_sku"), "规格库存须为整数");
        String maxSku = s(given, "max_sku").isEmpty() ? saleSku : count(s(given, "max_sku"), "规格最大库存须为整数");
        require(Integer.parseInt(saleSku) <= Integer.parseInt(maxSku), "规格库存不能大于最大库存");
        String id = s(given, "spec_id");
        if (id.isEmpty()) {
            id = nextSpecId();
        }
        return obj("spec_id", id, "product_id", productId, "spec_name", name,
                "price", amount(s(given, "price"), "请填写正确的规格价格"),
                "package_price", s(given, "package_price").isEmpty() ? "0.00" : amount(s(given, "package_price"), "请填写正确的包装费"),
                "spec_photo", s(given, "spec_photo"), "sale_type", "1", "sale_sku", saleSku, "max_sku", maxSku,
                "sale_count", s(given, "sale_count").isEmpty() ? "0" : s(given, "sale_count"));
    }

    private long specCounter;

    private String nextSpecId() {
        long max = specCounter;
        for (String list : new String[]{"products", "dinein_products"}) {
            for (JsonObject p : Call.rows(state.list(list))) {
                for (JsonObject spec : Call.rows(p.getAsJsonArray("spec_data"))) {
                    max = Math.max(max, Long.parseLong(s(spec, "spec_id")));
                }
            }
        }
        specCounter = max + 1;
        return String.valueOf(specCounter);
    }

    private JsonObject delete(Call c) {
        List<String> ids = c.ids("product_ids");
        require(!ids.isEmpty(), "请选择商品");
        for (String id : ids) {
            require(state.remove("products", "product_id", id), "商品不存在");
        }
        return ok("删除成功", null);
    }

    private List<JsonObject> selected(Call c, Kind k, String key) {
        List<String> ids = c.ids(key);
        require(!ids.isEmpty(), "请选择商品");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            rows.add(state.find(k.products, "product_id", id, "商品不存在"));
        }
        return rows;
    }

    private JsonObject batchStatus(Call c, Kind k, String key) {
        String status = c.str("status");
        require("0".equals(status) || "1".equals(status), "状态不正确");
        for (JsonObject p : selected(c, k, key)) {
            p.addProperty("is_onsale", status);
        }
        return ok("1".equals(status) ? "上架成功" : "下架成功", null);
    }

    private JsonObject batchStock(Call c, Kind k) {
        String stock = count(c.str("stock"), "库存须为不小于0的整数");
        for (JsonObject p : selected(c, k, "product_ids")) {
            setStock(p, stock);
        }
        return ok("库存已修改", null);
    }

    private static void setStock(JsonObject p, String stock) {
        p.addProperty("sale_sku", stock);
        if (Integer.parseInt(stock) > (int) num(p, "max_sku")) {
            p.addProperty("max_sku", stock);
        }
        for (JsonObject spec : Call.rows(p.getAsJsonArray("spec_data"))) {
            spec.addProperty("sale_sku", stock);
            if (Integer.parseInt(stock) > (int) num(spec, "max_sku")) {
                spec.addProperty("max_sku", stock);
            }
        }
    }

    private JsonObject soldOut(Call c, Kind k) {
        for (JsonObject p : selected(c, k, "ids")) {
            setStock(p, "0");
        }
        return ok("已沽清", null);
    }

    /** 外卖与堂食商品都用这个接口排序（两边的商品编号不重复） */
    private JsonObject sort(Call c) {
        List<String> ids = c.ids("product_ids");
        require(!ids.isEmpty(), "请选择商品");
        for (int i = 0; i < ids.size(); i++) {
            JsonObject p = state.findOrNull(WAIMAI.products, "product_id", ids.get(i));
            (p != null ? p : state.find(DINEIN.products, "product_id", ids.get(i), "商品不存在")).addProperty("orderby", String.valueOf(i + 1));
        }
        return ok("排序成功", null);
    }

    private JsonObject uploadPhoto(Call c) {
        Form.Upload photo = c.form.files.get("photo");
        require(photo != null, "请选择图片");
        String url = state.keep(photo);
        return ok("上传成功", obj("img", url, "photo", url));
    }

    // ---- 旧版外卖商品管理 ----

    /** 旧版列表行：cate_list 是店里全部分类（ClassifyModel，展示时间用一个 settime 对象），checked 标出商品所在的 */
    private JsonObject legacyRow(JsonObject p) {
        JsonObject row = goods(WAIMAI, p);
        JsonArray list = legacyCates(cates(WAIMAI));
        for (JsonElement c : list) {
            c.getAsJsonObject().addProperty("checked", inCate(p, s(c.getAsJsonObject(), "cate_id")));
        }
        row.add("cate_list", list);
        return row;
    }

    private JsonObject legacyItems(Call c) {
        String cateId = c.str("cate_id");
        String status = c.str("status");
        String title = c.str("title").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : sortedGoods(WAIMAI)) {
            if ((cateId.isEmpty() || "0".equals(cateId) || inCate(p, cateId)) && (status.isEmpty() || status.equals(s(p, "is_onsale")))
                    && (title.isEmpty() || s(p, "title").contains(title))) {
                rows.add(legacyRow(p));
            }
        }
        if ("1".equals(c.str("sales"))) {
            rows.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "sales")).reversed());
        }
        return ok(obj("items", Call.page(rows, c.page()), "total_count", rows.size()));
    }

    private JsonArray legacyCates(List<JsonObject> cates) {
        JsonArray out = new JsonArray();
        for (JsonObject cate : cates) {
            JsonObject row = cate.deepCopy();
            JsonArray times = cate.has("settime") ? cate.getAsJsonArray("settime") : new JsonArray();
            row.add("settime", times.size() > 0 ? times.get(0) : obj("stime", "", "ltime", ""));
            out.add(row);
        }
        return out;
    }

    private JsonObject legacySubCates(Call c) {
        JsonObject parent = state.find("cates", "cate_id", c.need("parent_id", "缺少上级分类"), "分类不存在");
        return ok(obj("father", s(parent, "title"), "items", legacyCates(Call.rows(parent.getAsJsonArray("childrens")))));
    }

    private JsonObject legacyCateCreate(Call c) {
        String title = c.need("title", "请填写分类名称");
        String orderby = c.str("orderby").isEmpty() ? c.str("order_by") : c.str("orderby");
        String parentId = c.str("parent_id").isEmpty() ? "0" : c.str("parent_id");
        String id = nextCateId(WAIMAI);
        if ("0".equals(parentId)) {
            JsonArray times = new JsonArray();
            if ("1".equals(c.str("show_type"))) {
                require(ShopApi.minutes(c.str("stime")) >= 0 && ShopApi.minutes(c.str("ltime")) > ShopApi.minutes(c.str("stime")), "展示时间不正确");
                times.add(obj("stime", c.str("stime"), "ltime", c.str("ltime")));
            }
            state.list("cates").add(obj("cate_id", id, "parent_id", "0", "title", title, "orderby", orderby.isEmpty() ? "0" : orderby,
                    "show_type", c.str("show_type").isEmpty() ? "0" : c.str("show_type"), "settime", times, "childrens", new JsonArray()));
        } else {
            JsonObject parent = state.find("cates", "cate_id", parentId, "上级分类不存在");
            parent.getAsJsonArray("childrens").add(obj("cate_id", id, "parent_id", parentId, "title", title,
                    "orderby", orderby.isEmpty() ? "0" : orderby));
        }
        return ok("添加成功", obj("cate_id", id));
    }

    private JsonObject legacyCateUpdate(Call c) {
        JsonObject cate = cateById(WAIMAI, c.need("cate_id", "缺少分类编号"));
        require(cate != null, "分类不存在");
        cate.addProperty("title", c.need("title", "请填写分类名称"));
        String orderby = c.str("orderby").isEmpty() ? c.str("order_by") : c.str("orderby");
        if (!orderby.isEmpty()) {
            cate.addProperty("orderby", orderby);
        }
        if (!c.str("show_type").isEmpty() && "0".equals(s(cate, "parent_id"))) {
            cate.addProperty("show_type", c.str("show_type"));
            JsonArray times = new JsonArray();
            if ("1".equals(c.str("show_type"))) {
                require(ShopApi.minutes(c.str("stime")) >= 0 && ShopApi.minutes(c.str("ltime")) > ShopApi.minutes(c.str("stime")), "展示时间不正确");
                times.add(obj("stime", c.str("stime"), "ltime", c.str("ltime")));
            }
            cate.add("settime", times);
        }
        return ok("修改成功", null);
    }

    private JsonObject legacySave(Call c, boolean edit) {
        JsonObject p = edit ? product(c, WAIMAI, "product_id") : new JsonObject();
        String title = c.need("title", "请填写商品名称");
        List<String> cateIds = c.ids("cate_id");
        require(!cateIds.isEmpty(), "请选择商品分类");
        for (String id : cateIds) {
            require(cateById(WAIMAI, id) != null, "商品分类不存在");
        }
        String price = amount(c.str("price"), "请填写正确的价格");
        Form.Upload photo = c.form.files.get("photo");
        require(edit || photo != null, "请上传商品图片");
        if (!edit) {
            p.addProperty("product_id", state.nextId("product_id", "products", "dinein_products"));
            p.addProperty("sales", "0");
            p.addProperty("sale_count", "0");
            p.addProperty("dateline", String.valueOf(State.now()));
            p.add("spec_data", new JsonArray());
            p.add("specification", new JsonArray());
            p.addProperty("chucan_time", "");
            p.addProperty("is_reset", "0");
            p.addProperty("reset_time", "");
            state.list("products").add(p);
        }
        if (photo != null) {
            String url = state.keep(photo);
            p.addProperty("photo", url);
            p.addProperty("photo_img", url);
        }
        p.addProperty("title", title);
        p.add("cate_ids", Call.strings(cateIds));
        p.addProperty("price", price);
        p.addProperty("package_price", c.str("package_price").isEmpty() ? "0.00" : amount(c.str("package_price"), "请填写正确的包装费"));
        p.addProperty("sale_type", c.str("sale_type"));
        String sku = "1".equals(c.str("sale_type")) ? count(c.str("sale_sku"), "库存须为整数") : "9999";
        p.addProperty("sale_sku", sku);
        p.addProperty("max_sku", sku);
        p.addProperty("orderby", c.str("orderby").isEmpty() ? "0" : c.str("orderby"));
        p.addProperty("unit", c.str("unit").isEmpty() ? "份" : c.str("unit"));
        for (String flag : new String[]{"is_onsale", "is_must", "is_hot", "is_tuijian"}) {
            p.addProperty(flag, "1".equals(c.str(flag)) ? "1" : "0");
        }
        p.addProperty("intro", c.str("intro"));
        return ok(edit ? "修改成功" : "添加成功", obj("product_id", s(p, "product_id")));
    }

    private JsonObject specItems(Call c) {
        JsonObject p = product(c, WAIMAI, "product_id");
        return ok(obj("product_name", s(p, "title"), "items", p.getAsJsonArray("spec_data")));
    }

    private JsonObject specOwner(String specId) {
        for (JsonObject p : Call.rows(state.list("products"))) {
            for (JsonObject spec : Call.rows(p.getAsJsonArray("spec_data"))) {
                if (specId.equals(s(spec, "spec_id"))) {
                    return p;
                }
            }
        }
        throw new Call.Refused("1", "规格不存在");
    }

    private JsonObject specSave(Call c, boolean edit) {
        JsonObject p = edit ? specOwner(c.need("spec_id", "缺少规格编号")) : product(c, WAIMAI, "product_id");
        JsonObject given = c.data.deepCopy();
        if ("0".equals(c.str("sale_type")) || c.str("sale_sku").isEmpty()) {
            given.addProperty("sale_sku", "9999");
        }
        if (!edit) {
            given.remove("spec_id");
        }
        Form.Upload photo = c.form.files.get("spec_photo");
        JsonArray specs = p.getAsJsonArray("spec_data");
        JsonObject old = null;
        for (JsonObject spec : Call.rows(specs)) {
            if (edit && c.str("spec_id").equals(s(spec, "spec_id"))) {
                old = spec;
            }
        }
        given.addProperty("spec_photo", photo != null ? state.keep(photo) : old == null ? "" : s(old, "spec_photo"));
        JsonObject spec = spec(given, s(p, "product_id"));
        if (old != null) {
            spec.addProperty("sale_count", s(old, "sale_count"));
            for (int i = 0; i < specs.size(); i++) {
                if (specs.get(i) == old) {
                    specs.set(i, spec);
                }
            }
        } else {
            specs.add(spec);
        }
        return ok(edit ? "修改成功" : "添加成功", null);
    }

    private JsonObject specDelete(Call c) {
        String specId = c.need("spec_id", "缺少规格编号");
        JsonArray specs = specOwner(specId).getAsJsonArray("spec_data");
        for (int i = 0; i < specs.size(); i++) {
            if (specId.equals(s(specs.get(i).getAsJsonObject(), "spec_id"))) {
                specs.remove(i);
                break;
            }
        }
        return ok("删除成功", null);
    }

    /** specification 为空串时删除 old_key 这一项，否则用它替换 old_key（或新增） */
    private JsonObject setAttribute(Call c) {
        JsonObject p = product(c, WAIMAI, "product_id");
        JsonArray attrs = p.getAsJsonArray("specification");
        String oldKey = c.str("old_key");
        String text = c.str("specification").trim();
        JsonObject attr = null;
        if (!text.isEmpty()) {
            JsonElement parsed = c.data.get("specification").isJsonObject() ? c.data.get("specification") : JsonParser.parseString(text);
            attr = parsed.getAsJsonObject();
            require(!s(attr, "key").trim().isEmpty(), "请填写属性名称");
            require(attr.has("val") && attr.get("val").isJsonArray() && attr.getAsJsonArray("val").size() > 0, "请填写属性值");
        }
        for (int i = 0; i < attrs.size(); i++) {
            if (!oldKey.isEmpty() && oldKey.equals(s(attrs.get(i).getAsJsonObject(), "key"))) {
                if (attr == null) {
                    attrs.remove(i);
                } else {
                    attrs.set(i, attr);
                }
                return ok("保存成功", null);
            }
        }
        require(attr != null, "属性不存在");
        attrs.add(attr);
        return ok("保存成功", null);
    }
}
