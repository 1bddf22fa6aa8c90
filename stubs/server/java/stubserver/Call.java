// Stand-in for the merchant backend (api.php, not available here): one API call as a handler sees it
// (path, the "data" JSON, the envelope fields, uploaded files, the logged-in account) and the reply helpers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class Call {
    /** 拒绝本次操作：error 码与提示 */
    static class Refused extends RuntimeException {
        final String error;

        Refused(String error, String message) {
            super(message);
            this.error = error;
        }
    }

    /** 图片地址里的占位，回复时换成本服务的地址 */
    static final String BASE = "{base}";
    static final int PAGE_SIZE = 10;

    final String api;
    final Form form;
    final JsonObject data;
    /** 已登录的账号（不需登录的接口为 null） */
    JsonObject account;

    Call(String api, Form form) {
        this.api = api;
        this.form = form;
        this.data = parseData(form.get("data"));
    }

    private static JsonObject parseData(String text) {
        if (text == null || text.trim().isEmpty() || "null".equals(text.trim())) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Refused("1", "参数格式错误");
        }
    }

    // ---- 读取参数 ----

    String str(String key) {
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** 必填参数，缺少时拒绝 */
    String need(String key, String message) {
        String value = str(key).trim();
        if (value.isEmpty()) {
            throw new Refused("1", message);
        }
        return value;
    }

    int integer(String key, int def) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int page() {
        return Math.max(1, integer("page", 1));
    }

    /** JSON 数组或逗号分隔的字符串，都读成字符串列表 */
    List<String> ids(String key) {
        List<String> ids = new ArrayList<>();
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) {
            return ids;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                ids.add(item.getAsString());
            }
        } else {
            for (String s : e.getAsString().split(",")) {
                if (!s.trim().isEmpty()) {
                    ids.add(s.trim());
                }
            }
        }
        return ids;
    }

    // ---- 回复 ----

    static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", "0");
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    static JsonObject ok(JsonElement data) {
        return ok("操作成功", data);
    }

    /** 把数据放在回复的顶层（ItemsData、AddressListResponse 等按顶层字段读取） */
    static JsonObject okTop(String message, String key, JsonElement value) {
        JsonObject reply = ok(message, null);
        reply.add(key, value);
        return reply;
    }

    static JsonObject fail(String error, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("message", message);
        return reply;
    }

    // ---- JSON 小工具 ----

    /** obj("k1", v1, "k2", v2 ...)，值可为 String、Number、JsonElement 或它们的集合 */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Collection) {
                JsonArray a = new JsonArray();
                for (Object item : (Collection<?>) v) {
                    a.add(item instanceof JsonElement ? (JsonElement) item : new JsonPrimitive(item.toString()));
                }
                o.add((String) kv[i], a);
            } else if (v != null) {
                o.add((String) kv[i], new JsonPrimitive(v.toString()));
            }
        }
        return o;
    }

    static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** 第 page 页（每页 PAGE_SIZE 条） */
    static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }
}
