// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal, not served by any registry here):
// the form parts (text and files) and headers of one request, sent by HttpRequest as multipart/form-data.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    public void addFormDataPart(String key, String value) {
        names.add(key);
        values.add(value == null ? "" : value);
    }

    public void addFormDataPart(String key, File file) {
        names.add(key);
        values.add(file);
    }

    public void addHeader(String name, String value) {
        if (value != null) {
            headers.set(name, value);
        }
    }

    Headers getHeaders() {
        return headers.build();
    }

    RequestBody getRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < names.size(); i++) {
            Object value = values.get(i);
            if (value instanceof File) {
                File file = (File) value;
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(names.get(i), file.getName(), RequestBody.create(mediaType, file));
            } else {
                builder.addFormDataPart(names.get(i), (String) value);
            }
        }
        return builder.build();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            Object value = values.get(i);
            sb.append(names.get(i)).append('=').append(value instanceof File ? ((File) value).getName() : value);
        }
        return sb.toString();
    }
}
