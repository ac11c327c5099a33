// Stand-in for the Bmob SDK's table query: GET ${bmob.server}/1/classes/<Type> on a background
// thread, rows mapped by field name (Gson), the answer given on the main thread.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Bmob SDK's BmobQuery, this stub has no where conditions, limit or cache policy, so
 * findObjects always asks for the whole table.
 */
public class BmobQuery<T> {

    public void findObjects(final FindListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<T> rows = null;
                String error = null;
                try {
                    rows = fetch(listener);
                } catch (Exception e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final List<T> list = rows;
                final BmobException exception = error == null ? null : new BmobException(error);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.done(list, exception);
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private List<T> fetch(FindListener<T> listener) throws Exception {
        String server = System.getProperty("bmob.server");
        if (server == null || server.isEmpty()) {
            throw new IllegalStateException("bmob.server is not set");
        }
        if (Bmob.getAppId() == null) {
            throw new IllegalStateException("Bmob is not initialized");
        }
        Type type = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class<T> rowClass = (Class<T>) type;
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(server + "/1/classes/" + rowClass.getSimpleName()).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestProperty("X-Bmob-Application-Id", Bmob.getAppId());
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IllegalStateException("HTTP " + code + " from the Bmob server");
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            JsonElement body = new JsonParser().parse(out.toString("UTF-8"));
            JsonObject root = body.isJsonObject() ? body.getAsJsonObject() : null;
            if (root == null || root.get("results") == null || !root.get("results").isJsonArray()) {
                throw new IllegalStateException("bad answer from the Bmob server: " + body);
            }
            Gson gson = new Gson();
            List<T> list = new ArrayList<T>();
            for (JsonElement row : root.getAsJsonArray("results")) {
                list.add(gson.fromJson(row, rowClass));
            }
            return list;
        } finally {
            conn.disconnect();
        }
    }
}
