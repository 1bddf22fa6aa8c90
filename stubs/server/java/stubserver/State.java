// Stand-in for the merchant backend (api.php, not available here): the in-memory data of the one shop
// (account, shop, orders, products, reviews, messages, money, addresses, printers), loaded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class State {
    /** 种子里写成 "now"、"now-600"、"now+3600" 的时间，载入时换成当前秒数加减 */
    private static final Pattern RELATIVE_TIME = Pattern.compile("now([+-]\\d+)?");

    final JsonObject root;
    /** token -> 手机号 */
    final Map<String, String> tokens = new HashMap<>();
    /** 文件名 -> 上传或生成的图片 */
    final Map<String, Form.Upload> files = new HashMap<>();
    private int uploads;

    State(JsonObject root) {
        this.root = root;
    }

    static State load(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        fixTimes(root);
        State state = new State(root);
        JsonObject images = root.getAsJsonObject("images");
        if (images != null) {
            for (Map.Entry<String, JsonElement> e : images.entrySet()) {
                state.files.put(e.getKey(), new Form.Upload(e.getKey(), "image/png", colourPng(e.getValue().getAsString())));
            }
        }
        return state;
    }

    private static void fixTimes(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (isRelativeTime(e.getValue())) {
                    e.setValue(new JsonPrimitive(relativeTime(e.getValue().getAsString())));
                } else {
                    fixTimes(e.getValue());
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isRelativeTime(array.get(i))) {
                    array.set(i, new JsonPrimitive(relativeTime(array.get(i).getAsString())));
                } else {
                    fixTimes(array.get(i));
                }
            }
        }
    }

    private static boolean isRelativeTime(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && RELATIVE_TIME.matcher(e.getAsString()).matches();
    }

    private static String relativeTime(String text) {
        Matcher m = RELATIVE_TIME.matcher(text);
        m.matches();
        long offset = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
        return String.valueOf(now() + offset);
    }

    /** 一张 64x64 的单色 PNG（种子里的图片占位） */
    private static byte[] colourPng(String colour) throws IOException {
        int rgb = Integer.decode(colour);
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            raw[p++] = 0;
            for (int x = 0; x < size; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        pngChunk(out, "IHDR", header.array());
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw);
        }
        pngChunk(out, "IDAT", zipped.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    JsonObject obj(String name) {
        return root.getAsJsonObject(name);
    }

    JsonArray list(String name) {
        JsonArray list = root.getAsJsonArray(name);
        if (list == null) {
            list = new JsonArray();
            root.add(name, list);
        }
        return list;
    }

    /** 按 id 查找，找不到时拒绝 */
    JsonObject find(String listName, String idKey, String id, String missing) {
        JsonObject row = findOrNull(listName, idKey, id);
        if (row == null) {
            throw new Call.Refused("1", missing);
        }
        return row;
    }

    JsonObject findOrNull(String listName, String idKey, String id) {
        for (JsonElement e : list(listName)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(idKey) && row.get(idKey).getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    boolean remove(String listName, String idKey, String id) {
        JsonArray list = list(listName);
        for (int i = 0; i < list.size(); i++) {
            JsonObject row = list.get(i).getAsJsonObject();
            if (row.has(idKey) && row.get(idKey).getAsString().equals(id)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /** 新编号：各表中该键的最大值加一（多个表共用一个编号空间时一并传入） */
    String nextId(String idKey, String... listNames) {
        long max = 0;
        for (String name : listNames) {
            for (JsonElement e : list(name)) {
                JsonObject row = e.getAsJsonObject();
                if (row.has(idKey)) {
                    try {
                        max = Math.max(max, Long.parseLong(row.get(idKey).getAsString()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return String.valueOf(max + 1);
    }

    /** 保存上传的图片或语音，返回可访问的地址 */
    String keep(Form.Upload upload) {
        String name = upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String stored = "upload_" + (++uploads) + ext;
        files.put(stored, upload);
        return Call.BASE + "/files/" + stored;
    }

    JsonObject account(String mobile) {
        return findOrNull("accounts", "mobile", mobile);
    }
}
