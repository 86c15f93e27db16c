/*
 * A Glide module that puts this app's loaders in charge of network images. The GlideUrl loader
 * replaces Glide's own, while the Uri and URL loaders go in front of the existing ones so they are
 * tried first. No builder options are changed.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.net.URL;

/**
 * Gives Glide the app's network loaders for GlideUrl, http(s) Uri and URL models; the manifest
 * names it.
 */
@SuppressWarnings("deprecation")
public class NetworkLoaderModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace drops the loaders Glide already had for GlideUrl to stream. The prepend calls
        // below keep the existing loaders as fallbacks behind the new ones.
        registry.replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.HttpGlideUrlLoaderFactory());
        registry.prepend(Uri.class, InputStream.class, new UriModelLoader.UriModelLoaderFactory());
        registry.prepend(URL.class, InputStream.class, new UrlModelLoader.UrlModelLoaderFactory());
    }
}
