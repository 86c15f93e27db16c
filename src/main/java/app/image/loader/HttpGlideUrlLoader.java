/*
 * Glide model loader that turns a GlideUrl into an InputStream by handing it to Glide's
 * HttpUrlFetcher, with a timeout read from the request options. The factory owns a single model
 * cache and gives it to every loader it builds, so equal URLs resolve to one shared GlideUrl
 * instance across loads.
 */
package app.image.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Loads an {@link InputStream} for a {@link GlideUrl}.
 */
public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Timeout handed to the fetcher; defaults to 2500.
     */
    public static final Option<Integer> timeout = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
            2500);


    /**
     * May be null, in which case each model is fetched as given.
     */
    public final ModelCache<GlideUrl, GlideUrl> cache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                                                 Options options) {
        // Reuse an equal cached model if there is one, otherwise cache this one.
        GlideUrl url = model;
        if (cache != null) {
            // Width and height are fixed at 0, so one entry serves a URL at any size. A miss
            // stores the model under itself.
            url = cache.get(model, 0, 0);
            if (url == null) {
                cache.put(model, 0, 0, model);
                url = model;
            }
        }
        // Falls back to the option's default of 2500 milliseconds when the caller set none.
        int timeout = options.get(HttpGlideUrlLoader.timeout);
        return new LoadData<>(url,
                new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl url) {
        return true;
    }

    /**
     * Factory for {@link HttpGlideUrlLoader}s sharing one model cache.
     */
    public static class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Glide's ModelCache is size-bounded, and 500 caps the number of cached URLs.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
