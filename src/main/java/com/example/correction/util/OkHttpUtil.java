package com.example.correction.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request on OkHttp's own threads. The body of a reply goes to onResult with the given id;
 * a failure goes to onFinal with -id, so each caller's handler keeps its negative cases for
 * failures.
 */
public class OkHttpUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public void GetOkhttp(String url, int id, OkHttp callback) {
        send(new Request.Builder().url(url).build(), id, callback);
    }

    public void PostOkhttp(String url, int id, OkHttp callback, FormBody body) {
        send(new Request.Builder().url(url).post(body).build(), id, callback);
    }

    private void send(Request request, final int id, final OkHttp callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFinal("网络请求失败", -id);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    callback.onResult(response.body().string(), id);
                } else {
                    callback.onFinal("网络请求失败：" + response.code(), -id);
                }
                response.close();
            }
        });
    }
}
