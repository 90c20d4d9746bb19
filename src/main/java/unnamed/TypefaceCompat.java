package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

/**
 * Helper for accessing features in {@link android.graphics.Typeface}.
 */
public class TypefaceCompat {

    /**
     * Chosen once in the static block from the SDK level; every create path that is not a plain
     * Typeface call delegates to it.
     */
    public static dk7 implementation;

    /**
     * Filled by the create paths under keys from createResourceCacheKey and emptied by clearCache.
     */
    public static final s74<String, Typeface> fontCache = new s74<>(16);

    static {
        // Checks run from the highest SDK down, so an API 29 device never falls into the API 28
        // branch.
        if (Build.VERSION.SDK_INT >= 29) {
            implementation = new ck7();
        } else if (Build.VERSION.SDK_INT >= 28) {
            implementation = new bk7();
        } else {
            implementation = new ak7();
        }
    }

    /**
     * Clears the font resource cache.
     */
    @g76(g76.a.LIBRARY_GROUP_PREFIX)
    @mz7
    public static void clearCache() {
        fontCache.evictAll();
    }

    /**
     * Creates a Typeface from the given base typeface and style.
     */
    @fz4
    public static Typeface createTypeface(@fz4 Context context,
            @r05 Typeface baseTypeface, int style) {
        // Context is not used beyond this check, but null is still rejected to keep the non-null
        // contract.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return Typeface.create(baseTypeface, style);
    }

    /**
     * Creates a Typeface from the given base typeface at the given weight and italic setting.
     * {@link Typeface#DEFAULT} is used when no base typeface is given.
     */
    @fz4
    public static Typeface createWeightStyle(
            @fz4 Context context, @r05 Typeface baseTypeface,
            @pi3(from = 1L, to = 1000L) int weight, boolean italic) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // Weight must lie in 1..1000, as the annotation states, before it reaches the
        // implementation.
        xj5.g(weight, 1, 1000, "weight");
        // A null base means the default family, so the implementation never receives null.
        Typeface familyTypeface = baseTypeface == null ? Typeface.DEFAULT : baseTypeface;
        return implementation.g(context, familyTypeface, weight, italic);
    }

    /**
     * Creates a Typeface from the given font infos.
     */
    @g76(g76.a.LIBRARY_GROUP_PREFIX)
    @r05
    public static Typeface createFromFontInfo(
            @fz4 Context context, @r05 CancellationSignal cancellationSignal,
            @fz4 no2.c[] fonts, int style) {
        return implementation.d(context, cancellationSignal, fonts, style);
    }

    /**
     * Creates a Typeface from a font family resource entry.
     */
    @Deprecated
    @g76(g76.a.LIBRARY_GROUP_PREFIX)
    @r05
    public static Typeface createFromResourcesFamilyXml(
            @fz4 Context context, @fz4 mo2.b fontRequest,
            @fz4 Resources resources, int id, int style, @r05 v66.f fontCallback,
            @r05 Handler handler, boolean isRequestFromTextView) {
        // Passes a null path and cookie 0, the same values getCachedFromResources uses, so both
        // build the same cache key.
        return createFromResourcesFamilyXmlInternal(context, fontRequest, resources, id,
                null, 0, style, fontCallback, handler, isRequestFromTextView);
    }

    /**
     * Creates a Typeface from a font family resource entry and caches the result. Provider
     * entries are fetched through the font provider; other entries are loaded directly.
     */
    @g76(g76.a.LIBRARY)
    @r05
    public static Typeface createFromResourcesFamilyXmlInternal(
            @fz4 Context context, @fz4 mo2.b fontRequest,
            @fz4 Resources resources, int id, @r05 String path, int cookie, int style,
            @r05 v66.f fontCallback,
            @r05 Handler handler, boolean isRequestFromTextView) {
        Typeface typeface;
        if (fontRequest instanceof mo2.f) {
            mo2.f providerRequest = (mo2.f) fontRequest;
            // A provider request that names an installed system family is answered from the system
            // without fetching, and that result is not cached.
            Typeface fallbackTypeface = findSystemTypefaceByName(providerRequest.c());
            if (fallbackTypeface != null) {
                if (fontCallback != null) {
                    fontCallback.d(fallbackTypeface, handler);
                }
                return fallbackTypeface;
            }
            // From a TextView the fetch blocks only when providerRequest.a() is 0; otherwise it
            // blocks only when there is no callback to receive an async result.
            boolean isBlockingFetch = isRequestFromTextView
                    ? providerRequest.a() == 0
                    : fontCallback == null;
            // Callers other than a TextView get -1 instead of the request's own timeout.
            int timeout = isRequestFromTextView ? providerRequest.d() : -1;
            typeface = no2.f(
                    context,
                    providerRequest.b() /* request */,
                    style,
                    isBlockingFetch /* isBlockingFetch */,
                    timeout /* timeout */,
                    v66.f.e(handler) /* handler */,
                    new FontCallbackWrapper(fontCallback) /* callback */);
        } else {
            // Non-provider entries load directly; a failed load reports -3 to the callback.
            typeface = implementation.b(context, (mo2.d) fontRequest, resources, style);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.d(typeface, handler);
                } else {
                    fontCallback.c(-3, handler /* handler */);
                }
            }
        }
        // Only successful loads are cached, so a failed font is tried again on the next request.
        if (typeface != null) {
            fontCache.put(createResourceCacheKey(resources, id, path, cookie, style), typeface);
        }
        return typeface;
    }

    /**
     * Creates a Typeface from a font resource and caches it.
     *
     * @param context   a Context
     * @param resources a Resources
     * @param id        an id
     * @param path      path for accessing the creating typeface
     * @param style     a style
     */
    @Deprecated
    @g76(g76.a.LIBRARY_GROUP_PREFIX)
    @r05
    public static Typeface createFromResources(
            @fz4 Context context, @fz4 Resources resources, int id, String path, int style) {
        return createFromResourcesInternal(context, resources, id, path, 0, style);
    }

    /**
     * Creates a Typeface from a font resource and caches it.
     *
     * @param context   a Context
     * @param resources a Resources
     * @param id        an id
     * @param path      path for accessing the creating typeface
     * @param cookie    cookie of the font, part of the cache key
     * @param style     a style
     */
    @g76(g76.a.LIBRARY)
    @r05
    public static Typeface createFromResourcesInternal(
            @fz4 Context context, @fz4 Resources resources, int id, String path, int cookie,
            int style) {
        Typeface typeface = implementation.f(context, resources, id, path, style);
        if (typeface != null) {
            String key = createResourceCacheKey(resources, id, path, cookie, style);
            fontCache.put(key, typeface);
        }
        return typeface;
    }

    /**
     * Returns the key used to store a typeface resource in the font cache.
     *
     * The key takes into account the resources package name, the path, the cookie, the
     * resource id and the style.
     */
    public static String createResourceCacheKey(
            Resources resources, int id, String path, int cookie, int style) {
        // Example: package "app", path null, cookie 0, id 2131230720, style 1 gives
        // "app-null-0-2131230720-1".
        return resources.getResourcePackageName(id) + "-" + path + "-" + cookie + "-" + id + "-"
                + style;
    }

    /**
     * Get a typeface from the resource cache.
     */
    @Deprecated
    @g76(g76.a.LIBRARY_GROUP_PREFIX)
    @r05
    public static Typeface getCachedFromResources(@fz4 Resources resources, int id,
            int style) {
        return getCachedFromResourcesInternal(resources, id, null, 0, style);
    }

    /**
     * Get a typeface from the resource cache.
     */
    @g76(g76.a.LIBRARY)
    @r05
    public static Typeface getCachedFromResourcesInternal(@fz4 Resources resources, int id,
            @r05 String path, int cookie, int style) {
        String key = createResourceCacheKey(resources, id, path, cookie, style);
        return fontCache.get(key);
    }

    @r05
    public static Typeface createFromFamily(Context context,
            Typeface original, int style) {
        // Read once so both calls use the same implementation.
        dk7 impl = implementation;
        mo2.d fontInfo = impl.m(original);
        // Null when the implementation has no family info for this typeface.
        if (fontInfo == null) {
            return null;
        }
        return impl.b(context, fontInfo, context.getResources(), style);
    }

    public static Typeface findSystemTypefaceByName(@r05 String systemFontFamilyName) {
        // check family names
        if (systemFontFamilyName == null || systemFontFamilyName.isEmpty()) {
            return null;
        }
        // Typeface.create returns the default typeface for an unknown name, so a match with the
        // default means "not found"; a family that really is the default also yields null.
        Typeface typeface = Typeface.create(systemFontFamilyName, Typeface.NORMAL);
        Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT,
                Typeface.NORMAL);
        if (typeface != null && !typeface.equals(defaultTypeface)) {
            return typeface;
        }
        return null;
    }

    /**
     * Forwards font request results to a {@code v66.f} callback.
     */
    @g76(g76.a.LIBRARY)
    public static class FontCallbackWrapper extends no2.d {
        @r05
        public v66.f callback;

        public FontCallbackWrapper(@r05 v66.f callback) {
            this.callback = callback;
        }

        @Override
        public void a(int reason) {
            if (callback != null) {
                // Forwards the failure reason unchanged.
                callback.f(reason);
            }
        }

        @Override
        public void b(@fz4 Typeface typeface) {
            if (callback != null) {
                callback.g(typeface);
            }
        }
    }
}
