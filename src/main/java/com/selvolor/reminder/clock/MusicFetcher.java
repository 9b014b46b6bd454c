/*
 * Fetches a music catalogue as a String inside a coroutine, holding a SleepSoundsActivity
 * reference. invoke makes a fresh instance and runs its body once with Unit. The body builds an
 * OkHttp client, resolves the URL and sends a blocking GET. It returns the body on 2xx, otherwise
 * an "Error: code" or "Exception: message" string. Because execute blocks, the coroutine needs a
 * dispatcher off the Android main thread.
 */
package com.selvolor.reminder.clock;

import android.util.Log;

import com.selvolor.reminder.clock.view.activities.bedtime.SleepSoundsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

            public final class MusicFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
                public final SleepSoundsActivity activity;

                public MusicFetcher(SleepSoundsActivity activity, Continuation continuation) {
                    // Arity 2 matches Function2: a scope and a continuation.
                    super(2, continuation);
                    this.activity = activity;
                }

                @Override
                public final Object invoke(Object scope, Object continuation) {
                    CoroutineScope coroutineScope = (CoroutineScope) scope;
                    // create returns a new instance, so each call starts from a fresh state with
                    // its own continuation.
                    return ((MusicFetcher) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Continuation create(Object obj, Continuation continuation) {
                    return new MusicFetcher(this.activity, continuation);
                }

                @Override
                public final Object invokeSuspend(Object obj) {
                    // Rethrows if the resume value is a failed Result; a fresh start passes Unit,
                    // which goes through.
                    ResultKt.throwOnFailure(obj);
                    int i = SleepSoundsActivity.initMarker;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // All three timeouts take the same value.
                    builder.connectTimeout(30L, TimeUnit.SECONDS);
                    builder.readTimeout(30L, TimeUnit.SECONDS);
                    builder.writeTimeout(30L, TimeUnit.SECONDS);
                    // A new client is built per call, so fetches share no connection pool.
                    OkHttpClient httpClient = builder.build();
                    Map map = new LinkedHashMap();
                    ArrayList arrayList = new ArrayList(20);
                    // The system property "clock.catalogue.url" points the fetch at another catalogue server.
                    String str = System.getProperty("clock.catalogue.url", "https://content.example/api/dynamic-api-new/clock-app-music");
                    if (str.regionMatches(true, 0, "ws:", 0, 3)) {
                        str = "http:".concat(str.substring(3));
                    } else if (str.regionMatches(true, 0, "wss:", 0, 4)) {
                        str = "https:".concat(str.substring(4));
                    }
                    // HttpUrl.get throws IllegalArgumentException on a malformed URL, and this
                    // line sits outside the try, so that escapes the method.
                    HttpUrl url = HttpUrl.get(str);
                    // The list is empty, so Headers.of gets no name-value pairs.
                    Headers headersImpl = Headers.of((String[]) arrayList.toArray(new String[0]));
                    if (map.isEmpty()) {
                        map = MapsKt.emptyMap();
                    } else {
                        map = Collections.unmodifiableMap(new LinkedHashMap(map));
                    }
                    // GET is given a null body, since OkHttp rejects a body for that method.
                    Request request = new Request.Builder().url(url).method("GET", null).headers(headersImpl).build();
                    try {
                        // execute runs synchronously and throws IOException on connection or
                        // timeout failure, which the outer catch turns into a string.
                        Response response = httpClient.newCall(request).execute();
                        String result;
                        try {
                            int code = response.code();
                            // Only 2xx counts as success; e.g. 404 is logged and "Error: 404"
                            // returned.
                            if (200 <= code && code < 300) {
                                ResponseBody responseBody = response.body();
                                // string() reads the whole body and closes it; a null body or
                                // result becomes the empty string.
                                result = responseBody != null ? responseBody.string() : null;
                                if (result == null) {
                                    result = "";
                                }
                            } else {
                                Log.e("MusicFetch", "HTTP Error: " + code);
                                result = "Error: " + code;
                            }
                        } catch (Throwable t) {
                            // closeFinally closes the response, attaching any close failure as
                            // suppressed, before the original error is rethrown to the outer
                            // catch.
                            kotlin.io.CloseableKt.closeFinally(response, t);
                            throw t;
                        }
                        // Both the success and the HTTP-error path close the response here before
                        // returning.
                        response.close();
                        return result;
                    } catch (Exception ex) {
                        Log.e("MusicFetch", "Connection Exception: " + ex.getLocalizedMessage(), ex);
                        return "Exception: " + ex.getLocalizedMessage();
                    }
                }
            }
