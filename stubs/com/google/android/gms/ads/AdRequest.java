// Stand-in for Google's AdMob SDK (no ad network is reachable here): a request keeps its network
// extras, and every load answers "no fill" unless a test sets FILL.
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Set only by tests: makes every load succeed. */
    public static boolean FILL = false;

    private final Map<Class<?>, Bundle> extras;

    private AdRequest(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    /** Answers a load on the main thread after the caller returns, reading the listener then. */
    static void answer(final Runnable loaded, final AdListenerSource source) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = source.listener();
            // Unlike the SDK, the request and ad unit play no part: FILL alone decides, read when
            // the post runs.
            if (FILL) loaded.run();
            if (listener == null) return;
            if (FILL) listener.onAdLoaded();
            else listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        });
    }

    interface AdListenerSource {
        AdListener listener();
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
