/*
 * Lets Glide load http and https Uris by turning each Uri into a GlideUrl from its string form. It
 * passes that GlideUrl, with the same size and options, to whichever GlideUrl-to-InputStream
 * loader the registry builds. The factory asks the MultiModelLoaderFactory for that delegate, so
 * any caching or timeout the delegate applies also covers these Uris.
 */
package app.image.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriModelLoader implements ModelLoader<Uri, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> glideUrlLoader;

    public static final Set<String> schemes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "http", "https"
    )));

    public UriModelLoader(ModelLoader<GlideUrl, InputStream> glideUrlLoader) {
        this.glideUrlLoader = glideUrlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        return glideUrlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // A Uri without a scheme gives null, which the set does not contain, so it is declined.
        return schemes.contains(uri.getScheme());
    }

    public static class UriModelLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            return new UriModelLoader(factories.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
