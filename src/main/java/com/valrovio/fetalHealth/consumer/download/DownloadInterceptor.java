package com.valrovio.fetalHealth.consumer.download;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps each response body so that, while it is read, the number of bytes read so far goes to
 * DownloadListener.onProgress through the given executor.
 */
public class DownloadInterceptor implements Interceptor {

    private final Executor mExecutor;
    private final DownloadListener mListener;

    public DownloadInterceptor(Executor executor, DownloadListener listener) {
        this.mExecutor = executor;
        this.mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body()))
                .build();
    }

    private class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mBody;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body) {
            this.mBody = body;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(countingSource(mBody.source()));
            }
            return mSource;
        }

        private Source countingSource(Source source) {
            return new ForwardingSource(source) {
                private long mRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    if (count > 0) {
                        mRead += count;
                        final int progress = (int) mRead;
                        if (mListener != null) {
                            mExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onProgress(progress);
                                }
                            });
                        }
                    }
                    return count;
                }
            };
        }
    }
}
