// Stand-in for jessyan's me.jessyan.progressmanager.ProgressManager: an OkHttp interceptor that reports download progress per URL.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A client built through with() reads each response body whose URL has listeners through a counter, and the
 * listeners hear onProgress on the main thread whenever the percentage changes. notifyOnErorr hands an error
 * to the URL's listeners, also on the main thread.
 */
public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners stay registered here for good, whereas the library holds them in a weak map.
     */
    private final Map<String, List<ProgressListener>> listeners = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            List<ProgressListener> list = listeners.get(key(response.request().url().toString()));
            if (list == null || response.body() == null) {
                return response;
            }
            return response.newBuilder().body(new ProgressBody(response.body(), list)).build();
        }
    };

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(interceptor);
    }

    public synchronized void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> list = listeners.get(key(url));
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(key(url), list);
        }
        list.add(listener);
    }

    public void notifyOnErorr(String url, final Exception e) {
        List<ProgressListener> list = listeners.get(key(url));
        if (list == null) {
            return;
        }
        final long id = nextId.incrementAndGet();
        for (final ProgressListener listener : list) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(id, e);
                }
            });
        }
    }

    /** The URL as OkHttp writes it, so that "http://host" and "http://host/" meet. */
    private static String key(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? String.valueOf(url) : parsed.toString();
    }

    private final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final List<ProgressListener> list;
        private final long id = nextId.incrementAndGet();
        private BufferedSource source;

        ProgressBody(ResponseBody body, List<ProgressListener> list) {
            this.body = body;
            this.list = list;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long read;
                    private int lastPercent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        if (n > 0) {
                            read += n;
                        }
                        final ProgressInfo info = new ProgressInfo(id, read, contentLength());
                        // The library posts progress on a fixed refresh interval and adds the
                        // download speed; this stub posts only when the percent changes.
                        if (info.getPercent() != lastPercent) {
                            lastPercent = info.getPercent();
                            for (final ProgressListener listener : list) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(info);
                                    }
                                });
                            }
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
