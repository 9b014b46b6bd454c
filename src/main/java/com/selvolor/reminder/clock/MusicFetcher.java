package com.selvolor.reminder.clock;

import android.util.Log;

import com.selvolor.reminder.clock.view.activities.bedtime.SleepSoundsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

            /**
             * Fetches the music list with a GET request. Network and read failures come back as
             * text rather than being thrown: the body, "Error: <code>" or "Exception: <message>".
             */
            public final class MusicFetcher extends SuspendLambda implements Function2 {
                public final SleepSoundsActivity activity;

                public MusicFetcher(SleepSoundsActivity activity, Continuation2 continuation) {
                    super(2, continuation);
                    this.activity = activity;
                }

                @Override
                public final Object invoke(Object scope, Object continuation) {
                    CoroutineScope coroutineScope = (CoroutineScope) scope;
                    return ((MusicFetcher) create((Continuation2) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Continuation2 create(Continuation2 continuation, Object obj) {
                    return new MusicFetcher(this.activity, continuation);
                }

                @Override
                public final Object invokeSuspend(Object obj) {
                    ViewFinder.throwOnFailure(obj);
                    int i = SleepSoundsActivity.initMarker;
                    HttpClientBuilder builder = new HttpClientBuilder();
                    // All three timeouts take the same value from TimeoutProvider.
                    builder.connectTimeout = TimeoutProvider.timeoutMillis();
                    builder.readTimeout = TimeoutProvider.timeoutMillis();
                    builder.writeTimeout = TimeoutProvider.timeoutMillis();
                    HttpClient httpClient = new HttpClient(builder);
                    Map map = new LinkedHashMap();
                    ArrayList arrayList = new ArrayList(20);
                    String str = "https://content.example/api/dynamic-api-new/clock-app-music";
                    if (StringsKt.startsWith(str, "ws:", true)) {
                        str = "http:".concat(str.substring(3));
                    } else if (StringsKt.startsWith(str, "wss:", true)) {
                        str = "https:".concat(str.substring(4));
                    }
                    RequestBuilder requestBuilder = new RequestBuilder();
                    requestBuilder.parse(null, str);
                    HttpRequestData url = requestBuilder.build();
                    HeaderSet headersImpl = new HeaderSet((String[]) arrayList.toArray(new String[0]));
                    // Nothing is ever put into map here, so EmptyMap is always used. A filled map
                    // would be copied and made read-only.
                    if (map.isEmpty()) {
                        map = EmptyMap.INSTANCE;
                    } else {
                        map = Collections.unmodifiableMap(new LinkedHashMap(map));
                    }
                    ClipboardBinding request = new ClipboardBinding(url, "GET", headersImpl, null, map);
                    try {
                        HttpResponse response = new HttpCall(httpClient, request).execute();
                        String result;
                        try {
                            int code = response.code;
                            // Only 2xx counts as success, and a missing body yields an empty
                            // string rather than null.
                            if (200 <= code && code < 300) {
                                ResponseBody responseBody = response.body;
                                result = responseBody != null ? responseBody.string() : null;
                                if (result == null) {
                                    result = "";
                                }
                            } else {
                                Log.e("MusicFetch", "HTTP Error: " + code);
                                // Non-2xx codes come back as text instead of being thrown; for
                                // example, 404 gives "Error: 404".
                                result = "Error: " + code;
                            }
                        } catch (Throwable t) {
                            // If reading fails, the response is closed with the failure attached
                            // and the failure is rethrown. Exceptions then reach the outer catch.
                            Closeables.closeFinally(response, t);
                            throw t;
                        }
                        // On the normal path the response is closed only after the body has been
                        // read into result.
                        response.close();
                        return result;
                    } catch (Exception ex) {
                        // Connection failures are logged and turned into text, so this method
                        // returns a String either way.
                        Log.e("MusicFetch", "Connection Exception: " + ex.getLocalizedMessage(), ex);
                        return TextUtil.concat("Exception: ", ex.getLocalizedMessage());
                    }
                }
            }
