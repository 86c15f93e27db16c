package app.image.loader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import eg.gu_2;
import eg.wf_2;

import java.io.InputStream;

import uf.gh_2;

/**
 * Loads an {@link InputStream} for a {@link GlideUrl}.
 */
public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Timeout handed to the fetcher; defaults to 2500.
     */
    public static final gu_2<Integer> timeout = gu_2.ls(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
            2500);


    /**
     * May be null, in which case every model is used exactly as given.
     */
    public final hf.ls_2<GlideUrl, GlideUrl> cache;

    /**
     * Passing null turns off reuse of equal models.
     */
    public HttpGlideUrlLoader(hf.ls_2<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                                                 wf_2 options) {
        // Reuse an equal cached model if there is one, otherwise cache this one.
        GlideUrl url = model;
        if (cache != null) {
            url = cache.xp(model, 0, 0);
            if (url == null) {
                cache.lo(model, 0, 0, model);
                // On a miss the incoming model itself is stored and used, so later equal models
                // resolve to this instance.
                url = model;
            }
        }
        int timeout = options.qk(HttpGlideUrlLoader.timeout);
        return new LoadData<>(url,
                new gh_2(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl s) {
        // Accepts every GlideUrl.
        return true;
    }

    /**
     * Factory for {@link HttpGlideUrlLoader}s sharing one model cache.
     */
    public static class HttpGlideUrlLoaderFactory implements hf.ih_2<GlideUrl, InputStream> {
        /**
         * One cache per factory, shared by every loader this factory returns.
         */
        public final hf.ls_2<GlideUrl, GlideUrl> modelCache = new hf.ls_2<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> qk(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        @Override
        public void xp() {
            // Do nothing.
        }
    }
}
